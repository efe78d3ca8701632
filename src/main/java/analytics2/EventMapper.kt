/*
 * Maps a prefill page interaction name to a clickstream Event, or to null for names it does not
 * handle. Each handled branch pairs a page-info object with a context object inside an event type
 * specific to that interaction. All branches share the same fixed page name. They differ only in
 * event type and in which PrefillEventGroup value fills the context. Callers must handle the null
 * result, since the else branch returns no event.
 */
package analytics2

import applicationerror.ApplicationErrorContext
import applicationerror.ApplicationErrorEvent
import applicationerror.ApplicationErrorPageInfo
import cancelprefill.CancelContext
import cancelprefill.CancelEvent
import cancelprefill.CancelPageInfo
import com.eg.clickstream.Event
import exitapplication.ExitApplicationContext
import exitapplication.ExitApplicationEvent
import exitapplication.ExitApplicationPageInfo
import prefill.PrefillEventGroup
import prefill.PrefillEventName
import requestcode.RequestNewCodeContext
import requestcode.RequestNewCodeEvent
import requestcode.RequestNewCodePageInfo
import returntoapplication.ReturnToApplicationContext
import returntoapplication.ReturnToApplicationEvent
import returntoapplication.ReturnToApplicationPageInfo
import skipprefill.SkipPrefillContext
import skipprefill.SkipPrefillEvent
import skipprefill.SkipPrefillPageInfo
import submitcode.PageContext
import submitcode.PageInfo
import submitcode.PageViewEvent

object EventMapper {
    /**
     * Stateless lookup: the when picks exactly one branch per enum entry and builds a new event on
     * every call, so nothing is cached or shared between calls. Any PrefillEventName not listed
     * below falls through to null.
     */
    fun mapToEvent(eventName: PrefillEventName): Event? {
        return when (eventName) {
            PrefillEventName.SUBMIT_CODE_SELECTED -> {
                // Submit-code selection is reported as a generic PageViewEvent from the submitcode
                // package rather than a type named for the action.
                PageViewEvent(
                    PageInfo(pageName = "OKCC Prefill Page"),
                    PageContext(PrefillEventGroup.Prefill.value)
                )
            }

            PrefillEventName.SKIP_PREFILL_SELECTED -> {
                SkipPrefillEvent(
                    SkipPrefillPageInfo(pageName = "OKCC Prefill Page"),
                    SkipPrefillContext(PrefillEventGroup.Prefill.value)
                )
            }

            PrefillEventName.CANCEL_SELECTED -> {
                CancelEvent(
                    CancelPageInfo(pageName = "OKCC Prefill Page"),
                    CancelContext(PrefillEventGroup.Prefill.value)
                )
            }

            PrefillEventName.REQUEST_NEW_CODE_SELECTED -> {
                RequestNewCodeEvent(
                    RequestNewCodePageInfo(pageName = "OKCC Prefill Page"),
                    RequestNewCodeContext(PrefillEventGroup.Prefill.value)
                )
            }

            // Exit and return-to-application are tagged with the ExitApplication group, while
            // every other branch uses the Prefill group.
            PrefillEventName.EXIT_APPLICATION_SELECTED -> {
                ExitApplicationEvent(
                    ExitApplicationPageInfo(pageName = "OKCC Prefill Page"),
                    ExitApplicationContext(PrefillEventGroup.ExitApplication.value)
                )
            }

            PrefillEventName.RETURN_TO_APPLICATION_SELECTED -> {
                ReturnToApplicationEvent(
                    ReturnToApplicationPageInfo(pageName = "OKCC Prefill Page"),
                    ReturnToApplicationContext(PrefillEventGroup.ExitApplication.value)
                )
            }

            // An error being shown is tracked through the same page name and Prefill group as user
            // selections.
            PrefillEventName.APPLICATION_ERROR_PRESENTED -> {
                ApplicationErrorEvent(
                    ApplicationErrorPageInfo(pageName = "OKCC Prefill Page"),
                    ApplicationErrorContext(PrefillEventGroup.Prefill.value)
                )
            }

            else -> null
        }
    }
}
