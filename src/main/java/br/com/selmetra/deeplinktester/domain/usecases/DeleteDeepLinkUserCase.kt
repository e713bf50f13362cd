/*
 * Deletes a deep link by handing it straight to the repository and returning the repository's
 * RequestState result unchanged.
 */
package br.com.selmetra.deeplinktester.domain.usecases

import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState
import br.com.selmetra.deeplinktester.domain.repository.DeepLinkRepository

class DeleteDeepLinkUserCase(private val repository: DeepLinkRepository) {

    suspend fun delete(deepLink: DeepLink): RequestState<Int>{
        return repository.delete(deepLink)
    }
}
