/*
 * Runs ScheduleServer over a temporary JSON store seeded with one task, one pay option, two goods
 * and one exclusive-room option, and checks its rules through HTTP calls made by
 * StoreFixture.call. setUp starts a fresh server pointed at the file by a system property, and
 * tearDown stops it, so no state carries over between tests. Users are created by phone log-in,
 * whose token is used for later calls. The tests count on the first user created getting id 1000
 * and the next ones 1001 and 1002. Some tests change the store directly with StoreFixture.config,
 * user or item, or stop the server and read the file through Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** The backend's rules for phones, credit claims, invites, purchases, orders and an exclusive room's members. */
public class MineAndStoreRulesTest {
    /**
     * The seed config holds several values. Task entryCourse is worth 50 credit. Pay option 1
     * gives 60 diamonds for rmb 600. Good 101 costs 40 with payType 2 and good 102 costs 10 with
     * payType 1. Seat option 11 costs 100 credit or 10 diamonds.
     */
    private static final String CONFIG = "{\"config\": {"
            + "\"tasks\": {\"totalTask\": [{\"code\": \"entryCourse\", \"name\": \"录入课程\", \"credit\": 50}]},"
            + "\"payOptions\": {\"options\": [{\"id\": 1, \"title\": \"60钻石\", \"diamond\": 60, \"rmb\": 600}]},"
            + "\"furnish\": {\"tables\": [{\"id\": 1, \"name\": \"床\"}], \"goods\": ["
            + "{\"id\": 101, \"categoryId\": 1, \"name\": \"小床\", \"salePrice\": 40, \"payType\": 2},"
            + "{\"id\": 102, \"categoryId\": 1, \"name\": \"书桌\", \"salePrice\": 10, \"payType\": 1}]},"
            + "\"specialConfig\": {\"configs\": [{\"id\": 1, \"code\": \"seat\", \"options\": "
            + "[{\"id\": 11, \"value\": \"20\", \"credit\": 100, \"diamond\": 10}]}]}}}";

    private File store;
    private String base;

    @Before
    public void setUp() throws Exception {
        // A new file for each test. deleteOnExit removes it when the JVM exits, not when the test
        // ends.
        store = File.createTempFile("schedule-store", ".json");
        store.deleteOnExit();
        Files.writeString(store.toPath(), CONFIG);
        // Set before ScheduleServer.start, whose returned base URL prefixes every call.
        System.setProperty("schedule.server.store", store.getPath());
        base = ScheduleServer.start();
    }

    @After
    public void tearDown() {
        ScheduleServer.stop();
        // Cleared so the store path does not stay set for later test classes in the same JVM.
        System.clearProperty("schedule.server.store");
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        return StoreFixture.call(base, method, path, token, body);
    }

    /**
     * Logs in with loginType 6 and a phone. A phone not yet known creates a user, and the returned
     * token names that user in later calls.
     */
    private String phoneUser(String phone) throws Exception {
        return call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":6,\"phone\":\"" + phone + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * The status field inside the reply's JSON, which carries 200, 400 or business codes such as
     * 30007.
     */
    private static int status(JsonObject reply) {
        return reply.get("status").getAsInt();
    }

    @Test
    public void aPhoneBoundToAnotherAccountIsRefusedAndAPhoneLogInFindsTheAccountItsPhoneIsBoundTo() throws Exception {
        String first = phoneUser("13800000001");
        phoneUser("13800000002");
        // The second user's phone cannot be bound to the first user. The refusal is 400 with a
        // message saying the phone is bound elsewhere.
        JsonObject taken = call("POST", "api/Main/BindPhone", first, "{\"phone\":\"13800000002\",\"code\":\"1\"}");
        assertEquals(400, status(taken));
        assertEquals("该手机号已绑定其他账号", taken.get("msg").getAsString());
        assertEquals(400, status(call("POST", "api/Main/VerifyPhone", first, "{\"phone\":\"13800000002\",\"code\":\"1\"}")));

        // A free phone binds. Logging in with it afterwards returns id 1000, the first user,
        // rather than creating a new one.
        assertEquals(200, status(call("POST", "api/Main/BindPhone", first, "{\"phone\":\"13800000003\",\"code\":\"1\"}")));
        JsonObject again = call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":6,\"phone\":\"13800000003\"}");
        assertEquals(1000, again.getAsJsonObject("data").get("id").getAsInt());
    }

