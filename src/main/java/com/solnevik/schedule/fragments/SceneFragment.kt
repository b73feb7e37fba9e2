package com.solnevik.schedule.fragments

import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.activities.sleep.LiveAreaActivity
import com.solnevik.schedule.activities.wish.WishShowActivity
import com.solnevik.schedule.widgets.scene.SceneDressBean
import com.solnevik.schedule.widgets.scene.SceneHolder
import app.prefs.AppPrefs
import app.push.EventLogger
import lib.common.app.push.EventTracker
import lib.common.app.push.SceneRepository
import app.push.SplashGate
import app.push.ToastHelper

class SceneFragment {

    /**
     * Routes a scene item tap by its viewType. A viewType with no branch does nothing. This is an
     * inner class so each branch can use the fragment's activity and state.
     */
    inner class ItemClickListener : SceneHolder.OnClickListener {
        override fun onClick(sceneDressBean: SceneDressBean, view: View) {
            when (sceneDressBean.viewType) {
                2 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.setPageFromTwo("综合楼自习")
                        EventTracker.reportZxsZhl()
                        // Uses the cached building data when present. Otherwise it loads the floor
                        // for "B1" before anything opens.
                        if (buildingBean != null) {
                            openBuildingPop("B1")
                        } else {
                            loadSelfStudyFloor(true, "B1", false)
                        }
                    }
                    return
                }
                3 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.reportZszxs()
                        EventTracker.setPageFromTwo("专属自习室自习")
                        // Same as viewType 2, but for "B3".
                        if (buildingBean != null) {
                            openBuildingPop("B3")
                        } else {
                            loadSelfStudyFloor(true, "B3", false)
                        }
                    }
                    return
                }
                4 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        // 上报埋点
                        EventTracker.reportZxsXyZhl()
                        EventLogger.logFeatureClick("许愿星球")
                        // This null check guards the activity!! dereference below.
                        if (activity != null) {
                            EventLogger.logUiLaunch("秘密星球", "自习场景")
                            WishShowActivity.start(activity!!, todoTabName)
                            activity?.overridePendingTransition(R.anim.right_in, 0)
                        }
                    }
                    return
                }
                // Unlike most branches, this one is not wrapped in runIfLoggedIn.
                5 -> {
                    EventTracker.reportZxsGgl()
                    // The notice list is empty, so showNotice runs inside runWithLoading. When
                    // items already exist, it is shown straight away.
                    if (SceneRepository.getItems().isEmpty()) {
                        runWithLoading {
                            showNotice()
                        }
                    } else {
                        showNotice()
                    }
                    // clearGgPop runs in both branches, right after showNotice is started.
                    clearGgPop()
                    return
                }

                6 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        AppPrefs.setStudyFrom("一键自习")
                        EventLogger.logUiClick("一键自习", "自习场景")
                        startSelfStudy()
                    }
                    return
                }
                7 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.reportZxsDk()
                        openSignInPark()
                    }
                    return
                }

                8 -> {
                    EventTracker.reportZxsGgl()
                    // Same flow as viewType 5: log the tap, show the notice (behind loading when
                    // the list is empty), then clear the pop.
                    if (SceneRepository.getItems().isEmpty()) {
                        runWithLoading {
                            showNotice()
                        }
                    } else {
                        showNotice()
                    }
                    clearGgPop()
                    return
                }
                10 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                    }
                    return
                }
                13 -> {
                    SplashGate.runIfLoggedIn(requireActivity()) {
                        EventTracker.setPageFromTwo("街景页商城建筑的点击")
                        // 点击事件埋点
                        EventTracker.reportDressBuildCk()
                        EventLogger.logUiLaunch("装扮商城", "自习场景")
                        DressStoreActivity.start(requireActivity())
                    }
                    return
                }
                11 -> {
                    SplashGate.runIfLoggedIn(requireActivity(), doAfterAgree = {
                        if (activity == null) {
                            return@runIfLoggedIn
                        }

                        //埋点
                        EventTracker.reportMyLoft()
                        LiveAreaActivity.start(requireContext())
                    })
                    return
                }
                12 -> {
                    SplashGate.runIfLoggedIn(requireActivity(), doAfterAgree = {
                        // 埋点
                        EventTracker.reportAutonomy()
                        // 设备是否支持
                        if (sensorManager == null) {
                            EventTracker.reportAutonomyDeviceUnsupport()
                            ToastHelper.showLongToast("当前设备不支持翻转模式哦~")
                            return@runIfLoggedIn
                        }

                        EventLogger.setPlanName("自习场景")
                        getChallengeInfo(false)
                    })
                }
            }
        }

    }


}
