/*
 * Hands out a new, empty CompositeDisposable on every call.
 */
package com.ixrezo.bookings.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable

class CompositeDisposableProvider() {
    fun provide(): CompositeDisposable {
        return CompositeDisposable()
    }
}
