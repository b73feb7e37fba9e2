/*
 * Saves a pushed level onto the current user and, one second later, shows the level-change view on
 * top of the top activity's decor view.
 */
package app.push

import android.os.Handler
import android.view.ViewGroup
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.feeds.FakePushBean
import com.solnevik.schedule.widgets.PopLevelView

/**
 * Description: 等级变化弹窗管理
 */
class LevelPopManager {

  private val levelView: PopLevelView by lazy {
    PopLevelView(App.getInstance(), null, 0)
  }

  fun showLevelPopup(t: FakePushBean?) {
    t?.apply {
      // Null beans, and beans lacking a title, desc or icon, are dropped before the user is
      // touched.
      if (title.isNullOrEmpty() || desc.isNullOrEmpty() || icon.isNullOrEmpty()) return
    } ?: return

    val user = UserManager.instance.getUser()
    user?.let {
      it.level = t.level
      UserManager.instance.saveUser(it)
    }
    Handler().postDelayed({
      levelView.showLevelChange(t)
      // 挂到当前最顶层 Activity 的 decorView 上
      val contentView = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        .window
        .decorView as ViewGroup
      // One lazy view is reused across calls, so it is attached only while it has no parent.
      if (levelView.parent == null) {
        contentView.addView(levelView)
      }
    }, 1000)
  }
}
