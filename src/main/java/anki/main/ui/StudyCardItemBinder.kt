/*
 * Binds each study card to a flippable front and back view with three answer buttons (re-study,
 * normal, simple), shows the interval each button would schedule, and on a tap rewrites the card's
 * scheduling fields, saves it and asks the host to move on. Interval rules come from the shared,
 * nullable settings, with fixed defaults (ease 250, time factor 100, simple reward 130) whenever a
 * value is null. The label-building code stores computed day counts in the tags of the normal and
 * simple labels, and the review-stage click handlers read those tags back, so labels must be built
 * before a tap. The counters, the in-memory record list and packageId are shared by all cards and
 * must be set by the host before binding; each change is also written through StudyPackageManager
 * on the IO dispatcher.
 */
package anki.main.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.editor.EditorStyles
import app.format.DayConverter
import t.ext.dpToPxFloat
import app.format.launchInScope
import app.push.EventLogger
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.StudyModelSettings
import com.dravevik.studypackage.database.entity.StudyRecordData
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemStudyCardBinding
import com.solnevik.schedule.widgets.anki.rotate.CardSwitchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView
import ui.binding.BaseBindingAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

/**
 * nextCard is called only after a card save returns a result above zero, and it receives the
 * position after the answered card.
 */
class StudyCardItemBinder(private val nextCard:((Int)->Unit)) : BaseBindingAdapter<CardInfoData, ItemStudyCardBinding>() {
    /**
     * Incremented on the main thread once per answer, to a new card here or to any other card in
     * reviewCount, before the matching persistent write has run.
     */
    var newCardCount:Int = 0
    var reviewCount: Int = 0
    /**
     * Null settings are tolerated throughout: each reader falls back to its own default, and
     * branches that split a divide string are skipped when that string is null.
     */
    var settings: StudyModelSettings? = null
    /**
     * Records already written in this session; addOrReplaceStudyRecord checks it with contains, so
     * repeat answers to one card are written once as far as StudyRecordData equality matches on
     * the combined key.
     */
    var studyRecords:MutableList<StudyRecordData> = mutableListOf()
    /**
     * Prefix of each study record key and the target of every counter write; it stays empty until
     * the host assigns it.
     */
    var packageId:String = ""

    /**
     * The key is packageId followed directly by cardId, so "p1" and "c9" give "p1c9"; the list is
     * updated before the IO write starts, so a second tap in the meantime is still deduplicated.
     */
    private fun addOrReplaceStudyRecord(packageId:String,cardId: String) {
        val record = StudyRecordData("$packageId$cardId")
        if(!studyRecords.contains(record)) {
            studyRecords.add(record)
            CoroutineScope(Dispatchers.Main).launchInScope {
                withContext(Dispatchers.IO) {
                    StudyPackageManager.addOrReplaceStudyRecord(packageId, cardId)
                }
            }
        }
    }
    /**
     * Called from every answer tap on a new card; the in-memory count changes at once and does not
     * depend on how the background write turns out.
     */
    private fun addPackageNewCardNumber(packageId:String) {
        newCardCount++
        CoroutineScope(Dispatchers.Main).launchInScope {
            withContext(Dispatchers.IO) {
                StudyPackageManager.addPackageNewCardNumber(packageId)
            }
        }
    }

