/*
 * Room data access for the deeplink table: reads all rows, looks one up by exact uri, and inserts,
 * updates or deletes a row, each as a suspend call.
 */
package br.com.selmetra.deeplinktester.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import br.com.selmetra.deeplinktester.database.model.DeepLink

@Dao
interface DeeplinkDao {
    @Query("SELECT * FROM deeplink")
    suspend fun list(): List<DeepLink>

    @Delete
    suspend fun delete(deepLink: DeepLink): Int

    @Insert
    suspend fun insert(deepLink: DeepLink): Long

    @Update
    suspend fun update(deepLink: DeepLink): Int

    /**
     * Returns null when no row has this uri.
     */
    @Query("SELECT * FROM deeplink where uri = :uri")
    suspend fun find(uri: String): DeepLink?
}
