/*
 * Declares the Room database that holds the DeepLink table at schema version 1 in a file named
 * deeplink-db. Its companion hands out one lazily built instance.
 */
package br.com.selmetra.deeplinktester.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import br.com.selmetra.deeplinktester.database.model.DeepLink

@Database(
    entities = [DeepLink::class],
    version = 1
)
abstract class DeeplinkDataBase : RoomDatabase() {
    abstract fun deeplinkDao(): DeeplinkDao

    companion object {
        private const val DATABASE_NAME = "deeplink-db"
        private var database: DeeplinkDataBase? = null

        /**
         * Builds the database on the first call and returns the stored instance afterwards. The
         * context passed on any later call is ignored.
         */
        fun getInstance(context: Context): DeeplinkDataBase {
            if (database == null) {
                database = criarDatabase(context)
                return database as DeeplinkDataBase
            }
            return database as DeeplinkDataBase
        }

        private fun criarDatabase(context: Context): DeeplinkDataBase {
            return Room
                .databaseBuilder(context, DeeplinkDataBase::class.java, DATABASE_NAME)
                .build()
        }
    }
}
