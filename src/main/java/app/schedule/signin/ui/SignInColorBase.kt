/*
 * Base for binding adapters whose rows need a background coloured by status. getColorDrawable
 * loads a gradient drawable resource, then sets its stroke and fill from two tables keyed by state
 * 1 to 4.
 */
package app.schedule.signin.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.SparseIntArray
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

abstract class SignInColorBase<T : Any, V : ViewBinding> : BaseBindingAdapter<T, V>() {
    /**
     * State 3 gives a white fill with a light stroke. The other states use the same colour for
     * stroke and fill.
     */
    private val colorSolid =
        SparseIntArray().apply {
            put(1,Color.parseColor("#6275CE"))
            put(2,Color.parseColor("#CCD4F8"))
            put(3,0xFFFFFFFF.toInt())
            put(4,Color.parseColor("#FF7C72"))
        }
    private val colorStroke =
        SparseIntArray().apply {
            put(1,Color.parseColor("#6275CE"))
            put(2,Color.parseColor("#CCD4F8"))
            put(3,Color.parseColor("#CCD4F8"))
            put(4,Color.parseColor("#FF7C72"))
        }

     internal fun getColorDrawable(ctx:Context, state:Int): Drawable {
        val res = ContextCompat.getDrawable(ctx,R.drawable.sign_complete_dynamic_color) as? GradientDrawable
        if(res != null) {
            // The stroke is 2dp converted to pixels. SparseIntArray.get returns 0 for a missing
            // key, so a state outside 1 to 4 gives a transparent stroke and fill.
            res.setStroke(AutoSizeUtils.dp2px(ctx,2f), colorStroke.get(state))
            res.color = (ColorStateList.valueOf(colorSolid.get(state)))
        }
         // If the resource is not a GradientDrawable, an empty ShapeDrawable is returned, so
         // callers always get a non-null drawable.
         return res ?: ShapeDrawable()
    }
}
