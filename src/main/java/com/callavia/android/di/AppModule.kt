/*
 * Hilt module installed in the singleton component that creates one shared Volley RequestQueue and
 * feeds it to each app-wide repository it builds. Each repository provider is scoped @Singleton,
 * so every injection point sees the same instance. An entry point interface plus three helper
 * functions let code that Hilt does not inject pull the bookmark, article detail and main
 * repositories from the application's component. Those helpers give back the same singletons that
 * constructor injection would hand out.
 */
package com.callavia.android.di

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.callavia.android.articledetail.ArticleDetailRepository
import com.callavia.android.articledetail.ArticleDetailRepositoryImpl
import com.callavia.android.mainactivity.repository.MainRepository
import com.callavia.android.mainactivity.repository.MainRepositoryImpl
import com.callavia.android.sections.BookmarkRepository
import com.callavia.android.sections.BookmarkRepositoryImpl
import com.callavia.android.user.UserRepository
import com.callavia.android.user.UserRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

        @Provides
        @Singleton
        fun provideRequestQueue(@ApplicationContext context: Context): RequestQueue {
            return Volley.newRequestQueue(context)
        }
        /**
         * The main, user, bookmark and article detail repositories all receive the shared queue
         * and live for the whole application.
         */
        @Provides
        @Singleton
        fun provideMainRepository(requestQueue: RequestQueue): MainRepository {
            return MainRepositoryImpl(requestQueue)
        }
        @Provides
        @Singleton
        fun provideUserRepository(requestQueue: RequestQueue): UserRepository {
            return UserRepositoryImpl(requestQueue)
        }
        @Provides
        @Singleton
        fun provideBookmarkRepository(requestQueue: RequestQueue): BookmarkRepository {
            return BookmarkRepositoryImpl(requestQueue)
        }
        @Provides
        @Singleton
        fun provideArticleDetailRepository(requestQueue: RequestQueue): ArticleDetailRepository {
            return ArticleDetailRepositoryImpl(requestQueue)
        }

        /**
         * Declares accessors Hilt fills in on the singleton component so that non-injected classes
         * can reach these repositories.
         */
        @EntryPoint
        @InstallIn(SingletonComponent::class)
        interface MyEntryPoint {
            fun provideBookmarkRepository(): BookmarkRepository
            fun provideArticleDetailRepository(): ArticleDetailRepository
            fun provideMainRepository(): MainRepository
        }

        /**
         * fromApplication resolves the application from the given context, so any context works
         * and the same bookmark repository instance is returned on every call.
         */
        fun getBookmarkRepository(context: Context): BookmarkRepository {
            val hiltEntryPoint = EntryPointAccessors.fromApplication(context, MyEntryPoint::class.java)
            return hiltEntryPoint.provideBookmarkRepository()
        }

        /**
         * Same lookup as above, returning the shared article detail repository.
         */
        fun getArticleDetailRepository(context: Context): ArticleDetailRepository {
            val hiltEntryPoint = EntryPointAccessors.fromApplication(context, MyEntryPoint::class.java)
            return hiltEntryPoint.provideArticleDetailRepository()
        }

    /**
     * Same lookup, returning the shared main repository.
     */
    fun getMainRepository(context: Context): MainRepository {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(context, MyEntryPoint::class.java)
        return hiltEntryPoint.provideMainRepository()
    }
}
