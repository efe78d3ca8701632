/*
 * Binds the response to MojoSectionSupport at section level, then picks what to draw. A success
 * draws the adaptive root view named by the section, a loading response draws the content slot,
 * and an error draws nothing.
 */
package mojo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.graphql.Response2
import mojo.actions.LoyaltyData
import mojo.loyalty.LoyaltyAdaptiveInterface
import sharedui.fetch.FetchCallback
import sharedui.mojo.ModuleLevel
import sharedui.mojo.MojoSectionSupport

/**
 * The Module Level for this component is ModuleLevel.MOJO_SECTION
 */
@Composable
fun MojoRewardsSection(
    state: State<Response2<LoyaltyData.Payload>>,
    loyaltyAdaptiveInterface: LoyaltyAdaptiveInterface,
    fetchCallback: FetchCallback? = DefaultFetchCallback,
    content: @Composable () -> Unit = { },
) {

    val response = state.value
    MojoSectionSupport.bind(ModuleLevel.MOJO_SECTION, response, fetchCallback)

    when (response) {
        is Response2.SuccessResponse -> {
            val sectionLoyalty = response.data.section
            val adaptiveLoyalty = sectionLoyalty?.name
            // If the section or its name is null, a success draws nothing.
            adaptiveLoyalty?.let {
                // mojoRootView returns a composable lambda, which is called here at once.
                loyaltyAdaptiveInterface.mojoRootView(it).invoke()
            }
        }

        is Response2.ErrorResponse -> {
            // error state not managed in this scope
        }

        is Response2.LoadingResponse -> {
            content()
        }

    }
}
