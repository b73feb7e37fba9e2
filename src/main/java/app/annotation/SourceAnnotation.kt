/*
 * Declares a marker annotation that is kept in source only and never reaches runtime.
 */
package app.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class SourceAnnotation
