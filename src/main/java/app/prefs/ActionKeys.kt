package app.prefs

/**
 * Action strings are matched by their values; renaming a constant changes nothing at runtime.
 */
object ActionKeys {
    // 创建Widget
    const val ACTION_WIDGET_ADD = "TODO_WIDGET_ADD"

    // 点击Widget
    const val ACTION_WIDGET_CLICK = "TODO_WIDGET_CLICK"

    const val ACTION_WIDGET_ONE_KEY = "TODO_WIDGET_ONE_KEY"

    const val ACTION_CHOOSE_DATA = "CD_CHOOSE_DATA"

    const val ACTION_DETAIL = "CD_DETAIL"
}
