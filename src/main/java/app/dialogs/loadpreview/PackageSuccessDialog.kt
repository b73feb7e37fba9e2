package app.dialogs.loadpreview

import android.content.Context
import android.os.Bundle
import app.format.launchInScope
import app.push.ToastHelper
import app.study.cards.StudyPackageManager
import com.blankj.utilcode.util.ZipUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.event.anki.CreatePackageEvent
import com.solnevik.schedule.databinding.DialogImportingPackageLayoutBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * Opened once a package's zip (packageId + "file.zip", see DownloadPackageDialog) is downloaded: it
 * imports the package and its cards into the user's study cards, tells the pack home to reload and
 * closes.
 */
class PackageSuccessDialog(val packageId: String, val ctx: Context) : NiceFullScreenDialog(ctx) {

    private val binding by DialogViewBinding(DialogImportingPackageLayoutBinding::class.java)

    override fun setLayoutRes() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.descTv.text = "下载完成，正在导入卡包"
        binding.progress.setData(100, 0)
        binding.rateTv.text = "0%"
        val appDataDir = StudyPackageManager.getAppDataDirectory(ctx) ?: return dismiss()
        CoroutineScope(Dispatchers.IO).launchInScope {
            // The zip holds the package's data.db and images; buildTempDatabase moves them in and
            // deletes the unzipped folder.
            val unzipDir = File(appDataDir, packageId)
            ZipUtils.unzipFile(File(appDataDir, packageId + StudyPackageManager.fileZipName), unzipDir)
            val result = StudyPackageManager.buildTempDatabase(App.getInstance(), unzipDir)
            withContext(Dispatchers.Main) {
                binding.progress.setData(100, 100)
                binding.rateTv.text = "100%"
                ToastHelper.show("已导入${result?.importedNumber ?: 0}张卡片")
                CreatePackageEvent().postEvent()
                dismiss()
            }
        }
    }
}
