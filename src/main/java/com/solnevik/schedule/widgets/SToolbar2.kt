/*
 * Inflates layout_toolbar2 into this FrameLayout and wraps its child views in setters and getters,
 * so a screen can set the title, back and right-side buttons, the title tap area, the indicator
 * icon, the background and a status-bar spacer. The inflated views are created at construction,
 * and each child is looked up lazily on first use and cached after that. The back and right-button
 * setters call showView in the same call that attaches the tap handler. Callers also reach the
 * arrow, password, right and title views directly through the exposed getters.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import com.solnevik.schedule.R
import com.blankj.utilcode.util.BarUtils
import t.ext.showView
import t.ext.singleClick

class SToolbar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, inflate returns the root it was given, so this field is this
     * FrameLayout itself, and the lookups below search the whole inflated tree.
     */
    private val mToolbarView: View = LayoutInflater.from(context).inflate(R.layout.layout_toolbar2, this, true)

    /**
     * Lazy lookups run only after construction, when the tree above already exists; each view is
     * found once and then reused.
     */
    private val mIvToolbarBack by lazy { mToolbarView.findViewById<ImageView>(R.id.ivToolbarBack) }

    private val mTvToolbarTitle by lazy { mToolbarView.findViewById<TextView>(R.id.tvToolbarTitle) }

    private val mIvToolbarSure by lazy { mToolbarView.findViewById<ImageView>(R.id.ivToolbarSure) }

    private val mBackground by lazy { mToolbarView.findViewById<ViewGroup>(R.id.background) }

    private val mStatesBar by lazy { mToolbarView.findViewById<Space>(R.id.topStateBarHeight) }

    private val mPasswordFlag by lazy { mToolbarView.findViewById<ImageView>(R.id.passwordFlag) }

    private val titleClickArea by lazy { mToolbarView.findViewById<View>(R.id.titleClickArea) }

    private val mTitleIndicatorImg by lazy { mToolbarView.findViewById<ImageView>(R.id.titleIndicatorImg) }

    private val mIvArrowImg by lazy { mToolbarView.findViewById<ImageView>(R.id.ivArrow) }


    /**
     * 对外暴露右边向下箭头的View
     */
    val arrow: ImageView get() {
        return mIvArrowImg
    }

    /**
     * Exposes the passwordFlag image so callers can set its image or visibility themselves.
     */
    val password: ImageView get() {
        return mPasswordFlag
    }

    /**
     * 对外暴露右边按钮View
     */
    val rightView: View get() {
        return mIvToolbarSure
    }

    /**
     * Returns the title TextView itself, not a separate container.
     */
    val titleWrapper: View get() {
        return mTvToolbarTitle
    }

    /**
     * A null or empty title returns early, so the previous text and visibility stay as they were.
     */
    fun setToolbarTitle(text: String?) {
        if (text.isNullOrEmpty()) return
        mTvToolbarTitle.showView()
        mTvToolbarTitle.text = text
    }

    fun setToolbarTitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        mTvToolbarTitle.showView()
        mTvToolbarTitle.text = text
    }

    fun setBackClick(onClick: () -> Unit) {
        mIvToolbarBack.showView()
        mIvToolbarBack.singleClick {
            onClick.invoke()
        }
    }

    /**
     * The handler keeps a reference to the given activity and calls finish on it when the back
     * view is tapped.
     */
    fun setBackClick(activity: AppCompatActivity) {
        mIvToolbarBack.showView()
        mIvToolbarBack.singleClick {
            activity.finish()
        }
    }

    fun setStatesBarHeight() {
        // The height is written into the Space's current LayoutParams object in place and takes
        // effect when the view is next laid out.
        mStatesBar.layoutParams.height = BarUtils.getStatusBarHeight()
    }

    fun setSureClick(onClick: () -> Unit) {
        mIvToolbarSure.showView()
        mIvToolbarSure.singleClick {
            onClick.invoke()
        }
    }

    /**
     * Unlike the back and right setters, this does not call showView, so the tap area keeps its
     * visibility from the layout.
     */
    fun setTitleClick(onClick: () -> Unit) {
        titleClickArea.singleClick {
            onClick.invoke()
        }
    }

    fun setTitleIndicator(@DrawableRes drawable: Int) {
        mTitleIndicatorImg.setImageResource(drawable)
    }

    /**
     * The resource goes on the inner background container, not on this FrameLayout.
     */
    fun setToolBarBackground(id: Int) {
        mBackground.setBackgroundResource(id)
    }
}
