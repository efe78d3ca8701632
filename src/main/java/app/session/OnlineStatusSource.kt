/*
 * Adapts EGNetworkStatusProvider to OnlineStatusProvider by passing its online StateFlow straight
 * through, with no state of its own.
 */
package app.session

import app.checkout.signal.OnlineStatusProvider
import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider
import kotlinx.coroutines.flow.StateFlow

class OnlineStatusSource(private val egNetworkStatusProvider: EGNetworkStatusProvider) :
  OnlineStatusProvider {

  override fun isOnline(): StateFlow<Boolean> = egNetworkStatusProvider.isOnline()
}
