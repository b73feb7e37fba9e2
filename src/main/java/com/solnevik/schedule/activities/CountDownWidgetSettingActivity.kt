/*
 * Lets the user restyle a countdown item's home-screen widget in two sizes, small and middle, and
 * then save the result. The incoming CountDownTimeResp is cloned into two preview copies shown in
 * a horizontal snapping pager. currentIndex decides which copy the material grid, local photo
 * picker, text-color checks and brightness/blur bars edit. The fields bgPicture, scale, scaleLevel
 * and colorChanged together act as an unsaved-changes marker that blocks swiping to the other size
 * until the edits are saved or discarded. Saving goes through CountDownWidgetSettingViewModel,
 * whose LiveData callbacks either refresh the preview in place or hand the updated item back to
 * the caller as the activity result.
 */
package com.solnevik.schedule.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ActivityCountdownWidgetSettingBinding
import com.solnevik.schedule.helpers.CountDownWidgetSettingViewModel
import app.prefs.AppPrefs
import app.push.BitmapUtils
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.schedule.adapter.CountDownSmallAdapter
import app.schedule.adapter.GoPhotoAdapter
import app.schedule.adapter.MaterialAdapter
import app.schedule.adapter.MiddleWidgetAdapter
import app.dialog.AlertCommonDialog
import app.dialog.EmergencyDialog
import app.widget.countdown.CountDownWidgetStore
import java.text.ParsePosition
import java.util.Date
import com.blankj.utilcode.util.ScreenUtils
import app.result.ActivityStarter
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.dpToPxInt
import t.ext.setClickDebounced
import t.ext.showView

class CountDownWidgetSettingActivity : NiceActivity<ActivityCountdownWidgetSettingBinding>() {
    companion object {
        /**
         * Launches the screen with request code 50 and the item in the "data" extra. On RESULT_OK
         * it reads the serialized item back and passes it to callback. A cancelled result, or a
         * result with no "data" extra, invokes nothing.
         */
        fun start(context: Context, data: CountDownTimeResp, callback: (CountDownTimeResp) -> Unit) {
            EventLogger.logUiClick("倒数日详情页-小组件")
            val intent = Intent(context, CountDownWidgetSettingActivity::class.java).apply {
                putExtra("data", data)
            }
            ActivityStarter.of(context, intent).startActivityForResult(50) { _, resultCode, result ->
                if (resultCode == Activity.RESULT_OK) {
                    val data: CountDownTimeResp =
                        result?.getSerializableExtra("data") as CountDownTimeResp?
                        ?: return@startActivityForResult
                    callback.invoke(data)
                }
            }
        }
    }

