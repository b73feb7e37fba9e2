/*
 * Reads and updates one user's study packages, cards and daily study statistics through DAOs
 * obtained from DatabaseHolder. initialize must run first: until then currentUserId is -1 and the
 * DAO getters may return null, so most reads fall back to empty lists, 0 or other sentinel values.
 * Daily quotas are derived the same way in several methods: a package's new and review limits
 * minus today's counters from its StudyInfoData row, floored at zero. Package imports go through a
 * second, temporary file database. They are copied into the main database with user-specific ids,
 * and then that file database is closed and the imported files are deleted.
 */
package app.study.cards

import android.content.Context
import android.os.Environment
import android.util.SparseArray
import app.study.dao.DatabaseHolder
import app.study.dao.PackageDao
import app.study.dao.StudyCardDao
import app.study.dao.StudyInfoDao
import app.study.dao.StudyRecordDao
import app.anki.model.AnkiPackageData
import app.anki.model.ImportedCardRes
import com.dravevik.studypackage.wrapper.PackageSimpleData
import com.solnevik.schedule.helpers.CalendarHelper
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.dravevik.studypackage.database.entity.StudyInfoData
import com.dravevik.studypackage.database.entity.StudyModelSettings
import com.dravevik.studypackage.database.entity.StudyPackageSettings
import com.dravevik.studypackage.database.entity.StudyRecordData
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import java.util.Date
import java.util.UUID

/**
 * Process-wide singleton, so currentUserId and the mode cache are shared by every caller in the
 * process.
 */
object StudyPackageManager {
    /**
     * Stays -1 until initialize runs. Every DAO query filters by this id, so it must be set before
     * any read or write.
     */
    private var currentUserId: Int = -1
    /**
     * Preset settings keyed by study mode. The init block fills keys 0, 1 and 2, and
     * getModeSettings reads them.
     */
    private val modeConfigCache = SparseArray<StudyModelSettings>()

    /**
     * MODE_0..MODE_2 are compile-time constants, so they are already usable here even though they
     * are declared further down.
     */
    init {
        modeConfigCache.put(MODE_0, createModeZeroSettings())
        modeConfigCache.put(MODE_1, createModeOneSettings())
        modeConfigCache.put(MODE_2, createModeTwoSettings())
    }

    const val tempFileName = "tempFile"
    const val previewFileName = "previewFile"
    const val fileZipName = "file.zip"
    const val previewFileZipName = "previewFile.zip"
    const val guideTempName = "guideTemp"

    private const val MODE_0 = 0
    private const val MODE_1 = 1
    private const val MODE_2 = 2
    /**
     * Upper bound that createPackage compares against countOfficialPackages for non-VIP users.
     */
    private const val MAX_CREATE_PACKAGE_COUNT = 3

    /**
     * Sentinel returned by createPackage (as a Long) and saveCard instead of a row id or count
     * when a non-VIP limit is reached.
     */
    const val CARD_LIMIT_EXCEEDED_CODE = 500
    /**
     * Limit on countCustomCards for non-VIP users when saveCard creates a new card.
     */
    private const val MAX_SAVE_CARD_COUNT = 50
    const val DEFAULT_NEW_CARD_LIMIT = 20
    const val DEFAULT_REVIEW_CARD_LIMIT = 200

    /**
     * Opens the main database and stores the user id. Call this before any other method that
     * touches DAOs.
     */
    fun initialize(get: Context, userId: Int) {
        DatabaseHolder.instance.initAnkiDatabase(get)
        currentUserId = userId
    }

    /**
     * Checks only the main database; the temporary file database is not considered.
     */
    fun isDatabaseInitialized(): Boolean {
        return DatabaseHolder.instance.ankiDatabase != null
    }

    fun noOp() {}

    /**
     * Loads the user's active packages and expands each into display data through
     * buildGetPackageParams.
     */
    suspend fun getAllPackageFull(): List<AnkiPackageData> {
        val activePackages = getPackageDao()?.getActivePackages(currentUserId) ?: mutableListOf()
        return buildGetPackageParams(activePackages)
    }

    suspend fun getAllStudyingPackage(): List<AnkiPackageData> {
        val studyingPackages = getPackageDao()?.getStudyingPackages(currentUserId) ?: mutableListOf()
        return buildGetPackageParams(studyingPackages)
    }

    suspend fun getAllPackageCount(): Int {
        return getPackageDao()?.countActivePackages(currentUserId) ?: DEFAULT_VALUE
    }

    /**
     * Public read-only view of the private DEFAULT_VALUE, which is 0.
     */
    val defaultValue: Int
        get() = DEFAULT_VALUE

    private const val DEFAULT_VALUE = 0

