/*
 * Shows the user's study-card packages in a list whose first item is a summary header, followed by
 * package rows or a single placeholder row. When no studying packages exist, initData seeds a
 * guide package: it unpacks a bundled zip into a temporary folder, builds a database from it, and
 * then reloads the list. Each onResume rebuilds the list from two parallel IO queries: the
 * packages, and today's learning count. When the result is a single package of type 2, a
 * three-step guide overlay may be shown on the hosting AnkiMainActivity. EventBus events also
 * change the list: a created package triggers a full reload, and a paused package has its counts
 * subtracted from the header and its row removed.
 */
package com.solnevik.schedule.fragments.anki

import android.app.ActivityManager
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.study.cards.StudyPackageManager
import app.anki.model.AnkiPackageData
import app.datetime.CardDataProvider
import anki.main.ui.AnkiEmptyBinder
import anki.main.ui.AnkiMainItemBinder
import anki.main.ui.AnkiMainTopBinder
import app.main.core.dialog.card.CardLimitDialog
import app.format.DimenUtils
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.format.replaceParams
import app.push.Analytics
import com.orhanobut.logger.Logger
import app.push.UserManager
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.anki.AnkiMainActivity
import com.solnevik.schedule.activities.anki.SearchStudyCardActivity
import com.solnevik.schedule.activities.anki.StudyCardActivity
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.event.anki.CreatePackageEvent
import com.solnevik.schedule.beans.event.anki.PausePackageEvent
import com.solnevik.schedule.databinding.FragmentAnkiMainBinding
import com.solnevik.schedule.activities.WebActivity
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import me.simple.nm.ELazyFragment
import okio.buffer
import okio.sink
import okio.source
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.simple.nsv.NiceStateView
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

@Suppress("DEPRECATION")
class AnkiMainFragment : ELazyFragment<FragmentAnkiMainBinding>() {

    /**
     * Guards the one-time adapter, listener and study-record setup in onResume, so later resumes
     * only reload data.
     */
    private var hasInitialized = false
    /**
     * Backing list shared with the adapter; it is mutated in place and then notified. Index 0 is
     * the header item, and index 1 is either the first package or the empty placeholder.
     */
    private lateinit var packages: MutableList<AnkiPackageData>
    /**
     * Created on first tap of the add button and reused on later taps.
     */
    private var guideDialog: CardLimitDialog? = null
    /**
     * Both binders are kept after registration so the header counts and the row highlight flag can
     * be changed later.
     */
    private var packageHelper: AnkiMainTopBinder? = null
    private var guideHelper: AnkiMainItemBinder? = null

