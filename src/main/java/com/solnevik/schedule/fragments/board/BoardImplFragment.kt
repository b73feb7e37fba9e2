/*
 * Base class for board fragments: each subclass reports a board type number and may override
 * initListener, which runs right after its view is created.
 */
package com.solnevik.schedule.fragments.board

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import me.simple.nm.ELazyFragment

abstract class BoardImplFragment<B : ViewBinding> : ELazyFragment<B>() {

    abstract fun getBoardType() : Int

    /** Boards set their listeners here, once their view exists. */
    open fun initListener() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

}
