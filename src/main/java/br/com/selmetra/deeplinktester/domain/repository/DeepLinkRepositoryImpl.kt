/*
 * Implements the repository by forwarding each call to the DAO and wrapping its result in
 * RequestState.Success, while find passes the nullable result through unchanged. No method here
 * produces Loading or Error, so DAO exceptions propagate to the caller.
 */
package br.com.selmetra.deeplinktester.domain.repository

import br.com.selmetra.deeplinktester.database.DeeplinkDao
import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState

class DeepLinkRepositoryImpl(
    private val dataSource: DeeplinkDao
) : DeepLinkRepository {
    override suspend fun listar(): RequestState<List<DeepLink>> {
        return RequestState.Success(dataSource.list())
    }

    override suspend fun delete(deepLink: DeepLink): RequestState<Int> {
        // Wraps the DAO's count of deleted rows, so a DeepLink with no matching row still yields
        // Success(0).
        return RequestState.Success(dataSource.delete(deepLink))
    }

    override suspend fun insert(deepLink: DeepLink): RequestState<Long> {
        // Success holds the row id Room returns for the inserted row.
        return RequestState.Success(dataSource.insert(deepLink))
    }

    override suspend fun update(deepLink: DeepLink): RequestState<Int> {
        return RequestState.Success(dataSource.update(deepLink))
    }

    override suspend fun find(uri: String): DeepLink? {
        return dataSource.find(uri)
    }
}