    /**
     * Position of the preview being edited: 0 is the small copy and 1 the middle copy. It chooses
     * between the wg* fields and the mid* fields everywhere they are read or written.
     */
    private var currentIndex = 0
    /**
     * Set when the chosen background needs VIP and the user is not VIP. saveAndFinish then opens
     * the VIP page instead of saving, and onResume clears the flag once the user is VIP.
     */
    private var vipRequired = false
    /**
     * Recomputed by updateColorCheck as "the preview's text color differs from the saved one". It
     * is part of the dirty check that guards page switching.
     */
    private var colorChanged = false
    /**
     * The undecoded-adjustment source bitmap last reported by a preview adapter. Brightness and
     * blur are always re-derived from it, so repeated slider moves do not compound.
     */
    private var bgBitmap: Bitmap? = null
    private var bgImageView: RoundedImageView? = null
    /**
     * Page the pager last settled on. It is used only to word the unsaved-changes warning.
     */
    private var sizeIndex = 0
    private var countDownData: CountDownTimeResp? = null
    private var selectedMaterial: MaterialData? = null
    private var colorAnimator: ValueAnimator? = null
    /**
     * The seed entry is the first grid cell. The linker routes items with id 0 to the photo-picker
     * tile, and fetched materials are appended after it.
     */
    private val materialList = mutableListOf(MaterialData())
    /**
     * initWidgetData fills this with two copies; the code indexes 0 and 1 directly.
     */
    private val widgetList: MutableList<CountDownTimeResp> = mutableListOf()
    private val materialAdapter = MultiTypeAdapter(materialList)
    private val widgetAdapter = MultiTypeAdapter(widgetList)
    /**
     * Non-empty means a background was chosen but not yet saved. It is cleared on reset and after
     * each successful save.
     */
    private var bgPicture = ""
    /**
     * Brightness factor derived from the light bar as 1 + progress/100, so progress 30 gives 1.3.
     */
    private var scale = 1.0f
    /**
     * Blur level derived from the blurry bar, kept at 1 or above; 1 together with scale 1.0 counts
     * as "no adjustment" in the dirty check.
     */
    private var scaleLevel = 1
    /**
     * Name of the picked material, sent with the save analytics event. It is cleared when a local
     * photo is used.
     */
    private var bgName = ""
    private val viewModel by lazy {
        // NewInstanceFactory builds the ViewModel through its no-argument constructor, scoped to
        // this activity.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            CountDownWidgetSettingViewModel::class.java
        )
    }
    private val copyrightDialog: EmergencyDialog by lazy(LazyThreadSafetyMode.NONE) {
        EmergencyDialog(this) {
            it.dismiss()
        }
    }

    /**
     * Back returns countDownData as RESULT_OK even without saving, so the caller gets the last
     * saved state, because the save observers replace countDownData. Tapping the title opens the
     * help page, and the confirm button saves and closes the screen.
     */
    private fun initToolbar() {
        StatusBarUtil.setStatusBarTransparent(this)
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing until the
        // drawable has bounds, hence the explicit setBounds.
        val drawable = getDrawable(com.solnevik.schedule.R.drawable.ic_black_question)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        binding.toolBar.title.setCompoundDrawables(null, null, drawable, null)
        binding.toolBar.title.compoundDrawablePadding = 4.dpToPxInt
        binding.toolBar.title.setBackgroundColor(Color.TRANSPARENT)
        binding.toolBar.setBackClick {
            val intent = Intent()
            intent.putExtra("data", countDownData)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.toolBar.title.setClickDebounced {
            WebActivity.start(
                this,
                AppPrefs.instance.getClassScheduleH5Url(),
                ""
            )
        }
        binding.toolBar.setToolbarTitle("倒数日小组件")
        binding.toolBar.setSureClick {
            saveAndFinish(true)
        }
    }

    /**
     * Slides bottomContainer between its two panels by animating its horizontal scroll. With isBg
     * true it scrolls from screen width back to 0, the background panel; with false it scrolls
     * from 0 to screen width. A call made while the previous 300 ms overshoot animation is still
     * running is ignored, so two animations never fight over the scroll position.
     */
    private fun animateBgToggle(isBg: Boolean) {
        if (colorAnimator?.isRunning == true) return
        val start: Int
        val end: Int
        if (isBg) {
            start = ScreenUtils.getScreenWidth()
            end = 0
            binding.settingOthersTv.setTextColor(Color.parseColor(""))
            binding.textFlag.setTextColor(Color.parseColor(""))
        } else {
            start = 0
            end = ScreenUtils.getScreenWidth()
            binding.settingOthersTv.setTextColor(Color.parseColor(""))
            binding.textFlag.setTextColor(Color.parseColor(""))
        }
        colorAnimator = ValueAnimator.ofInt(start, end).apply {
            interpolator = OvershootInterpolator()
            duration = 300
        }
        colorAnimator?.addUpdateListener { anim -> binding.bottomContainer.scrollTo(anim.animatedValue as Int, 0) }
        colorAnimator?.start()
    }

    /**
     * Any local photo counts as a VIP background for a user whose isVip is false. With no
     * logged-in user the safe-call yields null, null == false is false, and no VIP flag is set. An
     * empty path only shows a toast and leaves all state untouched.
     */
    private fun pickLocalImage() {
        NeedCameraImageChoiceActivity.start(this) { item ->
            val path = item.path
            if (path.isNullOrEmpty()) {
                ToastHelper.instance.showLongToast("")
                return@start
            }

            val needVip = UserManager.instance.getUser()?.isVip == false
            if (needVip) {
                binding.toolBar.vipFlag.showView()
                vipRequired = true
            } else {
                binding.toolBar.vipFlag.hideView()
                vipRequired = false
            }
            // A photo replaces any material, so every grid selection is cleared.
            materialList.forEach {
                it.selected = false
                materialAdapter.notifyDataSetChanged()
            }

            // Marks the screen dirty and writes only into the preview copy; countDownData is not
            // touched until a save.
            bgPicture = path
            if (currentIndex == 0) {
                widgetList[currentIndex].wgBg = item.path
            } else {
                widgetList[currentIndex].midBg = item.path
            }
            widgetAdapter.notifyItemChanged(currentIndex)
            // Cleared so the save event does not report a previously picked material name.
            bgName = ""
        }
    }

    /**
     * One item type with two delegates: the photo tile and material cells in a 5-column grid. All
     * item animation is disabled so selection refreshes redraw in place without flicker.
     */
    private fun initMaterialList() {
        binding.root
        materialAdapter.register(MaterialData::class)
            .to(
                GoPhotoAdapter(
                    goPhoto = {
                        pickLocalImage()
                    },
                ),
                MaterialAdapter(
                    selectImage = {
                        var vipPrivilege = false
                        if (it.isVip) {
                            // Only a VIP material picked by a non-VIP user sets the VIP flag.
                            // Picking a free material clears a flag left by an earlier VIP pick or
                            // photo.
                            vipPrivilege = UserManager.instance.getUser()?.isVip == false
                        }
                        if (vipPrivilege) {
                            binding.toolBar.vipFlag.showView()
                            vipRequired = true
                        } else {
                            binding.toolBar.vipFlag.hideView()
                            vipRequired = false
                        }
                        bgPicture = it.picture
                        bgName = it.name
                        if (currentIndex == 0) {
                            // The material supplies both the background and its text color for the
                            // current copy. The black/white checks below are then synced from that
                            // color.
                            widgetList[currentIndex].wgBg = it.picture
                            widgetList[currentIndex].wgTextColor = it.textColor
                        } else {
                            widgetList[currentIndex].midBg = it.picture
                            widgetList[currentIndex].midTextColor = it.textColor
                        }
                        widgetAdapter.notifyItemChanged(currentIndex)
                        if (!it.textColor.orEmpty().contains("") && !it.textColor.orEmpty().contains("")
                        ) {
                            binding.blackCheck.isChecked = false
                            binding.whiteCheck.isChecked = true
                        } else {
                            binding.blackCheck.isChecked = true
                            binding.whiteCheck.isChecked = false
                        }
                    },
                    showCopyRight = {
                        if (it.selected) {
                            // Shown only for the selected cell. uploadTime is parsed with the
                            // second-precision format and re-formatted as a date. The
                            // ParsePosition overload returns null instead of throwing on a missing
                            // or unparsable time, and today's date is used then.
                            copyrightDialog.show()
                            val dateFormat = DateUtils.dashDateFormat()
                            val dateTimeFormat = DateUtils.dashSecondFormat()
                            val date = dateTimeFormat.parse(it.uploadTime ?: "", ParsePosition(0))
                            val uploadDate =
                                dateFormat.format(date ?: Date())
                            copyrightDialog.bindContent(
                                "",
                                "${it.uploadUser}${uploadDate}",
                                ""
                            )
                        }
                    }
                )
            )
            .withKotlinClassLinker { _, item ->
                if (item.id == 0) {
                    // Items with id 0 are the photo-picker tile; any other id is a material.
                    GoPhotoAdapter::class
                } else {
                    MaterialAdapter::class
                }
            }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@CountDownWidgetSettingActivity, 5)
            adapter = materialAdapter
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Both bars start at 0 and stay locked (canDrag false) until a preview reports a decoded
     * background. The black check starts selected.
     */
    private fun initSeekBars() {
        binding.blackCheck.isChecked = true
        binding.whiteCheck.isChecked = false

        binding.adjustLightBar.initValue(0, true)
        binding.adjustLightBar.canDrag = false
        // Brightness: progress maps to scale = 1 + progress/100, then the image is rebuilt from
        // the original bgBitmap with the current blur level, so both adjustments always apply
        // together.
        binding.adjustLightBar.dragListener = {
            scale = 1 + (it / 100f)
            if (bgBitmap != null) {
                val bitmap = BitmapUtils.adjustBitmap(this, scale, scaleLevel, bgBitmap!!)
                if (bitmap != null) {
                    bgImageView?.setImageBitmap(bitmap)
                }
            }
        }

        binding.adjustBlurryBar.canDrag = false
        binding.adjustBlurryBar.initValue(0, true)
        // Blur: progress maps to int(25 × progress/100), raised to 1 if lower. Progress 50 gives
        // 12, and progress 2 gives 0, which becomes 1. The image is then rebuilt from bgBitmap
        // with the current brightness.
        binding.adjustBlurryBar.dragListener = {
            scaleLevel = (25 * (it / 100f)).toInt().takeIf {
                it >= 1
            } ?: 1
            if (bgBitmap != null) {
                val bitmap = BitmapUtils.adjustBitmap(this, scale, scaleLevel, bgBitmap!!)
                if (bitmap != null) {
                    bgImageView?.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Items with type 1 render with CountDownSmallAdapter and all others with MiddleWidgetAdapter.
     * Each adapter reports its decoded background bitmap and image view when it binds. The
     * activity stores them, unlocks or locks the bars, and reapplies the current scale and level,
     * so a rebind after notifyItemChanged keeps the adjustment visible.
     */
    private fun initWidgetList() {
        widgetAdapter.register(CountDownTimeResp::class.java)
            .to(
                CountDownSmallAdapter { bitmap, imageView ->
                    bgImageView = imageView
                    // Both adapters write the same field, so the preview that bound most recently
                    // owns bgBitmap and bgImageView.
                    bgBitmap = bitmap
                    if (bitmap != null) {
                        binding.adjustLightBar.canDrag = true
                        binding.adjustBlurryBar.canDrag = true
                    } else {
                        binding.adjustLightBar.canDrag = false
                        binding.adjustBlurryBar.canDrag = false
                    }
                    if (bgBitmap != null) {
                        val adjusted = BitmapUtils.adjustBitmap(this, scale, scaleLevel, bgBitmap!!)
                        if (adjusted != null) {
                            bgImageView?.setImageBitmap(adjusted)
                        }
                    }
                },
                MiddleWidgetAdapter { bitmap, roundedImageView ->
                    bgImageView = roundedImageView
                    bgBitmap = bitmap
                    if (bitmap != null) {
                        binding.adjustLightBar.canDrag = true
                        binding.adjustBlurryBar.canDrag = true
                    } else {
                        binding.adjustLightBar.canDrag = false
                        binding.adjustBlurryBar.canDrag = false
                    }
                    if (bgBitmap != null) {
                        val adjusted = BitmapUtils.adjustBitmap(this, scale, scaleLevel, bgBitmap!!)
                        if (adjusted != null) {
                            bgImageView?.setImageBitmap(adjusted)
                        }
                    }
                }
            )
            .withKotlinClassLinker { _, item ->
                if (item.type != 1) {
                    MiddleWidgetAdapter::class
                } else {
                    CountDownSmallAdapter::class
                }
            }
        binding.vpWidgetPager.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = widgetAdapter
            itemAnimator?.changeDuration = 0
            itemAnimator?.addDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Reacts only when a swipe settles. A position of -1, meaning no page is fully
            // visible, and the already current page are ignored. A clean screen switches
            // currentIndex, the size radio and the color checks. A dirty one snaps back and asks
            // the user to save or discard first.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val current =
                            (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        if (current != currentIndex && current != -1) {
                            sizeIndex = current
                            // Only switch freely when the current widget has no unsaved changes
                            if (bgPicture.isEmpty() && scale == 1.0f && scaleLevel == 1 && !colorChanged) {
                                currentIndex = current
                                binding.rgGroup.check(
                                    if (currentIndex == 0) {
                                        com.solnevik.schedule.R.id.rb_small
                                    } else {
                                        com.solnevik.schedule.R.id.rb_middle
                                    }
                                )
                                updateColorCheck()
                            } else {
                                // Swiping toward the small page (0) means the pending edits belong
                                // to the middle widget, so the warning names the other size.
                                val content = if (sizeIndex == 0) {
                                    "中号组件的设置还未保存"
                                } else {
                                    "小号组件的设置还未保存"
                                }
                                // Snaps back before the dialog so the visible preview still
                                // matches currentIndex while the user decides.
                                binding.vpWidgetPager.scrollToPosition(currentIndex)
                                AlertCommonDialog(this@apply.context, content, "", "", {
                                    // Confirm saves without finishing, so the widgetLiveData
                                    // observer refreshes the baseline and the user can swipe
                                    // again.
                                    saveAndFinish(false)
                                }, {
                                    // Discard: re-reads the visible page (the one snapped back
                                    // to), lets resetSelection restore that copy's saved
                                    // background and color, then flips 0↔1 and scrolls to the page
                                    // the user wanted.
                                    currentIndex =
                                        (binding.vpWidgetPager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                                    resetSelection()
                                    currentIndex = if (currentIndex == 0) {
                                        1
                                    } else {
                                        0
                                    }
                                    binding.vpWidgetPager.scrollToPosition(currentIndex)
                                    binding.rgGroup.check(
                                        if (currentIndex == 0) {
                                            com.solnevik.schedule.R.id.rb_small
                                        } else {
                                            com.solnevik.schedule.R.id.rb_middle
                                        }
                                    )
                                    updateColorCheck()
                                }, false).show()
                            }
                        }
                    }
                }
            })
        }
        // Snapping makes one preview settle fully on screen, which is what
        // findFirstCompletelyVisibleItemPosition relies on here and in saveAndFinish.
        PagerSnapHelper().attachToRecyclerView(binding.vpWidgetPager)
        widgetAdapter.notifyDataSetChanged()
        // An item whose saved widget type is "middle" opens on the middle page with the matching
        // radio checked.
        if (countDownData?.typeForCd == "middle") {
            binding.vpWidgetPager.scrollToPosition(1)
            currentIndex = 1
            binding.rgGroup.check(com.solnevik.schedule.R.id.rb_middle)
        }
    }

    // Two independent copies of the data: index 0 is the small widget, index 1 the middle one
    private fun initWidgetData() {
        // The Gson round trip yields two separate objects, so editing one preview never changes
        // the other or countDownData. Type 1 and 2 then pick the adapter in the linker. With no
        // incoming data the list stays empty.
        countDownData?.let {
            val json = Gson().toJson(it)
            val itemSmall = Gson().fromJson(json, CountDownTimeResp::class.java)
            val itemMiddle = Gson().fromJson(json, CountDownTimeResp::class.java)
            widgetList.add(itemSmall)
            widgetList.add(itemMiddle)
            widgetList[0].type = 1
            widgetList[1].type = 2
        }
    }

    /**
     * Discards the current copy's unsaved edits: clears the material selection, restores its
     * background and text color from countDownData (empty when absent), and locks the bars when
     * there is no background. It also clears bgPicture, resets the bars to scale 1.0 and level 1,
     * and returns the bottom panel to the background view.
     */
    private fun resetSelection() {
        materialList.forEach {
            it.selected = false
        }
        materialAdapter.notifyDataSetChanged()
        if (currentIndex == 0) {
            binding.rgGroup.check(com.solnevik.schedule.R.id.rb_small)
            widgetList[currentIndex].wgBg = countDownData?.wgBg ?: ""
            widgetList[currentIndex].wgTextColor = countDownData?.wgTextColor ?: ""
            if (widgetList[currentIndex].wgBg.isNullOrEmpty()) {
                binding.adjustBlurryBar.canDrag = false
                binding.adjustLightBar.canDrag = false
            } else {
                binding.adjustBlurryBar.canDrag = true
                binding.adjustLightBar.canDrag = true
            }
        } else {
            binding.rgGroup.check(com.solnevik.schedule.R.id.rb_middle)
            widgetList[currentIndex].midBg = countDownData?.midBg ?: ""
            widgetList[currentIndex].midTextColor = countDownData?.midTextColor ?: ""
            if (widgetList[currentIndex].wgBg.isNullOrEmpty()) {
                binding.adjustBlurryBar.canDrag = false
                binding.adjustLightBar.canDrag = false
            } else {
                binding.adjustBlurryBar.canDrag = true
                binding.adjustLightBar.canDrag = true
            }
        }
        widgetAdapter.notifyItemChanged(currentIndex)
        bgPicture = ""
        binding.adjustLightBar.reset()
        binding.adjustBlurryBar.reset()
        scale = 1.0f
        scaleLevel = 1
        animateBgToggle(true)
    }

    /**
     * Sends the analytics event first, then stops at the VIP page if a VIP-only background is
     * pending. Otherwise it re-reads the visible page and needs that page's item view and its
     * iv_small_bg view; without them nothing is saved.
     */
    private fun saveAndFinish(needFinish: Boolean) {
        EventTracker.instance.reportWidgetBgSave(bgName)
        if (vipRequired) {
            VipPageLauncher().launch(this, "countDown", "倒数日小组件背景")
            return
        }
        val manager = binding.vpWidgetPager.layoutManager as LinearLayoutManager
        currentIndex = manager.findFirstCompletelyVisibleItemPosition()
        val itemView = manager.findViewByPosition(currentIndex)
        if (itemView != null) {
            val bgView = itemView.findViewById<RoundedImageView>(com.solnevik.schedule.R.id.iv_small_bg)
            if (bgView != null) {
                // Both copies are written back into countDownData, so a save from either page
                // carries the small and middle settings together.
                countDownData?.wgBg = widgetList[0].wgBg
                countDownData?.wgTextColor = widgetList[0].wgTextColor
                countDownData?.midBg = widgetList[1].midBg
                countDownData?.midTextColor = widgetList[1].midTextColor
                // With a decoded background, the preview view and the page index go to the upload
                // path. Without one, only the settings are saved behind a loading indicator.
                // needFinish chooses between closing the screen and staying on it.
                if (bgBitmap != null) {
                    countDownData?.let {
                        viewModel.uploadWidgetBackground(needFinish, bgView, this, it, currentIndex)
                    }
                } else {
                    showLoading()
                    countDownData?.let {
                        viewModel.saveWidgetSetting(this, it, needFinish)
                    }
                }
            }
        }
    }

    /**
     * Syncs the black/white checks with the current copy's text color. colorChanged then becomes
     * true only when that color differs from the saved one, so choosing a color and then choosing
     * back the saved one clears the dirty state again.
     */
    private fun updateColorCheck() {
        if (currentIndex == 0) {
            if (widgetList[currentIndex].wgTextColor == "") {
                binding.blackCheck.isChecked = false
                binding.whiteCheck.isChecked = true
            } else {
                binding.blackCheck.isChecked = true
                binding.whiteCheck.isChecked = false
            }
            colorChanged = widgetList[currentIndex].wgTextColor != countDownData?.wgTextColor
        } else {
            if (widgetList[currentIndex].midTextColor == "") {
                binding.blackCheck.isChecked = false
                binding.whiteCheck.isChecked = true
            } else {
                binding.blackCheck.isChecked = true
                binding.whiteCheck.isChecked = false
            }
            colorChanged = widgetList[currentIndex].midTextColor != countDownData?.midTextColor
        }
    }

    /**
     * Registers all observers before fetchMaterial so the first response is not missed. Materials
     * from the first group are appended after the seed photo tile. An empty response leaves the
     * grid with only that tile.
     */
    override fun initData() {
        viewModel.materialLiveData.observe(this) { resp ->
            if (!resp.mainData.isNullOrEmpty()) {
                if (!resp.mainData[0].materialData.isNullOrEmpty()) {
                    materialList.addAll(resp.mainData[0].materialData)
                    materialAdapter.notifyDataSetChanged()
                }
            }
        }
        // A save that did not finish the screen: the response becomes the new saved baseline and
        // is pushed to CountDownWidgetStore. Only the visible copy is refreshed from it, and the
        // bars, adjustments and color state are reset so the page counts as clean again.
        viewModel.widgetLiveData.observe(this) { resp ->
            bgPicture = ""
            countDownData = resp
            CountDownWidgetStore.updateData(resp)
            currentIndex =
                (binding.vpWidgetPager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            if (currentIndex == 0) {
                binding.rgGroup.check(com.solnevik.schedule.R.id.rb_small)
                widgetList[0].wgBg = countDownData?.wgBg
                widgetList[0].wgTextColor = countDownData?.wgTextColor
            } else {
                binding.rgGroup.check(com.solnevik.schedule.R.id.rb_middle)
                widgetList[1].midBg = countDownData?.midBg
                widgetList[1].midTextColor = countDownData?.midTextColor
            }
            animateBgToggle(true)
            binding.adjustLightBar.reset()
            binding.adjustBlurryBar.reset()
            scale = 1.0f
            scaleLevel = 1
            updateColorCheck()
        }
        // A save made with needFinish: the stored item is updated and returned to the caller as
        // RESULT_OK.
        viewModel.finishLiveData.observe(this) { resp ->
            bgPicture = ""
            countDownData = resp
            CountDownWidgetStore.updateData(resp)
            val intent = Intent()
            intent.putExtra("data", countDownData)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Mirrors the ViewModel's saving flag onto the loading indicator.
        viewModel.savingLiveData.observe(this) { loading ->
            if (loading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        viewModel.fetchMaterial(this)
    }

    /**
     * The two labels switch the bottom panel. The black and white areas write the current copy's
     * text color, refresh its preview and recompute colorChanged.
     */
    override fun initListener() {
        binding.settingOthersTv.setClickDebounced {
            animateBgToggle(false)
        }
        binding.textFlag.setClickDebounced {
            animateBgToggle(true)
        }
        binding.blackClickArea.setClickDebounced {
            binding.blackCheck.isChecked = true
            binding.whiteCheck.isChecked = false
            if (currentIndex == 0) {
                widgetList[currentIndex].wgTextColor = ""
                widgetAdapter.notifyItemChanged(currentIndex)
            } else {
                widgetList[currentIndex].midTextColor = ""
                widgetAdapter.notifyItemChanged(currentIndex)
            }
            updateColorCheck()
        }
        binding.whiteClickArea.setClickDebounced {
            binding.blackCheck.isChecked = false
            binding.whiteCheck.isChecked = true
            if (currentIndex == 0) {
                widgetList[currentIndex].wgTextColor = ""
                widgetAdapter.notifyItemChanged(currentIndex)
            } else {
                widgetList[currentIndex].midTextColor = ""
                widgetAdapter.notifyItemChanged(currentIndex)
            }
            updateColorCheck()
        }
        // Initial sync of the color checks and colorChanged for the starting page.
        updateColorCheck()
    }

    /**
     * The extra is read first because initWidgetData clones it. initWidgetData must run before
     * initWidgetList, which binds the adapter and may scroll to page 1 and so needs both copies
     * present.
     */
    override fun initView() {
        countDownData = intent.getSerializableExtra("data") as? CountDownTimeResp
        EventTracker.instance.reportWidgetSettingShow()
        initWidgetData()
        initToolbar()
        initSeekBars()
        initMaterialList()
        initWidgetList()
    }

    /**
     * Covers returning from the VIP page opened by saveAndFinish. It only clears vipRequired and
     * never sets it; the toolbar VIP flag view is left as it is.
     */
    public override fun onResume() {
        super.onResume()
        if (UserManager.instance.getUser()?.isVip == true) {
            vipRequired = false
        }
    }

}
