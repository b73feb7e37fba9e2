/*
 * Keeps one process-wide holder of two Room databases built from the same Database class, each
 * created by its own init method. Callers must run the matching init before reading ankiDatabase
 * or fileDatabase, which stay null until then.
 */
package app.study.dao

import android.content.Context
import androidx.room.Room
import com.dravevik.studypackage.database.Database
import java.io.File

class DatabaseHolder private constructor() {
    companion object {
        @JvmStatic
        val instance: DatabaseHolder by lazy {
            DatabaseHolder()
        }
    }

    var ankiDatabase: Database? = null
    var fileDatabase: Database? = null

    fun initFileDatabase(
        app: Context,
        dirBasePath: File
    ) {
        if (fileDatabase == null) {
            // A second call does nothing, even with another dirBasePath. A missing migration drops
            // and recreates the tables, which loses the stored rows.
            fileDatabase =
                Room.databaseBuilder(
                    app, Database::class.java,
                    File(dirBasePath.absolutePath + "/" + "data.db").absolutePath
                ).fallbackToDestructiveMigrationOnDowngrade().fallbackToDestructiveMigration().build()
        }

    }

    fun initAnkiDatabase(app: Context) {
        if (ankiDatabase == null) {
            ankiDatabase =
                Room.databaseBuilder(app, Database::class.java, "anki.db")
                    .build()
        }
    }
}
