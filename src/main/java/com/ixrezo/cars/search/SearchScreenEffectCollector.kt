/*
 * Connects a flow of search result effects to observeEffect. Each emitted effect goes along with
 * the navigation, web-opening and event callbacks, the coroutine scope, and a value from
 * scaffoldState.b() that is fetched again on every emission.
 */
package com.ixrezo.cars.search

import androidx.compose.material.g8_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SearchScreenEffectCollector(
    private val onNavigate: (path: String) -> Unit,
    private val scaffoldState: g8_2,
    private val coroutineScope: CoroutineScope,
    private val action: (action: CarSearchResultsEvent) -> Unit,
    private val openWeb: (url: String) -> Unit
) : FlowCollector<CarSearchResultsEffect> {
    override suspend fun emit(value: CarSearchResultsEffect) {
        observeEffect(
            searchResultsEffect = value,
            onNavigate = onNavigate,
            scaffoldState = scaffoldState.b(),
            coroutineScope = coroutineScope,
            action = action,
            openWeb = openWeb
        )
    }
}
