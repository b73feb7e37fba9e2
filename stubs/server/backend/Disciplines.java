// Stand-in for the app's backend (see ScheduleServer): the self-discipline challenge.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The challenge is the store's config "discipline", a TaskPlan: {"taskUuid", "taskType", "challengeType",
 * "days", "banner", "homePicUrl", "ruleUrl", "calendarUrl", "taskUrl", "canRetroactive", "reward": [..]}
 * (none until someone adds it). It is joined, deposit paid, on its task page; a user who joined holds a
 * "discipline" record {taskUuid, taskState, paymentInfoStatus}, and found records where a returned
 * deposit goes.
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
            JsonObject mine = joined(r.user, str(plan, "taskUuid", ""));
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
            return o;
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

    private static JsonObject joined(JsonObject user, String taskUuid) {
        JsonObject d = user.has("discipline") ? user.getAsJsonObject("discipline") : null;
        return d != null && str(d, "taskUuid", "").equals(taskUuid) ? d : null;
    }
}
