/*
 * Lists the generated binding classes in the app's two databinding packages from their class-path
 * directories, then calls each class's static inflate with a themed context and a fresh parent.
 * Failures are collected as root-cause messages and reported together, so one run names every
 * broken layout.
 */
package com.solnevik.schedule

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every ViewBinding class on the class path inflates its layout and finds all its views. */
@RunWith(RobolectricTestRunner::class)

class LayoutsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // Wrapping the app theme lets theme attributes in layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val names = listOf("com/solnevik/schedule/databinding", "com/solnevik/schedule/im_lib/databinding").flatMap { dir ->
            val url = javaClass.classLoader!!.getResource(dir) ?: return@flatMap emptyList<String>()
            // Listing needs the directory as a plain folder; a jar URL would not convert to a
            // File.
            File(url.toURI()).list()!!.filter { it.endsWith("Binding.class") }
                .map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
        }
        assertTrue("no binding classes on the class path", names.isNotEmpty())
        val failures = names.sorted().mapNotNull { name ->
            try {
                val cls = Class.forName(name)
                // Three parameters is the (inflater, parent, attach) form; false leaves the views
                // unattached.
                val three = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                // A merge layout's binding takes (inflater, parent) and adds the views to the parent.
                if (three != null) three.invoke(null, inflater, FrameLayout(context), false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
                // Null marks success, so mapNotNull keeps only failures.
                null
            } catch (e: Throwable) {
                // Reflection wraps errors, so the innermost cause is reported.
                val cause = generateSequence(e) { it.cause }.last()
                "$name: $cause"
            }
        }
        assertTrue("${failures.size} of ${names.size} layouts failed:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
