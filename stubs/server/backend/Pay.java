// Stand-in for the app's backend (see ScheduleServer): top-up options and pay orders.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.BAD_REQUEST;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * The top-up options are the operator's, config "payOptions": {"options": [DiamondOption {id,
 * title, diamond, donate, rmb (fen), rmbOfYuan, icon, isDouble}], "h5ipaynowUrl", "billUrl"}. An
 * order (the user's kind "orders": tradeNo, channel, optionId, orderType, subject, totalAmount,
 * state) is created unpaid and stays so: no payment service tells this server of a payment. A
 * top-up ("Charge") costs what its option costs; no account here is a VIP or has paid before.
 */
final class Pay {
    private Pay() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v3/pay/options", r -> {
            JsonElement cfg = st.config().get("payOptions");
            JsonObject o = cfg != null && cfg.isJsonObject() ? cfg.getAsJsonObject().deepCopy() : new JsonObject();
            o.addProperty("isFirst", 0);
            o.addProperty("inLevel", false);
            o.addProperty("diamond", 0);
            return o;
        });
        s.on("POST", "api/v3/alipay/createOrder", r -> {
            JsonObject order = order(st, r, "alipay");
            JsonObject o = new JsonObject();
            o.addProperty("tradeNo", str(order, "tradeNo", ""));
            o.addProperty("extra", "out_trade_no=" + str(order, "tradeNo", "") + "&total_amount="
                    + num(order, "totalAmount", 0) / 100.0 + "&subject=" + str(order, "subject", ""));
            return o;
        });
        s.on("POST", "api/v3/wechat/createOrder", r -> {
            JsonObject order = order(st, r, "wechat");
            JsonObject extra = new JsonObject();
            extra.addProperty("prepayid", str(order, "tradeNo", ""));
            extra.addProperty("noncestr", ScheduleServer.newToken());
            extra.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject o = new JsonObject();
            o.addProperty("tradeNo", str(order, "tradeNo", ""));
            o.add("extra", extra);
            return o;
        });
    }

    private static JsonObject order(Store st, ScheduleServer.Req r, String channel) {
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", ScheduleServer.newToken());
        order.addProperty("channel", channel);
        copy(r.body, order, "optionId", "orderType", "entranceScenario", "subject", "totalAmount", "vipLevel");
        if (str(order, "orderType", "").equals("Charge")) {
            JsonObject option = null;
            JsonElement cfg = st.config().get("payOptions");
            if (cfg != null && cfg.isJsonObject() && cfg.getAsJsonObject().has("options")) {
                for (JsonElement e : cfg.getAsJsonObject().getAsJsonArray("options")) {
                    if (num(e.getAsJsonObject(), "id", -1) == num(order, "optionId", -2)) option = e.getAsJsonObject();
                }
            }
            if (option == null) throw new ApiError(BAD_REQUEST, "充值选项不存在");
            order.addProperty("totalAmount", num(option, "rmb", 0));
        }
        order.addProperty("state", "unpaid");
        order.addProperty("createTime", ScheduleServer.dateTime(System.currentTimeMillis()));
        st.items(r.uid(), "orders").add(order);
        return order;
    }
}
