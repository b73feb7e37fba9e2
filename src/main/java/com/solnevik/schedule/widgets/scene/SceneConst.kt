/*
 * Holds the scene's constants: building alias strings, the design size of the background, and the
 * viewType codes that choose child views and serve as their tags in MainSceneView.
 */
package com.solnevik.schedule.widgets.scene

object SceneConst {

    object BuildingAlia {
        // ZH
        const val ZH_BUILDING = "B1"

        // SX
        const val SX_BUILDING = "B2"

        // ZS
        const val ZS_BUILDING = "B3"

        const val ZL_BUILDING = "B4"

    }

    object ViewDefaultInfo {
        // 背景图标准宽高
        const val BACKGROUND_WIDTH = 1125f
        /**
         * Scene height in design pixels, 4397; divided by the width, it gives MainSceneView.rato.
         */
        const val BACKGROUND_HEIGHT = 4122f + 275f
    }

    /**
     * Codes are compared with bean.viewType; only QUICK_IN (6) selects SceneQuickStudyView, and
     * every other code selects SceneDressImageView.
     */
    object ViewType {
        // 背景
        const val BACKGROUND = 1

        // 中和寺
        const val BUILDING_ZH = 2

        // 松溪寺
        const val BUILDING_SX = 3

        const val BUILDING_XQ = 4

        // 每日广告楼
        const val BUILDING_GG = 5

        // 公园
        const val BUILDING_PARK = 7

        // 弹窗广告楼
        const val POP_GGL = 8

        // 图片
        const val PIC = 9

        // 排行榜
        const val RANK = 10

        // 近距离人像
        const val PERSON_ZOOM = 11

        // 任务达成场景
        const val CONSTRAINT_STUDY = 12

        //装饰直接跳转装修
        const val DRESS_STORE = 13

        //待进入
        const val QUICK_IN = 6
    }
}
