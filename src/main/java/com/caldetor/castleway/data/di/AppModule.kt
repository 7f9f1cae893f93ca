/*
 * Hilt module in the singleton component that builds the Room database, exposes its places DAO and
 * provides an app-wide coroutine scope qualified by ApplicationScope.
 */
package com.caldetor.castleway.data.di

import android.content.Context
import androidx.room.Room
import com.caldetor.castleway.data.db.AppDatabase
import com.caldetor.castleway.data.db.entity.places.PlacesDao
import com.caldetor.castleway.data.db.migration.DbMigrations
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(
        @ApplicationContext context: Context,
        callback: AppDatabase.Callback
    ): AppDatabase {
        // Registering MIGRATION_1_2 lets version 1 databases upgrade in place, and the injected
        // callback receives Room's database lifecycle events.
        return Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
            .addMigrations(DbMigrations.MIGRATION_1_2)
            .addCallback(callback)
            .build()
    }

    /**
     * Not scoped itself, but it always returns the DAO of the single database instance.
     */
    @Provides
    fun providePlaceDao(db: AppDatabase): PlacesDao = db.placeDao()

    /**
     * Singleton, so every injection point shares one scope, which nothing here cancels.
     */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideAppScope(): CoroutineScope {
        // SupervisorJob makes sure one child's failure does not cancel others
        return CoroutineScope(SupervisorJob())
    }

}
