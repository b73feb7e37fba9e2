// Stand-in for the app's backend (see ScheduleServer): the apartment's furniture store, bag and room.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.BAD_REQUEST;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The store is the operator's, config "furnish": {"tables": [{id, name}], "goods": [RoomBagGoods
 * {id, categoryId (a table's id), name, describe, salePrice, payType (1 diamonds, else credit),
 * attribute, previewImage, homeImage, homeImageWidth, homeImageHigh, homeImageType, isMove,
 * isRemove, placeAttribute, sort, tag, x, y, z, zSort}], "freeGoods": {"notVip": [goods ids], "vip":
 * [goods ids]}}. Goods are bought with the user's stored diamonds or credit into the user's bag (kind
 * "furnishBag": {id, total}); what is placed in the room (the user's "furnishPlaced") is taken from
 * the bag. The free goods that aren't VIP-only are taken into the bag once (no account is a VIP).
 */
final class RoomStore {
    private static final String BAG = "furnishBag";

    private RoomStore() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/furnish/getTable", r -> list(st, "tables"));
        s.on("GET", "api/v2/furnish/getTableGoods", r -> {
            int size = Math.max(1, intParam(r, "size", 20));
            int from = (Math.max(1, intParam(r, "page", 1)) - 1) * size;
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e : list(st, "goods")) {
                if (num(e.getAsJsonObject(), "categoryId", -1) != intParam(r, "id", -2)) continue;
                if (i >= from && i < from + size) out.add(e);
                i++;
            }
            return out;
        });
        s.on("POST", "api/v2/furnish/pay", r -> {
            JsonObject goods = goods(st, str(r.body, "id", ""));
            if (goods == null) throw new ApiError(BAD_REQUEST, "商品不存在");
            boolean diamonds = num(goods, "payType", 2) == 1;
            String purse = diamonds ? "diamond" : "credit";
            if (num(r.user, purse, 0) < num(goods, "salePrice", 0)) {
                throw new ApiError(diamonds ? DressStore.DIAMOND_NOT_ENOUGH : DressStore.CREDIT_NOT_ENOUGH, diamonds ? "钻石不足" : "学分不足");
            }
            r.user.addProperty(purse, num(r.user, purse, 0) - num(goods, "salePrice", 0));
            addToBag(st, r.uid(), num(goods, "id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            return o;
        });
        // The bag by table, less what is placed in the room.
        s.on("GET", "api/v2/furnish/getBagGoods", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : list(st, "tables")) {
                JsonArray data = new JsonArray();
                for (JsonElement e : st.items(r.uid(), BAG)) {
                    JsonObject goods = goods(st, str(e.getAsJsonObject(), "id", ""));
                    int left = num(e.getAsJsonObject(), "total", 0) - placed(r.user, num(e.getAsJsonObject(), "id", 0));
                    if (goods == null || left <= 0 || num(goods, "categoryId", -1) != num(t.getAsJsonObject(), "id", -2)) continue;
                    JsonObject g = goods.deepCopy();
                    g.addProperty("total", left);
                    data.add(g);
                }
                JsonObject parent = new JsonObject();
                copy(t.getAsJsonObject(), parent, "id", "name");
                parent.add("data", data);
                out.add(parent);
            }
            return out;
        });
        s.on("GET", "api/v2/furnish/getDefaultOutfit", r -> r.user.has("furnishPlaced") ? r.user.get("furnishPlaced") : new JsonArray());
        s.on("POST", "api/v2/furnish/saveDefaultOutfit", r -> {
            JsonArray placed = r.body.has("data") ? r.body.getAsJsonArray("data") : new JsonArray();
            JsonObject saved = new JsonObject();
            saved.add("furnishPlaced", placed);
            for (JsonElement e : placed) {
                int id = num(e.getAsJsonObject(), "id", 0);
                JsonObject owned = st.find(r.uid(), BAG, String.valueOf(id));
                if (owned == null || placed(saved, id) > num(owned, "total", 0)) throw new ApiError(BAD_REQUEST, "背包里没有这件物品");
            }
            r.user.add("furnishPlaced", placed);
            return null;
        });
        s.on("GET", "api/v2/furnish/getDefaultGoods", r -> {
            JsonObject o = new JsonObject();
            for (String part : new String[]{"notVip", "vip"}) {
                JsonArray goods = new JsonArray();
                for (JsonElement id : freeIds(st, part)) {
                    JsonObject g = goods(st, id.getAsString());
                    if (g != null) goods.add(g);
                }
                o.add(part, goods);
            }
            // 2: the free goods can be taken into the bag; 1: nothing (more) to take.
            o.addProperty("receiveStatus", bool(r.user, "furnishFreeTaken", false) || freeIds(st, "notVip").size() == 0 ? 1 : 2);
            return o;
        });
        s.on("GET", "api/v2/furnish/saveDefaultGoods", r -> {
            if (bool(r.user, "furnishFreeTaken", false)) throw new ApiError(BAD_REQUEST, "已经领取过了");
            for (JsonElement id : freeIds(st, "notVip")) if (goods(st, id.getAsString()) != null) addToBag(st, r.uid(), id.getAsInt());
            r.user.addProperty("furnishFreeTaken", true);
            JsonObject o = new JsonObject();
            o.addProperty("receiveStatus", 1);
            return o;
        });
    }

    private static JsonObject config(Store st) {
        JsonElement e = st.config().get("furnish");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray list(Store st, String name) {
        JsonElement e = config(st).get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray freeIds(Store st, String part) {
        JsonObject free = config(st).has("freeGoods") ? config(st).getAsJsonObject("freeGoods") : new JsonObject();
        return free.has(part) ? free.getAsJsonArray(part) : new JsonArray();
    }

    private static JsonObject goods(Store st, String id) {
        for (JsonElement e : list(st, "goods")) if (str(e.getAsJsonObject(), "id", "").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static void addToBag(Store st, int uid, int id) {
        JsonObject owned = st.find(uid, BAG, String.valueOf(id));
        if (owned == null) {
            owned = new JsonObject();
            owned.addProperty("id", id);
            st.items(uid, BAG).add(owned);
        }
        owned.addProperty("total", num(owned, "total", 0) + 1);
    }

    /** How many of the goods stand in the room. */
    private static int placed(JsonObject user, int id) {
        int n = 0;
        if (user.has("furnishPlaced")) {
            for (JsonElement e : user.getAsJsonArray("furnishPlaced")) if (num(e.getAsJsonObject(), "id", 0) == id) n++;
        }
        return n;
    }
}
