/*
 * Composable that hands an affiliate view model and a menu view model to a ToolBoxMenu inside a
 * Box. It builds and caches a toolbox request from the client context input and the token
 * parameter. It takes journey context from the hotel config, or a default when there is none. The
 * latest token flow value is mapped into token data for a MenuItemsHolder. Once the menu reports
 * ready, menu view model initialization is launched in the composition's coroutine scope.
 */
package affiliate.creatortoolbox

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.providers.SharedUIUtils
import affiliate2.AffiliateViewModel
import affiliate2.AffiliatesClientContextInputConfig
import affiliate2.ToolBoxRequestBuilder
import affiliate2.ToolBoxRequestCache
import kotlinx.coroutines.launch
import app.content.MenuItemsHolder
import app.content.HotelTokenData
import app.content.TokenRequest
import optionals.AttachRecInputMapper

@Composable
fun showMenu(
    hotelId: String,
    token: String,
    modifier: Modifier = Modifier,
    hotelViewModel: AffiliateViewModel = viewModel(),
    menuViewModel: MenuViewModel = viewModel()
) {

    val scope = rememberCoroutineScope()

    // ---------- Core inputs / requests ----------
    val clientContextInput = SharedUIUtils.contextInput()
    // Runs on every recomposition, not once, so the view model receives the id repeatedly.
    hotelViewModel.setHotelId(hotelId)

    // Each new token emission recomposes this function and re-keys tokenData below.
    val tokenState = hotelViewModel.tokenFlow().collectAsState()

    // Builds the toolbox request once per context/token and caches it
    val toolBoxRequest = remember(clientContextInput, token) {
        // These cache writes happen only when the context input or the token parameter changes,
        // not on every recomposition.
        ToolBoxRequestCache.setContextInput(clientContextInput)
        val journeyInput = AttachRecInputMapper.map(token)
        val clientInput = AttachRecInputMapper.map(TokenRequest(journeyInput))
        val request = ToolBoxRequestBuilder(
            clientContextInputConfig = AffiliatesClientContextInputConfig(partnerContext = clientInput)
        ).build()
        ToolBoxRequestCache.store(request)
        request
    }

    // Recomputed on every recomposition; the params key compares it by equality.
    val journeyContextInput = hotelViewModel.hotelConfig()
        ?.let(AttachRecInputMapper::map)
        ?: AttachRecInputMapper.default()

    // ---------- Params, derived, etc. ----------
    val tokenString = tokenState.value
    val tokenData = remember(tokenString) {
        AttachRecInputMapper.map(HotelTokenData(AttachRecInputMapper.map(tokenString)))
    }

    val params = remember(journeyContextInput, hotelId) {
        ToolboxInputParams(
            journeyContextInput = journeyContextInput,
            hotelId = hotelId,
            affiliateViewModel = hotelViewModel
        )
    }

    val menuItemsHolder = remember(tokenData) { MenuItemsHolder(tokenData) }

    // ---------- UI ----------
    Box(modifier = modifier) {
        // Each onReady call launches a new coroutine, cancelled when showMenu leaves composition.
        ToolBoxMenu(
            toolBoxRequest = toolBoxRequest,
            menuItemsHolder = menuItemsHolder,
            inputParams = params,
            isDarkTheme = true,
            onReady = { scope.launch { menuViewModel.initialize(hotelViewModel) } }
        )
    }
}
