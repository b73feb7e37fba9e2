package app.base.common.login.phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Groups the phone number as "138 0013 8000" while it is typed, shows the clear button only when
 * there is a number, and enables the confirm button once the number has 11 digits (and, when
 * [needCode] is set, a code has been entered too).
 */
class PhoneTextWatcher(
    private val phoneInput: EditText,
    private val clearView: View,
    private val sureButton: View,
    private val codeInput: EditText,
    private val needCode: Boolean
) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.toString().replace(" ", "")
        val grouped = StringBuilder()
        digits.forEachIndexed { index, c ->
            if (index == 3 || index == 7) grouped.append(' ')
            grouped.append(c)
        }
        if (grouped.toString() != s.toString()) {
            formatting = true
            phoneInput.setText(grouped)
            phoneInput.setSelection(phoneInput.text.length)
            formatting = false
        }
        clearView.visibility = if (digits.isEmpty()) View.INVISIBLE else View.VISIBLE
        sureButton.isEnabled = digits.length >= 11 && (!needCode || codeInput.text.isNotEmpty())
    }
}
