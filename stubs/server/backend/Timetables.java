// Stand-in for the app's backend (see ScheduleServer): timetables and their courses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * A user's timetables (kind "timetables"), each with its settings and its courses ("details": one
 * weekday, a range of periods and the weeks it is held in). curriculumId 0 means the default
 * timetable, which is made on first use: the term starts on this week's Monday (or the day the
 * student info gave), 20 weeks (or the student info's), 10 periods of 45 minutes from 08:00 with
 * 10-minute breaks, until the user changes them. Saving a course over another one takes the
 * overlapping weeks from the older course (the app asks first, after the conflict check).
 */
final class Timetables {
    static final String KIND = "timetables";

    private Timetables() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/Main/GetCurriculumDetails", r -> scheduleData(table(st, r)));
        s.on("GET", "api/TimeTable", r -> {
            JsonObject table0 = defaultTable(st, r.user);
            JsonArray tables = new JsonArray();
            for (JsonElement e : st.items(r.uid(), KIND)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                copy(t, o, "id", "name", "firstDay", "weeksNum");
                o.addProperty("default", t == table0);
                o.addProperty("userId", r.uid());
                tables.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", tables.size());
            o.add("tables", tables);
            return o;
        });
        s.on("POST", "api/TimeTable", r -> {
            defaultTable(st, r.user);
            JsonObject t = newTable(st, r.user, str(r.body, "name", "课表"));
            copy(r.body, t, "firstDay", "weeksNum");
            JsonObject o = new JsonObject();
            copy(t, o, "id", "name", "firstDay", "weeksNum");
            o.addProperty("default", false);
            o.addProperty("userId", r.uid());
            return o;
        });
        // A timetable renamed from the list (ScheduleListResp, named by its id).
        s.on("PUT", "api/TimeTable", r -> {
            JsonObject t = named(st, r);
            String name = str(r.body, "name", "").trim();
            if (name.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入课表名称");
            t.addProperty("name", name);
            JsonObject o = new JsonObject();
            copy(t, o, "id", "name", "firstDay", "weeksNum", "default");
            o.addProperty("userId", r.uid());
            return o;
        });
        // The timetable the app opens on, named by the body's id; and one dropped with its courses.
        s.on("POST", "api/TimeTable/Default", r -> {
            JsonObject t = named(st, r);
            for (JsonElement e : st.items(r.uid(), KIND)) e.getAsJsonObject().addProperty("default", e == t);
            return true;
        });
        s.on("DELETE", "api/TimeTable", r -> st.remove(r.uid(), KIND, str(named(st, r), "id", "")));
        s.on("POST", "api/Main/V2/GetConflictData", r -> conflict(!conflicts(table(st, r), lessonsOf(r.body)).isEmpty()));
        s.on("POST", "api/Main/GetConflictData", r -> conflict(!conflicts(table(st, r), List.of(course(r.body))).isEmpty()));
        s.on("POST", "api/Main/V2/CreateOrUpdateCurriculum", r -> {
            JsonObject t = table(st, r);
            for (JsonObject c : lessonsOf(r.body)) save(st, t, c);
            return null;
        });
        s.on("POST", "api/Main/CreateOrUpdateCurriculum", r -> {
            save(st, table(st, r), course(r.body));
            return null;
        });
        s.on("POST", "api/Main/DeleteCurriculum", r -> {
            delete(table(st, r), r.body);
            return null;
        });
        s.on("POST", "api/Main/GetUpdateCurriculumTimeConflict", r -> {
            int classNum = num(r.body, "classNum", Integer.MAX_VALUE);
            return conflictList(table(st, r), c -> num(c, "endClassSort", 0) > classNum, w -> true);
        });
        s.on("POST", "api/Main/UpdateCurriculumTime", r -> {
            JsonObject t = table(st, r);
            copy(r.body, t, "classTime", "restTime", "classNum", "timeData");
            touch(t);
            return null;
        });
        s.on("POST", "api/Main/GetSetRemindConflict", r -> {
            int weeksNum = num(r.body, "weeksNum", Integer.MAX_VALUE);
            return conflictList(table(st, r), c -> weekList(c).stream().anyMatch(w -> w > weeksNum),
                    w -> w > weeksNum);
        });
        s.on("POST", "api/Main/SetRemind", r -> {
            JsonObject t = table(st, r);
            copy(r.body, t, "weeksNum", "isRemind", "remindTime", "fontCenter");
            if (r.body.has("isCenter")) t.add("fontCenter", r.body.get("isCenter"));
            // firstWeek is the day a week starts on (1 Monday, 7 Sunday), as the app reads it
            if (r.body.has("firstWeek") && !r.body.get("firstWeek").isJsonNull()) copy(r.body, t, "firstWeek");
            touch(t);
            return null;
        });
        s.on("POST", "api/Main/SetNowWeeks", r -> {
            JsonObject t = table(st, r);
            t.addProperty("firstDay", LocalDate.parse(need(r.body, "firstDay").substring(0, 10)).toString());
            touch(t);
            return null;
        });
        s.on("GET", "api/Main/GetHomePageData", r -> homeSchedule(defaultTable(st, r.user), r));
        // The timetable's look: theme, background, font, stickers, the widgets' theme.
        ScheduleServer.Handler look = r -> {
            JsonObject t = table(st, r);
            copy(r.body, t, "themeId", "bgExtraData", "fontExtraData", "transparency", "stickersExtraData", "widgetTheme");
            touch(t);
            return null;
        };
        s.on("POST", "api/Main/SetTheme", look);
        s.on("POST", "api/Main/SetPeSettings", look);
        s.on("POST", "api/Main/SetStickers", look);
        s.on("POST", "api/Main/SetWidgetTheme", look);
        // The timetable themes (ThemeData): the store's config prices them ("themes": topicId, credit);
        // one the user bought, or that costs nothing, is theirs.
        s.on("GET", "api/Main/GetCurriculumTopicRecord", r -> {
            JsonArray out = new JsonArray();
            JsonElement themes = st.config().get("themes");
            for (JsonElement e : themes != null && themes.isJsonArray() ? themes.getAsJsonArray() : new JsonArray()) {
                JsonObject o = new JsonObject();
                copy(e.getAsJsonObject(), o, "topicId", "credit");
                o.addProperty("hasTopic", num(o, "credit", 0) == 0 || owns(r.user, num(o, "topicId", -1)));
                out.add(o);
            }
            return out;
        });
        // Reading a timetable from a photo needs a recognition service, which this server has not:
        // every photo comes back unread (IdentifyResultData), with the user's reads left today.
        s.on("POST", "api/Main/GetCurriculumByImg", r -> {
            String today = LocalDate.now().toString();
            if (!today.equals(str(r.user, "imgReadDay", ""))) r.user.addProperty("imgReads", 0);
            r.user.addProperty("imgReadDay", today);
            r.user.addProperty("imgReads", num(r.user, "imgReads", 0) + 1);
            JsonObject none = new JsonObject();
            none.addProperty("firstDay", today);
            none.addProperty("themeId", 0);
            none.addProperty("shareStr", "");
            none.addProperty("sharePicture", "");
            none.addProperty("classTime", 0);
            none.addProperty("restTime", 0);
            none.addProperty("classNum", 0);
            none.addProperty("nowWeeksNum", 0);
            JsonObject o = new JsonObject();
            o.add("detailsData", none);
            o.addProperty("isSuccessful", false);
            o.addProperty("errorMsg", "未能识别出课表，请换一张清晰的课表图片");
            o.addProperty("num", Math.max(0, IMG_READS_A_DAY - num(r.user, "imgReads", 0)));
            o.addProperty("fromType", "");
            return o;
        });
        // The user's photo reads today and the most a day (IdentifyData).
        s.on("GET", "api/Main/GetCurriculumImgNum", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("maxNum", IMG_READS_A_DAY);
            o.addProperty("nowNum", LocalDate.now().toString().equals(str(r.user, "imgReadDay", "")) ? num(r.user, "imgReads", 0) : 0);
            return o;
        });
        // Timetables read from a photo by the app's preview: their courses go into the default timetable.
        s.on("POST", "api/Main/SetCurriculumByImg", r -> {
            JsonObject t = defaultTable(st, r.user);
            JsonArray details = r.body.getAsJsonArray("detailsData");
            for (JsonElement e : details != null ? details : new JsonArray()) save(st, t, course(e.getAsJsonObject()));
            return null;
        });
        // The schools whose timetable site the app can read (ImportSchoolResp): the store's config
        // "teachingSchools" ([{"id", "name", "schoolName", "url", "js"}]); one with a parse script
        // ("js", handed out by GetJs) is matched. A name narrows the list to the schools holding it.
        s.on("GET", "api/Teaching", r -> {
            String name = r.query.getOrDefault("name", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : schools(st)) {
                JsonObject c = e.getAsJsonObject();
                if (!str(c, "schoolName", "").contains(name) && !str(c, "name", "").contains(name)) continue;
                JsonObject o = new JsonObject();
                copy(c, o, "id", "name", "schoolName", "url");
                o.addProperty("isMatched", !str(c, "js", "").isEmpty());
                out.add(o);
            }
            return out;
        });
        s.on("GET", "api/Teaching/Statistic", r -> {
            int matched = 0;
            for (JsonElement e : schools(st)) if (!str(e.getAsJsonObject(), "js", "").isEmpty()) matched++;
            JsonObject o = new JsonObject();
            o.addProperty("matched", matched);
            o.addProperty("toMatch", st.items(0, "teachingApplies").size());
            o.addProperty("total", schools(st).size());
            return o;
        });
        s.on("GET", "api/Teaching/GetJs", r -> {
            for (JsonElement e : schools(st)) {
                if (!str(e.getAsJsonObject(), "id", "").equals(r.param("id"))) continue;
                JsonObject o = new JsonObject();
                copy(e.getAsJsonObject(), o, "id");
                o.addProperty("jsContent", str(e.getAsJsonObject(), "js", ""));
                return o;
            }
            throw new ApiError(ScheduleServer.NOT_FOUND, "学校不存在");
        });
        // The courses the parse script read from the school's site (Classe) go into the timetable
        // named by curriculumId.
        s.on("POST", "api/Teaching/Import", r -> {
            JsonObject t = table(st, r);
            JsonArray classes = r.body.getAsJsonArray("classes");
            if (classes == null || classes.size() == 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "没有可导入的课程");
            for (JsonElement e : classes) save(st, t, course(e.getAsJsonObject()));
            return true;
        });
        // A request that a school's site be read (ScheduleApplyReq), kept for whoever adapts schools.
        s.on("POST", "api/Teaching/Apply", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId());
            a.addProperty("userId", r.uid());
            copy(r.body, a, "doc", "name", "schoolName", "url", "isRectify", "studentNo", "studentPwd");
            st.items(0, "teachingApplies").add(a);
            return true;
        });
        // The share code of the user's default timetable (QRCodeData); no picture is drawn here.
        s.on("GET", "api/Main/GetSharePicture", r -> {
            JsonObject t = defaultTable(st, r.user);
            if (!t.has("shareCode")) t.addProperty("shareCode", ScheduleServer.newToken().substring(0, 8).toUpperCase());
            JsonObject o = new JsonObject();
            o.addProperty("sharePicture", "");
            o.addProperty("shareStr", str(t, "shareCode", ""));
            return o;
        });
        // Accepting another user's share code copies that timetable to the user, as their default one.
        s.on("POST", "api/Main/AcceptShare", r -> {
            String code = str(r.body, "shareStr", "").trim();
            for (String id : st.users().keySet()) {
                for (JsonElement e : st.items(Integer.parseInt(id), KIND)) {
                    if (code.isEmpty() || !code.equalsIgnoreCase(str(e.getAsJsonObject(), "shareCode", ""))) continue;
                    if (Integer.parseInt(id) == r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "这是你自己分享的课表");
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.remove("shareCode");
                    t.addProperty("id", st.nextId());
                    for (JsonElement mine : st.items(r.uid(), KIND)) mine.getAsJsonObject().addProperty("default", false);
                    t.addProperty("default", true);
                    touch(t);
                    st.items(r.uid(), KIND).add(t);
                    return null;
                }
            }
            throw new ApiError(ScheduleServer.NOT_FOUND, "分享码不存在");
        });
        s.on("POST", "api/Main/PurchaseCurriculumTopic", r -> {
            int id = ScheduleServer.intParam(r, "id", -1);
            if (owns(r.user, id)) return null;
            int price = 0;
            JsonElement themes = st.config().get("themes");
            for (JsonElement e : themes != null && themes.isJsonArray() ? themes.getAsJsonArray() : new JsonArray()) {
                if (num(e.getAsJsonObject(), "topicId", -2) == id) price = num(e.getAsJsonObject(), "credit", 0);
            }
            if (num(r.user, "credit", 0) < price) throw new ApiError(ScheduleServer.BAD_REQUEST, "积分不足");
            r.user.addProperty("credit", num(r.user, "credit", 0) - price);
            if (!r.user.has("topics")) r.user.add("topics", new JsonArray());
            r.user.getAsJsonArray("topics").add(id);
            return null;
        });
    }

    /** How many timetable photos a user may have read a day. */
    private static final int IMG_READS_A_DAY = 5;

    private static JsonArray schools(Store st) {
        JsonElement e = st.config().get("teachingSchools");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean owns(JsonObject user, int topicId) {
        if (!user.has("topics")) return false;
        for (JsonElement e : user.getAsJsonArray("topics")) if (e.getAsInt() == topicId) return true;
        return false;
    }

    interface Pred {
        boolean test(JsonObject course);
    }

    interface WeekPred {
        boolean test(int week);
    }

    private static String need(JsonObject body, String key) {
        String v = str(body, key, null);
        if (v == null || v.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: " + key);
        return v;
    }

    private static JsonObject named(Store st, Req r) {
        JsonObject t = st.find(r.uid(), KIND, need(r.body, "id"));
        if (t == null) throw new ApiError(ScheduleServer.NOT_FOUND, "课表不存在");
        return t;
    }

    /** The timetable the request names by curriculumId, 0 or none meaning the default one. */
    static JsonObject table(Store st, Req r) {
        int id = ScheduleServer.intParam(r, "curriculumId", 0);
        if (id == 0) return defaultTable(st, r.user);
        JsonObject t = st.find(r.uid(), KIND, String.valueOf(id));
        if (t == null) throw new ApiError(ScheduleServer.NOT_FOUND, "课表不存在");
        return t;
    }

    static JsonObject defaultTable(Store st, JsonObject user) {
        JsonArray all = st.items(num(user, "id", 0), KIND);
        for (JsonElement e : all) {
            if (bool(e.getAsJsonObject(), "default", false)) return e.getAsJsonObject();
        }
        if (all.size() > 0) return all.get(0).getAsJsonObject();
        JsonObject t = newTable(st, user, "我的课表");
        t.addProperty("default", true);
        return t;
    }

    private static JsonObject newTable(Store st, JsonObject user, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("id", st.nextId());
        t.addProperty("name", name);
        t.addProperty("firstDay", str(user, "firstDay",
                LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString()));
        t.addProperty("weeksNum", num(user, "weeksNum", 20));
        t.addProperty("classTime", 45);
        t.addProperty("restTime", 10);
        t.addProperty("classNum", 10);
        JsonArray times = new JsonArray();
        LocalTime start = LocalTime.of(8, 0);
        for (int i = 1; i <= 10; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("classSort", i);
            p.addProperty("startTime", start.toString());
            p.addProperty("endTime", start.plusMinutes(45).toString());
            times.add(p);
            start = start.plusMinutes(55);
        }
        t.add("timeData", times);
        t.add("details", new JsonArray());
        touch(t);
        st.items(num(user, "id", 0), KIND).add(t);
        return t;
    }

    /** The student info sets the default timetable's term. */
    static void applyStudentInfo(Store st, JsonObject user) {
        JsonObject t = defaultTable(st, user);
        copy(user, t, "firstDay", "weeksNum");
        touch(t);
    }

    private static void touch(JsonObject t) {
        t.addProperty("culumUp", System.currentTimeMillis());
    }

    /** The week of the term that a day falls in, 1 for the first. */
    static int weekOf(JsonObject t, LocalDate day) {
        LocalDate first = LocalDate.parse(str(t, "firstDay", LocalDate.now().toString()).substring(0, 10));
        LocalDate firstMonday = first.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        return (int) Math.floorDiv(ChronoUnit.DAYS.between(firstMonday, day), 7) + 1;
    }

    /** The ScheduleData bean. */
    static JsonObject scheduleData(JsonObject t) {
        JsonObject o = new JsonObject();
        // the app reads the term's first day as a date and time (yyyy-MM-dd HH:mm:ss)
        o.addProperty("firstDay", str(t, "firstDay", LocalDate.now().toString()).substring(0, 10) + " 00:00:00");
        copy(t, o, "weeksNum", "id", "fontCenter", "widgetTheme", "isRemind", "remindTime",
                "stickersExtraData", "fontExtraData", "bgExtraData", "classTime", "restTime", "classNum",
                "timeData", "transparency", "culumUp");
        o.addProperty("themeId", num(t, "themeId", 0));
        o.addProperty("shareStr", str(t, "name", ""));
        o.addProperty("sharePicture", str(t, "sharePicture", ""));
        int week = weekOf(t, LocalDate.now());
        o.addProperty("firstWeek", num(t, "firstWeek", 1));
        o.addProperty("nowWeeksNum", week);
        JsonArray details = new JsonArray();
        for (JsonObject c : inOrder(t)) details.add(c.deepCopy());
        o.add("detailsData", details);
        return o;
    }

    /** The courses by weekday, then start period: the app takes the first of a day's remaining ones as the next. */
    private static List<JsonObject> inOrder(JsonObject t) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("details")) courses.add(e.getAsJsonObject());
        courses.sort(Comparator.comparingInt((JsonObject c) -> num(c, "week", 0)).thenComparingInt(c -> num(c, "startClassSort", 0)));
        return courses;
    }

    private static JsonObject conflict(boolean any) {
        JsonObject o = new JsonObject();
        o.addProperty("isConflict", any);
        return o;
    }

    /** CheckConflictClassNumResp: the courses that a change would cut, with the weeks it cuts. */
    private static JsonObject conflictList(JsonObject t, Pred hit, WeekPred cut) {
        JsonArray list = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("details")) {
            JsonObject c = e.getAsJsonObject();
            if (!hit.test(c)) continue;
            JsonObject o = new JsonObject();
            copy(c, o, "classroom", "colorId", "teacherName", "week", "startClassSort", "endClassSort",
                    "className", "weekDataList");
            o.addProperty("detailsId", str(c, "id", ""));
            o.addProperty("curriculumId", num(t, "id", 0));
            JsonArray cutWeeks = new JsonArray();
            for (int w : weekList(c)) if (cut.test(w)) cutWeeks.add(w);
            o.add("conflictWeekDataList", cutWeeks);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isConflict", list.size() > 0);
        o.add("conflictData", list);
        return o;
    }

    /** A course as stored, from CreateCurriculumBody. */
    private static JsonObject course(JsonObject b) {
        JsonObject c = new JsonObject();
        c.addProperty("id", str(b, "detailsId", ""));
        copy(b, c, "week", "startClassSort", "endClassSort", "className", "classroom", "remark", "teacherName",
                "colorId", "weekDataList");
        return c;
    }

    /** The courses of a PostLessonsBean: its name, remark and colour with each of its lessons' times. */
    private static List<JsonObject> lessonsOf(JsonObject b) {
        JsonArray lessons = b.has("classes") ? b.getAsJsonArray("classes") : b.getAsJsonArray("lessons");
        if (lessons == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: classes");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : lessons) {
            JsonObject l = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("id", str(l, "detailsId", ""));
            c.addProperty("week", num(l, "week", 0));
            c.addProperty("startClassSort", num(l, "startClassSort", num(l, "startSort", 0)));
            c.addProperty("endClassSort", num(l, "endClassSort", num(l, "stopSort", 0)));
            copy(b, c, "className", "remark", "colorId");
            copy(l, c, "classroom", "teacherName", "weekDataList");
            if (!c.has("weekDataList") && l.has("weeks")) c.add("weekDataList", l.get("weeks"));
            out.add(c);
        }
        return out;
    }

    static List<Integer> weekList(JsonObject c) {
        List<Integer> weeks = new ArrayList<>();
        JsonElement e = c.get("weekDataList");
        if (e != null && e.isJsonArray()) for (JsonElement w : e.getAsJsonArray()) weeks.add(w.getAsInt());
        return weeks;
    }

    private static boolean overlaps(JsonObject a, JsonObject b) {
        if (!str(a, "id", "").isEmpty() && str(a, "id", "").equals(str(b, "id", ""))) return false;
        if (num(a, "week", 0) != num(b, "week", 0)) return false;
        if (num(a, "startClassSort", 0) > num(b, "endClassSort", 0)
                || num(b, "startClassSort", 0) > num(a, "endClassSort", 0)) return false;
        List<Integer> common = weekList(a);
        common.retainAll(weekList(b));
        return !common.isEmpty();
    }

    /** The stored courses that share a weekday, a period and a week with any of the given ones. */
    private static List<JsonObject> conflicts(JsonObject t, List<JsonObject> courses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("details")) {
            for (JsonObject c : courses) {
                if (overlaps(c, e.getAsJsonObject())) {
                    out.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return out;
    }

    private static void save(Store st, JsonObject t, JsonObject c) {
        if (str(c, "className", "").isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "课程名称不能为空");
        if (weekList(c).isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "上课周数不能为空");
        JsonArray details = t.getAsJsonArray("details");
        for (JsonObject old : conflicts(t, List.of(c))) {
            List<Integer> left = weekList(old);
            left.removeAll(weekList(c));
            setWeeks(details, old, left);
        }
        String id = str(c, "id", "");
        JsonObject existing = null;
        for (JsonElement e : details) if (str(e.getAsJsonObject(), "id", "").equals(id)) existing = e.getAsJsonObject();
        if (id.isEmpty() || existing == null) {
            if (id.isEmpty()) c.addProperty("id", String.valueOf(st.nextId()));
            details.add(c);
        } else {
            for (String k : c.keySet()) existing.add(k, c.get(k));
        }
        touch(t);
    }

    private static void setWeeks(JsonArray details, JsonObject c, List<Integer> weeks) {
        if (weeks.isEmpty()) {
            details.remove(c);
            return;
        }
        JsonArray a = new JsonArray();
        weeks.forEach(a::add);
        c.add("weekDataList", a);
    }

    /** DelCurriculumBody: type 1 this week only, 2 every course of its teacher, 3 this week and later. */
    private static void delete(JsonObject t, JsonObject b) {
        String id = need(b, "detailsId");
        int now = num(b, "nowWeeksNum", 0);
        int type = num(b, "type", 2);
        JsonArray details = t.getAsJsonArray("details");
        JsonObject c = null;
        for (JsonElement e : details) if (str(e.getAsJsonObject(), "id", "").equals(id)) c = e.getAsJsonObject();
        if (c == null) throw new ApiError(ScheduleServer.NOT_FOUND, "课程不存在");
        List<Integer> left = weekList(c);
        if (type == 1) {
            left.remove(Integer.valueOf(now));
            setWeeks(details, c, left);
        } else if (type == 3) {
            left.removeIf(w -> w >= now);
            setWeeks(details, c, left);
        } else {
            List<JsonElement> same = new ArrayList<>();
            for (JsonElement e : details) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "teacherName", "").equals(str(c, "teacherName", ""))) same.add(o);
            }
            same.forEach(details::remove);
        }
        touch(t);
    }

    /** HomeSchedule: the courses of the day NowData (yyyy-MM-dd), with their times. */
    private static JsonObject homeSchedule(JsonObject t, Req r) {
        String day = r.query.getOrDefault("NowData", LocalDate.now().toString());
        LocalDate date = LocalDate.parse(day.substring(0, 10));
        int week = weekOf(t, date);
        int weekday = date.getDayOfWeek().getValue();
        JsonArray classes = new JsonArray();
        for (JsonObject c : inOrder(t)) {
            if (num(c, "week", 0) != weekday || !weekList(c).contains(week)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("className", str(c, "className", ""));
            o.addProperty("remark", str(c, "remark", ""));
            o.addProperty("startClassSort", String.valueOf(num(c, "startClassSort", 0)));
            o.addProperty("endClassSort", String.valueOf(num(c, "endClassSort", 0)));
            copy(c, o, "classroom", "teacherName", "colorId");
            o.addProperty("startTime", periodTime(t, num(c, "startClassSort", 0), "startTime"));
            o.addProperty("endTime", periodTime(t, num(c, "endClassSort", 0), "endTime"));
            classes.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("classData", classes);
        o.addProperty("isHoliday", week < 1 || week > num(t, "weeksNum", 0));
        o.addProperty("nickname", str(r.user, "nickName", ""));
        o.addProperty("avatar", str(r.user, "headimgurl", ""));
        o.addProperty("themeId", String.valueOf(num(t, "themeId", 0)));
        return o;
    }

    static String periodTime(JsonObject t, int sort, String key) {
        for (JsonElement e : t.getAsJsonArray("timeData")) {
            if (num(e.getAsJsonObject(), "classSort", 0) == sort) return str(e.getAsJsonObject(), key, "");
        }
        return "";
    }
}
