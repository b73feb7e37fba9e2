/*
 * Shows a bottom-options menu for one feed item and hands the chosen action back through the
 * delete or report callback. The caller registers callbacks with setListeners, then calls
 * bindAndShow with the item and a TYPE_MINE or TYPE_OTHER value. For comment-type feeds seen by
 * the post's author on someone else's comment, both actions appear. Otherwise a single button
 * shows delete for TYPE_MINE or report for any other type.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import app.push.UserManager
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.databinding.DialogFeedsMoreOptionBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * More-options dialog for a feed item: delete and/or report.
 */
open class FeedsMoreDialog(val ctx: Context) : BaseDialog(ctx) {
    /**
     * Inflated through DialogViewBinding and installed as the content view in onCreate.
     */
    internal val binding by DialogViewBinding(DialogFeedsMoreOptionBinding::class.java)
    var onDeleteListener: ((BaseFeedsImpl) -> Unit)? = null
    var onReportListener: ((BaseFeedsImpl) -> Unit)? = null
    /**
     * Stored on each bindAndShow; the click handlers use the bindAndShow parameter, not these
     * fields.
     */
    var feedsData: BaseFeedsImpl? = null
    var type: Int = TYPE_MINE

    companion object {
        // Feed belongs to the current user
        const val TYPE_MINE = 1

        // Feed belongs to another user
        const val TYPE_OTHER = 2

    }


    /**
     * Both callbacks are required here, while the fields stay nullable; an unset callback makes a
     * button only dismiss.
     */
    fun setListeners(
        onDeleteListener: (BaseFeedsImpl) -> Unit,
        onReportListener: (BaseFeedsImpl) -> Unit,
    ) {
        this.onDeleteListener = onDeleteListener
        this.onReportListener = onReportListener
    }

    /**
     * No layout resource is needed, since the content comes from binding.root in onCreate.
     */
    override fun getLayoutId(): Int = 0

    /**
     * The window is set up before the content, and views are wired after setContentView so
     * binding.root is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.cancelTv.setClickDebounced {
            dismiss()
        }
    }


    /**
     * show() runs first so the dialog is created and its views exist before they are configured.
     * Each call replaces the earlier click handlers.
     */
    open fun bindAndShow(feedsData: BaseFeedsImpl, type: Int) {
        show()
        this.feedsData = feedsData
        this.type = type

        when (feedsData.feedsType) {
            4, 9 -> {
                // A failed cast gives null and falls through to the single-button setup.
                val commentDetail = feedsData as? FeedsCommentDetailResp
                // Post author looking at someone else's comment: offer both report and delete
                if (commentDetail != null && commentDetail.postUserId == UserManager.instance.user?.id && commentDetail.fromUserId != UserManager.instance.user?.id) {
                    binding.secondLayout.showView()
                    binding.contentTv.text = "举报"
                    binding.secondBtn.text = "删除"

                    binding.contentTv.setClickDebounced {
                        dismiss()
                        onReportListener?.invoke(feedsData)
                    }

                    binding.secondBtn.setClickDebounced {
                        dismiss()
                        onDeleteListener?.invoke(feedsData)
                    }
                    // Returning here keeps the second row visible and skips the single-button
                    // setup below.
                    return
                }
            }
        }

        // Hidden again because an earlier dual-option call on this dialog may have shown it.
        binding.secondLayout.hideView()

        if (type == TYPE_MINE) {
            binding.contentTv.text = "删除"
            binding.contentTv.setClickDebounced {
                // The tracking event is sent only for feed type 2, labelled by ownership and the
                // button text.
                if (feedsData.feedsType == 2) {
                    EventTracker.instance.reportPostMoreTcCk("我的", binding.contentTv.text.toString())
                }
                dismiss()
                onDeleteListener?.invoke(feedsData)
            }
        } else {
            binding.contentTv.text = "举报"
            binding.contentTv.setClickDebounced {
                if (feedsData.feedsType == 2) {
                    EventTracker.instance.reportPostMoreTcCk("TA", binding.contentTv.text.toString())
                }
                dismiss()
                onReportListener?.invoke(feedsData)
            }

        }
    }
}
