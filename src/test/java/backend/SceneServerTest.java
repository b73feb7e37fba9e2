/*
 * Exercises the study scene, exclusive rooms, sleep rooms, invitations, study statistics and
 * pauses of the local schedule server through its HTTP replies, each test on a fresh store. setUp
 * points the system property schedule.server.store at an unused temp path before
 * ScheduleServer.start and then loads a base config of two one-seat B1 rooms, an empty B3 building
 * and two two-bed sleep rooms, one of them VIP. tearDown stops the server and clears the property.
 * Every request goes through call, which hands base and the token to StoreFixture.call and returns
 * the parsed reply envelope, and user logs in by openId and keeps only the token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the study scene, sleep rooms and invitations that the app's jobs rest on. */
public class SceneServerTest {
    /**
     * URL prefix returned by ScheduleServer.start; every request path is appended to it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // createTempFile reserves a unique name, and deleting the file at once leaves only the
        // path, so the server starts with no store.
        File store = File.createTempFile("scene-store", ".json");
        store.delete();
        // Whatever the server later writes at this path is removed when the JVM exits.
        store.deleteOnExit();
        // The property is set before start and cleared after stop, so each test gets its own
        // store.
        System.setProperty("schedule.server.store", store.getPath());
        base = ScheduleServer.start();
        // Each B1 room has a total of 1, which is what makes a third quick check-in find no free
        // seat.
        StoreFixture.config("{\"appName\": \"Schedule\", \"floors\": ["
                + "{\"id\": 1, \"code\": \"B1\", \"name\": \"综合楼\", \"sort\": 1, \"rooms\": [{\"id\": 101, \"total\": 1}, {\"id\": 102, \"total\": 1}]},"
                + "{\"id\": 3, \"code\": \"B3\", \"name\": \"专属楼\", \"sort\": 2}],"
                + "\"sleepConfig\": {\"floors\": [{\"rooms\": [{\"id\": 11, \"name\": \"寝室\", \"beds\": 2},"
                + "{\"id\": 12, \"name\": \"VIP寝室\", \"beds\": 2, \"isVip\": true}]}]}}");
    }

    @After
    public void tearDown() {
        ScheduleServer.stop();
        System.clearProperty("schedule.server.store");
    }

    /**
     * Outcomes are read from the envelope's "status" field, such as 200, 400, 401 or the
     * 2xxxx/3xxxx codes the tests expect.
     */
    private JsonObject call(String method, String path, String token, String body) throws Exception {
        return StoreFixture.call(base, method, path, token, body);
    }

