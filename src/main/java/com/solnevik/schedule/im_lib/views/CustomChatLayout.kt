/*
 * Subclasses EaseChatLayout with no added behaviour, so it can be inflated from XML or built in
 * code using default attributes.
 */
package com.solnevik.schedule.im_lib.views

import android.content.Context
import android.util.AttributeSet
import com.hyphenate.easeui.modules.chat.EaseChatLayout
import kotlin.jvm.JvmOverloads

class CustomChatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EaseChatLayout(context, attrs, defStyleAttr)
