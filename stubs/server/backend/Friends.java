// Stand-in for the app's backend (see ScheduleServer): friends and the friend settings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Each side of a friendship is a record of its user (kind "friends", FriendResp): state 1 friend,
 * 2 friend and blocked, 3 blocked and no longer friends; a remark replaces the friend's name.
 * Adding makes both sides friends; deleting removes both sides.
 */
final class Friends {
    private static final String KIND = "friends";

    private Friends() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/v2/friendship", r -> {
            JsonObject other = other(st, r);
            if (num(other, "id", 0) == r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "不能添加自己为好友");
            link(st, r.user, other).addProperty("state", 1);
            link(st, other, r.user).addProperty("state", 1);
            tellIm("easemob.friendshipMade", r.user, other);
            return null;
        });
        s.on("DELETE", "api/v2/friendship", r -> {
            JsonObject other = other(st, r);
            st.items(r.uid(), KIND).remove(link(st, r.user, other));
            st.items(num(other, "id", 0), KIND).remove(link(st, other, r.user));
            tellIm("easemob.friendshipEnded", r.user, other);
            return null;
        });
        s.on("POST", "api/v2/friendship/black", r -> {
            JsonObject link = link(st, r.user, other(st, r));
            boolean block = num(r.body, "isDelete", 0) == 0;
            int state = num(link, "state", 3);
            if (block) state = state == 1 ? 2 : 3;
            else state = state == 2 ? 1 : 3;
            if (!block && state == 3) {
                st.remove(r.uid(), KIND, str(link, "id", ""));
                return 0;
            }
            link.addProperty("state", state);
            touch(link);
            return state;
        });
        s.on("PUT", "api/v2/friendship/nickname", r -> {
            JsonObject link = find(st, r.user, other(st, r));
            if (link == null) throw new ApiError(ScheduleServer.NOT_FOUND, "还不是好友");
            link.addProperty("remark", str(r.body, "nickname", ""));
            touch(link);
            return null;
        });
        s.on("GET", "api/v2/friendship/sync", r -> list(st, r, 0));
        s.on("GET", "api/v2/friendship", r -> {
            long since = 0;
            try {
                since = Long.parseLong(r.query.getOrDefault("updateAt", "0"));
            } catch (NumberFormatException ignored) {
                // 0: everything
            }
            JsonObject o = new JsonObject();
            o.add("list", list(st, r, since));
            o.addProperty("updateTime", System.currentTimeMillis() / 1000);
            return o;
        });
        s.on("GET", "api/Profile/FriendConfig", r -> {
            JsonObject cfg = r.user.has("friendConfig") ? r.user.getAsJsonObject("friendConfig") : new JsonObject();
            JsonObject o = new JsonObject();
            o.add("friendQuestions", cfg.has("friendQuestions") ? cfg.get("friendQuestions") : new JsonArray());
            o.addProperty("onlyFriendChat", bool(cfg, "onlyFriendChat", true));
            return o;
        });
        s.on("POST", "api/Profile/FriendConfig", r -> {
            JsonObject cfg = r.user.has("friendConfig") ? r.user.getAsJsonObject("friendConfig") : new JsonObject();
            copy(r.body, cfg, "friendQuestions", "onlyFriendChat");
            r.user.add("friendConfig", cfg);
            return null;
        });
    }

    /**
     * Tells the IM server, as the app's server does, that a friendship was made or ended, with both users' IM ids: the
     * IM stand-in (stubs/easemob, EMContactManager), maybe in another class loader, puts a BiConsumer under [key] among
     * the JVM-wide system properties; with no IM stand-in running there is none.
     */
    @SuppressWarnings("unchecked")
    private static void tellIm(String key, JsonObject user, JsonObject other) {
        Object im = System.getProperties().get(key);
        if (im instanceof java.util.function.BiConsumer) {
            ((java.util.function.BiConsumer<String, String>) im).accept(Accounts.imId(user), Accounts.imId(other));
        }
    }

    private static JsonObject other(Store st, Req r) {
        JsonObject u = st.user(ScheduleServer.intParam(r, "friendId", 0));
        if (u == null) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
        return u;
    }

    private static JsonObject find(Store st, JsonObject owner, JsonObject friend) {
        for (JsonElement e : st.items(num(owner, "id", 0), KIND)) {
            if (num(e.getAsJsonObject(), "friendUserId", 0) == num(friend, "id", 0)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The owner's side of the pair, made if missing. */
    private static JsonObject link(Store st, JsonObject owner, JsonObject friend) {
        JsonObject link = find(st, owner, friend);
        if (link == null) {
            link = new JsonObject();
            link.addProperty("id", st.nextId());
            link.addProperty("userId", num(owner, "id", 0));
            link.addProperty("friendUserId", num(friend, "id", 0));
            link.addProperty("createAt", System.currentTimeMillis() / 1000);
            st.items(num(owner, "id", 0), KIND).add(link);
        }
        touch(link);
        return link;
    }

    private static void touch(JsonObject link) {
        link.addProperty("updateAt", System.currentTimeMillis() / 1000);
    }

    /** FriendResp list: the friend's current name (or the remark) and avatar. */
    private static JsonArray list(Store st, Req r, long since) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.items(r.uid(), KIND)) {
            JsonObject link = e.getAsJsonObject();
            if (lng(link, "updateAt", 0) < since) continue;
            JsonObject friend = st.user(num(link, "friendUserId", 0));
            JsonObject o = new JsonObject();
            copy(link, o, "id", "userId", "friendUserId", "state", "createAt", "updateAt");
            o.addProperty("friendName", str(link, "remark", str(friend, "nickName", "")));
            o.addProperty("friendAvatar", str(friend, "headimgurl", ""));
            o.addProperty("imId", Accounts.imId(friend));
            out.add(o);
        }
        return out;
    }
}
