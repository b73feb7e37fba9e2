// Stand-in for the app's backend (see ScheduleServer): check-in groups.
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
 * Groups are everyone's (user 0, kind "groups"). Each member joins with one of their own check-in
 * items ("members": userId, itemId, joined); a member counts as done today when that item was
 * checked in today. The log holds the members' messages, joins, leaves and reminders; check-ins
 * are read from the items themselves. The creator may remove members, change or dissolve it.
 * A group is made with one of the person-count tiers of config "groupConfig", paid from the creator's
 * stored credit or diamonds, and takes members up to the tier's maxNumber.
 */
final class Groups {
    private static final int PUBLIC = 0;
    private static final String KIND = "groups";
    /** BaseResp's statuses: a full group; a tier's price above the user's credit, or diamonds. */
    private static final int GROUP_FULL = 60010;
    private static final int CREDIT_NOT_ENOUGH = 30007;
    private static final int DIAMOND_NOT_ENOUGH = 30008;

    private Groups() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/v2/clockGroup", r -> {
            if (str(r.body, "name", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请输入小组名称");
            JsonObject item = ownItem(st, r, num(r.body, "clockUserCategoryId", 0));
            JsonObject tier = tier(st, num(r.body, "configId", 0));
            // No account here is a VIP.
            if (bool(tier, "isVip", false)) throw new ApiError(ScheduleServer.BAD_REQUEST, "该人数仅限会员");
            JsonObject g = new JsonObject();
            int id = st.nextId();
            g.addProperty("id", id);
            g.addProperty("code", Integer.toString(id, 36).toUpperCase());
            g.addProperty("userId", r.uid());
            g.addProperty("createdTime", System.currentTimeMillis() / 1000);
            g.addProperty("clockName", str(item, "name", ""));
            g.addProperty("clockIcon", str(item, "icon", ""));
            copy(r.body, g, "categoryId", "icon", "name", "password", "bandSpecialRoomId");
            g.addProperty("maxNumber", num(tier, "maxNumber", 0));
            g.add("members", new JsonArray());
            g.add("logs", new JsonArray());
            join(st, g, r.user, item);
            // payType 1 pays the tier's credit, 2 its diamonds, from the user's stored purse.
            boolean diamonds = num(r.body, "payType", 1) == 2;
            String purse = diamonds ? "diamond" : "credit";
            if (num(r.user, purse, 0) < num(tier, purse, 0)) {
                throw new ApiError(diamonds ? DIAMOND_NOT_ENOUGH : CREDIT_NOT_ENOUGH, diamonds ? "钻石不足" : "学分不足");
            }
            r.user.addProperty(purse, num(r.user, purse, 0) - num(tier, purse, 0));
            st.items(PUBLIC, KIND).add(g);
            JsonObject o = new JsonObject();
            o.addProperty("groupId", id);
            o.addProperty("credit", num(r.user, "credit", 0));
            o.addProperty("diamond", num(r.user, "diamond", 0));
            return o;
        });
        s.on("GET", "api/v2/clockGroup", r -> {
            String text = r.query.getOrDefault("searchText", "");
            int category = intParam(r, "categoryId", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : st.items(PUBLIC, KIND)) {
                JsonObject g = e.getAsJsonObject();
                if (!text.isEmpty() && !str(g, "name", "").contains(text) && !str(g, "code", "").equalsIgnoreCase(text)) continue;
                if (category != 0 && num(g, "categoryId", 0) != category) continue;
                hits.add(g);
            }
            return page(st, r, hits);
        });
        s.on("GET", "api/v2/clockGroup/hot", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : st.items(PUBLIC, KIND)) all.add(e.getAsJsonObject());
            all.sort(Comparator.comparingInt(g -> -g.getAsJsonArray("members").size()));
            return page(st, r, all.subList(0, Math.min(10, all.size())));
        });
        s.on("GET", "api/v2/clockGroup/mine", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.items(PUBLIC, KIND)) {
                if (member(e.getAsJsonObject(), r.uid()) != null) mine.add(e.getAsJsonObject());
            }
            JsonObject o = new JsonObject();
            o.add("list", page(st, r, mine));
            o.addProperty("lastCampaignTime", lng(st.config(), "groupCampaignTime", 0));
            return o;
        });
        s.on("GET", "api/v2/clockGroup/category", r -> categories(st));
        s.on("GET", "api/v2/clockGroup/createInfo", r -> {
            JsonObject o = new JsonObject();
            o.add("categoryList", categories(st));
            o.add("config", tiers(st));
            o.addProperty("credit", num(r.user, "credit", 0));
            o.addProperty("diamond", num(r.user, "diamond", 0));
            return o;
        });
        s.on("GET", "api/v2/clockGroup/usefulCategory", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.items(r.uid(), "signIns")) {
                JsonObject item = e.getAsJsonObject();
                if (groupOfItem(st, r.uid(), num(item, "id", 0)) != null) continue;
                JsonObject o = new JsonObject();
                copy(item, o, "id", "name", "icon", "frequencyType");
                o.addProperty("cumCount", item.getAsJsonArray("records").size());
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("isFull", false);
            return o;
        });
        // The groups the user leads that no exclusive room is linked to yet; and linking one to the
        // user's own room.
        s.on("GET", "api/v2/clockGroup/bandGroup", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.items(PUBLIC, KIND)) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "userId", 0) != r.uid() || num(g, "bandSpecialRoomId", 0) != 0) continue;
                JsonObject o = new JsonObject();
                copy(g, o, "id", "code", "icon", "name", "maxNumber");
                o.addProperty("userNumber", g.getAsJsonArray("members").size());
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("addStatus", true);
            return o;
        });
        s.on("POST", "api/v2/clockGroup/bandGroup", r -> {
            JsonObject g = st.find(PUBLIC, KIND, r.param("groupId"));
            if (g == null || num(g, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "请选择一个自己创建的小组");
            JsonObject room = st.find(PUBLIC, "specials", r.param("roomId"));
            if (room == null || num(room, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "只能关联自己的专属教室");
            g.addProperty("bandSpecialRoomId", num(room, "id", 0));
            return null;
        });
        s.on("GET", "api/v2/clockGroup/{groupId}", r -> detail(st, group(st, r), r.uid()));
        s.on("POST", "api/v2/clockGroup/{groupId}", r -> {
            JsonObject g = group(st, r);
            if (member(g, r.uid()) != null) throw new ApiError(ScheduleServer.BAD_REQUEST, "已经在小组里了");
            if (g.getAsJsonArray("members").size() >= num(g, "maxNumber", Integer.MAX_VALUE)) throw new ApiError(GROUP_FULL, "小组已满员");
            String password = str(g, "password", "");
            if (!password.isEmpty() && !password.equals(str(r.body, "password", ""))) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "口令不正确");
            }
            join(st, g, r.user, ownItem(st, r, num(r.body, "clockUserCategoryId", 0)));
            JsonObject o = new JsonObject();
            copy(g, o, "id", "name", "icon");
            JsonArray avatars = new JsonArray();
            for (JsonElement m : g.getAsJsonArray("members")) {
                avatars.add(str(st.user(num(m.getAsJsonObject(), "userId", 0)), "headimgurl", ""));
            }
            o.add("avatars", avatars);
            return o;
        });
        s.on("PUT", "api/v2/clockGroup/{groupId}", r -> {
            JsonObject g = owned(st, r);
            copy(r.body, g, "warnOpenStatus", "clockStatus", "name", "icon");
            return true;
        });
        s.on("DELETE", "api/v2/clockGroup/{groupId}", r -> {
            st.items(PUBLIC, KIND).remove(owned(st, r));
            return true;
        });
        s.on("PUT", "api/v2/clockGroup/textStatus/{groupId}", r -> {
            owned(st, r).addProperty("textStatus", bool(r.body, "textStatus", true));
            return true;
        });
        s.on("PUT", "api/v2/clockGroup/{password}/{groupId}", r -> {
            JsonObject g = owned(st, r);
            // The path names the field that the body sets: "password" or "name".
            String field = r.pathParams.get("password");
            if (!field.equals("password") && !field.equals("name")) throw new ApiError(ScheduleServer.BAD_REQUEST, "参数错误: " + field);
            g.addProperty(field, str(r.body, field, ""));
            return true;
        });
        s.on("GET", "api/v2/clockGroup/member", r -> members(st, group(st, r), r, false));
        s.on("GET", "api/v2/clockGroup/memberWarmList", r -> members(st, group(st, r), r, true));
        s.on("DELETE", "api/v2/clockGroup/member", r -> {
            JsonObject g = group(st, r);
            JsonArray ids = r.body.getAsJsonArray("ids");
            if (ids == null || ids.size() == 0) ids = new JsonArray();
            if (ids.size() == 0) ids.add(r.uid());
            for (JsonElement id : ids) {
                int uid = id.getAsInt();
                if (uid != r.uid() && num(g, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "只有组长可以移除成员");
                JsonObject m = member(g, uid);
                if (m == null) continue;
                g.getAsJsonArray("members").remove(m);
                log(g, uid, 5, "退出了小组");
            }
            return true;
        });
        s.on("GET", "api/v2/clockGroup/log/{groupId}", r -> logs(st, group(st, r), r));
        s.on("POST", "api/v2/clockGroup/log/{groupId}", r -> {
            JsonObject g = group(st, r);
            if (member(g, r.uid()) == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "加入小组后才能留言");
            if (!bool(g, "textStatus", true)) throw new ApiError(ScheduleServer.BAD_REQUEST, "小组已关闭留言");
            String text = str(r.body, "content", str(r.body, "text", "")).trim();
            if (text.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "留言不能为空");
            log(g, r.uid(), 3, text);
            return true;
        });
        s.on("POST", "api/v2/clockGroup/warn/{groupId}", r -> {
            JsonObject g = group(st, r);
            JsonObject target = member(g, num(r.body, "userId", 0));
            if (target == null) throw new ApiError(ScheduleServer.NOT_FOUND, "成员不存在");
            target.addProperty("warned", LocalDate.now().toString());
            log(g, r.uid(), 3, "提醒 " + str(st.user(num(target, "userId", 0)), "nickName", "") + " 打卡");
            return true;
        });
    }

    private static JsonArray categories(Store st) {
        return st.config().has("groupCategories") ? st.config().getAsJsonArray("groupCategories") : new JsonArray();
    }

    /** The person-count tiers a group is made with: config "groupConfig", [{id, maxNumber, credit, diamond, isVip}]. */
    private static JsonArray tiers(Store st) {
        JsonElement c = st.config().get("groupConfig");
        return c != null && c.isJsonArray() ? c.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject tier(Store st, int id) {
        for (JsonElement e : tiers(st)) if (num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        throw new ApiError(ScheduleServer.BAD_REQUEST, "请选择小组人数");
    }

    private static JsonObject ownItem(Store st, Req r, int itemId) {
        JsonObject item = st.find(r.uid(), "signIns", String.valueOf(itemId));
        if (item == null) throw new ApiError(ScheduleServer.BAD_REQUEST, "请选择一个自己的打卡项目");
        return item;
    }

    private static JsonObject group(Store st, Req r) {
        String id = r.pathParams.containsKey("groupId") ? r.pathParams.get("groupId") : r.param("groupId");
        JsonObject g = id == null ? null : st.find(PUBLIC, KIND, id);
        if (g == null) throw new ApiError(ScheduleServer.NOT_FOUND, "小组不存在");
        return g;
    }

    private static JsonObject owned(Store st, Req r) {
        JsonObject g = group(st, r);
        if (num(g, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "只有组长可以修改小组");
        return g;
    }

    private static JsonObject member(JsonObject g, int uid) {
        for (JsonElement e : g.getAsJsonArray("members")) {
            if (num(e.getAsJsonObject(), "userId", 0) == uid) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject groupOfItem(Store st, int uid, int itemId) {
        for (JsonElement e : st.items(PUBLIC, KIND)) {
            JsonObject m = member(e.getAsJsonObject(), uid);
            if (m != null && num(m, "itemId", 0) == itemId) return e.getAsJsonObject();
        }
        return null;
    }

    private static void join(Store st, JsonObject g, JsonObject user, JsonObject item) {
        if (groupOfItem(st, num(user, "id", 0), num(item, "id", 0)) != null) {
            throw new ApiError(ScheduleServer.BAD_REQUEST, "这个打卡项目已经加入了小组");
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", num(user, "id", 0));
        m.addProperty("userId", num(user, "id", 0));
        m.addProperty("itemId", num(item, "id", 0));
        m.addProperty("createdTime", System.currentTimeMillis() / 1000);
        g.getAsJsonArray("members").add(m);
        log(g, num(user, "id", 0), 4, "加入了小组");
    }

    private static void log(JsonObject g, int uid, int type, String text) {
        JsonObject l = new JsonObject();
        l.addProperty("id", g.getAsJsonArray("logs").size() + 1);
        l.addProperty("userId", uid);
        l.addProperty("type", type);
        l.addProperty("text", text);
        l.addProperty("createdTime", System.currentTimeMillis() / 1000);
        g.getAsJsonArray("logs").add(l);
    }

    /** The member's check-in days, from the item they joined with. */
    private static JsonArray records(Store st, JsonObject m) {
        JsonObject item = st.find(num(m, "userId", 0), "signIns", str(m, "itemId", ""));
        return item == null ? new JsonArray() : item.getAsJsonArray("records");
    }

    private static boolean doneToday(Store st, JsonObject m) {
        for (JsonElement e : records(st, m)) {
            if (LocalDate.now().toString().equals(str(e.getAsJsonObject(), "day", ""))) return true;
        }
        return false;
    }

    private static int doneTodayCount(Store st, JsonObject g) {
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("members")) if (doneToday(st, e.getAsJsonObject())) n++;
        return n;
    }

    /** GroupList page (page / pageSize, from 1). */
    private static JsonArray page(Store st, Req r, List<JsonObject> groups) {
        int page = intParam(r, "page", 1);
        int size = intParam(r, "pageSize", 20);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < groups.size() && i < page * size; i++) {
            JsonObject g = groups.get(i);
            JsonObject o = new JsonObject();
            copy(g, o, "id", "userId", "code", "icon", "name");
            o.addProperty("clockTotal", doneTodayCount(st, g));
            o.addProperty("userNumber", g.getAsJsonArray("members").size());
            // joinStatus: the user may join (isn't a member yet).
            o.addProperty("joinStatus", member(g, r.uid()) == null);
            o.addProperty("passwordStatus", !str(g, "password", "").isEmpty());
            o.addProperty("campaignStatus", 0);
            JsonArray logs = g.getAsJsonArray("logs");
            if (logs.size() > 0) {
                JsonObject last = logs.get(logs.size() - 1).getAsJsonObject();
                JsonObject text = new JsonObject();
                text.addProperty("nickname", str(st.user(num(last, "userId", 0)), "nickName", ""));
                text.addProperty("text", str(last, "text", ""));
                text.addProperty("userId", str(last, "userId", "-1"));
                o.add("lastClockText", text);
            }
            out.add(o);
        }
        return out;
    }

    /** SignGroupDetailResp. */
    private static JsonObject detail(Store st, JsonObject g, int viewer) {
        JsonObject o = new JsonObject();
        copy(g, o, "id", "code", "icon", "name", "userId", "clockName", "clockIcon", "createdTime", "maxNumber");
        JsonObject owner = st.user(num(g, "userId", 0));
        o.addProperty("nickname", str(owner, "nickName", ""));
        o.addProperty("headimgurl", str(owner, "headimgurl", ""));
        boolean isMember = member(g, viewer) != null;
        o.addProperty("password", num(g, "userId", 0) == viewer ? str(g, "password", "") : "");
        // A member's own item in the group and its state today: 1 checked in, 0 to do, 2 not due today.
        JsonObject item = isMember ? st.find(viewer, "signIns", str(member(g, viewer), "itemId", "")) : null;
        if (item != null) {
            boolean done = doneToday(st, member(g, viewer));
            o.addProperty("status", done ? 1 : SignIns.due(item, LocalDate.now()) ? 0 : 2);
            o.addProperty("clockId", num(item, "id", 0));
            o.addProperty("clockName", str(item, "name", ""));
            o.addProperty("clockIcon", str(item, "icon", ""));
            o.addProperty("clockCurrentCount", item.getAsJsonArray("records").size());
            o.addProperty("clockchildNum", done ? 1 : 0);
            o.addProperty("clockchildTarget", 1);
        }
        o.addProperty("campaignStatus", 0);
        o.addProperty("isOfficial", false);
        o.addProperty("textStatus", bool(g, "textStatus", true));
        o.addProperty("warnOpenStatus", bool(g, "warnOpenStatus", true));
        o.addProperty("clockStatus", isMember && doneToday(st, member(g, viewer)));
        int members = g.getAsJsonArray("members").size();
        o.addProperty("userNumber", members);
        o.addProperty("clockTotal", members);
        // Today's check-ins of the members.
        o.addProperty("clockNum", doneTodayCount(st, g));
        o.addProperty("createdDays", (int) ((System.currentTimeMillis() / 1000 - lng(g, "createdTime", 0)) / 86400) + 1);
        JsonArray ranks = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (!doneToday(st, m)) continue;
            JsonObject u = new JsonObject();
            u.addProperty("userId", num(m, "userId", 0));
            u.addProperty("headimgurl", str(st.user(num(m, "userId", 0)), "headimgurl", ""));
            ranks.add(u);
        }
        o.add("userRankList", ranks);
        return o;
    }

    /** GroupMemberResp page; the warm list holds those not done today. */
    private static JsonArray members(Store st, JsonObject g, Req r, boolean notDone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) {
            if (!notDone || !doneToday(st, e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        int page = intParam(r, "page", 1);
        int size = intParam(r, "pageSize", 20);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < list.size() && i < page * size; i++) {
            JsonObject m = list.get(i);
            JsonObject u = st.user(num(m, "userId", 0));
            JsonObject o = new JsonObject();
            copy(m, o, "id", "userId", "createdTime");
            o.addProperty("nickname", str(u, "nickName", ""));
            o.addProperty("headimgurl", str(u, "headimgurl", ""));
            o.addProperty("joinDays", (int) ((System.currentTimeMillis() / 1000 - lng(m, "createdTime", 0)) / 86400) + 1);
            o.addProperty("clockCurrentCount", records(st, m).size());
            o.addProperty("warnStatus", LocalDate.now().toString().equals(str(m, "warned", "")));
            out.add(o);
        }
        return out;
    }

    /** SignGroupLogResp page, newest first: the log and the members' check-ins since they joined. */
    private static JsonArray logs(Store st, JsonObject g, Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("logs")) all.add(e.getAsJsonObject());
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement rec : records(st, m)) {
                String at = str(rec.getAsJsonObject(), "at", "");
                long t = java.time.LocalDateTime.parse(at.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
                if (t < lng(m, "createdTime", 0)) continue;
                JsonObject l = new JsonObject();
                l.addProperty("id", 1_000_000 + all.size());
                l.addProperty("userId", num(m, "userId", 0));
                l.addProperty("type", 1);
                l.addProperty("text", "完成了打卡");
                l.addProperty("createdTime", t);
                all.add(l);
            }
        }
        all.sort(Comparator.comparingLong(l -> -lng(l, "createdTime", 0)));
        int page = intParam(r, "page", 1);
        int size = intParam(r, "pageSize", 20);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            JsonObject l = all.get(i).deepCopy();
            JsonObject u = st.user(num(l, "userId", 0));
            l.addProperty("groupId", num(g, "id", 0));
            l.addProperty("nickname", str(u, "nickName", ""));
            l.addProperty("headimgurl", str(u, "headimgurl", ""));
            l.addProperty("timeStr", ScheduleServer.dateTime(lng(l, "createdTime", 0) * 1000).substring(11, 16));
            out.add(l);
        }
        return out;
    }
}
