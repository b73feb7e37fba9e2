// Stand-in for the app's backend (see ScheduleServer): the local store it keeps its data in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * One JSON file that outlives a run: {"nextId": n, "users": {id: user}, "items": {userId: {kind: [..]}},
 * "config": {..}}. Its path is the system property schedule.server.store, else
 * schedule-server/store.json under the user's temp folder.
 */
final class Store {
    private final Path file;
    private JsonObject root;

    Store(Path file) {
        this.file = file;
        JsonObject loaded = null;
        if (Files.isRegularFile(file)) {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                JsonElement e = JsonParser.parseReader(in);
                if (e.isJsonObject()) loaded = e.getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("unreadable store " + file, e);
            }
        }
        root = loaded != null ? loaded : new JsonObject();
        section("users");
        section("items");
        section("config");
        if (!root.has("nextId")) root.addProperty("nextId", 1000);
    }

    static Path defaultPath() {
        String p = System.getProperty("schedule.server.store");
        if (p != null && !p.isEmpty()) return Paths.get(p);
        return Paths.get(System.getProperty("java.io.tmpdir"), "schedule-server", "store.json");
    }

    private JsonObject section(String name) {
        if (!root.has(name) || !root.get(name).isJsonObject()) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    int nextId() {
        int id = root.get("nextId").getAsInt();
        root.addProperty("nextId", id + 1);
        return id;
    }

    JsonObject users() {
        return section("users");
    }

    JsonObject config() {
        return section("config");
    }

    JsonObject user(int id) {
        JsonElement e = users().get(String.valueOf(id));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The user's list of one kind of record (courses' timetables, todos, countdowns ...). */
    JsonArray items(int userId, String kind) {
        JsonObject all = section("items");
        String key = String.valueOf(userId);
        if (!all.has(key)) all.add(key, new JsonObject());
        JsonObject mine = all.getAsJsonObject(key);
        if (!mine.has(kind)) mine.add(kind, new JsonArray());
        return mine.getAsJsonArray(kind);
    }

    /** The record of that kind whose "id" equals id, or null. */
    JsonObject find(int userId, String kind, String id) {
        for (JsonElement e : items(userId, kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    boolean remove(int userId, String kind, String id) {
        JsonArray list = items(userId, kind);
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    void save() throws IOException {
        Path folder = file.toAbsolutePath().getParent();
        Files.createDirectories(folder);
        // A temp file of its own: each Robolectric sandbox loads its own copy of the server, and two may save at once.
        Path tmp = Files.createTempFile(folder, file.getFileName().toString(), ".tmp");
        try (Writer out = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
            new Gson().toJson(root, out);
        }
        Files.move(tmp, file, StandardCopyOption.ATOMIC_MOVE);
    }
}
