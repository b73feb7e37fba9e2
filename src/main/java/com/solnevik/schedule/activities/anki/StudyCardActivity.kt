/*
 * Runs a card study session for one package, showing its cards one per page in a ViewPager2 that
 * the user cannot swipe. Launch extras give the package id, the new and review card counts and the
 * learn-more flag; package info, today's records and the first batch of cards are then loaded off
 * the main thread into the shared cards list behind the adapter. The item binder reports the next
 * index; past the last card, another review batch replaces the list, and once none is left the
 * elapsed time is saved and the summary screen opens. Edit and delete events from other screens
 * patch or drop cards in place. Back, destroy and completion each save the study time, and
 * finishedStudy keeps that to one save per session.
 */
package com.solnevik.schedule.activities.anki

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import anki.main.ui.StudyCardItemBinder
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.room.popup.cardlimit.CardActionPopup
import app.main.common.widget.popup.CardLimitHelper
import app.study.cards.StudyPackageManager
import app.push.DateUtils
import app.study.cards.secondsToMinutes
import com.drakeet.multitype.MultiTypeAdapter
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.solnevik.schedule.beans.event.anki.DeleteCardEvent
import com.solnevik.schedule.beans.event.anki.EditCardEvent
import com.solnevik.schedule.databinding.ActivityStudyCardBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.setClickDebounced
import java.util.Date

class StudyCardActivity : NiceActivity<ActivityStudyCardBinding>() {

    companion object {
        /**
         * Builds the intent whose extra keys must match the ones read back in initData.
         */
        @JvmStatic
        fun launch(
            context: Context,
            newCardNum: Int,
            reviewCardNum: Int,
            packageId: String,
            learnMore: Boolean
        ) {
            val intent = Intent(context, StudyCardActivity::class.java)
            intent.putExtra("newCardNum", newCardNum)
            intent.putExtra("reviewCardNum", reviewCardNum)
            intent.putExtra("packageId", packageId)
            intent.putExtra("learnMore", learnMore)
            context.startActivity(intent)
        }
    }

