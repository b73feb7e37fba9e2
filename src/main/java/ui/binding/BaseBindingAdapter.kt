/*
 * Base MultiType item binder that builds each row's ViewBinding by reflection from the subclass's
 * generic type arguments and wraps it in a BindingViewHolder. It also offers a helper that applies
 * a dp-sized shadow to a view.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solnevik.schedule.App
import com.solnevik.schedule.base.BindingViewHolder
import com.blankj.utilcode.util.ShadowUtils
import com.drakeet.multitype.ItemViewBinder
import me.jessyan.autosize.utils.AutoSizeUtils
import java.lang.reflect.ParameterizedType

abstract class BaseBindingAdapter<T, VB : ViewBinding> :
    ItemViewBinder<T, BindingViewHolder<VB>>() {
    fun setShadow(
        dialogTop: View,
        radius: Float,
        color: Int,
        shadowSize: Float
    ) {
        // Radius and size arrive in dp and are converted to pixels with the App.app context; the
        // same color is passed for both shadow color arguments.
        ShadowUtils.apply(
            dialogTop, ShadowUtils.Config()
                .setShadowColor(
                    color,
                    color
                )
                .setShadowRadius(
                    AutoSizeUtils.dp2px(
                        App.app,
                        radius
                    ).toFloat()
                ).setShadowSize(
                    AutoSizeUtils.dp2px(
                        App.app,
                        shadowSize
                    )
                )
        )
    }

    // 创建在父控件中添加子布局的方法
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<VB> {
        var genericSuperclass = javaClass.genericSuperclass
        // When the concrete class extends a non-generic intermediate subclass, the parameterized
        // type is looked for one level higher; the cast below throws if neither level is
        // parameterized.
        if (genericSuperclass !is ParameterizedType) {
            genericSuperclass =
                javaClass.superclass?.genericSuperclass
        }
        genericSuperclass as ParameterizedType
        val aClass: Class<*>
        // With two type arguments, as in BaseBindingAdapter<T, VB>, index 1 is the binding class;
        // a single-argument superclass is taken to carry the binding at index 0.
        aClass = if (genericSuperclass.actualTypeArguments.size > 1) {
            //ViewBinding
            genericSuperclass.actualTypeArguments[1] as Class<*>
        } else {
            genericSuperclass.actualTypeArguments[0] as Class<*>
        }
        // Generated ViewBinding classes expose a static inflate(LayoutInflater, ViewGroup,
        // boolean), so invoke gets a null receiver. Passing false leaves attaching the view to the
        // RecyclerView.
        val method = aClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        val binding: VB =
            method.invoke(null, inflater, parent, false) as VB
        return BindingViewHolder(binding)
    }
}
