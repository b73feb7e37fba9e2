/*
 * Lets the user search schools by name and then open either the import screen or an apply request
 * for the chosen school. Each edit of the name field restarts a 300 ms delay on a shared Handler.
 * When the delay ends, the field text is sent to getImportSchools on the IO dispatcher, and the
 * result replaces the adapter's list. At start the activity loads matched and total counts into
 * the header. When the saved date equals today, it also focuses the field, shows the keyboard and
 * fills in the user's school name.
 */
package com.solnevik.schedule.activities.imc

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.getYMD
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.UserManager
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.adapter.ScheduleSchoolSearchAdapter
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.databinding.ActivitySearchSchoolBinding
import t.ext.gone
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.util.Date

/**
 * 搜索已适配的学校，可申请适配。
 */
class SearchSchoolActivity : NiceActivity<ActivitySearchSchoolBinding>() {
    companion object {
        fun start(context: FragmentActivity) {
            val intent = Intent(context, SearchSchoolActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter = ScheduleSchoolSearchAdapter()

    // 输入防抖用的 Handler
    private val handler = Handler()
    /**
     * Held as a single instance so that removeCallbacks in onTextChanged can cancel the pending
     * search; a fresh lambda on each edit could not be matched and removed.
     */
    private val searchRunnable = Runnable { getSchoolForAdapt() }

    /**
     * 搜索学校列表
     */
    private fun getSchoolForAdapt() {
        // Reads the text when the runnable fires, which is 300 ms after the last edit, not the
        // text at the moment of each keystroke.
        val schoolName = binding.etSchoolName.text.toString()
        launchWithLifecycle(LogExceptionHandler()) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.apiService.getImportSchools(schoolName)
            }
            // An unsuccessful result leaves both the list contents and its visibility as they
            // were.
            if (result.isSuccessful) {
                // This branch hides the list but leaves adapter.mData holding the previous
                // results.
                if (result.dataIsNull()) {
                    binding.rvSchoolList.gone()
                } else {
                    adapter.mData.clear()
                    adapter.mData.addAll(result.data!!)
                    adapter.notifyDataSetChanged()
                    // A non-null but empty list also hides the RecyclerView.
                    if (adapter.itemCount == 0) {
                        binding.rvSchoolList.gone()
                    } else {
                        binding.rvSchoolList.visible()
                    }
                }
            }
        }
    }

    /**
     * 加载学校统计信息
     */
    private fun getSchoolStatistic() {
        launchWithLifecycle(SilentExceptionHandler()) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.apiService.getTeachingStatistic()
            }
            if (result.isSuccessful) {
                result.data?.let {
                    // For example, matched 120 and total 3000 render as "已适配120所，总计3000所".
                    binding.tvSchoolInfo.text = "已适配${it.matched}所，总计${it.total}所"
                }
            }
        }
    }

    override fun initData() {
        getSchoolStatistic()
    }

    override fun initListener() {
        binding.ivClear.setClickDebounced {
            binding.etSchoolName.setText("")
        }

        binding.ivToolbarBack.setClickDebounced {
            finish()
        }
        adapter.setOnItemClickListener(object : ScheduleSchoolSearchAdapter.OnSchoolActionListener {
            override fun onApplyClick(item: ImportSchoolResp, position: Int) {
                ApplyAdapterActivity.start(
                    this@SearchSchoolActivity,
                    item
                )
            }

            override fun onItemClick(item: ImportSchoolResp, position: Int) {
                EventTracker.instance.reportKcbJwxtList()
                // The timestamp is written onto the adapter's own item object before that object
                // is passed to the next screen.
                item.timeMill = System.currentTimeMillis()// 记录点击时间
                // A school with a non-empty url opens the analysis screen; a null or empty url
                // falls back to the same apply screen as the apply button.
                if (!item.url.isNullOrEmpty()) {
                    ScheduleAnalysisActivity.start(
                        this@SearchSchoolActivity,
                        item
                    )
                } else {
                    ApplyAdapterActivity.start(
                        this@SearchSchoolActivity, item
                    )
                }
            }

        })
        binding.etSchoolName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancelling before re-posting keeps at most one search pending, so typing "abc"
                // quickly sends a single request for "abc".
                handler.removeCallbacks(searchRunnable)
                handler.postDelayed(searchRunnable, 300)
                if (s.isNullOrEmpty()) {
                    // invisible rather than gone, so the clear icon keeps its space in the layout.
                    binding.ivClear.invisible()
                } else {
                    binding.ivClear.visible()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun initView() {
        EventLogger.instance.logUiClick("课程表-课表导入-选择学校")
        binding.rvSchoolList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSchoolList.adapter = adapter

        //保存的日期为今天时，自动聚焦并弹出键盘
        if (AppPrefs.instance.savedDate() == Date().getYMD()) {
            // Uses a separate Handler from the search one, so removeCallbacks in onTextChanged
            // never cancels this delayed autofill.
            Handler().postDelayed({
                binding.etSchoolName.requestFocus()
                KeyboardUtils.showSoftInput(binding.etSchoolName)
                //自动填充学校名称
                binding.etSchoolName.setText(UserManager.instance.user?.schoolName ?: "")
            }, 100)
        }
    }

    override fun onPause() {
        super.onPause()
        //退出隐藏键盘
        KeyboardUtils.hideSoftInput(binding.etSchoolName)
    }

    // Shared exception handlers
    private class LogExceptionHandler : kotlinx.coroutines.CoroutineExceptionHandler {
        /**
         * Returning the CoroutineExceptionHandler key lets the coroutine context find this element
         * as its exception handler.
         */
        override val key = kotlinx.coroutines.CoroutineExceptionHandler
        override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
            // Search failures are passed to the shared API error handling.
            ApiManager.handleError(exception)
        }
    }

    private class SilentExceptionHandler : kotlinx.coroutines.CoroutineExceptionHandler {
        override val key = kotlinx.coroutines.CoroutineExceptionHandler
        /**
         * Statistics failures are swallowed, so tvSchoolInfo keeps whatever text it already had.
         */
        override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
            // Silent handler - do nothing
        }
    }

}
