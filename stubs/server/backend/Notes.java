// Stand-in for the app's backend (see ScheduleServer): notebooks, notes and the notebook password.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Notebooks (kind "noteBooks", BookData; type 1 diaries, 2 study records as the app names them) and
 * notes (kind "notes", NoteListItem). A note with a className is an older per-course note. The
 * notebook password is kept as md5(password + salt), the salt new on each change, as the app
 * checks it.
 */
final class Notes {
    private static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private Notes() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/note/book", r -> {
            // 0 study notes, 1 diaries; without a type, all.
            int type = intParam(r, "type", -1);
            JsonArray list = new JsonArray();
            for (JsonObject b : sorted(st.items(r.uid(), "noteBooks"), "sort")) {
                if (type >= 0 && num(b, "type", 0) != type) continue;
                JsonObject o = b.deepCopy();
                o.remove("sort");
                int count = 0;
                for (JsonElement n : st.items(r.uid(), "notes")) {
                    if (num(n.getAsJsonObject(), "bookId", -1) == num(b, "id", 0)) count++;
                }
                o.addProperty("NoteNum", count);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("bookUser", r.user.get("noteUser"));
            o.add("list", list);
            return o;
        });
        // The covers to choose from (NoteCover): what the store's config holds.
        s.on("GET", "api/v2/note/bookCover", r ->
                st.config().has("noteBookCovers") ? st.config().get("noteBookCovers") : new JsonArray());
        // The study-card pack covers (PackageCoverResp: id, isDefault, url), a page (pageIndex from 1,
        // pageSize) of the store's config "cardPackCovers".
        s.on("GET", "api/v2/studyCards/bagImage", r -> {
            JsonElement all = st.config().get("cardPackCovers");
            JsonArray covers = all != null && all.isJsonArray() ? all.getAsJsonArray() : new JsonArray();
            int index = intParam(r, "pageIndex", 1);
            int size = intParam(r, "pageSize", 30);
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, (index - 1) * size); i < covers.size() && i < index * size; i++) out.add(covers.get(i));
            return out;
        });
        s.on("POST", "api/v2/note/book", r -> {
            int id = num(r.body, "id", 0);
            JsonObject b = id == 0 ? null : book(st, r, id);
            if (b == null) {
                if (str(r.body, "title", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入笔记本名称");
                b = new JsonObject();
                b.addProperty("id", st.nextId());
                b.addProperty("sort", st.items(r.uid(), "noteBooks").size());
                st.items(r.uid(), "noteBooks").add(b);
            }
            copy(r.body, b, "hasPassword", "coverId", "imageUrl", "title", "type");
            return num(b, "id", 0);
        });
        s.on("POST", "api/v2/note/bookSort", r -> {
            JsonArray order = r.body.getAsJsonArray("sort");
            if (order == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: sort");
            for (int i = 0; i < order.size(); i++) book(st, r, order.get(i).getAsInt()).addProperty("sort", i);
            return null;
        });
        s.on("DELETE", "api/v2/note/book", r -> {
            int id = num(book(st, r, intParam(r, "id", 0)), "id", 0);
            st.remove(r.uid(), "noteBooks", String.valueOf(id));
            st.items(r.uid(), "notes").asList().removeIf(n -> num(n.getAsJsonObject(), "bookId", -1) == id);
            return null;
        });
        s.on("POST", "api/v2/note/userPassword", r -> {
            String password = field(r.body, "Password");
            if (password == null || password.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入密码");
            JsonObject u = r.user.has("noteUser") ? r.user.getAsJsonObject("noteUser") : new JsonObject();
            String salt = ScheduleServer.newToken().substring(0, 8);
            u.addProperty("Salt", salt);
            u.addProperty("PasswordMd5", md5(password + salt));
            if (field(r.body, "SafetyQuestion") != null) u.addProperty("SafetyQuestion", field(r.body, "SafetyQuestion"));
            if (field(r.body, "SafetyAnswer") != null) u.addProperty("SafetyAnswer", field(r.body, "SafetyAnswer"));
            r.user.add("noteUser", u);
            JsonObject o = new JsonObject();
            copy(u, o, "PasswordMd5", "Salt");
            return o;
        });
        s.on("GET", "api/v2/note/mainData", r -> {
            String title = r.query.get("title");
            int bookId = intParam(r, "bookId", -1);
            int type = intParam(r, "type", -1);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject n : sorted(st.items(r.uid(), "notes"), "time")) {
                if (title != null ? !str(n, "title", "").contains(title) && !str(n, "content", "").contains(title)
                        : (bookId >= 0 && num(n, "bookId", -1) != bookId) || (type >= 0 && num(n, "type", 0) != type)) {
                    continue;
                }
                hits.add(n);
            }
            return page(hits, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 20));
        });
        s.on("POST", "api/v2/note/mainData", r -> {
            saveNote(st, r);
            return null;
        });
        s.on("PUT", "api/v2/note/mainData", r -> {
            // The move: {id, bookId}; the app's hidden key for the note's id is read as "".
            String id = r.body.has("id") ? str(r.body, "id", "") : str(r.body, "", "");
            JsonObject n = note(st, r, id);
            n.addProperty("bookId", num(book(st, r, num(r.body, "bookId", 0)), "id", 0));
            return null;
        });
        s.on("DELETE", "api/v2/note/mainData", r -> {
            st.remove(r.uid(), "notes", str(note(st, r, r.param("id")), "id", ""));
            return null;
        });
        // The older per-course notes.
        s.on("GET", "api/Main/GetNotesList", r -> {
            String className = r.query.getOrDefault("className", "");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject n : sorted(st.items(r.uid(), "notes"), "time")) {
                if (str(n, "className", "").isEmpty() || !className.isEmpty() && !className.equals(str(n, "className", ""))) continue;
                hits.add(n);
            }
            return page(hits, intParam(r, "Page", 1), intParam(r, "Rows", 10));
        });
        s.on("GET", "api/Main/GetNotesClassName", r -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : st.items(r.uid(), "notes")) {
                String name = str(e.getAsJsonObject(), "className", "");
                if (!name.isEmpty() && !names.contains(new com.google.gson.JsonPrimitive(name))) names.add(name);
            }
            JsonObject o = new JsonObject();
            o.add("className", names);
            return o;
        });
        s.on("POST", "api/Main/CreateOrUpdateNotes", r -> {
            saveNote(st, r);
            return null;
        });
        s.on("POST", "api/Main/DeleteNotes", r -> {
            st.remove(r.uid(), "notes", str(note(st, r, r.param("id")), "id", ""));
            return null;
        });
    }

    /** PostNoteBody: a new note without an id, else a change to that note. */
    private static void saveNote(Store st, Req r) {
        String id = str(r.body, "id", "");
        JsonObject n = id.isEmpty() || id.equals("0") ? null : note(st, r, id);
        if (n == null) {
            if (str(r.body, "content", "").isEmpty() && str(r.body, "title", "").isEmpty()) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "笔记是空的呢~");
            }
            n = new JsonObject();
            n.addProperty("id", st.nextId());
            st.items(r.uid(), "notes").add(n);
        }
        if (r.body.has("bookId") && !r.body.get("bookId").isJsonNull()) book(st, r, num(r.body, "bookId", 0));
        copy(r.body, n, "content", "title", "type", "bookId", "bgExtraData", "fontData", "fontType", "className",
                "stickersExtraData");
        long time = lng(r.body, "time", lng(n, "time", System.currentTimeMillis() / 1000));
        n.addProperty("time", time > 100_000_000_000L ? time / 1000 : time);
    }

    private static String field(JsonObject body, String name) {
        for (String k : body.keySet()) {
            if (k.equalsIgnoreCase(name) && !body.get(k).isJsonNull()) return body.get(k).getAsString();
        }
        return null;
    }

    private static JsonObject book(Store st, Req r, int id) {
        JsonObject b = st.find(r.uid(), "noteBooks", String.valueOf(id));
        if (b == null) throw new ApiError(ScheduleServer.NOT_FOUND, "笔记本不存在");
        return b;
    }

    private static JsonObject note(Store st, Req r, String id) {
        JsonObject n = id == null ? null : st.find(r.uid(), "notes", id);
        if (n == null) throw new ApiError(ScheduleServer.NOT_FOUND, "笔记不存在");
        return n;
    }

    private static List<JsonObject> sorted(JsonArray items, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        Comparator<JsonObject> byKey = Comparator.comparingLong(o -> lng(o, key, 0));
        list.sort("time".equals(key) ? byKey.reversed() : byKey);
        return list;
    }

    /** NoteListItem list, newest first, one page of it. */
    private static JsonArray page(List<JsonObject> notes, int index, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < notes.size() && i < index * size; i++) {
            JsonObject n = notes.get(i);
            JsonObject o = new JsonObject();
            copy(n, o, "id", "className", "content", "title", "bookId", "stickersExtraData", "bgExtraData",
                    "fontData", "type", "fontType");
            ZonedDateTime t = Instant.ofEpochSecond(lng(n, "time", 0)).atZone(ZoneId.systemDefault());
            o.addProperty("time", ScheduleServer.dateTime(lng(n, "time", 0) * 1000));
            // The list groups notes by month from this day (yyyy-MM-dd).
            o.addProperty("timeStr", t.toLocalDate().toString());
            o.addProperty("week", WEEKDAYS[t.getDayOfWeek().getValue() - 1]);
            out.add(o);
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
