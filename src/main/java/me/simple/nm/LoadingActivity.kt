/*
 * Base activity that builds one LoadingDialog on first use and offers guarded show and dismiss
 * helpers. On destroy it releases the UMShareAPI instance, but only when AppInitializer reports it
 * is initialized.
 */
package me.simple.nm

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.umeng.socialize.UMShareAPI

import app.push.AppInitializer
import me.simple.nm.dialog.LoadingDialog

abstract class LoadingActivity : AppCompatActivity() {

    val loadingDialog by lazy {
        return@lazy LoadingDialog(this)
    }

    /**
     * hideLoading is only an alias, and calling either method while the dialog is hidden does
     * nothing.
     */
    fun hideLoading() = dismissLoading()

    fun dismissLoading() {
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    fun showLoading() {
        // Show is skipped if the dialog is already up or the activity is finishing, so no dialog
        // window is added to a closing activity.
        if (!loadingDialog.isShowing){
            if (!isFinishing){
                loadingDialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppInitializer.isInitialized){
            UMShareAPI.get(this)?.release()
        }
    }
}
