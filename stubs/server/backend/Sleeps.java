// Stand-in for the app's backend (see ScheduleServer): the dorms' beds, sleeping and its statistics.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The dorms are the store's config "sleepConfig": {"openStart": "21:00", "openEnd": "23:30",
 * "credit", "subscribeExpireTime", "floors": [{"rooms": [{"id", "name", "beds", "isVip"}]}]} (room ids
 * unique over all floors; floor n is the n-th). A user's bed is their "sleep" record: status 0 taken,
 * -2 booked for a later hour, 1 sleeping. Taking a bed while the dorm is open leads to sleeping
 * (check-in type 0), outside its hours to booking (1). A finished sleep moves to kind "sleeps"; one of
 * an hour or more counts in the statistics, and earns config credit when it lasted to its planned end.
 * The sleep sounds are config "sleepSounds" [{"id", "name", "picture", "url", "sort", "isVip"}].
 */
final class Sleeps {
    static final int BOOKED = -2;
    static final int IN_BED = 0;
    static final int SLEEPING = 1;
    /** BaseResp: userLeaveBedRoom, isBooking, bedIsUsed, endSleepFail. */
    private static final int LEFT_BED_ROOM = 30005;
    private static final int BED_BOOKED = 30009;
    private static final int BED_USED = 30010;
    private static final int SLEEP_ENDED = 30011;

