/*
 * Shows a profile settings screen whose rows (avatar, nickname, labels, signature, stage) are
 * registered on rvMenu by setupMenu and bound from the user cached in UserManager. initView reads
 * the intent extras and builds the menu. Each onResume rebinds every row from the cache, then
 * fetches the user from the server, which refreshes that cache and the stage counters used by the
 * stage row and showStageDialog. Changing the avatar runs a chain: permission check, picker, crop,
 * Luban compression, OSS upload and finally updateHeadImg, with loading shown from the start of
 * compression until the chain ends.
 */
package com.solnevik.schedule.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.dialog.AlertCommonDialog
import app.dialog.ScoreNotEnoughDialog
import app.dialog.UpdateAvatarDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.format.ImageLoader
import app.push.OssHelper
import app.push.ToastHelper
import app.push.UserManager
import app.permission.notice.StoragePermissionHandler
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.beans.req.HeadUpdateReq
import com.solnevik.schedule.beans.resp.Label
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import me.simple.building.BuildingViewHolder
import me.simple.nm.NiceActivity
import t.ext.dpToPxInt
import top.zibin.luban.OnCompressListener
import com.solnevik.schedule.databinding.ActivityUserInfoSettingBinding

class UserInfoSettingActivity : NiceActivity<ActivityUserInfoSettingBinding>() {

    // Stage change counters, filled in by getUserInfoFromNet
    private var remainingCount = 0
    private var stageCredit = 0
    private var stageDiamond = 0
    /**
     * Diamond balance from the last successful fetch. showStageDialog compares it with
     * stageDiamond to choose between the paid stage change and the recharge dialog, while the
     * credit path reads UserManager instead.
     */
    private var diamond = 0
    private var switchConfig: String? = ""
    private val switchList = mutableListOf<String>()

    companion object Launcher {
        // Labels travel as a Serializable extra only when the list is already an ArrayList. Any
        // other List type casts to null, and setupMenu then falls back to an empty list.
        fun start(context: Context, switch: String, labels: List<Label>?) {
            val intent = Intent(context, UserInfoSettingActivity::class.java)
            intent.putExtra("switch", switch)
            intent.putExtra("labels", labels as? ArrayList<Label>)
            context.startActivity(intent)
        }
    }

    /**
     * Chains callbacks: the picked path goes to CropActivity with aspect 1f. The cropped file is
     * compressed by Luban, and the compressed file is uploaded through OssHelper, whose success
     * callback hands its result to updateHeadImg.
     */
    private fun openImagePicker() {
        ChoiceImageActivity.start(this) { localImage: LocalImageBean ->
            val path = localImage.path
            // A pick without a path ends the chain before any loading indicator is shown, so
            // nothing needs dismissing.
            if (path.isNullOrEmpty()) return@start
            CropActivity.start(this, path, 1f) { cropImg: String ->
                top.zibin.luban.Luban.with(this@UserInfoSettingActivity).load(cropImg)
                    .setCompressListener(object : OnCompressListener {
                        override fun onSuccess(file: File?) {
                            file?.path?.let { filePath ->
                                OssHelper.instance.uploadRemoteFile(this@UserInfoSettingActivity, filePath, {
                                    updateHeadImg(it)
                                }, {
                                    // Upload failure hides the indicator here; on success it stays
                                    // visible until updateHeadImg completes.
                                    ToastHelper.instance.showLongToast("")
                                    dismissLoading()
                                })
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastHelper.instance.showLongToast("")
                            dismissLoading()
                        }

                        override fun onStart() {
                            // Loading starts when compression begins, which is why every later
                            // failure branch calls dismissLoading.
                            showLoading()
                        }
                    })
                    .launch()
            }
        }
    }

    @SuppressLint("")
    private fun getUserInfoFromNet() {
        // The request runs on the IO dispatcher. Only a successful response with non-null data
        // changes anything; otherwise the cached user and the stage counters keep their previous
        // values.
        launchWithLifecycle {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getUser()
            }
            if (result.isSuccessful()) {
                result.data?.let {
                    val credit = it.credit ?: 0
                    // Copies server fields onto the cached user and saves it. If no user is
                    // cached, nothing is created or saved, but the stage counters below are still
                    // updated.
                    UserManager.instance.getUser()?.apply {
                        nickName = it.nickName
                        signature = it.signature ?: ""
                        headimgurl = it.headimgurl ?: ""
                        sex = it.sex
                        bindOpenId = it.bindOpenId
                        level = it.level
                        loginType = it.loginType
                        phone = it.phone ?: ""
                        roomId = it.roomId
                        // The local val credit shadows the user property, so this.credit is needed
                        // to assign the property.
                        this.credit = credit
                        warnState = it.warnState
                        // Inside apply this assigns the cached user's diamond, not the activity
                        // field, which is set separately below.
                        diamond = it.diamond
                        UserManager.instance.saveUser(this)
                    }
                    // Missing stage data gives zeros. With stageCredit at 0, tapping the stage row
                    // shows a toast instead of opening this dialog.
                    remainingCount = it.stage?.count ?: 0
                    stageCredit = it.stage?.credit ?: 0
                    stageDiamond = it.stage?.diamond ?: 0
                    diamond = it.diamond ?: 0
                }
            }
        }
    }

