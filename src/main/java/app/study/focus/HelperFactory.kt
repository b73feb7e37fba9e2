/*
 * Function object that builds a new StudyFocusHelper2 on each call.
 */
package app.study.focus

internal object HelperFactory : () -> StudyFocusHelper2 {
    override fun invoke(): StudyFocusHelper2 = StudyFocusHelper2()
}
