/*
 * Runs a screen for choosing and tuning a countdown's background: a grid of materials whose first
 * entry opens the local image picker, a preview showing the countdown's name, day count and target
 * date, a black/white text colour choice, and brightness and blur sliders. initData shows the
 * cached material response at once, then replaces it with the server's list and caches any
 * non-empty result under a key chosen by bgType. Choosing a material or a local image resets the
 * adjustments, records picturePath and code, and loads the bitmap through Glide. The sliders
 * become draggable only after that load, and each drag re-renders from the stored original bitmap
 * using both current values. Subclasses supply bgType, the cached response and whether the screen
 * needs VIP.
 */
package com.solnevik.schedule.activities.countDown

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.databinding.ActivitySettingCountDownBgBinding
import com.solnevik.schedule.widgets.AdJustPicturePropertyProgressBar
import com.solnevik.schedule.widgets.ChangeCountDownBgViewGroup
import com.solnevik.schedule.widgets.SToolbar
import app.schedule.adapter.GoPhotoAdapter
import app.schedule.adapter.MaterialAdapter
import app.dialog.EmergencyDialog
import app.format.launchWithLifecycle
import app.format.loadFile
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.BitmapUtils
import app.push.CountdownFormatter
import app.push.DateUtils
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import t.ext.ViewUtils
import java.text.ParsePosition
import java.util.Date

/**
 * 倒计时设置背景图页面
 */
abstract class CommonSettingBgActivity<Vb : ViewBinding>  : CommonEditCountDownActivity<Vb>()  {

