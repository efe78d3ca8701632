/*
 * Supplies view model creation extras. It uses the given producer's result when a producer was
 * passed, and otherwise falls back to the activity's default creation extras.
 */
package com.ixrezo.bookings.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer12(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
