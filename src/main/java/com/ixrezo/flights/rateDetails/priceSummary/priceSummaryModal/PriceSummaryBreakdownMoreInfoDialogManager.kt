/*
 * Supplies a UDSDialog with a content list holding only the title and one tertiary button whose
 * click emits on dismissSubject to close the dialog.
 */
package com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal

import com.ixrezo.android.design.component.dialog.ContentType
import com.ixrezo.android.design.component.dialog.DialogButton
import com.ixrezo.android.design.component.dialog.DialogButtonOrientation
import com.ixrezo.android.design.component.dialog.DialogButtonStructure
import com.ixrezo.android.design.component.dialog.DialogButtonStyle
import com.ixrezo.android.design.component.dialog.DialogContent
import com.ixrezo.android.design.component.dialog.UDSDialogViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class PriceSummaryBreakdownMoreInfoDialogManager(val title: String, val buttonText: String) : UDSDialogViewModel {

    /**
     * The lambda reads dismissSubject, declared below, only when the button is clicked, by which
     * time construction has finished and the field is set.
     */
    private val dismissCompletion: () -> Unit = {
        dismissSubject.onNext(Unit)
    }

    override val dialogContent: List<DialogContent> =
        listOf(
            DialogContent(ContentType.TITLE, title))

    override val imageUrl: String? = null

    /**
     * A PublishSubject delivers the dismiss signal only to observers subscribed at the moment of
     * the click.
     */
    override val dismissSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The getter builds a new structure on each read, all sharing the same dismiss lambda.
     */
    override val buttonStructure: DialogButtonStructure
        get() {
            val buttons = listOf(
                DialogButton(DialogButtonStyle.TERTIARY, buttonText, null, dismissCompletion))
            return DialogButtonStructure(DialogButtonOrientation.HORIZONTAL, buttons)
        }
}
