package app.anki.model

/**
 * @param importedNumber 导入的卡片数量
 * @param isUpdate 是否为更新
 */
data class ImportedCardRes(
    val importedNumber:Int,
    val isUpdate:Boolean
)
