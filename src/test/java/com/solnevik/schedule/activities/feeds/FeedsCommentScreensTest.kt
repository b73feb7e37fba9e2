package com.solnevik.schedule.activities.feeds

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.config.GetConfigHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostPublishReq
import com.solnevik.schedule.beans.req.PraiseReq
import com.solnevik.schedule.beans.req.ReplayCommentReq
import app.dialog.FeedsMoreDialog
import com.solnevik.schedule.activities.PostPublishActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.solnevik.schedule.tap
import com.solnevik.schedule.word
import com.solnevik.schedule.waitFor
import com.solnevik.schedule.tapLikeAFinger
import com.solnevik.schedule.widgets.FeedsRecyclerView
import org.robolectric.shadows.ShadowDialog
import com.solnevik.schedule.widgets.FeedsDetailAndCommentRecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.UUID

/**
 * A post's page and a comment's page (BaseFeedsCommentActivity through FeedsCommentDetailActivity), and the
 * interaction messages page.
 */
@RunWith(RobolectricTestRunner::class)
class FeedsCommentScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    /** Runs the main looper, its clock too (the refresh header closes after a delay), until [done] holds. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun FeedsDetailAndCommentRecyclerView.comments() = mItems.filterIsInstance<FeedsCommentDetailResp>()

    /** A comment row of the post's page opens the comment's page; a reply sent there shows under the comment. */
    @Test
    fun replySentOnACommentsPageShowsUnderIt() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val postId = runBlocking {
            api.publishLearnPost(PostPublishReq(null, "Finished chapter 3", null, null, null, null, 0, 0))
        }.data!!.post!!.id!!
        runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = "Well done" }) }
        val post = runBlocking { api.getLearnPostDetail(postId) }.data!!

        val detail = Robolectric.buildActivity(FeedsDetailActivity::class.java,
            android.content.Intent().putExtra("data", post)).setup().get()
        GetConfigHelper(detail).getSysConfig()
        val list = detail.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { AppPrefs.instance.sysConfig != null && list.comments().isNotEmpty() }
        val index = list.mItems.indexOf(list.comments().first { it.content == "Well done" })
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.rootLayout).performClick()

        val page = Robolectric.buildActivity(FeedsCommentDetailActivity::class.java, shadowOf(detail).nextStartedActivity)
            .setup().get()
        val replies = page.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { replies.comments().any { it.content == "Well done" } }
        // The time the user takes to type: the refresh header that showed the page has closed by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        page.findViewById<EditText>(R.id.commentEdt).setText("Thanks!")
        page.findViewById<View>(R.id.btnSend).performClick()
        settle { replies.comments().any { it.content == "Thanks!" } }
        assertTrue(replies.comments().any { it.content == "Thanks!" && it.isReply })
    }

    /** A comment typed and sent on the post's page shows under the post and is kept by the backend. */
    @Test
    fun aCommentSentOnAPostsPageShowsUnderItAndIsKept() {
        UserManager.instance.saveUser(runBlocking {
            api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}"))
        }.data!!)
        val postId = runBlocking {
            api.publishLearnPost(PostPublishReq(null, "Read two chapters", null, null, null, null, 0, 0))
        }.data!!.post!!.id!!
        val post = runBlocking { api.getLearnPostDetail(postId) }.data!!
        val detail = Robolectric.buildActivity(FeedsDetailActivity::class.java,
            android.content.Intent().putExtra("data", post)).setup().get()
        GetConfigHelper(detail).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        detail.findViewById<EditText>(R.id.commentEdt).setText("Which ones?")
        detail.findViewById<View>(R.id.btnSend).performClick()

        val list = detail.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { list.comments().any { it.content == "Which ones?" } }
        assertTrue(list.comments().any { it.content == "Which ones?" })
        val kept = runBlocking { api.fetchComment(mapOf("postId" to postId, "sortType" to 0, "pageIndex" to 1, "pageSize" to 20)) }
        assertTrue(kept.data!!.data!!.any { it.content == "Which ones?" })
    }

    /** A post's comment box keeps the 140th character typed, as its limit of 140 allows. */
    @Test
    fun aCommentBoxKeepsItsHundredAndFortiethCharacter() {
        UserManager.instance.saveUser(visitor())
        val post = runBlocking { api.getLearnPostDetail(post("Read two chapters")) }.data!!
        val edit = Robolectric.buildActivity(FeedsDetailActivity::class.java, android.content.Intent().putExtra("data", post))
            .setup().get().findViewById<EditText>(R.id.commentEdt)
        edit.setText("a".repeat(139))
        edit.append("b")
        assertEquals("a".repeat(139) + "b", edit.text.toString())
    }

    /**
     * Another user's praise and comment on the user's post show on the user's interaction messages page; the
     * comment's row opens the post's page at the comment.
     */
    @Test
    fun othersPraiseAndCommentShowOnTheInteractionMessagesPage() {
        fun visitor() = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!
        val alice = visitor()
        val bob = visitor()
        UserManager.instance.saveUser(alice)
        val postId = runBlocking {
            api.publishLearnPost(PostPublishReq(null, "Mock exam done", null, null, null, null, 0, 0))
        }.data!!.post!!.id!!
        UserManager.instance.saveUser(bob)
        runBlocking {
            api.praiseLearn(PraiseReq().apply { this.postId = postId })
            api.commentLearn(PraiseReq().apply { this.postId = postId; content = "How did it go?" })
        }
        UserManager.instance.saveUser(alice)

        val page = Robolectric.buildActivity(com.solnevik.schedule.activities.FeedsMsgActivity::class.java).setup().get()
        /** The rows of the shown tab's list. */
        fun rows(v: View = page.window.decorView): List<View> = when {
            v.id == R.id.rv_list && v.isShown -> (0 until (v as android.view.ViewGroup).childCount).map { v.getChildAt(it) }
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun text(row: View, id: Int) = row.findViewById<android.widget.TextView>(id).text.toString()
        settle { rows().any { text(it, R.id.tv_nick) == bob.nickName } }
        assertTrue(rows().single().let { text(it, R.id.tv_nick) == bob.nickName && text(it, R.id.tv_post_content) == "Mock exam done" })

        page.findViewById<View>(R.id.rb_comment).performClick()
        settle { rows().any { text(it, R.id.tv_content) == "How did it go?" } }
        assertTrue(rows().single().let { text(it, R.id.tv_content) == "How did it go?" && text(it, R.id.tv_nick) == bob.nickName })

        rows().single().performClick()
        val detail = Robolectric.buildActivity(FeedsDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val list = detail.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { list.comments().any { it.content == "How did it go?" } }
        assertTrue(!detail.isFinishing && list.comments().any { it.content == "How did it go?" })
    }

    private fun visitor() = runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}")) }.data!!

    private fun post(text: String, medium: List<Medium>? = null) =
        runBlocking { api.publishLearnPost(PostPublishReq(null, text, medium, null, null, null, 0, 0)) }.data!!.post!!.id!!

    /** A post's page, opened with the post as the feed opens it, once its comments have loaded. */
    private fun postPage(postId: Int): FeedsDetailActivity {
        val post = runBlocking { api.getLearnPostDetail(postId) }.data!!
        val page = Robolectric.buildActivity(FeedsDetailActivity::class.java, android.content.Intent().putExtra("data", post))
            .setup().get()
        // the page shows the post from the intent at once; its own load (the post, then its comments) lands later
        settle { page.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy).comments().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return page
    }

    /** A post's page with the author's comment and another's: each row's level badge sits 8dp after the name, not over the avatar,
     * the author's 作者 8dp after the badge and level with it, and the
     * comment header's 最热 beside 评论2, not over it, its outline round the word and off the first comment's row (rects on the screen). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPostsCommentRowsAndTheirHeaderDrawNothingOverEachOther() {
        UserManager.instance.saveUser(visitor())
        val postId = post("Finished chapter 3")
        listOf("Well done", "Which chapter next?").forEach { c ->
            runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = c }) }
            UserManager.instance.saveUser(visitor())
        }
        val list = postPage(postId).findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        val rows = (0 until list.childCount).map(list::getChildAt)
        fun box(v: View) = IntArray(2).let { v.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        fun over(a: View, b: View) = a.isShown && b.isShown && Rect.intersects(box(a), box(b))
        val dp = list.resources.displayMetrics.density
        val comments = rows.filter { it.findViewById<View>(R.id.tags) != null }
        assertEquals(2, comments.size)
        for (row in comments) {
            val badge = row.findViewById<ViewGroup>(R.id.tags).getChildAt(0)
            assertTrue(badge.isShown && badge.width > 0)
            assertFalse("the level badge is drawn over the avatar or the name",
                over(badge, row.findViewById(R.id.headerImage)) || over(badge, row.findViewById(R.id.nameTv)))
            assertTrue("the level badge touches the name", box(badge).left - box(row.findViewById(R.id.nameTv)).right >= 8 * dp)
        }
        val author = comments.map { it.findViewById<View>(R.id.authorTv) }.single { it.isShown }
        val badge = box((author.parent as View).findViewById<ViewGroup>(R.id.tags).getChildAt(0))
        assertTrue("作者 touches the level badge or stands off its line",
            box(author).left - badge.right >= 8 * dp && Math.abs(box(author).centerY() - badge.centerY()) <= 1)
        val header = rows.single { it.findViewById<View>(R.id.hotSortedTv) != null }
        val count = header.findViewById<TextView>(R.id.commentNumberTv)
        assertEquals("评论2", count.text.toString())
        assertFalse("最热 or 最新 is drawn over 评论2", over(header.findViewById(R.id.hotSortedTv), count) || over(header.findViewById(R.id.newSortedTv), count))
        // the selected 最热's rounded outline (its background, the view's box) keeps off the word's text and the next row
        val hot = header.findViewById<TextView>(R.id.hotSortedTv)
        val word = box(hot).apply { left += hot.totalPaddingLeft; top += hot.totalPaddingTop; right -= hot.totalPaddingRight; bottom -= hot.totalPaddingBottom }
        val next = rows.filter { box(it).top > box(header).top }.minBy { box(it).top }
        assertTrue("最热's outline runs through the word or onto the first comment",
            box(hot).apply { inset((2 * dp).toInt(), (2 * dp).toInt()) }.contains(word) && box(hot).bottom < box(next).top)
    }

    /** A post whose author is gone shows the deleted state alone (with the page's 返回 and 发送): not the post's text, 加同学 or sort tabs beside it. */
    @Test
    fun aDeletedPostShowsTheDeletedStateAlone() {
        UserManager.instance.saveUser(visitor())
        val postId = visitor().id // an id the backend gave no post, for a post whose author's record is gone
        backend.StoreFixture.item(0, "posts", """{"id": $postId, "userId": -1, "content": "Lost notes", "praisedBy": []}""")
        val page = Robolectric.buildActivity(FeedsDetailActivity::class.java,
            android.content.Intent().putExtra("data", runBlocking { api.getLearnPostDetail(postId) }.data!!)).setup().get()
        settle { page.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy).mItems.size > 3 }
        fun shown(v: View): List<String> = when {
            !v.isShown -> emptyList()
            v is android.widget.TextView -> listOf(v.text.toString())
            v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
            else -> emptyList()
        }
        assertEquals(listOf("返回", "发送", "该贴子可能被删除了"), shown(page.window.decorView).filter { it.isNotBlank() })
    }

    /** 加同学 on a post's page shows on another user's post only, and a finger on it opens the author's page. */
    @Test
    fun addFriendShowsOnAnothersPostAndOpensTheAuthorsPage() {
        Utils.init(RuntimeEnvironment.getApplication()) // the page's 加同学 finds utilcode's top activity
        val alice = visitor()
        val bob = visitor()
        UserManager.instance.saveUser(bob)
        val bobs = post("Bob's notes")
        UserManager.instance.saveUser(alice)
        assertFalse(postPage(post("Alice's notes")).findViewById<View>(R.id.addFriendBtn).isShown)
        val page = postPage(bobs)
        page.findViewById<View>(R.id.addFriendBtn).tap()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name, opened.component!!.className)
        assertEquals(bob.id, opened.getIntExtra("userId", 0))
    }

    /** A post's picture opens the preview, and a finger on the previewed picture closes it. */
    @Test
    fun aTapOnAPreviewedPictureClosesThePreview() {
        UserManager.instance.saveUser(visitor())
        val page = postPage(post("My notes", listOf(Medium(480, "http://127.0.0.1:1/notes.png", 640, ""))))
        page.findViewById<View>(R.id.feed_pic_1).tap()
        val preview = Robolectric.buildActivity(FeedsMediaPreviewActivity::class.java, shadowOf(page).nextStartedActivity)
            .setup().get()
        settle { preview.findViewById<View>(R.id.image_view)?.isLaidOut == true }
        preview.findViewById<View>(R.id.image_view).tap()
        assertTrue(preview.isFinishing)
    }

    /** A post's author deletes another user's comment under the post (its ⋯ → 删除), on the page and on the backend. */
    @Test
    fun aPostsAuthorDeletesAnothersComment() {
        val alice = visitor()
        UserManager.instance.saveUser(alice)
        val postId = post("Read two chapters")
        UserManager.instance.saveUser(visitor())
        runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = "Which ones?" }) }
        UserManager.instance.saveUser(alice)
        val page = postPage(postId)
        val list = page.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { list.comments().any { it.content == "Which ones?" } }
        val index = list.mItems.indexOf(list.comments().first { it.content == "Which ones?" })
        list.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(index)!!.itemView
        row.findViewById<View>(R.id.moreOption).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondBtn).tap()
        fun kept() = runBlocking { api.fetchComment(mapOf("postId" to postId, "sortType" to 0, "pageIndex" to 1, "pageSize" to 20)) }.data!!.data!!
        settle { kept().isEmpty() }
        assertTrue(list.comments().none { it.content == "Which ones?" } && kept().isEmpty())
    }

    /** 赞 on a post's page (its favorite animation, then the like) is kept by the backend and counted on the page. */
    @Test
    fun aLikeOnAPostsPageIsKeptAndCounted() {
        UserManager.instance.saveUser(visitor())
        val postId = post("Revised for an hour")
        val page = postPage(postId)
        GetConfigHelper(page).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null }
        page.findViewById<View>(R.id.favoriteClickArea).tap()
        fun kept() = runBlocking { api.getLearnPostDetail(postId) }.data!!.isPraise == true
        // the footer's row as the page shows it now (a rebind may have put another view there)
        fun count() = page.findViewById<android.widget.TextView>(R.id.favoriteNumberTv).text.toString()
        settle { kept() && count() == "1" }
        assertTrue(kept() && count() == "1")
    }

    /** A finger on a post's footer in the study circle's feed, off its buttons, opens the post's page; its level badge keeps 8dp from the name. */
    @Test
    fun aTapOnAPostsFooterInTheFeedOpensThePost() {
        Utils.init(RuntimeEnvironment.getApplication()) // the footer's handler looks at utilcode's activity stack
        UserManager.instance.saveUser(visitor())
        val postId = post("Solved ten problems")
        val corner = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        val feed = corner.findViewById<FeedsRecyclerView>(R.id.feedsList)
        fun footer() = feed.mItems.indexOfFirst { it.feedsType == 2 && it.feedsData?.id == postId }
        settle { footer() >= 0 }
        feed.scrollToPosition(footer())
        shadowOf(Looper.getMainLooper()).idle()
        val top = (0 until feed.childCount).map(feed::getChildAt).first { it.findViewById<View>(R.id.tags) != null }
        assertTrue("the level badge touches the name", top.findViewById<View>(R.id.tags).left - top.findViewById<View>(R.id.nameTv).right >= 8 * feed.resources.displayMetrics.density)
        feed.findViewHolderForAdapterPosition(footer())!!.itemView.tapLikeAFinger()
        val opened = shadowOf(corner).nextStartedActivity
        assertEquals(FeedsDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(postId, (opened.getSerializableExtra("data") as FeedsDetailResp).id)
    }

    /** A video post in the study circle's feed shows its cover's box (the cover and the play button). */
    @Test
    fun aVideoPostShowsItsCoverInTheFeed() {
        UserManager.instance.saveUser(visitor())
        val clip = Medium(540, backend.ScheduleServer.start() + "cos/cover.png", 960, backend.ScheduleServer.start() + "cos/clip.mp4")
        val postId = runBlocking { api.publishLearnPost(PostPublishReq(null, "My revision clip", listOf(clip), null, null, null, 1, 0)) }.data!!.post!!.id!!
        val feed = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get().findViewById<FeedsRecyclerView>(R.id.feedsList)
        fun footer() = feed.mItems.indexOfFirst { it.feedsType == 2 && it.feedsData?.id == postId }
        settle { footer() >= 0 }
        feed.scrollToPosition(footer())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(feed.findViewHolderForAdapterPosition(footer() - 1)!!.itemView.findViewById<View>(R.id.mediaContainerLayout).isShown)
    }

    /** A comment with four replies shows its three newest in its box, the box as wide as the row beside the head picture, each line within it, and 共4条回复. */
    @Test
    fun aCommentsBoxShowsItsThreeNewestRepliesWhole() {
        UserManager.instance.saveUser(visitor())
        val postId = post("Finished chapter 3")
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10, openId = "visitor:${UUID.randomUUID()}", nickName = "Bob")) }.data!!)
        val commentId = runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = "Well done" }) }.data!!.commentId!!
        for (n in 1..4) runBlocking { api.replyComment(ReplayCommentReq().apply { this.commentId = commentId; this.postId = postId; content = "Which chapter is next? ($n)" }) }
        val list = postPage(postId).findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        val row = (0 until list.childCount).map(list::getChildAt).single { it.findViewById<View>(R.id.tags) != null }
        val box = row.findViewById<ViewGroup>(R.id.commentResponseLayout)
        val replies = box.getChildAt(0) as TextView
        assertEquals("共4条回复", (box.getChildAt(1) as TextView).text.toString())
        assertEquals(3, replies.text.split("\n").size)
        // a box only as wide as 共4条回复 wraps the lines, and the three lines it shows cut the third reply
        assertEquals(row.width - row.findViewById<View>(R.id.headerImage).right, box.width)
        assertTrue("a reply's line is wider than its box", replies.text.split("\n").all { replies.paint.measureText(it) <= replies.width })
    }

    /** The page a comment's message opens (RelevanceCommentActivity) shows the comment with 查看原文 after it. */
    @Test
    fun aCommentsMessagePageShowsTheLinkToItsPost() {
        UserManager.instance.saveUser(visitor())
        val postId = post("Finished chapter 3")
        val commentId = runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = "Well done" }) }.data!!.commentId!!
        val page = Robolectric.buildActivity(RelevanceCommentActivity::class.java,
            android.content.Intent().putExtra("postId", postId).putExtra("commentId", commentId)).setup().get()
        val list = page.findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        settle { list.childCount > 0 }
        assertEquals("Well done\n查看原文", list.getChildAt(0).findViewById<TextView>(R.id.mainCommentTv).text.toString())
    }

    /** A finger on the word 更多 of a post's page and of a comment row opens its menu. */
    @Test
    fun theMoreWordsOfAPostsPageOpenTheirMenus() {
        UserManager.instance.saveUser(visitor())
        val postId = post("Finished chapter 3")
        runBlocking { api.commentLearn(PraiseReq().apply { this.postId = postId; content = "Well done" }) }
        val list = postPage(postId).findViewById<FeedsDetailAndCommentRecyclerView>(R.id.recy)
        val rows = (0 until list.childCount).map(list::getChildAt)
        val footer = rows.single { it.findViewById<View>(R.id.officialFlag) != null }
        val comment = rows.single { it.findViewById<View>(R.id.tags) != null }
        for (row in listOf(footer, comment)) {
            row.word("更多")!!.tap()
            val menu = ShadowDialog.getLatestDialog()
            assertTrue(menu is FeedsMoreDialog && menu.isShowing)
            menu.dismiss()
        }
    }

    /** A finger on the study circle's "+" pop-up's words: 图文 opens the post editor, 视频 a free study room. */
    @Test
    fun thePostPopupsWordsOpenTheirJobs() {
        UserManager.instance.saveUser(visitor())
        val room = (System.nanoTime() % 1_000_000).toInt() + 2_000_000
        backend.StoreFixture.config("""{"floors": [{"id": 1, "code": "B1", "name": "综合楼", "sort": 1, "rooms": [{"id": $room, "name": "1", "total": 2}]}]}""")
        val corner = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        GetConfigHelper(corner).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null }
        for ((word, job) in listOf("图文" to PostPublishActivity::class.java, "视频" to StudyRoomActivity::class.java)) {
            corner.findViewById<View>(R.id.ivAdd).tap()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.word(word)!!.tap()
            waitFor { shadowOf(corner).peekNextStartedActivity() != null }
            assertEquals(job.name, shadowOf(corner).nextStartedActivity?.component?.className)
        }
    }
}
