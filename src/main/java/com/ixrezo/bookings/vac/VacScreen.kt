/*
 * Renders the VAC screen from a VacUiState. A chat state shows ChatScreen with a ChatController
 * taken from the current ViewModelStoreOwner. An error state dismisses at once, and null renders
 * nothing.
 */
package com.ixrezo.bookings.vac

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import chat.viewmodel.ChatController
import chat.viewmodel.ChatViewModelFactory
import graphql.ChatVariant
import chatui.ChatScreen
import ecsm.EcsmApiService
import ecsm.rememberEcsmApiService

@Composable
fun VacScreen(
    state: VacUiState?,
    onDismiss: (String, Boolean) -> Unit
){
    when (state) {
        is VacUiState.Chat -> {
            val ecsmApiService: EcsmApiService = rememberEcsmApiService()
            val factory = ChatViewModelFactory(ecsmApiService)
            val viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // The factory supplies the ECSM API service; an existing ChatController in the owner's
            // store is reused.
            val viewModel: ChatController = viewModel(viewModelStoreOwner, factory = factory)
            // Only the two ROMIE_V1 variants show ChatScreen; any other variant leaves this
            // composable empty.
            if (state.options.agentSettings.experience.variant == ChatVariant.ROMIE_V1
                || state.options.agentSettings.experience.variant == ChatVariant.ROMIE_V1_VARIANT
            ) {
                ChatScreen(
                    state.config,
                    state.options,
                    viewModel,
                    VacActionRouterImpl(),
                    onDismiss = onDismiss
                )
            }
        }
        VacUiState.Error -> {
            // Runs on every composition while the state is Error, passing an empty string and
            // false.
            onDismiss.invoke("", false)
        }
        null -> Unit
    }
}
