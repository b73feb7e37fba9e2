// Stand-in for the app's backend (see ScheduleServer): exclusive study rooms.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Rooms are everyone's (user 0, kind "specials"): owner, name, labels, members (user ids, the owner
 * first). A room is bought with options of the store's config "specialConfig": {"configs": [{"id",
 * "code" (expiration: value days, seat: value seats, topic), "name", "options": [{"id", "key",
 * "value", "credit", "diamond", "isVip"}]}]} (none until someone adds them), paid from the user's
 * stored credit (payType 0) or diamonds (payType 1). A new room waits for its details (state 0) and is open
 * (state 1) once its owner saves them. The tags to pick from are config "specialLabels" [{"name",
 * "labels"}]; the message board's page is config "specialBoardUrl". A room's member rank is by today's study; its
 * owner's list of unqualified members, whom the owner may evict, by yesterday's against the room's selfStudyTime.
 */
final class Specials {
    private static final int PUBLIC = 0;
    private static final String KIND = "specials";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Specials() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/Special", r -> {
            if (own(st, r.uid()) != null) throw new ApiError(ScheduleServer.BAD_REQUEST, "你已创建过专属教室");
            JsonObject room = new JsonObject();
            room.addProperty("id", st.nextId());
            room.addProperty("userId", r.uid());
            room.addProperty("name", "");
            room.addProperty("labels", "");
            room.addProperty("state", 0);
            room.addProperty("isOpen", true);
            room.addProperty("expirationTime", LocalDateTime.now().format(TIME));
            JsonArray members = new JsonArray();
            members.add(r.uid());
            room.add("members", members);
            buy(st, r, room);
            st.items(PUBLIC, KIND).add(room);
            return dates(room);
        });
        s.on("GET", "api/Special", r -> bean(st, room(st, r.param("id")), r.uid()));
        s.on("PUT", "api/Special", r -> {
            JsonObject room = owned(st, r, str(r.body, "id", ""));
            if (str(r.body, "name", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入教室名称");
            copy(r.body, room, "name", "description", "labels", "post", "isOpen", "isPush", "isWhiteList",
                    "selfStudyTime", "passwordTips", "password");
            if (num(room, "state", 0) == 0) room.addProperty("state", 1);
            return true;
        });
        s.on("GET", "api/Special/Page", r -> {
            String text = r.query.getOrDefault("text", "").trim();
            List<String> labels = split(r.query.getOrDefault("labels", ""));
            int page = Math.max(1, intParam(r, "pageIndex", 1));
            int size = Math.max(1, intParam(r, "pageSize", 10));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.items(PUBLIC, KIND)) {
                JsonObject room = e.getAsJsonObject();
                String id = room.get("id").getAsString();
                int state = num(room, "state", 0);
                if (state != 1 && state != 3) continue;
                // A room open only to search is found by its id.
                if (!bool(room, "isOpen", true) && !id.equals(text)) continue;
                if (!text.isEmpty() && !id.equals(text) && !str(room, "name", "").contains(text)) continue;
                if (!labels.isEmpty() && split(str(room, "labels", "")).stream().noneMatch(labels::contains)) continue;
                found.add(room);
            }
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) data.add(bean(st, found.get(i), r.uid()));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("hasNext", found.size() > page * size);
            JsonObject mine = own(st, r.uid());
            if (mine != null) {
                o.add("userRoom", bean(st, mine, r.uid()));
            } else {
                JsonObject none = new JsonObject();
                none.addProperty("id", 0);
                none.addProperty("joinState", 0);
                o.add("userRoom", none);
            }
            o.add("joinedRoom", joined(st, r.uid()));
            return o;
        });
        s.on("GET", "api/Special/JoinedRoom", r -> joined(st, r.uid()));
        s.on("POST", "api/Special/Join", r -> {
            JsonObject room = room(st, r.param("roomId"));
            JsonArray members = room.getAsJsonArray("members");
            if (num(room, "state", 0) != 1 && num(room, "state", 0) != 3) throw new ApiError(ScheduleServer.BAD_REQUEST, "教室暂不可加入");
            if (members.contains(new JsonPrimitive(r.uid()))) throw new ApiError(ScheduleServer.BAD_REQUEST, "已加入该教室");
            // seatNum 0: no seat option was bought, so no limit is set.
            if (num(room, "seatNum", 0) > 0 && members.size() >= num(room, "seatNum", 0)) throw new ApiError(ScheduleServer.BAD_REQUEST, "教室已满");
            members.add(r.uid());
            return null;
        });
        s.on("POST", "api/Special/Quit", r -> {
            JsonObject room = room(st, r.param("roomId"));
            if (num(room, "userId", 0) == r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "创建者请解散教室");
            if (!room.getAsJsonArray("members").remove(new JsonPrimitive(r.uid()))) throw new ApiError(ScheduleServer.BAD_REQUEST, "未加入该教室");
            return null;
        });
        s.on("POST", "api/Special/Evict", r -> {
            JsonObject room = own(st, r.uid());
            int who = Integer.parseInt(r.param("userId"));
            if (room == null || who == r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "无权操作");
            if (!room.getAsJsonArray("members").remove(new JsonPrimitive(who))) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "该用户不在教室");
            }
            return null;
        });
        s.on("POST", "api/Special/Dissolve", r -> {
            JsonObject room = own(st, r.uid());
            if (room == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "你没有专属教室");
            st.remove(PUBLIC, KIND, room.get("id").getAsString());
            return null;
        });
        s.on("GET", "api/Special/ConfigLog", r -> {
            JsonObject o = new JsonObject();
            o.add("configs", configs(st));
            o.addProperty("showDonatePop", false);
            o.addProperty("serverTime", LocalDateTime.now().format(TIME));
            o.addProperty("popText", "");
            o.addProperty("popSubText", "");
            return o;
        });
        s.on("POST", "api/Special/Upgrade", r -> {
            buy(st, r, owned(st, r, r.param("roomId")));
            return true;
        });
        s.on("POST", "api/Special/Extend", r -> {
            JsonObject room = owned(st, r, r.param("roomId"));
            buy(st, r, room);
            return dates(room);
        });
        s.on("GET", "api/Special/Labels", r -> {
            JsonElement labels = st.config().get("specialLabels");
            return labels != null && labels.isJsonArray() ? labels : new JsonArray();
        });
        // The members who studied most yesterday, from their finished focus sessions.
        s.on("GET", "api/Special/YesterdayTop3", r -> {
            String day = LocalDate.now().minusDays(1).toString();
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement m : room(st, r.param("roomId")).getAsJsonArray("members")) {
                long secs = daySeconds(st, m.getAsInt(), day);
                JsonObject u = st.user(m.getAsInt());
                if (secs == 0 || u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", m.getAsInt());
                o.addProperty("nickname", str(u, "nickName", ""));
                o.addProperty("avatar", str(u, "headimgurl", ""));
                o.addProperty("studyTime", (secs / 60) + "分钟");
                o.addProperty("secs", secs);
                top.add(o);
            }
            top.sort((a, b) -> Long.compare(lng(b, "secs", 0), lng(a, "secs", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject o : top.subList(0, Math.min(3, top.size()))) {
                o.remove("secs");
                out.add(o);
            }
            return out;
        });
        // The members ranked by today's study (RankData), and the caller's own place (PersonData; rank 0 outside the room).
        s.on("GET", "api/v2/special/urank", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int studying = 0;
            for (JsonElement m : room(st, r.param("roomId")).getAsJsonArray("members")) {
                JsonObject u = st.user(m.getAsInt());
                if (u == null) continue;
                if (u.has("studying")) studying++;
                rows.add(member(st, u, Focus.todaySeconds(st, u)));
            }
            rows.sort((a, b) -> Long.compare(lng(b, "studySeconds", 0), lng(a, "studySeconds", 0)));
            JsonObject me = member(st, r.user, Focus.todaySeconds(st, r.user));
            JsonArray rank = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("rank", rank.size() + 1);
                if (num(row, "userId", 0) == r.uid()) me = row.deepCopy();
                rank.add(row);
            }
            me.addProperty("selfStudyNum", studying);
            JsonObject o = new JsonObject();
            o.add("rankData", rank);
            o.add("userData", me);
            return o;
        });
        // For the owner: the members who studied less yesterday than the room asks (selfStudyTime, minutes; 0 asks nothing).
        s.on("GET", "api/v2/special/unqualified", r -> {
            JsonObject room = owned(st, r, r.param("roomId"));
            long need = num(room, "selfStudyTime", 0) * 60L;
            String day = LocalDate.now().minusDays(1).toString();
            JsonArray rows = new JsonArray();
            for (JsonElement m : room.getAsJsonArray("members")) {
                JsonObject u = st.user(m.getAsInt());
                long secs = daySeconds(st, m.getAsInt(), day);
                if (u != null && m.getAsInt() != r.uid() && secs < need) rows.add(member(st, u, secs));
            }
            JsonObject o = new JsonObject();
            o.add("rankData", rows);
            return o;
        });
        // The board itself is a web page; no message is kept here, so it offers to post the first.
        s.on("GET", "api/v2/mboard", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", 0);
            o.addProperty("rid", Integer.parseInt(room(st, r.param("rid")).get("id").getAsString()));
            o.addProperty("commentNum", 0);
            String url = str(st.config(), "specialBoardUrl", "");
            o.addProperty("url", url.isEmpty() ? "" : url + (url.contains("?") ? "&" : "?") + "rid=" + r.param("rid"));
            return o;
        });
    }

    /** Seconds user id studied in finished sessions that began on day (yyyy-MM-dd). */
    private static long daySeconds(Store st, int id, String day) {
        long secs = 0;
        for (JsonElement e : st.items(id, "studies")) {
            if (str(e.getAsJsonObject(), "start", "").startsWith(day)) secs += lng(e.getAsJsonObject(), "seconds", 0);
        }
        return secs;
    }

    /**
     * A member as RankData reads it, with secs of study: its tags are the days with a study (TOTALSTUDY), the run of
     * them up to today or yesterday (CONTINUOUSSTUDY), and whether its study content is shown (STUDYCONTENT, the
     * profile's displaySelfStudyContent).
     */
    private static JsonObject member(Store st, JsonObject u, long secs) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(u, "id", 0));
        o.addProperty("nickName", str(u, "nickName", ""));
        o.addProperty("avatar", str(u, "headimgurl", ""));
        o.addProperty("signature", str(u, "signature", ""));
        o.addProperty("stage", num(u, "stage", 0));
        o.addProperty("vipState", 0);
        o.addProperty("isInStudy", u.has("studying"));
        o.addProperty("rank", 0);
        o.addProperty("studySeconds", secs);
        o.addProperty("totalStudyStr", secs / 60 + "分钟");
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonElement e : st.items(num(u, "id", 0), "studies")) days.add(str(e.getAsJsonObject(), "start", "").substring(0, 10));
        LocalDate day = days.contains(LocalDate.now().toString()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int run = 0;
        for (; days.contains(day.toString()); day = day.minusDays(1)) run++;
        JsonObject tags = new JsonObject();
        tags.addProperty("CONTINUOUSSTUDY", run);
        tags.addProperty("TOTALSTUDY", days.size());
        tags.addProperty("STUDYCONTENT", bool(u.has("profileConfig") ? u.getAsJsonObject("profileConfig") : null,
                "displaySelfStudyContent", true));
        o.add("tags", tags);
        return o;
    }

    private static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        for (String t : Arrays.asList(text.split(","))) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    private static JsonArray configs(Store st) {
        JsonElement c = st.config().get("specialConfig");
        if (c != null && c.isJsonObject() && c.getAsJsonObject().has("configs")) return c.getAsJsonObject().getAsJsonArray("configs");
        return new JsonArray();
    }

    /** Applies the chosen options (id: config id, optionId) to the room, paid in full first. */
    private static void buy(Store st, Req r, JsonObject room) {
        boolean diamonds = num(r.body, "payType", 0) == 1;
        List<JsonObject[]> chosen = new ArrayList<>();
        int price = 0;
        JsonArray options = r.body.has("options") ? r.body.getAsJsonArray("options") : new JsonArray();
        for (JsonElement e : options) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject config = null;
            JsonObject option = null;
            for (JsonElement c : configs(st)) {
                if (num(c.getAsJsonObject(), "id", -1) != num(pick, "id", -2)) continue;
                config = c.getAsJsonObject();
                for (JsonElement o : config.getAsJsonArray("options")) {
                    if (num(o.getAsJsonObject(), "id", -1) == num(pick, "optionId", -2)) option = o.getAsJsonObject();
                }
            }
            if (option == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "选项不存在");
            // No account here is a VIP.
            if (bool(option, "isVip", false)) throw new ApiError(ScheduleServer.BAD_REQUEST, "该选项仅限会员");
            price += num(option, diamonds ? "diamond" : "credit", 0);
            chosen.add(new JsonObject[]{config, option});
        }
        String purse = diamonds ? "diamond" : "credit";
        if (num(r.user, purse, 0) < price) throw new ApiError(ScheduleServer.BAD_REQUEST, diamonds ? "钻石不足" : "学分不足");
        r.user.addProperty(purse, num(r.user, purse, 0) - price);
        for (JsonObject[] c : chosen) {
            String value = str(c[1], "value", "0");
            switch (str(c[0], "code", "")) {
                case "expiration":
                    LocalDateTime end = LocalDateTime.parse(str(room, "expirationTime", ""), TIME);
                    if (end.isBefore(LocalDateTime.now())) end = LocalDateTime.now();
                    room.addProperty("expirationTime", end.plusDays(Integer.parseInt(value)).format(TIME));
                    break;
                case "seat":
                    room.addProperty("seatNum", Integer.parseInt(value));
                    break;
                case "topic":
                    room.addProperty("topic", num(c[1], "id", 0));
                    break;
                default:
                    break;
            }
        }
    }

    private static JsonObject dates(JsonObject room) {
        JsonObject o = new JsonObject();
        copy(room, o, "id", "expirationTime");
        return o;
    }

    /** The exclusive room of that id, or null. */
    static JsonObject find(Store st, String id) {
        return id == null ? null : st.find(PUBLIC, KIND, id);
    }

    private static JsonObject room(Store st, String id) {
        JsonObject room = find(st, id);
        if (room == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "教室不存在");
        return room;
    }

    private static JsonObject owned(Store st, Req r, String id) {
        JsonObject room = room(st, id);
        if (num(room, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "无权操作");
        return room;
    }

    private static JsonObject own(Store st, int uid) {
        for (JsonElement e : st.items(PUBLIC, KIND)) {
            if (num(e.getAsJsonObject(), "userId", 0) == uid) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray joined(Store st, int uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.items(PUBLIC, KIND)) {
            JsonObject room = e.getAsJsonObject();
            if (room.getAsJsonArray("members").contains(new JsonPrimitive(uid))) out.add(bean(st, room, uid));
        }
        return out;
    }

    /** The room as DataBean reads it, seen by user uid (joinState 2: a member). */
    private static JsonObject bean(Store st, JsonObject room, int uid) {
        JsonObject o = new JsonObject();
        copy(room, o, "id", "userId", "name", "description", "labels", "avatar", "post", "state", "isOpen", "isPush",
                "isWhiteList", "selfStudyTime", "passwordTips", "password", "expirationTime", "topic");
        JsonArray members = room.getAsJsonArray("members");
        JsonObject owner = st.user(num(room, "userId", 0));
        o.addProperty("nickname", owner == null ? "" : str(owner, "nickName", ""));
        o.addProperty("seatNum", num(room, "seatNum", 0));
        o.addProperty("seated", members.size());
        o.addProperty("joinState", members.contains(new JsonPrimitive(uid)) ? 2 : 0);
        JsonArray groups = new JsonArray();
        for (JsonElement e : st.items(PUBLIC, "groups")) {
            if (num(e.getAsJsonObject(), "bandSpecialRoomId", 0) == num(room, "id", 0)) groups.add(num(e.getAsJsonObject(), "id", 0));
        }
        o.add("clockGroupIdsList", groups);
        return o;
    }
}
