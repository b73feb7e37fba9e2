package backend;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the local backend that the app's jobs rest on. */
public class ScheduleServerTest {
    private static final String COURSE = "{\"curriculumId\":0,\"className\":\"Maths\",\"remark\":\"\",\"colorId\":2,"
            + "\"classes\":[{\"week\":1,\"startClassSort\":1,\"endClassSort\":2,\"classroom\":\"A101\","
            + "\"teacherName\":\"Wang\",\"weekDataList\":[1,2,3]}],\"Lang\":\"cn\",\"T\":\"1\"}";

    private String base;

    @Before
    public void setUp() throws Exception {
        File store = File.createTempFile("schedule-store", ".json");
        store.delete();
        store.deleteOnExit();
        System.setProperty("schedule.server.store", store.getPath());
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

    private String visitorToken() throws Exception {
        JsonObject user = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":10,\"Did\":\"device-1\"}")
                .getAsJsonObject("data");
        assertTrue(user.get("isBasicInfo").getAsBoolean());
        return user.get("token").getAsString();
    }

    @Test
    public void onlyAValidTokenReachesTheUsersDataAndACancelledAccountStaysOut() throws Exception {
        String token = visitorToken();
        JsonObject me = call("GET", "api/Main/GetUser?Lang=cn", token, null);
        assertEquals(200, me.get("status").getAsInt());
        assertEquals(401, call("GET", "api/Main/GetUser", "not-a-token", null).get("status").getAsInt());
        assertEquals(401, call("GET", "api/v2/countdown", null, null).get("status").getAsInt());

        call("POST", "api/Main/Logout", token, "{}");
        assertEquals(401, call("GET", "api/Main/GetUser", token, null).get("status").getAsInt());

        String login = "{\"loginType\":1,\"openId\":\"wx-1\"}";
        String wx = call("POST", "api/Main/CreateOrUpdateUser", "", login).getAsJsonObject("data").get("token").getAsString();
        call("POST", "api/Main/Cancellation", wx, "{}");
        assertEquals(403, call("POST", "api/Main/CreateOrUpdateUser", "", login).get("status").getAsInt());
    }

    @Test
    public void aSavedCourseComesBackToTheDevicesVisitorAfterARestartAndBlocksAnOverlappingOne() throws Exception {
        assertEquals(200, call("POST", "api/Main/V2/CreateOrUpdateCurriculum", visitorToken(), COURSE).get("status").getAsInt());
        ScheduleServer.stop();
        base = ScheduleServer.start();
        String token = visitorToken();

        JsonObject table = call("GET", "api/Main/GetCurriculumDetails?curriculumId=0&culumUp=0", token, null)
                .getAsJsonObject("data");
        JsonObject course = table.getAsJsonArray("detailsData").get(0).getAsJsonObject();
        assertEquals("Maths", course.get("className").getAsString());
        assertEquals("[1,2,3]", course.get("weekDataList").toString());
        assertTrue(call("POST", "api/Main/V2/GetConflictData", token, COURSE.replace("Maths", "Art"))
                .getAsJsonObject("data").get("isConflict").getAsBoolean());
    }

    @Test
    public void whatItCannotServeGetsTheErrorEnvelope() throws Exception {
        String token = visitorToken();
        JsonObject unknown = call("GET", "api/no/such/call", token, null);
        assertEquals(404, unknown.get("status").getAsInt());
        assertTrue(unknown.get("data").isJsonNull());
        JsonObject missing = call("POST", "api/v2/todo/done", token, "{\"id\":12345}");
        assertEquals(404, missing.get("status").getAsInt());
        assertTrue(missing.get("msg").getAsString().length() > 0);
    }

    /** The interaction messages list what others did on the user's posts: not the user's own acts, nor others' posts. */
    @Test
    public void theInteractionLogsHoldOnlyWhatOthersDidToTheUser() throws Exception {
        String[] token = new String[3];
        int[] id = new int[3];
        for (int i = 0; i < 3; i++) {
            JsonObject u = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"log-" + i + "\"}")
                    .getAsJsonObject("data");
            token[i] = u.get("token").getAsString();
            id[i] = u.get("id").getAsInt();
        }
        String post = call("POST", "api/v2/learn/post", token[0], "{\"content\":\"mine\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        String other = call("POST", "api/v2/learn/post", token[1], "{\"content\":\"hers\",\"type\":0,\"visible\":0}")
                .getAsJsonObject("data").getAsJsonObject("post").get("id").getAsString();
        for (int who = 0; who < 2; who++) {
            for (String p : new String[] {post, other}) {
                call("POST", "api/v2/learn/praise", token[who], "{\"postId\":" + p + "}");
                call("POST", "api/v2/learn/comment", token[who], "{\"postId\":" + p + ",\"content\":\"hi\"}");
            }
        }
        call("POST", "api/v2/learn/post", token[1], "{\"content\":\"@you\",\"type\":0,\"visible\":0,\"at\":[{\"nickname\":\"x\",\"userId\":" + id[0] + "}]}");
        call("POST", "api/v2/learn/post", token[1], "{\"content\":\"@them\",\"type\":0,\"visible\":0,\"at\":[{\"nickname\":\"y\",\"userId\":" + id[2] + "}]}");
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
        String reply = call("POST", "api/v2/learn/reply", token, "{\"commentId\":" + comment + ",\"content\":\"Here\"}")
                .getAsJsonObject("data").get("commentId").getAsString();
        JsonObject ofComment = call("GET", "api/v2/learn/getLogDetail?from=1&postId=" + post + "&commentId=" + comment, token, null)
                .getAsJsonObject("data");
        assertEquals("Maths", ofComment.getAsJsonObject("post").get("content").getAsString());
        assertEquals("Where?", ofComment.getAsJsonObject("comment").get("content").getAsString());
        assertTrue(ofComment.get("reply").isJsonNull());
        JsonObject ofReply = call("GET", "api/v2/learn/getLogDetail?from=1&postId=" + post + "&commentId=" + reply, token, null)
                .getAsJsonObject("data");
        assertEquals("Where?", ofReply.getAsJsonObject("comment").get("content").getAsString());
        assertEquals("Here", ofReply.getAsJsonObject("reply").get("content").getAsString());
    }
}

