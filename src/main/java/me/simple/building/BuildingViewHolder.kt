/*
 * Wraps an item view, caching child views by id after the first findViewById; each setter does
 * nothing when the id is absent from the layout.
 */
package me.simple.building

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BuildingViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = hashMapOf<Int, View>()

    fun <T : View> findView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            // A missing id caches null, so later calls search again.
            view = itemView.findViewById<T>(id)
            viewCache[id] = view
        }
        return (view as? T)
    }

    fun setImage(id: Int, resId: Int) {
        findView<ImageView>(id)?.setImageResource(resId)
    }

    fun setTextValue(id: Int, value: String) {
        findView<TextView>(id)?.text = value
    }

    fun setText(id: Int, resId: Int) {
        findView<TextView>(id)?.setText(resId)
    }
}
