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
 * Views and likes of a user's card (kind "buddyVisits") and encouragements (kind "buddyEncourages")
 * are kept with the user they went to; gifts sent (public kind "buddyGifts") are those of the
 * store's config "partnerGifts", paid from the sender's credit or diamonds. Reading a list's first page
 * marks its records read ("read"; the user's "momentsRead" for the partners' moments).
 */
final class Partners {
    private static final int PUBLIC = 0;
    /** BaseResp's status for a partnership that was ended: the detail screen closes on it. */
    private static final int PARTNER_DELETED = 30004;
    /** BaseResp's statuses for a gift that costs more credit, or more diamonds, than the user holds. */
    private static final int CREDIT_NOT_ENOUGH = 30007;
    private static final int DIAMOND_NOT_ENOUGH = 30008;

    private Partners() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/buddyPair/info", r -> card(r.user, r.host));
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
            unread(st.items(r.uid(), "buddyApplies"), true);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.items(r.uid(), "buddyApplies")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject b = buddy(st, st.user(num(a, "fromUserId", 0)), null, r.uid());
                b.addProperty("createdTime", lng(a, "createdTime", 0));
                out.add(b);
            }
            return out;
        });
        s.on("POST", "api/v2/buddyPair/confirm", r -> {
            // The application is named by its applicant's id, the row's id (a Buddy's id is its user's).
            JsonObject a = null;
            for (JsonElement e : st.items(r.uid(), "buddyApplies")) {
                if (num(e.getAsJsonObject(), "fromUserId", 0) == intParam(r, "id", 0)) a = e.getAsJsonObject();
            }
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
            if (p == null || partnerIn(p, r.uid()) == 0) throw new ApiError(PARTNER_DELETED, "搭子关系已解除");
            JsonObject o = new JsonObject();
            o.addProperty("days", days(p));
            o.addProperty("tacit", tacit(st, p));
            o.addProperty("isNoticeTodo", noticedToday(p, r.uid()));
            o.add("targetInfo", target(st, st.user(partnerIn(p, r.uid())), p, r.uid()));
            o.add("userInfo", target(st, r.user, p, partnerIn(p, r.uid())));
            JsonObject pk = new JsonObject();
            pk.addProperty("aUserRate", doneRate(st, r.uid(), LocalDate.now(), LocalDate.now()));
            pk.addProperty("bUserRate", doneRate(st, partnerIn(p, r.uid()), LocalDate.now(), LocalDate.now()));
            o.add("todoPK", pk);
            // The gifts the user received in the pair and hasn't opened (GiftGoods).
            JsonArray unopened = new JsonArray();
            for (JsonElement e : st.items(PUBLIC, "buddyGifts")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "toUserId", 0) != r.uid() || num(g, "isOpen", 0) != 0 || !str(g, "pairId", "").equals(str(p, "id", ""))) continue;
                JsonObject gift = new JsonObject();
                copy(g, gift, "id", "title", "icon", "effectUrl", "message", "tacit", "framesStart", "framesEnd");
                unopened.add(gift);
            }
            o.add("giftOpen", unopened);
            // The first time each partner opens the pair's detail it shows the new partnership's tips (viewType 1); each
            // partner's first detail of a later day shows the PK of the day before (viewType 2) if either had todos.
            int viewType = bool(p, "opened" + r.uid(), false) ? 0 : 1;
            JsonObject last = lastPk(st, p);
            String today = LocalDate.now().toString();
            if (viewType == 0 && num(last, "todos", 0) > 0 && !today.equals(str(p, "pkSeen" + r.uid(), ""))
                    && Todos.dayOf(lng(p, "createdTime", 0)).isBefore(LocalDate.now())) {
                viewType = 2;
                pk.addProperty("aUserRate", num(last, "rate" + r.uid(), 0));
                pk.addProperty("bUserRate", num(last, "rate" + partnerIn(p, r.uid()), 0));
                pk.addProperty("finishPrize", 0);
            }
            o.addProperty("viewType", viewType);
            p.addProperty("opened" + r.uid(), true);
            p.addProperty("pkSeen" + r.uid(), today);
            return o;
        });
        s.on("POST", "api/v2/buddyPair/noticeTodo", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.param("pairId"));
            if (p == null || partnerIn(p, r.uid()) == 0) throw new ApiError(ScheduleServer.NOT_FOUND, "搭子不存在");
            p.addProperty("notice" + r.uid(), LocalDate.now().toString());
            return null;
        });
        // Ending a partnership (named by its id): it is gone for both partners.
        s.on("DELETE", "api/v2/buddyPair", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.param("id"));
            if (p == null || partnerIn(p, r.uid()) == 0) throw new ApiError(ScheduleServer.NOT_FOUND, "搭子不存在");
            st.items(PUBLIC, "pairs").remove(p);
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
            // A moment posted for a done todo carries the todo's name as its title (the footer's tag).
            JsonObject todo = st.find(r.uid(), "todos", str(r.body, "id", ""));
            if (todo != null) m.addProperty("title", str(todo, "name", ""));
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
            // The partners' moments are seen up to the newest one once their first page is read.
            if (!"true".equals(r.query.get("isSelf")) && index == 1) {
                for (JsonObject m : list) r.user.addProperty("momentsRead", Math.max(num(r.user, "momentsRead", 0), num(m, "id", 0)));
            }
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, (index - 1) * size); i < list.size() && i < index * size; i++) {
                JsonObject m = list.get(i);
                JsonObject u = st.user(num(m, "userId", 0));
                JsonObject o = new JsonObject();
                copy(m, o, "id", "content", "medium", "userId", "title");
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
        // The pair with another user, named by that user's id (a moment's author).
        s.on("GET", "api/v2/buddyPair/getPair", r -> {
            JsonObject p = pair(st, r.uid(), intParam(r, "id", 0));
            if (p == null) throw new ApiError(ScheduleServer.NOT_FOUND, "Ta还不是你的搭子");
            return str(p, "id", "");
        });
        // The done record a moment is posted for (the post page's doneId, as todo/done answers): the user's own done todo's id, 0 for none.
        s.on("GET", "api/v2/buddyPair/todoMoment", r -> {
            JsonObject todo = st.find(r.uid(), "todos", r.param("id"));
            return todo != null && bool(todo, "isDone", false) ? num(todo, "id", 0) : 0;
        });
        // A user's card, seen by another user: the visit is counted on the card's owner.
        s.on("GET", "api/v2/buddyPair/visit/{id}", r -> {
            JsonObject u = st.user(Integer.parseInt(r.pathParams.get("id")));
            if (u == null) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
            if (num(u, "id", 0) != r.uid()) visit(st, num(u, "id", 0), r.uid(), 1);
            JsonObject o = buddy(st, u, null, r.uid());
            int praise = 0;
            for (JsonElement e : st.items(num(u, "id", 0), "buddyVisits")) if (num(e.getAsJsonObject(), "type", 0) == 2) praise++;
            o.addProperty("praise", praise);
            o.addProperty("isPraise", visitOf(st, num(u, "id", 0), r.uid(), 2) != null);
            int pairs = 0;
            for (JsonElement e : st.items(PUBLIC, "pairs")) if (partnerIn(e.getAsJsonObject(), num(u, "id", 0)) != 0) pairs++;
            o.addProperty("buddyNum", pairs);
            return o;
        });
        // A like of a user's card; the app names the user's id with its hidden key, read as "".
        s.on("POST", "api/v2/buddyPair/praise", r -> {
            int id = r.body.has("id") ? intParam(r, "id", 0) : intParam(r, "", 0);
            if (st.user(id) == null || id == r.uid()) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
            visit(st, id, r.uid(), 2);
            return null;
        });
        // Who viewed (type 1, with how often) or liked (type 2) the user's card, newest first.
        s.on("GET", "api/v2/buddyPair/visitOrPraise", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.items(r.uid(), "buddyVisits")) list.add(e.getAsJsonObject());
            list.sort(Comparator.comparingLong(v -> -lng(v, "createdTime", 0)));
            if (intParam(r, "pageIndex", 1) == 1) unread(st.items(r.uid(), "buddyVisits"), true);
            JsonArray out = new JsonArray();
            for (JsonObject v : page(list, r)) {
                JsonObject o = new JsonObject();
                copy(v, o, "createdTime", "num", "type", "userId");
                o.add("buddyInfo", buddy(st, st.user(num(v, "userId", 0)), null, r.uid()));
                out.add(o);
            }
            return out;
        });
        // An encouragement to a partner, once a day; the partner may answer it.
        s.on("POST", "api/v2/buddyPair/encourage", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.param("pairId"));
            int other = p == null ? 0 : partnerIn(p, r.uid());
            if (other == 0) throw new ApiError(ScheduleServer.NOT_FOUND, "搭子不存在");
            if (encouragedToday(st, other, r.uid())) throw new ApiError(ScheduleServer.BAD_REQUEST, "今天已经鼓励过Ta了");
            return encourage(st, other, r.uid(), p, 0);
        });
        s.on("GET", "api/v2/buddyPair/encourage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : st.items(r.uid(), "buddyEncourages")) list.add(e.getAsJsonObject());
            list.sort(Comparator.comparingLong(e -> -lng(e, "createdTime", 0)));
            if (intParam(r, "pageIndex", 1) == 1) unread(st.items(r.uid(), "buddyEncourages"), true);
            JsonArray out = new JsonArray();
            for (JsonObject e : page(list, r)) {
                JsonObject o = e.deepCopy();
                JsonObject u = st.user(num(e, "userId", 0));
                o.addProperty("Nickname", str(u, "nickName", ""));
                o.addProperty("userHeadimgurl", str(u, "headimgurl", ""));
                out.add(o);
            }
            return out;
        });
        // The answer to an encouragement (named by the app's hidden key, read as ""), told to its sender.
        s.on("POST", "api/v2/buddyPair/encourageAnswer", r -> {
            JsonObject e = st.find(r.uid(), "buddyEncourages", r.body.has("id") ? r.param("id") : r.param(""));
            if (e == null || num(e, "type", 0) != 0) throw new ApiError(ScheduleServer.NOT_FOUND, "鼓励不存在");
            if (num(e, "isAnswer", 0) == 1) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经回应过了");
            e.addProperty("isAnswer", 1);
            encourage(st, num(e, "userId", 0), r.uid(), st.find(PUBLIC, "pairs", str(e, "pairId", "")), 1);
            return null;
        });
        // The gifts to send: the store's config "partnerGifts", with the user's credit and diamonds.
        s.on("GET", "api/v2/buddyPair/gift", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("credit", num(r.user, "credit", 0));
            o.addProperty("diamond", num(r.user, "diamond", 0));
            o.add("giftList", gifts(st));
            return o;
        });
        s.on("POST", "api/v2/buddyPair/gift", r -> {
            JsonObject p = st.find(PUBLIC, "pairs", r.param("pairId"));
            int other = p == null ? 0 : partnerIn(p, r.uid());
            if (other == 0) throw new ApiError(ScheduleServer.NOT_FOUND, "搭子不存在");
            JsonObject gift = null;
            for (JsonElement e : gifts(st)) if (num(e.getAsJsonObject(), "id", 0) == intParam(r, "giftId", -1)) gift = e.getAsJsonObject();
            if (gift == null) throw new ApiError(ScheduleServer.NOT_FOUND, "礼物不存在");
            // A VIP gift is for VIP accounts, and no account is a VIP here.
            if (num(gift, "isVip", 0) == 1) throw new ApiError(ScheduleServer.BAD_REQUEST, "开通会员后才能赠送会员礼物");
            boolean coin = num(gift, "purchaseType", 0) == 0;
            String purse = coin ? "credit" : "diamond";
            if (num(r.user, purse, 0) < num(gift, purse, 0)) {
                throw new ApiError(coin ? CREDIT_NOT_ENOUGH : DIAMOND_NOT_ENOUGH, coin ? "学分不足" : "钻石不足");
            }
            r.user.addProperty(purse, num(r.user, purse, 0) - num(gift, purse, 0));
            JsonObject g = new JsonObject();
            g.addProperty("id", st.nextId());
            g.addProperty("giftId", num(gift, "id", 0));
            g.addProperty("pairId", str(p, "id", ""));
            g.addProperty("fromUserId", r.uid());
            g.addProperty("toUserId", other);
            g.addProperty("isOpen", 0);
            g.addProperty("createdTime", System.currentTimeMillis() / 1000);
            copy(gift, g, "title", "icon", "effectUrl", "message", "tacit", "framesStart", "framesEnd");
            st.items(PUBLIC, "buddyGifts").add(g);
            return null;
        });
        // The gifts the user sent (type 0) and received (type 1), newest first, after the one named lastId.
        s.on("GET", "api/v2/buddyPair/userGift", r -> {
            int lastId = intParam(r, "lastId", 0);
            JsonArray out = new JsonArray();
            JsonArray all = st.items(PUBLIC, "buddyGifts");
            for (int i = all.size() - 1; i >= 0 && out.size() < intParam(r, "pageSize", 20); i--) {
                JsonObject g = all.get(i).getAsJsonObject();
                boolean sent = num(g, "fromUserId", 0) == r.uid();
                if (!sent && num(g, "toUserId", 0) != r.uid() || lastId > 0 && num(g, "id", 0) >= lastId) continue;
                JsonObject o = new JsonObject();
                copy(g, o, "id", "createdTime", "icon", "effectUrl", "message", "tacit", "isOpen", "pairId", "framesStart", "framesEnd");
                JsonObject u = st.user(num(g, sent ? "toUserId" : "fromUserId", 0));
                o.addProperty("type", sent ? 0 : 1);
                o.addProperty("userId", num(u, "id", 0));
                o.addProperty("nickname", str(u, "nickName", ""));
                o.addProperty("userHeadimgurl", str(u, "headimgurl", ""));
                out.add(o);
            }
            return out;
        });
        // Opening a received gift (named by its id), or all those received in a pair; an opened one stays open.
        s.on("POST", "api/v2/buddyPair/giftOpen", r -> openGifts(st, r.uid(), "id", r.param("id")));
        s.on("POST", "api/v2/buddyPair/giftOpenPair", r -> openGifts(st, r.uid(), "pairId", r.param("pairId")));
        // The partner tab's unread counts (StudyPartnerUnRedResp): the partners' moments, encouragements,
        // applications and views or likes that the user's lists haven't shown yet, and the gifts not opened.
        s.on("GET", "api/v2/buddyPair/momentNews", r -> {
            int moments = 0;
            for (JsonElement e : st.items(PUBLIC, "pairs")) {
                int other = partnerIn(e.getAsJsonObject(), r.uid());
                if (other == 0) continue;
                for (JsonObject m : moments(st, other)) if (num(m, "id", 0) > num(r.user, "momentsRead", 0)) moments++;
            }
            int gifts = 0;
            for (JsonElement e : st.items(PUBLIC, "buddyGifts")) {
                if (num(e.getAsJsonObject(), "toUserId", 0) == r.uid() && num(e.getAsJsonObject(), "isOpen", 0) == 0) gifts++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("buddyMomentUnread", moments);
            o.addProperty("msgEncourageBuddy", unread(st.items(r.uid(), "buddyEncourages"), false));
            o.addProperty("msgNewBuddy", unread(st.items(r.uid(), "buddyApplies"), false));
            o.addProperty("giftNotOpen", gifts);
            o.addProperty("nsgViewBuddy", unread(st.items(r.uid(), "buddyVisits"), false));
            return o;
        });
        // The week's (startDay to endDay) todo rates and study time of the user and their partners,
        // and the user's own rate day by day.
        s.on("GET", "api/v2/buddyPair/statistics", r -> {
            LocalDate from = LocalDate.parse(r.param("startDay").substring(0, 10));
            LocalDate to = LocalDate.parse(r.param("endDay").substring(0, 10));
            List<Integer> users = new ArrayList<>(List.of(r.uid()));
            for (JsonElement e : st.items(PUBLIC, "pairs")) {
                if (partnerIn(e.getAsJsonObject(), r.uid()) != 0) users.add(partnerIn(e.getAsJsonObject(), r.uid()));
            }
            JsonArray todo = new JsonArray();
            JsonArray study = new JsonArray();
            for (int uid : users) {
                JsonObject u = st.user(uid);
                JsonObject t = new JsonObject();
                t.addProperty("userId", uid);
                t.addProperty("nickname", str(u, "nickName", ""));
                t.addProperty("userHeadimgurl", str(u, "headimgurl", ""));
                JsonObject time = t.deepCopy();
                t.addProperty("doneRate", doneRate(st, uid, from, to));
                todo.add(t);
                long secs = 0;
                for (JsonElement e : st.items(uid, "studies")) {
                    LocalDate day = LocalDate.parse(str(e.getAsJsonObject(), "start", "").substring(0, 10));
                    if (!day.isBefore(from) && !day.isAfter(to)) secs += lng(e.getAsJsonObject(), "seconds", 0);
                }
                time.addProperty("totalTimes", secs);
                study.add(time);
            }
            JsonArray days = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                o.addProperty("day", Integer.parseInt(d.toString().replace("-", "")));
                o.addProperty("doneRate", doneRate(st, r.uid(), d, d));
                days.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("buddyTodo", todo);
            o.add("selfStudy", study);
            o.add("userTodo", days);
            return o;
        });
    }

    private static JsonObject info(JsonObject user) {
        if (!user.has("buddyInfo")) user.add("buddyInfo", new JsonObject());
        return user.getAsJsonObject("buddyInfo");
    }

    private static String inviteCode(JsonObject user) {
        // 8 characters, as the app's search waits for.
        return "P" + String.format("%7s", Integer.toString(num(user, "id", 0), 36).toUpperCase()).replace(' ', '0');
    }

    /** PartnerRequireResp: the user's own card, with the invite link (on the host the app reached) that the invite page shares. */
    private static JsonObject card(JsonObject user, String host) {
        JsonObject o = info(user).deepCopy();
        o.addProperty("id", num(user, "id", 0));
        o.addProperty("inviteCode", inviteCode(user));
        o.addProperty("inviteUrl", "http://" + host + "/buddyPair/invite?code=" + inviteCode(user));
        return o;
    }

    /** The pair's honey: the tacit of the gifts sent in it. */
    private static int tacit(Store st, JsonObject pair) {
        int n = 0;
        for (JsonElement e : st.items(PUBLIC, "buddyGifts")) {
            if (str(e.getAsJsonObject(), "pairId", "").equals(str(pair, "id", ""))) n += num(e.getAsJsonObject(), "tacit", 0);
        }
        return n;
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

    /** A user's todos of the days from one day to another, done and all. */
    private static int[] todos(Store st, int uid, LocalDate from, LocalDate to) {
        int done = 0;
        int all = 0;
        for (JsonElement e : st.items(uid, "todos")) {
            JsonObject t = e.getAsJsonObject();
            LocalDate day = Todos.dayOf(lng(t, "startTime", lng(t, "createTime", 0)));
            if (day.isBefore(from) || day.isAfter(to)) continue;
            all++;
            if (bool(t, "isDone", false)) done++;
        }
        return new int[]{done, all};
    }

    private static int doneRate(Store st, int uid, LocalDate from, LocalDate to) {
        int[] t = todos(st, uid, from, to);
        return t[1] == 0 ? 0 : t[0] * 100 / t[1];
    }

    /** The PK of the day before today, kept with the pair from its first asking: each side's todo rate, their todos. */
    private static JsonObject lastPk(Store st, JsonObject pair) {
        LocalDate day = LocalDate.now().minusDays(1);
        if (pair.has("pk") && day.toString().equals(str(pair.getAsJsonObject("pk"), "day", ""))) return pair.getAsJsonObject("pk");
        JsonObject pk = new JsonObject();
        pk.addProperty("day", day.toString());
        int todos = 0;
        for (JsonElement u : pair.getAsJsonArray("users")) {
            pk.addProperty("rate" + u.getAsInt(), doneRate(st, u.getAsInt(), day, day));
            todos += todos(st, u.getAsInt(), day, day)[1];
        }
        pk.addProperty("todos", todos);
        pair.add("pk", pk);
        return pk;
    }

    /** The record of one user's view (type 1) or like (type 2) of another's card, or null. */
    private static JsonObject visitOf(Store st, int owner, int visitor, int type) {
        for (JsonElement e : st.items(owner, "buddyVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (num(v, "userId", 0) == visitor && num(v, "type", 0) == type) return v;
        }
        return null;
    }

    /** Counts a view or like, kept once per visitor with its latest time. */
    private static void visit(Store st, int owner, int visitor, int type) {
        JsonObject v = visitOf(st, owner, visitor, type);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("userId", visitor);
            v.addProperty("type", type);
            st.items(owner, "buddyVisits").add(v);
        }
        v.addProperty("num", num(v, "num", 0) + 1);
        v.addProperty("createdTime", System.currentTimeMillis() / 1000);
        v.addProperty("read", false);
    }

    /** How many of the user's records are unread; with read, they are all marked read. */
    private static int unread(JsonArray records, boolean read) {
        int n = 0;
        for (JsonElement e : records) {
            if (!bool(e.getAsJsonObject(), "read", false)) n++;
            if (read) e.getAsJsonObject().addProperty("read", true);
        }
        return n;
    }

    /** Opens the gifts the user received whose key has that value. */
    private static Object openGifts(Store st, int uid, String key, String value) {
        boolean found = false;
        for (JsonElement e : st.items(PUBLIC, "buddyGifts")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "toUserId", 0) != uid || !str(g, key, "").equals(value)) continue;
            g.addProperty("isOpen", 1);
            found = true;
        }
        if (!found) throw new ApiError(ScheduleServer.NOT_FOUND, "礼物不存在");
        return null;
    }

    /** PartnerEncourageResp kept with its receiver: an encouragement (type 0) or the answer to one (type 1). */
    private static int encourage(Store st, int to, int from, JsonObject pair, int type) {
        JsonObject e = new JsonObject();
        e.addProperty("id", st.nextId());
        e.addProperty("userId", from);
        e.addProperty("pairId", str(pair, "id", ""));
        e.addProperty("type", type);
        e.addProperty("isAnswer", 0);
        e.addProperty("createdTime", System.currentTimeMillis() / 1000);
        st.items(to, "buddyEncourages").add(e);
        return num(e, "id", 0);
    }

    private static boolean encouragedToday(Store st, int to, int from) {
        for (JsonElement e : st.items(to, "buddyEncourages")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "type", 0) == 0 && num(o, "userId", 0) == from
                    && Todos.dayOf(lng(o, "createdTime", 0)).equals(LocalDate.now())) return true;
        }
        return false;
    }

    private static JsonArray gifts(Store st) {
        JsonElement g = st.config().get("partnerGifts");
        return g != null && g.isJsonArray() ? g.getAsJsonArray() : new JsonArray();
    }

    /** One page (pageIndex from 1, pageSize) of a list. */
    private static List<JsonObject> page(List<JsonObject> list, Req r) {
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 20);
        return list.subList(Math.min(list.size(), Math.max(0, (index - 1) * size)), Math.min(list.size(), index * size));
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
            o.addProperty("tacit", tacit(st, pair));
        }
        o.addProperty("userId", num(u, "id", 0));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("headimgurl", str(u, "headimgurl", ""));
        o.addProperty("imId", Accounts.imId(u));
        o.addProperty("stage", num(u, "stage", 0));
        o.addProperty("selfStudySeconds", num(u, "selfStudySeconds", 0));
        o.addProperty("isSelfStudy", u.has("studying"));
        copy(info, o, "requireContent", "selfIntroduction", "labelsArr");
        int[] t = todos(st, num(u, "id", 0), LocalDate.now(), LocalDate.now());
        o.addProperty("taskDone", t[0]);
        o.addProperty("taskTotal", t[1]);
        o.addProperty("doneRate7Days", doneRate(st, num(u, "id", 0), LocalDate.now().minusDays(6), LocalDate.now()));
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
        o.addProperty("studyTime", Focus.todaySeconds(st, u));
        o.addProperty("isEncourage", encouragedToday(st, num(u, "id", 0), other));
        // Today's todos that the user shows to partners (buddyViewStatus 1).
        JsonArray list = new JsonArray();
        int done = 0;
        for (JsonElement e : Todos.todoList(st, num(u, "id", 0), LocalDate.now())) {
            if (num(e.getAsJsonObject(), "buddyViewStatus", 0) != 1) continue;
            list.add(e);
            if (bool(e.getAsJsonObject(), "isDone", false)) done++;
        }
        JsonObject todo = new JsonObject();
        todo.addProperty("todoDone", done);
        todo.addProperty("todoTotal", list.size());
        todo.add("todoList", list);
        o.add("todo", todo);
        return o;
    }
}