    private Sleeps() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/sleep/floorConfig", r -> {
            JsonObject c = config(st);
            JsonObject mine = r.user.has("sleep") ? r.user.getAsJsonObject("sleep") : null;
            int total = 0;
            int used = 0;
            int free = 0;
            int vipFree = 0;
            for (JsonObject room : rooms(st, 0)) {
                int taken = sleepers(st, num(room, "id", 0)).size();
                total += num(room, "beds", 0);
                used += taken;
                if (bool(room, "isVip", false)) vipFree += num(room, "beds", 0) - taken;
                else free += num(room, "beds", 0) - taken;
            }
            JsonObject o = new JsonObject();
            ScheduleServer.copy(c, o, "credit", "openStart", "openEnd", "subscribeExpireTime");
            o.addProperty("floorNum", c.has("floors") ? c.getAsJsonArray("floors").size() : 0);
            o.addProperty("bedNum", free);
            o.addProperty("vipBedNum", vipFree);
            o.addProperty("total", total);
            o.addProperty("totalText", "正在睡眠：" + used + "/" + total);
            o.addProperty("sleepStatus", mine == null ? -1 : num(mine, "status", IN_BED));
            o.addProperty("sleepCheckInType", checkInType(c));
            o.addProperty("isVip", false);
            if (mine != null) {
                JsonObject room = room(st, num(mine, "roomId", 0));
                ScheduleServer.copy(mine, o, "floorId", "roomId", "bedId");
                o.addProperty("roomName", str(room, "name", ""));
                o.addProperty("isVip", bool(room, "isVip", false));
                o.addProperty("floorRoomNum", sleepers(st, num(room, "id", 0)).size());
            }
            return o;
        });
        s.on("GET", "api/v2/sleep/floor/{page}", r -> {
            JsonArray out = new JsonArray();
            int page = intParam(r, "page", 0);
            if (page < 1 || page > config(st).getAsJsonArray("floors").size()) throw new ApiError(ScheduleServer.NOT_FOUND, "楼层不存在");
            for (JsonObject room : rooms(st, page)) {
                int taken = sleepers(st, num(room, "id", 0)).size();
                JsonObject o = new JsonObject();
                o.addProperty("roomId", num(room, "id", 0));
                o.addProperty("name", str(room, "name", ""));
                o.addProperty("isVip", bool(room, "isVip", false));
                o.addProperty("total", num(room, "beds", 0));
                o.addProperty("used", taken);
                o.addProperty("isFull", taken >= num(room, "beds", 0));
                out.add(o);
            }
            return out;
        });
        s.on("GET", "api/v2/sleep/room/{room}", r -> {
            JsonObject room = need(st, intParam(r, "room", 0));
            JsonArray beds = new JsonArray();
            JsonArray people = sleepers(st, num(room, "id", 0));
            for (int bed = 1; bed <= num(room, "beds", 0); bed++) {
                JsonObject o = new JsonObject();
                o.addProperty("bedId", bed);
                o.addProperty("isVip", bool(room, "isVip", false));
                o.addProperty("userId", 0);
                for (JsonElement e : people) {
                    JsonObject u = e.getAsJsonObject();
                    JsonObject sleep = u.getAsJsonObject("sleep");
                    if (num(sleep, "bedId", 0) != bed) continue;
                    o.addProperty("userId", num(u, "id", 0));
                    o.addProperty("nickName", str(u, "nickName", ""));
                    o.addProperty("headimgurl", str(u, "headimgurl", ""));
                    o.addProperty("sex", num(u, "sex", 0));
                    o.addProperty("vipState", false);
                    o.addProperty("logId", str(sleep, "id", ""));
                    o.addProperty("status", num(sleep, "status", IN_BED));
                    o.addProperty("sleepStartTime", lng(sleep, "sleepStartTime", 0));
                }
                beds.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userCount", people.size());
            o.add("userData", beds);
            return o;
        });
        // Takes the bed asked for, or with bedId 0 the first free one of the room (or of the floor's
        // rooms, roomId 0). VIP rooms are refused: no account here is a VIP.
        s.on("POST", "api/v2/sleep/checkin", r -> {
            if (r.user.has("sleep")) throw new ApiError(BED_BOOKED, "你已经有床位了");
            int bedId = num(r.body, "bedId", 0);
            int roomId = num(r.body, "roomId", 0);
            for (JsonObject room : roomId > 0 ? List.of(need(st, roomId)) : rooms(st, num(r.body, "floorId", 0))) {
                if (bool(room, "isVip", false)) {
                    if (roomId > 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "VIP寝室仅限会员入住");
                    continue;
                }
                List<Integer> used = new ArrayList<>();
                for (JsonElement e : sleepers(st, num(room, "id", 0))) used.add(num(e.getAsJsonObject().getAsJsonObject("sleep"), "bedId", 0));
                if (bedId > num(room, "beds", 0) || bedId < 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "床位不存在");
                if (used.contains(bedId)) throw new ApiError(BED_USED, "床位已被占用");
                for (int bed = 1; bed <= num(room, "beds", 0); bed++) {
                    if (bedId == 0 ? !used.contains(bed) : bed == bedId) return take(st, r, room, bed);
                }
            }
            throw new ApiError(ScheduleServer.BAD_REQUEST, "没有空床位了");
        });
        s.on("POST", "api/v2/sleep/subscribe", r -> {
            JsonObject sleep = mine(r);
            if (num(sleep, "status", IN_BED) != IN_BED) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经预约过了");
            sleep.addProperty("status", BOOKED);
            sleep.addProperty("sleepStartTime", next(str(r.body, "sleepStartTime", "")));
            return true;
        });
        s.on("POST", "api/v2/sleep/cancelSubscribe", r -> {
            JsonObject sleep = mine(r);
            if (num(sleep, "status", IN_BED) != BOOKED || !str(sleep, "id", "").equals(str(r.body, "id", ""))) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "没有这个预约");
            }
            r.user.remove("sleep");
            return true;
        });
        s.on("POST", "api/v2/sleep/checkout", r -> {
            mine(r);
            r.user.remove("sleep");
            return true;
        });
        s.on("POST", "api/v2/sleep/start", r -> {
            JsonObject sleep = mine(r);
            if (num(sleep, "status", IN_BED) == SLEEPING) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经在睡眠中了");
            sleep.addProperty("status", SLEEPING);
            sleep.addProperty("sleepStartTime", System.currentTimeMillis() / 1000);
            sleep.addProperty("planEndTime", next(str(r.body, "planEndTime", "")));
            return true;
        });
        s.on("GET", "api/v2/sleep/info", r -> {
            JsonObject u = st.user(intParam(r, "uid", 0));
            JsonObject sleep = u == null ? null : u.getAsJsonObject("sleep");
            if (sleep == null) throw new ApiError(LEFT_BED_ROOM, "已离开寝室");
            JsonObject o = new JsonObject();
            ScheduleServer.copy(sleep, o, "id", "floorId", "roomId", "bedId", "status", "sleepStartTime", "planEndTime",
                    "hintSound", "hintSoundEndTime", "hintSoundUrl");
            o.addProperty("roomName", str(room(st, num(sleep, "roomId", 0)), "name", ""));
            o.addProperty("userId", num(u, "id", 0));
            o.addProperty("nickName", str(u, "nickName", ""));
            o.addProperty("headimgurl", str(u, "headimgurl", ""));
            o.addProperty("sex", num(u, "sex", 0));
            o.addProperty("isVip", false);
            if (num(sleep, "status", IN_BED) == SLEEPING) {
                o.addProperty("actualSleepTime", System.currentTimeMillis() / 1000 - lng(sleep, "sleepStartTime", 0));
            }
            o.add("items", new JsonArray());
            return o;
        });
        s.on("POST", "api/v2/sleep/finish", r -> {
            JsonObject sleep = r.user.has("sleep") ? r.user.getAsJsonObject("sleep") : null;
            if (sleep == null || num(sleep, "status", IN_BED) != SLEEPING) throw new ApiError(SLEEP_ENDED, "本次睡眠已结束");
            long end = System.currentTimeMillis() / 1000;
            long slept = end - lng(sleep, "sleepStartTime", end);
            int credit = slept >= 3600 && end >= lng(sleep, "planEndTime", 0) ? num(config(st), "credit", 0) : 0;
            r.user.addProperty("credit", num(r.user, "credit", 0) + credit);
            sleep.addProperty("sleepEndTime", end);
            sleep.addProperty("actualSleepTime", slept);
            sleep.addProperty("credit", credit);
            r.user.remove("sleep");
            st.items(r.uid(), "sleeps").add(sleep);
            JsonObject o = new JsonObject();
            ScheduleServer.copy(sleep, o, "id", "sleepStartTime", "sleepEndTime", "actualSleepTime", "credit");
            o.addProperty("sleepId", str(sleep, "id", ""));
            return o;
        });
        s.on("GET", "api/v2/sleep/sound", r -> sounds(st));
        // The sound that wakes the sleeper until hintSoundEndTime; answers that time in seconds (0: none).
        s.on("POST", "api/v2/sleep/sound", r -> {
            JsonObject sleep = mine(r);
            int id = num(r.body, "hintSound", 0);
            JsonObject sound = null;
            for (JsonElement e : sounds(st)) if (num(e.getAsJsonObject(), "id", -1) == id) sound = e.getAsJsonObject();
            if (id != 0 && sound == null) throw new ApiError(ScheduleServer.NOT_FOUND, "音乐不存在");
            if (bool(sound, "isVip", false)) throw new ApiError(ScheduleServer.BAD_REQUEST, "该音乐仅限会员");
            String until = str(r.body, "hintSoundEndTime", "");
            long end = until.length() < 19 ? 0 : LocalDateTime.parse(until, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
            sleep.addProperty("hintSound", id);
            sleep.addProperty("hintSoundUrl", str(sound, "url", ""));
            sleep.addProperty("hintSoundEndTime", end);
            return end;
        });
        // Seconds slept per wake-up day (M.d), days of the week (type 1) or month (type 2) from the date.
        s.on("GET", "api/v2/sleep/census", r -> {
            Map<LocalDate, Long> perDay = new TreeMap<>();
            for (JsonObject sleep : counted(st, r)) perDay.merge(day(lng(sleep, "sleepEndTime", 0)), lng(sleep, "actualSleepTime", 0), Long::sum);
            JsonArray out = new JsonArray();
            perDay.forEach((day, secs) -> {
                JsonObject o = new JsonObject();
                o.addProperty("day", day.getMonthValue() + "." + day.getDayOfMonth());
                o.addProperty("time", secs);
                out.add(o);
            });
            return out;
        });
        // When each counted sleep began (sleepType 1) or ended (else), its wake-up day as yyyyMMdd.
        s.on("GET", "api/v2/sleep/datetimeCensus", r -> {
            JsonArray out = new JsonArray();
            boolean onset = "1".equals(r.param("sleepType"));
            for (JsonObject sleep : counted(st, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("day", Long.parseLong(day(lng(sleep, "sleepEndTime", 0)).toString().replace("-", "")));
                o.addProperty("time", lng(sleep, onset ? "sleepStartTime" : "sleepEndTime", 0));
                out.add(o);
            }
            return out;
        });
    }

    /** Whether the user is asleep in a dorm now. */
    static boolean sleeping(JsonObject user) {
        return user.has("sleep") && num(user.getAsJsonObject("sleep"), "status", IN_BED) == SLEEPING;
    }

    private static JsonObject config(Store st) {
        JsonElement c = st.config().get("sleepConfig");
        JsonObject o = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        if (!o.has("floors")) o.add("floors", new JsonArray());
        return o;
    }

    /** The rooms of floor n (1 the first), or of all floors for 0. */
    private static List<JsonObject> rooms(Store st, int floor) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray floors = config(st).getAsJsonArray("floors");
        for (int i = 0; i < floors.size(); i++) {
            if (floor != 0 && floor != i + 1) continue;
            JsonArray rooms = floors.get(i).getAsJsonObject().getAsJsonArray("rooms");
            for (JsonElement e : rooms == null ? new JsonArray() : rooms) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static int floorOf(Store st, int roomId) {
        JsonArray floors = config(st).getAsJsonArray("floors");
        for (int i = 0; i < floors.size(); i++) {
            for (JsonObject room : rooms(st, i + 1)) if (num(room, "id", 0) == roomId) return i + 1;
        }
        return 0;
    }

    private static JsonObject room(Store st, int id) {
        for (JsonObject room : rooms(st, 0)) if (num(room, "id", 0) == id) return room;
        return null;
    }

    private static JsonObject need(Store st, int id) {
        JsonObject room = room(st, id);
        if (room == null) throw new ApiError(ScheduleServer.NOT_FOUND, "寝室不存在");
        return room;
    }

    /** The users with a bed in the room. */
    private static JsonArray sleepers(Store st, int roomId) {
        JsonArray out = new JsonArray();
        for (String id : st.users().keySet()) {
            JsonObject u = st.users().getAsJsonObject(id);
            if (u.has("sleep") && num(u.getAsJsonObject("sleep"), "roomId", 0) == roomId) out.add(u);
        }
        return out;
    }

    /** Gives the user the bed (OneKeySleepResp). */
    private static JsonObject take(Store st, Req r, JsonObject room, int bed) {
        JsonObject sleep = new JsonObject();
        sleep.addProperty("id", String.valueOf(st.nextId()));
        sleep.addProperty("floorId", floorOf(st, num(room, "id", 0)));
        sleep.addProperty("roomId", num(room, "id", 0));
        sleep.addProperty("bedId", bed);
        sleep.addProperty("status", IN_BED);
        r.user.add("sleep", sleep);
        JsonObject o = new JsonObject();
        ScheduleServer.copy(sleep, o, "floorId", "roomId", "bedId");
        o.addProperty("roomName", str(room, "name", ""));
        o.addProperty("sleepCheckInType", checkInType(config(st)));
        return o;
    }

    private static JsonObject mine(Req r) {
        if (!r.user.has("sleep")) throw new ApiError(LEFT_BED_ROOM, "你还没有床位");
        return r.user.getAsJsonObject("sleep");
    }

    private static JsonArray sounds(Store st) {
        JsonElement sounds = st.config().get("sleepSounds");
        return sounds != null && sounds.isJsonArray() ? sounds.getAsJsonArray() : new JsonArray();
    }

    /** 0 while the dorm is open (openStart to openEnd, maybe past midnight, or no hours set), else 1. */
    private static int checkInType(JsonObject c) {
        if (str(c, "openStart", "").isEmpty() || str(c, "openEnd", "").isEmpty()) return 0;
        LocalTime from = LocalTime.parse(str(c, "openStart", ""));
        LocalTime to = LocalTime.parse(str(c, "openEnd", ""));
        LocalTime now = LocalTime.now();
        boolean open = from.isBefore(to) ? !now.isBefore(from) && now.isBefore(to) : !now.isBefore(from) || now.isBefore(to);
        return open ? 0 : 1;
    }

    /** The next time of day hh:mm, in epoch seconds. */
    private static long next(String hhmm) {
        if (hhmm.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请选择时间");
        LocalDateTime at = LocalDate.now().atTime(LocalTime.parse(hhmm));
        if (!at.isAfter(LocalDateTime.now())) at = at.plusDays(1);
        return at.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The user's sleeps of an hour or more that woke in the days asked for (type 1 a week, 2 a month). */
    private static List<JsonObject> counted(Store st, Req r) {
        LocalDate from = LocalDate.of(intParam(r, "year", LocalDate.now().getYear()), intParam(r, "month", 1), intParam(r, "day", 1));
        String type = String.valueOf(r.param("type"));
        LocalDate until = "2".equals(type) ? from.withDayOfMonth(1).plusMonths(1) : "1".equals(type) ? from.plusDays(7) : from.plusDays(1);
        if ("2".equals(type)) from = from.withDayOfMonth(1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.items(r.uid(), "sleeps")) {
            JsonObject sleep = e.getAsJsonObject();
            LocalDate woke = day(lng(sleep, "sleepEndTime", 0));
            if (lng(sleep, "actualSleepTime", 0) >= 3600 && !woke.isBefore(from) && woke.isBefore(until)) out.add(sleep);
        }
        return out;
    }
}
