/*
 * Declares the Room database at schema version 8 with two entity tables, bookmarks and article
 * history, and gives one DAO accessor for each. The companion holds two hand-written migrations
 * that the database builder registers so that installs on version 6 or 7 can be upgraded in place
 * instead of being rebuilt.
 */
package com.callavia.android.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.callavia.android.db.dao.ArticleHistoryDao
import com.callavia.android.db.dao.BookmarkDao
import com.callavia.android.db.model.ArticleHistory
import com.callavia.android.db.model.Bookmark

@Database(entities = [Bookmark::class, ArticleHistory::class], version = 8)
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao

    abstract fun articleHistoryDao(): ArticleHistoryDao

    companion object {
        /**
         * SQLite cannot drop columns here, so the bookmark table is rebuilt: the five kept columns
         * are copied into a backup table, the old table is dropped and the backup is renamed. Then
         * mediaUrl and synced are added; the NOT NULL synced column needs DEFAULT(0) so that
         * existing rows count as unsynced.
         */
        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE bookmark_backup (id TEXT NOT NULL, title TEXT, date TEXT, previewUrl TEXT, contentType TEXT,PRIMARY KEY (id))")
                db.execSQL("INSERT INTO bookmark_backup SELECT id, title, date, previewUrl, contentType FROM bookmark")
                db.execSQL("DROP TABLE bookmark")
                db.execSQL("ALTER TABLE bookmark_backup RENAME to bookmark")
                db.execSQL("ALTER TABLE bookmark ADD COLUMN mediaUrl TEXT")
                db.execSQL("ALTER TABLE bookmark ADD COLUMN synced INTEGER NOT NULL DEFAULT(0)")
            }
        }
        /**
         * Removes the appConfig table, which is not among the entities listed above.
         */
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE appConfig")
            }
        }
    }
}
