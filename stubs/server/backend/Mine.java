// Stand-in for the app's backend (see ScheduleServer): the Mine tab's tasks, credit, invites, red dots and messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.BAD_REQUEST;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.lng;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Tasks are the operator's, config "tasks": {"url", "checkIn", "dailyTask", "totalTask", "studyTask"},
 * each a list of TaskItem ({code, name, credit, diamond, desc, desc2, icon, subName}; a study task
 * also has "minutes", the minutes of study it asks for today). A task is done (state 1) from what the
 * user did (codes entryCourse, takeNote, clockIn, timeSelfStudy, makeWish, writeCode, pullNew; other
 * codes can't be done here) and taken (state 3, kept in the user's "taskClaims") once: a daily or
 * study task once a day, a total task once. The check-in days checkIn1..7 are taken one a day in a
 * row; a missed day starts them again. The credit cat is config "creditCat": {collectPoolLimit,
 * creditCollectTimes (seconds a credit), overCollectCredit, dailyLimit, speedUpSeconds}. Reports are
 * kept under user 0 (kind "reports"); the owner of the reported user, post, moment or comment reads them as
 * system messages. The notice and home pop-up are config "notice" (Notice) and "popConfig"; the notice's
 * Compensation is credit, claimed once per user and notice (the user's "noticeClaims").
 */
final class Mine {
    private static final int PUBLIC = 0;
    private static final String[] SECTIONS = {"checkIn", "dailyTask", "totalTask", "studyTask"};
    /** What the "sixty days away" claim gives, once. */
    private static final int DONATE_CREDIT = 2000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Mine() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("GET", "api/v2/new/task", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", str(tasks(st), "url", ""));
            for (String section : SECTIONS) {
                JsonArray out = new JsonArray();
                for (JsonElement e : section(st, section)) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("completedState", state(st, r.user, section, t));
                    if (section.equals("studyTask")) t.addProperty("timer", studiedMinutes(st, r.uid()));
                    out.add(t);
                }
                o.add(section, out);
            }
            return o;
        });
        s.on("POST", "api/v2/new/task", r -> takeReward(st, r));
        s.on("GET", "api/Main/DonateCredit", r -> {
            if (intParam(r, "type", -1) != 0) throw new ApiError(BAD_REQUEST, "参数错误: type");
            if (ScheduleServer.bool(r.user, "donated", false)) throw new ApiError(BAD_REQUEST, "已经领取过了");
            r.user.addProperty("donated", true);
            r.user.addProperty("credit", num(r.user, "credit", 0) + DONATE_CREDIT);
            return null;
        });
        s.on("GET", "api/Main/GetRed", r -> {
            JsonObject o = new JsonObject();
            boolean taskRed = false;
            for (String section : SECTIONS) {
                for (JsonElement e : section(st, section)) taskRed |= state(st, r.user, section, e.getAsJsonObject()) == 1;
            }
            int unread = 0;
            for (JsonElement e : st.items(PUBLIC, "reports")) {
                JsonObject rep = e.getAsJsonObject();
                if (num(rep, "ownerId", 0) == r.uid() && num(rep, "id", 0) > num(r.user, "notesReadId", 0)) unread++;
            }
            o.addProperty("taskRed", taskRed);
            o.addProperty("noteRed", unread > 0);
            o.addProperty("noteCount", unread);
            o.addProperty("mallRed", DressStore.hasUnseenGoods(st, r.user));
            o.addProperty("statisticRed", false);
            return o;
        });
        s.on("GET", "api/v2/creditCat", r -> cat(st, r.user, ""));
        s.on("POST", "api/v2/creditCat", r -> {
            JsonObject cfg = catConfig(st);
            long now = System.currentTimeMillis() / 1000;
            int amount = Math.min(pool(cfg, r.user, now), num(cfg, "dailyLimit", 0) - collectedToday(r.user));
            if (amount <= 0) throw new ApiError(BAD_REQUEST, "暂无可领取的学分");
            r.user.addProperty("credit", num(r.user, "credit", 0) + amount);
            r.user.addProperty("catLast", now);
            r.user.addProperty("catDay", LocalDate.now().toString());
            r.user.addProperty("catToday", collectedToday(r.user) + amount);
            return cat(st, r.user, "+" + amount + "学分");
        });
        s.on("POST", "api/v2/creditCat/speedUp", r -> {
            JsonObject cfg = catConfig(st);
            long now = System.currentTimeMillis() / 1000;
            if (lng(r.user, "catSpeedEnd", 0) > now) throw new ApiError(BAD_REQUEST, "正在加速中");
            r.user.addProperty("catSpeedStart", now);
            r.user.addProperty("catSpeedEnd", now + num(cfg, "speedUpSeconds", 0));
            return cat(st, r.user, "");
        });
        s.on("GET", "api/v2/pullnew", r -> {
            if (!r.user.has("inviteCode")) r.user.addProperty("inviteCode", newInviteCode(st));
            JsonObject o = new JsonObject();
            o.addProperty("code", str(r.user, "inviteCode", ""));
            return o;
        });
        s.on("POST", "api/v2/pullnew", r -> {
            String code = str(r.body, "code", "").trim();
            JsonObject inviter = null;
            for (String id : st.users().keySet()) {
                if (!code.isEmpty() && code.equalsIgnoreCase(str(st.users().getAsJsonObject(id), "inviteCode", null))) {
                    inviter = st.users().getAsJsonObject(id);
                }
            }
            if (inviter == null) throw new ApiError(BAD_REQUEST, "邀请码不存在");
            if (inviter == r.user) throw new ApiError(BAD_REQUEST, "不能填写自己的邀请码");
            if (r.user.has("invitedBy")) throw new ApiError(BAD_REQUEST, "已经填写过邀请码了");
            r.user.addProperty("invitedBy", num(inviter, "id", 0));
            inviter.addProperty("invitees", num(inviter, "invitees", 0) + 1);
            return null;
        });
        // A report of a user (USER_INFO, PARTNER), a post (POST), a partner's moment (PARTNER_UPDATES) or a comment (COMMENT) reaches their owner.
        s.on("POST", "api/v2/report", r -> {
            JsonObject rep = new JsonObject();
            rep.addProperty("id", st.nextId());
            rep.addProperty("userId", r.uid());
            copy(r.body, rep, "targetId", "type", "desc", "extra", "pictures");
            rep.addProperty("createTime", ScheduleServer.dateTime(System.currentTimeMillis()));
            rep.addProperty("ownerId", owner(st, str(rep, "type", ""), str(rep, "targetId", "")));
            st.items(PUBLIC, "reports").add(rep);
            return null;
        });
        // The user's system messages (SystemMsgResp), newest first; reading them clears the red dot.
        s.on("GET", "api/v2/report/getReportNotify", r -> {
            List<JsonObject> rows = new ArrayList<>();
            int newest = num(r.user, "notesReadId", 0);
            for (JsonElement e : st.items(PUBLIC, "reports")) {
                JsonObject rep = e.getAsJsonObject();
                if (num(rep, "ownerId", 0) != r.uid()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", num(rep, "id", 0));
                o.addProperty("userId", r.uid());
                o.addProperty("title", "举报通知");
                o.addProperty("content", "你的" + (str(rep, "type", "").matches(".*POST|PARTNER_UPDATES") ? "动态" : str(rep, "type", "")
                        .endsWith("COMMENT") ? "评论" : "资料") + "被举报：" + str(rep, "extra", ""));
                o.addProperty("createTime", str(rep, "createTime", ""));
                o.addProperty("destination", "");
                o.addProperty("picture", "");
                o.addProperty("jumpType", 0);
                o.addProperty("type", 0);
                o.addProperty("useTitle", true);
                o.addProperty("width", 0);
                o.addProperty("length", 0);
                rows.add(0, o);
                newest = Math.max(newest, num(rep, "id", 0));
            }
            r.user.addProperty("notesReadId", newest);
            return Accounts.page(r, rows);
        });
        s.on("GET", "api/v4/notice", r -> {
            JsonObject notice = st.config().has("notice") ? st.config().getAsJsonObject("notice") : null;
            if (notice == null) return null;
            JsonObject o = new JsonObject();
            o.addProperty("hasNotice", ScheduleServer.bool(notice, "Enable", false));
            o.add("notice", notice);
            return o;
        });
        // The notice's button claims its compensation (credit), once per user and notice.
        s.on("POST", "api/v4/notice", r -> {
            JsonObject notice = st.config().has("notice") ? st.config().getAsJsonObject("notice") : null;
            if (notice == null || !ScheduleServer.bool(notice, "Enable", false)) throw new ApiError(BAD_REQUEST, "暂无通知");
            if (!r.user.has("noticeClaims")) r.user.add("noticeClaims", new JsonArray());
            JsonArray claims = r.user.getAsJsonArray("noticeClaims");
            JsonElement id = notice.get("Id");
            if (claims.contains(id)) throw new ApiError(BAD_REQUEST, "已经领取过了");
            claims.add(id);
            int credit = num(notice, "Compensation", 0);
            r.user.addProperty("credit", num(r.user, "credit", 0) + credit);
            r.msg = "已领取补偿 +" + credit + "学分";
            return null;
        });
        s.on("GET", "api/v2/popConfig", r -> st.config().has("popConfig") ? st.config().get("popConfig") : new JsonObject());
        // The app's own ads (PartnerAdConfigResp), config "appAdverts": [AdConfigResp]; unset, no list (data null).
        s.open("GET", "api/v2/home/appAdvertNew", r -> {
            JsonElement ads = st.config().get("appAdverts");
            if (ads == null || !ads.isJsonArray()) return null;
            JsonObject o = new JsonObject();
            o.add("appAdvert", ads);
            return o;
        });
    }

    private static JsonObject tasks(Store st) {
        JsonElement e = st.config().get("tasks");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray section(Store st, String name) {
        JsonElement e = tasks(st).get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject claims(JsonObject user) {
        if (!user.has("taskClaims")) user.add("taskClaims", new JsonObject());
        return user.getAsJsonObject("taskClaims");
    }

    /** 0 not done, 1 done and not taken, 3 taken (a study task taken: 2). */
    private static int state(Store st, JsonObject user, String section, JsonObject task) {
        String code = str(task, "code", "");
        String today = LocalDate.now().toString();
        String taken = str(claims(user), section + "." + code, null);
        if (section.equals("checkIn")) {
            int day = Integer.parseInt("0" + code.replaceAll("\\D", "")) - 1;
            int next = checkInStreak(user);
            if (day < next) return 3;
            return day == next && !today.equals(str(user, "checkInLast", "")) ? 1 : 0;
        }
        if (section.equals("studyTask")) {
            if (today.equals(taken)) return 2;
            return studiedMinutes(st, num(user, "id", 0)) >= num(task, "minutes", 0) ? 1 : 0;
        }
        boolean daily = section.equals("dailyTask");
        if (taken != null && (!daily || today.equals(taken))) return 3;
        return done(st, user, code, daily ? today : "") ? 1 : 0;
    }

    /** How many check-in days of the run are taken: the run goes on from yesterday or today, 7 days round. */
    private static int checkInStreak(JsonObject user) {
        String last = str(user, "checkInLast", "");
        boolean running = last.equals(LocalDate.now().toString()) || last.equals(LocalDate.now().minusDays(1).toString());
        int days = running ? num(user, "checkInDays", 0) : 0;
        return last.equals(LocalDate.now().toString()) ? (days - 1) % 7 + 1 : days % 7;
    }

    /** Whether the user did what the task asks (since the day given, "" for ever). */
    private static boolean done(Store st, JsonObject user, String code, String since) {
        int uid = num(user, "id", 0);
        switch (code) {
            case "entryCourse":
                for (JsonElement e : st.items(uid, Timetables.KIND)) {
                    JsonArray details = e.getAsJsonObject().getAsJsonArray("details");
                    if (details != null && details.size() > 0) return true;
                }
                return false;
            case "takeNote":
                return st.items(uid, "notes").size() > 0;
            case "clockIn":
                for (JsonElement e : st.items(uid, "signIns")) {
                    for (JsonElement rec : e.getAsJsonObject().getAsJsonArray("records")) {
                        if (str(rec.getAsJsonObject(), "day", "").compareTo(since) >= 0) return true;
                    }
                }
                return false;
            case "timeSelfStudy":
            case "timeSelfStudyWhitelist":
                for (JsonElement e : st.items(uid, "studies")) {
                    if (str(e.getAsJsonObject(), "start", "").compareTo(since) >= 0) return true;
                }
                return false;
            case "makeWish":
                for (JsonElement e : st.items(PUBLIC, "wishes")) {
                    if (num(e.getAsJsonObject(), "userId", 0) == uid) return true;
                }
                return false;
            case "writeCode":
                return user.has("invitedBy");
            case "pullNew":
                return num(user, "invitees", 0) > 0;
            default:
                return false;
        }
    }

    private static int studiedMinutes(Store st, int uid) {
        long secs = 0;
        for (JsonElement e : st.items(uid, "studies")) {
            if (str(e.getAsJsonObject(), "start", "").startsWith(LocalDate.now().toString())) secs += lng(e.getAsJsonObject(), "seconds", 0);
        }
        return (int) (secs / 60);
    }

    /** Takes a done task's reward (TakeRewardResp); a study task's code takes every study task done. */
    private static Object takeReward(Store st, Req r) {
        String code = str(r.body, "code", "");
        String today = LocalDate.now().toString();
        int credit = 0;
        int diamond = 0;
        int state = -1;
        JsonArray children = new JsonArray();
        for (String section : SECTIONS) {
            boolean study = section.equals("studyTask");
            boolean studyClaim = study && hasCode(section(st, section), code);
            for (JsonElement e : section(st, section)) {
                JsonObject t = e.getAsJsonObject();
                if (!studyClaim && !code.equals(str(t, "code", ""))) continue;
                int now = state(st, r.user, section, t);
                if (now == 1) {
                    credit += num(t, "credit", 0);
                    diamond += num(t, "diamond", 0);
                    if (section.equals("checkIn")) {
                        r.user.addProperty("checkInDays", checkInStreak(r.user) + 1);
                        r.user.addProperty("checkInLast", today);
                    } else {
                        claims(r.user).addProperty(section + "." + str(t, "code", ""), today);
                    }
                    now = state(st, r.user, section, t);
                }
                if (study) {
                    JsonObject child = new JsonObject();
                    child.addProperty("code", str(t, "code", ""));
                    child.addProperty("completedState", now);
                    children.add(child);
                }
                if (state < 0 || code.equals(str(t, "code", ""))) state = now;
            }
        }
        if (state < 0) throw new ApiError(BAD_REQUEST, "任务不存在");
        if (credit == 0 && diamond == 0) throw new ApiError(BAD_REQUEST, state == 0 ? "任务还没有完成" : "奖励已经领取过了");
        r.user.addProperty("credit", num(r.user, "credit", 0) + credit);
        r.user.addProperty("diamond", num(r.user, "diamond", 0) + diamond);
        r.msg = credit > 0 ? "学分" : "钻石";
        JsonObject o = new JsonObject();
        o.addProperty("change", credit > 0 ? credit : diamond);
        o.addProperty("completedState", state);
        o.addProperty("credit", num(r.user, "credit", 0));
        o.addProperty("diamond", num(r.user, "diamond", 0));
        o.add("childState", children);
        o.addProperty("timer", 0);
        return o;
    }

    private static boolean hasCode(JsonArray tasks, String code) {
        for (JsonElement e : tasks) if (code.equals(str(e.getAsJsonObject(), "code", ""))) return true;
        return false;
    }

    private static JsonObject catConfig(Store st) {
        JsonElement e = st.config().get("creditCat");
        if (e == null || !e.isJsonObject()) throw new ApiError(BAD_REQUEST, "招财猫未开放");
        return e.getAsJsonObject();
    }

    private static int collectedToday(JsonObject user) {
        return LocalDate.now().toString().equals(str(user, "catDay", "")) ? num(user, "catToday", 0) : 0;
    }

    /** Seconds since the last collection, the sped-up ones counting ten times. */
    private static long catSeconds(JsonObject user, long now) {
        long last = lng(user, "catLast", now);
        long sped = Math.min(now, lng(user, "catSpeedEnd", 0)) - Math.max(last, lng(user, "catSpeedStart", 0));
        return now - last + 9 * Math.max(0, sped);
    }

    /** The credit the cat holds now. */
    private static int pool(JsonObject cfg, JsonObject user, long now) {
        return (int) Math.min(num(cfg, "collectPoolLimit", 0), catSeconds(user, now) / Math.max(1, num(cfg, "creditCollectTimes", 1)));
    }

    /** FenroVioResp: the cat starts filling on the user's first look. */
    private static JsonObject cat(Store st, JsonObject user, String credit) {
        JsonElement e = st.config().get("creditCat");
        JsonObject o = new JsonObject();
        o.addProperty("isShow", e != null && e.isJsonObject());
        if (e == null || !e.isJsonObject()) return o;
        JsonObject cfg = e.getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        if (!user.has("catLast")) user.addProperty("catLast", now);
        long last = lng(user, "catLast", now);
        copy(cfg, o, "collectPoolLimit", "creditCollectTimes", "overCollectCredit");
        o.addProperty("isFull", collectedToday(user) >= num(cfg, "dailyLimit", 0));
        o.addProperty("lastCollectTime", last);
        o.addProperty("currentSpeedUpTimes", Math.max(0, Math.min(now, lng(user, "catSpeedEnd", 0)) - Math.max(last, lng(user, "catSpeedStart", 0))));
        o.addProperty("speedUpEndTime", lng(user, "catSpeedEnd", 0));
        o.addProperty("userTotalCredit", num(user, "credit", 0));
        o.addProperty("credit", credit);
        return o;
    }

    private static String newInviteCode(Store st) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(letters.charAt(RANDOM.nextInt(letters.length())));
            boolean taken = false;
            for (String id : st.users().keySet()) taken |= b.toString().equals(str(st.users().getAsJsonObject(id), "inviteCode", null));
            if (!taken) return b.toString();
        }
    }

    /** The user whose page, post, moment or comment the report is about (0 if none is known). */
    private static int owner(Store st, String type, String targetId) {
        if (type.equals("USER_INFO") || type.equals("PARTNER")) {
            JsonObject u = targetId.matches("\\d{1,9}") ? st.user(Integer.parseInt(targetId)) : null;
            return u == null ? 0 : num(u, "id", 0);
        }
        if (type.equals("PARTNER_UPDATES")) {
            for (String id : st.users().keySet()) {
                JsonObject moment = st.find(Integer.parseInt(id), "buddyMoments", targetId);
                if (moment != null) return num(moment, "userId", 0);
            }
        }
        String kind = type.equals("POST") ? "posts" : type.equals("COMMENT") ? "comments" : null;
        JsonObject found = kind == null ? null : st.find(PUBLIC, kind, targetId);
        return found == null ? 0 : num(found, kind.equals("posts") ? "userId" : "fromUserId", 0);
    }
}
