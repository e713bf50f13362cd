/*
 * Records a deep link keyed by its uri: an unseen uri is inserted with counter 1, and a known one
 * is updated with the stored counter plus one.
 */
package br.com.selmetra.deeplinktester.domain.usecases

import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.domain.repository.DeepLinkRepository

class SaveDeepLinkUserCase(private val repository: DeepLinkRepository) {

    suspend fun save(deepLink: DeepLink){
        val deepLinkTmp = repository.find(deepLink.uri)
        if (deepLinkTmp == null){
            deepLink.counter = 1
            repository.insert(deepLink)
            return
        }

        // A stored counter of 3 gives 4; a null stored counter leaves the new counter null.
        deepLink.counter = deepLinkTmp.counter?.plus(1)
        repository.update(deepLink)
    }
}