    private fun addPackageReviewNumber(packageId: String) {
        reviewCount++
        CoroutineScope(Dispatchers.Main).launchInScope {
            withContext(Dispatchers.IO) {
                StudyPackageManager.addPackageReviewNumber(packageId)
            }
        }
    }
    /**
     * Fills the normal and simple labels for a review card whose last answer was normal or simple;
     * if it was neither, both labels and tags keep whatever they held before. Every setting passes
     * through percentToDecimal, so each one is read as a percentage.
     */
    private fun showNextTimeForDivide(divide:Int?,binding: ItemStudyCardBinding,item:CardInfoData) {
        if(item.lastIsNormal()) {
            val normal = BigDecimal("${divide?:1}")
            var originalDifficultNumber = 250
            if(settings?.originalDifficultNumber != null) {
                originalDifficultNumber = settings?.originalDifficultNumber!!
            }
            // With the defaults the ease is 2.5, so a divide of 2 gives 5.0 before the time factor
            // is applied.
            val normalEase = normal.multiply(originalDifficultNumber.percentToDecimal())
            var timeDivideNumber = 100
            if(settings?.timeDivideNumber!= null) {
                timeDivideNumber = settings?.timeDivideNumber!!
            }
            val normalDecimal = normalEase.multiply(timeDivideNumber.percentToDecimal())
            var dayNumber = 0
            // Intervals under 3 days are raised to 3: a divide of 1 with defaults gives 2.5 and is
            // shown as 3; otherwise the value is rounded up, so 5.2 becomes 6.
            if(normalDecimal.toFloat() >= 3) {
                dayNumber = ceil(normalDecimal.toFloat()).toInt()
            } else {
              dayNumber = 3
            }
            binding.normalNextTimeTv.text = "${dayNumber}天后"
            // The tag carries the day count to the normal click handler, which schedules the
            // review from it rather than recomputing.
            binding.normalNextTimeTv.tag = dayNumber

            //显示简单时间
            val simple = BigDecimal("${dayNumber}")
            // Simple is derived from the normal result: 3 days × 1.3 = 3.9, rounded up to 4.
            val simpleDays = normalToSimpleDays(simple)
            binding.simpleNexTimeTv.text = "${simpleDays}天后"
            binding.simpleNexTimeTv.tag = simpleDays
        } else if(item.lastIsSimple()) {
            var originalDifficultNumber = 250
            if(settings?.originalDifficultNumber != null) {
                originalDifficultNumber = settings?.originalDifficultNumber!!
            }
            val percentDecimal = originalDifficultNumber.percentToDecimal()
            // In this branch the base interval is simpleDivide in days, 4 when unset, instead of
            // the divide argument.
            var num = 4
            if(settings?.simpleDivide != null) {
                num = settings?.simpleDivide!!
            }
            val realEase = BigDecimal("${num}").multiply(percentDecimal)
            var timeDivide = 100
            if(settings?.timeDivideNumber != null) {
                timeDivide = settings?.timeDivideNumber!!
            }
            val truePercentDecimal = realEase.multiply(timeDivide.percentToDecimal())

            var simpleReward = 130
            if(settings?.simpleRewardNumber != null) {
                simpleReward = settings?.simpleRewardNumber!!
            }
            // Defaults: 4 × 2.5 × 1.0 = 10, then × 1.3 = 13.0, so 13 days; the product is rounded
            // to one decimal before it is rounded up.
            val nextDays = ceil(truePercentDecimal.multiply(simpleReward.percentToDecimal()).setScale( 1, RoundingMode.HALF_UP).toFloat()).toInt()
            binding.simpleNexTimeTv.text = "${nextDays}天后"
            binding.simpleNexTimeTv.tag = nextDays

            // Normal is back-derived from simple: 13 / 1.3 = 10 days.
            val normalDays = simpleToNormalDays(nextDays)
            binding.normalNextTimeTv.text = "${normalDays}天后"
            binding.normalNextTimeTv.tag = normalDays
        }
    }

    /**
     * Inverse of normalToSimpleDays: divides by the simple reward factor at one decimal, then
     * rounds up, so 7 / 1.3 = 5.38 → 5.4 → 6; a round trip can therefore grow, as 5 normal days
     * give 7 simple days and then 6 normal days.
     */
    private fun simpleToNormalDays(realSimpleValue:Int, ):Int {
           //换算公式：真实简单时间*(1/简单奖励);
        val normalNum = realSimpleValue.toString().toBigDecimal()
        var simpleReward = 130
        if(settings?.simpleRewardNumber != null) {
            simpleReward = settings?.simpleRewardNumber!!
        }
        return ceil(normalNum.divide(simpleReward.percentToDecimal(),1, RoundingMode.HALF_UP).toFloat()).toInt()
    }

    /**
     * Turns a percentage into a factor with one decimal place, rounding half up, so values that
     * are not multiples of 10 lose precision: 250 → 2.5, but 125 → 1.3 and 115 → 1.2.
     */
    private fun  Int.percentToDecimal(): BigDecimal {
        return this.toString().toBigDecimal().divide("100".toBigDecimal(),1, RoundingMode.HALF_UP)
    }

    /**
     * Multiplies normal days by the simple reward factor, built the same way as percentToDecimal,
     * then rounds up: 5 × 1.3 = 6.5 → 7.
     */
    private fun normalToSimpleDays(normalValue:BigDecimal):Int {
        //normalValue * 简单奖励;
        var simpleReward = 130
        if(settings?.simpleRewardNumber != null) {
            simpleReward = settings?.simpleRewardNumber!!
        }
        val result = normalValue.multiply(simpleReward.toString().toBigDecimal().divide("100".toBigDecimal(),1, RoundingMode.HALF_UP)).setScale(1, RoundingMode.HALF_UP)
        return ceil(result.toFloat()).toInt()
    }

