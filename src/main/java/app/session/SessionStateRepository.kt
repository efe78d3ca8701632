/*
 * Holds the checkout session's state: the login state, session identifiers and line of business,
 * plus a brand and endpoint environment fixed at construction. The constructor derives the fixed
 * values from the build flavor and the endpoint provider, seeds the login state and subscribes to
 * login changes. startSession and setSessionToken then replace the mutable values, and the getters
 * read them back as current snapshots.
 */
package app.session

import app.checkout.signal.AuthenticationState
import app.checkout.signal.Brand
import app.checkout.signal.CheckoutSession
import app.checkout.signal.EndpointEnvironment
import app.content.LineOfBusiness2
import com.ixrezo.bookings.androidcommon.permissions.PermissionsCheckProvider
import com.ixrezo.bookings.androidcommon.utils.network.EGNetworkStatusProvider
import com.ixrezo.bookings.server.EndPoint
import com.ixrezo.bookings.server.EndpointProviderInterface
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.platformfeatures.user.IBaseUserStateManager
import com.ixrezo.platformfeatures.user.UserLoginStateChangeListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStateRepository(
  endpointProviderInterface: EndpointProviderInterface,
  buildConfigProvider: BuildConfigProvider,
  userStateLoginStateChangeListener: UserLoginStateChangeListener,
  userStateManager: IBaseUserStateManager,
  egNetworkStatusProvider: EGNetworkStatusProvider,
  permissionsCheckProvider: PermissionsCheckProvider
) : CheckoutSession {

  /**
   * Each mutable value sits in a MutableStateFlow assigned in init; the getters return only its
   * current value, and only the login state is exposed as a flow.
   */
  private val checkoutSessionIdState: MutableStateFlow<String?>
  private val loginStateFlow: MutableStateFlow<AuthenticationState>
  private val sessionTokenState: MutableStateFlow<String?>
  private val tripIdState: MutableStateFlow<String?>
  private val lineOfBusinessState: MutableStateFlow<LineOfBusiness2>
  private val legacyUrlState: MutableStateFlow<String?>
  private val endpointEnvironment: EndpointEnvironment
  override val domainUrl: String
  private val networkStatusProvider: EGNetworkStatusProvider
  private val permissionsCheckProvider: PermissionsCheckProvider
  private val brand: Brand
  private val userStateManager: IBaseUserStateManager

  init {
    this.networkStatusProvider = egNetworkStatusProvider
    this.permissionsCheckProvider = permissionsCheckProvider

    // Every login change event replaces the authentication state: true becomes AUTHENTICATED,
    // false becomes ANONYMOUS.
    userStateLoginStateChangeListener.getUserLoginStateChanged().subscribe { isUserLoggedIn ->
      loginStateFlow.value = if (isUserLoggedIn) {
        AuthenticationState.AUTHENTICATED
      } else {
        AuthenticationState.ANONYMOUS
      }
    }
    this.userStateManager = userStateManager
    checkoutSessionIdState = MutableStateFlow<String?>(null)
    sessionTokenState = MutableStateFlow<String?>(null)
    tripIdState = MutableStateFlow<String?>(null)
    lineOfBusinessState = MutableStateFlow(LineOfBusiness2.UNKNOWN__)
    legacyUrlState = MutableStateFlow<String?>(null)
    // Seeds the state from the user manager so that observers see the current state before any
    // change event arrives.
    loginStateFlow = MutableStateFlow(if (userStateManager.isUserAuthenticated()) {
      AuthenticationState.AUTHENTICATED
    } else {
      AuthenticationState.ANONYMOUS
    })
    // Read once here; a later endpoint switch does not reach this instance.
    domainUrl = endpointProviderInterface.getE3EndpointUrl()
    // This when has no else branch, so adding an EndPoint value stops compilation until it is
    // mapped; MOCK_MODE maps to FAKE_MODE.
    endpointEnvironment = when (endpointProviderInterface.getEndPoint()) {
      EndPoint.CUSTOM_SERVER -> EndpointEnvironment.CUSTOM_SERVER
      EndPoint.DEV -> EndpointEnvironment.DEV
      EndPoint.INTEGRATION -> EndpointEnvironment.INTEGRATION
      EndPoint.MOCK_MODE -> EndpointEnvironment.FAKE_MODE
      EndPoint.LOCAL_SPINNER -> EndpointEnvironment.LOCAL_SPINNER
      EndPoint.PRODUCTION -> EndpointEnvironment.PRODUCTION
      EndPoint.PUBLIC_INTEGRATION -> EndpointEnvironment.PUBLIC_INTEGRATION
      EndPoint.STAGE -> EndpointEnvironment.STAGE
      EndPoint.TRUNK -> EndpointEnvironment.TRUNK
    }

    // Matching is exact and case-sensitive, so a flavor that differs only in letter case, like any
    // unlisted flavor, gives Brand.UNKNOWN.
    brand = when (buildConfigProvider.getFlavor()) {
      "cheapTickets" -> Brand.CHEAPTICKETS
      "carRentals" -> Brand.CARRENTALS
      "expedia" -> Brand.BEX
      "orbitz" -> Brand.ORBITZ
      "travelocity" -> Brand.TRAVELOCITY
      "homeAwayBrands" -> Brand.HOMEAWAY
      "ebookers" -> Brand.EBOOKERS
      "hcom" -> Brand.HCOM
      "vrbo" -> Brand.VRBO
      "wotif" -> Brand.WOTIF
      "lastMinute" -> Brand.LASTMINUTE
      else -> Brand.UNKNOWN
    }
  }

  override fun getCheckoutFlow(): Brand = brand

  override fun getCheckoutSessionId(): String? = checkoutSessionIdState.value

  override fun getLineOfBusiness(): LineOfBusiness2 = lineOfBusinessState.value

  /**
   * Returns the environment mapped from the endpoint at construction.
   */
  override fun getNavigator(): EndpointEnvironment = endpointEnvironment

  override fun getSessionId(): String? = sessionTokenState.value

  override fun getSessionToken(): String? = sessionTokenState.value

  override fun getTripId(): String? = tripIdState.value

  override fun isSessionActive(): Boolean = permissionsCheckProvider.checkLocationPermission()

  /**
   * Read-only view, so collectors can observe login changes but cannot set them.
   */
  override fun observeState(): StateFlow<AuthenticationState> = loginStateFlow.asStateFlow()

  /**
   * Replaces only the token and leaves the other session values as they were.
   */
  override fun setSessionToken(sessionToken: String?) {
    sessionTokenState.value = sessionToken
  }

  /**
   * Overwrites all five values at once; a null argument clears the earlier value rather than
   * keeping it.
   */
  override fun startSession(
    sessionId: String?,
    sessionToken: String?,
    tripId: String?,
    lineOfBusinessDomain: LineOfBusiness2,
    legacyUrl: String?
  ) {
    checkoutSessionIdState.value = sessionId
    sessionTokenState.value = sessionToken
    tripIdState.value = tripId
    lineOfBusinessState.value = lineOfBusinessDomain
    legacyUrlState.value = legacyUrl
  }
}
