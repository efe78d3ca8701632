/*
 * Supplies a FetchCallback whose two invoke overloads both ignore every call.
 */
package app.fetch2

import com.eg.calnovan.services.FetchStrategy
import callbacks.FetchCallback

object NoOpFetchListener : FetchCallback {

    override fun invoke(fetchStrategy: FetchStrategy) {}

    override fun invoke() {}
}
