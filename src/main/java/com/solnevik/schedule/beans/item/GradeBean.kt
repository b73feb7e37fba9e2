/*
 * Holds a selection flag, the leve number, a grade name and its english text.
 */
package com.solnevik.schedule.beans.item

class GradeBean {
    var isSelect: Boolean = false
    var leve = 0
    var gradeName: String = ""
    var english: String = ""
}
