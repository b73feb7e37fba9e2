// Stand-in for the app's backend (see ScheduleServer): the study-circle feed (posts, comments, topics).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.ScheduleServer.ApiError;
import static backend.ScheduleServer.Req;
import static backend.ScheduleServer.copy;
import static backend.ScheduleServer.intParam;
import static backend.ScheduleServer.num;
import static backend.ScheduleServer.str;

/**
 * Posts, comments and topics are everyone's, so they are kept under user 0 (kinds "posts",
 * "comments", "topics"); who praised what is kept on the post or comment ("praisedBy", when in "praisedAt"). Lists are
 * newest first; the feed pages by the last id it has ("id"), the other lists by pageIndex.
 */
final class Feeds {
    private static final int PUBLIC = 0;

    private Feeds() {
    }

    static void register(ScheduleServer s) {
        Store st = s.store;
        s.on("POST", "api/v2/learn/post", r -> {
            if (str(r.body, "content", "").trim().isEmpty() && !r.body.has("medium")) {
                throw new ApiError(ScheduleServer.BAD_REQUEST, "内容不能为空");
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", st.nextId());
            p.addProperty("userId", r.uid());
            p.addProperty("createAt", ScheduleServer.dateTime(System.currentTimeMillis()));
            copy(r.body, p, "at", "content", "medium", "position", "topic", "topicId", "type", "visible");
            JsonObject topic = topicNamed(st, str(p, "topic", ""));
            if (topic != null) {
                p.addProperty("topicId", num(topic, "id", 0));
                topic.addProperty("count", num(topic, "count", 0) + 1);
            }
            p.add("praisedBy", new JsonArray());
            st.items(PUBLIC, "posts").add(p);
            JsonObject o = new JsonObject();
            o.add("post", postJson(st, p, r.uid()));
            return o;
        });
        s.on("GET", "api/v2/learn/post", r -> postJson(st, post(st, r.param("id")), r.uid()));
        s.on("DELETE", "api/v2/learn/post", r -> {
            JsonObject p = post(st, r.param("id"));
            mine(r, num(p, "userId", -1));
            st.remove(PUBLIC, "posts", str(p, "id", ""));
            st.items(PUBLIC, "comments").asList().removeIf(c -> num(c.getAsJsonObject(), "postId", 0) == num(p, "id", 0));
            return null;
        });
        s.on("GET", "api/v2/learn/fetchPost", r -> feed(st, r, byAuthor(r), false));
        s.on("GET", "api/v2/learn/fetchPostByHot", r -> feed(st, r, byAuthor(r), intParam(r, "sortType", 1) == 1));
        s.on("GET", "api/v2/learn/fetchPraisedPost", r -> {
            int who = intParam(r, "userId", r.uid());
            return feed(st, r, p -> praisers(p).contains(new com.google.gson.JsonPrimitive(who)), false);
        });
        s.on("GET", "api/v2/learn/index", r -> {
            JsonObject o = new JsonObject();
            JsonArray topics = new JsonArray();
            for (JsonObject t : newest(st.items(PUBLIC, "topics"))) topics.add(t.deepCopy());
            o.add("topics", topics);
            o.add("posts", feed(st, r, p -> true, false));
            return o;
        });
        s.on("POST", "api/v2/learn/praise", r -> praise(post(st, str(r.body, "postId", null)), r.uid()));
        s.on("POST", "api/v2/learn/comment", r -> {
            JsonObject p = post(st, str(r.body, "postId", null));
            if (str(r.body, "content", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "评论不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", st.nextId());
            c.addProperty("id", num(c, "commentId", 0));
            c.addProperty("postId", num(p, "id", 0));
            c.addProperty("fromUserId", r.uid());
            c.addProperty("content", str(r.body, "content", ""));
            c.addProperty("createAt", ScheduleServer.dateTime(System.currentTimeMillis()));
            c.add("praisedBy", new JsonArray());
            st.items(PUBLIC, "comments").add(c);
            return commentJson(st, c, r.uid());
        });
        s.on("GET", "api/v2/learn/fetchComment", r -> {
            int postId = num(post(st, r.param("postId")), "id", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newest(st.items(PUBLIC, "comments"))) {
                if (num(c, "postId", 0) == postId && !c.has("replyTo")) list.add(c);
            }
            if (intParam(r, "sortType", 0) == 1) list.sort(Comparator.comparingInt(c -> -praisers(c).size()));
            return comments(st, r, list);
        });
        s.on("GET", "api/v2/learn/fetchReply", r -> {
            int commentId = intParam(r, "commentId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newest(st.items(PUBLIC, "comments"))) {
                if (num(c, "replyTo", 0) == commentId) list.add(c);
            }
            return comments(st, r, list);
        });
        // A reply to a comment (ReplayCommentReq), to the comment or, with "at", to one of its replies' authors.
        s.on("POST", "api/v2/learn/reply", r -> {
            JsonObject to = comment(st, str(r.body, "commentId", null));
            if (str(r.body, "content", "").trim().isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "评论不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("commentId", st.nextId());
            c.addProperty("id", num(c, "commentId", 0));
            c.addProperty("postId", num(to, "postId", 0));
            c.addProperty("replyTo", num(to, "commentId", 0));
            c.addProperty("fromUserId", r.uid());
            c.addProperty("content", str(r.body, "content", ""));
            c.addProperty("createAt", ScheduleServer.dateTime(System.currentTimeMillis()));
            if (r.body.has("at") && r.body.get("at").isJsonObject()) {
                c.addProperty("atNickname", str(r.body.getAsJsonObject("at"), "nickname", ""));
                c.addProperty("atUserId", num(r.body.getAsJsonObject("at"), "userId", 0));
            }
            c.add("praisedBy", new JsonArray());
            st.items(PUBLIC, "comments").add(c);
            return commentJson(st, c, r.uid());
        });
        s.on("POST", "api/v2/learn/praiseComment", r -> praise(comment(st, str(r.body, "commentId", null)), r.uid()));
        s.on("DELETE", "api/v2/learn/comment", r -> {
            JsonObject c = comment(st, r.param("id"));
            // The post's author may delete any comment under the post; others only their own.
            JsonObject p = st.find(PUBLIC, "posts", str(c, "postId", ""));
            if (num(p, "userId", -1) != r.uid()) mine(r, num(c, "fromUserId", -1));
            st.items(PUBLIC, "comments").remove(c);
            return null;
        });
        // The interaction messages (MsgData), newest first: praises and comments others gave the user's posts, and
        // others' posts that mention the user.
        s.on("GET", "api/v2/learn/fetchPraiseLog", r -> {
            List<JsonObject> log = new ArrayList<>();
            for (JsonObject p : postsOf(st, r.uid())) {
                for (JsonElement who : praisers(p)) {
                    if (who.getAsInt() == r.uid()) continue;
                    String at = p.has("praisedAt") ? str(p.getAsJsonObject("praisedAt"), who.getAsString(), "") : "";
                    log.add(msg(st, p, who.getAsInt(), at, 0, "赞了你的动态"));
                }
            }
            return msgPage(r, log);
        });
        s.on("GET", "api/v2/learn/fetchCommentLog", r -> {
            List<JsonObject> log = new ArrayList<>();
            for (JsonObject p : postsOf(st, r.uid())) {
                for (JsonElement e : st.items(PUBLIC, "comments")) {
                    JsonObject c = e.getAsJsonObject();
                    int from = num(c, "fromUserId", 0);
                    if (num(c, "postId", 0) != num(p, "id", 0) || from == r.uid()) continue;
                    JsonObject m = msg(st, p, from, str(c, "createAt", ""), 1, "评论了你的动态");
                    m.addProperty("commentId", num(c, "commentId", 0));
                    m.addProperty("content", str(c, "content", ""));
                    log.add(m);
                }
            }
            return msgPage(r, log);
        });
        s.on("GET", "api/v2/learn/fetchAtLog", r -> {
            List<JsonObject> log = new ArrayList<>();
            for (JsonElement e : st.items(PUBLIC, "posts")) {
                JsonObject p = e.getAsJsonObject();
                if (num(p, "userId", 0) == r.uid() || !p.has("at") || !p.get("at").isJsonArray()) continue;
                for (JsonElement at : p.getAsJsonArray("at")) {
                    if (at.isJsonObject() && num(at.getAsJsonObject(), "userId", 0) == r.uid()) {
                        log.add(msg(st, p, num(p, "userId", 0), str(p, "createAt", ""), 0, "在动态中@了你"));
                        break;
                    }
                }
            }
            return msgPage(r, log);
        });
        // A comment of the interaction messages (MineCommentResp): its post, and the comment, or a reply with its comment.
        s.on("GET", "api/v2/learn/getLogDetail", r -> {
            JsonObject c = st.find(PUBLIC, "comments", r.param("commentId"));
            JsonObject top = c != null && c.has("replyTo") ? st.find(PUBLIC, "comments", str(c, "replyTo", "")) : c;
            JsonObject o = new JsonObject();
            o.add("post", postJson(st, post(st, r.param("postId")), r.uid()));
            o.add("comment", top == null ? null : commentJson(st, top, r.uid()));
            o.add("reply", c == null || c == top ? null : commentJson(st, c, r.uid()));
            return o;
        });
        s.on("POST", "api/v2/learn/topic", r -> {
            String name = str(r.body, "name", "").trim();
            if (name.isEmpty()) throw new ApiError(ScheduleServer.BAD_REQUEST, "话题不能为空");
            JsonObject t = topicNamed(st, name);
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", st.nextId());
                t.addProperty("name", name);
                t.addProperty("count", 0);
                t.addProperty("view", 0);
                st.items(PUBLIC, "topics").add(t);
            }
            return t;
        });
        s.on("GET", "api/v2/learn/fetchTopic", r -> {
            String name = r.query.getOrDefault("name", "");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject t : newest(st.items(PUBLIC, "topics"))) if (str(t, "name", "").contains(name)) hits.add(t);
            int index = intParam(r, "pageIndex", 1);
            int size = intParam(r, "pageSize", 20);
            JsonArray data = new JsonArray();
            for (int i = (index - 1) * size; i >= 0 && i < hits.size() && i < index * size; i++) data.add(hits.get(i));
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("hasNext", hits.size() > index * size);
            return o;
        });
        s.on("GET", "api/v2/learn/getTopicById", r -> {
            JsonObject t = st.find(PUBLIC, "topics", r.param("id"));
            if (t == null) throw new ApiError(ScheduleServer.NOT_FOUND, "话题不存在");
            t.addProperty("view", num(t, "view", 0) + 1);
            return t;
        });
    }

    interface PostFilter {
        boolean keep(JsonObject post);
    }

    private static void mine(Req r, int owner) {
        if (owner != r.uid()) throw new ApiError(ScheduleServer.BAD_REQUEST, "只能删除自己的内容");
    }

    private static JsonObject post(Store st, String id) {
        JsonObject p = id == null ? null : st.find(PUBLIC, "posts", id);
        if (p == null) throw new ApiError(ScheduleServer.NOT_FOUND, "动态不存在");
        return p;
    }

    private static JsonObject comment(Store st, String id) {
        JsonObject c = id == null ? null : st.find(PUBLIC, "comments", id);
        if (c == null) throw new ApiError(ScheduleServer.NOT_FOUND, "评论不存在");
        return c;
    }

    private static JsonObject topicNamed(Store st, String name) {
        for (JsonElement e : st.items(PUBLIC, "topics")) {
            if (!name.isEmpty() && name.equals(str(e.getAsJsonObject(), "name", null))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray praisers(JsonObject o) {
        if (!o.has("praisedBy")) o.add("praisedBy", new JsonArray());
        return o.getAsJsonArray("praisedBy");
    }

    /** Praise (kept with its time, for the interaction messages), or take it back: the new count. */
    private static int praise(JsonObject o, int uid) {
        JsonArray by = praisers(o);
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
        if (!by.remove(me)) {
            by.add(me);
            if (!o.has("praisedAt")) o.add("praisedAt", new JsonObject());
            o.getAsJsonObject("praisedAt").addProperty(String.valueOf(uid), ScheduleServer.dateTime(System.currentTimeMillis()));
        }
        return by.size();
    }

    private static List<JsonObject> postsOf(Store st, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.items(PUBLIC, "posts")) {
            if (num(e.getAsJsonObject(), "userId", 0) == uid) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** MsgData: what user [from] did at [at] on post p; jumpType 0 opens the post, 1 the post at the comment. */
    private static JsonObject msg(Store st, JsonObject p, int from, String at, int jumpType, String what) {
        JsonObject who = st.user(from);
        JsonObject o = new JsonObject();
        o.addProperty("createAt", at);
        o.addProperty("fromAvatar", str(who, "headimgurl", ""));
        o.addProperty("fromNickname", str(who, "nickName", ""));
        o.addProperty("fromUserId", from);
        o.add("medium", p.has("medium") && p.get("medium").isJsonArray() ? p.get("medium").deepCopy() : new JsonArray());
        o.addProperty("postId", num(p, "id", 0));
        o.addProperty("jumpType", jumpType);
        o.addProperty("subContent", what);
        o.addProperty("postContent", str(p, "content", ""));
        return o;
    }

    /** FeedsMsgResp: a page (pageIndex, pageSize) of the log, newest first. */
    private static JsonObject msgPage(Req r, List<JsonObject> log) {
        log.sort(Comparator.comparing((JsonObject m) -> str(m, "createAt", "")).reversed());
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 20);
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < log.size() && i < index * size; i++) data.add(log.get(i));
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("hasNext", log.size() > index * size);
        return o;
    }

    private static List<JsonObject> newest(JsonArray items) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt(o -> -num(o, "id", 0)));
        return list;
    }

    /** A user's posts when the request names userId, else all. */
    private static PostFilter byAuthor(Req r) {
        int userId = intParam(r, "userId", 0);
        return p -> userId == 0 || num(p, "userId", 0) == userId;
    }

    /** FeedsResp: a page of posts (a topic's or all, as the filter keeps), newest or most praised first. */
    private static JsonObject feed(Store st, Req r, PostFilter filter, boolean hot) {
        int topicId = intParam(r, "topicId", 0);
        String after = r.query.getOrDefault("id", "");
        int size = intParam(r, "pageSize", 20);
        int index = intParam(r, "pageIndex", 1);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : newest(st.items(PUBLIC, "posts"))) {
            if (topicId != 0 && num(p, "topicId", 0) != topicId) continue;
            if (!after.isEmpty() && num(p, "id", 0) >= Integer.parseInt(after)) continue;
            if (filter.keep(p)) hits.add(p);
        }
        if (hot) hits.sort(Comparator.comparingInt(p -> -praisers(p).size()));
        int from = after.isEmpty() ? (index - 1) * size : 0;
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, from); i < hits.size() && i < from + size; i++) data.add(postJson(st, hits.get(i), r.uid()));
        JsonObject o = new JsonObject();
        o.addProperty("hasNext", hits.size() > from + size);
        o.add("data", data);
        o.addProperty("preId", hits.isEmpty() ? 0 : num(hits.get(0), "id", 0));
        o.addProperty("nextId", data.size() == 0 ? 0 : num(data.get(data.size() - 1).getAsJsonObject(), "id", 0));
        return o;
    }

    /** FeedsDetailResp: the post with its author and counts as of now. */
    private static JsonObject postJson(Store st, JsonObject p, int viewer) {
        JsonObject o = new JsonObject();
        copy(p, o, "id", "at", "content", "createAt", "medium", "position", "topic", "topicId", "userId", "type");
        JsonObject author = st.user(num(p, "userId", 0));
        o.addProperty("nickname", str(author, "nickName", ""));
        o.addProperty("username", author == null ? "" : Accounts.imId(author));
        o.addProperty("avatar", str(author, "headimgurl", ""));
        o.addProperty("level", num(author, "level", 1));
        o.addProperty("isDeleted", author == null);
        int comments = 0;
        for (JsonElement e : st.items(PUBLIC, "comments")) {
            if (num(e.getAsJsonObject(), "postId", 0) == num(p, "id", 0)) comments++;
        }
        o.addProperty("comment", comments);
        o.addProperty("praise", praisers(p).size());
        o.addProperty("isPraise", praisers(p).contains(new com.google.gson.JsonPrimitive(viewer)));
        // Praised by an account of base config "officialUsers" (uids): the footer's official flag.
        JsonObject base = st.config().has("base") ? st.config().getAsJsonObject("base") : new JsonObject();
        boolean official = false;
        for (JsonElement u : base.has("officialUsers") ? base.getAsJsonArray("officialUsers") : new JsonArray()) {
            for (JsonElement who : praisers(p)) official |= who.getAsString().equals(u.getAsString());
        }
        o.addProperty("officialPraise", official);
        return o;
    }

    /** FeedsCommentDetailResp. */
    private static JsonObject commentJson(Store st, JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        copy(c, o, "id", "commentId", "content", "createAt", "postId", "atNickname");
        JsonObject from = st.user(num(c, "fromUserId", 0));
        JsonObject p = st.find(PUBLIC, "posts", str(c, "postId", ""));
        o.addProperty("fromUserId", num(c, "fromUserId", 0));
        o.addProperty("fromNickname", str(from, "nickName", ""));
        o.addProperty("fromAvatar", str(from, "headimgurl", ""));
        o.addProperty("level", num(from, "level", 1));
        o.addProperty("praise", praisers(c).size());
        o.addProperty("isPraise", praisers(c).contains(new com.google.gson.JsonPrimitive(viewer)));
        int replies = 0;
        JsonArray extra = new JsonArray();
        for (JsonObject e : newest(st.items(PUBLIC, "comments"))) {
            if (num(e, "replyTo", 0) != num(c, "commentId", 0)) continue;
            // The newest replies, as many as the preview's three lines show (CommentPreviewAdapter), as Extra.
            if (replies++ < 3) {
                JsonObject x = new JsonObject();
                x.addProperty("nickname", str(st.user(num(e, "fromUserId", 0)), "nickName", ""));
                x.addProperty("userId", num(e, "fromUserId", 0));
                copy(e, x, "content", "atNickname", "atUserId");
                extra.add(x);
            }
        }
        o.addProperty("reply", replies);
        o.add("extra", extra);
        o.addProperty("postUserId", num(p, "userId", 0));
        o.addProperty("isAuthor", num(p, "userId", -1) == num(c, "fromUserId", 0));
        o.addProperty("isReply", c.has("replyTo"));
        return o;
    }

    private static JsonObject comments(Store st, Req r, List<JsonObject> list) {
        int index = intParam(r, "pageIndex", 1);
        int size = intParam(r, "pageSize", 20);
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < list.size() && i < index * size; i++) {
            data.add(commentJson(st, list.get(i), r.uid()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasNext", list.size() > index * size);
        o.add("data", data);
        o.addProperty("total", list.size());
        return o;
    }
}
