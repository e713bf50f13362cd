/*
 * Loading, Success with data, or Error with a throwable. Because T is declared out, Loading and
 * Error, typed with Nothing, can stand for any RequestState<T>.
 */
package br.com.selmetra.deeplinktester.database.model

sealed class RequestState<out T> {
    object Loading : RequestState<Nothing>()
    data class Success<out T>(val data: T) : RequestState<T>()
    data class Error(val throwable: Throwable) : RequestState<Nothing>()
}
