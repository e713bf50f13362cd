/*
 * Lists stored deep links by delegating to the repository's listar and returning its RequestState
 * without filtering or sorting.
 */
package br.com.selmetra.deeplinktester.domain.usecases

import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState
import br.com.selmetra.deeplinktester.domain.repository.DeepLinkRepository

class ListDeepLinksUserCase(private val repository: DeepLinkRepository) {

    suspend fun list(): RequestState<List<DeepLink>>{
        return repository.listar()
    }
}