    /**
     * If the cached user has a stage, shows a two-action dialog; otherwise it opens StageActivity
     * directly with mode 0. Every StageActivity result writes its text into the tapped row's
     * tv_content.
     */
    private fun showStageDialog(holder: BuildingViewHolder) {
        UserManager.instance.getUser()?.let {
            if (it.stage != null) {
                // The two cost texts are filled in only when remainingCount is 0 or less, so the
                // costs appear only once free changes are used up.
                AlertCommonDialog(this, "所处阶段3个月可修改一次\n当前剩余：$remainingCount" + "",
                    "${if (remainingCount > 0) "" else "$stageDiamond"}",
                    "${if (remainingCount > 0) "" else "$stageCredit"}",
                    {
                        // Example: remainingCount 1 opens mode 1 with cost 0. remainingCount 0,
                        // diamond 50 and stageDiamond 30 opens mode 3 charging 30, while diamond
                        // 20 shows the recharge dialog.
                        if (remainingCount > 0) {
                            StageActivity.start(this, 1, 0) { content: String ->
                                holder.setTextValue(R.id.tv_content, content)
                            }
                        } else {
                            if (diamond >= stageDiamond) {
                                StageActivity.start(this, 3, stageDiamond) { content: String ->
                                    holder.setTextValue(R.id.tv_content, content)
                                }
                            } else {
                                ScoreNotEnoughDialog(this, false, "钻石不足，去充值", "", 2, 5).show()
                            }
                        }

                    }, {
                        // This action does nothing while free changes remain. Otherwise it checks
                        // the credit held by UserManager against stageCredit.
                        if (remainingCount <= 0) {
                            if (UserManager.instance.getCredit() >= stageCredit) {
                                StageActivity.start(this, 2, stageCredit) { content: String ->
                                    holder.setTextValue(R.id.tv_content, content)
                                }
                            } else {
                                ScoreNotEnoughDialog(this, false, place = 5).show()
                            }
                        }
                    }).show()
            } else {
                StageActivity.start(this, 0, 0) { content: String ->
                    holder.setTextValue(R.id.tv_content, content)
                }
            }
        }
    }

    /**
     * Registers five row types on rvMenu, each with a bind block that reads current data and a
     * click block, then builds the list and applies a 10dp shadow.
     */
    private fun setupMenu() {
        @Suppress("UNCHECKED_CAST")
        var labels = intent.getSerializableExtra("labels") as? ArrayList<Label> ?: ArrayList()
        binding.rvMenu.register(R.layout.menu_user_info_setting_head)
            .withType("user_head")
            .withBindBlock { holder ->
                val headImg = holder.findView<ImageView>(R.id.iv_head_img)
                // The avatar is loaded only when the row layout has the image view.
                if (headImg != null) {
                    val user = UserManager.instance.getUser()
                    ImageLoader.loadColoredBorder(
                        headImg,
                        user?.headimgurl,
                        2.dpToPxInt,
                        Color.parseColor("")
                    )
                }
            }.withItemClickBlock {
                // The dialog's callback starts the permission check, which leads into the picker
                // chain.
                val dialog = UpdateAvatarDialog(this@UserInfoSettingActivity) {
                    checkPermissionAndPick()
                }
                dialog.show()
            }.withDivider(26.dpToPxInt, 1.dpToPxInt, Color.parseColor(""), 1.dpToPxInt)
        binding.rvMenu.register(R.layout.menu_user_info_setting_normal)
            .withType("user_nick")
            .withBindBlock { holder ->
                holder.setTextValue(R.id.tv_name, "")
                holder.setTextValue(R.id.tv_content, UserManager.instance.getUser()?.nickName ?: "")
            }.withItemClickBlock {
                UpdateNickActivity.start(this@UserInfoSettingActivity)
            }
            .withDivider(26.dpToPxInt, 1.dpToPxInt, Color.parseColor(""), 1.dpToPxInt)
        binding.rvMenu.register(R.layout.menu_user_info_setting_normal)
            .withType("user_label")
            .withBindBlock { holder ->
                holder.setTextValue(R.id.tv_name, "")
                var userLabel = ""
                if (labels.isNotEmpty()) {
                    // Joins names with slashes and drops the trailing one: labels A and B build
                    // "A/B/" and then give "A/B". An empty list leaves the text empty.
                    userLabel = labels.let { list ->
                        var label = ""
                        list.forEach {
                            label += "${it.name}/"
                        }
                        label.dropLast(1)
                    }
                }
                holder.setTextValue(R.id.tv_content, userLabel)
            }.withItemClickBlock {
                // The result callback swaps in the returned labels and rebinds only the label row.
                UserLabelsActivity.start(this@UserInfoSettingActivity, labels) {
                    labels = it
                    binding.rvMenu.notifyItemChangeByType("user_label")
                }
            }.withDivider(26.dpToPxInt, 1.dpToPxInt, Color.parseColor(""), 1.dpToPxInt)
        binding.rvMenu.register(R.layout.menu_user_info_setting_normal)
            .withType("user_sign")
            .withBindBlock { holder ->
                holder.setTextValue(R.id.tv_name, "")
                // Falls back to a fixed placeholder when the cached signature is null or empty.
                holder.setTextValue(
                    R.id.tv_content,
                    if (UserManager.instance.getUser()?.signature.isNullOrEmpty()) "该用户比较懒，没有个签..."
                    else UserManager.instance.getUser()?.signature!!
                )
            }.withItemClickBlock {
                UpdateSignActivity.start(this@UserInfoSettingActivity)
            }.withDivider(26.dpToPxInt, 1.dpToPxInt, Color.parseColor(""), 1.dpToPxInt)
        binding.rvMenu.register(R.layout.menu_user_info_setting_normal)
            .withType("user_stage")
            .withBindBlock { holder ->
                holder.setTextValue(R.id.tv_name, "")
                // AppPrefs resolves the display name from the cached user's stage, which may be
                // null when no user or stage is cached.
                holder.setTextValue(
                    R.id.tv_content,
                    AppPrefs.instance.getStageName(UserManager.instance.getUser()?.stage)
                )
            }.withItemClickBlock { holder ->
                if (stageCredit == 0) {
                    // stageCredit stays 0 until a fetch reports a stage credit. Before the first
                    // successful fetch, or for a user without stage data, a tap therefore only
                    // shows a toast.
                    ToastHelper.instance.showLongToast("")
                    return@withItemClickBlock
                }
                showStageDialog(holder)
            }
        binding.rvMenu.build()
        ShadowUtils.apply(binding.rvMenu, ShadowUtils.Config().setShadowColor(Color.parseColor(""), Color.parseColor("")).setShadowRadius(SizeUtils.dp2px(10.0f).toFloat()))
    }

