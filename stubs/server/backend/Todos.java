// Stand-in for the app's backend (see ScheduleServer): todos and countdowns.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Todos (kind "todos", the TodoEntity bean) and countdowns (kind "countdowns", CountDownTimeResp).
 * Times are in seconds. A todo belongs to the day of its startTime, and a repeating one also to
 * each weekday whose flag in repeat ('1'/'0' from Sunday) is set; a repeating todo counts as done
 * on the day it was last done. A countdown's days are the whole days from today to its endTime.
 */
final class Todos {
    /** BaseResp.STATUS_TODO_GO_STUDY: the app asks whether to study first or tick the todo anyway. */
    static final int GO_STUDY = 30001;
    private static final String[] TODO_FIELDS = {"name", "notifyTime", "startTime", "buddyViewStatus", "repeat",
            "backgroundImg", "repeatType", "timeLimit", "type", "order", "color"};
    private static final String[] COUNTDOWN_FIELDS = {"name", "endTime", "bg", "editOpen", "isDefaultBg", "openBg",
            "bgBrightness", "bgClarity", "bgTextColor", "opBrightness", "opClarity", "opTextColor", "wgBg",
            "wgTextColor", "midBg", "midTextColor"};

    private Todos() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/todo", r -> todoList(st, r.uid(), null));
        s.on("GET", "api/v2/todo/day", r -> todoList(st, r.uid(), LocalDate.parse(need(r, "day").substring(0, 10))));
        s.on("POST", "api/v2/todo", r -> {
            if (r.rawBody.isJsonArray()) {
                // The todo order (TodoOrderReq): [{id, order}].
                for (JsonElement e : r.rawBody.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    todo(st, r, str(o, "id", "")).addProperty("order", num(o, "order", 0));
                }
                return null;
            }
            if (str(r.body, "name", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入待办内容");
            JsonObject t = new JsonObject();
            int id = st.nextId();
            t.addProperty("id", id);
            t.addProperty("isDone", false);
            t.addProperty("doneTime", 0);
            t.addProperty("createTime", System.currentTimeMillis() / 1000);
            copy(r.body, t, TODO_FIELDS);
            st.items(r.uid(), "todos").add(t);
            return id;
        });
        s.on("PUT", "api/v2/todo", r -> {
            copy(r.body, todo(st, r, need(r, "id")), TODO_FIELDS);
            return null;
        });
        s.on("DELETE", "api/v2/todo", r -> {
            st.remove(r.uid(), "todos", todo(st, r, todoId(r)).get("id").getAsString());
            return null;
        });
        s.on("POST", "api/v2/todo/done", r -> {
            JsonObject t = todo(st, r, todoId(r));
            long at = lng(r.body, "doneTime", System.currentTimeMillis() / 1000);
            // A focus todo (type 1) is done once that day's finished studies of its name (a todo's study is
            // started with its name) reach its timeLimit seconds, or when the user ticks it anyway (forceDone).
            if (num(t, "type", 0) == 1 && !bool(r.body, "forceDone", false)
                    && studied(st, r.uid(), str(t, "name", ""), dayOf(at)) < lng(t, "timeLimit", 0)) {
                throw new ApiError(GO_STUDY, "自习时长未达标");
            }
            t.addProperty("isDone", true);
            t.addProperty("doneTime", at);
            // The done record's id, which a moment posted for it names (PartnerTodoHelper's doneId): the todo's own.
            return t.get("id").getAsInt();
        });
        s.on("POST", "api/v2/todo/canceltodo", r -> {
            JsonObject t = todo(st, r, todoId(r));
            t.addProperty("isDone", false);
            t.addProperty("doneTime", 0);
            return null;
        });

        s.on("GET", "api/v2/countdown", r -> {
            List<JsonObject> list = countdowns(st, r);
            JsonArray out = new JsonArray();
            for (JsonObject c : list) out.add(countdownJson(c));
            return out;
        });
        s.on("POST", "api/v2/countdown", r -> {
            if (str(r.body, "name", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入倒数日名称");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            copy(r.body, c, COUNTDOWN_FIELDS);
            if (bool(c, "editOpen", false)) onlyOpen(st, r, c);
            st.items(r.uid(), "countdowns").add(c);
            return countdownJson(c);
        });
        s.on("PUT", "api/v2/countdown", r -> {
            JsonObject c = countdown(st, r, need(r, "id"));
            copy(r.body, c, COUNTDOWN_FIELDS);
            if (bool(c, "editOpen", false)) onlyOpen(st, r, c);
            return countdownJson(c);
        });
        s.on("DELETE", "api/v2/countdown", r -> {
            st.remove(r.uid(), "countdowns", countdown(st, r, need(r, "id")).get("id").getAsString());
            return null;
        });
        s.on("GET", "api/v2/countdown/top", r -> {
            JsonObject top = countdown(st, r, need(r, "id"));
            for (JsonElement e : st.items(r.uid(), "countdowns")) {
                e.getAsJsonObject().addProperty("isTop", e.getAsJsonObject() == top);
            }
            return null;
        });
        // The backgrounds a new countdown starts from: the store's config "countdownBgs" ([{"id", "name",
        // "bg", "textColor", "free"}]), none until someone adds them.
        s.on("GET", "api/Main/GetCountDownDefaultMaterial", r ->
                st.config().has("countdownBgs") ? st.config().get("countdownBgs") : new JsonArray());
        // The countdown the user chose to show on opening the app (SplashResp), if any; the splash
        // may ask before anyone has logged in.
        s.open("GET", "api/v2/countdown/open", r -> {
            if (r.user == null) return null;
            for (JsonObject c : countdowns(st, r)) {
                if (!bool(c, "editOpen", false)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id", ""));
                o.addProperty("name", str(c, "name", ""));
                o.addProperty("endTime", lng(c, "endTime", 0));
                o.addProperty("openBg", str(c, "openBg", ""));
                copy(c, o, "opBrightness", "opClarity", "opTextColor");
                return o;
            }
            return null;
        });
        // The old home page: the first countdown and, when asked, today's todos.
        s.on("GET", "api/v2/home/todoAndCd", r -> {
            List<JsonObject> list = countdowns(st, r);
            JsonObject o = new JsonObject();
            if (!list.isEmpty()) o.add("countDown", countdownJson(list.get(0)));
            if ("true".equals(r.query.get("getTodo"))) o.add("todos", todoList(st, r.uid(), LocalDate.now()));
            return o;
        });
        s.on("GET", "api/v2/home/countDown", r -> {
            List<JsonObject> list = countdowns(st, r);
            return list.isEmpty() ? null : countdownJson(list.get(0));
        });
    }

    /** Seconds of the user's finished studies of that content on that day. */
    private static long studied(Store st, int uid, String content, LocalDate day) {
        long secs = 0;
        for (JsonElement e : st.items(uid, "studies")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "content", "").equals(content) && str(o, "start", "").startsWith(day.toString())) secs += lng(o, "seconds", 0);
        }
        return secs;
    }

    private static String need(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: " + name);
        return v;
    }

    /** HandleTodoReq names the todo "id"; some callers send "todoId". */
    private static String todoId(Req r) {
        return r.param("id") != null ? r.param("id") : need(r, "todoId");
    }

    private static JsonObject todo(Store st, Req r, String id) {
        JsonObject t = st.find(r.uid(), "todos", id);
        if (t == null) throw new ApiError(ScheduleServer.NOT_FOUND, "待办不存在");
        return t;
    }

    private static JsonObject countdown(Store st, Req r, String id) {
        JsonObject c = st.find(r.uid(), "countdowns", id);
        if (c == null) throw new ApiError(ScheduleServer.NOT_FOUND, "倒数日不存在");
        return c;
    }

    /** Only one countdown opens the app. */
    private static void onlyOpen(Store st, Req r, JsonObject open) {
        for (JsonElement e : st.items(r.uid(), "countdowns")) {
            if (e.getAsJsonObject() != open) e.getAsJsonObject().addProperty("editOpen", false);
        }
    }

    static LocalDate dayOf(long seconds) {
        long s = seconds > 100_000_000_000L ? seconds / 1000 : seconds;
        return Instant.ofEpochSecond(s).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean onDay(JsonObject t, LocalDate day) {
        if (dayOf(lng(t, "startTime", lng(t, "createTime", 0))).equals(day)) return true;
        String repeat = str(t, "repeat", "");
        int index = day.getDayOfWeek().getValue() % 7; // Sunday first, as Calendar.DAY_OF_WEEK - 1
        return num(t, "repeatType", 0) != 0 && repeat.length() > index && repeat.charAt(index) == '1';
    }

    /** TodoEntity list, open ones first in their order, then by creation. */
    static JsonArray todoList(Store st, int uid, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.items(uid, "todos")) {
            JsonObject t = e.getAsJsonObject();
            if (day != null && !onDay(t, day)) continue;
            JsonObject o = t.deepCopy();
            if (day != null && num(t, "repeatType", 0) != 0 && bool(t, "isDone", false)) {
                o.addProperty("isDone", dayOf(lng(t, "doneTime", 0)).equals(day));
            }
            for (String k : new String[]{"notifyTime", "repeatType", "timeLimit", "type"}) {
                if (!o.has(k)) o.addProperty(k, 0);
            }
            for (String k : new String[]{"repeat", "backgroundImg"}) {
                if (!o.has(k)) o.addProperty(k, "");
            }
            list.add(o);
        }
        list.sort(Comparator.comparing((JsonObject o) -> bool(o, "isDone", false))
                .thenComparing(o -> num(o, "order", 0)).thenComparing(o -> lng(o, "createTime", 0)));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The pinned countdown first, then the nearest. */
    private static List<JsonObject> countdowns(Store st, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.items(r.uid(), "countdowns")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject c) -> !bool(c, "isTop", false))
                .thenComparing(c -> lng(c, "endTime", 0)));
        return list;
    }

    private static JsonObject countdownJson(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("editOpen");
        o.addProperty("id", str(c, "id", ""));
        o.addProperty("isTop", bool(c, "isTop", false));
        o.addProperty("days", Math.abs(java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(),
                dayOf(lng(c, "endTime", 0)))));
        return o;
    }
}
