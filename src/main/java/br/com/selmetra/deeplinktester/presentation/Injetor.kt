package br.com.selmetra.deeplinktester.presentation

import br.com.selmetra.deeplinktester.DeeplinkApp
import br.com.selmetra.deeplinktester.database.DeeplinkDao
import br.com.selmetra.deeplinktester.database.DeeplinkDataBase

// Faz a ponte entre a conexão com o banco de dados e as classes
object Injetor {

    /**
     * Read once, when Injetor is first used, so DeeplinkApp.instance must be set by then.
     */
    private val contexto = DeeplinkApp.getInstance()

    private val database = DeeplinkDataBase.getInstance(contexto)

    /**
     * All DAO access goes through the single database instance held here.
     */
    fun deeplinkDao(): DeeplinkDao{
        return database.deeplinkDao()
    }
}
