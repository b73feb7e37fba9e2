package app.schedule.adapter

import android.view.View

// 无操作点击回调
internal val NoOpViewClick = { _: View -> }