    /**
     * Login type 1 keyed by openId; logging in again with the same openId reaches the same user.
     */
    private String user(String openId) throws Exception {
        return call("POST", "api/Main/CreateOrUpdateUser", "", "{\"loginType\":1,\"openId\":\"" + openId + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void theSceneCountsWhoSitsInEachBuildingAndQuickStudyTakesAnyFreeSeat() throws Exception {
        String a = user("a");
        String b = user("b");
        // floorId 0 asks for any building, so a takes room 101 seat 0 and b takes the next free
        // one, room 102 seat 0.
        JsonObject first = call("POST", "api/v2/SelfStudy/autoCheckIn", a, "{\"floorId\":0}").getAsJsonObject("data");
        JsonObject second = call("POST", "api/v2/SelfStudy/autoCheckIn", b, "{\"floorId\":0}").getAsJsonObject("data");
        assertEquals("101/0 102/0", first.get("roomId") + "/" + first.get("seatId") + " " + second.get("roomId") + "/" + second.get("seatId"));
        // With both one-seat rooms taken, the third user's quick check-in answers 400.
        assertEquals(400, call("POST", "api/v2/SelfStudy/autoCheckIn", user("c"), "{\"floorId\":0}").get("status").getAsInt());
        // Seats are numbered from 0; a taken one answers the status the room's seat list marks it by.
        assertEquals(20001, call("POST", "api/Main/SeatSelfStudy", a, "{\"floorId\":1,\"roomId\":102,\"seatId\":0}").get("status").getAsInt());

        // The scene is read by a, who is seated but has started no session.
        JsonObject scene = call("GET", "api/Main/GetSelfStudyFloorData", a, null).getAsJsonObject("data");
        // B1 comes first in buildingData, matching its sort of 1 against B3's 2.
        JsonObject b1 = scene.getAsJsonArray("buildingData").get(0).getAsJsonObject();
        // With two users seated in B1, both count and buildingNum read 2.
        assertEquals("B1 2 2", b1.get("code").getAsString() + " " + b1.get("count") + " " + b1.get("buildingNum"));
        assertFalse(scene.getAsJsonObject("userData").get("isSelfStudy").getAsBoolean());
        assertFalse(scene.get("isSleeping").getAsBoolean());
    }

    /** An exclusive room (the B3 building's) seats its owner and members on seats below its seatNum, no one else. */
    @Test
    public void anExclusiveRoomSeatsItsMembersBelowItsSeatNumAndRefusesOthers() throws Exception {
        // Config 3 ("seat") with option 31 of value "1" gives the room one seat, so seat 0 is the
        // only one below its seatNum.
        StoreFixture.config("{\"specialConfig\": {\"configs\": [{\"id\": 3, \"code\": \"seat\", \"options\": [{\"id\": 31, \"value\": \"1\"}]}]}}");
        String owner = user("owner");
        // Buying the room through api/Special with payType 0 and that option answers the new
        // room's id.
        int room = call("POST", "api/Special", owner, "{\"payType\":0,\"options\":[{\"id\":3,\"optionId\":31}]}")
                .getAsJsonObject("data").get("id").getAsInt();
        String seat = "{\"floorId\":3,\"roomId\":" + room + ",\"seatId\":%d}";
        // A user who is neither owner nor member is refused with 20016, even on seat 0.
        assertEquals(20016, call("POST", "api/Main/SeatSelfStudy", user("other"), String.format(seat, 0)).get("status").getAsInt());
        // Seat 1 is not below a seatNum of 1, so the owner gets 400 there and 200 on seat 0.
        assertEquals(400, call("POST", "api/Main/SeatSelfStudy", owner, String.format(seat, 1)).get("status").getAsInt());
        assertEquals(200, call("POST", "api/Main/SeatSelfStudy", owner, String.format(seat, 0)).get("status").getAsInt());
    }

    @Test
    public void aBedIsTakenOnceAndOnlyASleepOfAnHourCountsInTheStatistics() throws Exception {
        String a = user("a");
        String b = user("b");
        // a takes bed 1 of the plain room 11.
        assertEquals(200, call("POST", "api/v2/sleep/checkin", a, "{\"floorId\":1,\"roomId\":11,\"bedId\":1}").get("status").getAsInt());
        // A user who already holds a bed is refused a second one with 30009.
        assertEquals(30009, call("POST", "api/v2/sleep/checkin", a, "{\"floorId\":1,\"roomId\":11,\"bedId\":2}").get("status").getAsInt());
        // A bed already held by a is refused to b with 30010.
        assertEquals(30010, call("POST", "api/v2/sleep/checkin", b, "{\"floorId\":1,\"roomId\":11,\"bedId\":1}").get("status").getAsInt());
        // Room 12 is the VIP room, and b is refused it with 400.
        assertEquals(400, call("POST", "api/v2/sleep/checkin", b, "{\"floorId\":1,\"roomId\":12,\"bedId\":1}").get("status").getAsInt());
        // One-key sleep on the floor: the first free bed of a room that is not a VIP one.
        assertEquals(2, call("POST", "api/v2/sleep/checkin", b, "{\"floorId\":1,\"roomId\":0,\"bedId\":0}")
                .getAsJsonObject("data").get("bedId").getAsInt());

        // Both users start sleeping on their beds before any finish.
        assertEquals(200, call("POST", "api/v2/sleep/start", a, "{\"planEndTime\":\"06:30\"}").get("status").getAsInt());
        assertEquals(200, call("POST", "api/v2/sleep/start", b, "{\"planEndTime\":\"06:30\"}").get("status").getAsInt());
        int idA = call("GET", "api/Main/GetUser", a, null).getAsJsonObject("data").get("id").getAsInt();
        // Moving a's sleepStartTime two hours back (epoch seconds) makes the finish measure at
        // least 7200 seconds without waiting.
        StoreFixture.user(idA, "{\"sleep\": {\"sleepStartTime\": " + (System.currentTimeMillis() / 1000 - 7200) + "}}");
        JsonObject woke = call("POST", "api/v2/sleep/finish", a, null).getAsJsonObject("data");
        assertTrue(woke.get("actualSleepTime").getAsLong() >= 7200);
        // Even a two-hour sleep finishes with a credit of 0.
        assertEquals(0, woke.get("credit").getAsInt());
        // Finishing a sleep that has already ended answers 30011.
        assertEquals(30011, call("POST", "api/v2/sleep/finish", a, null).get("status").getAsInt());
        // b finishes at once, so b's sleep lasts only seconds, well under the hour.
        call("POST", "api/v2/sleep/finish", b, null);

        LocalDate today = LocalDate.now();
        // type=1 asks for the week that contains today, the day both sleeps ended.
        String week = "?type=1&year=" + today.getYear() + "&month=" + today.getMonthValue() + "&day=" + today.getDayOfMonth();
        // Only a's two-hour sleep is listed; b's sleep of seconds is not.
        assertEquals(1, call("GET", "api/v2/sleep/census" + week, a, null).getAsJsonArray("data").size());
        assertEquals(0, call("GET", "api/v2/sleep/census" + week, b, null).getAsJsonArray("data").size());
    }

    @Test
    public void anInvitationIsTakenByTheFirstOtherUserOnly() throws Exception {
        String a = user("a");
        // The keys are capitalised as the team-work call expects, and the reply is a share text
        // headed by the config's appName.
        String text = call("POST", "api/v2/team/work", a, "{\"FloorId\":1,\"NickName\":\"甲\",\"RoomId\":101}").get("data").getAsString();
        assertTrue(text.startsWith("【Schedule】"));
        // The +4 skips the four characters of the "识别码【" marker, so the code runs up to the last
        // closing bracket.
        String code = text.substring(text.indexOf("识别码【") + 4, text.lastIndexOf('】'));
        // The first other user to open the code gets a BUserId of 0 in the inner data.
        assertEquals(0, call("GET", "api/v2/home/link?Code=" + code, user("b"), null).getAsJsonObject("data")
                .getAsJsonObject("data").get("BUserId").getAsInt());
        // A later user opening the same code still gets type teamWork, but with a non-zero
        // BUserId.
        JsonObject late = call("GET", "api/v2/home/link?Code=" + code, user("c"), null).getAsJsonObject("data");
        assertEquals("teamWork", late.get("type").getAsString());
        assertTrue(late.getAsJsonObject("data").get("BUserId").getAsInt() != 0);
        // An unknown code answers 404.
        assertEquals(404, call("GET", "api/v2/home/link?Code=nope", a, null).get("status").getAsInt());
    }

    @Test
    public void studyStatisticsCountSecondsPerDayAndSubject() throws Exception {
        String a = user("a");
        int id = call("GET", "api/Main/GetUser", a, null).getAsJsonObject("data").get("id").getAsInt();
        // The study record is written into the store directly, so its date and its 4500 seconds
        // are fixed.
        StoreFixture.item(id, "studies", "{\"id\":\"1\",\"start\":\"2026-03-05 08:00:00\",\"seconds\":4500,\"content\":\"数学\"}");
        // type 0 with year, month and day asks for that single day, 2026-03-05, whose total is the
        // record's 4500 seconds.
        JsonObject pie = call("GET", "api/v2/statistics/selfstudy/classify?year=2026&month=3&day=5&type=0", a, null).getAsJsonObject("data");
        assertEquals(4500f, pie.get("total").getAsFloat(), 0f);
        // Another user (a room's member rank) asks for a's by its userId.
        assertEquals(4500f, call("GET", "api/v2/statistics/selfstudy/classify?year=2026&month=3&day=5&type=0&userId=" + id,
                user("b"), null).getAsJsonObject("data").get("total").getAsFloat(), 0f);
        // date=20260301 selects March 2026.
        JsonArray month = call("GET", "api/v2/statistics/selfstudy/monthtime?date=20260301", a, null).getAsJsonArray("data");
        // The date prints without quotes, so it is a number, and the duration is a float of 4500
        // seconds.
        assertEquals("20260305 4500.0", month.get(0).getAsJsonObject().get("date") + " " + month.get(0).getAsJsonObject().get("duration"));
    }

    @Test
    public void theSelfStudyStatisticsCountSessionsDaysAndThePeriodsLeftOfTheTerm() throws Exception {
        String a = user("a");
        int id = call("GET", "api/Main/GetUser", a, null).getAsJsonObject("data").get("id").getAsInt();
        // 600 seconds on the evening of 03-04 and 1200 seconds on the morning of 03-05.
        StoreFixture.item(id, "studies", "{\"id\":\"1\",\"start\":\"2026-03-04 20:00:00\",\"seconds\":600}");
        StoreFixture.item(id, "studies", "{\"id\":\"2\",\"start\":\"2026-03-05 07:00:00\",\"seconds\":1200}");
        // firstDay is Monday 2026-03-02, so 03-05 is the Thursday of week 1.
        call("POST", "api/Main/SetNowWeeks", a, "{\"firstDay\":\"2026-03-02 00:00:00\"}");
        // Thursdays' periods 1-2 (08:00, 08:55) in weeks 1 and 2; Mondays' in week 1 (past) and week 21 (after the term).
        call("POST", "api/Main/CreateOrUpdateCurriculum", a, "{\"week\":4,\"startClassSort\":1,\"endClassSort\":2,\"className\":\"高数\",\"weekDataList\":[1,2]}");
        // Monday is week 1, but week 1's Monday has passed and week 21 lies after the term, so
        // neither counts.
        call("POST", "api/Main/CreateOrUpdateCurriculum", a, "{\"week\":1,\"startClassSort\":1,\"endClassSort\":1,\"className\":\"英语\",\"weekDataList\":[1,21]}");
        // At 08:30 on 03-05 the totals are 600+1200=1800 seconds, 1200 on that day, two sessions
        // on two days, and three 高数 periods left: 08:55 in week 1 plus two in week 2.
        JsonObject s = call("GET", "api/Main/GetSelfStudyStatistical?time=2026-03-05%2008:30:00", a, null).getAsJsonObject("data");
        assertEquals("1800 1200 2 2 3", s.get("actualSelfStudyTime") + " " + s.get("actualSelfStudyTimeDaily") + " "
                + s.get("selfStudyNum") + " " + s.get("selfStudyDays") + " " + s.get("classTotalCount"));
        assertEquals("[{\"className\":\"高数\",\"num\":3}]", s.get("statisticalClassData").toString());
    }

    @Test
    public void aUserPausesTheConfiguredTimesADayAndAPauseEndsAsTheAppReadsIt() throws Exception {
        // One pause a day, reported back as pauseProp.
        StoreFixture.config("{\"pausesPerDay\": 1}");
        String a = user("a");
        JsonObject started = call("POST", "api/Main/StartSelfStudy", a, "{\"content\":\"数学\",\"planSelfStudyTime\":1500}");
        assertEquals(1, started.getAsJsonObject("data").get("pauseProp").getAsInt());
        // The app reads a pause whose status is not 1 as still open.
        JsonArray paused = call("POST", "api/Main/PauseSelfStudy", a, "{\"planPauseTime\":60}").getAsJsonObject("data").getAsJsonArray("pauseData");
        // The open pause has status 0, and continuing sets it to 1.
        assertEquals(0, paused.get(0).getAsJsonObject().get("status").getAsInt());
        JsonArray ended = call("POST", "api/Main/ContinueSelfStudy", a, "{}").getAsJsonObject("data").getAsJsonArray("pauseData");
        assertEquals(1, ended.get(0).getAsJsonObject().get("status").getAsInt());
        // The day's single pause has been used, so pauseProp drops to 0 and a second pause answers
        // 400.
        assertEquals(0, call("GET", "api/Main/GetMySelfStudy", a, null).getAsJsonObject("data").get("pauseProp").getAsInt());
        assertEquals(400, call("POST", "api/Main/PauseSelfStudy", a, "{\"planPauseTime\":60}").get("status").getAsInt());
    }

    @Test
    public void aSessionThatReachesItsPlanOfSecondsCountsAsASuccess() throws Exception {
        String a = user("a");
        int id = call("GET", "api/Main/GetUser", a, null).getAsJsonObject("data").get("id").getAsInt();
        // The first session runs 1800 seconds against a plan of 1500 and succeeds; the second runs
        // 1200 and fails, giving "1 1".
        StoreFixture.item(id, "studies", "{\"id\":\"1\",\"start\":\"2026-03-05 08:00:00\",\"seconds\":1800,\"planSelfStudyTime\":1500}");
        StoreFixture.item(id, "studies", "{\"id\":\"2\",\"start\":\"2026-03-05 10:00:00\",\"seconds\":1200,\"planSelfStudyTime\":1500}");
        JsonObject total = call("GET", "api/v2/statistics/selfstudy/cumulate", a, null).getAsJsonObject("data");
        assertEquals("1 1", total.get("successNum").getAsString() + " " + total.get("failureNum").getAsString());
    }

    @Test
    public void aSeatWithNoSessionIsStatusZeroAndOnlyARunningSessionIsShownToOthers() throws Exception {
        String a = user("a");
        String b = user("b");
        int idA = call("GET", "api/Main/GetUser", a, null).getAsJsonObject("data").get("id").getAsInt();
        // a is seated in room 101 by quick check-in but starts no session.
        call("POST", "api/v2/SelfStudy/autoCheckIn", a, "{\"floorId\":0}");
        JsonObject seated = call("GET", "api/Main/GetMySelfStudy", a, null).getAsJsonObject("data");
        // A seat with no session reads status 0, with isSelfStudy true and the room set.
        assertEquals("0 true 101", seated.get("status") + " " + seated.get("isSelfStudy") + " " + seated.get("roomId"));
        // Before a starts a session, b's look at a's log answers 404.
        assertEquals(404, call("GET", "api/v2/SelfStudy/logInfo?userId=" + idA, b, null).get("status").getAsInt());
        call("POST", "api/Main/StartSelfStudy", a, "{\"content\":\"英语\",\"planSelfStudyTime\":1500}");
        // Once a's session runs, b sees its content.
        assertEquals("英语", call("GET", "api/v2/SelfStudy/logInfo?userId=" + idA, b, null).getAsJsonObject("data").get("content").getAsString());
        // Leaving a seat with no session (the plan's 释放座位) frees it: the user is then not studying, as the app reads it.
        call("POST", "api/v2/SelfStudy/autoCheckIn", b, "{\"floorId\":0}");
        assertEquals(200, call("POST", "api/Main/FinishwithSelfStudy", b, "{}").get("status").getAsInt());
        JsonObject none = call("GET", "api/Main/GetMySelfStudy", b, null).getAsJsonObject("data");
        int idB = call("GET", "api/Main/GetUser", b, null).getAsJsonObject("data").get("id").getAsInt();
        // The reply still names b's own userId even though b is no longer studying.
        assertEquals("false 0 " + idB, none.get("isSelfStudy") + " " + none.get("status") + " " + none.get("userId"));
    }

    @Test
    public void aRoomCollectedTwiceIsListedOnce() throws Exception {
        String a = user("a");
        call("POST", "api/v2/SelfStudy/collect", a, "{\"floorId\":1,\"roomId\":102}");
        // Collecting the same room a second time answers the same success message.
        assertEquals("收藏成功", call("POST", "api/v2/SelfStudy/collect", a, "{\"floorId\":1,\"roomId\":102}").get("msg").getAsString());
        // The collected list still holds room 102 once.
        assertEquals(1, call("GET", "api/v2/SelfStudy/collect", a, null).getAsJsonArray("data").size());
    }
}
