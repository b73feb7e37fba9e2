/*
 * Reads and updates rows of the studyPackageInfo table, with every query scoped by userId and most
 * also by the package uuid. Lifecycle updates write packageState 0, 1, 3 or 4, and most also set
 * syncState to 3 and fileSize to 0; markPackageDeleted uses syncState 1 instead. Listing and
 * counting queries skip packageState 4 and packageType 1. A package marked by markPackageDeleted
 * therefore drops out of them while its row stays in the table.
 */
package app.study.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dravevik.studypackage.database.entity.PackageInfoData

@Dao
interface PackageDao {
    @Query("select packageState from studyPackageInfo where uuid=:packageId and userId=:userId")
    suspend fun getPackageState(packageId: String, userId: Int): Int

     /**
      * Keeps the row instead of deleting it. Returns the number of rows changed, which is 0 when
      * no package matches.
      */
     @Query("update studyPackageInfo set updateTime=:updateTime, packageState='4',syncState='1' , fileSize='0' where uuid =:packageId and userId=:userId")
     suspend fun markPackageDeleted(packageId: String, userId: Int,updateTime:Long):Int

    /**
     * Only packageName and uuid are selected, so the other fields of each returned object are not
     * filled from the row.
     */
    @Query("select packageName,uuid from studyPackageInfo where packageType!='1' and packageState !='4' and userId=:userId")
    suspend fun getPackageNames(userId: Int): List<PackageInfoData?>?

    @Query("select count(*) from studyPackageInfo where packageType!='1' and packageState !='4' and userId=:userId")
    suspend fun countActivePackages(userId: Int): Int

    @Query("select uuid,packageName from studyPackageInfo where uuid=:packageId and userId=:userId")
    suspend fun getPackageInfoName(packageId: String, userId: Int): PackageInfoData?

    @Query("update studyPackageInfo set updateTime=:startStudyTime, packageState='1',startStudyTime=:startStudyTime,syncState='3', fileSize='0' where uuid=:packageId and userId=:userId")
    suspend fun startStudyPackage(packageId: String, userId: Int,startStudyTime:Long)
    :Int

    /**
     * Writes whatever state the caller passes, with no check against the values used by the
     * fixed-state updates.
     */
    @Query("update studyPackageInfo set updateTime=:updateTime, packageState=:packageState,syncState='3', fileSize='0'  where uuid=:packageId and userId=:userId")
    suspend fun updatePackageState(packageId: String, userId: Int,packageState:Int,updateTime:Long): Int

    @Query("update studyPackageInfo set updateTime=:updateTime, packageState='3' ,syncState='3', fileSize='0' where uuid=:packageId and userId=:userId")
    suspend fun setPackageFinished(packageId: String, userId: Int, updateTime: Long): Int

    @Query("update studyPackageInfo set updateTime=:updateTime, packageState='1' ,syncState='3', fileSize='0' where uuid=:packageId and  userId=:userId")
    suspend fun setPackageStudying(packageId: String, userId: Int, updateTime: Long)
    :Int

    @Query("update studyPackageInfo  set updateTime=:updateTime, packageName=:packageName,packageCoverImg=:url,imageId=:imageId ,syncState='3', fileSize='0' where uuid =:packageId and userId=:userId")
    suspend fun updatePackageInfo(packageName: String, url: String, imageId: Int, packageId: String ,userId: Int,updateTime: Long):Int

    /**
     * The syncState!= guard makes a repeat call change nothing: if the row already holds syncState
     * 3, asking for 3 again changes 0 rows and leaves updateTime as it was.
     */
    @Query("update studyPackageInfo set updateTime=:updateTime, syncState=:syncState, fileSize='0' where syncState!=:syncState and uuid=:packageId and userId=:userId")
    suspend fun updateSyncState(packageId: String, syncState:Int , userId : Int,updateTime: Long):Int

    @Query("select * from studyPackageInfo where packageState !='4' and packageType!='1' and userId=:userId order by importTime desc")
    suspend fun getActivePackages(userId: Int): List<PackageInfoData>

    /**
     * Counts packageType 2 in every state, including 4. Unlike the other methods it is not
     * suspend, so it runs on the calling thread.
     */
    @Query("select count(*) from studyPackageInfo where packageType='2' and userId=:userId")
    fun countCustomPackages(userId: Int): Int

    @Query("select * from studyPackageInfo where uuid=:packageId and userId=:userId")
    suspend fun getPackage(packageId: String,userId: Int): PackageInfoData?

    @Query("select updateTime from studyPackageInfo where uuid=:packageId and userId=:userId")
    suspend fun getPackageUpdateTime(packageId: String, userId: Int):Long

    /**
     * Returns the package to state 0 and clears startStudyTime; fileSize is left unchanged here.
     */
    @Query("update studyPackageInfo set updateTime=:updateTime, packageState='0',syncState='3',startStudyTime=NULL where uuid=:packageId and userId=:userId")
    suspend fun resetPackage(packageId: String?,userId:Int,updateTime:Long):Int

    /**
     * There is no packageType filter, so state-1 packages of every type are listed, with the most
     * recently started first.
     */
    @Query("select * from studyPackageInfo where packageState ='1' and userId=:userId order by startStudyTime desc")
    suspend fun getStudyingPackages(userId: Int): List<PackageInfoData>

    /**
     * REPLACE removes a row with a conflicting key before inserting, so the new object overwrites
     * it; the call returns the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPackage(params: PackageInfoData): Long

    /**
     * On a key conflict nothing is written and Room returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPackageIgnore(params: PackageInfoData): Long

    @Query("select count(*) from studyPackageInfo where officialId='0' and packageState!='4'  and packageType='3' and userId=:userId")
    suspend fun countOfficialPackages(userId: Int): Int

    @Query("select * from studyPackageInfo ")
    suspend fun getAllPackages(): List<PackageInfoData>
}
