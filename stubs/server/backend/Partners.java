// Stand-in for the app's backend (see ScheduleServer): study partners ("buddies").
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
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
 * A user's partner card ("buddyInfo": wish, self-introduction, whether it is on the square) has
 * the user's id; its invite code is made from that id. Applying leaves an application with the
 * other user ("buddyApplies"); confirming it pairs both (public kind "pairs", whose id is the
 * relation id). Moments are the todos a user posts (kind "buddyMoments"), seen by their partners.
 */
final class Partners {
    private static final int PUBLIC = 0;

    private Partners() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/buddyPair/info", r -> card(r.user));
        s.on("PUT", "api/v2/buddyPair/info", r -> {
            JsonObject info = info(r.user);
            copy(r.body, info, "isRelease", "publicStatus", "requireContent", "labelsArr", "selfIntroduction");
            return null;
        });
        ScheduleServer.Handler square = r -> {
            JsonArray list = new JsonArray();
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (num(u, "id", 0) == r.uid() || !bool(info(u), "isRelease", false) || pair(st, r.uid(), num(u, "id", 0)) != null) continue;
                list.add(buddy(st, u, null, r.uid()));
            }
            JsonObject o = new JsonObject();
            o.add("buddyList", list);
            o.addProperty("freshStatus", true);
            o.addProperty("freshType", 0);
            o.addProperty("freshPrise", 0);
            return o;
        };
        s.on("GET", "api/v2/buddyPair/square", square);
        s.on("GET", "api/v2/buddyPair/squareRefresh", square);
        s.on("GET", "api/v2/buddyPair/search", r -> {
            JsonArray out = new JsonArray();
            String code = r.query.getOrDefault("inviteCode", "").trim();
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (inviteCode(u).equalsIgnoreCase(code) && num(u, "id", 0) != r.uid()) out.add(buddy(st, u, null, r.uid()));
            }
            return out;
        });
        s.on("POST", "api/v2/buddyPair/apply", r -> {
            JsonObject target = st.user(intParam(r, "id", 0));
            if (target == null || num(target, "id", 0) == r.uid()) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
            if (pair(st, r.uid(), num(target, "id", 0)) != null) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经是搭子了");
            JsonArray applies = st.items(num(target, "id", 0), "buddyApplies");
            for (JsonElement e : applies) {
                if (num(e.getAsJsonObject(), "fromUserId", 0) == r.uid()) return null;
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", st.nextId());
            a.addProperty("fromUserId", r.uid());
            a.addProperty("createdTime", System.currentTimeMillis() / 1000);
            applies.add(a);
            return null;
        });
        s.on("GET", "api/v2/buddyPair/apply", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.items(r.uid(), "buddyApplies")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject b = buddy(st, st.user(num(a, "fromUserId", 0)), null, r.uid());
                b.addProperty("id", num(a, "id", 0));
                b.addProperty("createdTime", lng(a, "createdTime", 0));
                out.add(b);
            }
            return out;
        });
        s.on("POST", "api/v2/buddyPair/confirm", r -> {
            JsonObject a = st.find(r.uid(), "buddyApplies", r.param("id"));
            if (a == null) throw new ApiError(ScheduleServer.NOT_FOUND, "申请不存在");
            st.items(r.uid(), "buddyApplies").remove(a);
            int other = num(a, "fromUserId", 0);
            JsonObject p = pair(st, r.uid(), other);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("id", st.nextId());
                JsonArray users = new JsonArray();
                users.add(other);
                users.add(r.uid());
                p.add("users", users);
                p.addProperty("createdTime", System.currentTimeMillis() / 1000);
                st.items(PUBLIC, "pairs").add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("imid", String.valueOf(other));
            o.addProperty("pairId", str(p, "id", ""));
            return o;
        });
        s.on("GET", "api/v2/buddyPair", r -> {
            JsonArray list = new JsonArray();
            JsonObject last = null;
            for (JsonElement e : st.items(PUBLIC, "pairs")) {
                JsonObject p = e.getAsJsonObject();
                int other = partnerIn(p, r.uid());
                if (other == 0) continue;
                list.add(buddy(st, st.user(other), p, r.uid()));
                for (JsonObject m : moments(st, other)) {
                    if (last == null || lng(m, "createdTime", 0) > lng(last, "createdTime", 0)) last = m;
                }
            }
            JsonObject o = new JsonObject();
            o.add("buddyList", list);
            if (last != null) {
                JsonObject m = new JsonObject();
                m.addProperty("content", str(last, "content", ""));
                m.addProperty("lastTime", lng(last, "createdTime", 0));
                m.addProperty("userId", str(last, "userId", ""));
                m.addProperty("nickname", str(st.user(num(last, "userId", 0)), "nickName", ""));
                o.add("buddyMomentLast", m);
            }
            JsonObject me = buddy(st, r.user, null, r.uid());
            me.addProperty("buddyNum", list.size());
            o.add("userBuddyInfo", me);
            return o;
        });
        s.on("GET", "api/v2/buddyPair/pairInfo/{id}", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.pathParams.get("id"));
            if (p == null || partnerIn(p, r.uid()) == 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "搭子关系已解除");
            JsonObject o = new JsonObject();
            o.addProperty("days", days(p));
            o.addProperty("tacit", 0);
            o.addProperty("isNoticeTodo", noticedToday(p, r.uid()));
            o.add("targetInfo", target(st, st.user(partnerIn(p, r.uid())), p, r.uid()));
            o.add("userInfo", target(st, r.user, p, partnerIn(p, r.uid())));
            JsonObject pk = new JsonObject();
            pk.addProperty("aUserRate", doneRate(st, r.uid()));
            pk.addProperty("bUserRate", doneRate(st, partnerIn(p, r.uid())));
            o.add("todoPK", pk);
            o.addProperty("viewType", 0);
            return o;
        });
        s.on("POST", "api/v2/buddyPair/noticeTodo", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.param("pairId"));
            if (p == null || partnerIn(p, r.uid()) == 0) throw new ApiError(ScheduleServer.NOT_FOUND, "搭子不存在");
            p.addProperty("notice" + r.uid(), LocalDate.now().toString());
            return null;
        });
        s.on("POST", "api/v2/buddyPair/moment", r -> {
            if (str(r.body, "content", "").trim().isEmpty() && !r.body.has("medium")) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "内容不能为空");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", st.nextId());
            m.addProperty("userId", r.uid());
            m.addProperty("todoId", num(r.body, "id", 0));
            m.addProperty("createdTime", System.currentTimeMillis() / 1000);
            copy(r.body, m, "content", "medium", "type");
            st.items(r.uid(), "buddyMoments").add(m);
            return null;
        });
        s.on("GET", "api/v2/buddyPair/moment", r -> {
            List<JsonObject> list = new ArrayList<>();
            if ("true".equals(r.query.get("isSelf"))) {
                list.addAll(moments(st, r.uid()));
            } else {
                for (JsonElement e : st.items(PUBLIC, "pairs")) {
                    int other = partnerIn(e.getAsJsonObject(), r.uid());
                    if (other != 0) list.addAll(moments(st, other));
                }
            }
            list.sort(Comparator.comparingLong(m -> -lng(m, "createdTime", 0)));
            int index = intParam(r, "pageIndex", 1);
            int size = intParam(r, "pageSize", 20);
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, (index - 1) * size); i < list.size() && i < index * size; i++) {
                JsonObject m = list.get(i);
                JsonObject u = st.user(num(m, "userId", 0));
                JsonObject o = new JsonObject();
                copy(m, o, "id", "content", "medium", "userId");
                o.addProperty("createAt", ScheduleServer.dateTime(lng(m, "createdTime", 0) * 1000));
                o.addProperty("nickname", str(u, "nickName", ""));
                o.addProperty("avatar", str(u, "headimgurl", ""));
                o.addProperty("praise", 0);
                o.addProperty("comment", 0);
                out.add(o);
            }
            return out;
        });
        s.on("DELETE", "api/v2/buddyPair/moment", r -> {
            if (!st.remove(r.uid(), "buddyMoments", r.param("id"))) throw new ApiError(ScheduleServer.NOT_FOUND, "动态不存在");
            return null;
        });
    }

    private static JsonObject info(JsonObject user) {
        if (!user.has("buddyInfo")) user.add("buddyInfo", new JsonObject());
        return user.getAsJsonObject("buddyInfo");
    }

    private static String inviteCode(JsonObject user) {
        return "P" + Integer.toString(num(user, "id", 0), 36).toUpperCase();
    }

    /** PartnerRequireResp: the user's own card. */
    private static JsonObject card(JsonObject user) {
        JsonObject o = info(user).deepCopy();
        o.addProperty("id", num(user, "id", 0));
        o.addProperty("inviteCode", inviteCode(user));
        return o;
    }

    private static int partnerIn(JsonObject pair, int uid) {
        JsonArray users = pair.getAsJsonArray("users");
        if (users.get(0).getAsInt() == uid) return users.get(1).getAsInt();
        if (users.get(1).getAsInt() == uid) return users.get(0).getAsInt();
        return 0;
    }

    private static JsonObject pair(Store st, int a, int b) {
        for (JsonElement e : st.items(PUBLIC, "pairs")) {
            if (partnerIn(e.getAsJsonObject(), a) == b) return e.getAsJsonObject();
        }
        return null;
    }

    private static int days(JsonObject pair) {
        return (int) ((System.currentTimeMillis() / 1000 - lng(pair, "createdTime", 0)) / 86400) + 1;
    }

    private static boolean noticedToday(JsonObject pair, int uid) {
        return LocalDate.now().toString().equals(str(pair, "notice" + uid, ""));
    }

    private static List<JsonObject> moments(Store st, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.items(uid, "buddyMoments")) list.add(e.getAsJsonObject());
        return list;
    }

    /** Today's todos of a user, done and all. */
    private static int[] todayTodos(Store st, int uid) {
        int done = 0;
        int all = 0;
        for (JsonElement e : st.items(uid, "todos")) {
            JsonObject t = e.getAsJsonObject();
            if (!Todos.dayOf(lng(t, "startTime", lng(t, "createTime", 0))).equals(LocalDate.now())) continue;
            all++;
            if (bool(t, "isDone", false)) done++;
        }
        return new int[]{done, all};
    }

    private static int doneRate(Store st, int uid) {
        int[] t = todayTodos(st, uid);
        return t[1] == 0 ? 0 : t[0] * 100 / t[1];
    }

    /** Buddy: a user as a partner (with the pair, if any) or as a card on the square. */
    private static JsonObject buddy(Store st, JsonObject u, JsonObject pair, int viewer) {
        JsonObject o = new JsonObject();
        JsonObject info = info(u);
        o.addProperty("id", pair != null ? num(pair, "id", 0) : num(u, "id", 0));
        if (pair != null) {
            o.addProperty("pairId", str(pair, "id", ""));
            o.addProperty("days", days(pair));
            o.addProperty("createdTime", lng(pair, "createdTime", 0));
            o.addProperty("noticed", noticedToday(pair, viewer));
        }
        o.addProperty("userId", num(u, "id", 0));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("headimgurl", str(u, "headimgurl", ""));
        o.addProperty("imId", Accounts.imId(u));
        o.addProperty("stage", num(u, "stage", 0));
        o.addProperty("selfStudySeconds", num(u, "selfStudySeconds", 0));
        o.addProperty("isSelfStudy", u.has("studying"));
        copy(info, o, "requireContent", "selfIntroduction", "labelsArr");
        int[] t = todayTodos(st, num(u, "id", 0));
        o.addProperty("taskDone", t[0]);
        o.addProperty("taskTotal", t[1]);
        o.addProperty("doneRate7Days", doneRate(st, num(u, "id", 0)));
        return o;
    }

    /** TargetInfo: one side of a pair. */
    private static JsonObject target(Store st, JsonObject u, JsonObject pair, int other) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(u, "id", 0));
        o.addProperty("imId", Accounts.imId(u));
        o.addProperty("avatar", str(u, "headimgurl", ""));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("isStudy", u.has("studying"));
        o.addProperty("isNotice", noticedToday(pair, other));
        o.addProperty("studyTime", num(u, "selfStudySeconds", 0));
        return o;
    }
}
