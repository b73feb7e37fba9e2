package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the local backend that the app's jobs rest on. */
public class ScheduleServerTest {
    /**
     * Template course that tests derive from by replacing "Maths" and the week/period fragment;
     * the replaced text must match exactly or the replace leaves the template as it is.
     */
    private static final String COURSE = "{\"curriculumId\":0,\"className\":\"Maths\",\"remark\":\"\",\"colorId\":2,"
            + "\"classes\":[{\"week\":1,\"startClassSort\":1,\"endClassSort\":2,\"classroom\":\"A101\","
            + "\"teacherName\":\"Wang\",\"weekDataList\":[1,2,3]}],\"Lang\":\"cn\",\"T\":\"1\"}";

    private String base;

    @Before
    public void setUp() throws Exception {
        // The store path is unique but the file itself is deleted, so each test begins with an
        // empty store.
        File store = File.createTempFile("schedule-store", ".json");
        store.delete();
        store.deleteOnExit();
        System.setProperty("schedule.server.store", store.getPath());
        // base is reassigned here and again after the restart in the persistence test.
        base = ScheduleServer.start();
    }

    @After
    public void tearDown() {
        ScheduleServer.stop();
        System.clearProperty("schedule.server.store");
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        return StoreFixture.call(base, method, path, token, body);
    }

