/*
 * Singleton FetchCallback whose two invoke overloads both do nothing, and it ignores any
 * FetchStrategy passed in.
 */
package app.checkout.signal

import com.eg.calnovan.services.FetchStrategy
import callbacks.FetchCallback

object NoOpFetchCallback : FetchCallback {
    override fun invoke() {}
    override fun invoke(fetchStrategy: FetchStrategy) {}
}
