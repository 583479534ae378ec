/*
 * Hilt module installed in the ViewModel component that builds the config, notification, weather,
 * election detail, search and e-edition repositories for view models. No provider carries a scope
 * annotation, so each injection gets a fresh repository object. Each of them is built around the
 * RequestQueue, which Hilt resolves from the parent singleton component, meaning all of these
 * repositories send their requests through the one queue from AppModule. Changing a repository's
 * lifetime means adding a scope here or moving its provider into AppModule.
 */
package com.callavia.android.di

import com.android.volley.RequestQueue
import com.callavia.android.appsetup.ConfigRepository
import com.callavia.android.appsetup.ConfigRepositoryImpl
import com.callavia.android.eedition.EEditionRepository
import com.callavia.android.eedition.EEditionRepositoryImpl
import com.callavia.android.electiondetail.ElectionDetailRepository
import com.callavia.android.electiondetail.ElectionDetailRepositoryImpl
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.mainactivity.repository.NotificationRepositoryImpl
import com.callavia.android.mainactivity.repository.WeatherRepository
import com.callavia.android.mainactivity.repository.WeatherRepositoryImpl
import com.callavia.android.search.SearchRepository
import com.callavia.android.search.SearchRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object ViewModelModule {

    /**
     * Unscoped, so two view models that both ask for this get separate instances sharing one
     * queue.
     */
    @Provides
    fun provideConfigRepository(requestQueue: RequestQueue): ConfigRepository {
        return ConfigRepositoryImpl(requestQueue)
    }
    @Provides
    fun provideNotificationRepository(requestQueue: RequestQueue): NotificationRepository {
        return NotificationRepositoryImpl(requestQueue)
    }
    /**
     * Built the same way as the others, on the singleton queue and without a scope.
     */
    @Provides
    fun provideWeatherRepository(requestQueue: RequestQueue): WeatherRepository {
        return WeatherRepositoryImpl(requestQueue)
    }
    @Provides
    fun provideElectionDetailRepository(requestQueue: RequestQueue): ElectionDetailRepository {
        return ElectionDetailRepositoryImpl(requestQueue)
    }
    @Provides
    fun provideSearchRepository(requestQueue: RequestQueue): SearchRepository {
        return SearchRepositoryImpl(requestQueue)
    }
    /**
     * The last provider follows the same pattern and needs only the injected queue.
     */
    @Provides
    fun provideEEditionRepository(requestQueue: RequestQueue): EEditionRepository {
        return EEditionRepositoryImpl(requestQueue)
    }
}