    /**
     * Computes today's date strings and the current Date once and passes the same values to
     * getNewPackageData for every package, so all packages in one call are measured against the
     * same day.
     */
    suspend fun buildGetPackageParams(source: List<PackageInfoData>): List<AnkiPackageData> {
        val result = mutableListOf<AnkiPackageData>()
        val currentTime = Date()
        val calendar = CalendarHelper.getCalendar()
        val dateFormat = CalendarHelper.df_yyyy_MM_dd.format(calendar.time)
        val todayEndTime = "$dateFormat 23:59:59"
        val todayStartTime = "$dateFormat 00:00:01"

        // One getNewPackageData call per package, which runs several DAO queries each; the output
        // keeps the input order.
        source.forEach { packageData ->
            result.add(getNewPackageData(packageData, todayStartTime, todayEndTime, currentTime))
        }
        return result
    }

    /**
     * Builds one package's display data. It works out today's remaining new and review quotas,
     * fetches the card ids that fit in them, computes the learned percentage and picks a state
     * code from those counts.
     */
    suspend fun getNewPackageData(
        item: PackageInfoData,
        todayStartTime: String,
        todayLastTime: String,
        date: Date
    ): AnkiPackageData {
        // Limits come from the package settings and fall back to 20 new and 200 review cards when
        // settings or the fields are null.
        val newCardLimit = item.settings?.maxNumberEveryDayNewCard ?: DEFAULT_NEW_CARD_LIMIT
        val reviewCardLimit = item.settings?.reviewCardMaxNumberEveryDay ?: DEFAULT_REVIEW_CARD_LIMIT

        val todayDate = CalendarHelper.df_yyyy_MM_dd.format(date)
        // Today's counters row. It is null when nothing has been recorded today, and then both
        // learned counts count as 0.
        val todayRecord: StudyInfoData? = getStudyInfoDao()?.getRecord(todayDate, item.uuid, currentUserId)

        val cardDao = getCardDao()
        val newCardsLearned = todayRecord?.cardNumNew ?: DEFAULT_VALUE
        // Example: limit 20, learned 5 gives 15; learned 25 gives 0, so the DAO is never asked for
        // a negative count.
        val remainingNewCards = if (newCardLimit >= newCardsLearned) newCardLimit - newCardsLearned else DEFAULT_VALUE
        val newCardIds = cardDao?.getNewCardIds(item.uuid, currentUserId, remainingNewCards) ?: mutableListOf()

        // End of today as epoch millis, used as the due cutoff for review cards; it falls back to
        // the current time if parsing yields null.
        val endTimestamp = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse(todayLastTime)?.time ?: Date().time
        val reviewCardsLearned = todayRecord?.reviewCardNum ?: DEFAULT_VALUE
        val remainingReviewCards = if (reviewCardLimit >= reviewCardsLearned) reviewCardLimit - reviewCardsLearned else DEFAULT_VALUE
        val todayDueCards = cardDao?.getDueCardIds(
            item.uuid ?: "",
            endTimestamp,
            remainingReviewCards,
            currentUserId
        ) ?: mutableListOf()

        // Learned and total card counts feed both the percentage and the "learned/total" text.
        val totalLearned = cardDao?.countLearningCards(item.uuid ?: "", currentUserId)
        val totalCards = cardDao?.countCards(currentUserId, item.uuid) ?: 0L

        // Example: 7 learned of 9 gives 0.78 (two places, HALF_UP), then 78.00, 78.0, and finally
        // "78". The product always ends in zero, so setScale(1) needs no rounding mode. The
        // divisor is raised to 1 when there are no cards, which avoids a division by zero.
        val progressPercent = BigDecimal(totalLearned.toString())
            .divide(BigDecimal(totalCards.coerceAtLeast(1L).toString()), 2, RoundingMode.HALF_UP)
            .multiply(BigDecimal("100"))
            .setScale(1)
            .stripTrailingZeros()

        // 2: package has no cards, 1: today's quota is done, 0: cards left to study today
        val packageState: Int = when {
            // Checked first, so an empty package reports 2 even though its id lists are also
            // empty.
            totalCards == 0L -> 2
            // Quota counts as done when both of today's counters equal the limits exactly. With no
            // record for today the comparison with null is false, and the next case decides.
            newCardLimit == todayRecord?.cardNumNew &&
                    reviewCardLimit == todayRecord?.reviewCardNum -> 1
            newCardIds.isEmpty() && todayDueCards.isEmpty() -> 1
            else -> DEFAULT_VALUE
        }

        // Percentage string with a fixed label prefix, e.g. the label followed by "78%".
        val progressText = "已学 ${progressPercent.toPlainString()}%"
        // Holds the "learned/total" text, e.g. "7/9".
        val lastStudyDate = "$totalLearned/$totalCards"
        val spentTime = todayRecord?.studyTime ?: DEFAULT_VALUE
        val formattedSpentTime = spentTime.secondsToMinutes()

        return AnkiPackageData(
            item.packageName,
            item.uuid,
            item.packageCoverImg,
            packageState,
            progressText,
            lastStudyDate,
            newCardIds.size,
            todayDueCards.size,
            item.packageType,
            item.packageState,
            item.imageId,
            formattedSpentTime,
            item.settings?.maxNumberEveryDayNewCard,
            item.settings?.reviewCardMaxNumberEveryDay
        )
    }

