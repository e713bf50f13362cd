/*
 * Exposes listing, saving and deleting of deep links to the UI through three LiveData streams,
 * each of which first receives Loading and then an outcome. Each action posts Loading right away,
 * then launches a coroutine that calls the matching use case and posts the result. The coroutine
 * scope belongs to this view model and is cancelled in onCleared, so work still pending stops when
 * the view model is cleared.
 */
package br.com.selmetra.deeplinktester.presentation.deeplink

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.selmetra.deeplinktester.database.model.DeepLink
import br.com.selmetra.deeplinktester.database.model.RequestState
import br.com.selmetra.deeplinktester.domain.usecases.DeleteDeepLinkUserCase
import br.com.selmetra.deeplinktester.domain.usecases.ListDeepLinksUserCase
import br.com.selmetra.deeplinktester.domain.usecases.SaveDeepLinkUserCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MainViewModel(
    private val saveUserCase: SaveDeepLinkUserCase,
    private val deleteUserCase: DeleteDeepLinkUserCase,
    private val listUserCase: ListDeepLinksUserCase
) : ViewModel() {
    private val scope = CoroutineScope(Dispatchers.Main)

    val items = MutableLiveData<RequestState<List<DeepLink>>>()
    val delete = MutableLiveData<RequestState<Boolean>>()
    val save = MutableLiveData<RequestState<Boolean>>()

    fun listar() {
        items.postValue(RequestState.Loading)
        scope.launch {
            val state = listUserCase.list()
            // The state from the use case is forwarded unchanged, so observers see whatever
            // RequestState list() produces.
            items.postValue(state)
        }
    }

    fun delete(deepLink: DeepLink) {
        delete.postValue(RequestState.Loading)
        scope.launch {
            deleteUserCase.delete(deepLink)
            // Success(true) is posted only after delete returns, without looking at any value it
            // gives back.
            delete.postValue(RequestState.Success(true))
        }
    }

    fun save(deepLink: DeepLink) {
        save.postValue(RequestState.Loading)
        scope.launch {
            saveUserCase.save(deepLink)
            save.postValue(RequestState.Success(true))
        }
    }

    override fun onCleared() {
        // Cancelling here stops any coroutine still running, so no later postValue comes from it.
        scope.cancel()
        super.onCleared()
    }
}
