package app.config

import androidx.lifecycle.LifecycleOwner

/**
 * A page's copy of the signed-in user: reload fetches the user again and then tells the page,
 * which redraws what it shows of the user (avatar, VIP state).
 */
class PageHelper(private val owner: LifecycleOwner) {
    private var onUserChanged: (() -> Unit)? = null

    fun setOnUserChanged(block: () -> Unit) {
        onUserChanged = block
    }

    fun reload() {
        GetConfigHelper(owner).getUserInfoFromNet { onUserChanged?.invoke() }
    }
}
