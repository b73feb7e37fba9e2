/*
 * Shows a full-screen app update prompt built from an AppVersionResp, with the version title, the
 * description and a confirm button. Confirm first makes sure storage permission is granted, then
 * dealDownlad either installs an APK already cached for the same URL or downloads it through
 * DLUtil. After a download it stores the file in AppConfig under that URL for next time. Forced
 * updates swallow the back key and leave the dialog open, while optional ones reveal a close icon
 * that stores the offered version and dismisses.
 */
package com.solnevik.schedule.dialogs

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.yanzhenjie.permission.AndPermission
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.DialogUpdateAppBinding
import app.push.ToastHelper
import com.solnevik.schedule.helpers.dl.DLUtil
import com.solnevik.schedule.helpers.dl.DLlistener
import java.io.File
import t.ext.singleClick
import t.ext.visible
import me.simple.nicedialog.NiceFullScreenDialog

class UpdateAppDialog constructor(
    val ctx: FragmentActivity,
    val data: AppVersionResp
) : NiceFullScreenDialog(ctx) {

    val binding by DialogViewBinding(DialogUpdateAppBinding::class.java)

    /**
     * Returns 0 because the layout comes from the view binding set in onCreate instead.
     */
    override fun setLayoutRes(): Int {
        return 0
    }

    /**
     * The base hooks run around setContentView, so onCreateAfter can touch binding views that are
     * already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    public override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.run {
            ivSure.singleClick {
                AppConfig.setAppVersion(data.av)
                dismiss()
            }
            titleTv.text = "发现新版本 V" + data.av

            // The text carries literal backslash-n pairs; "a\\nb" becomes two lines, "a" and "b".
            val content = data.description.replace("\\n", "\n")
            descTv.text = content

            // Only the first press of the back key is consumed, since repeatCount is 0 for it.
            if (data.forcedUpdate) {
                //强制更新
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                        //强制更新, 无法返回， 需要更新
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }
            } else {
                //黑线显示
                ivSure.visible()
                guideline.visible()
                dialogWrap.singleClick {
                }
            }

            confirmBtn.singleClick {
                //非强制更新先关闭弹窗，再处理下载
                if (!data.forcedUpdate) dismiss()
                if (AndPermission.hasPermissions(ctx, *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    //已经有权限
                    dealDownlad()
                } else {
                    val permission =
                        AndPermission.with(ctx).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    permission.onGranted {
                        //授权
                        dealDownlad()
                    }.onDenied {
                        //拒绝
                        ToastHelper.show("更新应用需要存储权限")
                    }.start()
                }
            }
        }
    }

    fun dealDownlad() {
        //针对下载的有缓存过的话，就不再下载直接跳去安装
        val localFilePath = AppConfig.getApk(data.url)
        // A cache hit needs a non-empty stored path whose file still exists; a deleted file leads
        // to a new download.
        if (!localFilePath.isNullOrEmpty() && File(localFilePath).exists()) {
            //有了直接准备安装
            DLUtil.installApk(
                File(localFilePath)
            )
        } else {
            //下载新的
            DLUtil.startDownload(
                App.get(),
                data.url,
                "版本更新",
                true,
                object : DLlistener {
                    override fun onSuccess(file: File?) {
                        // A null or missing file is ignored without any message.
                        if (file != null && file.exists()) {
                            //设置为新文件路径,用于下次更新版本直接查找本地
                            AppConfig.saveApk(data.url, file)
                            //安装
                            DLUtil.installApk(file)
                        }
                    }

                    override fun onErr(e: Exception?) {
                        // The toast is posted to the UI thread, whatever thread calls onErr.
                        ctx.runOnUiThread { ToastHelper.show("下载失败，请重试") }
                    }
                }
            )
        }
    }
}