    /**
     * Sums today's learning counts across all of the user's packages; it returns 0 when the DAO is
     * unavailable.
     */
    suspend fun getTodayLearningCount(): Int {
        val currentDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        return getStudyInfoDao()?.sumLearningCount(currentDate, currentUserId) ?: DEFAULT_VALUE
    }

    suspend fun getTodayStudyCardFromPackage(packageId: String): Int {
        val currentDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        return getStudyInfoDao()?.getLearningCount(packageId, currentDate, currentUserId) ?: DEFAULT_VALUE
    }

    suspend fun getStudyDays(packageId: String): Int {
        return getStudyInfoDao()?.countRecords(packageId, currentUserId) ?: DEFAULT_VALUE
    }

    suspend fun getRecord(day: String, packageId: String): List<StudyRecordData> {
        val studyRecordDao = getStudyRecordDao()
        return studyRecordDao?.getRecordsForDay(day, packageId, currentUserId) ?: mutableListOf()
    }

    suspend fun deleteStudyRecord() {
        // Deletes the current user's study records of every day but today.
        getStudyRecordDao()?.deleteOldRecords(CalendarHelper.df_yyyy_MM_dd.format(Date()), currentUserId)
    }

    /**
     * Single-package form of buildGetPackageParams. It returns null when the package is missing or
     * the DAO is unavailable.
     */
    suspend fun getPackageSimpleData(packageId: String): AnkiPackageData? {
        val packageData = getPackageDao()?.getPackage(packageId, currentUserId) ?: return null
        val currentTime = Date()
        val dateStr = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val todayEndTime = "$dateStr 23:59:59"
        val todayStartTime = "$dateStr 00:00:01"
        return getNewPackageData(packageData, todayStartTime, todayEndTime, currentTime)
    }

    /**
     * Runs one card-count query per package, so the cost grows with the number of packages. Null
     * names and ids become empty strings.
     */
    suspend fun getAllPackage(): MutableList<PackageSimpleData> {
        val result = mutableListOf<PackageSimpleData>()
        val packageList = getPackageDao()?.getPackageNames(currentUserId)?.filterNotNull() ?: mutableListOf()

        packageList.forEach { pkg ->
            val packageName = pkg.packageName ?: ""
            val uuid = pkg.uuid ?: ""
            val totalCards = getCardDao()?.countCards(currentUserId, pkg.uuid)?.toInt() ?: DEFAULT_VALUE
            result.add(PackageSimpleData(packageName, totalCards, uuid))
        }

        return result
    }

    /**
     * Adds study time to today's record and sets the package's sync state to 3. It then sets
     * package state 2 only when the card DAO reports no ids for argument 4 and cardSize is
     * positive.
     */
    suspend fun updatePackageState(
        packageId: String,
        learningTime: Int,
        cardSize: Int
    ): Boolean {
        val currentTime = System.currentTimeMillis()
        getStudyInfoDao()?.addStudyTime(
            packageId,
            currentUserId,
            learningTime,
            CalendarHelper.df_yyyy_MM_dd.format(Date()),
            currentTime
        )

        // The sync state is updated before the completion check, so it changes even when the
        // method returns false.
        getPackageDao()?.updateSyncState(packageId, 3, currentUserId, currentTime)

        val unfinishedCards = getCardDao()?.getUnfinishedCardIds(packageId, currentUserId, 4) ?: mutableListOf()

        // An empty session (cardSize 0 or less) never sets the package state, even if no cards are
        // listed.
        if (unfinishedCards.size > 0 || cardSize <= 0) {
            return false
        }

        // Returns true only after this update has been issued.
        getPackageDao()?.updatePackageState(packageId, currentUserId, 2, currentTime)
        return true
    }

    suspend fun pausePackage(packageId: String): Int {
        return getPackageDao()?.updatePackageState(packageId, currentUserId, PackageInfoData.IS_PAUSE, System.currentTimeMillis()) ?: 0
    }

    /**
     * Resets the package row, its cards and today's study record, in that order. -2 marks a
     * missing DAO and stops before the later steps.
     */
    suspend fun resetPackage(packageId: String?): Boolean {
        val packageResetResult = getPackageDao()?.resetPackage(
            packageId,
            currentUserId,
            System.currentTimeMillis()
        ) ?: -2

        // Stopping here leaves cards and study info untouched when the package reset could not be
        // issued.
        if (packageResetResult == -2) {
            return false
        }

        val cardResetResult = getCardDao()?.resetPackageCards(
            packageId,
            currentUserId,
            System.currentTimeMillis()
        ) ?: -2

        if (cardResetResult == -2) {
            return false
        }

        // A missing study-info DAO returns false after the package and cards have already been
        // reset.
        val studyInfoDao = getStudyInfoDao() ?: return false
        val currentDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val studyInfoResetResult = studyInfoDao.resetRecord(
            packageId ?: "",
            currentUserId,
            System.currentTimeMillis(),
            currentDate
        ) ?: -2

        // Any DAO result other than -2, including 0 rows, counts as success.
        return studyInfoResetResult != -2
    }

