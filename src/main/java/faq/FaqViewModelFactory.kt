/*
 * Hands an already-built FaqViewModel to ViewModelProvider instead of constructing one, so the
 * caller supplies its dependencies.
 */
package faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FaqViewModelFactory(
    private val viewModel: FaqViewModel,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FaqViewModel::class.java)) {
            // The cast holds because isAssignableFrom confirmed T is FaqViewModel or a supertype.
            return viewModel as T
        }
        // Any other requested class is rejected.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
