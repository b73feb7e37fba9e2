/*
 * Base fragment that shows and hides a LoadingDialog created lazily on first use, which needs the
 * fragment attached, since requireActivity throws otherwise.
 */
package com.solnevik.schedule.base

import androidx.fragment.app.Fragment
import me.simple.nm.dialog.LoadingDialog

open class BaseFragment : Fragment() {
    val dialog by lazy { LoadingDialog(requireActivity()) }

    fun dismissLoading() {
        dialog.dismiss()
    }

    fun showLoading() {
        dialog.show()
    }

}
