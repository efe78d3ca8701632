package affiliate.creatortoolbox

import androidx.lifecycle.ViewModel
import app.content.HotelTokenData
import notificationmodel.JourneyContextInput
import app.content.UploadRequest
import optionals.AttachRecInputMapper
import pe.ActionResult
import pe.AffiliatesMenu
import kotlinx.coroutines.flow.MutableStateFlow as MapSourceHolder
import kotlinx.coroutines.flow.StateFlow as MapSource

/**
 * ViewModel responsible for managing the state and logic of the
 * Affiliate Toolbox.
 *
 * It handles user interactions via [ToolboxAction] and provides
 * observable [LinkClickListener] state for the UI layer.
 *
 * @property toolboxInputParams The configuration and dependencies required
 * to initialize the toolbox features.
 */
class ToolboxViewModel(private val toolboxInputParams: ToolboxInputParams) : ViewModel() {

    /** Internal mutable state holding the current interaction result. */
    private val _state: MapSourceHolder<LinkClickListener> = MapSourceHolder(LinkClickListener.Idle)

    /** Publicly exposed immutable state for UI observation. */
    val state: MapSource<LinkClickListener> = _state

    /**
     * Constructs a [JourneyContextInput] for the current session.
     * Attaches the hotel id of the session.
     */
    private fun createJourneyContext(): JourneyContextInput {
        // Built anew on each call from hotelId, so OpenJourney and EditJourney each get their own
        // context carrying the same hotel id.
        val dummyConfig = AttachRecInputMapper.present(
            HotelTokenData(
                hotelId = AttachRecInputMapper.present(toolboxInputParams.hotelId),
            )
        )
        return JourneyContextInput( toolboxInputParams.affiliatesJourneyContextInput, dummyConfig,"")
    }

    /**
     * Prepares the payload required for hotel-related operations.
     */
    private fun createHotelInput(): UploadRequest {
        return UploadRequest(toolboxInputParams.hotelId)
    }

    /**
     * Dispatches an incoming [ToolboxAction] to the appropriate handler logic.
     *
     * @param action The requested user action (Menu, Result, or Data).
     * @param p The optional payload associated with the response.
     */
    fun dispatch(action: ToolboxAction, p: Any?) {
        // ResultAction and DataAction take the same path; p matters only to applyResult.
        when (action) {
            is ToolboxAction.MenuAction -> applyMenuAction(action.item.menuItem)
            is ToolboxAction.ResultAction -> applyResult(action.result, p)
            is ToolboxAction.DataAction -> applyResult(action.result, p)
        }
    }

    /**
     * Processes the result of an action and updates the internal state
     * from each of its non-null parts.
     */
    private fun applyResult(action: ActionResult, p: Any?) {
        // Parts are applied in the order close, menu, banner. Each setValue replaces the last, so
        // if several are non-null the last one set stays, e.g. banner over menu.
        if (action.close != null) {
            _state.value = LinkClickListener.Idle
        }
        if (action.menu != null) {
            // When menu is non-null, p carries the AffiliatesMenu; any other value, null included, is
            // ignored.
            (p as? AffiliatesMenu)?.let { _state.value = LinkClickListener.Menu(it) }
        }
        action.banner?.let {
            _state.value = LinkClickListener.Banner(it)
        }
    }

    /**
     * Translates [AffiliatesMenu.ActionMenuItem] events into
     * high-level UI state for [LinkClickListener].
     */
    private fun applyMenuAction(it: AffiliatesMenu.ActionMenuItem) {
        // The checks run in the order openJourney, editJourney, openHotel, dismiss, and each sets
        // the state. With several present the last one stays, so dismiss wins over the rest.
        it.action.openJourney?.let {
            _state.value = (
                LinkClickListener.OpenJourney(
                    createJourneyContext(),
                    toolboxInputParams.affiliateViewModel,
                    toolboxInputParams.affiliateContext
                )
            )
        }
        it.action.editJourney?.let {
            _state.value = (
                LinkClickListener.EditJourney(
                    createJourneyContext(),
                    toolboxInputParams.affiliateViewModel,
                    toolboxInputParams.affiliateContext
                )
            )
        }
        it.action.openHotel?.let {
            _state.value = (
                LinkClickListener.OpenHotel(
                    createHotelInput(),
                    toolboxInputParams.affiliateViewModel,
                    toolboxInputParams.affiliateViewModel,
                    toolboxInputParams.affiliateContext
                )
            )
        }
        it.action.dismiss?.let {
            _state.value = LinkClickListener.Dismiss
        }
    }
}
