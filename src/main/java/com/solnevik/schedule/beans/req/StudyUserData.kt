/*
 * Carries a user's self-study session data between Android components as a Parcelable.
 * writeToParcel writes every property into the parcel in constructor order. The nested Creator,
 * exposed through CREATOR, rebuilds the object by reading the values back in exactly that order,
 * so both sides must change together.
 */
package com.solnevik.schedule.beans.req

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

data class StudyUserData(
    val content: String,
    val floorId: Int,
    val hintSound: Int,
    //计划语音链接
    val hintSoundUrl: String,
    //开始时间
    val selfStudyStartTime: String?,
    //fwq转化后开始时间
    val fwqSelfStudyStartTime: String?,
    val id: String,
    //是否在学习
    val  isSelfStudy:Boolean,
    //剩余的时间点
    val pauseTime: Int,
    //总休息时间
    val planRestTime: Int,
    //总自习时间
    val planSelfStudyTime: Int,
    val roomId: Int,
    val topic: Int?=0,
    val pattern: Int,
    val seatId: Int,
    val status: Int,
    val isWhiteList:Boolean,
    val studyDate: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format: each write must match the read at the same position in
     * createFromParcel, or every later field comes back shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(content)
            writeInt(floorId)
            writeInt(hintSound)
            writeString(hintSoundUrl)
            writeString(selfStudyStartTime)
            writeString(fwqSelfStudyStartTime)
            writeString(id)
            // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            writeInt(if (isSelfStudy)1 else 0)
            writeInt(pauseTime)
            writeInt(planRestTime)
            writeInt(planSelfStudyTime)
            writeInt(roomId)
            // A nullable topic gets a presence flag first: topic 5 writes 1 then 5, and null
            // writes only 0. let returns Unit here, so the elvis branch runs only when topic is
            // null.
            topic?.let {
                writeInt(1)
                writeInt(it)
            }?: apply {
                writeInt(0)
            }
            writeInt(pattern)
            writeInt(seatId)
            writeInt(status)
            writeInt(if (isWhiteList)1 else 0)
            writeInt(studyDate)
        }
    }


    class Creator: Parcelable.Creator<StudyUserData>{
        override fun createFromParcel(source: Parcel): StudyUserData {
            return source.run {
                // The readString()!! calls for content, hintSoundUrl and id throw if the parcel
                // holds null there, while both start times may stay null.
                StudyUserData(
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString(),
                    readString(),
                    readString()!!,
                    readInt()!=0,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt().run {
                        // A flag of 0 means topic was null and no value follows; otherwise the
                        // next int is the topic.
                        if (this == 0){
                            null
                        }else{
                            readInt()
                        }
                    },
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt()!=0,
                    readInt()
                )

            }
        }

        override fun newArray(size: Int): Array<StudyUserData?> {
            return arrayOfNulls(size)
        }


    }


    companion object {
        @JvmField final val CREATOR:Parcelable.Creator<StudyUserData> = Creator()
    }
}
