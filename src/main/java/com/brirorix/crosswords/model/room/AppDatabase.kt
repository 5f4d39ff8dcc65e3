/*
 * Gives the app one Room database with its three DAOs, built lazily by getInstance and shared by
 * every caller.
 */
package com.brirorix.crosswords.model.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brirorix.crosswords.model.room.dao.DailyGameDataDao
import com.brirorix.crosswords.model.room.dao.GameDataDao
import com.brirorix.crosswords.model.room.dao.GameJsonDao

/**
 * The games' progress, the downloaded puzzles and the dailies. Room finds the committed
 * AppDatabase_Impl by name, so no annotation processor runs. Screens query it on the main thread.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun gameDataDao(): GameDataDao
    abstract fun gameJsonDao(): GameJsonDao
    abstract fun dailyGameDataDao(): DailyGameDataDao

    companion object {
        private const val DATABASE_NAME = "crosswords_database"

        @Volatile
        private var instance: AppDatabase? = null
        /**
         * The application context that instance was built for; getInstance compares it by
         * identity.
         */
        private var application: Context? = null

        /**
         * One database per application: the same one for every caller of a running app.
         */
        fun getInstance(context: Context): AppDatabase = synchronized(this) {
            val app = context.applicationContext
            // Reuses instance only for the same application context; a different one, as a fresh
            // Application gives, builds a new database and replaces both fields. Taking
            // applicationContext keeps an activity that was passed in from being held.
            instance?.takeIf { application === app } ?: Room
                .databaseBuilder(app, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .build()
                .also {
                    instance = it
                    application = app
                }
        }
    }
}
