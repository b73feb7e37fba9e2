package me.simple.nm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

import me.simple.nm.dialog.LoadingDialog

abstract class ELazyFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    abstract fun init()

    abstract fun lazyLoad()

    abstract fun initView()

    abstract fun initData()

    val dialog : LoadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    fun showLoading() {
        dialog.show()
    }

    fun dismissLoading() {
        dialog.dismiss()
    }

    private var loaded = false
    private var userVisible = false
    private var resumed = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        tryLazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        userVisible = !hidden
        tryLazyLoad()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        tryLazyLoad()
    }

    // Loads only once, after the fragment is both visible and resumed
    private fun tryLazyLoad() {
        // Needs both userVisible and resumed. loaded is set after the call, so if lazyLoad throws,
        // the next trigger tries again.
        if (!loaded && userVisible && resumed) {
            lazyLoad()
            loaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a recreated view loads again. Visibility is read back from the fragment,
        // as no callback may come for the recreated view. resumed becomes true only at the next
        // onResume.
        loaded = false
        userVisible = userVisibleHint && !isHidden
        resumed = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before binding is assigned, so init must not read binding.
        this.init()
        // Inflates the binding class given as the type argument through its static inflate method
        // (a subclass of a subclass, such as StudyRecordNoteFragment, finds it one level up)
        val type = (this.javaClass.genericSuperclass as? ParameterizedType ?: this.javaClass.superclass.genericSuperclass) as ParameterizedType
        val vbClass = type.actualTypeArguments[0] as Class<*>
        val inflate = vbClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // attachToParent is false because the fragment manager adds the root to container itself.
        binding = inflate.invoke(
            null, layoutInflater, container, false
        ) as VB
        return binding.root
    }

    /**
     * Setting this never calls tryLazyLoad. The new value is only seen at the next trigger.
     */
    var isUserVisible: Boolean
        get() = userVisible
        set(userVisible) {
            this.userVisible = userVisible
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

}
