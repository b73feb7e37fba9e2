package com.solnevik.schedule.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.config.GetConfigHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.StudyCornerActivity
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.HandleTodoReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.tap
import com.solnevik.schedule.waitFor
import com.google.gson.JsonParser
import java.io.File
import org.robolectric.shadows.ShadowDialog
import com.solnevik.schedule.widgets.FeedsRecyclerView
import com.zhihu.matisse.ui.MatisseActivity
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

@RunWith(RobolectricTestRunner::class)
class PostPublishTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
            // The share card is uploaded to the backend's object host.
            System.setProperty("tencent.cos.host", backend.ScheduleServer.start() + "cos/")
        }
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun feed(activity: AppCompatActivity) = activity.findViewById<FeedsRecyclerView>(R.id.feedsList)

    /** Builds the screen [intent] starts, after checking that it starts that screen. */
    private fun <T : Activity> opened(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A post written in PostPublishActivity, opened from the study circle's "+" menu (picture-and-text),
     * is posted to api/v2/learn/post and shows in the study circle's feed, and the feed loads it again
     * from the server when the circle is opened anew.
     */
    @Test
    fun aPublishedPostShowsInTheFeed() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)

        val corner = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        GetConfigHelper(corner).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null && feed(corner).mItems.isNotEmpty() }

        corner.findViewById<View>(R.id.ivAdd).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(R.id.iv_tw).performClick()
        val publish = opened(PostPublishActivity::class.java, shadowOf(corner).nextStartedActivity)
        publish.findViewById<EditText>(R.id.et_content).setText("Finished my maths revision")
        publish.findViewById<View>(R.id.btn_publish).performClick()
        settle { publish.isFinishing }
        assertTrue(publish.isFinishing)

        settle { feed(corner).mItems.any { it.feedsData?.content == "Finished my maths revision" } }
        assertTrue(feed(corner).mItems.any { it.feedsData?.content == "Finished my maths revision" })

        val again = Robolectric.buildActivity(StudyCornerActivity::class.java).setup().get()
        settle { feed(again).mItems.any { it.feedsData?.content == "Finished my maths revision" } }
        assertEquals(user.id, feed(again).mItems.first { it.feedsData?.content == "Finished my maths revision" }.feedsData?.userId)
    }

    /**
     * A done todo's share card, shared from the todo list to the study circle (分享 → 学习圈), opens the post editor
     * with the card as its picture (the draft ShareHelper saves), and publishing stores the post with the picture.
     */
    @Test
    fun aTodosShareCardPostedToTheStudyCirclePublishes() {
        val user = runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!
        UserManager.instance.saveUser(user)
        runBlocking {
            val api = ApiManager.getApiService()
            api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Revise", 0, System.currentTimeMillis() / 1000, 0, "", "", 0, 0, 0, 0, "")).data!!))
        }
        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        GetConfigHelper(list).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null && list.findViewById<RecyclerView>(R.id.rv_todo_list).adapter?.itemCount == 1 }
        list.findViewById<View>(R.id.ivToolbarThird).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.studyCornerImage).tap()
        val publish = opened(PostPublishActivity::class.java, shadowOf(list).nextStartedActivity)
        waitFor { publish.findViewById<View>(R.id.btn_publish).isEnabled }
        publish.findViewById<View>(R.id.btn_publish).tap()
        waitFor { publish.isFinishing }
        assertTrue(publish.isFinishing)
        val posts = JsonParser.parseString(File(System.getProperty("java.io.tmpdir"), "schedule-server/store.json").readText())
            .asJsonObject.getAsJsonObject("items").getAsJsonObject("0").getAsJsonArray("posts").map { it.asJsonObject }
        assertEquals(user.id, posts.last().get("userId").asInt)
        assertEquals(1, posts.last().getAsJsonArray("medium").size())
    }

    /**
     * The share card's 删除, tapped before the card's picture has loaded into the post's grid, leaves the editor with
     * the add tile alone in the grid once the picture arrives.
     */
    @Test
    fun aShareCardDeletedBeforeItsPictureLoadsLeavesTheAddTile() {
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        runBlocking {
            val api = ApiManager.getApiService()
            api.markTodoDone(HandleTodoReq(api.addTodo(AddTodoReq("Revise", 0, System.currentTimeMillis() / 1000, 0, "", "", 0, 0, 0, 0, "")).data!!))
        }
        val list = Robolectric.buildActivity(TodoListActivity::class.java).setup().get()
        GetConfigHelper(list).getSysConfig()
        settle { AppPrefs.instance.sysConfig != null && list.findViewById<RecyclerView>(R.id.rv_todo_list).adapter?.itemCount == 1 }
        list.findViewById<View>(R.id.ivToolbarThird).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.studyCornerImage).tap()
        val publish = opened(PostPublishActivity::class.java, shadowOf(list).nextStartedActivity)
        AppPrefs.instance.savedUnPublishPost = "" // the editor has read the card's draft; the next tests start without it
        val grid = publish.findViewById<RecyclerView>(R.id.adv_img)
        val card = grid.getChildAt(0).findViewById<ImageView>(R.id.ivCover)
        grid.getChildAt(0).findViewById<View>(R.id.ivDel).performClick()
        waitFor { card.drawable != null }
        assertEquals(listOf(1, false), listOf(grid.childCount, publish.isFinishing))
        assertTrue(grid.getChildAt(0).findViewById<View>(R.id.ivAdd).isShown)
    }

    /**
     * With six pictures on the device, a finger on the post's add tile opens the picker (storage allowed); the six
     * picked there fill the post's grid, tiles of a third of its full width, with no add tile; 删除 on one brings the
     * add tile back, which asks the picker for one more; 删除 lies right below the picture, within a tile's width of
     * its top, and 添加图片 right below its square.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPictureShowsInThePostsGrid() {
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        val app = RuntimeEnvironment.getApplication()
        listOf("beach", "sea", "sky", "sand", "leaf", "rock").forEach { start.DevicePhotos.put(app, it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA)
        val publish = Robolectric.buildActivity(PostPublishActivity::class.java).setup().get()
        val grid = publish.findViewById<RecyclerView>(R.id.adv_img)
        waitFor { grid.childCount == 1 && grid.getChildAt(0).height > 0 }
        grid.getChildAt(0).findViewById<View>(R.id.ivAdd).tap()
        waitFor { shadowOf(publish).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(publish).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, asked.intent).setup().get()
        val pictures = picker.window.decorView.find(GridView::class.java)!!
        waitFor { pictures.childCount == 6 && pictures.getChildAt(5).height > 0 }
        (0 until 6).forEach { pictures.getChildAt(it).tap() }
        (pictures.parent as ViewGroup).getChildAt(0).find(Button::class.java, last = true)!!.tap()
        shadowOf(publish).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        waitFor { grid.childCount == 6 && grid.getChildAt(5).height > 0 }
        assertEquals(listOf(6, null), listOf(grid.childCount, grid.findViewById<View>(R.id.ivAdd)))
        assertTrue(grid.getChildAt(0).width > grid.width / 4)
        grid.getChildAt(5).findViewById<View>(R.id.ivDel).tap()
        waitFor { grid.childCount == 6 && grid.getChildAt(5).findViewById<View>(R.id.ivAdd) != null }
        fun top(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        val del = grid.getChildAt(0).findViewById<View>(R.id.ivDel)
        val add = grid.getChildAt(5).findViewById<View>(R.id.ivAdd)
        assertTrue("删除 ${top(del) - top(grid.getChildAt(0))} px below its tile's top", top(del) - top(grid.getChildAt(0)) < grid.getChildAt(0).width)
        assertTrue("添加图片 ${top(grid.getChildAt(5).findViewById(R.id.addTileWord)) - top(add) - add.height} px below its square",
            top(grid.getChildAt(5).findViewById(R.id.addTileWord)) - top(add) - add.height < add.height)
        add.tap()
        waitFor { shadowOf(publish).peekNextStartedActivityForResult() != null }
        assertEquals(1, com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().maxSelectable)
    }

    /**
     * A finger on 添加位置 asks for the location; allowed (the device holding a fix), it gives the post its place, kept
     * when it is published.
     */
    @Test
    fun aLocationAddedByAFingerIsPublishedWithThePost() {
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        val publish = Robolectric.buildActivity(PostPublishActivity::class.java).setup().get()
        publish.findViewById<EditText>(R.id.et_content).setText("Revising in the library")
        publish.findViewById<View>(R.id.btn_location).tap()
        val asked = shadowOf(publish).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        waitFor { publish.findViewById<TextView>(R.id.btn_location).text != "定位中..." }
        publish.findViewById<View>(R.id.btn_publish).tap()
        waitFor { publish.isFinishing }
        val posts = JsonParser.parseString(File(System.getProperty("java.io.tmpdir"), "schedule-server/store.json").readText())
            .asJsonObject.getAsJsonObject("items").getAsJsonObject("0").getAsJsonArray("posts").map { it.asJsonObject }
        assertEquals(31.23, posts.last().getAsJsonObject("position").get("lat").asDouble, 1e-9)
    }

    /**
     * A fresh publish page shows neither the topic's row nor the video's; one opened from a topic's page (its 发布)
     * shows the topic's row, and a finger on 删除话题 removes it.
     */
    @Test
    fun onlyAPickedTopicShowsItsRowAndItsDeleteRemovesIt() {
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        val fresh = Robolectric.buildActivity(PostPublishActivity::class.java).setup().get()
        assertEquals(listOf(false, false, false), listOf(R.id.ivDelWord, R.id.iv_delete_word, R.id.iv_play_word).map {
            fresh.findViewById<View>(it).isShown
        })
        val topic = runBlocking { ApiManager.getApiService().createTopic(mapOf("name" to "Exam week")) }.data!!
        TopicDetailActivity.start(fresh, topic)
        val page = opened(TopicDetailActivity::class.java, shadowOf(fresh).nextStartedActivity)
        page.findViewById<View>(R.id.ivAdd).tap()
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val publish = opened(PostPublishActivity::class.java, shadowOf(page).nextStartedActivity)
        val delete = publish.findViewById<View>(R.id.ivDelWord)
        assertTrue(delete.isShown)
        delete.tap()
        assertFalse(delete.isShown)
    }

    /**
     * With a draft saved (the editor's back, 保存), a topic's 发布 asks whether to open it; its cancel drops the draft
     * and opens a new post on that topic.
     */
    @Test
    fun aDraftSetAsideOnATopicsPageLeavesTheNewPostOnTheTopic() {
        UserManager.instance.saveUser(runBlocking { ApiManager.getApiService().createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        val first = Robolectric.buildActivity(PostPublishActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.et_content).setText("Half a thought")
        first.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSure).tap()
        val topic = runBlocking { ApiManager.getApiService().createTopic(mapOf("name" to "Holiday plans")) }.data!!
        TopicDetailActivity.start(first, topic)
        val page = opened(TopicDetailActivity::class.java, shadowOf(first).nextStartedActivity)
        page.findViewById<View>(R.id.ivAdd).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).tap()
        val publish = opened(PostPublishActivity::class.java, shadowOf(page).nextStartedActivity)
        assertTrue(publish.findViewById<View>(R.id.ivDelWord).isShown)
    }

    private fun <T : View> View.find(cls: Class<T>, last: Boolean = false): T? {
        if (cls.isInstance(this)) return cls.cast(this)
        if (this !is ViewGroup) return null
        val children = (0 until childCount).map { getChildAt(it) }
        return (if (last) children.reversed() else children).firstNotNullOfOrNull { it.find(cls, last) }
    }
}
