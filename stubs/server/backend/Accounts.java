// Stand-in for the app's backend (see ScheduleServer): users, tokens, profile and app config.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.bool;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * A user is created by the log-in call (api/Main/CreateOrUpdateUser) and gets a token that is valid
 * for {@link ScheduleServer#TOKEN_DAYS} days; the app sends it in the Authorization header. A
 * visitor (loginType 10) needs no student info and finds the account of its device (the Did the
 * common params carry) again, or gets a new one; other log-ins find theirs by openId (or phone, or
 * one-tap id). A cancelled account can't log in again.
 */
final class Accounts {
    static final int VISITOR = 10;

    private Accounts() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.open("POST", "api/Main/CreateOrUpdateUser", r -> {
            JsonObject u = logIn(st, r.body);
            u.addProperty("ipAddress", r.address);
            return userJson(u);
        });
        s.open("POST", "api/Main/Login", r -> refreshToken(st, r));
        s.on("GET", "api/Main/GetUser", r -> baseInfo(r.user));
        s.on("GET", "api/Main/GetIsBasicInfo", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isBasicInfo", isBasicInfo(r.user));
            o.addProperty("isSchoolInfo", !str(r.user, "schoolName", "").isEmpty());
            return o;
        });
        ScheduleServer.Handler studentInfo = r -> {
            copy(r.body, r.user, "firstDay", "sex", "weeksNum", "stage", "schoolId", "schoolName",
                    "specialtyId", "specialtyName", "class");
            r.user.addProperty("studentInfo", true);
            Timetables.applyStudentInfo(st, r.user);
            return null;
        };
        s.on("POST", "api/Main/CreateStudentInfo", studentInfo);
        s.on("POST", "api/Main/SetSchool", studentInfo);
        // The first page after the student info: 1 stacks the VIP offer (the page of base config "vipUrl") on
        // the main page for a user who isn't a VIP (none is here), 0 opens the main page alone.
        s.on("GET", "api/v2/Main/entry", r ->
                str(st.config().has("base") ? st.config().getAsJsonObject("base") : null, "vipUrl", "").isEmpty() ? 0 : 1);
        s.on("POST", "api/Main/UpdateNickName", r -> {
            r.user.addProperty("nickName", need(r, "nickName"));
            return userJson(r.user);
        });
        s.on("POST", "api/Main/UpdateHeadimgurl", r -> {
            r.user.addProperty("headimgurl", need(r, "headimgurl"));
            return null;
        });
        s.on("POST", "api/Profile/Signature", r -> {
            r.user.addProperty("signature", str(r.body, "signature", ""));
            return null;
        });
        s.on("POST", "api/Profile/Config", r -> {
            JsonObject cfg = r.user.has("profileConfig") ? r.user.getAsJsonObject("profileConfig") : new JsonObject();
            for (String k : r.body.keySet()) cfg.add(k, r.body.get(k));
            r.user.add("profileConfig", cfg);
            return null;
        });
        s.on("GET", "api/Profile", r -> profile(st, r));
        // The label groups to choose from (LabelsResp): what the store's config holds.
        s.on("GET", "api/Profile/GetLabels", r ->
                st.config().has("labelGroups") ? st.config().get("labelGroups") : new JsonArray());
        s.on("POST", "api/Profile/SetUserLabels", r -> {
            r.user.add("labels", r.body.has("labels") ? r.body.get("labels") : new JsonArray());
            return true;
        });
        // A cheer for another user's study: kept on that user ("pais": who and when).
        s.on("POST", "api/Main/PaiSelfStudy", r -> {
            JsonObject to = st.user(ScheduleServer.intParam(r, "userId", 0));
            if (to == null) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
            if (!to.has("pais")) to.add("pais", new JsonArray());
            boolean first = true;
            for (JsonElement e : to.getAsJsonArray("pais")) first &= num(e.getAsJsonObject(), "userId", 0) != r.uid();
            JsonObject pai = new JsonObject();
            pai.addProperty("userId", r.uid());
            pai.addProperty("createTime", ScheduleServer.dateTime(System.currentTimeMillis()));
            to.getAsJsonArray("pais").add(pai);
            to.addProperty("selfStudyPaiNum", num(to, "selfStudyPaiNum", 0) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("isFirst", first);
            o.addProperty("selfStudyPaiNum", num(to, "selfStudyPaiNum", 0));
            return o;
        });
        // Who cheered the user (TapListBean): one row a person, the latest first, paged.
        s.on("GET", "api/Main/GetPaiLog", r -> {
            Map<Integer, JsonObject> rows = new LinkedHashMap<>();
            JsonArray pais = r.user.has("pais") ? r.user.getAsJsonArray("pais") : new JsonArray();
            for (int i = pais.size() - 1; i >= 0; i--) {
                JsonObject p = pais.get(i).getAsJsonObject();
                JsonObject row = rows.get(num(p, "userId", 0));
                if (row == null) {
                    JsonObject from = st.user(num(p, "userId", 0));
                    row = new JsonObject();
                    row.addProperty("userId", num(p, "userId", 0));
                    row.addProperty("nickname", str(from, "nickName", ""));
                    row.addProperty("avatar", str(from, "headimgurl", ""));
                    row.addProperty("createTime", str(p, "createTime", ""));
                    rows.put(num(p, "userId", 0), row);
                }
                row.addProperty("paiNum", num(row, "paiNum", 0) + 1);
            }
            int page = ScheduleServer.intParam(r, "page", 1);
            int size = ScheduleServer.intParam(r, "rows", 20);
            List<JsonObject> all = new ArrayList<>(rows.values());
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("hasNext", page * size < all.size());
            return o;
        });
        s.on("GET", "api/Main/GetUserCredit", r -> {
            JsonObject o = new JsonObject();
            copy(r.user, o, "credit", "diamond");
            return o;
        });
        s.on("POST", "api/Main/UpdateSelfStudyHintSound", r -> {
            copy(r.body, r.user, "hintSound");
            return null;
        });
        // The home board's tabs as the user arranged them (BoardMenuResp), none until then.
        s.on("GET", "api/v2/home/mainBoard", r -> r.user.get("mainBoard"));
        s.on("POST", "api/v2/home/mainBoard", r -> {
            JsonObject board = new JsonObject();
            copy(r.body, board, "layoutType", "extra", "enableList", "backupList");
            r.user.add("mainBoard", board);
            return null;
        });
        s.on("POST", "api/Main/Logout", r -> {
            r.user.remove("token");
            return null;
        });
        s.on("POST", "api/Main/Cancellation", r -> {
            r.user.remove("token");
            r.user.addProperty("killed", true);
            return null;
        });
        // Config the app reads at start: what the store's "config" section holds, an empty one until
        // someone puts it there, whole to an app that has none (updateAt 0), else only when newer
        // (a release has no newer version and no splash config here).
        s.open("GET", "api/v2/baseConfig", r -> {
            JsonObject base = st.config().has("base") ? st.config().getAsJsonObject("base") : new JsonObject();
            long since = Long.parseLong(r.query.getOrDefault("updateAt", "0"));
            return since == 0 || lng(base, "updateAt", 0) > since ? base : null;
        });
        s.open("GET", "api/Main/GetVersionControl", r -> st.config().get("version"));
        // The notice boards' activities (ActivitiesBean), as the operator entered them: config "activities".
        s.open("GET", "api/v2/Main/GetActivityBanner", r -> configList(st, "activities"));
        // No SMS is sent here and any code is taken (as for the phone log-in), so asking for one checks the number.
        s.open("POST", "api/v2/smsCode", r -> {
            if (!need(r, "phone").matches("1\\d{10}")) throw new ApiError(ScheduleServer.BAD_REQUEST, "手机号不正确");
            return null;
        });
        s.on("POST", "api/Main/BindPhone", r -> {
            String phone = need(r, "phone");
            need(r, "code");
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (u != r.user && phone.equals(str(u, "phone", null))) {
                    throw new ApiError(ScheduleServer.BAD_REQUEST, "该手机号已绑定其他账号");
                }
            }
            r.user.addProperty("phone", phone);
            return null;
        });
        // Changing the bound phone starts by showing a code sent to the one bound now.
        s.on("POST", "api/Main/VerifyPhone", r -> {
            need(r, "code");
            if (!need(r, "phone").equals(str(r.user, "phone", ""))) throw new ApiError(ScheduleServer.BAD_REQUEST, "不是当前绑定的手机号");
            return null;
        });
        // One-tap: the carrier's token names the phone; no carrier is reached here, so the device's
        // one-tap id (gyuid) logs in as itself and binding this phone is refused.
        s.open("POST", "api/v2/home/getuiPn", r -> need(r, "gyuid"));
        s.on("POST", "api/v2/home/bindPhone", r -> {
            throw new ApiError(ScheduleServer.BAD_REQUEST, "无法识别本机号码，请使用其他号码绑定");
        });
        // A WeChat or QQ account bound to this user; one bound elsewhere is refused.
        s.on("POST", "api/v2/userInfo/bindOpenId", r -> {
            String openId = need(r, "openId");
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (u != r.user && (openId.equals(str(u, "openId", null)) || openId.equals(str(u, "boundOpenId", null)))) {
                    throw new ApiError(ScheduleServer.BAD_REQUEST, "该账号已绑定其他用户");
                }
            }
            r.user.addProperty("boundOpenId", openId);
            r.msg = "绑定成功";
            return null;
        });
        // Schools and majors as the operator entered them: config "schools" [{id, code, name, city,
        // province, majors: [{id, code, name}]}]; a search finds the schools whose name holds the words.
        s.on("GET", "api/Main/GetSchool", r -> {
            String words = r.param("name") == null ? "" : r.param("name").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : configList(st, "schools")) {
                JsonObject school = e.getAsJsonObject().deepCopy();
                school.remove("majors");
                if (str(school, "name", "").contains(words)) out.add(school);
            }
            return out;
        });
        s.on("GET", "api/Main/GetSpecialty", r -> {
            for (JsonElement e : configList(st, "schools")) {
                if (str(e.getAsJsonObject(), "id", "").equals(r.param("schoolId")) && e.getAsJsonObject().has("majors")) {
                    return e.getAsJsonObject().get("majors");
                }
            }
            return new JsonArray();
        });
        // A user's wishes (the wish star's, kind "wishes" of user 0) and finished studies, newest first; while
        // the owner's profileConfig turns displayWish / displaySelfStudy off, to the owner only.
        s.on("GET", "api/Profile/Wish", r -> {
            int who = ScheduleServer.intParam(r, "userId", r.uid());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : shown(st, r, who, "displayWish") ? st.items(0, "wishes") : new JsonArray()) {
                JsonObject w = e.getAsJsonObject();
                if (num(w, "userId", 0) != who) continue;
                JsonObject o = new JsonObject();
                copy(w, o, "id", "content", "createTime");
                rows.add(0, o);
            }
            return page(r, rows);
        });
        s.on("POST", "api/Profile/RemoveWish", r -> {
            JsonObject wish = st.find(0, "wishes", need(r, "id"));
            if (wish == null || num(wish, "userId", 0) != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "心愿不存在");
            st.remove(0, "wishes", need(r, "id"));
            return null;
        });
        s.on("GET", "api/Profile/Dynamic", r -> {
            int who = ScheduleServer.intParam(r, "userId", r.uid());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : shown(st, r, who, "displaySelfStudy") ? st.items(who, "studies") : new JsonArray()) {
                JsonObject study = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", num(study, "id", 0));
                o.addProperty("content", str(study, "content", "").isEmpty() ? "自习" : str(study, "content", ""));
                o.addProperty("subContent", "专注" + lng(study, "seconds", 0) / 60 + "分钟");
                o.addProperty("createTime", str(study, "start", ""));
                rows.add(0, o);
            }
            return page(r, rows);
        });
        // Where the user last logged in from.
        s.on("GET", "api/v2/userInfo/ipAddress", r -> {
            JsonObject u = st.user(ScheduleServer.intParam(r, "uId", r.uid()));
            return u == null ? null : u.get("ipAddress");
        });
        // The user's IM account (EmImTokenResp): the IM id the profile names, logged in with the API token.
        s.on("GET", "api/Main/GetEasemobToken", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("username", imId(r.user));
            o.addProperty("token", str(r.user, "token", ""));
            o.addProperty("expirateAt", str(r.user, "tokenValidTime", ""));
            o.addProperty("loginSwitch", true);
            return o;
        });
    }

    /** The IM id the app parses the user id from: three "_"-separated parts, the last the user id. */
    static String imId(JsonObject u) {
        return "im_user_" + num(u, "id", 0);
    }

    /** Whether the caller sees that part of user who's page: the owner always, others while its profileConfig flag isn't off. */
    private static boolean shown(Store st, Req r, int who, String flag) {
        JsonObject u = st.user(who);
        return who == r.uid() || bool(u != null && u.has("profileConfig") ? u.getAsJsonObject("profileConfig") : null, flag, true);
    }

    static JsonArray configList(Store st, String name) {
        JsonElement e = st.config().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One page (pageIndex from 1, pageSize rows) of rows: {data, hasNext}. */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int size = Math.max(1, ScheduleServer.intParam(r, "pageSize", 20));
        int from = (Math.max(1, ScheduleServer.intParam(r, "pageIndex", 1)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) data.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("hasNext", rows.size() > from + size);
        return o;
    }

    static String need(Req r, String name) {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: " + name);
        return v;
    }

    /** The signed-in user whose token this is, while it is valid, or null. */
    static JsonObject userOfToken(ScheduleServer s, String token) {
        if (token == null || token.isEmpty()) return null;
        for (String id : s.store.users().keySet()) {
            JsonObject u = s.store.users().getAsJsonObject(id);
            if (token.equals(str(u, "token", null)) && !bool(u, "killed", false)
                    && lng(u, "tokenExpiry", 0) > System.currentTimeMillis()) {
                return u;
            }
        }
        return null;
    }

    static JsonObject logIn(Store st, JsonObject body) {
        int type = num(body, "loginType", num(body, "type", -1));
        if (type < 0) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: loginType");
        String openId = str(body, "openId", null);
        // A phone log-in finds the account the phone is bound to now.
        String phone = openId == null ? str(body, "phone", null) : null;
        if (openId == null && body.has("phone")) openId = "phone:" + str(body, "phone", "");
        if (openId == null && body.has("gyuid")) openId = "gy:" + str(body, "gyuid", "");
        // A visitor's account belongs to the device the common params name.
        String device = str(body, "Did", str(body, "Oudid", str(body, "DeviceId", "")));
        if (openId == null && type == VISITOR && !device.isEmpty()) openId = "visitor:" + device;
        JsonObject user = null;
        if (type != VISITOR || openId != null) {
            if (openId == null || openId.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "缺少参数: openId");
            for (String id : st.users().keySet()) {
                JsonObject u = st.users().getAsJsonObject(id);
                if (phone != null ? phone.equals(str(u, "phone", null)) : openId.equals(str(u, "openId", null))) user = u;
            }
            if (user != null && bool(user, "killed", false)) {
                throw new ApiError(ScheduleServer.USER_KILLED, "该账号已注销");
            }
        }
        if (user == null) {
            int id = st.nextId();
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("openId", openId != null ? openId : "visitor:" + ScheduleServer.newToken());
            user.addProperty("loginType", type);
            user.addProperty("nickName", str(body, "nickName", type == VISITOR ? "游客" + id : "用户" + id));
            user.addProperty("headimgurl", str(body, "headimgurl", ""));
            user.addProperty("sex", num(body, "sex", 0));
            copy(body, user, "phone", "unionId", "city", "province", "country");
            user.addProperty("level", 1);
            user.addProperty("credit", 0);
            user.addProperty("diamond", 0);
            st.users().add(String.valueOf(id), user);
        }
        issueToken(user);
        return user;
    }

    private static void issueToken(JsonObject user) {
        long expiry = System.currentTimeMillis() + ScheduleServer.TOKEN_DAYS * 24 * 3600 * 1000L;
        user.addProperty("token", ScheduleServer.newToken());
        user.addProperty("tokenExpiry", expiry);
        user.addProperty("tokenValidTime", ScheduleServer.dateTime(expiry));
    }

    /** The token refresh: the caller names its openId and shows its last token, expired or not. */
    private static Object refreshToken(Store st, Req r) {
        String openId = r.param("openId");
        for (String id : st.users().keySet()) {
            JsonObject u = st.users().getAsJsonObject(id);
            if (openId != null && openId.equals(str(u, "openId", null)) && !bool(u, "killed", false)
                    && r.token != null && r.token.equals(str(u, "token", null))) {
                issueToken(u);
                JsonObject o = new JsonObject();
                o.addProperty("token", str(u, "token", null));
                o.addProperty("tokenValidTime", str(u, "tokenValidTime", null));
                return o;
            }
        }
        throw new ApiError(ScheduleServer.LOGIN_TIME_OUT, "登录过期，请重新登录");
    }

    static boolean isBasicInfo(JsonObject u) {
        return bool(u, "studentInfo", false) || num(u, "loginType", 0) == VISITOR;
    }

    /** The User bean. */
    static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        copy(u, o, "headimgurl", "id", "level", "loginType", "nickName", "openId", "sex", "token",
                "tokenValidTime", "stage", "schoolId", "schoolName", "specialtyId", "specialtyName", "class",
                "phone", "signature", "credit", "diamond");
        o.add("labels", u.has("labels") ? u.get("labels") : new JsonArray());
        o.addProperty("isBasicInfo", isBasicInfo(u));
        o.addProperty("isSchoolInfo", !str(u, "schoolName", "").isEmpty());
        o.addProperty("vipState", 0);
        o.addProperty("roomId", 0);
        o.addProperty("warnState", 0);
        o.addProperty("hasAgreePrivacy", true);
        o.addProperty("bindOpenId", bindOpenId(u));
        return o;
    }

    /** 1 for WeChat, 2 for QQ, -1 for none. */
    private static int bindOpenId(JsonObject u) {
        int type = num(u, "loginType", 0);
        return type == 1 || type == 2 ? type : -1;
    }

    /** The UserBaseInfo bean (api/Main/GetUser). */
    static JsonObject baseInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        copy(u, o, "headimgurl", "id", "loginType", "nickName", "level", "openId", "sex", "diamond", "credit",
                "signature", "phone");
        o.addProperty("selfStudyPaiNum", num(u, "selfStudyPaiNum", 0));
        o.add("labels", u.has("labels") ? u.get("labels") : new JsonArray());
        o.addProperty("bindOpenId", bindOpenId(u));
        o.addProperty("vipState", 0);
        o.addProperty("roomId", 0);
        o.addProperty("warnState", 0);
        return o;
    }

    /** The UserInfoResp bean (api/Profile?userId=): another user's page shows what they allow. */
    private static Object profile(Store st, Req r) {
        int id = ScheduleServer.intParam(r, "userId", r.uid());
        JsonObject u = id == 0 ? r.user : st.user(id);
        if (u == null) throw new ApiError(ScheduleServer.NOT_FOUND, "用户不存在");
        JsonObject cfg = u.has("profileConfig") ? u.getAsJsonObject("profileConfig") : new JsonObject();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"displayClock", "displayNote", "displaySelfStudy", "displayPraisedPost",
                "publicNote", "displayWish", "displaySelfStudyContent"}) {
            o.addProperty(k, bool(cfg, k, true));
        }
        // The chat setting is the one api/Profile/FriendConfig keeps.
        o.addProperty("onlyFriendChat", bool(u.has("friendConfig") ? u.getAsJsonObject("friendConfig") : null, "onlyFriendChat", true));
        o.addProperty("headimgurl", str(u, "headimgurl", ""));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("schoolName", str(u, "schoolName", ""));
        // The days with a finished study (kind "studies") and with a check-in (the records of kind "signIns").
        java.util.Set<String> studyDays = new java.util.HashSet<>();
        for (JsonElement e : st.items(num(u, "id", 0), "studies")) studyDays.add(str(e.getAsJsonObject(), "start", "").substring(0, 10));
        java.util.Set<String> clockDays = new java.util.HashSet<>();
        for (JsonElement e : st.items(num(u, "id", 0), "signIns")) {
            for (JsonElement rec : e.getAsJsonObject().getAsJsonArray("records")) clockDays.add(str(rec.getAsJsonObject(), "day", ""));
        }
        o.addProperty("selfStudyDays", studyDays.size());
        o.addProperty("clockDays", clockDays.size());
        o.addProperty("selfStudySeconds", num(u, "selfStudySeconds", 0));
        o.addProperty("selfStudyPaiNum", num(u, "selfStudyPaiNum", 0));
        o.addProperty("signature", str(u, "signature", ""));
        o.addProperty("stage", num(u, "stage", 0));
        o.addProperty("isVip", false);
        o.addProperty("username", imId(u));
        o.addProperty("isFriend", false);
        JsonObject friendCfg = u.has("friendConfig") ? u.getAsJsonObject("friendConfig") : new JsonObject();
        o.add("friendQuestions", friendCfg.has("friendQuestions") ? friendCfg.get("friendQuestions") : new JsonArray());
        o.addProperty("level", num(u, "level", 1));
        o.add("labels", u.has("labels") ? u.get("labels") : new JsonArray());
        o.add("roomData", JsonNull.INSTANCE);
        return o;
    }
}
