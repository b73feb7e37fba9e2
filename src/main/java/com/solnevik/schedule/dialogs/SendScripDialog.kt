/*
 * Dialog that collects the text of a note and hands it to the caller. The binding is inflated
 * lazily and attached in onCreate, which also wires the close and send buttons. Input is held near
 * 140 characters in two steps: a filter that blocks typing once the field is full, and a watcher
 * that trims anything longer. The send callback receives the dialog itself, so the caller decides
 * when to dismiss it.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import com.solnevik.schedule.databinding.DialogSendScripBinding
import app.push.ToastHelper
import t.ext.singleClick

/**
 * 发送纸条弹窗
 * @property onSend (String, SendScripDialog) -> Unit
 */
class SendScripDialog(ctx: Context, private val onSend: (String, SendScripDialog) -> Unit) :
    BindingDialog(ctx) {

    private val mBinding by lazy { DialogSendScripBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding?.run {
            ivClose.singleClick { dismiss() }
            tvStart.singleClick {
                val content = etContent.text.toString()
                // Only a fully empty field is rejected, so text made only of spaces that got in by
                // pasting is still sent.
                if (content.isEmpty()) {
                    ToastHelper.show("请输入纸条内容")
                } else {
                    onSend.invoke(content, this@SendScripDialog)
                }
            }

            val filters = arrayOfNulls<InputFilter>(1)
            filters[0] = object : InputFilter {
                override fun filter(
                    source: CharSequence, start: Int, end: Int,
                    dest: Spanned, dstart: Int, dend: Int
                ): CharSequence? {
                    // Only an insertion equal to a single space is dropped; pasted text such as "a
                    // b" keeps its spaces.
                    if (source == " ") {
                        return ""
                    }
                    //限制输入的EditText字数
                    val length = 140
                    // The filter checks the length before the insertion, not after it: with 139
                    // characters present, pasting 10 more is accepted and gives 149, which the
                    // watcher then trims.
                    if (dest.length >= length) {
                        return ""
                    }
                    return null
                }
            }
            etContent.filters = filters
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (null != s) {
                        val length = s.length
                        if (length > 140) {
                            // Cuts the text back to its first 140 characters and moves the cursor
                            // to the end. The new text has exactly 140 characters, so the callback
                            // this triggers does not trim again.
                            s.subSequence(0, 140).toString().let { str ->
                                etContent.setText(str)
                                etContent.setSelection(str.length)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Both size overrides return -1 to the base class.
     */
    override fun setHeight(): Int {
        return -1
    }

    override fun setWidth(): Int {
        return -1
    }
}
