package ui.talvevex

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cards.FlowCard
import queries.TripPlanningState
import response.Response
import results.mapResult
import tripplan.TripPlanItemMapper

/**
 * Drawer content for the TalveVex component, which will be displayed in the
 * AdaptiveDrawer. It will display a single flow card.
 *
 * @param state [State[Response]] containing the render-ready [TripPlanningState.Item].
 * @param onCloseDrawer Callback executed when the drawer is being closed.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun TalveVexContent(
    state: State<Response<TripPlanningState.Item>>,
    onCloseDrawer: () -> Unit
) {
    val response = state.value // read once
    // A null planItem makes the lambda yield null, and TripPlanItemMapper is never called with
    // null.
    val data = mapResult(response) {
        it.data.item.planItem?.let { planItem ->
            TripPlanItemMapper.map(
                planItem
            )
        }
    }

    // The card is found by the fixed tag "talveVex", so renaming it changes every lookup by
    // that tag.
    FlowCard(Modifier.testTag("talveVex"), data, onCloseDrawer = onCloseDrawer)
}
