package com.ixrezo.android.design.component.dialog

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What a [UDSDialog] shows: its content rows, an optional image and its buttons. Emitting on
 * [dismissSubject] closes the dialog.
 */
interface UDSDialogViewModel {
    val imageUrl: String?
    val dialogContent: List<DialogContent>
    val buttonStructure: DialogButtonStructure
    val dismissSubject: PublishSubject<Unit>
}
