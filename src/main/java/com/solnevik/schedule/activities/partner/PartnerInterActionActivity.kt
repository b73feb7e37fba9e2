/*
 * Hosts the partner interaction list as a single fragment under a toolbar. initView records
 * whether the user was VIP, gets the PartnerInteractionViewModel and attaches the fragment under
 * the "interAction" tag. onRestart sets the model's refreshFlag when the user has become VIP since
 * then. A back press first lets PartnerTodoHelper close a gift view.
 */
package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.push.PartnerTodoHelper
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityPartnerInteractionBinding
import com.solnevik.schedule.fragments.partner.PartnerInteractionFragment
import me.simple.nm.NiceActivity

class PartnerInterActionActivity : NiceActivity<ActivityPartnerInteractionBinding>() {

    /**
     * Holds the VIP state as it was in initView; onRestart compares against it.
     */
    private var isVip: Boolean = false
    private var viewModel: PartnerInteractionViewModel? = null

    override fun initView() {
        isVip = UserManager.user?.isVip ?: false
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(PartnerInteractionViewModel::class.java)
        with(binding) {
            toolBar.setStatesBarHeight()
            toolBar.setToolbarTitleNoBig("互动")
            toolBar.setBackClick {
                finish()
            }
            val transaction = supportFragmentManager.beginTransaction()

            // Reuses a fragment the manager already holds under this tag, for example after
            // recreation, so a second copy is not added to the container.
            var fm: Fragment? = supportFragmentManager.findFragmentByTag("interAction") as? PartnerInteractionFragment
            if (fm == null) fm = PartnerInteractionFragment.newInstance()

            if (fm.isAdded) {
                transaction.show(fm)
            } else {
                transaction.add(R.id.container, fm, "interAction")
            }
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        // When a gift view was dismissed, the press is used up and the activity stays open.
        val hasDialog = PartnerTodoHelper.dismissGiftView(this)
        if (hasDialog) {
            return
        }
        super.onBackPressed()
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onRestart() {
        super.onRestart()
        // Refresh when the user became VIP while this screen was in the background
        if (!isVip && UserManager.user?.isVip == true)
        // isVip is not updated here, so each later restart while the user is VIP sets the flag
        // again.
        viewModel?.refreshFlag?.value =true
    }

    companion object{
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, PartnerInterActionActivity::class.java))
        }
    }

}
