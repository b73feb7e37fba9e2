package com.solnevik.schedule.base

import android.os.Bundle

/**
 * A screen built from a layout id: the content view is set, then initView, initData and
 * initListener run in that order.
 */
abstract class TemplateActivity : BaseActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
        initListener()
    }
}
