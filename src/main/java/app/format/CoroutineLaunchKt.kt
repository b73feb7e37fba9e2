/*
 * Launches coroutines with a default exception handler. There are two base launchFix functions.
 * The lifecycle-owner one hands its arguments to an observer added to the owner's lifecycle. The
 * scope one calls launch directly. Every other function forwards to one of these, with
 * LaunchExceptionHandler as the default for owners and LogExceptionHandler for scopes.
 */
package app.format

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solnevik.schedule.ktxs.OnDestroyLifecycleObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun LifecycleOwner.launchFix(
    context: CoroutineContext = LaunchExceptionHandler(CoroutineExceptionHandler),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // Launching is left to this observer, which receives lifecycleScope and the launch arguments;
    // nothing starts here and no Job is returned.
    val auto = OnDestroyLifecycleObserver(lifecycleScope, context, start, block)
    lifecycle.addObserver(auto)
}

fun CoroutineScope.launchFix(
    context: CoroutineContext = LogExceptionHandler(CoroutineExceptionHandler),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // The Job from launch is discarded, so callers cannot cancel this coroutine on its own.
    launch(context, start, block)
}

fun LifecycleOwner.launchWithLifecycle(
    handler: CoroutineContext = LaunchExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = launchFix(handler, block = block)

/**
 * Top-level forms take the receiver as their first parameter; JvmName stops their JVM signatures
 * from clashing with the matching extension forms.
 */
@JvmName("launchWithLifecycleOf")
fun launchWithLifecycle(
    owner: LifecycleOwner,
    handler: CoroutineContext = LaunchExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = owner.launchFix(handler, block = block)

fun LifecycleOwner.launchWithLifecycleDefaults(
    handler: CoroutineContext = LaunchExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = launchWithLifecycle(handler, block)

@JvmName("launchWithLifecycleDefaultsOf")
fun launchWithLifecycleDefaults(
    owner: LifecycleOwner,
    handler: CoroutineContext = LaunchExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = owner.launchWithLifecycle(handler, block)

fun CoroutineScope.launchInScope(
    exceptionHandler: CoroutineContext = LogExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = launchFix(exceptionHandler, block = block)

@JvmName("launchInScopeOf")
fun launchInScope(
    scope: CoroutineScope,
    exceptionHandler: CoroutineContext = LogExceptionHandler(CoroutineExceptionHandler),
    block: suspend CoroutineScope.() -> Unit
) = scope.launchFix(exceptionHandler, block = block)
