/*
 * Ignores the requested class; each create call invokes f and casts its result to the requested
 * type.
 */
package com.ixrezo.profile.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TestViewModelFactory(private val f: () -> ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = f() as T
}
