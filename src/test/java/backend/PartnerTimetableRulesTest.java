/*
 * Runs ScheduleServer over a fresh temporary store whose config holds three partner gifts and
 * three group tiers, and checks partner, check-in, group, share and timetable rules through HTTP
 * calls. setUp and tearDown start and stop one server per test. user() logs in a new user with a
 * distinct openId, id() reads a token's user id, and pair() links two users through an application
 * and its confirmation. ok() asserts status 200 and shows the whole reply on failure, while call()
 * is used where a refusal is expected. Some tests write straight into the store with
 * StoreFixture.item or user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The backend's rules for partners, check-in statistics, groups linked to rooms and timetables that come from elsewhere. */
public class PartnerTimetableRulesTest {
    private String base;
    /**
     * Counter behind the openIds. JUnit makes a new instance for each test, so it starts at 0
     * every time.
     */
    private int users;

    @Before
    public void setUp() throws Exception {
        File store = File.createTempFile("schedule-store", ".json");
        store.deleteOnExit();
        // Gift 1 costs 5 credit, gift 2 carries isVip, and gift 3 costs 0 diamonds and adds 4
        // tacit. Tier 1 holds 2 members, tier 2 holds 9 and costs 50 credit, and tier 3 carries
        // isVip.
        Files.writeString(store.toPath(), "{\"config\":{\"partnerGifts\":[{\"id\":1,\"credit\":5,\"purchaseType\":0},"
                + "{\"id\":2,\"isVip\":1},{\"id\":3,\"diamond\":0,\"purchaseType\":1,\"title\":\"Rose\",\"tacit\":4}],"
                + "\"groupConfig\":[{\"id\":1,\"maxNumber\":2},{\"id\":2,\"maxNumber\":9,\"credit\":50},{\"id\":3,\"isVip\":true}]}}");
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

    private JsonObject ok(String method, String path, String token, String body) throws Exception {
        JsonObject reply = call(method, path, token, body);
        // The reply's text is the assertion message, so a failure shows what the server answered.
        assertEquals(reply.toString(), 200, reply.get("status").getAsInt());
        return reply;
    }

    private String user() throws Exception {
        // users++ yields u0, u1 and so on, so each call creates a new user.
        String login = "{\"loginType\":1,\"openId\":\"u" + users++ + "\"}";
        return ok("POST", "api/Main/CreateOrUpdateUser", "", login).getAsJsonObject("data").get("token").getAsString();
    }

    private int id(String token) throws Exception {
        return ok("GET", "api/Main/GetUser", token, null).getAsJsonObject("data").get("id").getAsInt();
    }

    /** a asks b, b agrees; the pair's id. */
    private String pair(String a, String b) throws Exception {
        ok("POST", "api/v2/buddyPair/apply", a, "{\"id\":" + id(b) + "}");
        // b's first application row is a's, since no one else has applied in the tests that call
        // this.
        int apply = ok("GET", "api/v2/buddyPair/apply", b, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        return ok("POST", "api/v2/buddyPair/confirm", b, "{\"id\":" + apply + "}").getAsJsonObject("data").get("pairId").getAsString();
    }

    private int status(JsonObject reply) {
        return reply.get("status").getAsInt();
    }

    @Test
    public void giftsArePaidFromTheSendersPurseAndKeptForBothPartners() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        // Gift 1 costs 5 credit, which the new sender does not have, so the answer is 30007.
        assertEquals(30007, status(call("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":1}")));
        // Gift 2, the isVip one, is refused with 400.
        assertEquals(400, status(call("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":2}")));
        // A user outside the pair gets 404.
        assertEquals(404, status(call("POST", "api/v2/buddyPair/gift", user(), "{\"pairId\":\"" + pair + "\",\"giftId\":3}")));
        // Gift 3 costs 0 diamonds, so it goes through.
        ok("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":3}");

        JsonObject received = ok("GET", "api/v2/buddyPair/userGift?lastId=0&pageSize=20&lastTime=0", b, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The receiver sees the gift as type 1 with the sender's userId, while the sender sees it
        // as type 0.
        assertEquals(1, received.get("type").getAsInt());
        assertEquals(id(a), received.get("userId").getAsInt());
        JsonArray sent = ok("GET", "api/v2/buddyPair/userGift?lastId=0&pageSize=20&lastTime=0", a, null).getAsJsonArray("data");
        assertEquals(0, sent.get(0).getAsJsonObject().get("type").getAsInt());
        // Paging after the received gift's own id returns nothing, so lastId itself is not
        // repeated.
        String after = "api/v2/buddyPair/userGift?pageSize=20&lastTime=0&lastId=" + received.get("id").getAsInt();
        assertEquals(0, ok("GET", after, b, null).getAsJsonArray("data").size());
    }

    /** An application's row in 新的伙伴 has its applicant's id (the app reads a row's id as its user's), by which agreeing pairs the two. */
    @Test
    public void anApplicationsRowHasItsApplicantsIdByWhichAgreeingPairsThem() throws Exception {
        String a = user();
        String b = user();
        ok("POST", "api/v2/buddyPair/apply", a, "{\"id\":" + id(b) + "}");
        // The row's id equals the applicant's user id, and confirm is sent that same id.
        assertEquals(id(a), ok("GET", "api/v2/buddyPair/apply", b, null).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        ok("POST", "api/v2/buddyPair/confirm", b, "{\"id\":" + id(a) + "}");
        assertEquals(id(b), ok("GET", "api/v2/buddyPair", a, null).getAsJsonObject("data").getAsJsonArray("buddyList")
                .get(0).getAsJsonObject().get("userId").getAsInt());
    }

    /** Partner codes are 8 characters (the app searches at 8) and find their user. */
    @Test
    public void aPartnerCodeHasEightCharactersAndFindsItsUser() throws Exception {
        String a = user();
        String code = ok("GET", "api/v2/buddyPair/info", a, null).getAsJsonObject("data").get("inviteCode").getAsString();
        // The code has 8 characters, and searching by it finds its owner.
        assertEquals(8, code.length());
        JsonArray found = ok("GET", "api/v2/buddyPair/search?inviteCode=" + code, user(), null).getAsJsonArray("data");
        assertEquals(id(a), found.get(0).getAsJsonObject().get("userId").getAsInt());
    }

    /** A pair's detail: the honey of its gifts, the tips on each partner's first opening only, the receiver's unopened gifts. */
    @Test
    public void aPairsDetailHasItsGiftsHoneyTheFirstOpeningsTipsAndTheUnopenedGifts() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        ok("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":3}");
        JsonObject first = ok("GET", "api/v2/buddyPair/pairInfo/" + pair, b, null).getAsJsonObject("data");
        // tacit 4 is gift 3's value. b's first opening has viewType 1 and the one unopened gift,
        // while sender a sees no unopened gifts.
        assertEquals(4, first.get("tacit").getAsInt());
        assertEquals(1, first.get("viewType").getAsInt());
        assertEquals(1, first.getAsJsonArray("giftOpen").size());
        assertEquals(0, ok("GET", "api/v2/buddyPair/pairInfo/" + pair, a, null).getAsJsonObject("data").getAsJsonArray("giftOpen").size());

        ok("POST", "api/v2/buddyPair/giftOpenPair", b, "{\"pairId\":\"" + pair + "\"}");
        JsonObject again = ok("GET", "api/v2/buddyPair/pairInfo/" + pair, b, null).getAsJsonObject("data");
        // After b opens all of the pair's gifts, viewType is 0 and the unopened list is empty,
        // while a's buddy list still shows tacit 4.
        assertEquals(0, again.get("viewType").getAsInt());
        assertEquals(0, again.getAsJsonArray("giftOpen").size());
        assertEquals(4, ok("GET", "api/v2/buddyPair", a, null).getAsJsonObject("data").getAsJsonArray("buddyList")
                .get(0).getAsJsonObject().get("tacit").getAsInt());
    }

    /**
     * Each partner's first detail of a later day is the PK of the day before (viewType 2, once): each side's todo rate
     * of that day, kept from the pair's first asking (a todo ticked later changes it no more).
     */
    @Test
    public void eachPartnersFirstDetailOfADayIsTheKeptPkOfTheDayBefore() throws Exception {
        String a = user();
        String b = user();
        // Unix seconds a day back. The stored pair below is created a further day back.
        long yesterday = System.currentTimeMillis() / 1000 - 86400;
        String todo = "{\"name\":\"Read\",\"startTime\":" + yesterday + "}";
        ok("POST", "api/v2/todo/done", a, "{\"id\":" + ok("POST", "api/v2/todo", a, todo).get("data") + ",\"doneTime\":" + yesterday + "}");
        String late = ok("POST", "api/v2/todo", b, todo).get("data").toString();
        ok("POST", "api/v2/todo", b, todo);
        ok("POST", "api/v2/todo/done", b, "{\"id\":" + ok("POST", "api/v2/todo", b, todo).get("data") + ",\"doneTime\":" + yesterday + "}");
        // Inserts pair old straight into the store, with an opened flag for each user's id already
        // true.
        StoreFixture.item(0, "pairs", "{\"id\":\"old\",\"users\":[" + id(a) + "," + id(b) + "],\"createdTime\":" + (yesterday - 86400)
                + ",\"opened" + id(a) + "\":true,\"opened" + id(b) + "\":true}");

        JsonObject pk = ok("GET", "api/v2/buddyPair/pairInfo/old", a, null).getAsJsonObject("data");
        // a's first look is viewType 2, with a at 100 and b at 33.
        assertEquals(List.of(2, 100, 33), List.of(pk.get("viewType").getAsInt(),
                pk.getAsJsonObject("todoPK").get("aUserRate").getAsInt(), pk.getAsJsonObject("todoPK").get("bUserRate").getAsInt()));
        // A second look on the same day gives viewType 0, so the PK shows once per partner.
        assertEquals(0, ok("GET", "api/v2/buddyPair/pairInfo/old", a, null).getAsJsonObject("data").get("viewType").getAsInt());
        // Ticking late would raise b to 2 of 3 (66).
        ok("POST", "api/v2/todo/done", b, "{\"id\":" + late + ",\"doneTime\":" + yesterday + "}");
        pk = ok("GET", "api/v2/buddyPair/pairInfo/old", b, null).getAsJsonObject("data");
        // b's first look still shows the kept 33 and 100, with aUserRate now holding b's own rate
        // as the viewer.
        assertEquals(List.of(2, 33, 100), List.of(pk.get("viewType").getAsInt(),
                pk.getAsJsonObject("todoPK").get("aUserRate").getAsInt(), pk.getAsJsonObject("todoPK").get("bUserRate").getAsInt()));
    }

    @Test
    public void anEncouragementIsOnceADayAndItsAnswerGoesBackToTheSender() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        ok("POST", "api/v2/buddyPair/encourage", a, "{\"pairId\":\"" + pair + "\"}");
        // A second encouragement by a on the same day is refused.
        assertEquals(400, status(call("POST", "api/v2/buddyPair/encourage", a, "{\"pairId\":\"" + pair + "\"}")));
        JsonObject got = ok("GET", "api/v2/buddyPair/encourage", b, null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(0, got.get("type").getAsInt());

        // The app names the encouragement with its hidden key, read as "".
        ok("POST", "api/v2/buddyPair/encourageAnswer", b, "{\"\":" + got.get("id").getAsInt() + "}");
        // Answering the same encouragement twice is refused.
        assertEquals(400, status(call("POST", "api/v2/buddyPair/encourageAnswer", b, "{\"\":" + got.get("id").getAsInt() + "}")));
        JsonObject answer = ok("GET", "api/v2/buddyPair/encourage", a, null).getAsJsonArray("data").get(0).getAsJsonObject();
        // a receives the answer as type 1 from b.
        assertEquals(1, answer.get("type").getAsInt());
        assertEquals(id(b), answer.get("userId").getAsInt());
    }

    /** The partner tab's counts: what a list's first page has not shown yet (a view counted again is new again), gifts not opened. */
    @Test
    public void theUnreadCountsAreWhatTheListsHaveNotShownAndTheGiftsNotOpened() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        // A third user's application to b is what raises msgNewBuddy.
        ok("POST", "api/v2/buddyPair/apply", user(), "{\"id\":" + id(b) + "}");
        ok("POST", "api/v2/buddyPair/encourage", a, "{\"pairId\":\"" + pair + "\"}");
        ok("POST", "api/v2/buddyPair/praise", a, "{\"id\":" + id(b) + "}");
        ok("POST", "api/v2/buddyPair/moment", a, "{\"content\":\"Essay done\"}");
        ok("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":3}");
        String counts = "{\"buddyMomentUnread\":%d,\"msgEncourageBuddy\":%d,\"msgNewBuddy\":%d,\"giftNotOpen\":%d,\"nsgViewBuddy\":%d}";
        // Each earlier action raises one of b's counts to 1.
        assertEquals(String.format(counts, 1, 1, 1, 1, 1), ok("GET", "api/v2/buddyPair/momentNews", b, null).get("data").toString());

        for (String list : new String[]{"encourage", "visitOrPraise", "moment?isSelf=false&", "apply"}) {
            // The moment entry already ends its query with &, so no ? is added.
            ok("GET", "api/v2/buddyPair/" + list + (list.endsWith("&") ? "" : "?") + "pageIndex=1&pageSize=20", b, null);
        }
        // Reading the first pages zeroes every count but giftNotOpen, since listing opens no gift.
        assertEquals(String.format(counts, 0, 0, 0, 1, 0), ok("GET", "api/v2/buddyPair/momentNews", b, null).get("data").toString());
        ok("GET", "api/v2/buddyPair/visit/" + id(b), a, null);
        // A new visit from a raises nsgViewBuddy to 1 again.
        assertEquals(1, ok("GET", "api/v2/buddyPair/momentNews", b, null).getAsJsonObject("data").get("nsgViewBuddy").getAsInt());
    }

    /** A received gift is opened by its receiver (by its id, or all of a pair's), and stays open. */
    @Test
    public void aGiftIsOpenedByItsReceiverAndStaysOpen() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        ok("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":3}");
        int gift = ok("GET", "api/v2/buddyPair/userGift?lastId=0&pageSize=20", b, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsInt();
        // Opens the gift by its id.
        String open = "{\"id\":" + gift + ",\"createdTime\":1}";
        // The sender cannot open it and gets 404.
        assertEquals(404, status(call("POST", "api/v2/buddyPair/giftOpen", a, open)));
        ok("POST", "api/v2/buddyPair/giftOpen", b, open);
        // Once b opens it, a's list shows isOpen 1.
        assertEquals(1, ok("GET", "api/v2/buddyPair/userGift?lastId=0&pageSize=20", a, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("isOpen").getAsInt());
        assertEquals(0, ok("GET", "api/v2/buddyPair/momentNews", b, null).getAsJsonObject("data").get("giftNotOpen").getAsInt());

        ok("POST", "api/v2/buddyPair/gift", a, "{\"pairId\":\"" + pair + "\",\"giftId\":3}");
        // giftOpenPair by the sender is refused with 404; by the receiver it clears the second
        // gift.
        assertEquals(404, status(call("POST", "api/v2/buddyPair/giftOpenPair", a, "{\"pairId\":\"" + pair + "\"}")));
        ok("POST", "api/v2/buddyPair/giftOpenPair", b, "{\"pairId\":\"" + pair + "\"}");
        assertEquals(0, ok("GET", "api/v2/buddyPair/momentNews", b, null).getAsJsonObject("data").get("giftNotOpen").getAsInt());
    }

    /** Ending a partnership, which only a partner can, ends it for both. */
    @Test
    public void anEndedPartnershipIsGoneForBoth() throws Exception {
        String a = user();
        String b = user();
        String pair = pair(a, b);
        String end = "{\"id\":\"" + pair + "\"}";
        // A user outside the pair cannot end it.
        assertEquals(404, status(call("DELETE", "api/v2/buddyPair", user(), end)));
        ok("DELETE", "api/v2/buddyPair", b, end);
        for (String who : new String[]{a, b}) {
            assertEquals(0, ok("GET", "api/v2/buddyPair", who, null).getAsJsonObject("data").getAsJsonArray("buddyList").size());
            // After b ends it, both partners have an empty buddy list and get 30004 for the pair's
            // detail.
            assertEquals(30004, status(call("GET", "api/v2/buddyPair/pairInfo/" + pair, who, null)));
        }
        // Ending it again gives 404.
        assertEquals(404, status(call("DELETE", "api/v2/buddyPair", a, end)));
    }

    @Test
    public void checkInStatisticsCountTheDaysCheckedInMissedAndToCome() throws Exception {
        String a = user();
        LocalDate today = LocalDate.now();
        // A daily item (frequencyType 0) starting three days ago.
        int item = ok("POST", "api/v2/clock2/add", a, "{\"name\":\"Run\",\"frequencyType\":0,\"startTime\":\""
                + today.minusDays(3) + "\"}").getAsJsonObject("data").get("id").getAsInt();
        // Checks in two days ago and today, skipping yesterday.
        for (LocalDate day : new LocalDate[]{today.minusDays(2), today}) {
            ok("POST", "api/v2/clock2", a, "{\"clockId\":" + item + ",\"day\":\"" + day + "\"}");
        }
        // The week view runs from two days ago to tomorrow.
        JsonObject week = ok("GET", "api/v2/clock2/getStatistic?t=1&startTime=" + today.minusDays(2) + "&endTime="
                + today.plusDays(1), a, null).getAsJsonArray("data").get(0).getAsJsonObject();
        StringBuilder states = new StringBuilder();
        week.getAsJsonArray("Detail").forEach(d -> states.append(d.getAsJsonObject().get("state").getAsInt()));
        // The states are 1, 4, 1, 3: checked, missed, checked, to come.
        assertEquals("1413", states.toString());
        assertTrue(!week.get("full").getAsBoolean());
        StringBuilder counts = new StringBuilder();
        ok("GET", "api/v2/clock2/getStatistic?t=2&startTime=" + today.minusDays(2) + "&endTime=" + today, a, null)
                .getAsJsonArray("data").forEach(d -> counts.append(d.getAsJsonObject().get("count").getAsInt()));
        // The t=2 view over three days counts 1, 0, 1 check-ins per day.
        assertEquals("101", counts.toString());
        // The two check-ins give cumCount 2.
        assertEquals(2, ok("GET", "api/v2/clock2/getShare", a, null).getAsJsonObject("data").get("cumCount").getAsInt());
    }

    @Test
    public void aGroupLinksOnlyToItsLeadersOwnRoomAndThenShowsOnTheRoom() throws Exception {
        String a = user();
        int item = ok("POST", "api/v2/clock2/add", a, "{\"name\":\"Read\"}").getAsJsonObject("data").get("id").getAsInt();
        // The group is made on tier 1 and tied to a's item.
        int group = ok("POST", "api/v2/clockGroup", a, "{\"name\":\"Readers\",\"configId\":1,\"clockUserCategoryId\":" + item + "}")
                .getAsJsonObject("data").get("groupId").getAsInt();
        // A room paid with payType 1 and no options.
        int room = ok("POST", "api/Special", a, "{\"payType\":1,\"options\":[]}").getAsJsonObject("data").get("id").getAsInt();
        String link = "{\"roomId\":" + room + ",\"groupId\":" + group + "}";
        // A user who does not lead the group cannot link it.
        assertEquals(400, status(call("POST", "api/v2/clockGroup/bandGroup", user(), link)));
        // a's linkable list holds the one group, and linking empties it.
        assertEquals(1, ok("GET", "api/v2/clockGroup/bandGroup", a, null).getAsJsonObject("data").getAsJsonArray("list").size());

        ok("POST", "api/v2/clockGroup/bandGroup", a, link);
        assertEquals(0, ok("GET", "api/v2/clockGroup/bandGroup", a, null).getAsJsonObject("data").getAsJsonArray("list").size());
        // The room then lists the group's id.
        assertEquals("[" + group + "]", ok("GET", "api/Special?id=" + room, a, null).getAsJsonObject("data")
                .get("clockGroupIdsList").toString());
    }

    /**
     * A group is made with a configured tier (a VIP one refused, its price paid) and takes members up to the tier's
     * size; the hall offers joining to non-members; a member's page has their item's state and today's check-ins.
     */
    @Test
    public void aGroupsTierIsPaidAndLimitsItsMembersWhosePageCountsTodaysCheckIns() throws Exception {
        String a = user();
        String b = user();
        String c = user();
        int[] items = new int[3];
        String[] users = {a, b, c};
        for (int i = 0; i < 3; i++) {
            items[i] = ok("POST", "api/v2/clock2/add", users[i], "{\"name\":\"Read\"}").getAsJsonObject("data").get("id").getAsInt();
        }
        // Body prefix; each call appends a tier id and the closing brace.
        String made = "{\"name\":\"Readers\",\"payType\":1,\"clockUserCategoryId\":" + items[0] + ",\"configId\":";
        // Tier 4 is not configured, so the answer is 400.
        assertEquals(400, status(call("POST", "api/v2/clockGroup", a, made + "4}")));
        // Tier 3, the isVip one, is refused with 400.
        assertEquals(400, status(call("POST", "api/v2/clockGroup", a, made + "3}")));
        // Tier 2 costs 50 credit, which the new user lacks, so the answer is 30007.
        assertEquals(30007, status(call("POST", "api/v2/clockGroup", a, made + "2}")));
        int group = ok("POST", "api/v2/clockGroup", a, made + "1}").getAsJsonObject("data").get("groupId").getAsInt();
        // maxNumber 2 comes from tier 1.
        assertEquals(2, ok("GET", "api/v2/clockGroup/" + group, a, null).getAsJsonObject("data").get("maxNumber").getAsInt());

        String hall = "api/v2/clockGroup?categoryId=0&page=1&pageSize=1000";
        for (String who : new String[]{a, b}) {
            boolean joinable = false;
            for (var g : ok("GET", hall, who, null).getAsJsonArray("data")) {
                if (g.getAsJsonObject().get("id").getAsInt() == group) joinable = g.getAsJsonObject().get("joinStatus").getAsBoolean();
            }
            // Only b, who is not yet a member, sees joinStatus true.
            assertEquals(who.equals(b), joinable);
        }
        ok("POST", "api/v2/clockGroup/" + group, b, "{\"clockUserCategoryId\":" + items[1] + "}");
        // b fills tier 1's two places with the leader, so c is refused with 60010.
        assertEquals(60010, status(call("POST", "api/v2/clockGroup/" + group, c, "{\"clockUserCategoryId\":" + items[2] + "}")));

        JsonObject page = ok("GET", "api/v2/clockGroup/" + group, b, null).getAsJsonObject("data");
        // b's page shows status 0, b's own item as clockId and 0 check-ins today.
        assertEquals(List.of(0, items[1], 0), List.of(page.get("status").getAsInt(), page.get("clockId").getAsInt(), page.get("clockNum").getAsInt()));
        ok("POST", "api/v2/clock2", b, "{\"clockId\":" + items[1] + "}");
        page = ok("GET", "api/v2/clockGroup/" + group, b, null).getAsJsonObject("data");
        // After b checks in, status and clockNum both become 1.
        assertEquals(List.of(1, 1), List.of(page.get("status").getAsInt(), page.get("clockNum").getAsInt()));
        // c is not a member, so c's page has no status.
        assertTrue(!ok("GET", "api/v2/clockGroup/" + group, c, null).getAsJsonObject("data").has("status"));
    }

    @Test
    public void anAcceptedShareIsACopyAndTheSharersOwnCodeIsRefused() throws Exception {
        String a = user();
        String b = user();
        // %<d reuses the previous argument, so each course starts and ends on the same sort.
        String course = "{\"className\":\"%s\",\"week\":1,\"startClassSort\":%d,\"endClassSort\":%<d,\"weekDataList\":[1]}";
        ok("POST", "api/Main/CreateOrUpdateCurriculum", a, String.format(course, "Maths", 1));
        String code = ok("GET", "api/Main/GetSharePicture", a, null).getAsJsonObject("data").get("shareStr").getAsString();
        // GetSharePicture returns the same code each time, and the sharer's own code is refused.
        assertEquals(code, ok("GET", "api/Main/GetSharePicture", a, null).getAsJsonObject("data").get("shareStr").getAsString());
        assertEquals(400, status(call("POST", "api/Main/AcceptShare", a, "{\"shareStr\":\"" + code + "\"}")));

        ok("POST", "api/Main/AcceptShare", b, "{\"shareStr\":\"" + code + "\"}");
        ok("POST", "api/Main/CreateOrUpdateCurriculum", a, String.format(course, "Art", 3));
        JsonArray copied = ok("GET", "api/Main/GetCurriculumDetails?curriculumId=0", b, null).getAsJsonObject("data")
                .getAsJsonArray("detailsData");
        assertEquals(1, copied.size());
        // The Art course added after b accepted does not appear, so b keeps a copy taken at
        // acceptance.
        assertEquals("Maths", copied.get(0).getAsJsonObject().get("className").getAsString());
    }
    @Test
    public void aTimetableIsRenamedOnlyByItsOwnerAndNeverToAnEmptyName() throws Exception {
        String a = user();
        int table = ok("GET", "api/TimeTable", a, null).getAsJsonObject("data").getAsJsonArray("tables").get(0)
                .getAsJsonObject().get("id").getAsInt();
        // A blank name is refused with 400, and another user gets 404.
        assertEquals(400, status(call("PUT", "api/TimeTable", a, "{\"id\":" + table + ",\"name\":\" \"}")));
        assertEquals(404, status(call("PUT", "api/TimeTable", user(), "{\"id\":" + table + ",\"name\":\"Other\"}")));
        // The name is trimmed, so " Autumn " is saved as Autumn.
        assertEquals("Autumn", ok("PUT", "api/TimeTable", a, "{\"id\":" + table + ",\"name\":\" Autumn \"}")
                .getAsJsonObject("data").get("name").getAsString());
        assertEquals("Autumn", ok("GET", "api/TimeTable", a, null).getAsJsonObject("data").getAsJsonArray("tables").get(0)
                .getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void thePhotoReadsCountTodaysReadsAgainstTheMostADay() throws Exception {
        String a = user();
        JsonObject none = ok("GET", "api/Main/GetCurriculumImgNum", a, null).getAsJsonObject("data");
        assertEquals(0, none.get("nowNum").getAsInt());
        ok("POST", "api/Main/GetCurriculumByImg", a, "{\"Img\":\"\",\"SchoolCode\":1}");
        JsonObject one = ok("GET", "api/Main/GetCurriculumImgNum", a, null).getAsJsonObject("data");
        // One photo read raises nowNum from 0 to 1 and leaves maxNum unchanged.
        assertEquals(1, one.get("nowNum").getAsInt());
        assertEquals(none.get("maxNum").getAsInt(), one.get("maxNum").getAsInt());
        // Moving imgReadDay to yesterday with 3 reads brings today's count back to 0.
        StoreFixture.user(id(a), "{\"imgReadDay\":\"" + LocalDate.now().minusDays(1) + "\",\"imgReads\":3}");
        assertEquals(0, ok("GET", "api/Main/GetCurriculumImgNum", a, null).getAsJsonObject("data").get("nowNum").getAsInt());
    }
}
