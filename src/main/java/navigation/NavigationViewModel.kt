package navigation

import androidx.navigation.NavHostController
import events.IdentityEvent
import networking.NetworkingModule
import social.SocialModule

/**
 * The identity (sign-in) flow's navigation: the nav controller its screens move on, the modules
 * every screen's view model shares, the callback that tells the host the flow's events, and the
 * values the screens hand on to each other.
 */
class NavigationViewModel(
    navController: NavHostController,
    val socialModule: SocialModule,
    val networkingModule: NetworkingModule,
    onEvent: (IdentityEvent) -> Unit,
) {
    private var controller: NavHostController = navController
    private var eventCallback: (IdentityEvent) -> Unit = onEvent
    private var context: ScreenContext? = null

    val navController: NavHostController get() = controller
    val onEvent: (IdentityEvent) -> Unit get() = eventCallback
    val screenContext: ScreenContext? get() = context

    /** Values the flow's screens hand on to each other; empty once the flow is reset. */
    val sharedState: MutableMap<String, Any?> = mutableMapOf()

    /** The shared state as it stood when the flow last started. */
    var initialData: Map<String, Any?> = emptyMap()
        private set

    fun setNavController(navController: NavHostController) {
        controller = navController
    }

    fun setOnEvent(onEvent: (IdentityEvent) -> Unit) {
        eventCallback = onEvent
    }

    fun setScreenContext(screenContext: ScreenContext) {
        context = screenContext
    }

    /** Back to the flow's first screen, with nothing handed on and no screen context. */
    fun resetFlow() {
        sharedState.clear()
        context = null
        controller.popBackStack(START_ROUTE, inclusive = false)
    }

    /** Starts the flow from the shared state as it stands now. */
    fun startFlow() {
        initialData = sharedState.toMap()
    }

    companion object {
        /** The route of the flow's first screen. */
        const val START_ROUTE = "identity"
    }
}