    @Test
    public void theCreditClaimAndAnInviteCodeCountOnceAndAnOwnOrUnknownCodeIsRefused() throws Exception {
        String me = phoneUser("13800000001");
        String friend = phoneUser("13800000002");
        // Claim type 0 succeeds once and is refused the second time.
        assertEquals(200, status(call("GET", "api/Main/DonateCredit?type=0", me, null)));
        assertEquals(400, status(call("GET", "api/Main/DonateCredit?type=0", me, null)));
        // The notice test below shows a new user starting at 0 credit, so this single claim is
        // worth 2000.
        assertEquals(2000, call("GET", "api/Main/GetUserCredit", me, null).getAsJsonObject("data").get("credit").getAsInt());

        String code = call("GET", "api/v2/pullnew", me, null).getAsJsonObject("data").get("code").getAsString();
        // GET pullnew returns the same code on each call.
        assertEquals(code, call("GET", "api/v2/pullnew", me, null).getAsJsonObject("data").get("code").getAsString());
        assertEquals("不能填写自己的邀请码", call("POST", "api/v2/pullnew", me, "{\"code\":\"" + code + "\"}").get("msg").getAsString());
        assertEquals("邀请码不存在", call("POST", "api/v2/pullnew", friend, "{\"code\":\"NOCODE\"}").get("msg").getAsString());
        // The friend's first use of the code succeeds and a second use is refused, so an invite
        // counts once.
        assertEquals(200, status(call("POST", "api/v2/pullnew", friend, "{\"code\":\"" + code + "\"}")));
        assertEquals(400, status(call("POST", "api/v2/pullnew", friend, "{\"code\":\"" + code + "\"}")));
    }

    @Test
    public void theNoticesCompensationIsClaimedOncePerUserAndNoticeAndNotWhileItIsOff() throws Exception {
        // Template for a single notice with an id, an Enable flag and 30 credit of compensation.
        // The config calls below change only the id and the flag.
        String notice = "{\"notice\": {\"Id\": %d, \"Title\": \"t\", \"Content\": \"c\", \"Enable\": %b, "
                + "\"Compensation\": 30, \"CreateAt\": 0}}";
        String me = phoneUser("13800000001");
        StoreFixture.config(String.format(notice, 1, false));
        // Refused while Enable is false.
        assertEquals(400, status(call("POST", "api/v4/notice", me, "{}")));
        StoreFixture.config(String.format(notice, 1, true));
        assertEquals("已领取补偿 +30学分", call("POST", "api/v4/notice", me, "{}").get("msg").getAsString());
        assertEquals("已经领取过了", call("POST", "api/v4/notice", me, "{}").get("msg").getAsString());
        // A different user can still claim notice 1.
        assertEquals(200, status(call("POST", "api/v4/notice", phoneUser("13800000002"), "{}")));
        // Notice 2 counts as a new notice, so the first user claims again: 30 + 30 = 60 credit.
        StoreFixture.config(String.format(notice, 2, true));
        assertEquals(200, status(call("POST", "api/v4/notice", me, "{}")));
        assertEquals(60, call("GET", "api/Main/GetUserCredit", me, null).getAsJsonObject("data").get("credit").getAsInt());
    }

    @Test
    public void aTasksRewardIsTakenOnceItIsDone() throws Exception {
        String me = phoneUser("13800000001");
        assertEquals("任务还没有完成", call("POST", "api/v2/new/task", me, "{\"code\":\"entryCourse\"}").get("msg").getAsString());
        // Creating one course meets entryCourse; this reply is not checked.
        call("POST", "api/Main/V2/CreateOrUpdateCurriculum", me, "{\"curriculumId\":0,\"className\":\"Maths\",\"classes\":"
                + "[{\"week\":1,\"startClassSort\":1,\"endClassSort\":2,\"weekDataList\":[1]}]}");
        JsonObject task = call("GET", "api/v2/new/task", me, null).getAsJsonObject("data").getAsJsonArray("totalTask").get(0).getAsJsonObject();
        // completedState is 1 once the task is met and 3 after its reward is taken, which is then
        // refused a second time.
        assertEquals(1, task.get("completedState").getAsInt());

        JsonObject taken = call("POST", "api/v2/new/task", me, "{\"code\":\"entryCourse\"}");
        assertEquals(50, taken.getAsJsonObject("data").get("credit").getAsInt());
        assertEquals(3, taken.getAsJsonObject("data").get("completedState").getAsInt());
        assertEquals(400, status(call("POST", "api/v2/new/task", me, "{\"code\":\"entryCourse\"}")));
    }

    /** An exclusive room's options are paid from the purse the app names (payType 0 credit, 1 diamonds), an upgrade's too. */
    @Test
    public void anExclusiveRoomIsPaidFromTheCreditOrTheDiamondsTheAppNames() throws Exception {
        String me = phoneUser("13800000001");
        // Sets user 1000's purse to 500 credit and 50 diamonds.
        StoreFixture.user(1000, "{\"credit\": 500, \"diamond\": 50}");
        String seat = "\"options\": [{\"id\": 1, \"optionId\": 11}]";
        // payType 0 pays seat option 11 from credit: 500 - 100 = 400, with the diamonds untouched.
        int room = call("POST", "api/Special", me, "{\"payType\": 0, " + seat + "}").getAsJsonObject("data").get("id").getAsInt();
        JsonObject user = call("GET", "api/Main/GetUser", me, null).getAsJsonObject("data");
        // JsonElement toString renders numbers without quotes, so the pair reads as "400 50".
        assertEquals("400 50", user.get("credit") + " " + user.get("diamond"));
        // The upgrade with payType 1 takes the option's 10 diamonds instead: 50 - 10 = 40, with
        // the credit untouched.
        call("POST", "api/Special/Upgrade", me, "{\"payType\": 1, \"roomId\": " + room + ", " + seat + "}");
        user = call("GET", "api/Main/GetUser", me, null).getAsJsonObject("data");
        assertEquals("400 40", user.get("credit") + " " + user.get("diamond"));
    }

