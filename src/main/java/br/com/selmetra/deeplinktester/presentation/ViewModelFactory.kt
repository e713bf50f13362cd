/*
 * Builds MainViewModel instances from three use cases, each holding its own DeepLinkRepositoryImpl
 * around the DAO taken from Injetor. Being an object, it creates these use cases once and shares
 * them with every view model it makes.
 */
package br.com.selmetra.deeplinktester.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import br.com.selmetra.deeplinktester.domain.repository.DeepLinkRepositoryImpl
import br.com.selmetra.deeplinktester.domain.usecases.DeleteDeepLinkUserCase
import br.com.selmetra.deeplinktester.domain.usecases.ListDeepLinksUserCase
import br.com.selmetra.deeplinktester.domain.usecases.SaveDeepLinkUserCase
import br.com.selmetra.deeplinktester.presentation.deeplink.MainViewModel

object ViewModelFactory: ViewModelProvider.NewInstanceFactory() {

    private val saveUserCase = SaveDeepLinkUserCase(repository())
    private val deleteUserCase = DeleteDeepLinkUserCase(repository())
    private val listUserCase = ListDeepLinksUserCase(repository())

    private fun repository(): DeepLinkRepositoryImpl{
        return DeepLinkRepositoryImpl(Injetor.deeplinkDao())
    }

    /**
     * Returns a MainViewModel whatever modelClass is passed, relying on the unchecked cast to T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MainViewModel(saveUserCase, deleteUserCase, listUserCase) as T
    }
}
