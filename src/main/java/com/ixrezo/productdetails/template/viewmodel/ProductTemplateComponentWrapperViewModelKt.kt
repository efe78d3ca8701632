/*
 * Creates or retrieves a keyed template wrapper ViewModel from the current composition's
 * ViewModelStoreOwner and fails when no owner is provided.
 */
@file:JvmName("ProductTemplateComponentWrapperViewModelKt")

package com.ixrezo.productdetails.template.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.apollographql.apollo.api.Query
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.viewmodel.ViewModelFactory

@Composable
fun <R: Query.Data> createTemplateComponentWrapperViewModel(
    key: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ProductTemplateComponentWrapperViewModel<R> {
    // The lambda runs only when the store has no instance under this key, so a later call with a
    // different dispatcher keeps the first one.
    val factory = ViewModelFactory {
        ProductTemplateComponentWrapperViewModel<R>(dispatcher)
    }

    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners that provide default creation extras pass them through, and any other owner gets
    // empty extras.
    val creationExtras = when (owner) {
        is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }
    // The key keeps separate template components apart when they share the same owner.
    return viewModel(
        viewModelStoreOwner = owner,
        key = key,
        factory = factory,
        extras = creationExtras
    )
}
