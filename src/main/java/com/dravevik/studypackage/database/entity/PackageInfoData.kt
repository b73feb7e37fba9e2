package com.dravevik.studypackage.database.entity

import androidx.annotation.NonNull
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows are keyed by the caller-supplied uuid. A new instance defaults to SYNC_STATE_ADD and
 * packageType 3, so it counts as an unsynced ordinary package until changed.
 */
@Entity(tableName = "studyPackageInfo")
    data class PackageInfoData(

        var  fileSize:Int? =0,
        //记录互联网同步数据的状态  0为本地数据 1 为被删除的数据 2 为添加数据  3为 修改数据
        var syncState:Int?=SYNC_STATE_ADD,
        var syncTime:Long?=null,

        var packageCoverImg:String?=null,
        var importTime:Long?=null,
        //开始学习的时间
        var startStudyTime:Long?=null,//时间戳
        var packageName:String?=null,
        //本地数据  0 为准备学习 1 为正在学习 为 2为学习完成 3 为暂停学习 4 为已被删除
        var packageState:Int?=READY_STUDY,
        //每个卡包唯一id
        @PrimaryKey(autoGenerate = false)
        @NonNull
        var uuid:String,
        var imageId:Int?=null,
        var userId:Int?=null,

        @Embedded
        var settings: StudyPackageSettings?=null,
        var officialId:Int?=0,
        /*卡包类型  预览卡包 1 引导卡包2 普通卡包  3*/
        var packageType:Int?=3,
        var createTime:Long?,
        var updateTime:Long?

) {
       /**
        * packageType and packageState are nullable. Null matches no constant, so every check here
        * returns false for it.
        */
       fun normal():Boolean{
              return packageType== 3
       }
       fun readyStudy():Boolean{
              return packageState == READY_STUDY
       }
       fun isStudying():Boolean{
              return packageState == IS_STUDYING
       }
       fun studyComplete():Boolean{
              return packageState == IS_STUDY_COMPLETE
       }
       fun isPreview():Boolean{
              return packageType== 1
       }
       fun isGuide():Boolean{
              return packageType== GUIDE_PACKAGE
       }

       /**
        * Type and state codes overlap in value (GUIDE_PACKAGE and IS_STUDY_COMPLETE are both 2),
        * so compare each only with its own field.
        */
       companion object{
              //卡包的类型 分为 引导卡包 预览卡包 普通卡包
              //引导卡包
              const val GUIDE_PACKAGE=2

              // 卡包学习状态
              //准备学习
              const val READY_STUDY=0
              //正在学习
              const val IS_STUDYING=1
              //学习完成
              const val  IS_STUDY_COMPLETE=2
              //暂停学习
              const val  IS_PAUSE=3
              //卡包已经删除
              const val  PACKAGE_IS_DELETE=4

              //数据同步状态
              //本地数据  0 为 standby 1为删除  2 为添加  3为 修改

              const val SYNC_STATE_NORMAL=0


              const val SYNC_STATE_DELETE=1

              //2 表示新增操作 改数据没有做过数据同步的操作
              const val SYNC_STATE_ADD=2
              //3表示修改数据 改数据没有做过数据同步操作
              const val SYNC_STATE_EDIT=3
       }
}
