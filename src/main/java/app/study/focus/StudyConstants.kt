/*
 * Holds NO_VALUE, a shared -1 sentinel constant.
 */
package app.study.focus

object StudyConstants {

    const val NO_VALUE = -1
}
