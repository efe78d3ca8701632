/*
 * Defines what the error view reads: three display strings and a StateFlow that reports whether
 * the device is online.
 */
package com.ixrezo.trips.template

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.StateFlow

abstract class TripTemplateErrorViewModel : ViewModel() {
    abstract val offlineErrorMessage: String
    abstract val onlineErrorMessage: String
    abstract val errorButton: String
    abstract fun isOnline(): StateFlow<Boolean>
}
