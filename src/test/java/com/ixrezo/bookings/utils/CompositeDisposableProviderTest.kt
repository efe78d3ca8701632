/*
 * Checks that each provide() call returns its own composite. Disposing the first composite leaves
 * the second open: the disposable it already holds stays undisposed, and it still accepts new
 * ones.
 */
package com.ixrezo.bookings.utils

import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeDisposableProviderTest {

    @Test
    fun disposingOneCallersDisposablesLeavesAnotherCallersAlone() {
        val provider = CompositeDisposableProvider()
        val first = provider.provide()
        val second = provider.provide()
        val kept = Disposable.empty()
        second.add(kept)

        first.dispose()

        assertTrue(first.isDisposed)
        assertFalse(kept.isDisposed)
        // RxJava's CompositeDisposable.add returns true only while the composite is not disposed.
        assertTrue(second.add(Disposable.empty()))
    }
}