    /**
     * Checks READ_EXTERNAL_STORAGE directly first. If it is missing, requests the storage group
     * through XXPermissions with StoragePermissionHandler as interceptor.
     */
    private fun checkPermissionAndPick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            openImagePicker()
        } else {
            XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(StoragePermissionHandler())
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAsk: Boolean) {
                        super.onDenied(permissions, doNotAsk)
                        ToastHelper.instance.showLongToast("")
                    }

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant does nothing; the picker opens only when every requested
                        // permission is granted.
                        if (allGranted) openImagePicker()
                    }
                })
        }
    }

    private fun setConfig() {
        launchWithLifecycle(CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
        }) {
            val result = withContext(Dispatchers.IO) {
                val params = mapOf(
                    "displaySelfStudy" to (switchList[0] == "true"),
                    "displayClock" to (switchList[1] == "true"),
                    "displayNote" to (switchList[2] == "true"),
                    "displayWish" to (switchList[3] == "true"),
                    "displaySelfStudyContent" to (switchList[4] == "true")
                )
                ApiManager.getApiService().updateProfileConfig(params)
            }
            ToastHelper.instance.showLongToast(result.msg)
        }
    }

    /**
     * Sends the uploaded URL to the server. On success it stores it as the cached user's avatar,
     * saves the user and rebinds the head row. The server message is shown either way.
     */
    private fun updateHeadImg(imgUrl: String) {
        launchWithLifecycle(CoroutineExceptionHandler { _, t ->
            ApiManager.handleError(t)
            // Also ends the loading begun at compression start when the request throws instead of
            // returning.
            dismissLoading()
        }) {
            val result = withContext(Dispatchers.IO) {
                ApiManager.getApiService().updateHeadImage(HeadUpdateReq(imgUrl))
            }
            if (result.isSuccessful()) {
                UserManager.instance.getUser()?.apply {
                    headimgurl = imgUrl
                    UserManager.instance.saveUser(this)
                    // The head row is refreshed only if a user is cached.
                    binding.rvMenu.notifyItemChanged("user_head")
                }
                ToastHelper.instance.showLongToast(result.msg)
            } else {
                ToastHelper.instance.showLongToast(result.msg)
            }
            dismissLoading()
        }
    }

    override fun initListener() {
        binding.commonTitle.apply {
            setTitle("")
            onBack {
                finish()
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Reads the comma-separated display switches passed by start.
        switchConfig = intent.getStringExtra("switch")
        // Comma separated display switches; five "false" entries when missing
        if (!switchConfig.isNullOrEmpty() && switchConfig != null && switchConfig!!.contains(",")) {
            // Example: "true,false,true,false,true" gives five entries in that order. A value with
            // no comma, such as "true", takes the default branch instead.
            switchList.addAll(switchConfig!!.split(","))
        } else {
            switchList.addAll(listOf("false", "false", "false", "false", "false"))
        }
        // Until onResume's fetch returns, rows bind from whatever user UserManager already holds.
        setupMenu()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so that changes to the cached user made while this screen was hidden
        // appear. The fetch below updates the cache but does not rebind the rows itself.
        binding.rvMenu.adapter?.notifyDataSetChanged()
        getUserInfoFromNet()
    }
}
