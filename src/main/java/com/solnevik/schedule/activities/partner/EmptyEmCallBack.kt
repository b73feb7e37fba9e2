/*
 * Implements the Hyphenate EMCallBack with empty success and error handlers, for calls whose
 * result is ignored.
 */
package com.solnevik.schedule.activities.partner

import com.hyphenate.EMCallBack

class EmptyEmCallBack : EMCallBack {
    override fun onSuccess() {

    }

    override fun onError(code: Int, error: String?) {

    }

    override fun onProgress(progress: Int, status: String?) {
        super.onProgress(progress, status)
    }
}
