package defaults

import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy

/** The message list's link listener when its caller gives none: a signal to refetch does nothing. */
object NoOpLinkClickListener : FetchCallback {
    override fun invoke(fetchStrategy: FetchStrategy) {}

    override fun invoke() {}
}
