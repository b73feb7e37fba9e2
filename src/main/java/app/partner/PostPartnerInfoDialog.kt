/*
 * A dialog where the user fills in and publishes a partner-matching profile: labels, a requirement
 * text, a self-introduction and a public switch. showWithData stores the server's
 * PartnerRequireResp and fills the form. initView wires the clicks, and the label picker writes
 * back into partnerRequire.labelsArr. The post button checks the labels, then hands off to
 * bindPhoneTip, and submitting only happens when sendCommentCheck is called back on this dialog.
 * submitPost sends the edited fields and, on success, caches a merged copy in AppPrefs, runs
 * onComplete and dismisses. partnerRequire and from are set by showWithData and read by the submit
 * path, so that call must come first.
 */
package app.partner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.UserLabelsActivity
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.event.partner.ReGetPartnerInfoEvent
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.partner.PartnerRequireResp
import com.solnevik.schedule.databinding.DialogPostPartnerInfoLayoutBinding
import com.solnevik.schedule.activities.WebActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import app.format.dpToPx
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.Analytics
import app.push.ToastHelper
import app.push.UserManager
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView
import t.ext.toggleView

/**
 * After a successful submit, goSquare opens PartnerSquareActivity and onComplete is invoked.
 * Neither runs on a failed response or an exception.
 */
