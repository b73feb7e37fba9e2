/*
 * Room entity for one study card, stored in the studyCard table. It holds the card's front and
 * back content with and without HTML, review scheduling fields, and integer codes for its study
 * state and last chosen option. Read-only properties and helper methods turn those codes, defined
 * in the companion object, into booleans and a display label.
 */
package com.dravevik.studypackage.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "studyCard")
data class CardInfoData(
    var frontContent: String? = null,
    var frontContentNoHtml: String? = null,
    var backContent: String? = null,
    var backContentNoHtml: String? = null,
    var reviewNumber: Int? = null,
    var currentStudyState: Int? = null,
    var lastStudyState: Int? = null,
    var lastOptionClickTime: Long? = null,
    var packageUuid: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var studyNumber: Int? = null,
    var sort: Int? = null,

    var nextReviewTime: Long? = null,
    var nextReviewTimeDistance: Int? = null,
    var lastOptionalType: Int? = null,
    var userId: Int? = null,
    var isCustom: Boolean? = null,
    /**操作按钮出现的时间**/
    var normalBtnViewTime: Int? = null,
    var simpleBtnViewTime: Int? = null,
    @PrimaryKey(autoGenerate = false)
    var cardId: String,

    //下一分点—普通模式
    var nextNormalDividerIndex: Int? = 1,

    //下一分点—重学模式
    var nextReStudyDividerIndex: Int? = 1
) {

    val isStudying: Boolean
        get() = currentStudyState != null && currentStudyState == CARD_IS_STUDYING

    val isReview: Boolean
        get() = currentStudyState != null && currentStudyState == CARD_IS_REVIEW

    /**
     * A null state gives false here, while cardTypeText labels a null state as a new card.
     */
    val isNewCard: Boolean
        get() = currentStudyState != null && currentStudyState == ORIGINAL_VALUE

    val isReviewReStart: Boolean
        get() = currentStudyState != null && currentStudyState == CARD_IS_REVIEW_RESTART

    /**
     * True for states 1 to 3 and false for 0, 4 and null.
     */
    val isStillStudying: Boolean
        get() = currentStudyState == CARD_IS_STUDYING || currentStudyState == CARD_IS_REVIEW || currentStudyState == CARD_IS_REVIEW_RESTART

    fun lastIsSimple(): Boolean {
        return lastOptionalType != null && lastOptionalType == OPTIONAL_SIMPLE
    }

    fun lastIsResStudy(): Boolean {
        return lastOptionalType != null && lastOptionalType == OPTIONAL_RESTART
    }

    fun lastIsNormal(): Boolean {
        return lastOptionalType != null && lastOptionalType == OPTIONAL_NORMAL
    }

    fun cardTypeText(): String {
        // This default is returned when the state matches no branch, for example an unknown code
        // such as 7.
        var text = "新卡"
        when {
            currentStudyState == null || currentStudyState == ORIGINAL_VALUE -> {
                text = "新卡"
            }
            currentStudyState == CARD_IS_STUDYING || currentStudyState == CARD_IS_REVIEW_RESTART || currentStudyState == CARD_IS_REVIEW -> {
                // A null studyNumber shows as 0. For example, state 2 with studyNumber 5 yields
                // "复习 5".
                val number = studyNumber ?: 0
                text = "复习 $number"
            }
            currentStudyState == CARD_IS_COMPLETE -> {
                text = "已掌握"
            }
        }
        return text
    }

    /**
     * Only cardId is compared, so two instances with different content but the same id are equal.
     * hashCode uses the same key to stay consistent for sets and maps.
     */
    override fun equals(other: Any?): Boolean {

        return if (other is CardInfoData) {
            (other as CardInfoData).cardId == cardId
        } else super.equals(other)

    }

    override fun hashCode(): Int {
        return cardId.hashCode()
    }

    /**
     * These codes are the Int values stored in currentStudyState and lastOptionalType.
     */
    companion object {

        //选项类型
        const val OPTIONAL_RESTART = 1 //重学
        const val OPTIONAL_NORMAL = 2 //普通
        const val OPTIONAL_SIMPLE = 3 //简单

        //学习状态
        const val ORIGINAL_VALUE = 0
        const val CARD_IS_STUDYING = 1
        const val CARD_IS_REVIEW = 2
        const val CARD_IS_REVIEW_RESTART = 3
        const val CARD_IS_COMPLETE = 4
    }
}
