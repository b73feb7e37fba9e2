/*
 * Lays out challenge rewards in a grid dialog that ignores the back key. showRewards first shows
 * the dialog, so onCreate and initView have already bound the list and attached the spacing
 * decoration before the reward count picks the layout. Tapping the reward image posts an award
 * event but does not dismiss the dialog.
 */
package app.dialog.challenge

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.format.DimenUtils
import app.push.EventTracker
import app.schedule.adapter.ChallengeRewardBinder
import app.dialog.BaseDialog3
import t.ext.setClickDebounced as clickThrottle
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.event.ChallengeGetAwardEvent
import com.solnevik.schedule.beans.resp.ChallengeReward
import com.solnevik.schedule.databinding.DialogChallengeRewardBinding
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import com.solnevik.schedule.widgets.itemDecoration.DoubleRewardItemDecoration
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class ChallengeRewardDialog(val ctx: Context) : BaseDialog3(ctx) {
    private val bindingDelegate = ViewBindingDelegate(DialogChallengeRewardBinding::class.java)
    private val binding by bindingDelegate

    private val adapter = MultiTypeAdapter()
    /**
     * One lazy instance is kept so that removeItemDecoration can later find the exact object that
     * was added.
     */
    private val decoration by lazy {
        GridSpaceItemDecoration(
            3, 0f, DimenUtils.dpToPxInt(29)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.register(ChallengeReward::class.java, ChallengeRewardBinder())

        binding.listView.apply {
            // Removing first keeps the spacing from being added twice if initView runs again.
            if (itemDecorationCount > 0) {
                removeItemDecoration(decoration)
            }
            addItemDecoration(decoration)
            adapter = this@ChallengeRewardDialog.adapter
        }

        binding.getRewardImg.clickThrottle {
            EventTracker.reportAutonomyReward()
            // True when any adapter item is a ChallengeReward whose type is 4.
            val hasGoddess = adapter.items.any { (it as? ChallengeReward)?.type == 4 }
            ChallengeGetAwardEvent(hasGoddess).post()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)

        setContentView(binding.root)

        initView(savedInstanceState)
    }

    /**
     * Changes the caller's list. A single reward becomes three items, with a blank one before and
     * after it, so the reward sits in the middle. Two rewards switch to a two-column grid with
     * their own decoration, and any other count keeps the setup from initView.
     */
    fun showRewards(reward: MutableList<ChallengeReward>) {
        show()

        if (reward.size == 1) {
            // A single reward gets an empty item on each side
            reward.add(0, ChallengeReward(null, null, null, null, null, null, null))
            reward.add(ChallengeReward(null, null, null, null, null, null, null))


        } else if (reward.size == 2) {
            binding.listView.apply {
                layoutManager = GridLayoutManager(ctx, 2)
                if (itemDecorationCount > 0) {
                    removeItemDecoration(decoration)
                }
                addItemDecoration(DoubleRewardItemDecoration())
            }

        }
        adapter.items = reward
        adapter.notifyDataSetChanged()
    }


    override fun onBackPressed() {
        // The back key does not close this dialog
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun show() {
        super.show()
        EventTracker.reportAutonomyRewardIm()
    }
}
