/*
 * Contract for DeepLink storage. listar, delete, insert and update return their results wrapped in
 * RequestState, while find returns the matching DeepLink or null directly.
 */
package br.com.selmetra.deeplinktester.domain.repository

import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState

interface DeepLinkRepository {
    suspend fun listar(): RequestState<List<DeepLink>>
    suspend fun delete(deepLink: DeepLink): RequestState<Int>
    suspend fun insert(deepLink: DeepLink): RequestState<Long>
    suspend fun update(deepLink: DeepLink): RequestState<Int>
    suspend fun find(uri: String): DeepLink?
}
