/*
 * A reusable top bar that inflates a toolbar layout into itself and gives the screen using it
 * access to the back button, title, action squares and right-hand text. Child views are looked up
 * lazily from the inflated tree the first time they are touched, after init has set mToolbarView.
 * Setters that attach a click or text also make the matching view visible through showView. Some
 * getters show their view and others do not. Sizes passed to the size and margin setters are in
 * pixels.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solnevik.schedule.R
import app.prefs.AppPrefs
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.showView
import t.ext.setClickDebounced
import com.blankj.utilcode.util.BarUtils

open class SToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup runs on first access rather than at construction, because mToolbarView is
     * only assigned in init, which comes after these property declarations.
     */
    private val mIvToolbarBack: ImageView by lazy { mToolbarView.findViewById(R.id.ivToolbarBack) }
    private val mTvToolbarTitle: TextView by lazy { mToolbarView.findViewById(R.id.tvToolbarTitle) }
    private val mVipFlag: ImageView by lazy { mToolbarView.findViewById(R.id.vipFlagToolBar) }
    private val mTvToolbarTitleImage: ImageView by lazy { mToolbarView.findViewById(R.id.tvToolbarTitleImage) }
    private val mIvToolbarSure: ImageView by lazy { mToolbarView.findViewById(R.id.ivToolbarSure) }
    private val mTvRightOption: TextView by lazy { mToolbarView.findViewById(R.id.right_option_tv) }
    private val mBackground: ConstraintLayout by lazy { mToolbarView.findViewById(R.id.background) }
    private val mStatesBar: Space by lazy { mToolbarView.findViewById(R.id.topStateBarHeight) }
    private val mQuestionImage:ImageView by lazy { mToolbarView.findViewById(R.id.questionImage) }
    private val mTitleBg:ImageView by lazy { mToolbarView.findViewById(R.id.titleBg)}
    private val mSecondToolbarSure:ImageView by lazy { mToolbarView.findViewById(R.id.ivSecondToolbarSure) }
    private val mIvToolbarThird:ImageView by lazy { mToolbarView.findViewById(R.id.ivToolbarThird) }
    /** The word beside the sure square (确定 unless the screen sets its own). */
    val sureWord: TextView by lazy { mToolbarView.findViewById(R.id.ivToolbarSureWord) }
    /** The words beside the third, second sure and question squares, each set by the screen that gives its square a job. */
    val thirdWord: TextView by lazy { mToolbarView.findViewById(R.id.ivToolbarThirdWord) }
    val secondSureWord: TextView by lazy { mToolbarView.findViewById(R.id.ivSecondToolbarSureWord) }
    val questionWord: TextView by lazy { mToolbarView.findViewById(R.id.questionImageWord) }

    /**
     * Because inflate is called with attachToRoot true, it returns the root, so this holds this
     * SToolbar itself and lookups search everything inflated into it.
     */
    val mToolbarView: View


    private val vPoint: View by lazy {
        mToolbarView.findViewById(
            R.id.v_point
        )
    }


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the red
     * dot unchanged.
     */
    fun setRedPointVisible(visible: Int) {
        vPoint.visibility = visible
    }

    /**
     * getLayout() is called here during the superclass constructor, so a subclass override runs
     * before the subclass's own properties are initialized and can only use what is available at
     * that point.
     */
    init {
        initAttrs(attrs)
        // Subclasses may supply their own layout through getLayout()
        mToolbarView = LayoutInflater.from(context).inflate(getLayout(), this, true)
    }

    private fun initAttrs(attrs: AttributeSet?) {
    }

    /**
     * Returns the back button without making it visible; setBackClick and setBackSrcAndClick are
     * what show it.
     */
    val backImage: ImageView
        get() = mIvToolbarBack

    val title: TextView
        get() = mTvToolbarTitle

    val vipFlag: ImageView
        get() = mVipFlag

    /**
     * A null or empty text returns early, leaving the previous title and its visibility untouched,
     * so this cannot clear the title.
     */
    fun setToolbarTitle(text: String?) {
        if (text.isNullOrEmpty()) {
            return
        }
        showView(mTvToolbarTitle)
        mTvToolbarTitle.text = text
    }

    fun setToolBarBackground(drawable: Int) {
        mBackground.setBackgroundResource(drawable)
    }

    /**
     * Every call, not just the first, also shows the view.
     */
    val titleImage: ImageView
        get() {
            showView(mTvToolbarTitleImage)
            return mTvToolbarTitleImage
        }

    val sureImage: ImageView
        get() = mIvToolbarSure

    /**
     * Reassigning layoutParams after changing them makes the view request a new layout; both
     * values are pixels, e.g. 48 and 48 give a 48 by 48 pixel square.
     */
    fun setSureImageSize(width: Int, height: Int) {
        val layoutParams = mIvToolbarSure.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        mIvToolbarSure.layoutParams = layoutParams
    }


    fun setSureImageMarginSize(start: Int, end: Int) {
        // The cast throws ClassCastException if the square's parent gives it layout params that
        // are not margin params.
        val layoutParams = mIvToolbarSure.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = start
        layoutParams.marginEnd = end
        mIvToolbarSure.layoutParams = layoutParams
    }

    fun setSureClick(onClick: () -> Unit) {
        showView(mIvToolbarSure)
        mIvToolbarSure.setClickDebounced {
            onClick()
        }
    }

    val question: ImageView
        get() {
            showView(mQuestionImage)
            return mQuestionImage
        }

    /**
     * Same early return as setToolbarTitle, but it also replaces the title's background with the
     * none drawable.
     */
    fun setToolbarTitleNoBig(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        showView(mTvToolbarTitle)
        mTvToolbarTitle.background = ContextCompat.getDrawable(context, R.drawable.none)
        mTvToolbarTitle.text = text
    }

    fun setToolbarTitle(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            return
        }
        showView(mTvToolbarTitle)
        mTvToolbarTitle.text = text
    }

    fun setBackClick(activity: AppCompatActivity) {
        showView(mIvToolbarBack)
        mIvToolbarBack.setClickDebounced {
            activity.finish()
        }
    }

    fun setBackClick(onClick: () -> Unit) {
        showView(mIvToolbarBack)
        mIvToolbarBack.setClickDebounced {
            onClick()
        }
    }

    fun setBackSrcAndClick(src: Int, onClick: () -> Unit) {
        showView(mIvToolbarBack)
        mIvToolbarBack.setImageResource(src)
        mIvToolbarBack.setClickDebounced {
            onClick()
        }
    }

    /**
     * Sets the spacer height in place to the status bar height in pixels without reassigning the
     * params, so the new height applies on the spacer's next layout pass.
     */
    fun setStatesBarHeight() {
        mStatesBar.layoutParams.height = BarUtils.getStatusBarHeight()
    }

    fun setBackSize(w: Int, h: Int) {
        var params = mIvToolbarBack.layoutParams
        params.width = w
        params.height = h
        mIvToolbarBack.layoutParams = params
    }

    /**
     * Unlike backImage and sureImage, this accessor shows the right-hand text on every call.
     */
    fun getRightOption(): TextView{
        showView(mTvRightOption)
        return mTvRightOption
    }

    fun setRightClick(onClick: () -> Unit) {
        showView(mTvRightOption)
        mTvRightOption.setClickDebounced {
            onClick.invoke()
        }
    }

    /**
     * Converts 8 dp to pixels, e.g. 16 px where one dp is two pixels, and pads the title left and
     * right by that amount while setting its top and bottom padding to zero.
     */
    fun setToolBarTitleBg(drawable: Int = R.drawable.icon_park_title_bg){
        showView(mTitleBg)
        mTitleBg.setBackgroundResource(drawable)
        val padding = AutoSizeUtils.dp2px(context, 8.0f)
        mTvToolbarTitle.setPadding(padding,0,padding,0)
    }

    /**
     * Returns the second square without changing its visibility, as thirdToolbarSure does for the
     * third.
     */
    fun getSecondToolbarSure():ImageView{
        return mSecondToolbarSure
    }

    val thirdToolbarSure: ImageView
        get() = mIvToolbarThird

    /**
     * Any layout returned here must contain the ids of whichever lazy views are accessed, since
     * each lookup targets this inflated tree.
     */
    open fun getLayout(): Int {
        return R.layout.layout_toolbar
    }
}
