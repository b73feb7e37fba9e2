package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.Consumer;

/**
 * For the app's tests: the running local backend's store, as an operator's config or earlier use left it.
 * Each change stops the server, edits its store file and starts it again on the same port.
 */
public final class StoreFixture {
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private StoreFixture() {
    }

    /** For the backend's own tests: one call to the server at base, its JSON reply. */
    public static JsonObject call(String base, String method, String path, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/json; charset=UTF-8")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("Authorization", token);
        return JsonParser.parseString(HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /** Sets the config sections of json (an object of sections). */
    public static void config(String json) throws IOException {
        edit(st -> JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> st.config().add(e.getKey(), e.getValue())));
    }

    /** Merges json's fields, objects field by field, into user id's record. */
    public static void user(int id, String json) throws IOException {
        edit(st -> merge(JsonParser.parseString(json).getAsJsonObject(), st.user(id)));
    }

    /** Adds a record (json) of that kind to user id's. */
    public static void item(int id, String kind, String json) throws IOException {
        edit(st -> st.items(id, kind).add(JsonParser.parseString(json)));
    }

    private static void merge(JsonObject from, JsonObject to) {
        for (String k : from.keySet()) {
            JsonElement v = from.get(k);
            if (v.isJsonObject() && to.has(k) && to.get(k).isJsonObject()) merge(v.getAsJsonObject(), to.getAsJsonObject(k));
            else to.add(k, v);
        }
    }

    private static void edit(Consumer<Store> change) throws IOException {
        int port = URI.create(ScheduleServer.start()).getPort();
        ScheduleServer.stop();
        Store st = new Store(Store.defaultPath());
        change.accept(st);
        st.save();
        ScheduleServer.start(port);
    }
}
