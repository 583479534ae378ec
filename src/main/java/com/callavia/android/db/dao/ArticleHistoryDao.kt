/*
 * Room data-access interface for the ArticleHistory table that writes, lists, deletes and checks
 * viewed articles by id.
 */
package com.callavia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.callavia.android.db.model.ArticleHistory

@Dao
@JvmSuppressWildcards
interface ArticleHistoryDao {
    /**
     * REPLACE means inserting an id that already exists overwrites that row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(articleHistory: ArticleHistory)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(articleHistory: ArticleHistory)

    /**
     * Sorting on viewedDate descending puts the most recently viewed article first.
     */
    @get:Query("SELECT * FROM ArticleHistory ORDER BY viewedDate DESC")
    val all: List<ArticleHistory>

    @Query("DELETE FROM ArticleHistory WHERE id = :id")
    fun delete(id: String?)

    @Query("DELETE FROM ArticleHistory")
    fun deleteAll()

    /**
     * Returns true when at least one row has this id.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM ArticleHistory WHERE id = :id)")
    fun isSaved(id: String?): Boolean
}
