/*
 * Holds one dictionary's display values and study plan, with every field nullable and defaulting
 * to null, plus two flags read from packageState.
 */
package app.anki.model

/**
 * 词典的数据结构
 */
data class AnkiPackageData(
    // 词典名
    var packageName:String? = null,
    var packageId:String? = null,
    // 封面
    var coverImage: String? = null,
    // 今日学习状态
    var todayStudyState:Int? = null,
    // 记忆率
    var rate:String? = null,
    var rateDivide:String? = null,
    // 今天要学习的新卡片数量
    var todayNewCard:Int? = null,
    // 今天要学习的复习卡片数量
    var todayReviewCard:Int? = null,
    // 词典类型
    var packageType:Int? = null,
    // 词典状态
    var packageState:Int? = null,
    var imageId:Int?=null,
    //学习总时长
    var studyTime:Int?=null,
    //每天要学习的新卡片量
    var planNewCardPerDay:Int?=null,
    //每天要学习的复习卡片数量
    var planReviewCardPerDay:Int?=null
){
    companion object{
        const val STATE_DEFAULT = 0//默认
        const val STATE_IN_PROGRESS = 1//正在进行中
        const val STATE_DONE = 2  //学习完成
    }

    /**
     * True only when packageState is 3, which none of the companion constants equals; a null state
     * gives false.
     */
    val isFinished: Boolean
        get() = (packageState == 3) // 完成

    /**
     * True only when packageState is 1; a null state gives false.
     */
    val isActive: Boolean
        get() = (packageState==1)// 是活动的词典

}
