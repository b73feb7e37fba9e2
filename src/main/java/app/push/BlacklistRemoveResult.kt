package app.push

/**
 * Result of taking a user off the IM blacklist (UserInfoViewModel.removeFromBlacklist): toasts the outcome.
 */
object BlacklistRemoveResult : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            ToastHelper.showLongToast("移出黑名单成功")
        } else {
            ToastHelper.showLongToast("移出黑名单失败")
        }
    }
}
