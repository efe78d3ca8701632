package app.dorlato.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import bp3.FormDefaults
import k60.LodgingSearchFormAction
import app.graphql.Response
import m60.LodgingInternalEvent
import y50.SearchForm

/**
 * Runs on every composition. A loading response reports nothing, so the caller keeps its previous
 * form until success or error arrives.
 */
@Composable
internal fun renderDorlaToCollapsedPlaybackQuery(
  event: State<Response<LodgingSearchFormAction.Data>>,
  hasError: Boolean,
  onDataReceived: (searchForm: SearchForm, lodgingInternalEventReference: LodgingInternalEvent.Reference?, hasError: Boolean) -> Unit,
) {
  // Built before the when so every fallback branch passes the same default for the caller's
  // hasError.
  val initialValue = FormDefaults.initialSearchForm(hasError)

  when (val currentState = event.value) {
    is Response.SuccessResponse -> {
      val eventCollapsedLodging = currentState.data.collapsedLodgingSearchFormAction.fragments.event
      // The reference is forwarded only with a real form. Fallbacks pass null even when a header
      // exists.
      val eventReference = eventCollapsedLodging?.header?.reference
      if (eventCollapsedLodging != null) {
        val formValue = eventCollapsedLodging.body?.form

        if (formValue != null) {
          onDataReceived(formValue, eventReference, false)
        } else {
          // No form in the response: fall back to the initial form
          onDataReceived(initialValue, null, true)
        }
      } else {
        // No event in the response: fall back to the initial form
        onDataReceived(initialValue, null, true)
      }
    }
    is Response.LoadingResponse -> {}
    is Response.ErrorResponse -> {
      // Errors fall back to the initial form
      onDataReceived(initialValue, null, true)
    }
  }
}
