/*
 * Creates list-item view holders for a multitype adapter without per-binder inflate code. It reads
 * the concrete subclass's second generic argument by reflection and calls that binding class's
 * static inflate(LayoutInflater, ViewGroup, boolean) method.
 */
package com.solnevik.schedule.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder
import java.lang.reflect.ParameterizedType

abstract class BindingItemBinder<T, VB : ViewBinding> :
    ItemViewBinder<T, BindingViewHolder<VB>>() {
    /**
     * 这里拿到定义Binder时声明的范型，生成对应类型的ViewBinding及ViewHolder
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VB> {

        // This works only when the direct superclass is BindingItemBinder with concrete type
        // arguments, since index 1 must be the VB class itself.
        val vbType =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>
        // Passing false builds the view with the parent's layout params but leaves attaching to
        // the RecyclerView.
        val vb = vbType.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
            .invoke(null, inflater, parent, false) as VB
        return BindingViewHolder(vb)
    }
}
