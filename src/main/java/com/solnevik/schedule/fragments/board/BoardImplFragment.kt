package com.solnevik.schedule.fragments.board

import androidx.viewbinding.ViewBinding
import me.simple.nm.ELazyFragment

abstract class BoardImplFragment<B : ViewBinding> : ELazyFragment<B>() {

    /**
     * Each board reports its own type number; the countdown board returns 1.
     */
    abstract fun getBoardType() : Int

}