    /**
     * Any non-negative count, including 0, yields true.
     */
    suspend fun resetTargetCard(cardId: String): Boolean {
        val resetCount = getCardDao()?.resetCard(cardId, currentUserId, System.currentTimeMillis()) ?: 0
        return resetCount >= 0
    }

    /**
     * Deletes the package's cards first, then marks the package itself deleted. It returns the row
     * count from the mark step, or 0.
     */
    suspend fun deletePackage(packageId: String): Int {
        getCardDao()?.deleteByPackage(packageId, currentUserId)
        return getPackageDao()?.markPackageDeleted(
            packageId,
            currentUserId,
            System.currentTimeMillis()
        ) ?: DEFAULT_VALUE
    }

    /**
     * Sets the package's sync state to 3 before inserting. It returns the insert result, or -1
     * when the card DAO is missing.
     */
    suspend fun addOrReplaceCard(cardData: CardInfoData): Long {
        val currentTime = System.currentTimeMillis()
        getPackageDao()?.updateSyncState(cardData.packageUuid ?: "", 3, currentUserId, currentTime)
        return getCardDao()?.insertCard(cardData) ?: -1L
    }

    /**
     * The sync state is set to 3 even when no row was deleted; only a positive delete count
     * returns true.
     */
    suspend fun deleteCardFromPackage(item: CardInfoData): Boolean {
        val deleteCount = getCardDao()?.deleteCard(item.cardId, currentUserId) ?: DEFAULT_VALUE
        val currentTime = System.currentTimeMillis()
        getPackageDao()?.updateSyncState(item.packageUuid ?: "", 3, currentUserId, currentTime)
        return deleteCount > 0
    }

    suspend fun savePackage(packageInfo: PackageInfoData): Long {
        return getPackageDao()?.insertPackage(packageInfo) ?: 0L
    }

    /**
     * Creates a package with default quotas (20 new, 200 review). It returns the new row id, 0
     * when the DAO is missing, or CARD_LIMIT_EXCEEDED_CODE when the limit applies.
     */
    suspend fun createPackage(
        isVip: Boolean,
        packageName: String,
        url: String?,
        id: Int?,
        packageId: String,
        userId: Int
    ): Long {
        // Non-VIP users may only create a limited number of packages
        if (!isVip) {
            // Example: a non-VIP user with 3 counted packages gets 500 back and nothing is
            // inserted.
            val packageCount = getPackageDao()?.countOfficialPackages(userId) ?: 0
            if (packageCount >= MAX_CREATE_PACKAGE_COUNT) {
                return CARD_LIMIT_EXCEEDED_CODE.toLong()
            }
        }

        val currentTime = System.currentTimeMillis()
        val packageDao = getPackageDao() ?: return 0L
        // Same 20/200 defaults as DEFAULT_NEW_CARD_LIMIT and DEFAULT_REVIEW_CARD_LIMIT, plus two
        // further fields set to 0 and 1.
        val settings = StudyPackageSettings(DEFAULT_NEW_CARD_LIMIT, DEFAULT_REVIEW_CARD_LIMIT, 0, 1)
        val packageInfo = PackageInfoData(
            null, null, null, url, currentTime, null, packageName, 0, packageId, id ?: 0, userId,
            settings, 0, 3, currentTime, currentTime
        )
        return packageDao.insertPackage(packageInfo) ?: 0L
    }

    /**
     * Closes only the temporary import database and clears its reference, so the getTemp DAO
     * getters return null afterwards.
     */
    fun closeDatabase() {
        val fileDb = DatabaseHolder.instance.fileDatabase
        fileDb?.close()
        DatabaseHolder.instance.fileDatabase = null
    }

    /**
     * Picks app-specific external storage when media is mounted, otherwise internal files. If the
     * "demo-anki" folder there cannot be created or written, it retries under the cache directory
     * and returns null if that also fails.
     */
    fun getAppDataDirectory(ctx: Context): File? {
        val storageDir = ctx.filesDir
        val externalDir = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        val baseDir = if (externalDir) {
            ctx.getExternalFilesDir(null)
        } else {
            storageDir
        }
        var workDir = File(baseDir, "demo-anki")
        if (!workDir.exists()) {
            workDir.mkdirs()
        }
        // The checks run after mkdirs because mkdirs can fail silently, e.g. on read-only storage.
        if (!workDir.exists() || !workDir.isDirectory || !workDir.canWrite()) {
            workDir = File(ctx.cacheDir, "demo-anki")
            if (!workDir.exists()) {
                workDir.mkdirs()
            }
            if (!workDir.exists() || !workDir.isDirectory || !workDir.canWrite()) {
                return null
            }
        }
        return workDir
    }

