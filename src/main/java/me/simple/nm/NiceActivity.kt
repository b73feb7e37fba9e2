/*
 * Base activity that inflates its ViewBinding from the generic type argument, sets it as content,
 * then runs a fixed setup sequence while reporting lifecycle events to the push and analytics
 * SDKs. onCreate calls onPreCreate before super.onCreate, then fixes portrait orientation, sets
 * the content view and applies the transparent light status bar. After that it calls onPreInit,
 * then initView, initData and initListener in that order. Subclasses override the open hooks to
 * add work at those points or to turn off the status bar styling.
 */
package me.simple.nm

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.getui.gs.sdk.GsManager
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent

import java.lang.reflect.ParameterizedType

import com.blankj.utilcode.util.BarUtils

import app.push.InviteEvent

abstract class NiceActivity<VB : ViewBinding> : LoadingActivity() {

    open lateinit var context : Activity

    //绑定视图
    lateinit var binding: VB

    // Looks up the binding type argument on this class or up to two superclasses
    @Suppress("UNCHECKED_CAST")
    val lazyBinding: VB by lazy {
        var type = (javaClass.genericSuperclass as? ParameterizedType)
        if (type == null) {
            type = (javaClass.superclass?.genericSuperclass as? ParameterizedType)
        }
        // Example: A extends B and B extends NiceActivity<XBinding>; A's superclass is not
        // parameterized, so XBinding is found one level up. If no level within two superclasses is
        // parameterized, this non-safe cast throws.
        if (type == null) {
            type = (javaClass.superclass?.superclass?.genericSuperclass as ParameterizedType)
        }
        // Only the first type argument is read, so VB must be the first type parameter of the
        // class that supplies it.
        val vbClass = type.actualTypeArguments[0] as Class<*>
        // Calls the binding's static one-argument inflate(LayoutInflater), so the root is built
        // with no parent.
        vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }


    //初始化视图
    abstract fun initView()

    //初始化事件监听
    abstract fun initListener()

    //初始化数据
    abstract fun initData()

    /**
     * 沉浸式状态栏
     */
    private fun setStatusBarTransparent(){
        if (!isStatusBarEnabled()) return
        BarUtils.setStatusBarLightMode(this,true)
        BarUtils.setStatusBarColor(this,Color.argb(0,0,0,0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        PushAgent.getInstance(this).onAppStart()
        GsManager.getInstance().onBeginEvent(this::class.java.simpleName)
        context = this
        // A failure to set the orientation is printed, and setup still continues.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }catch (e: Exception){
            e.printStackTrace()
        }
        // The reflection runs on this first read of lazyBinding, and later reads return the same
        // binding.
        binding = lazyBinding
        setContentView(binding.root)
        setStatusBarTransparent()
        this.onPreInit(savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("sssssssssssssssssssss",javaClass.simpleName)
        InviteEvent().post()
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the GsManager event that onCreate began, keyed by the same simple class name.
        GsManager.getInstance().onEndEvent(this::class.java.simpleName)
        dismissLoading()
    }

    open fun onPreInit(savedInstanceState: Bundle?) {}
    open fun onPreCreate(savedInstanceState: Bundle?) {}
    open fun isStatusBarEnabled(): Boolean = true
}
