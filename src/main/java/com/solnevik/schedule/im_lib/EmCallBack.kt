/*
 * Implements the chat SDK callback with empty bodies, so success, error and progress reports are
 * ignored.
 */
package com.solnevik.schedule.im_lib

import com.hyphenate.EMCallBack

class EmCallBack: EMCallBack {
    override fun onSuccess() {
    }

    override fun onError(code: Int, error: String?) {
    }

    override fun onProgress(progress: Int, status: String?) {
    }
}