    /**
     * Handles uncaught failures of the coroutine started in updatePackageState: the error goes to
     * ApiManager and the loading indicator shown there is hidden, so the screen does not stay
     * blocked.
     */
    private class CardExceptionHandler(private val activity: StudyCardActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.hideLoading()
        }
    }

    /**
     * Created on the first tap of the more-options icon and reused after that; its callbacks read
     * the pager position when they run, not when the popup was built.
     */
    private var optionPopup: CardActionPopup? = null

    private var newCardNum: Int = 0

    private var reviewCardNum: Int = 0

    private var packageInfo: PackageInfoData? = null

    /**
     * Comes from the learnMore extra; it selects which review reload runs and is negated into the
     * last getStudyCard argument for the first batch and the regular reload.
     */
    private var needStudyAllCard: Boolean = false

    // Set once the study time has been saved, so onDestroy does not save it again
    private var finishedStudy = false

    /**
     * Set in initView; each save divides the milliseconds elapsed since then by 1000.
     */
    private var startTime = 0L

    private var cardHelper: CardLimitHelper? = null

    /**
     * Null until initView creates it, so the ?. uses in initData and loadPackageInfo do nothing if
     * they run before that.
     */
    private var pagerController: StudyCardItemBinder? = null

    /**
     * The same list instance backs the adapter, so every change here must be followed by a notify
     * call on adapter.
     */
    private val cards: ArrayList<CardInfoData> = arrayListOf()
    private val adapter = MultiTypeAdapter(cards)

    private var packageId = ""

    /**
     * Replaces the finished batch with today's review cards, sized by the package's daily review
     * maximum. An empty result ends the session through updatePackageState instead of showing an
     * empty pager.
     */
    private fun reloadReviewCards() {
        launchWithLifecycle {
            val reviewCards = withContext(Dispatchers.IO) {
                val reviewMaxNumberEveryDay = packageInfo?.settings?.reviewCardMaxNumberEveryDay
                val reviewCardSize =
                    StudyPackageManager.getTodayReviewCardSize(packageId, reviewMaxNumberEveryDay)
                val settings = packageInfo?.settings
                StudyPackageManager.getStudyCard(packageId, 0, reviewCardSize, settings, !needStudyAllCard)
            }
            if (reviewCards.isEmpty()) {
                updatePackageState()
                return@launchWithLifecycle
            }
            cards.clear()
            cards.addAll(reviewCards)
            adapter.notifyDataSetChanged()
            // Posted so the jump to the first page runs after the pager has processed the data
            // change.
            binding.listView.post {
                binding.listView.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Learn-more variant: the batch size comes from the remaining review allowance, which is given
     * the binder's reviewCount, and false is passed where the regular reload passes
     * !needStudyAllCard.
     */
    private fun reloadReviewCardsForLearnMore() {
        launchWithLifecycle {
            val reviewCards = withContext(Dispatchers.IO) {
                val reviewMaxNumberEveryDay = packageInfo?.settings?.reviewCardMaxNumberEveryDay
                val reviewCount = pagerController?.reviewCount
                val remainingReviewCardSize = StudyPackageManager.getRemainingReviewCardSize(
                    packageId,
                    reviewMaxNumberEveryDay,
                    reviewCount
                )
                val settings = packageInfo?.settings
                StudyPackageManager.getStudyCard(packageId, 0, remainingReviewCardSize, settings, false)
            }
            if (reviewCards.isEmpty()) {
                updatePackageState()
                return@launchWithLifecycle
            }
            cards.clear()
            cards.addAll(reviewCards)
            adapter.notifyDataSetChanged()
            binding.listView.post {
                binding.listView.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Saves the session and opens the summary. Integer division drops partial seconds, e.g. 125400
     * ms since startTime gives 125 seconds, and that value goes both to the save and, converted to
     * minutes, to the summary. cards.size is the current batch only, because reloads clear the
     * list.
     */
    private fun updatePackageState() {
        showLoading()
        val handler = CardExceptionHandler(this)
        val currentTimeMillis = System.currentTimeMillis()
        val timePeriod = (currentTimeMillis - startTime) / 1000
        launchWithLifecycle(handler = handler) {
            val updateResult = withContext(Dispatchers.IO) {
                StudyPackageManager.updatePackageState(packageId, timePeriod.toInt(), cards.size)
            }
            MissionCompleteActivity.start(
                this@StudyCardActivity,
                updateResult,
                pagerController?.newCardCount?:0,
                pagerController?.reviewCount?:0,
                timePeriod.toInt().secondsToMinutes(),
                packageId
            )
            // Closes this screen after the summary opens; finishedStudy is set so onDestroy does
            // not save the study time again.
            finishedStudy = true
            finish()
        }
    }

    private fun updateTitle() {
        // Shows the 1-based position over the card count, e.g. index 2 of 10 cards reads 3/10.
        binding.titleTv.text = "${binding.listView.currentItem + 1}/${cards.size}"
    }

    /**
     * Loads package info first because the card query, the study-info check and the binder
     * settings all read it; today's records, keyed by the dash-formatted date, are passed to the
     * binder before any card is shown.
     */
    private fun loadPackageInfo() {
        launchWithLifecycle {
            val studyCards = withContext(Dispatchers.IO) {
                packageInfo = StudyPackageManager.getPackageInfo(packageId)
                val todayDate = DateUtils.dashDateFormat().format(Date())
                val studyRecords = StudyPackageManager.getRecord(todayDate, packageId)
                pagerController?.studyRecords = studyRecords.toMutableList()
                StudyPackageManager.checkNeedCreateStudyInfo(packageInfo)
                StudyPackageManager.getStudyCard(
                    packageId,
                    newCardNum,
                    reviewCardNum,
                    packageInfo?.settings,
                    !needStudyAllCard
                )
            }

            // Appends rather than replacing, since this is the first load into an empty list.
            cards.addAll(studyCards)
            pagerController?.settings = packageInfo?.settings?.studyModelSettings
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // Missing extras fall back to an empty id, zero counts and false.
        packageId = intent?.getStringExtra("packageId") ?: ""
        newCardNum = intent?.getIntExtra("newCardNum", 0) ?: 0
        reviewCardNum = intent?.getIntExtra("reviewCardNum", 0) ?: 0
        needStudyAllCard = intent?.getBooleanExtra("learnMore", false) ?: false
        pagerController?.packageId = packageId
        // Without an initialized database nothing is loaded and the screen closes at once.
        if (StudyPackageManager.isDatabaseInitialized()) {
            loadPackageInfo()
        } else {
            finish()
        }
    }

    override fun initListener() {
        binding.backImage.setClickDebounced {
            finish()
        }

        binding.listView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTitle()
            }
        })

        // The range check stops the popup from indexing into an empty or shorter list.
        binding.moreOptionImg.setClickDebounced {
            val position = binding.listView.currentItem
            if (position !in 0..cards.lastIndex) return@setClickDebounced

            if (optionPopup == null) {
                optionPopup = CardActionPopup(this,
                    editCard = {
                        val packageName = packageInfo?.packageName?:""
                        val cardId = cards[binding.listView.currentItem].cardId.toString()
                        CreateOrEditCardActivity.start(
                            this,
                            packageId,
                            cardId,
                            packageName
                        )
                    }, commitAction = {
                        if (cardHelper == null) {
                            cardHelper = CardLimitHelper(this)
                        }
                        cardHelper?.run {
                            // A missing package falls back to officialId -1 and a missing card id
                            // to an empty string before removeCard is called.
                            val officialId = packageInfo?.officialId ?: -1
                            val cardId = cards[binding.listView.currentItem].cardId ?: ""
                            removeCard(officialId, cardId)
                        }
                    })
            }
            optionPopup?.showAsDropDown(binding.moreOptionImg)
            // The commit option is shown only for cards whose isCustom is true; null counts as
            // false.
            optionPopup?.setCommitInfoVisible(cards[binding.listView.currentItem].isCustom == true)
        }

    }

    override fun initView() {
        // Guarded so a repeated call does not register this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        startTime = System.currentTimeMillis()
        // Called with the next page index; past the last card, more review cards are loaded
        pagerController = StudyCardItemBinder {
            if (it > cards.lastIndex) {
                if (needStudyAllCard) {
                    reloadReviewCardsForLearnMore()
                } else {
                    reloadReviewCards()
                }
            } else {
                binding.listView.setCurrentItem(
                    it,
                    true
                )
            }
        }
        adapter.register(
            CardInfoData::class.java,
            pagerController!!
        )
        binding.listView.adapter = adapter
        // Paging is driven only by the binder callback, not by user swipes.
        binding.listView.isUserInputEnabled = false
        // Keeps two pages on each side of the current one built.
        binding.listView.offscreenPageLimit = 2
    }

    /**
     * The save runs in a standalone IO scope, so it can keep going after the activity is gone;
     * finishedStudy then stops onDestroy from saving the same session again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val currentTimeMillis = System.currentTimeMillis()
        val timePeriod = (currentTimeMillis - startTime) / 1000
        CoroutineScope(Dispatchers.IO).launchInScope {
            StudyPackageManager.updatePackageState(
                packageId,
                timePeriod.toInt(),
                cards.size
            )
        }
        finishedStudy = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers exits that were neither the back button nor completion, such as the back icon or
        // a finish from an event handler.
        if (!finishedStudy) {
            val currentTimeMillis = System.currentTimeMillis()
            val timePeriod = (currentTimeMillis - startTime) / 1000
            CoroutineScope(Dispatchers.IO).launchInScope {
                StudyPackageManager.updatePackageState(
                    packageId,
                    timePeriod.toInt(),
                    cards.size
                )
            }
        }
        // Unregistered here so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCard(event: EditCardEvent) {
        val indexOf = cards.indexOf(CardInfoData(cardId = event.cardId))
        if (indexOf >= 0) {
            val cardInfoData = cards[indexOf]
            // A different package id means the card now belongs elsewhere, so it leaves this
            // session; otherwise only its text is updated.
            if (event.packageId != packageId) {
                cards.removeAt(indexOf)
                adapter.notifyItemRemoved(indexOf)
                // Posted so the title reads the pager position after the removal has been applied.
                binding.listView.post {
                    updateTitle()
                }
                when {
                    cards.isEmpty() -> {
                        this.finish()
                    }
                    // Reloads when the pager sits one past the new last card, e.g. 3 cards left
                    // (lastIndex 2) while the pager is still at 3.
                    binding.listView.currentItem - 1 == cards.lastIndex -> {
                        reloadReviewCards()
                    }
                }
            } else {
                cardInfoData.frontContent = event.front
                cardInfoData.backContent = event.back
                // The update payload lets the binder rebind only the changed content rather than
                // the whole page.
                adapter.notifyItemChanged(indexOf, "update")
            }
        }
    }

    // A card removed through the option popup leaves the session, so answering it cannot save it again.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dropDeletedCard(event: DeleteCardEvent) {
        val index = cards.indexOf(CardInfoData(cardId = event.cardId))
        // Cards not in the current batch are ignored.
        if (index < 0) return
        cards.removeAt(index)
        adapter.notifyItemRemoved(index)
        // Removing the last card closes the screen; otherwise the title is refreshed after the
        // pager updates.
        if (cards.isEmpty()) finish() else binding.listView.post { updateTitle() }
    }

}
