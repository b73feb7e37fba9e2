package app.room.guide.media

import android.content.Context
import com.solnevik.schedule.activities.room.widget.DressImageView
import com.solnevik.schedule.activities.room.widget.DressItemViewHolder
import com.solnevik.schedule.activities.room.widget.NormalMoveView
import com.solnevik.schedule.beans.resp.room.DressBean

object DressViewFactory {
  var volume: Float = 1.0f

  fun createDressView(context: Context, dress: DressBean): DressItemViewHolder {
    // Only an isMove value of exactly 1 gives a NormalMoveView; any other value gives a
    // DressImageView.
    val dressView: DressItemViewHolder =
        if (dress.isMove == 1) NormalMoveView(context, null) else DressImageView(context, null)
    // The bean is kept as the view's tag.
    dressView.tag = dress
    return dressView
  }

  fun release() {

  }
}