    private val adapter: MultiTypeAdapter
    /**
     * Lazy, so binding.loadingContent is only touched once the view binding exists.
     */
    private val loader by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }
    /**
     * Only the very first list load shows the loading view; later reloads refresh silently.
     */
    private var isFirstLoad = true

    /**
     * The list must exist before the adapter, because the adapter holds this same list reference.
     */
    init {
        packages = ArrayList()
        adapter = MultiTypeAdapter(packages)
    }

    companion object {
        fun newInstance() = AnkiMainFragment()
    }

    private fun deleteStudyRecord() {
        launchWithLifecycle {
            withContext(Dispatchers.IO) {
                StudyPackageManager.deleteStudyRecord()
            }
        }
    }

    /**
     * Puts the header item back right away so the header stays visible while loading. The package
     * list and today's total count are then fetched concurrently on IO. If either query fails, the
     * handler reports the error and still dismisses the loading view. Example: packages with
     * todayNewCard 5 and null and todayReviewCard 3 and 4 give header counts of 5 new and 7
     * review.
     */
    private fun getPackageList(needLoading: Boolean) {
        packages.clear()
        packages.add(AnkiPackageData())
        adapter.notifyDataSetChanged()
        if (needLoading) {
            loader.showLoading()
        }
        val handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            loader.showContent()
        }
        launchWithLifecycle(handler) {
            val asyncPackageList = async(Dispatchers.IO) {
                StudyPackageManager.getAllStudyingPackage()
            }
            val asyncTotalStudyNumber = async(Dispatchers.IO) {
                StudyPackageManager.getTodayLearningCount()
            }
            val list = asyncPackageList.await()
            val totalNumber = asyncTotalStudyNumber.await()
            loader.showContent()
            var canShowGuide = false
            // With no packages, the header gets zero counts and a placeholder item is added. That
            // placeholder is a blank AnkiPackageData, which the linker maps to AnkiEmptyBinder.
            if (list.isEmpty()) {
                packageHelper?.updateCounts(0, 0, totalNumber)
                packages.add(AnkiPackageData())
            } else {
                // 判断是否是首次使用学习卡
                val isFirstPackage = list.size == 1 && list[0].packageType == 2
                var newCount = 0
                var reviewCount = 0
                for (package1 in list) {
                    newCount += package1.todayNewCard ?: 0
                    reviewCount += package1.todayReviewCard ?: 0
                }
                packageHelper?.updateCounts(newCount, reviewCount, totalNumber)
                packages.addAll(list)
                canShowGuide = isFirstPackage
            }
            // Set before notifyDataSetChanged so the rebound package rows read the new highlight
            // flag.
            guideHelper?.highlightEnabled = canShowGuide
            adapter.notifyDataSetChanged()
            showGuide(canShowGuide)
        }
    }

    /**
     * Runs on a plain thread because it checks storage and copies and unzips files. Nothing
     * happens if studying packages already exist or the data directory is null.
     */
    private fun initAnkiDatabase() {
        Thread {
            // 複製原始數據到一個臨時的檔案夾中
            if (!StudyPackageManager.hasStudyingPackages()) {
                val baseDir = StudyPackageManager.getAppDataDirectory(App.instance)
                if (baseDir != null) {
                    val tempDir = File(baseDir, "guideTemp")
                    if (FileUtils.createOrExistsDir(tempDir)) {
                        // 解壓缩数据
                        val dataFile = File(tempDir, "guide.zip")
                        val inputStream = resources.openRawResource(R.raw.guide)
                        val inputSrc = inputStream.source()
                        inputSrc.use { source ->
                            val outputSink = dataFile.sink()
                            outputSink.use { sink ->
                                val bufferSink = sink.buffer()
                                // Reads the whole raw resource into memory, then writes it to
                                // guide.zip in one go.
                                bufferSink.write(source.buffer().readByteArray()).flush()
                            }
                        }
                        ZipUtils.unzipFile(dataFile, tempDir)
                        Logger.e("解压完成", "qqqqqqqq")
                        // The database is built on an IO coroutine. Afterwards the list is
                        // reloaded on the main thread with the loading view shown.
                        val scope = CoroutineScope(Dispatchers.IO)
                        scope.launchInScope {
                            StudyPackageManager.buildTempDatabase(App.instance, tempDir)
                            withContext(Dispatchers.Main) {
                                getPackageList(true)
                            }
                        }
                    }
                }
            }
        }.start()
    }

    private fun initAdapter() {
        packageHelper = AnkiMainTopBinder()
        guideHelper = AnkiMainItemBinder()
        // One data class is bound to three binders, and the linker picks the binder per item by
        // position and packageName.
        adapter.register(AnkiPackageData::class.java)
            .to(
                AnkiEmptyBinder(),
                guideHelper!!,
                packageHelper!!
            ).withKotlinClassLinker { position, t ->
                when {
                    // Example: [header, pkgA, pkgB] uses the top binder at 0 and the item binder
                    // at 1 and 2. [header, blank] uses AnkiEmptyBinder at 1.
                    position == 0 -> AnkiMainTopBinder::class
                    t.packageName == null -> AnkiEmptyBinder::class
                    else -> AnkiMainItemBinder::class
                }
            }
        binding.listView.adapter = adapter
    }

    private fun showGuide(showGuide: Boolean) {
        if (!showGuide) {
            return
        }
        // Posted to the list so that layout has run and findViewByPosition(1) can return the first
        // package row.
        binding.listView.post {
            // Skipped once the guide has been finished, as tracked by the pref, or if the fragment
            // is detached by the time the post runs.
            if (!AppPrefs.instance.isCanShowAnkiGuide
                || !isAdded
            ) {
                return@post
            }
            (requireActivity() as? AnkiMainActivity)?.binding?.guideView?.let { guideView ->
                if (guideView.childCount > 0) {
                    // 已經有展示過引導，則不再展示
                    return@post
                }
                guideView.visible()
                // A reload still running leaves only the header. Index 1 is either the first
                // package or the empty placeholder, which gets no guide.
                if (packages.size < 2
                    || packages[1].packageName == null
                ) {
                    return@post
                }
                // If row 1 is not laid out yet, no guide steps are added.
                val firstView = binding.listView.layoutManager?.findViewByPosition(1) ?: return@post
                // Three steps: the first two show the same full-screen guide layout, and the third
                // highlights the first package row. The third step is anchored 117dp below that
                // row and aligned to the end.
                guideView.showGuide(
                    mutableListOf(
                        HighLightBean.Builder()
                            .setLayout(R.layout.layout_anki_firt_guide)
                            .setGrvity(-1)
                            .setGlobalCancel(false).setShowListener { _, _ ->
                                Analytics.logUiLaunch("学习卡-引导1")
                            }
                            .setGuideViewClickId(R.id.nextImage)
                            .build(),
                        HighLightBean.Builder()
                            .setLayout(R.layout.layout_anki_firt_guide)
                            .setGrvity(-1)
                            .setGlobalCancel(false)
                            .setGuideViewClickId(R.id.nextImage)
                            .setShowListener { _, view ->
                                Analytics.logUiLaunch("学习卡-引导2")
                                // The second step reuses the first step's layout but swaps in a
                                // different image.
                                view.findViewById<ImageView>(R.id.contentImage)
                                    .setImageResource(R.drawable.icon_anki_second_guide)
                            }
                            .build(),
                        HighLightBean.Builder()
                            .setAnchorView(firstView)
                            .setShape(0)
                            .setLayout(R.layout.guide_anki_start)
                            .setGuideLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setGuidLayoutOffsetY(DimenUtils.dpToPx(117))
                            .setHighLightViews(mutableListOf(firstView))
                            .setGuideLayoutGravityOfHorizontal(Gravity.END)
                            .setOnlyHighLightClick(true)
                            .setClickListener { _ ->
                                if (packages.size >= 2) {
                                    Analytics.logUiClick("学习卡-开始学习", "学习卡tab")
                                    val studyActivity: FragmentActivity = requireActivity()
                                    val newCount = packages[1].todayNewCard ?: 0
                                    val reviewCount = packages[1].todayReviewCard ?: 0
                                    val packageId = packages[1].packageId ?: ""
                                    StudyCardActivity.launch(
                                        studyActivity,
                                        newCount,
                                        reviewCount,
                                        packageId,
                                        false)
                                }
                                guideView.gone()
                                AppPrefs.instance.isCanShowAnkiGuide = false
                            }
                            .setGrvity(Gravity.BOTTOM)
                            .setGlobalCancel(false).setShowListener { _, _ ->
                                Analytics.logUiLaunch("学习卡-引导3")
                            }
                            .build(),
                    )
                )
            }
        }
    }

    /**
     * Reuses onResume to reload. Because setup has already run, this clears the original cards and
     * reloads without the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createPackage(event: CreatePackageEvent) {
        onResume()
    }

    override fun initData() {
        // The manager must be initialized before initAnkiDatabase queries it. When there is no
        // logged-in user, -1 is passed as the id.
        StudyPackageManager.initialize(App.instance, UserManager.user?.id ?: -1)
        initAnkiDatabase()
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, and initView may run again for
        // the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Posted so that the measured heights are known. The list fills the space below the store
        // image, minus 8dp. Example: a root of 1600px, an image bottom of 300px and 8dp equal to
        // 16px give a list height of 1284px.
        binding.root.post {
            val layoutParams = binding.listView.layoutParams
            layoutParams.height = (binding.root.height
                    - binding.packageStoreImage.bottom - DimenUtils.dpToPx(8))
            binding.listView.layoutParams = layoutParams
        }
    }

    override fun init() {
    }

    override fun lazyLoad() {
    }

    /**
     * The first resume builds the adapter and listeners. Every resume, including the first,
     * reloads the package list.
     */
    override fun onResume() {
        super.onResume()
        if (!hasInitialized) {
            hasInitialized = true
            initAdapter()
            initListener()
            deleteStudyRecord()
        } else {
            CardDataProvider.getInstance().clearOriginalCards()
        }
        getPackageList(isFirstLoad)
        isFirstLoad = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // 仅当应用已无任务时执行
        val am = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager counts as zero tasks.
        val size = am?.appTasks?.size ?: 0
        if (size <= 0) {
            StudyPackageManager.noOp()
        }
        // Unregistering here pairs with the register call in initView, so events stop reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun initListener() {
        binding.searchCardImage.setClickDebounced {
            if (isAdded) {
                Analytics.logUiClick("学习卡tab")
                SearchStudyCardActivity.start(requireActivity(), "")
            }
        }

        binding.backPicImage.setClickDebounced {
            activity?.onBackPressed()
        }

        binding.packageStoreImage.setClickDebounced {
            Analytics.logUiClick("卡牌库", "学习卡")
            WebActivity.open(requireActivity(), WebActivity.Builder().apply {
                // After replaceParams, the literal [from] placeholder in the card store URL is
                // replaced with the source tab name.
                setUrl(AppPrefs.instance.cardUrl.replaceParams().replace("[from]", "学习卡"))
                setShowTitle(true)
            })
        }

        binding.addAnkiImage.setClickDebounced {
            Analytics.logUiClick("学习卡-新建")
            if (isAdded) {
                if (guideDialog == null) {
                    guideDialog = CardLimitDialog(requireActivity())
                }
                guideDialog?.show()
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pausePackage(event: PausePackageEvent) {
        // Nothing is done when the list is empty, because index 0 must hold the header item.
        if (packages.size <= 0) {
            return
        }
        val params = event.params
        // Subtracts the paused package's counts from the header. Example: a header showing 10
        // waiting and 6 review, with a package of 4 new and 2 review, becomes 6 and 4. Null counts
        // subtract 0.
        packageHelper?.setWaitingCount((packageHelper?.getWaitingCount() ?: 0) - (params.todayNewCard ?: 0))
        packageHelper?.setReviewCount((packageHelper?.getReviewCount() ?: 0) - (params.todayReviewCard ?: 0))

        // The "update" payload asks the header binder for a partial rebind instead of a full
        // rebind.
        adapter.notifyItemChanged(0, "update")
        // The row is found by equality with the event's params. If no item matches, the counts
        // still change but no row is removed.
        val index = packages.indexOf(event.params)
        if (index >= 0) {
            packages.removeAt(index)
            adapter.notifyItemRemoved(index)
            // If only one item with a null packageName remains, the header is reset to zero new
            // and review counts, keeping its complete count, and the empty placeholder is added
            // back.
            if (packages.size == 1 && packages[0].packageName == null) {
                packageHelper?.updateCounts(
                    0,
                    0,
                    packageHelper!!.getCompleteCount())
                packages.add(AnkiPackageData())
                adapter.notifyDataSetChanged()
            }
        }
    }
}