    /**
     * Every answer button ends here: the whole card is saved on the IO dispatcher and, back on the
     * main thread, the list advances only when the save result is above zero; otherwise it stays
     * on this card.
     */
    private fun newCardReStudy(item: CardInfoData,currentPos:Int) {
        item.updateTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.Main).launchInScope {
            val result = withContext(Dispatchers.IO) {
                StudyPackageManager.addOrReplaceCard(item)
            }
            if (result > 0) {
                nextCard.invoke(currentPos + 1)
            }
        }
    }

    /**
     * Used only by the re-study button: it keeps the previous state, stores the new state and due
     * time, marks the last option as type 1, then saves and advances through newCardReStudy.
     */
    private fun applyStudyResult(item: CardInfoData, currentStudyState:Int, nextReviewTime:Long, pos:Int) {
        item.lastOptionClickTime = System.currentTimeMillis()
        item.lastStudyState = item.currentStudyState
        item.currentStudyState = currentStudyState
        item.nextReviewTime = nextReviewTime
        item.lastOptionalType = 1
        //复习复习阶段点击状态需要将简单和一般进行reset
        item.normalBtnViewTime = 0
        item.simpleBtnViewTime = 0
        //每次点击这个状态的时候，都是从头开始走一遍时间的划分,
        item.nextNormalDividerIndex = 1
        item.nextReStudyDividerIndex = 1
        this.newCardReStudy(item,pos)
    }

    /**
     * Runs on every bind of a reused holder, so it resets the flip layout, reattaches every click
     * handler with this item captured, and rewrites every label. The handlers read
     * holder.absoluteAdapterPosition when tapped, not the position at bind time.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemStudyCardBinding>, item: CardInfoData) {
       holder.binding.apply {
           // Both editors only display content; a tap on blank space in either of them, or on the
           // root, flips the card.
           frontEditorView.setInputEnabled(false)
           backEditorView.setInputEnabled(false)
           frontEditorView.setHtml(EditorStyles.resolveImages(item.frontContent, item.packageUuid ?: ""))
           backEditorView.setHtml(EditorStyles.resolveImages(item.backContent, item.packageUuid ?: ""))
           this.rootLayout.reset()
           backEditorView.setClickEmptyListener {
               rootLayout.rotate3D()
           }
           root.clickDebounced {
              rootLayout.rotate3D()
           }
           frontEditorView.setClickEmptyListener {
               rootLayout.rotate3D()
           }
           backTitleTv.background = GradientDrawable().apply {
               setColor(ColorStateList.valueOf(Color.parseColor("#FFE8E3")))
               cornerRadii = floatArrayOf(
                   10f.dpToPxFloat, 10f.dpToPxFloat,  // 左上
                   10f.dpToPxFloat, 10f.dpToPxFloat,  // 右上
                   0f, 0f,  // 右下
                   0f, 0f   // 左下
               )
           }
           frontTitleTv.background = GradientDrawable().apply {
               setColor(ColorStateList.valueOf(Color.parseColor("#E3F4FF")))
               cornerRadii = floatArrayOf(
                   10f.dpToPxFloat, 10f.dpToPxFloat,  // 左上
                   10f.dpToPxFloat, 10f.dpToPxFloat,  // 右上
                   0f, 0f,  // 右下
                   0f, 0f   // 左下
               )
           }
           // The three answer buttons get solid fills with 8dp corners, rebuilt on each bind.
           resStudyBg.background = GradientDrawable().apply {
                 setColor(ColorStateList.valueOf(Color.parseColor("#FF7C72")))
                 cornerRadius = 8f.dpToPxFloat
           }
           normalBg.background = GradientDrawable().apply {
               setColor(ColorStateList.valueOf(Color.parseColor("#8FBE7D")))
               cornerRadius = 8f.dpToPxFloat
           }
           simpleBg.background = GradientDrawable().apply {
               setColor(ColorStateList.valueOf(Color.parseColor("#6275CE")))
               cornerRadius = 8f.dpToPxFloat
           }
           // Re-study: counts the answer toward new cards or reviews, then sends the card back to
           // the first step of its learning list.
           resStudyBg.clickDebounced {
               //生成学习记录
               EventLogger.logUiClick("学习卡-重学")
               // studyNumber counts every answer to this card, starting from 0 when null.
               item.studyNumber = (item.studyNumber?:0)  + 1
               if(item.isNewCard) {
                   this@StudyCardItemBinder.addPackageNewCardNumber(packageId)
               } else {
                   this@StudyCardItemBinder.addPackageReviewNumber(packageId)
               }
               this@StudyCardItemBinder.addOrReplaceStudyRecord(packageId, item.cardId?:"")
               // split always returns at least one element, so this guard only skips when the
               // setting is null; in that case the card is neither saved nor advanced.
               if(item.isNewCard || item.isStudying) {
                   var divider = settings?.normalDivide?.split(",")
                   if (!divider.isNullOrEmpty()) {
                       // The first step is in minutes: with normalDivide "1,10" the card is due 1
                       // × 60 × 1000 ms from now and nextReviewTimeDistance stores 1.
                       item.nextReviewTimeDistance = divider[0].toInt()
                       applyStudyResult(item,1
                           ,System.currentTimeMillis() + divider[0].toInt() * 60 * 1000,holder.absoluteAdapterPosition)
                   }

               } else if(item.isReview || item.isReviewReStart) {
                   // Reviewed cards restart from the first step of reStudyDivide and enter state 3
                   // instead of 1.
                   val reStudyDivide = settings?.reStudyDivide?.split(",")
                   if (!reStudyDivide.isNullOrEmpty()) {
                       item.nextReviewTimeDistance = reStudyDivide[0].toInt()
                       applyStudyResult(item,3
                           ,System.currentTimeMillis() + reStudyDivide[0].toInt() * 60 * 1000,holder.absoluteAdapterPosition)
                   }
               }
           }
           // Normal: moves a learning card one step along its list, graduates it when the list is
           // used up, or for reviews applies the day count shown on the label.
           normalBg.clickDebounced {
               EventLogger.logUiClick("学习卡-一般")
               item.studyNumber = (item.studyNumber?:0)  + 1
               if(item.isNewCard) {
                   this@StudyCardItemBinder.addPackageNewCardNumber(packageId)
               } else {
                   this@StudyCardItemBinder.addPackageReviewNumber(packageId)
               }
               this@StudyCardItemBinder.addOrReplaceStudyRecord(packageId, item.cardId?:"")
               item.lastOptionClickTime = System.currentTimeMillis()
               item.lastStudyState = item.currentStudyState
               item.simpleBtnViewTime = 0
               item.lastOptionalType = 2
               // For a new card the step index is advanced before the branch, so the following
               // normal answer reads step 2 onward.
               if (item.isNewCard) {
                   val divider = settings?.normalDivide?.split(",")
                   item.normalBtnViewTime = 0
                   item.nextReStudyDividerIndex = 1
                   item.nextNormalDividerIndex = (item.nextNormalDividerIndex ?: 1) + 1
                   if (!divider.isNullOrEmpty()) {
                       // With at least two steps, such as "1,10", the card is due at step 1 (10
                       // minutes); with a single step it graduates straight to state 2 for
                       // graduatedDivide days, 1 when unset, stored as days × 1440 minutes.
                       if (divider.lastIndex >= 1) {
                           //直接进入正在学习状态
                           item.currentStudyState = 1
                           item.nextReviewTime = System.currentTimeMillis() + divider[1].toInt() * 60 * 1000
                           item.nextReviewTimeDistance =  divider[1].toInt()
                       } else {
                           //已经毕业了,
                           item.currentStudyState = 2
                           var graduated = 1
                           if(settings?.graduatedDivide != null) {
                               graduated = settings?.graduatedDivide!!
                           }
                           item.nextReviewTimeDistance  = graduated*24*60
                           item.nextReviewTime =
                               System.currentTimeMillis() + DayConverter.daysToMillis(graduated)
                       }
                   }
               } else if (item.isStudying) {
                   item.normalBtnViewTime = 0
                   item.nextReStudyDividerIndex = 1
                   val divider = settings?.normalDivide?.split(",")
                   //即便走完了所有的节点也是毕业的最后一个节点
                   if (!divider.isNullOrEmpty()) {
                       var graduated = 1
                       if(settings?.graduatedDivide != null) {
                            graduated = settings?.graduatedDivide!!
                       }

                       //走到了最后一个节点了,进入毕业状态
                       if ((item.nextNormalDividerIndex ?: 1) > divider.lastIndex) {
                           item.currentStudyState = 2
                           item.nextReviewTime = System.currentTimeMillis() + DayConverter.daysToMillis(graduated)
                           item.nextReviewTimeDistance = graduated*24*60
                       } else {
                           //设置正在学习
                           item.currentStudyState = 1
                           item.nextReviewTime =
                               System.currentTimeMillis() + divider[item.nextNormalDividerIndex ?: 1].toInt() * 60 * 1000
                           item.nextReviewTimeDistance = divider[item.nextNormalDividerIndex ?: 1].toInt()
                       }
                   }
                   // The index advances even after graduation and even when the setting is null.
                   item.nextNormalDividerIndex = (item.nextNormalDividerIndex ?: 1) + 1
               } else if (item.isReview) {
                   //如果是复习状态,那么就是按照配置走
                   item.nextReStudyDividerIndex = 1
                   // The day count comes from the tag written while the labels were built; a
                   // missing or non-numeric tag falls back to 0 days.
                   item.normalBtnViewTime = try {
                       normalNextTimeTv.tag.toString().toInt()
                   } catch (e: Exception) {
                       0
                   }
                   //如果已经超过最长时间，那么就设置为已经掌握状态
                  if( (item.normalBtnViewTime?:0) >= (settings?.maxStudyTimeDivide?:0)){
                      item.currentStudyState = 4
                  } else {
                      item.currentStudyState = 2
                  }
                   item.nextReviewTime =
                       System.currentTimeMillis() + DayConverter.daysToMillis(
                           item.normalBtnViewTime?:0
                       )
                   item.nextReviewTimeDistance =  (item.normalBtnViewTime?:0)*24*60
               }
               else if (item.isReviewReStart) {
                   // Same walk as the learning steps but over reStudyDivide; after the last step
                   // the card returns to state 2, due in minDivide days (1 when unset).
                   val divider = settings?.reStudyDivide?.split(",")
                   if (!divider.isNullOrEmpty()) {
                       var minDivide = 1
                       if(settings?.minDivide != null) {
                             minDivide  = settings?.minDivide!!
                       }
                       //走到了最后一个节点了,进入复习阶段
                       if ((item.nextReStudyDividerIndex ?: 1) > divider.lastIndex) {
                           item.currentStudyState = 2
                           item.nextReviewTime = System.currentTimeMillis() + DayConverter.daysToMillis(minDivide)
                           item.nextReviewTimeDistance = minDivide*24*60
                       } else {
                           //设置正在重新学习
                           item.currentStudyState = 3
                           item.nextReviewTime =
                               System.currentTimeMillis() + divider[item.nextReStudyDividerIndex ?: 1].toInt() * 60 * 1000
                           item.nextReviewTimeDistance = divider[item.nextReStudyDividerIndex ?: 1].toInt()
                       }
                   }
                   item.nextReStudyDividerIndex = (item.nextReStudyDividerIndex ?: 1) + 1
               }
               // The card is saved and advanced even when no branch matched or the divide setting
               // was null.
               this@StudyCardItemBinder.newCardReStudy(item,holder.absoluteAdapterPosition)
           }
           // Simple: new and studying cards skip any remaining steps and graduate to state 2 for
           // simpleDivide days (1 when unset); reviews use the day count on the simple label.
           simpleBg.clickDebounced {
               EventLogger.logUiClick("学习卡-简单")
               item.studyNumber = (item.studyNumber?:0)  + 1
               if(item.isNewCard) {
                   this@StudyCardItemBinder.addPackageNewCardNumber(packageId)
               } else {
                   this@StudyCardItemBinder.addPackageReviewNumber(packageId)
               }
               this@StudyCardItemBinder.addOrReplaceStudyRecord(packageId, item.cardId?:"")
               item.lastOptionClickTime = System.currentTimeMillis()
               item.lastStudyState = item.currentStudyState
               item.simpleBtnViewTime = 0
               item.lastOptionalType = 3
               if(item.isNewCard || item.isStudying) {
                   item.currentStudyState = 2
                   var simple = 1
                   if(settings?.simpleDivide != null) {
                       simple = settings?.simpleDivide!!
                   }
                   item.nextReviewTime = System .currentTimeMillis() + DayConverter.daysToMillis(simple)
                   // Stored in minutes: a simpleDivide of 4 gives 4 × 24 × 60 = 5760.
                   item.nextReviewTimeDistance = (settings?.simpleDivide?:1)*24*60
               } else if (item.isReview || item.isReviewReStart) {
                   item.nextReStudyDividerIndex = 1
                   // As with normal, the tag from label building is the source, and the re-study
                   // index is reset so a later re-study walk starts at step 1.
                   item.simpleBtnViewTime = try {
                       simpleNexTimeTv.tag.toString().toInt()
                   } catch (e: Exception) {
                       0
                   }
                   // Reaching maxStudyTimeDivide days marks the card state 4: a tag of 13 with a
                   // maximum of 10 gives state 4, while a tag of 7 gives state 2.
                   if( (item.simpleBtnViewTime?:0) >= (settings?.maxStudyTimeDivide?:0)){
                     item.currentStudyState = 4
                   } else {
                     item.currentStudyState = 2
                   }
                   item.nextReviewTime =
                       System.currentTimeMillis() + DayConverter.daysToMillis(
                           item.simpleBtnViewTime?:0
                       )
                   item.nextReviewTimeDistance = (item.simpleBtnViewTime?:0)*24*60
               }
               this@StudyCardItemBinder.newCardReStudy(item,holder.absoluteAdapterPosition)
           }
           ///设置时间
           val normalDivide = settings?.normalDivide?.split(",")
           // Labels mirror what each button would schedule, showing minutes for learning steps and
           // days once a card would graduate.
           if(!normalDivide.isNullOrEmpty()) {
               if(item.isNewCard) {
                   restudyNextTimeTv.text = "${normalDivide[0]}分钟后"
                   simpleNexTimeTv.text = "${settings?.simpleDivide}天后"
                  if(normalDivide.size > 1) {
                      normalNextTimeTv.text = "${normalDivide[1]}分钟后"
                  } else {
                      normalNextTimeTv.text = "${settings?.graduatedDivide}天后"
                  }
               }else if(item.isStudying) {
                   restudyNextTimeTv.text = "${normalDivide[0]}分钟后"
                   // Uses the same index rule as the normal handler, so the label matches the step
                   // a normal tap will schedule.
                   if(normalDivide.lastIndex >= (item.nextNormalDividerIndex?:1)) {
                       normalNextTimeTv.text = "${normalDivide[(item.nextNormalDividerIndex?:1)]}分钟后"
                   } else {
                       normalNextTimeTv.text = "${settings?.graduatedDivide}天后"
                   }
                   simpleNexTimeTv.text = "${settings?.simpleDivide}天后"
               } else if(item.isReview) {
                   //复习重学阶段
                   val reStudy = settings?.reStudyDivide?.split(",")
                   if(!reStudy.isNullOrEmpty()) {
                       restudyNextTimeTv.text = "${reStudy[0]}分钟后"
                       // lastStudyState picks the base interval: 0 or 1 scale graduatedDivide, 3
                       // scales minDivide, and any other state scales the days stored from the
                       // last normal or simple answer.
                       when(item.lastStudyState) {
                           1, 0-> {
                                this@StudyCardItemBinder.showNextTimeForDivide(settings?.graduatedDivide,this,item)
                           }
                           //重学后的几个节点
                           3 -> {
                                this@StudyCardItemBinder.showNextTimeForDivide(settings?.minDivide,this,item)
                           }
                           else -> {
                               //最后点击的是一般还是简单
                               if(item.lastIsNormal()) {
                                    // Unlike showNextTimeForDivide there is no 3-day floor here: a
                                    // stored 10 days gives 10 × 2.5 × 1.0 = 25 days, and simple
                                    // gives 25 × 1.3 = 32.5 → 33.
                                    val normal = BigDecimal(item.normalBtnViewTime.toString())
                                  var originalDifficultNumber = 250
                                   if(settings?.originalDifficultNumber != null) {
                                       originalDifficultNumber = settings?.originalDifficultNumber!!
                                   }
                                   val normalEase = normal.multiply(originalDifficultNumber.percentToDecimal())
                                   var timeDivideNumber = 100
                                   if(settings?.timeDivideNumber!= null) {
                                       timeDivideNumber = settings?.timeDivideNumber!!
                                   }
                                   val percentDecimal = timeDivideNumber.percentToDecimal()
                                   val nextDays = ceil(normalEase.multiply(percentDecimal).toFloat()).toInt()
                                   normalNextTimeTv.text = "${nextDays}天后"
                                   normalNextTimeTv.tag = nextDays
                                   val simpleDays = normalToSimpleDays(BigDecimal(nextDays.toString()))
                                   simpleNexTimeTv.text = "${simpleDays}天后"
                                   simpleNexTimeTv.tag = simpleDays
                               } else if(item.lastIsSimple()) {
                                   var originalDifficultNumber = 250
                                   if(settings?.originalDifficultNumber != null) {
                                       originalDifficultNumber = settings?.originalDifficultNumber!!
                                   }
                                   val percentDecimal = originalDifficultNumber.percentToDecimal()
                                   // With simpleBtnViewTime 13 and defaults: 13 × 2.5 × 1.0 =
                                   // 32.5, then × 1.3 = 42.25 → 42.3 → 43 days; normal becomes 43
                                   // / 1.3 = 33.08 → 33.1 → 34.
                                   var num = item.simpleBtnViewTime.toString()
                                   val realEase = percentDecimal.multiply(num.toBigDecimal())
                                   var timeDivide = 100
                                   if(settings?.timeDivideNumber != null) {
                                       timeDivide = settings?.timeDivideNumber!!
                                   }
                                   val truePercentDecimal = realEase.multiply(timeDivide.percentToDecimal())

                                   var simpleReward = 130
                                   if(settings?.simpleRewardNumber != null) {
                                       simpleReward = settings?.simpleRewardNumber!!
                                   }
                                   val nextDays = ceil(truePercentDecimal.multiply(simpleReward.percentToDecimal()).setScale( 1, RoundingMode.HALF_UP).toFloat()).toInt()
                                   simpleNexTimeTv.text = "${nextDays}天后"
                                   simpleNexTimeTv.tag = nextDays

                                   val normalDays = simpleToNormalDays(nextDays)
                                   normalNextTimeTv.text = "${normalDays}天后"
                                   normalNextTimeTv.tag = normalDays
                               }

                           }
                       }
                   }
               } else if(item.isReviewReStart) {
                   //重学阶段
                   val reStudy = settings?.reStudyDivide?.split(",")
                   if(!reStudy.isNullOrEmpty()) {
                       restudyNextTimeTv.text = "${reStudy[0]}分钟后"
                       // The next re-study step in minutes, or after the last step minDivide days
                       // converted to minutes, so 2 becomes 2880.
                       var nextTimeDistance = if((item.nextReStudyDividerIndex?:1) <= reStudy.lastIndex ) {
                                   reStudy[item.nextReStudyDividerIndex?:1].toInt()
                           } else {
                                 val minDivide = settings?.minDivide?: 1
                                 minDivide.toString().toBigDecimal().multiply("24".toBigDecimal()).multiply("60".toBigDecimal()).toInt()
                           }
                       // A day or more is shown in whole days rounded up (2880 → 2.0 → 2, 2000 →
                       // 1.4 → 2), while shorter steps show minutes with a tag of "0"; the normal
                       // handler in this state recomputes from reStudyDivide and does not read
                       // this tag.
                       if(nextTimeDistance >= 24*60) {
                           val days = "24".toBigDecimal().multiply("60".toBigDecimal())
                           val day = ceil(nextTimeDistance.toString().toBigDecimal().divide(days,1, RoundingMode.HALF_UP).toFloat()).toInt()
                           normalNextTimeTv.text = "${day}天"
                           normalNextTimeTv.tag = day
                       } else {
                           normalNextTimeTv.text = "${nextTimeDistance}分钟"
                           normalNextTimeTv.tag = "0"
                       }

                       // The simple label is at least 1 day; otherwise it is one more than
                       // DayConverter.minutesToDays returns for the same distance, and its tag
                       // feeds the simple handler.
                       if(DayConverter.minutesToDays(nextTimeDistance) < 1) {
                           simpleNexTimeTv.text = "${1}天后"
                           simpleNexTimeTv.tag = 1
                       } else {
                           val days =  DayConverter.minutesToDays(nextTimeDistance) + 1
                           simpleNexTimeTv.text = "${days}天后"
                           simpleNexTimeTv.tag = days
                       }
                   }
               }



           }
           // Answer buttons follow the card side: they are shown in showBack and hidden again in
           // showFront.
           rootLayout.setListener(object : CardSwitchListener {
               override fun showBack() {
                   optionGroup.showView()
               }

               override fun showFront() {
                   optionGroup.hideView()
               }
           })
       }
    }

}
