// Stand-in for the app's backend (see ScheduleServer): focus (self-study) sessions and their statistics.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The running session is the user's "studying" record (status 1 studying, 2 paused, 3 resting;
 * a seat taken with none is status 0); a finished one moves to kind "studies" with its seconds of
 * study (time from start to end less pauses and rests). A user may pause config "pausesPerDay"
 * times a day. Statistics are summed from those: seconds per day, per subject (the session's
 * content), and how many sessions reached their planned minutes; such a session earns config "studyCredit".
 */
final class Focus {
    static final int STUDYING = 1;
    static final int PAUSING = 2;
    static final int RESTING = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Focus() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        ScheduleServer.Handler start = r -> {
            if (r.user.has("studying")) throw new ApiError(ScheduleServer.BAD_REQUEST, "正在自习中");
            JsonObject session = new JsonObject();
            session.addProperty("id", String.valueOf(st.nextId()));
            session.addProperty("start", now());
            copy(r.body, session, "content", "planSelfStudyTime", "pattern");
            if (r.user.has("seat")) copy(r.user.getAsJsonObject("seat"), session, "floorId", "roomId", "seatId");
            session.addProperty("status", STUDYING);
            session.add("pauseData", new JsonArray());
            r.user.add("studying", session);
            JsonObject o = new JsonObject();
            o.addProperty("pauseProp", pausesLeft(st, r.user));
            return o;
        };
        s.on("POST", "api/Main/StartSelfStudy", start);
        s.on("POST", "api/Main/PauseSelfStudy", r -> {
            JsonObject session = running(r);
            if (pausesLeft(st, r.user) <= 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "今天的暂停次数已用完");
            String today = LocalDate.now().toString();
            r.user.addProperty("pausesUsed", (today.equals(str(r.user, "pauseDay", "")) ? num(r.user, "pausesUsed", 0) : 0) + 1);
            r.user.addProperty("pauseDay", today);
            closeBreak(session);
            JsonObject p = new JsonObject();
            p.addProperty("startTime", now());
            p.addProperty("planPauseTime", lng(r.body, "planPauseTime", 0));
            p.addProperty("status", 0);
            session.getAsJsonArray("pauseData").add(p);
            session.addProperty("status", PAUSING);
            return pauses(session);
        });
        s.on("POST", "api/Main/ContinueSelfStudy", r -> {
            JsonObject session = running(r);
            closeBreak(session);
            session.addProperty("status", STUDYING);
            return pauses(session);
        });
        s.on("POST", "api/Main/RestSelfStudy", r -> {
            JsonObject session = running(r);
            closeBreak(session);
            JsonObject p = new JsonObject();
            p.addProperty("startTime", now());
            p.addProperty("planPauseTime", lng(r.body, "planRestTime", 0));
            p.addProperty("status", 3);
            session.getAsJsonArray("pauseData").add(p);
            session.addProperty("restStartTime", now());
            copy(r.body, session, "planRestTime");
            session.addProperty("status", RESTING);
            return null;
        });
        s.on("GET", "api/v2/SelfStudy/check", r -> r.user.has("studying") ? 1 : 0);
        // A seat taken with no session yet is status 0 (the room opens the focus plan for it); with neither, the
        // user isn't studying (isSelfStudy false, status 0).
        s.on("GET", "api/Main/GetMySelfStudy", r -> {
            JsonObject session = r.user.has("studying") ? r.user.getAsJsonObject("studying") : seatOnly(r.user);
            return session == null ? sceneUser(st, r.user) : userData(st, r.user, session);
        });
        // Another user's running session, as a classmate's figure in a room or a partner's detail opens it.
        s.on("GET", "api/v2/SelfStudy/logInfo", r -> {
            JsonObject user = st.users().getAsJsonObject(String.valueOf(ScheduleServer.intParam(r, "userId", 0)));
            if (user == null || !user.has("studying")) throw new ApiError(ScheduleServer.NOT_FOUND, "TA现在没有在自习");
            return userData(st, user, user.getAsJsonObject("studying"));
        });
        s.on("GET", "api/Main/TryFinishwithSelfStudy", r -> {
            long secs = seatOnly(r.user) != null ? 0 : studied(running(r), now());
            JsonObject o = new JsonObject();
            int more = moreThan(st, secs);
            o.addProperty("moreThan", more);
            o.addProperty("text", "本次专注" + secs / 60 + "分钟，超过了" + more + "%的自习记录");
            return o;
        });
        s.on("POST", "api/Main/FinishwithSelfStudy", r -> {
            if (seatOnly(r.user) != null) {
                Rooms.leave(r.user);
                return null;
            }
            JsonObject session = running(r);
            closeBreak(session);
            String end = now();
            long secs = studied(session, end);
            session.addProperty("end", end);
            session.addProperty("seconds", secs);
            r.user.remove("studying");
            Rooms.leave(r.user);
            st.items(r.uid(), "studies").add(session);
            r.user.addProperty("selfStudySeconds", num(r.user, "selfStudySeconds", 0) + secs);
            // A session that reached its planned minutes (a success in the statistics) earns config "studyCredit".
            int credit = secs >= lng(session, "planSelfStudyTime", 0) ? num(st.config(), "studyCredit", 0) : 0;
            r.user.addProperty("credit", num(r.user, "credit", 0) + credit);
            JsonObject o = new JsonObject();
            o.addProperty("id", str(session, "id", ""));
            o.addProperty("actualSelfStudyTime", secs);
            o.addProperty("selfStudyPaiNum", num(r.user, "selfStudyPaiNum", 0));
            o.addProperty("moreThan", (float) moreThan(st, secs));
            o.addProperty("showDialog", true);
            o.addProperty("content", str(session, "content", ""));
            o.addProperty("change", credit);
            o.addProperty("credit", num(r.user, "credit", 0));
            return o;
        });
        // The reward videos' placements (AdvertiseInfoResp): none, so a doubling tap takes the app's no-ad path.
        s.on("GET", "activity/adinfo/{type}", r -> new JsonObject());
        s.on("GET", "api/v2/statistics/selfstudy/cumulate", r -> {
            long total = 0;
            int success = 0;
            JsonArray studies = st.items(r.uid(), "studies");
            java.util.Set<String> days = new java.util.HashSet<>();
            for (JsonElement e : studies) {
                JsonObject o = e.getAsJsonObject();
                total += lng(o, "seconds", 0);
                days.add(str(o, "start", "").substring(0, 10));
                // The plan is in seconds, as the app sends it.
                if (lng(o, "seconds", 0) >= lng(o, "planSelfStudyTime", 0)) success++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("duration", total);
            o.addProperty("average", days.isEmpty() ? 0 : total / days.size());
            o.addProperty("studyNum", String.valueOf(studies.size()));
            o.addProperty("successNum", String.valueOf(success));
            o.addProperty("failureNum", String.valueOf(studies.size() - success));
            o.addProperty("rate", studies.size() == 0 ? 0f : (float) success / studies.size());
            return o;
        });
        // Seconds studied on each day of the month of date (yyyyMMdd), each day as yyyyMMdd.
        s.on("GET", "api/v2/statistics/selfstudy/monthtime", r -> {
            String date = r.query.getOrDefault("date", LocalDate.now().toString().replace("-", ""));
            String month = date.substring(0, 4) + "-" + date.substring(4, 6);
            Map<String, Long> perDay = new LinkedHashMap<>();
            for (JsonElement e : st.items(r.uid(), "studies")) {
                JsonObject o = e.getAsJsonObject();
                String day = str(o, "start", "").substring(0, 10);
                if (day.startsWith(month)) perDay.merge(day, lng(o, "seconds", 0), Long::sum);
            }
            JsonArray out = new JsonArray();
            perDay.forEach((day, secs) -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", Long.parseLong(day.replace("-", "")));
                o.addProperty("dateStr", day);
                o.addProperty("duration", (float) secs);
                out.add(o);
            });
            return out;
        });
        s.on("GET", "api/v2/statistics/selfstudy/classify", r -> {
            String prefix = datePrefix(r);
            Map<String, Float> perSubject = new LinkedHashMap<>();
            int times = 0;
            // Another user's (userId: a room member's pie in the member rank), else the caller's.
            for (JsonElement e : st.items(ScheduleServer.intParam(r, "userId", r.uid()), "studies")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "start", "").startsWith(prefix)) continue;
                times++;
                perSubject.merge(str(o, "content", ""), (float) lng(o, "seconds", 0), Float::sum);
            }
            JsonArray list = new JsonArray();
            float total = 0;
            for (Map.Entry<String, Float> e : perSubject.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getKey());
                o.addProperty("duration", e.getValue());
                list.add(o);
                total += e.getValue();
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", total);
            o.addProperty("times", String.valueOf(times));
            o.add("list", list);
            return o;
        });
        // The user's study so far and the day's (of time, yyyy-MM-dd HH:mm:ss), and the periods
        // (节) of the default timetable's term that start from time on, in all and per course.
        s.on("GET", "api/Main/GetSelfStudyStatistical", r -> {
            String time = r.query.getOrDefault("time", now());
            LocalDateTime at = LocalDateTime.parse(time, TIME);
            long total = 0;
            long daily = 0;
            JsonArray studies = st.items(r.uid(), "studies");
            java.util.Set<String> days = new java.util.HashSet<>();
            for (JsonElement e : studies) {
                JsonObject o = e.getAsJsonObject();
                String day = str(o, "start", "").substring(0, 10);
                total += lng(o, "seconds", 0);
                if (day.equals(time.substring(0, 10))) daily += lng(o, "seconds", 0);
                days.add(day);
            }
            Map<String, Integer> left = lessonsLeft(Timetables.defaultTable(st, r.user), at);
            JsonArray perClass = new JsonArray();
            int count = 0;
            for (Map.Entry<String, Integer> e : left.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("className", e.getKey());
                o.addProperty("num", e.getValue());
                perClass.add(o);
                count += e.getValue();
            }
            JsonObject o = new JsonObject();
            o.addProperty("actualSelfStudyTime", total);
            o.addProperty("actualSelfStudyTimeDaily", daily);
            o.addProperty("moreThan", (float) moreThan(st, daily));
            o.addProperty("selfStudyDays", days.size());
            o.addProperty("selfStudyNum", studies.size());
            o.addProperty("classTotalCount", count);
            o.add("statisticalClassData", perClass);
            return o;
        });
        // How the user's check-ins of the month of date (yyyyMMdd) fall on the clock: type 0 the
        // morning's hours (0-11), else the afternoon's and night's, as [{hour, times}].
        s.on("GET", "api/v2/statistics/selfstudy/clocktime", r -> {
            String date = r.query.getOrDefault("date", LocalDate.now().toString().replace("-", ""));
            String month = date.substring(0, 4) + "-" + date.substring(4, 6);
            boolean morning = "0".equals(r.query.getOrDefault("type", "0"));
            Map<Integer, Integer> perHour = new java.util.TreeMap<>();
            for (JsonElement item : st.items(r.uid(), "signIns")) {
                for (JsonElement e : item.getAsJsonObject().getAsJsonArray("records")) {
                    String at = str(e.getAsJsonObject(), "at", "");
                    int hour = at.length() < 13 ? -1 : Integer.parseInt(at.substring(11, 13));
                    if (at.startsWith(month) && hour >= 0 && (hour < 12) == morning) perHour.merge(hour, 1, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            perHour.forEach((hour, times) -> {
                JsonObject o = new JsonObject();
                o.addProperty("hour", hour);
                o.addProperty("times", times);
                out.add(o);
            });
            return out;
        });
    }

    /** StudyUserData: the running session, or none (isSelfStudy false), as the study scene (and UserData) reads it. */
    static JsonObject sceneUser(Store st, JsonObject user) {
        JsonObject session = user.has("studying") ? user.getAsJsonObject("studying") : null;
        JsonObject o = session != null ? userData(st, user, session) : new JsonObject();
        o.addProperty("isSelfStudy", session != null);
        if (session == null) hintSound(st, user, o);
        o.addProperty("userId", num(user, "id", 0));
        for (String k : new String[]{"floorId", "roomId", "seatId", "pauseTime", "planRestTime", "planSelfStudyTime", "pattern", "status", "studyDate"}) {
            if (!o.has(k)) o.addProperty(k, 0);
        }
        for (String k : new String[]{"id", "content"}) if (!o.has(k)) o.addProperty(k, "");
        o.addProperty("isWhiteList", false);
        return o;
    }

    /** year, month and day narrow the sessions counted; type 0 the day, 1 the month, else the year. */
    private static String datePrefix(Req r) {
        String y = r.query.getOrDefault("year", String.valueOf(LocalDate.now().getYear()));
        String m = String.format("%02d", Integer.parseInt(r.query.getOrDefault("month", "1")));
        String d = String.format("%02d", Integer.parseInt(r.query.getOrDefault("day", "1")));
        String type = r.query.getOrDefault("type", "0");
        return "0".equals(type) ? y + "-" + m + "-" + d : "1".equals(type) ? y + "-" + m : y;
    }

    /** Per course name, its periods in the term's weeks (1..weeksNum) that start at or after at. */
    private static Map<String, Integer> lessonsLeft(JsonObject t, LocalDateTime at) {
        LocalDate monday = LocalDate.parse(str(t, "firstDay", LocalDate.now().toString()).substring(0, 10))
                .with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
        Map<String, Integer> left = new LinkedHashMap<>();
        for (JsonElement e : t.getAsJsonArray("details")) {
            JsonObject c = e.getAsJsonObject();
            int n = 0;
            for (int week : Timetables.weekList(c)) {
                if (week < 1 || week > num(t, "weeksNum", 0)) continue;
                LocalDate day = monday.plusDays((week - 1) * 7L + num(c, "week", 1) - 1);
                for (int p = num(c, "startClassSort", 0); p <= num(c, "endClassSort", 0); p++) {
                    String start = Timetables.periodTime(t, p, "startTime");
                    LocalDateTime when = start.isEmpty() ? day.atStartOfDay() : day.atTime(LocalTime.parse(start));
                    if (!when.isBefore(at)) n++;
                }
            }
            if (n > 0) left.merge(str(c, "className", ""), n, Integer::sum);
        }
        return left;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject running(Req r) {
        if (!r.user.has("studying")) throw new ApiError(ScheduleServer.BAD_REQUEST, "当前没有进行中的自习");
        return r.user.getAsJsonObject("studying");
    }

    /** Config "pausesPerDay" less the pauses the user took today. */
    private static int pausesLeft(Store st, JsonObject user) {
        int used = LocalDate.now().toString().equals(str(user, "pauseDay", "")) ? num(user, "pausesUsed", 0) : 0;
        return Math.max(0, num(st.config(), "pausesPerDay", 0) - used);
    }

    /** The user's seat as a session of status 0, when they sit with no session running; else null. */
    private static JsonObject seatOnly(JsonObject user) {
        if (user.has("studying") || !user.has("seat")) return null;
        JsonObject seat = user.getAsJsonObject("seat").deepCopy();
        seat.addProperty("status", 0);
        seat.add("pauseData", new JsonArray());
        return seat;
    }

    /** Ends the open pause or rest, if any (status 1: ended, as the app reads a pause). */
    private static void closeBreak(JsonObject session) {
        JsonArray pauses = session.getAsJsonArray("pauseData");
        if (pauses.size() == 0) return;
        JsonObject last = pauses.get(pauses.size() - 1).getAsJsonObject();
        if (last.has("endTime")) return;
        String end = now();
        last.addProperty("endTime", end);
        last.addProperty("pauseTime", seconds(end) - seconds(str(last, "startTime", end)));
        last.addProperty("status", 1);
    }

    private static long pausedSeconds(JsonObject session, String until) {
        long paused = 0;
        for (JsonElement e : session.getAsJsonArray("pauseData")) {
            JsonObject p = e.getAsJsonObject();
            paused += seconds(str(p, "endTime", until)) - seconds(str(p, "startTime", until));
        }
        return paused;
    }

    /** Seconds user studied today: today's finished sessions and the running one's time so far. */
    static long todaySeconds(Store st, JsonObject user) {
        String today = LocalDate.now().toString();
        long secs = user.has("studying") ? studied(user.getAsJsonObject("studying"), now()) : 0;
        for (JsonElement e : st.items(num(user, "id", 0), "studies")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "start", "").startsWith(today)) secs += lng(o, "seconds", 0);
        }
        return secs;
    }

    private static long studied(JsonObject session, String until) {
        return Math.max(0, seconds(until) - seconds(str(session, "start", until)) - pausedSeconds(session, until));
    }

    private static JsonObject pauses(JsonObject session) {
        JsonObject o = new JsonObject();
        o.add("pauseData", session.get("pauseData").deepCopy());
        o.addProperty("pauseTime", pausedSeconds(session, now()));
        return o;
    }

    /** The share of all finished sessions, everyone's, that were shorter. */
    private static int moreThan(Store st, long secs) {
        int all = 0;
        int shorter = 0;
        for (String uid : st.users().keySet()) {
            for (JsonElement e : st.items(Integer.parseInt(uid), "studies")) {
                all++;
                if (lng(e.getAsJsonObject(), "seconds", 0) < secs) shorter++;
            }
        }
        return all == 0 ? 100 : shorter * 100 / all;
    }

    /** The user's study sound (an id of config "studySounds") and its url. */
    private static void hintSound(Store st, JsonObject user, JsonObject o) {
        String url = "";
        JsonElement sounds = st.config().get("studySounds");
        for (JsonElement e : sounds != null && sounds.isJsonArray() ? sounds.getAsJsonArray() : new JsonArray()) {
            if (num(e.getAsJsonObject(), "id", -1) == num(user, "hintSound", 0)) url = str(e.getAsJsonObject(), "url", "");
        }
        o.addProperty("hintSound", num(user, "hintSound", 0));
        o.addProperty("hintSoundUrl", url);
    }

    /** UserData: the running session as the focus screens read it. */
    private static JsonObject userData(Store st, JsonObject user, JsonObject session) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(session, "id", ""));
        o.addProperty("userId", num(user, "id", 0));
        o.addProperty("floorId", num(session, "floorId", 0));
        o.addProperty("roomId", num(session, "roomId", 0));
        o.addProperty("seatId", num(session, "seatId", 0));
        hintSound(st, user, o);
        o.addProperty("isSelfStudy", true);
        o.addProperty("pauseProp", pausesLeft(st, user));
        o.add("pauseData", session.get("pauseData").deepCopy());
        o.addProperty("pauseTime", pausedSeconds(session, now()));
        o.addProperty("planRestTime", lng(session, "planRestTime", 0));
        o.addProperty("planSelfStudyTime", lng(session, "planSelfStudyTime", 0));
        copy(session, o, "restStartTime", "content");
        o.addProperty("pattern", num(session, "pattern", 0));
        o.addProperty("selfStudyStartTime", str(session, "start", ""));
        o.addProperty("fwqSelfStudyStartTime", str(session, "start", ""));
        o.addProperty("status", num(session, "status", STUDYING));
        return o;
    }
}