    /**
     * Returns null when external cache storage is unavailable.
     */
    fun getCardImageTempDir(context: Context): File? {
        val cacheDir = context.externalCacheDir
        if (cacheDir == null) {
            return null
        }
        val cardImgDir = File(cacheDir, "card_img_temp_cache")
        // mkdirs returns false when the folder already exists, so an existing directory is
        // accepted by the second check.
        if (cardImgDir.mkdirs() || cardImgDir.exists() && cardImgDir.isDirectory) {
            return cardImgDir
        }
        return null
    }

    /**
     * Preset for mode 0. It is also the fallback that getModeSettings uses for unknown modes.
     */
    fun createModeZeroSettings(): StudyModelSettings {
        return StudyModelSettings(0, "1,10", "10", 4, 1, 36500, 100, 150, 130, 0, 1)
    }

    private fun createModeOneSettings(): StudyModelSettings {
        return StudyModelSettings(1, "1,5,10", "10", 3, 1, 10, 70, 250, 130, 0, 1)
    }

    private fun createModeTwoSettings(): StudyModelSettings {
        return StudyModelSettings(2, "1,3,7,10,15,20", "10", 1, 1, 1, 100, 250, 130, 0, 1)
    }

    private fun getPackageDao(): PackageDao? {
        return DatabaseHolder.instance.ankiDatabase?.packageInfoDao()
    }

    private fun getTempPackageDao(): PackageDao? {
        return DatabaseHolder.instance.fileDatabase?.packageInfoDao()
    }

    private fun getStudyInfoDao(): StudyInfoDao? {
        return DatabaseHolder.instance.ankiDatabase?.studyInfoDao()
    }

    private fun getStudyRecordDao(): StudyRecordDao? {
        return DatabaseHolder.instance.ankiDatabase?.studyRecordDao()
    }

    private fun getCardDao(): StudyCardDao? {
        return DatabaseHolder.instance.ankiDatabase?.cardInfoDao()
    }

    fun getTempCardDao(): StudyCardDao? {
        return DatabaseHolder.instance.fileDatabase?.cardInfoDao()
    }

    /**
     * Modes 0-2 return the same cached object each time; any other value gets a freshly built
     * mode-0 object.
     */
    fun getModeSettings(type: Int): StudyModelSettings {
        return if (modeConfigCache.indexOfKey(type) >= 0) {
            modeConfigCache.get(type)
        } else {
            createModeZeroSettings()
        }
    }

    /**
     * When no stored package matches, this returns an unsaved placeholder with a new random uuid,
     * so callers never get null from a lookup miss.
     */
    suspend fun getPackageInfo(packageId: String): PackageInfoData? {
        val packageDao = getPackageDao()
        val existingPackage = packageDao?.getPackage(packageId, currentUserId)

        return if (existingPackage != null) {
            existingPackage
        } else {
            val newUuid = UUID.randomUUID().toString()
            PackageInfoData(null, null, null, null, null, null, null, null, newUuid, null, null, null, null, null, null, null)
        }
    }

    /**
     * Lists today's study cards: new cards within the remaining new quota first, then review cards
     * due by the end of today within the remaining review quota. It returns an empty list when the
     * package or card DAO is missing.
     */
    suspend fun getTodayStudyCards(packageId: String): MutableList<CardInfoData>? {
        val resultList = mutableListOf<CardInfoData>()
        val packageInfo = getPackageDao()?.getPackage(packageId, currentUserId) ?: return resultList

        val newCardLimit = packageInfo.settings?.maxNumberEveryDayNewCard ?: DEFAULT_NEW_CARD_LIMIT
        val reviewCardLimit = packageInfo.settings?.reviewCardMaxNumberEveryDay ?: DEFAULT_REVIEW_CARD_LIMIT

        val todayDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val endTimeStr = "$todayDate 23:59:59"

        val todayInfo = getStudyInfoDao()?.getRecord(todayDate, packageInfo.uuid, currentUserId)

        val cardDao = getCardDao() ?: return resultList

        val newCardsLearned = todayInfo?.cardNumNew ?: DEFAULT_VALUE
        // Same floor-at-zero quota rule as getNewPackageData, e.g. limit 20 with 20 learned gives
        // 0 new cards.
        val remainingNewCards = if (newCardLimit >= newCardsLearned) newCardLimit - newCardsLearned else DEFAULT_VALUE
        val newCardList = cardDao.getNewCards(packageInfo.uuid ?: "", remainingNewCards, currentUserId) ?: mutableListOf()
        resultList.addAll(newCardList)

        // Cards due any time up to 23:59:59 today count as due.
        val endTimestamp = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse(endTimeStr)?.time ?: Date().time
        val reviewCardsLearned = todayInfo?.reviewCardNum ?: DEFAULT_VALUE
        val remainingReviewCards = if (reviewCardLimit >= reviewCardsLearned) reviewCardLimit - reviewCardsLearned else DEFAULT_VALUE
        val reviewCardList = cardDao.getDueLearningCards(
            packageInfo.uuid ?: "",
            remainingReviewCards,
            currentUserId,
            endTimestamp
        ) ?: mutableListOf()
        resultList.addAll(reviewCardList)

        return resultList
    }