    private val nameView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.countDownNameTv) }           //倒计时名称
    private val daysView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.daysTv) }                       //倒计时多少天
    private val targetTimeView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.targetTimeTv) }       //倒计时目标日期
    private val imageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.selectImage) }            //图片
    private val whiteCheck by lazy(LazyThreadSafetyMode.NONE) { findViewById<CheckBox>(R.id.whiteCheck) }               //白色字体选中框
    private val blackCheck by lazy(LazyThreadSafetyMode.NONE) { findViewById<CheckBox>(R.id.blackCheck) }               //黑色字体选中框
    /**
     * Shared by both tab-switch clicks; a new switch is ignored while this animation is still
     * running.
     */
    private var animator: ValueAnimator?=null
    val repositoryHolder by lazy { VipPageLauncher() }
    private val apiServiceHolder by lazy { CountdownFormatter() }
    /**
     * Passed to getMaterial; the value 7 also sends a successful list to the secondary material
     * cache instead of the main one.
     */
    abstract val bgType: Int
    open val defaultTextColor2: String
        get() = ""
    abstract fun getFetchMaterialResp(): MaterialResp?

    /**
     * 是否需要会员
     */
    open fun needsVip(): Boolean = false

    /**
     * 加载完数据后操作
     */
    open fun onMaterialsBound() {}

    //白色、黑色字体
    val whiteTextColor = "#FFFFFF"
    val blackTextColor = "#000000"
    /**
     * Brightness ranges from 1 to 2 (slider progress 0..100), and clarity from 1 to 25 after a
     * drag. setBitmap(null) resets them to 1 and 0.
     */
    var brightness = 1f
    var clarity = 0
    /**
     * Holds a colour string that is later parsed with Color.parseColor; it starts from the
     * parent's defaultTextColor.
     */
    var textColor = defaultTextColor
    /**
     * The unadjusted image. Every slider change is applied to this original rather than to the
     * last result, so repeated drags do not compound.
     */
    private var bitmap: Bitmap?=null
    private val copyrightDialog by lazy(LazyThreadSafetyMode.NONE) { EmergencyDialog(this@CommonSettingBgActivity) { it.dismiss() } }         //背景上传信息弹框
    val lightBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<AdJustPicturePropertyProgressBar>(R.id.adjustLightBar) }//背景调节-亮度
    val blurBar  by lazy(LazyThreadSafetyMode.NONE) { findViewById<AdJustPicturePropertyProgressBar>(R.id.adjustBlurryBar) }//背景调节-模糊
    var selectedMaterial: MaterialData? = null
    /**
     * Index 0 is a blank MaterialData kept as the "pick a photo" entry; bindMaterials re-adds it
     * after each clear.
     */
    val materials = mutableListOf(MaterialData())       //背景列表
    val adapter = MultiTypeAdapter(materials)           //背景列表适配器

    /**
     * picturePath is what loadBitmap loads. code is "0" for a local image or the chosen material's
     * code. A non-empty selectedPicture makes bindMaterials highlight the material with that
     * picture instead of the default one.
     */
    var picturePath: String = ""
    var code = ""//背景编码
    var selectedPicture = ""



    override fun initData() {
        fetchBg()
    }

    /**
     * 先显示本地缓存的背景列表，再从接口获取最新列表
     */
    private fun fetchBg() {
        // The cached list is bound first, so the grid is filled while the request is in flight.
        val cachedResp = getFetchMaterialResp()
        bindMaterials(cachedResp)
        launchWithLifecycle {
            val res = withContext(Dispatchers.IO) {
                // Sends the cached response's key, or an empty key when there is no cache or its
                // key is empty.
                if (!cachedResp?.key.isNullOrEmpty()) {
                    ApiManager.apiService.getMaterial(bgType, cachedResp?.key ?: "")
                } else {
                    ApiManager.apiService.getMaterial(bgType, "")
                }
            }
            // On failure only a toast is shown, and the cached list stays on screen.
            if (res.isSuccessful()) {
                res.data?.let { data ->
                    bindMaterials(data)
                    // Only a response whose first group has materials is written to the cache, so
                    // an empty reply never overwrites a usable cache.
                    if (data.mainData.isNotEmpty() && data.mainData[0].materialData.isNotEmpty()) {
                        if (bgType == 7) {
                            AppPrefs.saveSecondaryMaterialCache(data.toJson())
                        } else {
                            AppPrefs.saveMaterialCache(data.toJson())
                        }
                    }
                }
            } else {
                ToastHelper.show(res.msg)
            }
        }
    }

    /**
     * 刷新背景列表并设置选中项
     */
    private fun bindMaterials(resp: MaterialResp?) {
        if (resp != null) {
            // Only the first mainData group is used. A null or empty response leaves the current
            // list, selection and adapter untouched.
            if (!resp.mainData.isNullOrEmpty() && resp.mainData[0].materialData.isNotEmpty()) {
                materials.clear()
                materials.add(MaterialData())
                materials.addAll(resp.mainData[0].materialData)
                // With no selectedPicture, every item flagged isDefault is selected; otherwise
                // only items whose picture equals selectedPicture are. The blank picker entry is
                // selected only if its own fields match.
                if (selectedPicture.isEmpty()) {
                    materials.forEach { it.selected = it.isDefault }
                } else {
                    materials.forEach { it.selected = it.picture == selectedPicture }
                }
                adapter.notifyDataSetChanged()
                // The subclass hook runs only on VIP screens, after each non-empty bind (for
                // example once from the cache and again from the server).
                if (needsVip()) {
                    onMaterialsBound()
                }
            }
        }
    }

    override fun initView() {
        // The VIP flag shows only for a known non-VIP user on a VIP screen; when no user is
        // loaded, the flag is hidden.
        if (UserManager.user?.isVip== false && needsVip()){
            ViewUtils.showView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
        }else{
            ViewUtils.hideView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
        }
        //黑色字体设置
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(
            this
        )
        //初始化顶部栏
        binding.root.findViewById<SToolbar>(R.id.toolBar).apply {
            setStatesBarHeight()
            title.setBackgroundResource(R.drawable.none)
            backImage.setImageResource(R.drawable.icon_back_black)
            sureImage.setImageResource(R.drawable.icon_sure_black)
            setBackClick { finish() }
        }
        // The bottom sheet's size is set here, before any material is bound.
        setupBottomSheet()
        val root = binding.root
        //初始化其他按钮
        ViewUtils.setClickDebounced(root.findViewById<TextView>(R.id.settingOthersTv)) {
            //动画进行中不响应
            if(animator==null||animator?.isRunning==false){
                (it as TextView).setTextColor( Color.parseColor(""))
                root.findViewById<TextView>(R.id.textFlag).setTextColor( Color.parseColor(""))
                // Scrolling bottomContainer from 0 to the full screen width slides the second page
                // (other settings) into view; the overshoot briefly passes the end value before
                // settling.
                val startValue = 0
                val endValue = ScreenUtils.getScreenWidth()
                // 创建 ValueAnimator 对象
                animator = ValueAnimator.ofInt(startValue, endValue).apply {
                    interpolator = OvershootInterpolator() // 添加过冲插值器，使动画开始或结束时稍微超过目标值，起到一个弹性拉伸的效果
                    duration = 300
                }
                animator?.addUpdateListener { animation ->
                    // 获取当前动画值
                    val animatedValue = animation.animatedValue as Int
                    root.findViewById<ChangeCountDownBgViewGroup>(R.id.bottomContainer).scrollTo(animatedValue, 0)
                }

                // 启动动画
                animator?.start()
            }
        }
        //初始化选择背景
        ViewUtils.setClickDebounced(root.findViewById<TextView>(R.id.textFlag)) {
            //动画进行中不响应
            if(animator==null||animator?.isRunning==false){
                (it as TextView).setTextColor( Color.parseColor(""))
                root.findViewById<TextView>(R.id.settingOthersTv).setTextColor( Color.parseColor(""))
                // This is the reverse of the settings tab: the scroll goes from screen width back
                // to 0, returning to the background grid.
                val startValue = ScreenUtils.getScreenWidth()
                val endValue = 0
                // 创建 ValueAnimator 对象
                animator = ValueAnimator.ofInt(startValue, endValue).apply {
                    interpolator = OvershootInterpolator() // 添加过冲插值器，使动画开始或结束时稍微超过目标值，起到一个弹性拉伸的效果
                    duration = 300
                }
                animator?.addUpdateListener { animation ->
                    // 获取当前动画值
                    val animatedValue = animation.animatedValue as Int
                    root.findViewById<ChangeCountDownBgViewGroup>(R.id.bottomContainer).scrollTo(animatedValue, 0)
                }
                // 启动动画
                animator?.start()

            }
        }
        //选中白色
        ViewUtils.setClickDebounced(root.findViewById<View>(R.id.whiteClickArea)){
            whiteCheck.setChecked(true)
            blackCheck.setChecked(false)
            textColor=whiteTextColor
            // -0x1 is ARGB 0xFFFFFFFF (opaque white). textColor is updated alongside it, so later
            // parsing and checkbox updates agree.
            setTextColors(-0x1)
        }
        //选中黑色
        ViewUtils.setClickDebounced(root.findViewById<View>(R.id.blackClickArea)){
            whiteCheck.setChecked(false)
            blackCheck.setChecked(true)
            textColor=blackTextColor
            // -0x1000000 is ARGB 0xFF000000 (opaque black).
            setTextColors(-0x1000000)
        }

        //清晰度
        setupBlurBar()
        //亮度
        setupLightBar()
    }

    private fun setupBlurBar() {
        blurBar?.dragListener = { progress ->
            if (bitmap != null) {
                // Maps progress 0..100 onto 0..25 and then clamps to at least 1. For example,
                // progress 50 gives 12.5, stored as 12, and progress 2 gives 0.5, stored as 0 and
                // then raised to 1.
                clarity = ((progress / 100f) * 25).toInt()
                if (clarity < 1) clarity = 1
                LogUtil.logAlertWithTag("$clarity", "sssssssssssssssssss")
                // Uses the original bitmap with the current brightness as well, so both
                // adjustments are always applied together.
                val newBitmap = BitmapUtils.adjustBitmap(this, brightness, clarity, bitmap!!)
                if (newBitmap != null) {
                    imageView.setImageBitmap(newBitmap)
                }
            }
        }
    }

    /**
     * 亮度
     */
    private fun setupLightBar() {
        lightBar.dragListener = { progress ->
            if (bitmap != null) {
                // For example, progress 30 gives brightness 1.3, and progress 0 leaves the image
                // at 1.0.
                brightness = 1f + progress / 100f
                val newBitmap = BitmapUtils.adjustBitmap(this, brightness, clarity, bitmap!!)
                if (newBitmap != null) {
                    imageView.setImageBitmap(newBitmap)
                }
            }
        }
    }

    /**
     * Hides the three countdown labels and shows the placeholder, used when no background path is
     * set.
     */
    fun showPlaceholder() {
        setToolsVisibility(View.GONE)
        imageView.setImageResource(R.drawable.icon_default_splash_placeholder)
    }

    /**
     * A non-empty picturePath means a background was already set. It is reloaded and the sliders
     * are restored from brightness and clarity; otherwise the placeholder is shown. The material
     * grid and the text preview are set up in both cases.
     */
    fun bindCountDownBg() {
        if (picturePath.isNotEmpty()) {
            // Only the isDefault flag is carried over from countDown into the selection.
            selectedMaterial = MaterialData(isDefault = countDown?.isDefaultBg ?: false)
            //走到这 代表设置过了
            loadBitmap(picturePath) {
                //进行初始化
                if (bitmap!=null) {
                    // 亮度 1~2 转换为进度 0~100
                    val brightnessProgress = (brightness.toBigDecimal().subtract(1.0.toBigDecimal())).multiply(100.toBigDecimal()).toInt()
                    // 清晰度 0~25 转换为进度 0~100
                    val clarityProgress =clarity.toBigDecimal().divide(25.0.toBigDecimal()).multiply(100.toBigDecimal()).toInt()

                    // 更新亮度和清晰度进度条
                    lightBar.initValue(brightnessProgress, true)
                    // Runs after setBitmap has zeroed both bars, so the saved values are put back.
                    // For example, brightness 1.3 gives (1.3 − 1) × 100 = 30, and clarity 12 gives
                    // 12 / 25 × 100 = 48.
                    blurBar.initValue(clarityProgress, true)

                }
            }
        } else {
            showPlaceholder()
        }
        initRecycler()
        // The formatter's comma-separated result is used by position: [0] is the name and [2] is
        // the target date. The day count is recomputed separately, and the labels are filled only
        // when at least three parts come back.
        val list = apiServiceHolder.describeCountdown(
                countDown?.name ?: "",
                countDown?.days,
                countDown?.endTime
            ).split(",")
        // Checkboxes follow the current textColor even when the labels are not filled.
        updateCheckBoxes(textColor)
        if (list.size > 2) {
            nameView.text = list[0]
            // 设置文本颜色
            try {
                // A colour string that fails to parse falls back to white, here and for the two
                // labels below.
                nameView.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
                nameView.setTextColor(Color.WHITE)
            }


            // 设置天数文本
            val endCalendar = DateUtils.newCalendar().apply {
                // endTime is treated as seconds, hence the × 1000. A null endTime uses now, so the
                // count compares today with today.
                this.time = Date(
                    (countDown?.endTime
                        ?: (System.currentTimeMillis() / 1000)) * 1000
                )
            }
            daysView.text = DateUtils.countDaysBetween(
                DateUtils.newCalendar(),
                endCalendar
            ).toString()
            // 尝试设置天数文本颜色
            try {
                daysView.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
                daysView.setTextColor(Color.WHITE)
            }

            // 设置目标时间文本
            targetTimeView.text = list[2]
            // 尝试设置目标时间文本颜色
            try {
                targetTimeView.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
                targetTimeView.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * 设置文字颜色
     */
    private fun setTextColors(white: Int) {
        // Applies one ARGB colour to all three countdown labels.
        nameView.setTextColor(white)
        daysView.setTextColor(white)
        targetTimeView.setTextColor(white)
    }


    /**
     * 启用或禁用调节控件，根据是否提供了Bitmap。
     */
    private fun setBitmap(value: Bitmap?) {
        // A null bitmap (a new selection whose image is still loading) resets the adjustment
        // values. A loaded bitmap keeps them, so bindCountDownBg can restore saved values.
        if (value == null) {
            clarity = 0
            brightness = 1f
        }
        lightBar.apply {
            // Both sliders go back to 0 and can be dragged only while an original bitmap exists.
            canDrag = value != null
            initValue(0, false)
        }
        blurBar.apply {
            canDrag = value != null
            initValue(0, false)
        }
        bitmap = value
    }

    /**
     * 更新单选框状态
     */
    private fun updateCheckBoxes(textColor: String){
        // Black is checked for an unparsable colour and white is not. Any valid colour other than
        // pure black or white leaves both unchecked.
        try {
            blackCheck.isChecked = Color.parseColor(textColor) == Color.BLACK
        } catch (e: Exception) {
            blackCheck.isChecked = true
        }
        try {
            whiteCheck.isChecked = Color.parseColor(textColor) == Color.WHITE
        } catch (e: Exception) {
            whiteCheck.isChecked = false
        }
    }

    /**
     * 加载图片并更新bitmap
     */
    private fun loadBitmap(selectImagePath: String, onFinished: (() -> Unit)?=null) {
        // Skips the load once the activity is finishing or destroyed, since Glide rejects loads
        // for a destroyed activity.
        if (!isFinishing && !isDestroyed) {
            //为了给bitmap赋值
            com.bumptech.glide.Glide.with(this).asBitmap().load(selectImagePath).dontAnimate().into(
                object : com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(imageView) {
                    override fun onResourceReady(
                        resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        // The loaded image is shown and stored as the new original before
                        // onFinished runs, so the callback sees a non-null bitmap.
                        imageView.setImageBitmap(resource)
                        setBitmap(resource)
                        onFinished?.invoke()
                    }

                    // On failure the bitmap stays as setBitmap left it (null after a new
                    // selection), so the sliders remain disabled.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }

                    override fun onResourceCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * 打开图片选择，选中本地图片作为背景
     */
    private fun openImagePicker() {
        // An empty path only shows a toast and returns, leaving the current background unchanged.
        NeedCameraImageChoiceActivity.start(this) { item: LocalImageBean ->
            if (item.path.isNullOrEmpty()) {
                ToastHelper.show("")
                return@start
            }
            // For a local image the VIP flag depends only on the user being a known non-VIP,
            // whatever needsVip returns.
            if (UserManager.user?.isVip == false) {
                ViewUtils.showView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
            } else {
                ViewUtils.hideView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
            }
            showCountDownViews()
            // Deselects every material, so no grid item remains highlighted for a local image.
            materials.forEach {
                it.selected = false
                adapter.notifyDataSetChanged()
            }
            selectedMaterial = MaterialData()
            picturePath = item.path!!
            // The image is displayed straight away, and loadBitmap then loads the same path again
            // to capture the bitmap for adjustments.
            imageView.loadFile(picturePath)
            // Clears the old bitmap and resets brightness and clarity; the sliders stay locked
            // until loadBitmap finishes.
            setBitmap(null)
            setTextColors(Color.parseColor(defaultTextColor))
            textColor = defaultTextColor
            resetBrightness()
            updateCheckBoxes(defaultTextColor)
            loadBitmap(picturePath)
            // "0" is the code recorded for a local image.
            code = "0"
        }
    }

    /**
     * 初始化背景列表。
     */
    private fun initRecycler() {
        // One item type, two views: the linker below sends entries with id 0 to the photo-picker
        // view and all others to the material view.
        adapter.register(MaterialData::class)
            .to(
                GoPhotoAdapter {
                    // 打开图片选择界面
                    openImagePicker()
                },
                MaterialAdapter(
                    selectImage = { bgData ->
                        if ((bgData.isVip || needsVip()) && UserManager.user?.isVip == false){
                            // The flag appears when the material or the whole screen needs VIP and
                            // the user is a known non-VIP.
                            ViewUtils.showView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
                        }else{
                            ViewUtils.hideView(binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag)
                        }
                        showCountDownViews()
                        selectedMaterial = bgData
                        countDown?.isDefaultBg=bgData.isDefault
                        setBitmap(null)

                        textColor = bgData.textColor
                        try {
                            // If the material's colour fails to parse, the labels keep their
                            // previous colour while textColor holds the new string.
                            setTextColors(Color.parseColor(textColor))
                        } catch (e: Exception) {
                        }
                        updateCheckBoxes(textColor)
                        // 调节亮度和清晰度

                        resetBrightness()
                        // 设置图片背景
                        picturePath = bgData.picture
                        code = bgData.code.toString()
                        loadBitmap(picturePath)
                    },
                    showCopyRight = { bgData ->
                        if (bgData.selected) {
                            copyrightDialog.show()
                            // 初始化日期格式化器
                            val sdfToDay = DateUtils.dashDateFormat()
                            val sdf = DateUtils.dashSecondFormat()
                            copyrightDialog.bindContent("", "${bgData.uploadUser}${sdfToDay.format(sdf.parse(bgData.uploadTime ?: "", ParsePosition(0)) ?: Date())}", "")
                        }
                    }
                )
            )
            .withKotlinClassLinker { _, item ->
                // 根据 id 选择不同的适配器，id 为 0 的是选择图片条目
                if (item.id == 0) GoPhotoAdapter::class else MaterialAdapter::class
            }

        // 初始化并设置 RecyclerView
        binding.root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Five materials per row.
            layoutManager = GridLayoutManager(this@CommonSettingBgActivity, 5)
            adapter = this@CommonSettingBgActivity.adapter
        }
    }
    /**
     * Requires the subclass's binding to be ActivitySettingCountDownBgBinding; any other type
     * throws ClassCastException on the cast below.
     */
    private fun setupBottomSheet() {
        // Height of the bottom sheet
        val halfScreenHeight = ScreenUtils.getAppScreenHeight() / 2.8f

        // Access ViewBinding
        val binding = binding as ActivitySettingCountDownBgBinding
        // The sheet's height is a fixed fraction of the app screen height. For example, 2800 px /
        // 2.8 gives 1000 px.
        val bottomSheet = binding.bottomSheet

        // Setup LayoutParams
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams

        // Set peek height dynamically post layout
        binding.coordinatorLayout.post {
            // Calculate the peek height after the view hierarchy has been laid out
            val coordinatorHeight = binding.coordinatorLayout.height
            val imageCoverHeight = binding.imageCover.height
            val toolbarHeight = binding.toolBar.height
            // The peek height is the space left below the toolbar and image cover. It is computed
            // in post because view heights are still 0 before the first layout.
            val peekHeight = coordinatorHeight - imageCoverHeight - toolbarHeight
            // The behaviour is read from the same layout params that are reassigned below, so it
            // is the sheet's own BottomSheetBehavior.
            val params = layoutParams.behavior as BottomSheetBehavior<*>
            params.peekHeight = peekHeight
        }

        // Initialize BottomSheetBehavior
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.apply {
            // Starts collapsed, showing only the peek height.
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // This height is applied right away, before the posted peek-height calculation runs.
        layoutParams.height = halfScreenHeight.toInt()

        // Apply the updated LayoutParams to the BottomSheet
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * 重置亮度和清晰度进度条
     */
    private fun resetBrightness() {
        // 重置亮度和清晰度进度条
        lightBar.reset()
        // Resets the slider positions and writes default values back to countDown. VIP screens use
        // the op* fields and other screens use the bg* fields.
        blurBar.reset()
        // 根据是否需要会员设置对应的亮度和清晰度
        if (needsVip()) {
            countDown?.opBrightness = 1f
            countDown?.opClarity = 0
        } else {
            countDown?.bgBrightness = 1f
            countDown?.bgClarity = 0
        }
    }

    /**
     * 显示倒计时文字
     */
    private fun showCountDownViews() {
        // Shows the three countdown labels that showPlaceholder hides.
        setToolsVisibility(View.VISIBLE)
    }

    /**
     * 设置倒计时文字的可见性
     */
    fun setToolsVisibility(visibility: Int) {
        // Applies one visibility value to the target date, name and day labels together.
        targetTimeView.visibility = visibility
        nameView.visibility = visibility
        daysView.visibility = visibility
    }

    /**
     * On return (for example from a purchase page) the flag is only ever hidden, once the
     * refreshed user is VIP; it is never shown here.
     */
    override fun onRestart() {
        super.onRestart()
        val vipFlag = binding.root.findViewById<SToolbar>(R.id.toolBar).vipFlag
        if(vipFlag.visibility == View.VISIBLE){
            //获取最新的会员状态
            val user = UserManager.user
            if(user?.isVip == true){
                ViewUtils.hideView(vipFlag)
            }
        }
    }

}
