/*
 * Wraps the Room database in a process-wide singleton. init must run before any other call,
 * because appDatabase is lateinit and touching it earlier throws. Bookmark changes are written
 * locally at once. When they come from the user and someone is logged in, they are also sent to
 * the remote bookmark repository on a background coroutine, and a successful save marks the row
 * synced. Article history is upserted on each view and trimmed to HISTORY_LIMIT rows after every
 * insert.
 */
package com.callavia.android.db

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import com.callavia.android.AppController
import com.callavia.android.articledetail.model.Article
import com.callavia.android.db.dao.ArticleHistoryDao
import com.callavia.android.db.dao.BookmarkDao
import com.callavia.android.db.model.ArticleHistory
import com.callavia.android.db.model.Bookmark
import com.callavia.android.di.AppModule
import com.callavia.android.feed.model.Card
import com.callavia.android.search.model.SearchItem
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DbUtil {
    private lateinit var appDatabase : AppDatabase
    private const val HISTORY_LIMIT = 30

    /**
     * Queries are allowed on the main thread, so every method here runs synchronously on the
     * caller's thread. Upgrades from 6 and 7 keep their data. Any other version gap falls back to
     * destructive migration, which drops every table.
     */
    fun init(context: Context) {
        appDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "database-main")
            .allowMainThreadQueries()
            .addMigrations(AppDatabase.MIGRATION_6_7)
            .addMigrations(AppDatabase.MIGRATION_7_8)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Any failure during close is printed and swallowed, so callers never see it.
     */
    fun closeDb() {
        try {
            appDatabase.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bookmarkDao(): BookmarkDao {
        return appDatabase.bookmarkDao()
    }

    private fun articleHistoryDao(): ArticleHistoryDao {
        return appDatabase.articleHistoryDao()
    }

    /**
     * An empty id returns false without querying the DAO.
     */
    fun isBookmarked(id: String): Boolean {
        if(id.isEmpty()) return false
        return bookmarkDao().isBookmarked(id)
    }

    fun getBookmarks() : List<Bookmark> {
        return bookmarkDao().getAll()
    }

    fun getUnsyncedBookmarks() : List<Bookmark> {
        return bookmarkDao().getUnsynced()
    }

    /**
     * The local insert finishes before the remote call starts. The remote save runs
     * fire-and-forget in a new IO scope. setBookmarkSynced runs only if saveBookmark does not
     * throw. On failure the exception is printed and the synced flag is left as it was inserted,
     * so getUnsyncedBookmarks can pick the row up later.
     */
    fun saveBookmark(bookmark: Bookmark, userAction: Boolean) {
        bookmarkDao().insert(bookmark)
        if(userAction && UserProfile.isLoggedIn()) {
            CoroutineScope(Dispatchers.IO).launch  {
                try {
                    val bookmarkRepository = AppModule.getBookmarkRepository(AppController.getAppContext())
                    bookmarkRepository.saveBookmark(bookmark, UserProfile.getAuthToken())
                    setBookmarkSynced(bookmark)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The row is removed locally first. The remote delete keeps no local record, so a failed
     * remote delete is only printed and is not retried from here.
     */
    fun deleteBookmark(bookmark: Bookmark, userAction: Boolean) {
        bookmarkDao().delete(bookmark.id)
        if(userAction && UserProfile.isLoggedIn()) {
            CoroutineScope(Dispatchers.IO).launch  {
                try {
                    val bookmarkRepository = AppModule.getBookmarkRepository(AppController.getAppContext())
                    bookmarkRepository.deleteBookmark(bookmark, UserProfile.getAuthToken())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun updateBookmark(bookmark: Bookmark) {
        bookmarkDao().update(bookmark)
    }

    /**
     * This changes the caller's object as well as the stored row.
     */
    fun setBookmarkSynced(bookmark: Bookmark) {
        bookmark.synced = true
        updateBookmark(bookmark)
    }

    /**
     * The choice between delete and save follows the stored state, not the passed object. Both
     * paths pass userAction = true, so remote sync applies. The analytics bundle carries the
     * bookmark id and title.
     */
    fun toggleBookmark(bookmark: Bookmark) {
        val bundle = Bundle()
        bundle.putString("asset_id", bookmark.id)
        bundle.putString("asset_name", bookmark.title)
        if(isBookmarked(bookmark.id)) {
            deleteBookmark(bookmark,true)
            AnalyticsCollector.sendFirebaseEvent("asset_list_remove",bundle)
        } else {
            saveBookmark(bookmark,true)
            AnalyticsCollector.sendFirebaseEvent("asset_list_save",bundle)
        }
    }

    fun toggleBookmark(article: Article) {
        val bookmark = Bookmark(article.id, article.title, article.startTime, article.previewImage, article.type, article.resourceUrl)
        this.toggleBookmark(bookmark)
    }

    fun toggleBookmark(article: ArticleHistory) {
        // No URL is available from history, so the last Bookmark argument is null, the same as in
        // the SearchItem overload.
        val bookmark = Bookmark(article.id, article.title, article.publishedDate, article.thumbnail, article.assetType,null)
        this.toggleBookmark(bookmark)
    }
    
    fun toggleBookmark(item: SearchItem) {
        val bookmark = Bookmark(item.id, item.title, item.startTime, item.previewUrl, item.type,null)
        this.toggleBookmark(bookmark)
    }

    fun toggleBookmark(card: Card) {
        val bookmark = Bookmark(card.uuid, card.title, card.pubDate, card.thumbnail, card.assetType,card.resourceUrl)
        this.toggleBookmark(bookmark)
    }

    private fun deleteArticleHistory(id: String) {
        articleHistoryDao().delete(id)
    }

    fun getArticleHistory() : List<ArticleHistory> {
        return articleHistoryDao().all
    }

    fun saveArticleHistory(article: Article) {
        // The view time is set to now. Only the first flag is stored, and an empty string is used
        // when there are no flags.
        val newArticleHistory = ArticleHistory(article.id, article.source, article.title, article.type, article.url, article.previewImage, System.currentTimeMillis(), article.updateTime, if(article.flags.isEmpty()) "" else article.flags[0])
        // Updating an existing id leaves the row count unchanged, so trimming runs only after an
        // insert.
        if(articleHistoryDao().isSaved(article.id)) {
            articleHistoryDao().update(newArticleHistory)
        } else {
            articleHistoryDao().insert(newArticleHistory)
            deleteExtraHistory()
        }
    }

    fun clearArticleHistory() {
        articleHistoryDao().deleteAll()
    }

    /**
     * Keeps the first HISTORY_LIMIT rows in the order the DAO's all query returns them and deletes
     * the rest. For example, 32 rows delete the entries at indexes 30 and 31.
     */
    private fun deleteExtraHistory() {
        val articleHistories = articleHistoryDao().all
        if(articleHistories.size > HISTORY_LIMIT) {
            for (i in HISTORY_LIMIT until articleHistories.size) {
                deleteArticleHistory(articleHistories[i].id)
            }
        }
    }

}
