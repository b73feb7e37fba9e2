package app.result

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Starts an activity for a result and hands the result to a callback instead of the caller's
 * onActivityResult. The context must be a FragmentActivity: a headless fragment added to it
 * starts the activity and receives the result.
 */
class ActivityStarter private constructor(private val context: Context, private val intent: Intent) {

    fun interface Callback {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    fun putExtra(key: String, value: String?) = apply { intent.putExtra(key, value) }

    fun putExtra(key: String, value: Int) = apply { intent.putExtra(key, value) }

    fun putExtra(key: String, value: ArrayList<String>) = apply { intent.putStringArrayListExtra(key, value) }

    fun putExtra(key: String, value: java.io.Serializable?) = apply { intent.putExtra(key, value) }

    fun startActivityForResult(requestCode: Int, callback: Callback) {
        val manager = (context as FragmentActivity).supportFragmentManager
        val fragment = ResultFragment()
        fragment.pending = Triple(intent, requestCode, callback)
        manager.beginTransaction().add(fragment, TAG).commitNow()
    }

    /** Starts the intent once attached and removes itself when the result has been delivered. */
    class ResultFragment : Fragment() {
        internal var pending: Triple<Intent, Int, Callback>? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            pending?.let { (intent, requestCode, _) ->
                @Suppress("DEPRECATION")
                startActivityForResult(intent, requestCode)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            val (_, code, callback) = pending ?: return
            if (requestCode != code) return
            pending = null
            callback.onActivityResult(requestCode, resultCode, data)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "ActivityStarter"

        fun from(context: Context, cls: Class<*>) = ActivityStarter(context, Intent(context, cls))

        fun of(context: Context, intent: Intent) = ActivityStarter(context, intent)
    }
}
