/*
 * Lets the user edit a friend's nickname. showWithName opens the dialog and stores the friend id
 * and names. The confirm button passes the typed text to saveName, which reads those fields. A
 * successful request updates the local friend record, posts an UpdateNickNameEvent and closes the
 * dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.databinding.DialogEditFriendNameLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.nm.NiceActivity
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class EditFriendNameDialog(ctx: NiceActivity<*>) : BaseDialog3(
    ctx
) {
    private val binding by ViewBindingDelegate(DialogEditFriendNameLayoutBinding::class.java)
    private var userId = -1
    private var nickName = ""
    private var originalName = ""

    val activity = ctx

    override fun getLayoutId() = 0

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootView2.setClickDebounced {
            dismiss()
        }
        binding.close.setClickDebounced {
            dismiss()
        }
        // An empty listener makes contentBg clickable, so a tap on it is consumed there and does
        // not fall through to a dismissing view behind it.
        binding.contentBg.setClickDebounced {}
        binding.confirmBtn.setClickDebounced {
            saveName(binding.descEdt.text.toString())
        }
    }

    /**
     * Replaces the base template without calling super. Window set-up still comes before
     * setContentView, and the binding root is the content because getLayoutId is 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun dismiss() {
        super.dismiss()
        val currentFocusedView = currentFocus
        if (currentFocusedView is TextView) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    override fun show() {
        super.show()
        binding.descEdt.requestFocus()
    }

    fun showWithName(nickName: String, userId: Int, originalName: String) {
        // show runs first so onCreate has set the content and the views exist before the text is
        // filled in.
        show()
        this.nickName = nickName
        this.userId = userId
        this.originalName = originalName
        if (isShowing) {
            binding.descEdt.hint = originalName
            // The hint shows originalName, so an emptied field still shows which name will be
            // saved.
            binding.descEdt.setText(nickName)
        }
    }


    private fun saveName(name: String) {
        activity.showLoading()
        // On any failure in the launched block, the error goes to ApiManager.handleError and the
        // loading state is cleared.
        val handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
        activity.launchWithLifecycle(handler) {
            val result = withContext(Dispatchers.IO) {
                // An empty name falls back to originalName, so clearing the field sends the
                // original name. A name of only spaces is not empty and is sent as typed.
                ApiManager.getApiService().updateFriendNickname(
                    mapOf(
                        "friendId" to userId,
                        "nickname" to if (name.isEmpty()) originalName else name
                    )
                )
            }
            activity.dismissLoading()
            if (result.isSuccessful()) {
                withContext(Dispatchers.Default) {
                    if (name.isEmpty()) {
                        FriendShipAndMasterManager.updateFriend(userId.toString(), originalName)
                    } else {
                        FriendShipAndMasterManager.updateFriend(userId.toString(), name)
                    }
                }
                val latestName = if (name.isEmpty()) {
                    originalName
                } else {
                    name
                }
                UpdateNickNameEvent(latestName, userId.toString()).postEvent()
                dismiss()
            } else {
                ToastHelper.showLongToast(result.msg)
            }
        }
    }
}
