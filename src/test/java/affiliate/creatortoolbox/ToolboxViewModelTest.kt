/*
 * Drives ToolboxViewModel directly through dispatch and reads its LinkClickListener state, with no
 * UI or looper involved. Menu actions lead to opening the journey, opening the hotel or
 * dismissing. Result and data actions lead to showing a menu, showing a banner or going back to
 * Idle. JUnit builds a new instance per test, so each test starts from a fresh view model in Idle.
 */
package affiliate.creatortoolbox

import affiliate2.AffiliateViewModel
import app.content.HotelConfig
import app.content.HotelTokenData
import app.content.UploadRequest
import optionals.AttachRecInputMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import pe.ActionResult
import pe.AffiliatesMenu

class ToolboxViewModelTest {
    private val affiliateViewModel = AffiliateViewModel()
    private val journey = AttachRecInputMapper.present(HotelConfig())
    private val viewModel = ToolboxViewModel(
        ToolboxInputParams(affiliatesJourneyContextInput = journey, hotelId = "h42", affiliateViewModel = affiliateViewModel),
    )

    /**
     * Wraps the action in a menu item labelled Item and dispatches it with a null menu payload.
     */
    private fun choose(action: AffiliatesMenu.Action) =
        viewModel.dispatch(ToolboxAction.MenuAction(ToolboxAction.MenuItem(AffiliatesMenu.ActionMenuItem("Item", action))), null)

    @Test
    fun menuItemsOpenTheJourneyOrTheHotelOfTheToolbox() {
        assertSame(LinkClickListener.Idle, viewModel.state.value)

        choose(AffiliatesMenu.Action(openJourney = AffiliatesMenu.OpenJourney()))
        val open = viewModel.state.value as LinkClickListener.OpenJourney
        // The journey config is the same object passed in, and the property context is built from
        // hotel id h42 wrapped as present optionals.
        assertSame(journey, open.journeyContext.journeyConfig)
        assertEquals(AttachRecInputMapper.present(HotelTokenData(AttachRecInputMapper.present("h42"))), open.journeyContext.propertyContext)
        // The view model passes on the same AffiliateViewModel it was given rather than a new one.
        assertSame(affiliateViewModel, open.affiliateViewModel)

        choose(AffiliatesMenu.Action(openHotel = AffiliatesMenu.OpenHotel()))
        // Opening the hotel carries an UploadRequest built from the same hotel id.
        assertEquals(UploadRequest("h42"), (viewModel.state.value as LinkClickListener.OpenHotel).hotel)

        // With several parts given, dismiss is applied last and stays.
        choose(AffiliatesMenu.Action(editJourney = AffiliatesMenu.EditJourney(), dismiss = AffiliatesMenu.Dismiss()))
        assertSame(LinkClickListener.Dismiss, viewModel.state.value)
    }

    @Test
    fun answersShowTheMenuOrABannerOrCloseTheToolbox() {
        val menu = AffiliatesMenu(emptyList())
        // The menu shown is the one passed as dispatch's second argument; the ActionResult only
        // asks for a menu.
        viewModel.dispatch(ToolboxAction.ResultAction(ActionResult(menu = ActionResult.Menu())), menu)
        assertSame(menu, (viewModel.state.value as LinkClickListener.Menu).menu)

        val banner = ActionResult.Banner("Link copied")
        // A DataAction carrying both close and banner ends on the banner, not on Idle.
        viewModel.dispatch(ToolboxAction.DataAction(ActionResult(close = ActionResult.Close(), banner = banner)), null)
        assertEquals(LinkClickListener.Banner(banner), viewModel.state.value)

        viewModel.dispatch(ToolboxAction.ResultAction(ActionResult(close = ActionResult.Close())), null)
        // Close on its own returns the state to the shared Idle object.
        assertSame(LinkClickListener.Idle, viewModel.state.value)
    }

    @Test
    fun aMenuAnswerWithoutAMenuPayloadKeepsTheState() {
        viewModel.dispatch(ToolboxAction.ResultAction(ActionResult(menu = ActionResult.Menu())), null)
        assertSame(LinkClickListener.Idle, viewModel.state.value)
    }
}
