/*
 * Callbacks the list adapter fires when a deep link row, its share icon or its delete icon is
 * tapped.
 */
package br.com.selmetra.deeplinktester

import br.com.selmetra.deeplinktester.database.model.DeepLink

interface ItemIteraction {
    fun onItemSelected(deepLink: DeepLink)
    fun onShareClick(deepLink: DeepLink)
    fun onDeleteClick(deepLink: DeepLink)
}
