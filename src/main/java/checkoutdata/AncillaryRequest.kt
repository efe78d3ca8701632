package checkoutdata

/**
 * The book button module's data that the checkout's state holder keeps: the data its first action
 * hands up ([BookButtonData]) and the dialog group its second action opens ([DialogGroup]).
 * Nothing reads their fields here.
 */
class AncillaryRequest {
    class BookButtonData

    class DialogGroup
}
