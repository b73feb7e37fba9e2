// Stand-in for the app's backend (see ScheduleServer): the wish star's wishes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Everyone's wishes, newest last, as kind "wishes" of user 0: {id, userId, content, createTime}. The
 * star shows them newest first, with how many study now (in the building floorId, or anywhere for 0).
 */
final class Wishes {
    private static final int PUBLIC = 0;
    private static final String KIND = "wishes";

    private Wishes() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/Main/CreateSelfStudyWish", r -> {
            JsonObject wish = new JsonObject();
            wish.addProperty("id", st.nextId());
            wish.addProperty("userId", r.uid());
            wish.addProperty("content", str(r.body, "content", ""));
            wish.addProperty("createTime", ScheduleServer.dateTime(System.currentTimeMillis()));
            st.items(PUBLIC, KIND).add(wish);
            return null;
        });
        // WishList: one page (Page from 1, Rows a page) of WishBean.
        s.on("GET", "api/Main/GetSelfStudyWishList", r -> {
            JsonArray all = st.items(PUBLIC, KIND);
            int rows = Math.max(1, intParam(r, "Rows", 10));
            int from = (Math.max(1, intParam(r, "Page", 1)) - 1) * rows;
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - from; i >= 0 && i > all.size() - 1 - from - rows; i--) {
                JsonObject wish = all.get(i).getAsJsonObject();
                JsonObject u = st.user(num(wish, "userId", 0));
                JsonObject o = new JsonObject();
                o.addProperty("id", num(wish, "id", 0));
                o.addProperty("content", str(wish, "content", ""));
                o.addProperty("userId", num(wish, "userId", 0));
                o.addProperty("isMyself", num(wish, "userId", 0) == r.uid());
                o.addProperty("nickName", str(u, "nickName", ""));
                o.addProperty("headimgurl", str(u, "headimgurl", ""));
                o.addProperty("sex", num(u, "sex", 0));
                page.add(o);
            }
            int floorId = intParam(r, "floorId", 0);
            int online = 0;
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (u.has("studying") && (floorId == 0 || num(u.getAsJsonObject("studying"), "floorId", 0) == floorId)) online++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("onlineCount", online);
            o.addProperty("totalCount", all.size());
            o.add("wishData", page);
            return o;
        });
        // AllWishResp: every wish, newest first.
        s.on("GET", "api/v2/SelfStudy/wishData", r -> {
            JsonArray out = new JsonArray();
            JsonArray all = st.items(PUBLIC, KIND);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject wish = all.get(i).getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("Id", num(wish, "id", 0));
                o.addProperty("UserId", num(wish, "userId", 0));
                o.addProperty("NickName", str(st.user(num(wish, "userId", 0)), "nickName", ""));
                o.addProperty("Content", str(wish, "content", ""));
                o.addProperty("CreateTime", str(wish, "createTime", ""));
                o.addProperty("Type", 0);
                out.add(o);
            }
            return out;
        });
    }
}
