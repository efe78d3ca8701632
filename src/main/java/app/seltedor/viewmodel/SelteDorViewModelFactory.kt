/*
 * Hands an already built SelteDorViewModel to ViewModelProvider instead of constructing one, so
 * the provider stores that exact instance.
 */
package app.seltedor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelteDorViewModelFactory(private val viewModel: SelteDorViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for SelteDorViewModel or any supertype such as ViewModel, so any other class is
        // rejected.
        if (modelClass.isAssignableFrom(SelteDorViewModel::class.java)) {
            return viewModel as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
