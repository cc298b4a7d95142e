/*
 * Application entry point that starts error reporting, loads preferences and opens the ObjectBox
 * store, wiping and reseeding it when the stored database version is below
 * REQUIRED_DATABASE_VERSION. The repository built on that store is registered for the base
 * activity and fragment to fetch.
 */
package com.pi.rawfood

import android.app.Application
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.pi.ioc.servicecontainer.ServiceContainer
import com.pi.rawfood.core.database.seeder.DatabaseSeeder
import com.pi.rawfood.logging.BugsnagTree
import com.pi.rawfood.manager.PreferencesManager
import com.pi.rawfood.repository.RawFoodsRepository
import com.pi.rawfood.repository.entity.MyObjectBox
import com.pi.rawfood.repository.impl.RawFoodsRepositoryImpl
import io.objectbox.BoxStore
import timber.log.Timber

private const val REQUIRED_DATABASE_VERSION = 1

class RawFoodApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // Started first so errors from the later startup steps are logged through the planted
        // tree.
        initializeBugsnag()

        PreferencesManager.init(this)
        // Preferences must be initialized before databaseVersion is read; a stored version of 0
        // gives 0 < 1, so the database is rebuilt.
        initializeDatabase(PreferencesManager.databaseVersion < REQUIRED_DATABASE_VERSION)
    }

    private fun initializeBugsnag() {
        Configuration.load(this)
                .apply { setReleaseStage("production") }
                .let { Bugsnag.start(this, it) }

        Timber.plant(BugsnagTree())
    }

    private fun initializeDatabase(reinitializeDatabase: Boolean) {
        if (reinitializeDatabase) {
            BoxStore.deleteAllFiles(this, null)
        }

        MyObjectBox.builder().androidContext(this).build().also { boxStore: BoxStore ->
            if (reinitializeDatabase) {
                DatabaseSeeder(this, boxStore).seed()
                // Written only after seeding succeeds, so if seed throws, the next launch wipes
                // and reseeds again.
                PreferencesManager.databaseVersion = REQUIRED_DATABASE_VERSION
            }
            ServiceContainer.register(RawFoodsRepository::class.java, RawFoodsRepositoryImpl(boxStore))
        }
    }

}