    suspend fun getCardInfo(packageId: String, cardId: String): CardInfoData? {
        return getCardDao()?.getCard(packageId, cardId, currentUserId)
    }

    // Moves packages, cards and images from an imported temporary database into the user's data
    suspend fun buildTempDatabase(get: Context, file: File): ImportedCardRes? {
        // A single timestamp is reused so every imported package gets identical start and import
        // times.
        val currentTime = System.currentTimeMillis()
        // Opens the supplied directory as the temporary database; the getTemp DAO getters only
        // return data after this call.
        DatabaseHolder.instance.initFileDatabase(get, file)
        var packageNeedRename = false
        val packages = getTempPackageDao()?.getAllPackages()
        var importedCardCount = 0

        if (packages != null) {
            if (packages.isNotEmpty()) {
                // Only the first package's uuid names the image folder, so every image in the
                // import lands under that one package.
                val firstPackageUuid = packages[0].uuid
                if (firstPackageUuid.isNotEmpty()) {
                    val imageDir = File(file, "images")
                    if (imageDir.exists()) {
                        // The target folder name is the original uuid plus the user id, matching
                        // the uuid rewrite in the loop below.
                        val targetImageDir = File(getAppDataDirectory(get), packages[0].uuid + currentUserId)
                        if (!targetImageDir.exists()) {
                            targetImageDir.mkdirs()
                        }
                        val imageFiles = imageDir.listFiles()
                        if (imageFiles != null) {
                            for (imageFile in imageFiles) {
                                // Files are moved rather than copied, so they are gone from the
                                // import directory before it is deleted.
                                imageFile.renameTo(File(targetImageDir, imageFile.name))
                            }
                        }
                    }
                }
            }

            // Each imported package is rewritten for this user with fresh times, state 1 and
            // default 20/200 quotas before insertion.
            for (pkg in packages) {
                pkg.userId = currentUserId
                // Example: uuid "abc" for user 12 becomes "abc12", keeping ids distinct per user
                // on the same device.
                pkg.uuid = pkg.uuid + currentUserId
                pkg.syncState = 2
                pkg.startStudyTime = currentTime
                pkg.syncTime = null
                pkg.importTime = currentTime
                pkg.packageState = 1
                pkg.settings = StudyPackageSettings(20, 200, 0, 1)
                // Insert-ignore returns a non-positive result when the row is not inserted, e.g.
                // when the uuid already exists.
                val insertResult = getPackageDao()?.insertPackageIgnore(pkg) ?: 0L
                // Any skipped package sets the rename flag that is returned to the caller.
                if (insertResult <= 0L) {
                    packageNeedRename = true
                    val currentState = getPackageDao()?.getPackageState(pkg.uuid, currentUserId)
                    // An existing row is overwritten only when its state is 4; in every other
                    // state the existing package stays as it was.
                    if (currentState == 4) {
                        getPackageDao()?.insertPackage(pkg)
                    }
                }
            }
        }

        // Cards are read after packages have been inserted.
        val cards = getTempCardDao()?.getAllCards()
        if (cards != null) {
            for (card in cards) {
                card.userId = currentUserId
                // Card ids and package ids get the same user suffix, so cards still point at their
                // renamed packages.
                card.packageUuid = card.packageUuid + currentUserId
                card.cardId = card.cardId + currentUserId
                // Only newly inserted cards count; cards that already exist are skipped and not
                // counted.
                val insertResult = getCardDao()?.insertCardIgnore(card) ?: 0L
                if (insertResult > 0L) {
                    importedCardCount++
                }
            }
        }

        // The temporary database is closed before its directory is deleted.
        closeDatabase()
        deleteRecursively(file)
        return ImportedCardRes(importedCardCount, packageNeedRename)
    }

