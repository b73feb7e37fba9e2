package backend;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;

/** Operator config for a test: written into the store's config section while the server is down, as an operator does. */
public final class TestConfig {
    private TestConfig() {
    }

    /** Sets one config section (JSON) and starts the server again on its port. */
    public static void put(String section, String json) throws IOException {
        int port = URI.create(ScheduleServer.start()).getPort();
        ScheduleServer.stop();
        Store store = new Store(Store.defaultPath());
        store.config().add(section, JsonParser.parseString(json));
        store.save();
        ScheduleServer.start(port);
    }
}