class PostPartnerInfoDialog(
    val hostActivity: FragmentActivity,
    private val goSquare: Boolean =
        false,
    private val onComplete: (() -> Unit)? = null,
) : BaseDialog(hostActivity), PostCheckListener {

    /**
     * Stays null until showWithData runs. While it is null, the post button returns before any
     * check or submit.
     */
    private var partnerRequire: PartnerRequireResp? = null
    /**
     * Source tag. showWithData logs it at launch and submitPost logs it again on success.
     */
    private var from: String = ""
    /**
     * The gate is built with this dialog as its PostCheckListener. Its callback to
     * sendCommentCheck is the only route to submitPost.
     */
    private val bindPhoneTip = BindPhoneGate(this, "使用结伴功能需绑定手机号")
    private val binding by DialogViewBinding(DialogPostPartnerInfoLayoutBinding::class.java)
    override fun show() {
        super.show()
        // The guide view on the host's own layout is shown only when the host is MainActivity. Any
        // other host skips it silently.
        val mainActivity = hostActivity as? MainActivity

        mainActivity?.binding?.guideView?.showView()
    }

    /**
     * show() runs before fillForm because fillForm does nothing unless the dialog is already
     * showing. The stage name falls back to stage 6 when there is no user or no stage.
     */
    fun showWithData(partnerRequire: PartnerRequireResp?, from: String) {
        show()
        this.from = from
        Analytics.logUiLaunch("", from)
        this.partnerRequire = partnerRequire
        binding.levelValueText.text = AppPrefs.getStageName(UserManager.user?.stage ?: 6)
        // The guide group is hidden for a profile that is not released, including a null one.
        // Otherwise it is flipped from whatever state the layout starts in.
        if (partnerRequire?.isRelease != true) {
            binding.guideGroup.hideView()
        } else {
            binding.guideGroup.toggleView()
        }
        fillForm(partnerRequire)
    }

    /**
     * Labels come from the profile, or from the user's own labels when the profile has none or is
     * null.
     */
    private fun fillForm(partnerRequire: PartnerRequireResp?) {
        if (isShowing) {
            with(binding) {
                val sb = if (partnerRequire?.labelsArr.isNullOrEmpty()) {
                    joinLabelNames(UserManager.user?.labels)
                } else {
                    joinLabelNames(partnerRequire?.labelsArr)
                }
                if (sb.toString().isEmpty()) {
                    targetValueText.text = ""
                } else {
                    targetValueText.text = sb.toString()
                }
                partnerRequireEdit.setText(partnerRequire?.requireContent ?: "")
                descEdit.setText(partnerRequire?.selfIntroduction ?: "")
                // A released profile shows its stored publicStatus, where 1 means on. An
                // unreleased or null profile starts switched on.
                switcher.isChecked =
                    if (partnerRequire?.isRelease == true) partnerRequire?.publicStatus == 1 else true//默认公开
            }
        }
    }

    /**
     * Joins label names with "/": labels A, B and C give "A/B/C". A null or empty list gives an
     * empty buffer, because the range 0..-1 has no elements.
     */
    private fun joinLabelNames(labels: List<Label>?): StringBuffer {
        val s =
            StringBuffer()
        val list = labels ?: ArrayList()
        for (i in 0..list.lastIndex) {
            s.append(list[i].name)
            if (i != list.lastIndex) {
                s.append("/")
            }
        }
        return s
    }

    /**
     * Makes the status bar transparent. This is called from onCreate after the content view is
     * set.
     */
    private fun setupStatusBar() {
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun submitPost() {
        hostActivity.also {
            showLoading()
            // Any exception in the coroutine, network errors included, goes to
            // ApiManager.handleError and closes the loading indicator. The dialog stays open so
            // the user can retry.
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                ApiManager.handleError(exception)
                dismissLoading()
            }
            val introduce = binding.descEdit.text.toString().trim()
            val requirement = binding.partnerRequireEdit.text.toString().trim()
            val publicStatus = when (binding.switcher.isChecked) {
                true -> 1
                else -> 0
            }
            // The request carries only the public flag and the two trimmed texts. Labels are not
            // part of this call.
            val partnerRequireReq = PartnerRequireResp(
                publicStatus = publicStatus,
                requireContent = requirement,
                selfIntroduction = introduce
            )
            it.launchWithLifecycleDefaults(exceptionHandler) {
                val res = withContext(Dispatchers.IO) {
                    ApiManager.apiService.updateBuddyInfo(partnerRequireReq)
                }
                // Loading is closed before the result is checked, so it closes on both successful
                // and failed responses, and the server message is always toasted.
                dismissLoading()
                ToastHelper.showLongToast(res.msg)
                if (res.isSuccessful) {
                    // The refresh event fires only when isRelease is exactly false. A null flag or
                    // a null profile does not post it.
                    if (partnerRequire?.isRelease == false) {
                        ReGetPartnerInfoEvent().postEvent()
                    }
                    onComplete?.invoke()
                    // The cached copy keeps id, labels, inviteCode and inviteUrl from the previous
                    // profile, takes the texts and public flag from the request, and forces
                    // isRelease to true.
                    val partnerRequireResp = PartnerRequireResp(
                        id = partnerRequire?.id,
                        isRelease = true,
                        publicStatus = partnerRequireReq.publicStatus,
                        requireContent = partnerRequireReq.requireContent,
                        labelsArr = partnerRequire?.labelsArr,
                        inviteCode = partnerRequire?.inviteCode,
                        selfIntroduction = partnerRequireReq.selfIntroduction,
                        inviteUrl = partnerRequire?.inviteUrl,
                    )
                    val isPublic = partnerRequireResp.publicStatus == 1
                    Analytics.logPairInfoOp(
                        isPublic, from, if (partnerRequire?.isRelease == true) "" else ""
                    )
                    AppPrefs.setMyPartnerInfo(GsonUtils.toJson(partnerRequireResp))
                    if (goSquare) PartnerSquareActivity.start(hostActivity)
                    dismiss()
                }
            }

        }


    }

    /**
     * The window is set up before the content view, and views are wired before the status-bar
     * change is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
        setupStatusBar()

    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            // Outside touches do not cancel. Taps on contentLayout only close the guide. A tap on
            // rootLayout first closes an open guide, and only a later tap dismisses.
            setCanceledOnTouchOutside(false)
            contentLayout.setOnClickDebounced {
                if (guideGroup.visibility == View.VISIBLE) guideGroup.toggleView()
            }
            rootLayout.setOnClickDebounced {
                if (guideGroup.visibility == View.VISIBLE) {
                    guideGroup.toggleView()
                } else {
                    this@PostPartnerInfoDialog.dismiss()
                }
            }
            // An empty listener still makes imageGuide clickable, so its taps are consumed instead
            // of reaching rootLayout and dismissing.
            imageGuide.setOnClickDebounced {
            }

            with(targetValueText) {
                setOnClickDebounced {
                    if (guideGroup.visibility == View.VISIBLE) {
                        guideGroup.toggleView()
                    }
                    // The picker is seeded with the current labels only when the list is an
                    // ArrayList; otherwise it gets null. The callback stores the chosen list and
                    // rewrites the text with the same "/" join as joinLabelNames.
                    UserLabelsActivity.start(
                        hostActivity,
                        partnerRequire?.labelsArr as? ArrayList<Label>
                    ) {
                        partnerRequire?.labelsArr = it
                        val sb = StringBuffer()
                        for (i in 0..it.lastIndex) {
                            sb.append(it[i].name)
                            if (i != it.lastIndex) {
                                sb.append("/")
                            }
                        }
                        binding.targetValueText.text = sb.toString()
                    }

                }
            }

            dismissView.setOnClickDebounced {
                this@PostPartnerInfoDialog.dismiss()
            }

            postButton.setOnClickDebounced {
                if (guideGroup.visibility == View.VISIBLE) {
                    guideGroup.toggleView()
                }
                // The keyboard is hidden before submitting. Any failure here is swallowed so the
                // post flow continues.
                try {

                    if (currentFocus is TextView) {
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            currentFocus!!.windowToken, 0
                        )
                    }
                } catch (e: Exception) {
                }
                Analytics.logUiClick("结伴-发布结伴-确认发布")
                // A null profile ends the click silently. Empty labels stop it with a toast.
                val require = partnerRequire ?: return@setOnClickDebounced
                if (require.labelsArr.isNullOrEmpty()) {
                    ToastHelper.showLongToast("")
                    return@setOnClickDebounced
                }

                if (ActivityUtils.getTopActivity() is WebActivity) {
                    Analytics.roomTitle = ""
                } else {
                    Analytics.roomTitle = ""
                }

                // Submission continues only when the gate calls sendCommentCheck on this dialog.
                bindPhoneTip.sendCommentCheck(hostActivity)
            }
            htmlText.setOnClickDebounced {
                if (guideGroup.visibility == View.VISIBLE) {
                    guideGroup.toggleView()
                }
                // Opens the code-of-conduct page with its title bar hidden.
                WebActivity.open(hostActivity, WebActivity.Builder().apply {
                    url = "https://app.example:12443/class-schedule-h5/agreement/code_of_conduct.html"
                    setShowTitle(false)
                })
            }

            // 设置默认颜色
            val requireEditBg =
                GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                ""
                            )
                        )
                    )
                    // The 6dp corner radius is converted to pixels so the rounding scales with
                    // screen density.
                    cornerRadius = 6f.dpToPx().toFloat()
                }
            // Each edit gets its own drawable instance, so their backgrounds do not share state.
            val descEditBg =
                GradientDrawable().apply {
                    setColor(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                ""
                            )
                        )
                    )
                    cornerRadius = 6f.dpToPx().toFloat()
                }
            partnerRequireEdit.background = requireEditBg
            descEdit.background = descEditBg

        }
    }

    /**
     * Width and height both match the parent, so the dialog fills the window.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun sendPost(context: Context, type: Int) {
    }

    /**
     * The PostCheckListener callback from bindPhoneTip that actually starts the submit.
     */
    override fun sendCommentCheck(context: Context) {
        submitPost()
    }

    /**
     * Both host types are tried. The host may match either one or none, and nothing happens when
     * neither matches.
     */
    private fun dismissLoading() {
        (hostActivity as? BaseActivity)?.dismissLoading()
        (hostActivity as? NiceActivity<*>)?.dismissLoading()
    }

    private fun showLoading() {
        (hostActivity as? BaseActivity)?.showLoading()
        (hostActivity as? NiceActivity<*>)?.showLoading()
    }
}