    @Test
    public void goodsTooDearAreRefusedAsLackOfCurrencyAndAnOrderStaysUnpaid() throws Exception {
        String me = phoneUser("13800000001");
        // A new user can afford neither good. The payType 2 good gives 30007 and the payType 1
        // good gives 30008, so the two pay types refuse with different codes.
        assertEquals(30007, status(call("POST", "api/v2/furnish/pay", me, "{\"id\":101}")));
        assertEquals(30008, status(call("POST", "api/v2/furnish/pay", me, "{\"id\":102}")));
        // Adds 2000 credit, after which good 101 at 40 is bought.
        call("GET", "api/Main/DonateCredit?type=0", me, null);
        assertEquals(200, status(call("POST", "api/v2/furnish/pay", me, "{\"id\":101}")));
        // The bag's first group holds the bed just bought as its first good.
        JsonObject bed = call("GET", "api/v2/furnish/getBagGoods", me, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("小床", bed.getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());

        // Sends totalAmount 1, but the stored order below holds 600, which is option 1's rmb.
        String tradeNo = call("POST", "api/v3/alipay/createOrder", me, "{\"optionId\":1,\"orderType\":\"Charge\","
                + "\"entranceScenario\":\"x\",\"subject\":\"60钻石\",\"totalAmount\":1}").getAsJsonObject("data").get("tradeNo").getAsString();
        // The server is stopped before its file is read through Store; tearDown stops it again
        // afterwards.
        ScheduleServer.stop();
        JsonObject order = new Store(store.toPath()).items(1000, "orders").get(0).getAsJsonObject();
        assertEquals(tradeNo, order.get("tradeNo").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals(600, order.get("totalAmount").getAsInt());
    }

    /** A report of a partner's moment, as of a post, is a system message of the moment's owner. */
    @Test
    public void aMomentsReportIsASystemMessageOfItsOwner() throws Exception {
        String owner = phoneUser("13800000001");
        call("POST", "api/v2/buddyPair/moment", owner, "{\"content\":\"Essay done\"}");
        // Reads the owner's own moments and takes the id of the first one.
        String moment = call("GET", "api/v2/buddyPair/moment?isSelf=true", owner, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The report's targetId is the moment id, written into the JSON as it was returned.
        call("POST", "api/v2/report", phoneUser("13800000002"), "{\"targetId\":" + moment + ",\"type\":\"PARTNER_UPDATES\",\"extra\":\"广告\",\"pictures\":[]}");
        // The report notices are read by the owner of the moment, not by the second user who
        // reported it.
        JsonArray notes = call("GET", "api/v2/report/getReportNotify?pageIndex=1&pageSize=20", owner, null).getAsJsonObject("data").getAsJsonArray("data");
        assertEquals("你的动态被举报：广告", notes.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aRoomsUnqualifiedMembersAreItsOwnersOnlyAndThoseShortOfItsMinutesYesterdayTillEvicted() throws Exception {
        String owner = phoneUser("13800000001");
        String enough = phoneUser("13800000002");
        String shortOf = phoneUser("13800000003");
        // An empty body creates a room owned by the first user.
        int room = call("POST", "api/Special", owner, "{}").getAsJsonObject("data").get("id").getAsInt();
        // Sets the room's minimum to 30 minutes of self-study, which is 1800 seconds.
        call("PUT", "api/Special", owner, "{\"id\": " + room + ", \"name\": \"晨读室\", \"selfStudyTime\": 30}");
        for (String m : new String[]{enough, shortOf}) call("POST", "api/Special/Join", m, "{\"roomId\": \"" + room + "\"}");
        // LocalDate.toString gives yyyy-MM-dd, so this is yesterday at 08:00.
        String yesterday = java.time.LocalDate.now().minusDays(1) + " 08:00:00";
        // By creation order, 1001 and 1002 are the two members. 1800 seconds meets 30 minutes, and
        // 1799 falls one second short.
        StoreFixture.item(1001, "studies", "{\"start\": \"" + yesterday + "\", \"seconds\": 1800}");
        StoreFixture.item(1002, "studies", "{\"start\": \"" + yesterday + "\", \"seconds\": 1799}");
        String unqualified = "api/v2/special/unqualified?roomId=" + room;
        // A member who is not the owner is refused.
        assertEquals(400, status(call("GET", unqualified, enough, null)));
        JsonArray rows = call("GET", unqualified, owner, null).getAsJsonObject("data").getAsJsonArray("rankData");
        assertEquals(1, rows.size());
        assertEquals(1002, rows.get(0).getAsJsonObject().get("userId").getAsInt());
        call("POST", "api/Special/Evict", owner, "{\"userId\": \"1002\"}");
        // After eviction, the short member no longer appears.
        assertEquals(0, call("GET", unqualified, owner, null).getAsJsonObject("data").getAsJsonArray("rankData").size());
    }
}
