// Stand-in for the app's backend (see ScheduleServer): the dress store, the user's outfits and the goods they own.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.BAD_REQUEST;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The store is the operator's, config "coser": {"types": [TypeBean {id, typeId, name, required,
 * classifyType (0 study, 1 sleep), type (0 the store's tabs, 1 the owned goods' tabs)}], "goods":
 * [GoodsBean {id, cid (a type's typeId), pid, name, sex (0 any), classifyType, method (1 credit, else
 * diamonds), priceCredit, discount (the diamond price), priceMasonry, free, isVipLimit, items
 * [GoodsItem {cid, gid, image, width, height, x, y, z}], preview {image, width, height}, goodsIdList
 * (a set's pieces)}], "defaultDress": [goods ids of the free default sets]}. Goods are bought with the
 * user's stored credit or diamonds (no account is a VIP) and kept in the user's "dressOwned"; each
 * outfit (study and sleep, the user's "dress0"/"dress1": goodsIds and preview) may hold only what the
 * user owns, free goods and the default sets.
 */
final class DressStore {
    /** BaseResp's statuses for too little credit or diamonds. */
    static final int CREDIT_NOT_ENOUGH = 30007;
    static final int DIAMOND_NOT_ENOUGH = 30008;

    private DressStore() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/coser/goods_type", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(st, "types")) {
                JsonObject t = e.getAsJsonObject();
                if (num(t, "type", 0) == intParam(r, "type", 0) && num(t, "classifyType", 0) == intParam(r, "classifyType", 0)) out.add(t);
            }
            return out;
        });
        // One page of a type's goods for the user's sex; type 1 lists only what the user owns.
        s.on("GET", "api/v2/coser/page_goods", r -> {
            int size = Math.max(1, intParam(r, "pageSize", 20));
            int from = (Math.max(1, intParam(r, "pageIndex", 1)) - 1) * size;
            boolean mine = intParam(r, "type", 0) == 1;
            if (intParam(r, "mallChecked", 0) == 1) r.user.addProperty("mallSeenId", newestId(st));
            JsonArray goods = new JsonArray();
            int i = 0;
            for (JsonElement e : list(st, "goods")) {
                JsonObject g = e.getAsJsonObject();
                if (num(g, "cid", -1) != intParam(r, "cid1", -2) || (num(g, "sex", 0) != 0 && num(g, "sex", 0) != sex(r.user))) continue;
                if (mine && !usable(st, r.user, num(g, "id", 0))) continue;
                if (i >= from && i < from + size) goods.add(goodsJson(st, r.user, g));
                i++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("isVip", false);
            o.addProperty("total", i);
            o.addProperty("updateTime", "");
            o.add("goods", goods);
            return o;
        });
        s.on("GET", "api/v2/coser/user", r -> config(st, r.user));
        s.on("PUT", "api/v2/coser/sex", r -> {
            int sex = intParam(r, "sex", 0);
            if (sex != 1 && sex != 2) throw new ApiError(BAD_REQUEST, "参数错误: sex");
            r.user.addProperty("coserSex", sex);
            r.user.remove("dress0");
            r.user.remove("dress1");
            return config(st, r.user);
        });
        // Wears the goods if the user may; else answers the goods still to buy.
        s.on("PUT", "api/v2/coser/confirm", r -> {
            JsonArray toBuy = new JsonArray();
            for (JsonElement id : ids(r.body, "goodsIds")) {
                JsonObject g = goods(st, id.getAsInt());
                if (g == null) throw new ApiError(BAD_REQUEST, "商品不存在");
                if (!usable(st, r.user, id.getAsInt())) toBuy.add(goodsJson(st, r.user, g));
            }
            if (toBuy.size() == 0) wear(r, ids(r.body, "goodsIds"), r.body.get("preview"));
            return toBuy;
        });
        // Buys the goods of payList (type 1 credit, else diamonds) not owned yet, then wears goodsIdList.
        s.on("POST", "api/v2/coser/pay", r -> {
            int credit = 0;
            int diamond = 0;
            JsonArray bought = new JsonArray();
            for (JsonElement e : ids(r.body, "payList")) {
                JsonObject pay = e.getAsJsonObject();
                JsonObject g = goods(st, num(pay, "id", 0));
                if (g == null) throw new ApiError(BAD_REQUEST, "商品不存在");
                if (usable(st, r.user, num(g, "id", 0))) continue;
                if (num(pay, "type", 2) == 1) credit += num(g, "priceCredit", 0);
                else diamond += num(g, "discount", 0);
                bought.add(num(g, "id", 0));
            }
            if (num(r.user, "credit", 0) < credit) throw new ApiError(CREDIT_NOT_ENOUGH, "学分不足");
            if (num(r.user, "diamond", 0) < diamond) throw new ApiError(DIAMOND_NOT_ENOUGH, "钻石不足");
            r.user.addProperty("credit", num(r.user, "credit", 0) - credit);
            r.user.addProperty("diamond", num(r.user, "diamond", 0) - diamond);
            if (!r.user.has("dressOwned")) r.user.add("dressOwned", new JsonArray());
            r.user.getAsJsonArray("dressOwned").addAll(bought);
            for (JsonElement id : ids(r.body, "goodsIdList")) {
                if (!usable(st, r.user, id.getAsInt())) throw new ApiError(BAD_REQUEST, "还有未购买的装扮");
            }
            JsonObject preview = new JsonObject();
            preview.addProperty("image", str(r.body, "preview", ""));
            preview.addProperty("width", 0);
            preview.addProperty("height", 0);
            wear(r, ids(r.body, "goodsIdList"), preview);
            return null;
        });
    }

    /** Whether the store has goods newer than the user last saw (the Mine tab's dot). */
    static boolean hasUnseenGoods(Store st, JsonObject user) {
        return newestId(st) > num(user, "mallSeenId", 0);
    }

    private static int newestId(Store st) {
        int newest = 0;
        for (JsonElement e : list(st, "goods")) newest = Math.max(newest, num(e.getAsJsonObject(), "id", 0));
        return newest;
    }

    private static JsonArray list(Store st, String name) {
        JsonElement c = st.config().get("coser");
        JsonElement e = c != null && c.isJsonObject() ? c.getAsJsonObject().get(name) : null;
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonArray ids(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject goods(Store st, int id) {
        for (JsonElement e : list(st, "goods")) if (num(e.getAsJsonObject(), "id", 0) == id) return e.getAsJsonObject();
        return null;
    }

    private static int sex(JsonObject user) {
        return num(user, "coserSex", num(user, "sex", 0) == 1 ? 1 : 2);
    }

    /** Owned, free, a default set, or a piece of one of those sets. */
    private static boolean usable(Store st, JsonObject user, int id) {
        JsonObject g = goods(st, id);
        if (g != null && bool(g, "free", false)) return true;
        JsonArray owned = user.has("dressOwned") ? user.getAsJsonArray("dressOwned") : new JsonArray();
        Set<Integer> mine = new HashSet<>();
        for (JsonElement e : owned) mine.add(e.getAsInt());
        for (JsonElement e : list(st, "defaultDress")) mine.add(e.getAsInt());
        for (int setId : new HashSet<>(mine)) {
            JsonObject set = goods(st, setId);
            for (JsonElement piece : set == null ? new JsonArray() : ids(set, "goodsIdList")) mine.add(piece.getAsInt());
        }
        return mine.contains(id);
    }

    /** The GoodsBean: every field the app requires, status true when the user may wear it. */
    private static JsonObject goodsJson(Store st, JsonObject user, JsonObject g) {
        JsonObject o = g.deepCopy();
        for (String k : new String[]{"cid", "discount", "pid", "priceCredit", "priceMasonry", "method", "sex", "num", "giftStatus"}) {
            o.addProperty(k, num(g, k, 0));
        }
        o.addProperty("name", str(g, "name", ""));
        if (!o.has("items")) o.add("items", new JsonArray());
        for (JsonElement item : o.getAsJsonArray("items")) {
            if (!item.getAsJsonObject().has("gid")) item.getAsJsonObject().addProperty("gid", num(g, "id", 0));
        }
        JsonObject preview = new JsonObject();
        if (g.has("preview")) copy(g.getAsJsonObject("preview"), preview, "image", "width", "height");
        preview.addProperty("image", str(preview, "image", ""));
        preview.addProperty("width", num(preview, "width", 0));
        preview.addProperty("height", num(preview, "height", 0));
        o.add("preview", preview);
        o.addProperty("status", usable(st, user, num(g, "id", 0)));
        return o;
    }

    private static void wear(Req r, JsonArray goodsIds, JsonElement preview) {
        JsonObject dress = new JsonObject();
        dress.add("goodsIds", goodsIds.deepCopy());
        if (preview != null && preview.isJsonObject()) dress.add("preview", preview);
        r.user.add("dress" + (intParam(r, "classifyType", 0) == 1 ? 1 : 0), dress);
    }

    /** DressStoreConfig: the study and sleep outfits. */
    private static JsonObject config(Store st, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("selfStudy", outfit(st, user, 0));
        o.add("sleep", outfit(st, user, 1));
        return o;
    }

    /** SelfDressResp: what the user wears (the first default set until they choose), its pieces and preview. */
    private static JsonObject outfit(Store st, JsonObject user, int classifyType) {
        JsonArray defaults = new JsonArray();
        for (JsonElement id : list(st, "defaultDress")) {
            JsonObject g = goods(st, id.getAsInt());
            if (g != null && num(g, "classifyType", 0) == classifyType && (num(g, "sex", 0) == 0 || num(g, "sex", 0) == sex(user))) {
                defaults.add(goodsJson(st, user, g));
            }
        }
        JsonObject saved = user.has("dress" + classifyType) ? user.getAsJsonObject("dress" + classifyType) : null;
        JsonArray goodsIds = new JsonArray();
        JsonObject preview = null;
        if (saved != null) {
            goodsIds = saved.getAsJsonArray("goodsIds");
            preview = saved.has("preview") ? saved.getAsJsonObject("preview") : null;
        } else if (defaults.size() > 0) {
            JsonObject first = defaults.get(0).getAsJsonObject();
            goodsIds.addAll(ids(first, "goodsIdList"));
            goodsIds.add(num(first, "id", 0));
            preview = first.getAsJsonObject("preview");
        }
        // A set's items stand for its pieces.
        Set<Integer> covered = new HashSet<>();
        int pid = 0;
        for (JsonElement id : goodsIds) {
            JsonObject g = goods(st, id.getAsInt());
            if (g != null && ids(g, "goodsIdList").size() > 0) {
                pid = id.getAsInt();
                for (JsonElement piece : ids(g, "goodsIdList")) covered.add(piece.getAsInt());
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement id : goodsIds) {
            JsonObject g = goods(st, id.getAsInt());
            if (g != null && !covered.contains(id.getAsInt())) items.addAll(goodsJson(st, user, g).getAsJsonArray("items"));
        }
        JsonObject o = new JsonObject();
        o.add("goodsIds", goodsIds);
        o.add("defaultDress", defaults);
        o.add("items", items);
        o.addProperty("pid", pid);
        o.add("preview", preview);
        o.addProperty("adPic", "");
        return o;
    }
}