    /**
     * Login type 10 with a fixed device id Did, so logging in again, even after a restart, reaches
     * the same visitor.
     */
    private String visitorToken() throws Exception {
        JsonObject user = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":10,\"Did\":\"device-1\"}")
                .getAsJsonObject("data");
        // A visitor reply marks its basic info as already filled in.
        assertTrue(user.get("isBasicInfo").getAsBoolean());
        return user.get("token").getAsString();
    }

    @Test
    public void onlyAValidTokenReachesTheUsersDataAndACancelledAccountStaysOut() throws Exception {
        String token = visitorToken();
        JsonObject me = call("GET", "api/Main/GetUser?Lang=cn", token, null);
        assertEquals(200, me.get("status").getAsInt());
        // A token the server never issued answers 401.
        assertEquals(401, call("GET", "api/Main/GetUser", "not-a-token", null).get("status").getAsInt());
        // A call with no token at all also answers 401.
        assertEquals(401, call("GET", "api/v2/countdown", null, null).get("status").getAsInt());

        // After Logout the same token no longer opens GetUser.
        call("POST", "api/Main/Logout", token, "{}");
        assertEquals(401, call("GET", "api/Main/GetUser", token, null).get("status").getAsInt());

        String login = "{\"loginType\":1,\"openId\":\"wx-1\"}";
        String wx = call("POST", "api/Main/CreateOrUpdateUser", "", login).getAsJsonObject("data").get("token").getAsString();
        // Cancellation closes the account; logging in again with the same openId is then refused
        // with 403.
        call("POST", "api/Main/Cancellation", wx, "{}");
        assertEquals(403, call("POST", "api/Main/CreateOrUpdateUser", "", login).get("status").getAsInt());
    }

    @Test
    public void aSavedCourseComesBackToTheDevicesVisitorAfterARestartAndBlocksAnOverlappingOne() throws Exception {
        // The course is saved by a visitor of device-1 before the restart.
        assertEquals(200, call("POST", "api/Main/V2/CreateOrUpdateCurriculum", visitorToken(), COURSE).get("status").getAsInt());
        ScheduleServer.stop();
        // Restarting with the same store property set reads the saved course back from the same
        // file.
        base = ScheduleServer.start();
        String token = visitorToken();

        JsonObject table = call("GET", "api/Main/GetCurriculumDetails?curriculumId=0&culumUp=0", token, null)
                .getAsJsonObject("data");
        JsonObject course = table.getAsJsonArray("detailsData").get(0).getAsJsonObject();
        assertEquals("Maths", course.get("className").getAsString());
        assertEquals("[1,2,3]", course.get("weekDataList").toString());
        // The same weekday and periods under another name are reported as a conflict with the
        // saved Maths.
        assertTrue(call("POST", "api/Main/V2/GetConflictData", token, COURSE.replace("Maths", "Art"))
                .getAsJsonObject("data").get("isConflict").getAsBoolean());
    }

    /** The app takes a day's first remaining course as the next one: courses come back by weekday, then period
     * (the timetable and the board's day). */
    @Test
    public void theCoursesAreAnsweredByWeekdayThenStartPeriod() throws Exception {
        String token = visitorToken();
        // Each entry is name:weekday:period, and one period is set as both the start and the end.
        for (String c : new String[] {"Chemistry:2:9", "Geometry:2:7", "Art:1:9", "Biology:2:8"}) {
            String[] p = c.split(":");
            call("POST", "api/Main/V2/CreateOrUpdateCurriculum", token, COURSE.replace("Maths", p[0])
                    .replace("\"week\":1,\"startClassSort\":1,\"endClassSort\":2", "\"week\":" + p[1]
                            + ",\"startClassSort\":" + p[2] + ",\"endClassSort\":" + p[2]));
        }
        StringBuilder order = new StringBuilder();
        call("GET", "api/Main/GetCurriculumDetails?curriculumId=0&culumUp=0", token, null).getAsJsonObject("data")
                .getAsJsonArray("detailsData").forEach(e -> order.append(e.getAsJsonObject().get("className").getAsString()).append(' '));
        // Weekday 1 comes first, then weekday 2 by period 7, 8, 9, whatever the order of saving.
        assertEquals("Art Geometry Biology Chemistry ", order.toString());
        // Tuesday of the current week: the Monday on or before today, plus one day.
        String tuesday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(1).toString();
        order.setLength(0);
        call("GET", "api/Main/GetHomePageData?NowData=" + tuesday, token, null).getAsJsonObject("data")
                .getAsJsonArray("classData").forEach(e -> order.append(e.getAsJsonObject().get("className").getAsString()).append(' '));
        // The home page for that Tuesday holds only the weekday-2 courses, again by period.
        assertEquals("Geometry Biology Chemistry ", order.toString());
    }

    @Test
    public void whatItCannotServeGetsTheErrorEnvelope() throws Exception {
        String token = visitorToken();
        // An unknown path still answers the envelope, with status 404 and null data.
        JsonObject unknown = call("GET", "api/no/such/call", token, null);
        assertEquals(404, unknown.get("status").getAsInt());
        assertTrue(unknown.get("data").isJsonNull());
        JsonObject missing = call("POST", "api/v2/todo/done", token, "{\"id\":12345}");
        assertEquals(404, missing.get("status").getAsInt());
        assertTrue(missing.get("msg").getAsString().length() > 0);
    }

    /** The reward videos' placements are served with none, the app's no-ad path (the doubling's 广告加载失败). */
    @Test
    public void theAdInfoIsServedWithNoPlacement() throws Exception {
        // This path has no api/ prefix.
        JsonObject ad = call("GET", "activity/adinfo/A", visitorToken(), null);
        assertEquals(200, ad.get("status").getAsInt());
        // No studyDouble placement is present in the reply.
        assertFalse(ad.getAsJsonObject("data").has("studyDouble"));
    }

    /** The interaction messages list what others did on the user's posts: not the user's own acts, nor others' posts. */
    @Test
    public void theInteractionLogsHoldOnlyWhatOthersDidToTheUser() throws Exception {
        String[] token = new String[3];
        int[] id = new int[3];
        for (int i = 0; i < 3; i++) {
            // Three users log-0, log-1 and log-2, with tokens and ids kept at the same index.
            JsonObject u = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"log-" + i + "\"}")
                    .getAsJsonObject("data");
            token[i] = u.get("token").getAsString();
            id[i] = u.get("id").getAsInt();
        }
        String post = call("POST", "api/v2/learn/post", token[0], "{\"content\":\"mine\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        String other = call("POST", "api/v2/learn/post", token[1], "{\"content\":\"hers\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        // Users 0 and 1 each praise and comment on both user 0's post and user 1's post.
        for (int who = 0; who < 2; who++) {
            for (String p : new String[] {post, other}) {
                call("POST", "api/v2/learn/praise", token[who], "{\"postId\":" + p + "}");
                call("POST", "api/v2/learn/comment", token[who], "{\"postId\":" + p + ",\"content\":\"hi\"}");
            }
        }
        // User 1 mentions user 0 in one post and user 2 in another.
        call("POST", "api/v2/learn/post", token[1], "{\"content\":\"@you\",\"type\":0,\"visible\":0,\"at\":[{\"nickname\":\"x\",\"userId\":" + id[0] + "}]}");
        call("POST", "api/v2/learn/post", token[1], "{\"content\":\"@them\",\"type\":0,\"visible\":0,\"at\":[{\"nickname\":\"y\",\"userId\":" + id[2] + "}]}");
        // For user 0, each log holds exactly one entry, from user 1: user 0's own acts, acts on
        // user 1's post and the mention of user 2 are all left out.
        for (String log : new String[] {"fetchPraiseLog", "fetchCommentLog", "fetchAtLog"}) {
            com.google.gson.JsonArray data = call("GET", "api/v2/learn/" + log + "?pageIndex=1&pageSize=20", token[0], null)
                    .getAsJsonObject("data").getAsJsonArray("data");
            assertEquals(log, 1, data.size());
            assertEquals(log, id[1], data.get(0).getAsJsonObject().get("fromUserId").getAsInt());
        }
    }

    /** A comment's log detail is its post with the comment, or with the comment a reply answers and the reply. */
    @Test
    public void aCommentsLogDetailNamesTheCommentAReplyAnswers() throws Exception {
        String token = visitorToken();
        String post = call("POST", "api/v2/learn/post", token, "{\"content\":\"Maths\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        String comment = call("POST", "api/v2/learn/comment", token, "{\"postId\":" + post + ",\"content\":\"Where?\"}")
                .getAsJsonObject("data").get("commentId").getAsString();
        // A reply is created against the comment's id and gets a commentId of its own.
        String reply = call("POST", "api/v2/learn/reply", token, "{\"commentId\":" + comment + ",\"content\":\"Here\"}")
                .getAsJsonObject("data").get("commentId").getAsString();
        // Asked with the comment's own id, the detail has the post and the comment, and reply is
        // null.
        JsonObject ofComment = call("GET", "api/v2/learn/getLogDetail?from=1&postId=" + post + "&commentId=" + comment, token, null)
                .getAsJsonObject("data");
        assertEquals("Maths", ofComment.getAsJsonObject("post").get("content").getAsString());
        assertEquals("Where?", ofComment.getAsJsonObject("comment").get("content").getAsString());
        assertTrue(ofComment.get("reply").isJsonNull());
        // Asked with the reply's id, comment is the one the reply answers and reply is the reply
        // itself.
        JsonObject ofReply = call("GET", "api/v2/learn/getLogDetail?from=1&postId=" + post + "&commentId=" + reply, token, null)
                .getAsJsonObject("data");
        assertEquals("Where?", ofReply.getAsJsonObject("comment").get("content").getAsString());
        assertEquals("Here", ofReply.getAsJsonObject("reply").get("content").getAsString());
    }

    /** A comment is deleted by its writer or the post's author; a third user is refused and the comment stays. */
    @Test
    public void aPostsAuthorDeletesAnothersCommentUnderItAThirdUserMayNot() throws Exception {
        String author = user("post-author")[0];
        String writer = user("comment-writer")[0];
        String third = user("third-user")[0];
        String post = call("POST", "api/v2/learn/post", author, "{\"content\":\"Maths\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        // The writer leaves two comments so that each deletion right can be tested on its own
        // comment.
        String[] comments = new String[2];
        for (int i = 0; i < 2; i++) {
            comments[i] = call("POST", "api/v2/learn/comment", writer, "{\"postId\":" + post + ",\"content\":\"hi\"}")
                    .getAsJsonObject("data").get("commentId").getAsString();
        }
        String list = "api/v2/learn/fetchComment?postId=" + post + "&sortType=0";
        // The third user's delete answers 400 and both comments remain.
        assertEquals(400, call("DELETE", "api/v2/learn/comment?id=" + comments[0], third, null).get("status").getAsInt());
        assertEquals(2, rows(list, third));
        // The post's author may delete the writer's comment, and the writer may delete their own.
        assertEquals(200, call("DELETE", "api/v2/learn/comment?id=" + comments[0], author, null).get("status").getAsInt());
        assertEquals(200, call("DELETE", "api/v2/learn/comment?id=" + comments[1], writer, null).get("status").getAsInt());
        assertEquals(0, rows(list, third));
    }

    /** A comment carries its newest replies, as many as the preview's three lines show (extra), and counts them all. */
    @Test
    public void aCommentCarriesItsNewestThreeRepliesAndCountsThemAll() throws Exception {
        String[] ann = user("ann");
        String[] bea = user("bea");
        String post = call("POST", "api/v2/learn/post", ann[0], "{\"content\":\"Maths\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        String comment = call("POST", "api/v2/learn/comment", ann[0], "{\"postId\":" + post + ",\"content\":\"Where?\"}")
                .getAsJsonObject("data").get("commentId").getAsString();
        // bea posts four replies, r1 to r4, each mentioning Ann.
        for (int i = 1; i <= 4; i++) {
            call("POST", "api/v2/learn/reply", bea[0], "{\"commentId\":" + comment + ",\"content\":\"r" + i
                    + "\",\"at\":{\"nickname\":\"Ann\",\"userId\":" + ann[1] + "}}");
        }
        JsonObject c = call("GET", "api/v2/learn/fetchComment?postId=" + post + "&sortType=0&pageIndex=1&pageSize=20", ann[0], null)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        // reply counts all four replies, while extra holds only the newest three, newest first.
        assertEquals(4, c.get("reply").getAsInt());
        StringBuilder extra = new StringBuilder();
        c.getAsJsonArray("extra").forEach(e -> extra.append(e.getAsJsonObject().get("content").getAsString()).append(' '));
        assertEquals("r4 r3 r2 ", extra.toString());
        JsonObject newest = c.getAsJsonArray("extra").get(0).getAsJsonObject();
        // ids are compared as strings because user returns the id as a string.
        assertEquals(bea[1] + " Ann " + ann[1], newest.get("userId").getAsString() + " " + newest.get("atNickname").getAsString()
                + " " + newest.get("atUserId").getAsString());
    }

    /** A post carries officialPraise while an account of base config officialUsers praises it, not for others' praise. */
    @Test
    public void onlyAnOfficialAccountsPraiseFlagsAPost() throws Exception {
        String[] official = user("official");
        String bea = user("bea")[0];
        // The official id is listed as a string in base config and set after both users exist.
        StoreFixture.config("{\"base\": {\"officialUsers\": [\"" + official[1] + "\"]}}");
        String post = call("POST", "api/v2/learn/post", bea, "{\"content\":\"Maths\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        call("POST", "api/v2/learn/praise", bea, "{\"postId\":" + post + "}");
        // A praise from an ordinary user leaves officialPraise false.
        assertFalse(call("GET", "api/v2/learn/post?id=" + post, bea, null).getAsJsonObject("data").get("officialPraise").getAsBoolean());
        call("POST", "api/v2/learn/praise", official[0], "{\"postId\":" + post + "}");
        assertTrue(call("GET", "api/v2/learn/post?id=" + post, bea, null).getAsJsonObject("data").get("officialPraise").getAsBoolean());
    }

    /** A topic's page lists its posts most praised first (sortType 1, 最热) or newest first (0, 最新). */
    @Test
    public void aTopicsPostsComeMostPraisedOrNewestFirstAsItsPageAsks() throws Exception {
        String bea = user("bea")[0];
        // A random UUID keeps the topic name unique, so creating it cannot collide with an
        // existing topic.
        JsonObject topic = call("POST", "api/v2/learn/topic", bea, "{\"name\":\"exam " + java.util.UUID.randomUUID() + "\"}")
                .getAsJsonObject("data");
        String[] posts = new String[2];
        for (int i = 0; i < 2; i++) {
            // Posts join the topic by its name, and p1 is created after p0.
            posts[i] = call("POST", "api/v2/learn/post", bea, "{\"content\":\"p" + i + "\",\"type\":0,\"visible\":0,\"topic\":\"" + topic.get("name").getAsString() + "\"}")
                    .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        }
        // Only p0 is praised, so by praise it leads, while by time p1 is newer.
        call("POST", "api/v2/learn/praise", bea, "{\"postId\":" + posts[0] + "}");
        for (int sort = 0; sort < 2; sort++) {
            StringBuilder order = new StringBuilder();
            call("GET", "api/v2/learn/fetchPostByHot?sortType=" + sort + "&topicId=" + topic.get("id").getAsString() + "&pageIndex=1&pageSize=20", bea, null)
                    .getAsJsonObject("data").getAsJsonArray("data").forEach(p -> order.append(p.getAsJsonObject().get("content").getAsString()));
            assertEquals(sort == 1 ? "p0p1" : "p1p0", order.toString());
        }
    }

    /** The partner card's invite link, which the invite page shares, is on this server and carries the card's code. */
    @Test
    public void thePartnerCardsInviteLinkCarriesItsCode() throws Exception {
        JsonObject card = call("GET", "api/v2/buddyPair/info", visitorToken(), null).getAsJsonObject("data");
        assertTrue(card.get("inviteUrl").getAsString().startsWith(base));
        assertTrue(card.get("inviteUrl").getAsString().endsWith("=" + card.get("inviteCode").getAsString()));
    }

    /**
     * Returns token at index 0 and id at index 1, the id as the reply's string.
     */
    private String[] user(String openId) throws Exception {
        JsonObject u = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"" + openId + "\"}")
                .getAsJsonObject("data");
        return new String[] {u.get("token").getAsString(), u.get("id").getAsString()};
    }

    /**
     * The path must already carry a query, since paging is appended with "&".
     */
    private int rows(String path, String token) throws Exception {
        return call("GET", path + "&pageIndex=1&pageSize=20", token, null).getAsJsonObject("data").getAsJsonArray("data").size();
    }

    /** While a user turns displayWish / displaySelfStudy off, their wishes and studies go to themselves alone. */
    @Test
    public void hiddenWishesAndStudiesGoToTheirOwnerOnly() throws Exception {
        String[] bea = user("bea");
        String ann = user("ann")[0];
        // One wish and one finished study give bea one entry on each profile list.
        call("POST", "api/Main/CreateSelfStudyWish", bea[0], "{\"content\":\"Pass\"}");
        call("POST", "api/Main/StartSelfStudy", bea[0], "{\"content\":\"Maths\"}");
        call("POST", "api/Main/FinishwithSelfStudy", bea[0], "{}");
        assertEquals(1, rows("api/Profile/Wish?userId=" + bea[1], ann));
        assertEquals(1, rows("api/Profile/Dynamic?userId=" + bea[1], ann));
        // With both displays turned off, ann sees 0 rows on each list while bea still sees her own
        // 1.
        call("POST", "api/Profile/Config", bea[0], "{\"displayWish\":false,\"displaySelfStudy\":false}");
        for (String path : new String[] {"api/Profile/Wish?userId=", "api/Profile/Dynamic?userId="}) {
            assertEquals(path, 0, rows(path + bea[1], ann));
            assertEquals(path, 1, rows(path + bea[1], bea[0]));
        }
    }

    /**
     * The profile counts the days with a finished study and the days with a check-in, each day once, and carries the
     * question its user set for classmate requests.
     */
    @Test
    public void theProfileCountsStudyAndCheckInDaysAndCarriesTheFriendQuestion() throws Exception {
        String[] bea = user("bea");
        int id = Integer.parseInt(bea[1]);
        // The question set here is echoed on the profile that another user reads.
        call("POST", "api/Profile/FriendConfig", bea[0], "{\"friendQuestions\":[\"Which school?\"],\"onlyFriendChat\":true}");
        // Studies fall on 03-04 once and 03-05 twice, so selfStudyDays counts 2 distinct days.
        StoreFixture.item(id, "studies", "{\"id\":\"1\",\"start\":\"2026-03-04 20:00:00\",\"seconds\":600}");
        StoreFixture.item(id, "studies", "{\"id\":\"2\",\"start\":\"2026-03-05 07:00:00\",\"seconds\":600}");
        StoreFixture.item(id, "studies", "{\"id\":\"3\",\"start\":\"2026-03-05 09:00:00\",\"seconds\":600}");
        // 03-05 appears in both check-in items, plus 03-06 and 03-07, so clockDays counts 3
        // distinct days.
        StoreFixture.item(id, "signIns", "{\"id\":4,\"records\":[{\"day\":\"2026-03-05\"}]}");
        StoreFixture.item(id, "signIns", "{\"id\":5,\"records\":[{\"day\":\"2026-03-05\"},{\"day\":\"2026-03-06\"},{\"day\":\"2026-03-07\"}]}");
        JsonObject profile = call("GET", "api/Profile?userId=" + id, user("ann")[0], null).getAsJsonObject("data");
        assertEquals(2, profile.get("selfStudyDays").getAsInt());
        assertEquals(3, profile.get("clockDays").getAsInt());
        assertEquals("[\"Which school?\"]", profile.get("friendQuestions").toString());
    }

    /** The log-in reply and GetUser carry the user's labels: none until set, then the set ones. */
    @Test
    public void theUserRepliesCarryTheLabels() throws Exception {
        // A fresh user's login reply carries an empty label array.
        assertEquals("[]", call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"bea\"}")
                .getAsJsonObject("data").get("labels").toString());
        String labels = "[{\"tag\":\"\",\"selected\":true,\"name\":\"Calculus\"}]";
        // user("bea") logs in again, so the labels are set on the same user.
        call("POST", "api/Profile/SetUserLabels", user("bea")[0], "{\"labels\":" + labels + "}");
        // Both the login reply and GetUser return the labels exactly as they were set.
        assertEquals(labels, call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"bea\"}")
                .getAsJsonObject("data").get("labels").toString());
        assertEquals(labels, call("GET", "api/Main/GetUser", user("bea")[0], null).getAsJsonObject("data").get("labels").toString());
    }

    /** The first page after the student info: the main page alone, or with the VIP offer once base config names its page. */
    @Test
    public void theEntryAddsTheVipOfferOnlyWhenItsPageIsConfigured() throws Exception {
        String token = visitorToken();
        // With no vipUrl in base config, entry answers 0, the main page alone.
        assertEquals(0, call("GET", "api/v2/Main/entry", token, null).get("data").getAsInt());
        StoreFixture.config("{\"base\": {\"vipUrl\": \"https://vip.example/?p=[PRIVILEGECODE]\"}}");
        // Once base.vipUrl is set, entry answers 1.
        assertEquals(1, call("GET", "api/v2/Main/entry", token, null).get("data").getAsInt());
    }

    /**
     * A focus todo ticked before that day's study of its name reaches its limit answers 30001 and stays open, unless
     * forced; once the study reaches it, the tick is taken; a plain todo never waits.
     */
    @Test
    public void aFocusTodoWaitsForItsStudyUnlessForced() throws Exception {
        String[] bea = user("bea");
        String todo = "{\"name\":\"Read\",\"type\":1,\"timeLimit\":1200,\"startTime\":" + System.currentTimeMillis() / 1000 + "}";
        String forced = call("POST", "api/v2/todo", bea[0], todo).get("data").getAsString();
        String studied = call("POST", "api/v2/todo", bea[0], todo).get("data").getAsString();
        String plain = call("POST", "api/v2/todo", bea[0], todo.replace("\"type\":1", "\"type\":0")).get("data").getAsString();
        assertEquals(30001, call("POST", "api/v2/todo/done", bea[0], "{\"id\":" + forced + "}").get("status").getAsInt());
        for (com.google.gson.JsonElement t : call("GET", "api/v2/todo", bea[0], null).getAsJsonArray("data")) {
            assertFalse(t.getAsJsonObject().get("isDone").getAsBoolean());
        }
        assertEquals(200, call("POST", "api/v2/todo/done", bea[0], "{\"id\":" + forced + ",\"forceDone\":true}").get("status").getAsInt());
        assertEquals(200, call("POST", "api/v2/todo/done", bea[0], "{\"id\":" + plain + "}").get("status").getAsInt());

        // dateTime formats the current moment in the store's start format, so the study lands on
        // today.
        String now = ScheduleServer.dateTime(System.currentTimeMillis());
        StoreFixture.item(Integer.parseInt(bea[1]), "studies", "{\"id\":\"9\",\"start\":\"" + now + "\",\"seconds\":600,\"content\":\"Read\"}");
        // 600 seconds of Read is below the 1200-second limit, so the tick is still refused.
        assertEquals(30001, call("POST", "api/v2/todo/done", bea[0], "{\"id\":" + studied + "}").get("status").getAsInt());
        StoreFixture.item(Integer.parseInt(bea[1]), "studies", "{\"id\":\"10\",\"start\":\"" + now + "\",\"seconds\":600,\"content\":\"Read\"}");
        // A second 600 seconds brings the day's Read study to 1200, reaching the limit, so the
        // tick is taken.
        assertEquals(200, call("POST", "api/v2/todo/done", bea[0], "{\"id\":" + studied + "}").get("status").getAsInt());
    }

    /** A PUT to the object host, signed (COS's sha1 request signature) with the credential fields given, or unsigned. */
    private HttpResponse<String> put(String key, JsonObject c, String secretKey, String data) throws Exception {
        // The object host lives at base + "cos/", and the key follows it as the path.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + "cos/" + key))
                .PUT(HttpRequest.BodyPublishers.ofString(data));
        // With no credential the PUT is sent unsigned.
        if (c != null) {
            // The secret key is passed separately from c so that a test can sign with a wrong one.
            SessionQCloudCredentials k = new SessionQCloudCredentials(
                    c.get("tmp_secret_id").getAsString(), secretKey, c.get("token").getAsString(),
                    c.get("start_at").getAsLong(), c.get("expiration").getAsLong());
            StringBuilder sha = new StringBuilder();
            // SHA-1 hex of the request description: method, path, then empty parameter and header
            // parts, matching the empty q-url-param-list and q-header-list.
            for (byte x : MessageDigest.getInstance("SHA-1").digest(("put\n/cos/" + key + "\n\n\n").getBytes())) {
                sha.append(String.format("%02x", x));
            }
            // The string to sign, "sha1", key time and that hash, is HMAC'd with the credential's
            // sign key, and the token goes in x-cos-security-token.
            b.header("x-cos-security-token", k.getToken()).header("Authorization", "q-sign-algorithm=sha1&q-ak=" + k.getSecretId()
                    + "&q-sign-time=" + k.getKeyTime() + "&q-key-time=" + k.getKeyTime() + "&q-header-list=&q-url-param-list=&q-signature="
                    + SessionQCloudCredentials.hmacHex(k.getSignKey(),
                            "sha1\n" + k.getKeyTime() + "\n" + sha + "\n"));
        }
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * A signed-in user gets a COS credential whose cdn_host is this server's object host; an object put there with it is
     * read back at cdn_host + key by anyone, with no credential.
     */
    @Test
    public void anUploadWithTheUsersCredentialIsReadBackUnderTheCdnHost() throws Exception {
        // Without a user token the credential call answers 401.
        assertEquals(401, call("GET", "api/v2/Main/tencent/token", null, null).get("status").getAsInt());
        JsonObject c = call("GET", "api/v2/Main/tencent/token", visitorToken(), null).getAsJsonObject("data");
        assertEquals(base + "cos/", c.get("cdn_host").getAsString());
        // expiration is in epoch seconds and lies in the future.
        assertTrue(c.get("expiration").getAsLong() > System.currentTimeMillis() / 1000);
        // The PUT is signed with the credential's own tmp_secret_key.
        assertEquals(200, put("schedule/user/1/a.png", c, c.get("tmp_secret_key").getAsString(), "picture").statusCode());

        // The read carries no credential at all.
        HttpResponse<String> read = HttpClient.newHttpClient().send(HttpRequest
                .newBuilder(URI.create(c.get("cdn_host").getAsString() + "schedule/user/1/a.png")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("picture", read.body());
        // The .png key is served back as image/png.
        assertEquals("image/png", read.headers().firstValue("Content-Type").orElse(""));
    }

    /** The object host refuses a PUT with no signature, a forged one, another token, or an expired credential, and keeps nothing. */
    @Test
    public void theObjectHostRefusesAMissingForgedOrExpiredCredential() throws Exception {
        JsonObject c = call("GET", "api/v2/Main/tencent/token", visitorToken(), null).getAsJsonObject("data");
        // An unsigned PUT answers 403.
        assertEquals(403, put("k/none.png", null, null, "x").statusCode());
        // Signing with a guessed key answers a body carrying AccessDenied.
        assertTrue(put("k/forged.png", c, "guessed", "x").body().contains("<Code>AccessDenied</Code>"));
        // The copy keeps every field but the token, so only the token differs.
        JsonObject otherToken = c.deepCopy();
        otherToken.addProperty("token", "another");
        assertEquals(403, put("k/token.png", otherToken, c.get("tmp_secret_key").getAsString(), "x").statusCode());
        long past = System.currentTimeMillis() / 1000 - 60;
        // An expired credential is seeded under user 0, expired 60 seconds ago.
        StoreFixture.item(0, "cosCredentials", "{\"id\":\"AKIDold\",\"key\":\"old\",\"token\":\"t\",\"expiration\":" + past + "}");
        // The signing window runs from 1800 seconds before that expiry up to it, so it has already
        // closed.
        JsonObject old = JsonParser.parseString("{\"tmp_secret_id\":\"AKIDold\",\"token\":\"t\",\"start_at\":" + (past - 1800)
                + ",\"expiration\":" + past + "}").getAsJsonObject();
        assertEquals(403, put("k/old.png", old, "old", "x").statusCode());
        // None of the refused PUTs left an object, so each key reads 404.
        for (String key : new String[] {"none", "forged", "token", "old"}) {
            assertEquals(404, HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(base + "cos/k/" + key + ".png")).build(), HttpResponse.BodyHandlers.discarding()).statusCode());
        }
    }
}
