/*
 * One display material: texts, media path, placement ids and show and click urls, all nullable.
 */
package com.solnevik.schedule.beans.resp

data class TaskMaterialBean(
    val buttonTitle: String?,
    val clickUrl: String?,
    val materialId: Int?,
    val materialPath: String?,
    val placeId: Int?,
    val placeMaterialId: Int?,
    val showUrl: String?,
    val subTitle: String?,
    val title: String?
)
