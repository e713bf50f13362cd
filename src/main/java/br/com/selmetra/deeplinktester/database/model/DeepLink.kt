package br.com.selmetra.deeplinktester.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One history row. The uri is the key, so @Update and @Delete find the row by it.
 */
@Entity(tableName = "deeplink")
class DeepLink {
    @PrimaryKey
    var uri: String = ""
    var counter: Int? = null
}
