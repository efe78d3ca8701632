/*
 * Supplies the content and buttons for a network error dialog: one plain, non-HTML message and two
 * horizontal tertiary buttons. Both buttons close the dialog by pushing Unit into dismissSubject.
 * The retry button first sends an SDUI ReloadAction through the EventHandler. All strings are
 * fetched once, at construction.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.android.design.component.dialog.ContentType
import com.ixrezo.android.design.component.dialog.DialogButton
import com.ixrezo.android.design.component.dialog.DialogButtonOrientation
import com.ixrezo.android.design.component.dialog.DialogButtonStructure
import com.ixrezo.android.design.component.dialog.DialogButtonStyle
import com.ixrezo.android.design.component.dialog.DialogContent
import com.ixrezo.android.design.component.dialog.UDSDialogViewModel
import com.ixrezo.bookings.androidcommon.R
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.sdui.profile.SDUIProfileActions
import io.reactivex.rxjava3.subjects.PublishSubject as ActionHandler2

class ProfileErrorDialogViewModel(
    stringSource: StringSource,
    private val eventHandler: EventHandler
): UDSDialogViewModel {
    /**
     * No image is shown in this dialog.
     */
    override val imageUrl: String?
        get() = null
    override val buttonStructure: DialogButtonStructure
    override val dialogContent = listOf(
        DialogContent(
            type = ContentType.PLAIN,
            text = stringSource.fetch(R.string.network_error_dialog_text),
            htmlEnabled = false
        )
    )

    /**
     * Initialised before the init block runs, so the button actions can push into it.
     */
    override val dismissSubject: ActionHandler2<Unit> = ActionHandler2.create()

    /**
     * Dismiss only emits on dismissSubject. Try again first sends ReloadAction with a null
     * argument, so the reload is requested before the dialog closes.
     */
    init {
        val buttons = listOf(
            DialogButton(
                style = DialogButtonStyle.TERTIARY,
                text = stringSource.fetch(R.string.network_error_dialog_dismiss_text),
                null,
                action = { dismissSubject.onNext(Unit) },
            ),
            DialogButton(
                style = DialogButtonStyle.TERTIARY,
                text = stringSource.fetch(R.string.network_error_dialog_try_again_text),
                null,
                action = {
                    eventHandler.takeEvent(Event.SDUIEvent(SDUIProfileActions.ReloadAction(null)))
                    dismissSubject.onNext(Unit)
                }
            )
        )
        // Assigned here because its declaration above has no initializer.
        buttonStructure = DialogButtonStructure(
            orientation = DialogButtonOrientation.HORIZONTAL,
            buttons = buttons
        )
    }
}
