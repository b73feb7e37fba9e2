package com.solnevik.schedule.activities

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FreeGoodsDialog
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import app.room.guide.media.RoomConfigHelper
import backend.StoreFixture
import com.google.gson.JsonParser
import com.solnevik.schedule.R
import com.solnevik.schedule.fingerTap
import com.solnevik.schedule.tap
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.activities.room.PersonRoomActivity
import com.solnevik.schedule.activities.room.RoomBagActivity
import com.solnevik.schedule.activities.room.RoomStoreActivity
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.resp.room.RoomBagTitle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** Paying: a top-up ends cancelled and unpaid; the room store sells with earned credit into the bag. */
@RunWith(RobolectricTestRunner::class)
class PayAndRoomStoreScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api = ApiManager.getApiService()
    private var uid = 0

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** A goods tile of the store; the whole tile (rootLayout) takes the tap. */
    private fun tile(goods: RecyclerView, name: String) = row(goods, name).findViewById<View>(R.id.rootLayout)

    @Before
    fun logIn() {
        val user = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 1, openId = "pay-${System.nanoTime()}")) }.data!!
        UserManager.instance.saveUser(user)
        uid = user.id!!
    }

    /** The top-up page lists the operator's options, their words apart, and a readable 明细 8dp after 帮助 (its square level with 返回's); Alipay answers cancelled, and the order stays unpaid. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTopUpEndsCancelledWithItsOrderUnpaid() {
        StoreFixture.config("""{"payOptions": {"options": [{"id": 1, "title": "60钻石", "diamond": 60, "donate": 0, "rmb": 600},
            {"id": 2, "title": "300钻石", "diamond": 300, "donate": 30, "rmb": 3000}, {"id": 3, "title": "1280钻石", "diamond": 1280, "donate": 0, "rmb": 12800},
            {"id": 4, "title": "6480钻石", "diamond": 6480, "donate": 0, "rmb": 64800}]}}""")
        val charge = Robolectric.buildActivity(ChargeCenterActivity::class.java).setup().get()
        settle()
        val options = charge.findViewById<RecyclerView>(R.id.diamondRecy)
        assertEquals(4, options.adapter!!.itemCount)
        (0..3).flatMap { listOf(R.id.diamondNumberTv, R.id.moneyTv).map { id -> options.getChildAt(it).findViewById<View>(id) } }
            .map { v -> IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
            .chunked(6).forEach { row -> row.zipWithNext { a, b -> assertTrue("the offers' words $a and $b stand closer than 8dp", b.left - a.right >= 8) } }
        val bill = charge.findViewById<TextView>(R.id.right_option_tv)
        assertTrue("明细 is hard to read on its background", ColorUtils.calculateContrast(bill.currentTextColor, (bill.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        val (back, help, helpWord) = listOf(R.id.ivToolbarBack, R.id.questionImage, R.id.questionImageWord).map { charge.findViewById<View>(it) }
        assertTrue("帮助 touches 明细, or its square isn't level with 返回's", help.isShown && bill.left - helpWord.right >= 8 && help.top + help.bottom == back.top + back.bottom)
        charge.findViewById<View>(R.id.aliPayClickArea).performClick()
        row(options, "300钻石").performClick()
        settle()
        assertEquals("支付已取消", lastToast())

        val store = File(System.getProperty("java.io.tmpdir"), "schedule-server/store.json")
        val order = JsonParser.parseString(store.readText()).asJsonObject.getAsJsonObject("items")
            .getAsJsonObject(uid.toString()).getAsJsonArray("orders")[0].asJsonObject
        assertEquals("unpaid", order.get("state").asString)
        assertEquals(3000, order.get("totalAmount").asInt)
        assertEquals(0, runBlocking { api.getUser() }.data!!.diamond)
    }

    /**
     * A bed bought with the credit of the +2000 claim goes into the bag; goods dearer than the credit show the
     * shortage in their detail, and dearer than the diamonds the recharge dialog.
     */
    @Test
    fun anItemBoughtWithEarnedCreditShowsInTheBagAndTooDearOnesShowTheShortage() {
        StoreFixture.config("""{"furnish": {"tables": [{"id": 1, "name": "床"}], "goods": [
            {"id": 101, "categoryId": 1, "name": "小床", "describe": "一张小床", "salePrice": 300, "payType": 2},
            {"id": 102, "categoryId": 1, "name": "大床", "describe": "一张大床", "salePrice": 5000, "payType": 2},
            {"id": 103, "categoryId": 1, "name": "吊床", "describe": "一张吊床", "salePrice": 60, "payType": 1}]}}""")
        runBlocking { api.donateCredit(0) }
        UserManager.instance.saveUser(UserManager.instance.user!!.apply { credit = 2000 })
        // The store plays its music while in front; Robolectric's player needs to be told the clip plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val store = Robolectric.buildActivity(RoomStoreActivity::class.java).setup().get()
        settle()
        val goods = store.findViewById<RecyclerView>(R.id.goodsRecyclerView)
        assertEquals(3, goods.adapter!!.itemCount)
        val flag = tile(goods, "小床").findViewById<View>(R.id.goodsFlagImage) // shown for goods of no attribute
        assertTrue(flag.isShown && flag.width > 0 && flag.width == flag.height)

        tile(goods, "大床").performClick()
        val detail = ShadowDialog.getLatestDialog()
        val tips = ArrayList<View>()
        detail.findViewById<View>(R.id.optionContainer).findViewsWithText(tips, "学分不足哟~", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, tips.size)
        detail.dismiss()

        tile(goods, "吊床").performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.chargeDesc).text.contains("还差60钻石"))
        ShadowDialog.getLatestDialog().dismiss()

        tile(goods, "小床").performClick()
        val buy = ArrayList<View>()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionContainer).findViewsWithText(buy, "购买", View.FIND_VIEWS_WITH_TEXT)
        buy[0].performClick()
        settle()
        assertEquals("商品已放入背包啦~", lastToast())
        assertEquals(1700, runBlocking { api.getUser() }.data!!.credit)

        val bag = Robolectric.buildActivity(RoomBagActivity::class.java).setup().get()
        settle()
        assertEquals(1, bag.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    /** The person room's store button opens the store; a bed bought there leaves the room showing the credit left. */
    @Test
    fun thePersonRoomShowsTheCreditLeftAfterAStoreBuy() {
        StoreFixture.config("""{"furnish": {"tables": [{"id": 1, "name": "床"}], "goods": [
            {"id": 101, "categoryId": 1, "name": "小床", "describe": "一张小床", "salePrice": 300, "payType": 2}]}}""")
        runBlocking { api.donateCredit(0) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val room = Robolectric.buildActivity(PersonRoomActivity::class.java).setup().get()
        settle()
        assertEquals("2000", room.findViewById<TextView>(R.id.coinTv).text.toString())
        room.findViewById<View>(R.id.zoomStoreImage).fingerTap()
        val store = Robolectric.buildActivity(RoomStoreActivity::class.java, shadowOf(room).nextStartedActivity).setup()
        settle()
        tile(store.get().findViewById(R.id.goodsRecyclerView), "小床").fingerTap()
        val buy = ArrayList<View>()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.optionContainer).findViewsWithText(buy, "购买", View.FIND_VIEWS_WITH_TEXT)
        buy[0].fingerTap()
        settle()
        assertEquals("1700", room.findViewById<TextView>(R.id.coinTv).text.toString())
        store.pause().stop().destroy() // closed, so that it hears no later test's store loading
    }

    /** A goods of attribute 1 (a VIP's free goods) shows its tag while the free goods are still to take. */
    @Test
    fun aVipFreeGoodsShowsItsTagWhileTheFreeGoodsAreToTake() {
        StoreFixture.config("""{"furnish": {"tables": [{"id": 1, "name": "床"}], "goods": [
            {"id": 101, "categoryId": 1, "name": "小床", "salePrice": 300, "payType": 2, "attribute": 1}],
            "freeGoods": {"notVip": [101], "vip": []}}}""")
        RoomConfigHelper.freeGoods = null
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val store = Robolectric.buildActivity(RoomStoreActivity::class.java).setup()
        settle()
        assertTrue(tile(store.get().findViewById(R.id.goodsRecyclerView), "小床").findViewById<View>(R.id.goodsFlagImage).isShown)
        store.pause().stop().destroy()
    }

    /**
     * A new install's first store visit, from the room, offers the free goods; 领取 puts both into the bag, which the
     * room lists on the way back. On the room's next visit, a 小床 bought again, its 功能中心 shows no unread dot
     * without a message, the bag lists its goods with no empty view and a count on the 小床 only, and a 书桌 placed from
     * it leaves it at 确定.
     */
    @Test
    fun theStoresFirstVisitOffersTheFreeGoods() {
        StoreFixture.config("""{"furnish": {"tables": [{"id": 1, "name": "床"}], "goods": [
            {"id": 101, "categoryId": 1, "name": "小床", "salePrice": 300, "payType": 2},
            {"id": 102, "categoryId": 1, "name": "书桌", "salePrice": 200, "payType": 2, "isRemove": 1}],
            "freeGoods": {"notVip": [101, 102], "vip": []}}}""")
        RoomConfigHelper.freeGoods = null
        AppPrefs.setRoomVipFreeLastTime("") // the offer, shown once a day, not shown yet today
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val room = Robolectric.buildActivity(PersonRoomActivity::class.java).setup()
        settle()
        room.get().findViewById<View>(R.id.zoomStoreImage).fingerTap()
        val store = Robolectric.buildActivity(RoomStoreActivity::class.java, shadowOf(room.get()).nextStartedActivity)
        room.pause().stop()
        store.setup()
        settle()
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer is FreeGoodsDialog && offer.isShowing)
        assertEquals(2, offer.findViewById<RecyclerView>(R.id.freeRecyclerView).adapter!!.itemCount)
        // the four-column grid's pictures lie side by side in the window, not over each other or past its left edge
        val (a, b) = offer.findViewById<RecyclerView>(R.id.freeRecyclerView).children.map { it.findViewById<View>(R.id.imageParentLayout) }
            .map { IntArray(2).apply(it::getLocationInWindow)[0].let { x -> x to x + it.width } }.toList()
        assertTrue("$a $b", a.first >= 0 && a.second <= b.first)
        offer.findViewById<View>(R.id.putToBagImage).tapLikeAFinger()
        settle()
        assertEquals(listOf(101, 102), runBlocking { api.getBagGoods() }.data!!.flatMap { it.data.orEmpty() }.map { it.id })
        store.get().findViewById<View>(R.id.ivToolbarBack).fingerTap()
        store.pause().stop().destroy()
        room.restart().resume()
        settle()
        room.get().findViewById<View>(R.id.dressImage).fingerTap()
        settle()
        assertEquals(2, room.get().findViewById<View>(R.id.bagView).findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter!!.itemCount)

        room.pause().stop().destroy()
        runBlocking { api.donateCredit(0); api.payFurnish(RoomBagTitle(101, null)) }
        val next = Robolectric.buildActivity(PersonRoomActivity::class.java).setup().get()
        settle()
        assertFalse(next.findViewById<View>(R.id.unReadView).isShown) // no chat message: the menu's own dot hides too
        next.findViewById<View>(R.id.optionImage).fingerTap()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(List(5) { false }, options.children.map { it.findViewById<View>(R.id.unReadView).isShown }.toList())
        ShadowDialog.getLatestDialog().dismiss()
        next.findViewById<View>(R.id.dressImage).fingerTap()
        settle()
        val bag = next.findViewById<View>(R.id.bagView)
        val goods = bag.findViewById<RecyclerView>(R.id.goodsRecyclerView)
        assertEquals(2, goods.adapter!!.itemCount)
        assertFalse(bag.findViewById<View>(R.id.emptyView).isShown)
        val count = row(goods, "小床").findViewById<TextView>(R.id.totalNumberTv)
        assertEquals("2", count.text.toString().takeIf { count.isShown })
        assertFalse(row(goods, "书桌").findViewById<View>(R.id.totalNumberTv).isShown)
        row(goods, "书桌").fingerTap()
        settle()
        next.findViewById<View>(R.id.sureImage).tap()
        settle()
        assertEquals(1, goods.adapter!!.itemCount)
        row(goods, "小床")
    }
}