    /**
     * Deletes depth-first, children before the directory itself. If listing a directory returns
     * null, the directory is left in place.
     */
    private fun deleteRecursively(file: File) {
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            val children = file.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory) {
                    deleteRecursively(child)
                } else {
                    child.delete()
                }
            }
            file.delete()
        } else {
            file.delete()
        }
    }

    /**
     * Ensures the package has a zeroed study-info row for today, then moves state 0 or 3 packages
     * into studying through two different DAO calls. Other states are left unchanged, and a null
     * package does nothing.
     */
    suspend fun checkNeedCreateStudyInfo(packageInfo: PackageInfoData?) {
        if (packageInfo == null) {
            return
        }

        val studyInfoDao = getStudyInfoDao()
        if (studyInfoDao != null) {
            val recordCount = studyInfoDao.countRecordsForDay(packageInfo.uuid ?: "", currentUserId, CalendarHelper.df_yyyy_MM_dd.format(Date()))
            // Only created when no row exists for today, so repeated calls on the same day do not
            // add duplicates.
            if (recordCount <= 0) {
                val currentTime = System.currentTimeMillis()
                val record = StudyInfoData(
                    CalendarHelper.df_yyyy_MM_dd.format(Date()),
                    packageInfo.uuid,
                    0,
                    0,
                    UUID.randomUUID().toString(),
                    0,
                    currentUserId,
                    0,
                    currentTime,
                    currentTime
                )
                studyInfoDao.insertRecord(record)
            }
        }

        // The state comes from the passed object, not re-read from the database, so a stale object
        // can pick the wrong branch.
        when (packageInfo.packageState) {
            0 -> {
                getPackageDao()?.startStudyPackage(packageInfo.uuid ?: "", currentUserId, System.currentTimeMillis())
            }
            3 -> {
                getPackageDao()?.setPackageStudying(packageInfo.uuid ?: "", currentUserId, System.currentTimeMillis())
            }
        }
    }

    /**
     * Records that a card was studied today, adds 1 to today's learning count and sets the
     * package's sync state to 3.
     */
    suspend fun addOrReplaceStudyRecord(packageId: String, cardId: String) {
        val currentTime = System.currentTimeMillis()
        val studyRecordDao = getStudyRecordDao()
        if (studyRecordDao != null) {
            // The record key is packageId followed by cardId, e.g. "p1" and "c9" give "p1c9", so
            // one card in one package always maps to the same key.
            val record = StudyRecordData(
                packageId + cardId,
                currentUserId,
                CalendarHelper.df_yyyy_MM_dd.format(Date()),
                packageId,
                cardId,
                currentTime,
                currentTime
            )
            studyRecordDao.insert(record)
        }

        val studyInfoDao = getStudyInfoDao()
        // The count is added even when the record DAO is missing and no record was written.
        studyInfoDao?.addLearningCount(packageId, currentUserId, 1, CalendarHelper.df_yyyy_MM_dd.format(Date()), currentTime)

        val packageDao = getPackageDao()
        packageDao?.updateSyncState(packageId, 3, currentUserId, currentTime)
    }

    suspend fun getTargetPackageSimpleData(packageId: String): PackageInfoData? {
        return getPackageDao()?.getPackageInfoName(packageId, currentUserId)
    }

    /**
     * Saves a new or edited card. It returns CARD_LIMIT_EXCEEDED_CODE when blocked, the insert
     * result when that is 0 or less, the row id for edits, and for new cards the updateSyncState
     * result (or 0).
     */
    suspend fun saveCard(cardInfoCache: CardInfoData, isVip: Boolean, isEdit: Boolean): Int {
        var cardId: Long

        // Edits keep their creation time, study progress and sort position; only updateTime
        // changes.
        if (isEdit) {
            cardInfoCache.updateTime = System.currentTimeMillis()
        } else {
            cardInfoCache.createTime = System.currentTimeMillis()
            cardInfoCache.updateTime = cardInfoCache.createTime
            if (!isVip) {
                // Example: a non-VIP user with 50 custom cards gets 500 and nothing is inserted.
                val customCardCount = getCardDao()?.countCustomCards(currentUserId) ?: 0
                if (customCardCount >= MAX_SAVE_CARD_COUNT) {
                    return CARD_LIMIT_EXCEEDED_CODE
                }
            }
            cardInfoCache.currentStudyState = 0
            cardInfoCache.studyNumber = 0
            cardInfoCache.isCustom = true
            // A new card goes after the current highest sort value in its package, e.g. max 7
            // gives 8; with no value returned it gets 1.
            cardInfoCache.sort = (getCardDao()?.getMaxSort(cardInfoCache.packageUuid ?: "", currentUserId)
                ?: 0) + 1
        }

        // The same insertCard call serves both edits and new cards.
        cardId = getCardDao()?.insertCard(cardInfoCache) ?: 0

        // 0 also comes back when the card DAO is missing, so callers see it as a failed save.
        if (cardId <= 0) {
            return cardId.toInt()
        }
        if (isEdit) {
            getPackageDao()?.updateSyncState(cardInfoCache.packageUuid ?: "", 3, currentUserId, System.currentTimeMillis())
            return cardId.toInt()
        }

        // For new cards the return value is this update's result rather than the new card id.
        return getPackageDao()?.updateSyncState(cardInfoCache.packageUuid ?: "", 3, currentUserId, System.currentTimeMillis()) ?: 0
    }

    /**
     * Looks up today's reviewed count for the package and delegates the due-card count to
     * getRemainingReviewCardSize.
     */
    suspend fun getTodayReviewCardSize(packageId: String, maxReviewCardPerDay: Int?): Int {
        val todayDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val todayInfo = getStudyInfoDao()?.getReviewRecord(packageId, currentUserId, todayDate)
        return getRemainingReviewCardSize(packageId, maxReviewCardPerDay, todayInfo?.reviewCardNum)
    }

    /**
     * Example: limit 200 with 50 reviewed today asks for at most 150 due ids and returns how many
     * came back. A null limit uses 200 and a null count uses 0.
     */
    suspend fun getRemainingReviewCardSize(
        packageId: String,
        maxReviewCardPerDay: Int?,
        reviewCardNum: Int?
    ): Int {
        val todayDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val endTimestamp =
            CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse("$todayDate 23:59:59")?.time
                ?: Date().time

        val cardDao = getCardDao() ?: return 0
        val actualMaxReviewNum = maxReviewCardPerDay ?: DEFAULT_REVIEW_CARD_LIMIT
        val actualCompletedNum = reviewCardNum ?: 0
        // Reviews beyond the limit give 0 instead of a negative request size.
        val remainingReviewNum = if (actualMaxReviewNum >= actualCompletedNum) {
            actualMaxReviewNum - actualCompletedNum
        } else {
            0
        }

        // Returns the number of ids found, which can be below the remaining quota when fewer cards
        // are due.
        val reviewCards = cardDao.getDueCardIds(packageId, endTimestamp, remainingReviewNum, currentUserId) ?: mutableListOf()

        return reviewCards.size
    }

    /**
     * Returns the DAO's update result, or -1 when the package DAO is missing.
     */
    suspend fun updatePackageInfo(
        packageName: String,
        url: String,
        imageId: Int,
        packageId: String
    ): Int {
        val currentTime = System.currentTimeMillis()
        return getPackageDao()?.updatePackageInfo(
            packageName,
            url,
            imageId,
            packageId,
            currentUserId,
            currentTime
        ) ?: -1
    }

    /**
     * Adds to today's new-card counter, which lowers the remaining new quota that
     * getNewPackageData and getTodayStudyCards compute.
     */
    suspend fun addPackageNewCardNumber(packageId: String) {
        val currentTime = System.currentTimeMillis()
        val currentDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        getStudyInfoDao()?.incrementNewCardCount(packageId, currentUserId, currentDate, currentTime)
        getPackageDao()?.updateSyncState(packageId, 3, currentUserId, currentTime)
    }

    /**
     * Adds to today's review counter, which lowers the remaining review quota the same way.
     */
    suspend fun addPackageReviewNumber(packageId: String) {
        val currentTime = System.currentTimeMillis()
        val currentDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
        getStudyInfoDao()?.incrementReviewCardCount(packageId, currentUserId, currentDate, currentTime)
        getPackageDao()?.updateSyncState(packageId, 3, currentUserId, currentTime)
    }

    /**
     * Builds a study session list from the requested counts. New cards are shuffled when
     * sortNewCard is 1. Review cards ignore due dates unless limitTodayTime is set, and studySort
     * decides the final order.
     */
    suspend fun getStudyCard(
        packageId: String,
        newCardNum: Int,
        reviewCardNum: Int,
        settings: StudyPackageSettings?,
        limitTodayTime: Boolean
    ): MutableList<CardInfoData> {
        val newCards = getCardDao()?.getNewCards(packageId, newCardNum, currentUserId) ?: mutableListOf()

        val packageSettings = settings ?: StudyPackageSettings()

        // A null settings object or a null sortNewCard counts as 0, so the new cards keep the
        // DAO's order.
        if ((packageSettings.sortNewCard ?: 0) == 1) {
            Collections.shuffle(newCards)
        }

        // With limitTodayTime false, learning cards are fetched without the end-of-today due
        // cutoff.
        val reviewCards = if (!limitTodayTime) {
            getCardDao()?.getLearningCards(packageId, reviewCardNum, currentUserId) ?: mutableListOf()
        } else {
            val todayDate = CalendarHelper.df_yyyy_MM_dd.format(Date())
            val endTimestamp = CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse("$todayDate 23:59:59")?.time ?: Date().time
            getCardDao()?.getDueLearningCards(packageId, reviewCardNum, currentUserId, endTimestamp) ?: mutableListOf()
        }

        val resultList = mutableListOf<CardInfoData>()

        // 1 puts new cards before reviews, 0 mixes both groups randomly, and any other value,
        // including null, puts reviews first.
        when (packageSettings.studySort) {
            1 -> {
                resultList.addAll(newCards)
                resultList.addAll(reviewCards)
            }
            0 -> {
                resultList.addAll(newCards)
                resultList.addAll(reviewCards)
                Collections.shuffle(resultList)
            }
            else -> {
                // Reviews come before new cards in this fallback branch.
                resultList.addAll(reviewCards)
                resultList.addAll(newCards)
            }
        }

        return resultList
    }

    /**
     * Returns true when the package DAO counts at least one package for the user through
     * countCustomPackages; a missing DAO gives false.
     */
    fun hasStudyingPackages(): Boolean {
        val studyingCount = getPackageDao()?.countCustomPackages(currentUserId) ?: DEFAULT_VALUE
        return studyingCount > 0
    }
}
