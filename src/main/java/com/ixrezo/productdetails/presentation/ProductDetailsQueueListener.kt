/*
 * Reveals template components on the product details screen batch by batch as the component
 * registry's queue drains. Each time the queue empties, it reports whether loading should show and
 * appends the next batch into the shared visibleComponents state. Once every default component is
 * visible, it launches a scroll back to the component recorded as last visible, if one is stored.
 */
package com.ixrezo.productdetails.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.eg.android.core.template.models.TemplateComponent
import com.ixrezo.productdetails.data.ComponentPositionProvider
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.template.ShoppingScreenTemplateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import choreography.ComponentRegistry

internal class ProductDetailsQueueListener(
    private val onAction: (ProductDetailsAction) -> Unit,
    private val templateState: ShoppingScreenTemplateState.ProductDetailsTemplateState,
    private val detailsState: State<UniversalDetailsState>,
    private val visibleComponents: MutableState<List<TemplateComponent>>,
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val componentPositionProvider: ComponentPositionProvider,
) : ComponentRegistry.QueueListener {
    override fun onQueueEmpty() {
        // The count is taken before loadNextBatch, so it reflects the list before this batch. For
        // example, 4 of 10 visible gives show = true.
        onAction(
            ProductDetailsAction.ShowComponentsLoading(
                show = visibleComponents.value.size < templateState.defaultScreenComponents.size,
            )
        )

        loadNextBatch(
            templateState = templateState,
            visibleComponents = visibleComponents.value,
            onComponentsAdded = {
                visibleComponents.value = it
            },
        )

        // This check reads the list after loadNextBatch. The scroll launches only when the full
        // default list is visible and a last-visible id is set.
        if (visibleComponents.value.size == templateState.defaultScreenComponents.size) {
            detailsState.value.lastVisibleComponentId?.let { id ->
                coroutineScope.launch {
                    scrollToLastVisibleComponent(
                        scrollState = scrollState,
                        componentPositionProvider = componentPositionProvider,
                        id = id,
                        onAction = onAction
                    )
                }
            }
        }
    }
}
