/*
 * Selectable goods category; only isSelected can change after construction.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class GoodsTypeBean(val typeId: Int, val typeName: String?, var isSelected: Boolean,val require:Boolean) :
    Serializable
