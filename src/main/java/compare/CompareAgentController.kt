/*
 * Shows a conversation sheet for comparing properties and keeps a local request built from the
 * incoming DataResult, with the default filters combined with the context's own. The header in the
 * sheet's toolbar edits the request's ids. Each change replaces request, which reruns the
 * LaunchedEffect and sends the new request through updateContext. The effect's first run is
 * skipped, so the starting context, which the sheet already receives as initialContext, is not
 * pushed twice.
 */
package compare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import agent.AgentConversationProvider
import agent.rememberCCUIUpdateContext
import aiagent.ccui.sheet.ConversationControllerScreen
import aiagent.ccui.sheet.SheetConfig
import ancillary.EntryContextProvider
import app.chat.ccui.EntryScope
import com.eg.zenlatro.aiagent.ccui.controller.CCUIToolbarConfig
import compare.data.CompareComponentRenderers
import compare.data.DataResult
import compare.header.CompareHeader
import comparenavigation.AncillaryRequest

@Composable
fun CompareAgentController(
    context: DataResult,
    modifier: Modifier = Modifier,
    entryContext: AncillaryRequest? = null,
    customEntryButton: (@Composable (EntryScope, onClick: () -> Unit) -> Unit)? = null,
) {
    // This uses the same "fentaNix" id as useCaseId below.
    AgentConversationProvider("fentaNix") {
        val updateContext = rememberCCUIUpdateContext()

        // The first effect run only consumes the initial request without pushing it.
        val isInitialLoad = remember { mutableStateOf(true) }
        // Keyed on context, so a new DataResult from the caller rebuilds request and drops any ids
        // chosen in the header; because isInitialLoad has already turned false, that rebuilt
        // request is then pushed by the effect.
        var request by remember(context) {
            mutableStateOf(
                context.copy(
                    filters = DataResult.defaultFilters() + context.filters
                )
            )
        }

        EntryContextProvider(entryContext) {
            ConversationControllerScreen(
                modifier = modifier,
                useCaseId = "fentaNix",
                config = SheetConfig(
                    initialContext = context,
                    componentRenderers = CompareComponentRenderers.componentRenderers(),
                    toolbarConfig = CCUIToolbarConfig(
                        content = {
                            val ids = request.ids
                            val checkIn = request.checkInDate?.toString()
                            val checkOut = request.checkOutDate?.toString()

                            val onIdsChanged = remember(request) {
                                fun(newIds: List<String>) {
                                    // Only ids are replaced, so the dates and filters carry over,
                                    // and the new request object recomposes the header and
                                    // restarts the effect below.
                                    request = request.copy(ids = newIds)
                                }
                            }

                            CompareHeader(
                                propertyIds = ids,
                                checkInDate = checkIn,
                                checkOutDate = checkOut,
                                onConfirm = onIdsChanged
                            )
                        },
                    ),
                    customEntryButton = customEntryButton,
                )
            )
        }

        // Restarts whenever request changes. The first run only clears the flag, so updateContext
        // is first called for the second request, for example after the header confirms new ids.
        LaunchedEffect(request) {
            if (isInitialLoad.value) {
                isInitialLoad.value = false
                return@LaunchedEffect
            }
            updateContext(request)
        }
    }
}
