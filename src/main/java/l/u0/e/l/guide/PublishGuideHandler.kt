package l.u0.e.l.guide

import android.view.View
import app.push.EventLogger

/** Publish/post guide step 2 -- log. */
internal val PublishGuideHandler: (Any?, View) -> Unit = { _, _ ->
    EventLogger.instance.logUiClick("发布结伴信息引导2")
}
