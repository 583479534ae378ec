/*
 * Room data-access interface for the Bookmark table that stores, lists, deletes and checks
 * bookmarks, and picks out those not yet synced.
 */
package com.callavia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.callavia.android.db.model.Bookmark

@Dao
@JvmSuppressWildcards
interface BookmarkDao {
    /**
     * REPLACE lets saving the same bookmark id twice overwrite the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmark: Bookmark)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bookmark: Bookmark)

    @Query("SELECT * FROM Bookmark")
    fun getAll(): List<Bookmark>

    @Query("DELETE FROM Bookmark WHERE id = :id")
    fun delete(id: String?)

    /**
     * Room stores the Boolean synced column as 0 or 1, so this selects bookmarks whose synced flag
     * is false.
     */
    @Query("SELECT * FROM Bookmark WHERE synced = 0")
    fun getUnsynced(): List<Bookmark>

    @Query("SELECT EXISTS(SELECT 1 FROM Bookmark WHERE id = :id)")
    fun isBookmarked(id: String?): Boolean
}
