package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogAddFriendsBinding
import t.ext.setClickDebounced

/**
 * The friend request's question: shows the question the other user set and hands the typed answer
 * to onSubmit, then closes.
 */
class FriendQaDialog(
    context: Context,
    private val question: String,
    private val onSubmit: (answer: String) -> Unit
) : BaseDialog(context) {
    private val binding by lazy { DialogAddFriendsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.questionTv.text = question
        binding.close.setClickDebounced { dismiss() }
        binding.sendAnswerTv.setClickDebounced {
            onSubmit(binding.answerEdt.text.toString())
            dismiss()
        }
    }
}
