// Stand-in for the app's backend (see ScheduleServer): the check-in park (habit check-ins).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * A user's check-in items (kind "signIns", AddNewSignInReq) with the days they were done
 * ("records"). frequencyType 0 means the weekdays in frequencyWeek (0 = Sunday); any other type
 * means count times a week, on any day. An item runs from startTime to endTime (yyyy-MM-dd).
 */
final class SignIns {
    private static final String KIND = "signIns";
    private static final String[] FIELDS = {"count", "endTime", "warnTime", "frequencyCount", "frequencyType",
            "frequencyWeek", "icon", "isOfficial", "isWarn", "name", "startTime", "iconName"};

    private SignIns() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/v2/clock2/add", r -> {
            if (str(r.body, "name", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入打卡名称");
            JsonObject item = new JsonObject();
            item.addProperty("id", st.nextId());
            copy(r.body, item, FIELDS);
            if (!item.has("startTime")) item.addProperty("startTime", LocalDate.now().toString());
            item.add("records", new JsonArray());
            st.items(r.uid(), KIND).add(item);
            return itemJson(item);
        });
        s.on("POST", "api/v2/clock2/edit", r -> {
            copy(r.body, item(st, r, str(r.body, "id", null)), FIELDS);
            return null;
        });
        s.on("DELETE", "api/v2/clock2", r -> {
            // The app's hidden key for the item's id is read as "".
            String id = r.body.has("id") ? str(r.body, "id", null) : str(r.body, "", null);
            st.remove(r.uid(), KIND, str(item(st, r, id), "id", ""));
            return null;
        });
        s.on("GET", "api/v2/clock2/getCategoryById", r -> itemJson(item(st, r, need(r, "id"))));
        s.on("GET", "api/v2/clock2/getCategory", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.items(r.uid(), KIND)) out.add(itemJson(e.getAsJsonObject()));
            return out;
        });
        s.on("GET", "api/v2/clock2/getCategoryList", r -> {
            JsonArray doing = new JsonArray();
            JsonArray finished = new JsonArray();
            for (JsonElement e : st.items(r.uid(), KIND)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject o = itemJson(item);
                o.addProperty("cumCount", item.getAsJsonArray("records").size());
                o.addProperty("expectCount", num(item, "count", 0));
                (ended(item, LocalDate.now()) ? finished : doing).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("inProcess", doing);
            o.add("finish", finished);
            o.addProperty("addVipRequire", false);
            return o;
        });
        s.on("GET", "api/v2/clock2/getRecord", r -> {
            LocalDate day = LocalDate.parse(need(r, "day").substring(0, 10));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.items(r.uid(), KIND)) {
                JsonObject item = e.getAsJsonObject();
                if (!due(item, day)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(item, "id", 0));
                o.addProperty("userClockId", num(item, "id", 0));
                o.addProperty("clockDate", day.toString());
                copy(item, o, "name", "icon", "isOfficial", "count");
                // No item here takes part in a campaign (the park offers a joined one's deletion only).
                o.addProperty("campaignStatus", 0);
                o.addProperty("cumCount", item.getAsJsonArray("records").size());
                o.addProperty("completeCount", weekDone(item, day));
                String at = recordOn(item, day);
                // 3 is both a day still to come and a past day missed, which may be made up (补卡).
                o.addProperty("state", at != null ? 1 : day.equals(LocalDate.now()) ? 0 : 3);
                JsonObject extra = new JsonObject();
                extra.addProperty("start", str(item, "startTime", ""));
                if (at != null) extra.addProperty("clockTime", at);
                o.add("extra", extra);
                out.add(o);
            }
            return out;
        });
        // A check-in, also the make-up of a missed day (passCode).
        s.on("POST", "api/v2/clock2", r -> {
            JsonObject item = item(st, r, str(r.body, "clockId", null));
            LocalDate day = LocalDate.parse(str(r.body, "day", LocalDate.now().toString()).substring(0, 10));
            if (day.isAfter(LocalDate.now())) throw new ApiError(ScheduleServer.BAD_REQUEST, "还没到打卡时间哦");
            if (!due(item, day)) throw new ApiError(ScheduleServer.BAD_REQUEST, "今天不需要打卡哦");
            if (recordOn(item, day) != null) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经打过卡了");
            String at = ScheduleServer.dateTime(System.currentTimeMillis());
            JsonObject rec = new JsonObject();
            rec.addProperty("day", day.toString());
            rec.addProperty("at", at);
            item.getAsJsonArray("records").add(rec);
            int cum = item.getAsJsonArray("records").size();
            JsonObject o = new JsonObject();
            o.addProperty("clockTime", at);
            o.addProperty("clockTimeFormat", at.substring(11, 16));
            o.addProperty("clockMsg", "打卡成功");
            o.addProperty("clockProgressMsg", "已累计打卡" + cum + "天");
            o.addProperty("cumCount", cum);
            o.addProperty("completeCount", weekDone(item, day));
            o.addProperty("rank", rankOn(st, day));
            o.addProperty("state", 1);
            return o;
        });
        // The statistics of the user's items (SignStatisticResp): t 0 the items checked in on startTime,
        // with the time; t 1 each item's days from startTime to endTime (Detail state 1 done, 3 still
        // to come, 4 missed; a day the item isn't due is left out) and whether it met its target;
        // t 2 how many check-ins each day of that range had.
        s.on("GET", "api/v2/clock2/getStatistic", r -> {
            LocalDate from = LocalDate.parse(need(r, "startTime").substring(0, 10));
            String end = r.param("endTime");
            LocalDate to = end == null || end.isEmpty() ? from : LocalDate.parse(end.substring(0, 10));
            int t = ScheduleServer.intParam(r, "t", 0);
            JsonArray out = new JsonArray();
            if (t == 2) {
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    int n = 0;
                    for (JsonElement e : st.items(r.uid(), KIND)) if (recordOn(e.getAsJsonObject(), d) != null) n++;
                    JsonObject o = new JsonObject();
                    o.addProperty("dateFormat", d.getMonthValue() + "." + d.getDayOfMonth());
                    o.addProperty("count", n);
                    out.add(o);
                }
                return out;
            }
            for (JsonElement e : st.items(r.uid(), KIND)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                copy(item, o, "name", "icon");
                if (t == 0) {
                    String at = recordOn(item, from);
                    if (at == null) continue;
                    o.addProperty("time", at.length() >= 16 ? at.substring(11, 16) : at);
                    out.add(o);
                    continue;
                }
                JsonArray detail = new JsonArray();
                int done = 0;
                int due = 0;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    if (!due(item, d)) continue;
                    due++;
                    boolean checked = recordOn(item, d) != null;
                    if (checked) done++;
                    JsonObject day = new JsonObject();
                    day.addProperty("state", checked ? 1 : d.isAfter(LocalDate.now()) ? 3 : 4);
                    day.addProperty("weekday", d.getDayOfWeek().getValue() % 7);
                    detail.add(day);
                }
                if (due == 0) continue;
                o.add("Detail", detail);
                o.addProperty("full", num(item, "frequencyType", 0) == 0 ? done == due : done >= num(item, "count", 7));
                out.add(o);
            }
            return out;
        });
        // The share card: the days the user checked in on, today's items, and the picture and text
        // of the store's config "signShare" ({"picture", "text"}).
        s.on("GET", "api/v2/clock2/getShare", r -> {
            java.util.Set<String> days = new java.util.HashSet<>();
            JsonArray records = new JsonArray();
            for (JsonElement e : st.items(r.uid(), KIND)) {
                JsonObject item = e.getAsJsonObject();
                for (JsonElement rec : item.getAsJsonArray("records")) days.add(str(rec.getAsJsonObject(), "day", ""));
                if (!due(item, LocalDate.now())) continue;
                JsonObject o = new JsonObject();
                copy(item, o, "id", "name", "icon", "isOfficial", "count");
                o.addProperty("userClockId", num(item, "id", 0));
                o.addProperty("cumCount", item.getAsJsonArray("records").size());
                o.addProperty("completeCount", weekDone(item, LocalDate.now()));
                records.add(o);
            }
            JsonObject share = st.config().has("signShare") ? st.config().getAsJsonObject("signShare") : new JsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("cumCount", days.size());
            o.addProperty("date", LocalDate.now().toString());
            o.addProperty("picture", str(share, "picture", ""));
            o.addProperty("text", str(share, "text", ""));
            o.add("records", records);
            return o;
        });
        // The official items to pick from: what the store's config holds.
        s.on("GET", "api/v2/clock2/getCategoryConfig", r ->
                st.config().has("signCategories") ? st.config().get("signCategories") : new JsonArray());
    }

    private static String need(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: " + name);
        return v;
    }

    private static JsonObject item(Store st, Req r, String id) {
        JsonObject item = id == null ? null : st.find(r.uid(), KIND, id);
        if (item == null) throw new ApiError(ScheduleServer.NOT_FOUND, "打卡项目不存在");
        return item;
    }

    private static JsonObject itemJson(JsonObject item) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(item, "id", 0));
        copy(item, o, FIELDS);
        o.addProperty("weekCompleteCount", weekDone(item, LocalDate.now()));
        return o;
    }

    private static boolean ended(JsonObject item, LocalDate day) {
        String end = str(item, "endTime", "");
        return !end.isEmpty() && day.isAfter(LocalDate.parse(end.substring(0, 10)));
    }

    static boolean due(JsonObject item, LocalDate day) {
        String start = str(item, "startTime", "");
        if (!start.isEmpty() && day.isBefore(LocalDate.parse(start.substring(0, 10)))) return false;
        if (ended(item, day)) return false;
        if (num(item, "frequencyType", 0) == 0) {
            JsonElement week = item.get("frequencyWeek");
            if (week == null || !week.isJsonArray()) return true;
            for (JsonElement w : week.getAsJsonArray()) if (w.getAsInt() == day.getDayOfWeek().getValue() % 7) return true;
            return false;
        }
        return recordOn(item, day) != null || weekDone(item, day) < num(item, "count", 7);
    }

    private static String recordOn(JsonObject item, LocalDate day) {
        for (JsonElement e : item.getAsJsonArray("records")) {
            if (str(e.getAsJsonObject(), "day", "").equals(day.toString())) return str(e.getAsJsonObject(), "at", "");
        }
        return null;
    }

    /** The check-ins of the week (Monday first) that holds day. */
    private static int weekDone(JsonObject item, LocalDate day) {
        LocalDate monday = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        int n = 0;
        for (JsonElement e : item.getAsJsonArray("records")) {
            LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "day", ""));
            if (!d.isBefore(monday) && d.isBefore(monday.plusWeeks(1))) n++;
        }
        return n;
    }

    /** The place of this check-in among everyone's check-ins of that day. */
    private static int rankOn(Store st, LocalDate day) {
        int n = 0;
        for (String uid : st.users().keySet()) {
            for (JsonElement e : st.items(Integer.parseInt(uid), KIND)) {
                if (recordOn(e.getAsJsonObject(), day) != null) n++;
            }
        }
        return n;
    }
}
