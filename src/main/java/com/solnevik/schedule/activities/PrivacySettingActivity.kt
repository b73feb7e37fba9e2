/*
 * Shows seven privacy toggles and keeps them in step with the server and with whoever opened the
 * screen. Seed values arrive as one comma-separated string in the "switch" extra and are split
 * into switchStates. setupSwitchMenu binds one row per list index, 0 to 6. Each tap flips that
 * entry and calls setConfig, which uploads all seven flags at once. On leaving through either back
 * path, publishSwitchState posts the final flags on LiveDataBus. The same index-to-setting mapping
 * is read in setupSwitchMenu, setConfig and publishSwitchState, so a change to one must be made in
 * all three.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityPrivacySettingBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.SizeUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.Analytics
import app.push.ToastHelper
import me.simple.nm.NiceActivity
import app.format.dpToPxInt
import t.ext.setClickDebounced

//隐私设置
class PrivacySettingActivity : NiceActivity<ActivityPrivacySettingBinding>() {

    /**
     * Raw extra as received; initView turns it into switchStates, and the fields below are not
     * read from this string again.
     */
    private var switchParam = ""

    //配置状态
    private val switchStates = mutableListOf<String>()

    companion object {
        // Passes the flags under the "switch" key, which initView reads back; callers are expected
        // to send seven comma-separated values in the index order used by setConfig.
        fun start(context: Context, switchParam: String) {
            val intent = Intent(context, PrivacySettingActivity::class.java)
            intent.putExtra("switch", switchParam)
            context.startActivity(intent)
        }
    }

    override fun initView() {

        // A missing extra becomes an empty string, so the checks below never see null.
        switchParam = intent.getStringExtra("switch") ?: ""
        //开关状态,以逗号分隔
        if (switchParam.isNullOrEmpty() || switchParam?.contains(",") == false) {
            //无效数据
            switchStates.addAll(listOf("false", "false", "false", "false","false","false","false"))
        } else {
            // No trimming is done, so "true,false" gives ["true","false"], but "true, false" gives
            // " false" at index 1, which reads as off because every check compares against exactly
            // "true". A string with no comma, such as "true", takes the branch above and seeds
            // seven "false" entries instead.
            switchParam?.let { switchStates.addAll(it.split(",")) }
        }

        // Rows are registered only after switchStates is filled, because each bind block reads its
        // entry by index.
        setupSwitchMenu()
    }

    override fun initData() {

    }

    /**
     * Registered under the CoroutineExceptionHandler key so the coroutine context uses it as its
     * handler; any failure from the upload is handed to ApiManager.handleError rather than shown
     * as a toast.
     */
    private class ConfigExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            ApiManager.handleError(exception)
        }

    }
    private fun setConfig() {
        // Each toggle starts its own request, so several quick taps on different rows can send
        // overlapping updates.
        launchWithLifecycle(this,ConfigExceptionHandler(CoroutineExceptionHandler) ){
            val result = withContext(Dispatchers.IO) {
                // Index-to-key mapping: 0 displaySelfStudy, 1 displayClock, 2 displayNote, 3
                // displayWish, 4 displaySelfStudyContent, 5 publicNote, 6 displayPraisedPost.
                // Every call sends all seven keys, not just the one that changed.
                val map = mapOf(
                    "displaySelfStudy" to (switchStates[0] == "true"),
                    "displayClock" to (switchStates[1] == "true"),
                    "displayNote" to (switchStates[2] == "true"),
                    "displayWish" to (switchStates[3] == "true"),
                    "displaySelfStudyContent" to (switchStates[4] == "true"),
                    "publicNote" to (switchStates[5] == "true"),
                    "displayPraisedPost" to  (switchStates[6] == "true")
                )
                ApiManager.getApiService().updateProfileConfig(map)
            }
            // withContext returns to the launching context before this line runs, so the toast is
            // not shown from the IO thread.
            ToastHelper.showLongToast(result.msg)

        }

    }


    override fun initListener() {
        binding.commonTitle.apply {
            setTitle("隐私设置")
            // Publishing happens before finish so the receiver gets the final flags, matching
            // onBackPressed.
            onBack {
                publishSwitchState()
                finish()
            }
        }
    }


    /**
     * Each registration adds one row type, and every row follows the same pattern: read its index
     * at bind time, then on tap flip the list entry and the SwitchButton together and upload.
     */
    private fun setupSwitchMenu() {
        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_record")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许展示自习学习记录")
                it.setTextValue(R.id.descTv, "关闭后将不对他人展示学习动态")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[0] == "true"
                // The local state is changed before the request is made and is not reverted if
                // setConfig fails, so the screen and the value published on exit can differ from
                // the server.
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[0] == "true") {
                        sb?.isChecked = false
                        switchStates[0] = "false"
                    } else {
                        sb?.isChecked = true
                        switchStates[0] = "true"
                    }
                    // Runs after the flip, so the uploaded map already holds the new value.
                    setConfig()
                }
            }.withDivider(26.dpToPxInt(), 10.dpToPxInt(), Color.parseColor("#F1F5FD"), 1.dpToPxInt())
        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_park")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许展示打卡公园记录")
                it.setTextValue(R.id.descTv, "允许展示打卡公园记录")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[1] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[1] == "true") {
                        sb?.isChecked = false
                        switchStates[1] = "false"
                    } else {
                        sb?.isChecked = true
                        switchStates[1] = "true"
                    }
                    setConfig()
                }
            }.withDivider(26.dpToPxInt(), 10.dpToPxInt(), Color.parseColor("#F1F5FD"), 1.dpToPxInt())
        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_paper")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许展示笔记记录")
                it.setTextValue(R.id.descTv, "关闭后将不在动态内展示你的笔记")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[2] == "true"
                val view = it.findView<SwitchButton>(R.id.switcher)
                view?.isChecked = switchStates[2] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[2] == "true") {
                        view?.isChecked = false
                        switchStates[2] = "false"
                    } else {
                        view?.isChecked = true
                        switchStates[2] = "true"
                    }
                    setConfig()
                }
            }.withDivider(26.dpToPxInt(), 10.dpToPxInt(), Color.parseColor("#F1F5FD"), 1.dpToPxInt())
        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_dream")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许展示许愿星球愿望")
                it.setTextValue(R.id.descTv, "关闭后将不在动态内展示你的愿望")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[3] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[3] == "true") {
                        sb?.isChecked = false
                        switchStates[3] = "false"
                    } else {
                        sb?.isChecked = true
                        switchStates[3] = "true"
                    }
                    setConfig()
                }
            }.withDivider(26.dpToPxInt(), 10.dpToPxInt(), Color.parseColor("#F1F5FD"), 1.dpToPxInt())

        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_dream")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许公开自习内容")
                it.setTextValue(R.id.descTv, "关闭后将不在个人主页展示你的自习内容")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[4] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[4] == "true") {
                        sb?.isChecked = false
                        switchStates[4] = "false"
                    } else {
                        sb?.isChecked = true
                        switchStates[4] = "true"
                    }
                    setConfig()
                }
            }.withDivider(26.dpToPxInt(), 10.dpToPxInt(), Color.parseColor("#F1F5FD"), 1.dpToPxInt())


        // Index 5 maps to publicNote. Unlike the rows above, this row and the next register no
        // divider.
        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_my_feeds")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许公开我的个人日志")
                it.setTextValue(R.id.descTv, "关闭后在个人主页内不再对他人展示自己发布的日志")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[5] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[5] == "true") {
                        sb?.isChecked = false
                        switchStates[5] = "false"
                    } else {
                        // The analytics event is logged only when this switch is turned on, not
                        // when it is turned off.
                        Analytics.logUiClick("隐私-允许公开我的个人日志-开启")
                        sb?.isChecked = true
                        switchStates[5] = "true"
                    }
                    setConfig()
                }
            }

        binding.rvSwitch.register(R.layout.menu_user_info_setting_switch)
            .withType("switch_favorite")
            .withBindBlock {
                it.setTextValue(R.id.tv_name, "允许公开我的点赞内容")
                it.setTextValue(R.id.descTv, "关闭后在个人主页内不再对他人展示自己的点赞内容")
                val sb = it.findView<SwitchButton>(R.id.switcher)
                sb?.isChecked = switchStates[6] == "true"
                it.findView<View>(R.id.v_switch)?.setClickDebounced {
                    if (switchStates[6] == "true") {
                        sb?.isChecked = false
                        switchStates[6] = "false"
                    } else {
                        sb?.isChecked = true
                        switchStates[6] = "true"
                    }
                    setConfig()
                }
            }





        // Called once, after all seven registrations; rows appear in the order they were
        // registered.
        binding.rvSwitch.build()

        // Shadow radius is 10dp converted to pixels, and the same colour is passed for both shadow
        // states.
        ShadowUtils.apply(binding.bg, ShadowUtils.Config().setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE")).setShadowRadius(SizeUtils.dp2px(10f).toFloat()))
    }

    /**
     * Same exit path as the title bar's back action, so both routes publish the flags before
     * closing.
     */
    override fun onBackPressed() {
        publishSwitchState()
        finish()
    }


    /**
     * 发送当前的开关状态
     */
    private fun publishSwitchState() {
        // Each entry is normalised to a Boolean, so an input of "1,true,x,true,false,false,true"
        // is published as "false,true,false,true,false,false,true". This keeps the seven-value,
        // comma-separated format that initView accepts.
        val result = "${switchStates[0] == "true"},${switchStates[1] == "true"},${switchStates[2] == "true"}," +
                "${switchStates[3] == "true"},${switchStates[4] == "true"},${switchStates[5] == "true"},${switchStates[6] == "true"}"
        // Receivers listening on "updateSwitch" get the flags as a single string, not as a list.
        LiveDataBus.get().with("updateSwitch").postValue(result)

    }


}
