package app.main.common.widget.popup

import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.push.ToastHelper
import app.room.popup.cardlimit.TitledConfirmDialog
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.beans.event.anki.DeleteCardEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a card of the study screen once the user confirms: the card is deleted from the local
 * database and DeleteCardEvent tells the open card lists to drop it.
 */
class CardLimitHelper(private val activity: FragmentActivity) {

    /**
     * officialId is the package's id on the server (0 for the user's own packages); the card is
     * removed from this device only, keyed by cardId, and reaches the server with the package sync.
     */
    fun removeCard(officialId: Int, cardId: String) {
        TitledConfirmDialog(
            activity,
            "删除后，该卡片的学习进度将清零，请谨慎操作",
            "确认删除卡片？",
            "确认",
            "取消",
            { deleteCard(cardId) }
        ).show()
    }

    private fun deleteCard(cardId: String) {
        activity.launchWithLifecycle {
            val deleted = withContext(Dispatchers.IO) {
                // the study screen's "packageId" extra names the card's package, whose sync state
                // the delete marks as edited
                val packageId = activity.intent?.getStringExtra("packageId")
                StudyPackageManager.deleteCardFromPackage(CardInfoData(cardId = cardId, packageUuid = packageId))
            }
            if (deleted) {
                DeleteCardEvent(cardId).postEvent()
            } else {
                ToastHelper.showLongToast("删除失败")
            }
        }
    }
}
