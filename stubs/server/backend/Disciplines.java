// Stand-in for the app's backend (see ScheduleServer): the self-discipline challenge.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The challenge is the store's config "discipline", a TaskPlan: {"taskUuid", "taskType", "challengeType",
 * "days", "banner", "homePicUrl", "ruleUrl", "calendarUrl", "taskUrl", "canRetroactive", "reward": [..],
 * "duration" (seconds of study each day asks for), "description" (the day's task)} (none until someone
 * adds it). It is joined, deposit paid, on its task page; a user who joined holds a "discipline" record
 * {taskUuid, taskState, paymentInfoStatus, startTime (seconds, its first day; the day first served when
 * absent), id (the plan's id the app sends back)}, and found records where a returned deposit goes.
 */
final class Disciplines {
    private Disciplines() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/discipline/homeData", r -> {
            JsonElement c = st.config().get("discipline");
            if (c == null || !c.isJsonObject()) throw new ApiError(ScheduleServer.NOT_FOUND, "暂无自律挑战");
            JsonObject plan = c.getAsJsonObject().deepCopy();
            JsonObject mine = kept(st, r.user, plan);
            int count = 0;
            JsonArray avatars = new JsonArray();
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (joined(u, str(plan, "taskUuid", "")) == null) continue;
                count++;
                avatars.add(str(u, "headimgurl", ""));
            }
            plan.addProperty("JoinState", mine == null ? 0 : 1);
            plan.addProperty("taskState", num(mine, "taskState", 0));
            plan.addProperty("paymentInfoStatus", num(mine, "paymentInfoStatus", 0));
            plan.addProperty("joinedCount", count);
            plan.add("avatarList", avatars);
            JsonObject o = new JsonObject();
            o.add("taskPlan", plan);
            o.add("todayTask", JsonNull.INSTANCE);
            if (mine == null) return o;
            ScheduleServer.copy(mine, plan, "id", "startTime", "resignStartTime");
            long day = day(lng(mine, "startTime", 0)).until(LocalDate.now(), ChronoUnit.DAYS) + 1;
            plan.addProperty("endTime", lng(mine, "startTime", 0) + 86400L * num(plan, "days", 0));
            if (day < 1 || day > num(plan, "days", 0)) return o;
            JsonObject today = new JsonObject();
            today.addProperty("day", day);
            today.addProperty("duration", lng(plan, "duration", 0));
            today.addProperty("state", studied(st, r.user, LocalDate.now()) >= lng(plan, "duration", 0) ? 1 : 0);
            today.addProperty("description", str(plan, "description", ""));
            o.add("todayTask", today);
            return o;
        });
        // A finished plan's reward (ChallengeReward: type 1 credit, 2 diamonds, 3 the dress goods rewardId;
        // 4 a membership, which no account holds here, so it isn't granted), taken once.
        s.on("POST", "api/v2/discipline/getReward", r -> {
            JsonElement c = st.config().get("discipline");
            JsonObject plan = c == null || !c.isJsonObject() ? new JsonObject() : c.getAsJsonObject();
            JsonObject mine = kept(st, r.user, plan);
            if (mine == null || num(mine, "id", 0) != num(r.body, "id", -1)) throw new ApiError(ScheduleServer.NOT_FOUND, "没有参与这个挑战");
            if (num(mine, "taskState", 0) != 3) throw new ApiError(ScheduleServer.BAD_REQUEST, "挑战还没有完成");
            if (bool(mine, "rewarded", false)) throw new ApiError(ScheduleServer.BAD_REQUEST, "奖励已经领取过了");
            for (JsonElement e : plan.has("reward") ? plan.getAsJsonArray("reward") : new JsonArray()) {
                JsonObject w = e.getAsJsonObject();
                String purse = num(w, "type", 0) == 1 ? "credit" : num(w, "type", 0) == 2 ? "diamond" : null;
                if (purse != null) r.user.addProperty(purse, num(r.user, purse, 0) + num(w, "amount", 0));
                if (num(w, "type", 0) != 3) continue;
                if (!r.user.has("dressOwned")) r.user.add("dressOwned", new JsonArray());
                r.user.getAsJsonArray("dressOwned").add(num(w, "rewardId", 0));
            }
            mine.addProperty("rewarded", true);
            r.msg = "奖励已领取";
            return null;
        });
        // Where the challenge's returned deposit is paid: the user's Alipay account and real name.
        s.on("POST", "api/v2/discipline/found", r -> {
            JsonObject mine = joined(r.user, str(r.body, "challengeRecordUuid", ""));
            if (mine == null) throw new ApiError(ScheduleServer.NOT_FOUND, "没有参与这个挑战");
            ScheduleServer.copy(r.body, mine, "alipay_uid", "realname");
            mine.addProperty("paymentInfoStatus", 3);
            return null;
        });
    }

    /**
     * The user's record of the plan, its taskState kept by its days: 0 before its first day, 3 once each
     * of its days had the plan's duration of finished study, 4 once a past day had not (2 on the next day,
     * the make-up's day, where the plan's canRetroactive allows one), else 1; 3, 4 and 5 stay.
     */
    private static JsonObject kept(Store st, JsonObject user, JsonObject plan) {
        JsonObject mine = joined(user, str(plan, "taskUuid", ""));
        if (mine == null || num(mine, "taskState", 0) >= 3) return mine;
        if (!mine.has("id")) mine.addProperty("id", st.nextId());
        if (!mine.has("startTime")) mine.addProperty("startTime", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        LocalDate first = day(lng(mine, "startTime", 0));
        LocalDate today = LocalDate.now();
        int done = 0;
        LocalDate missed = null;
        for (LocalDate d = first; !d.isAfter(today) && d.isBefore(first.plusDays(num(plan, "days", 0))); d = d.plusDays(1)) {
            if (studied(st, user, d) >= lng(plan, "duration", 0)) done++;
            else if (missed == null && d.isBefore(today)) missed = d;
        }
        boolean repair = missed != null && missed.plusDays(1).equals(today) && bool(plan, "canRetroactive", false);
        if (repair) mine.addProperty("resignStartTime", today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        mine.addProperty("taskState", today.isBefore(first) ? 0 : done > 0 && done == num(plan, "days", 0) ? 3 : repair ? 2 : missed != null ? 4 : 1);
        return mine;
    }

    /** Seconds of the user's finished studies on that day. */
    private static long studied(Store st, JsonObject user, LocalDate day) {
        long secs = 0;
        for (JsonElement e : st.items(num(user, "id", 0), "studies")) {
            if (str(e.getAsJsonObject(), "start", "").startsWith(day.toString())) secs += lng(e.getAsJsonObject(), "seconds", 0);
        }
        return secs;
    }

    private static LocalDate day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject joined(JsonObject user, String taskUuid) {
        JsonObject d = user.has("discipline") ? user.getAsJsonObject("discipline") : null;
        return d != null && str(d, "taskUuid", "").equals(taskUuid) ? d : null;
    }
}
