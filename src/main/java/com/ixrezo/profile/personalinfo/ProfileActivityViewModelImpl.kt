/*
 * Wires injected flow providers and event pipes into the profile screen's view model. The item,
 * loading and position flows are read once, at construction. getData and setPosition only turn
 * calls into Native events for the EventHandler. Snackbar text is passed through from
 * SnackbarSubject.
 */
package com.ixrezo.profile.personalinfo

import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.androidcommon.snackbar.SnackbarEventProducer
import com.ixrezo.bookings.androidcommon.snackbar.SnackbarSubject
import com.ixrezo.profile.utils.PositionObserver
import com.ixrezo.profile.utils.PositionProvider
import com.ixrezo.profile.utils.ScreenLoaderFlowProvider
import components.ItemModel
import components.SeatListItem
import kotlinx.coroutines.flow.SharedFlow

class ProfileActivityViewModelImpl(
    override val egcAdapter: SeatListItem,
    override val toolbarTitle: String,
    override val recyclerViewSpacing: Int,
    flowProvider: EGCItemsFlowProvider,
    private val eventSubscriber: EventSubscriber,
    screenLoadFlowProvider: ScreenLoaderFlowProvider,
    private val eventHandler: EventHandler,
    private val snackbarSubject: SnackbarSubject,
    positionObserver: PositionObserver,
    private val positionProvider: PositionProvider,
): ViewModel(), ProfileActivityViewModel, SnackbarEventProducer {

    override val egcItems = flowProvider.getFlow()
    override val loadingFlow = screenLoadFlowProvider.flow
    override val positionFlow = positionObserver.get()

    /**
     * The event collector is started before LoadAction is sent, so subscription is set up before
     * the load event is taken.
     */
    override fun getData() {
        eventSubscriber.subscribeToEvents()
        eventHandler.takeEvent(Event.Native(LoadAction))
    }

    override val showSnackbar: SharedFlow<String>
        get() = snackbarSubject.showSnackbar

    /**
     * A null list is ignored, and -1 from the provider is treated as no position. For example, a
     * provider returning 0 sends PositionAction(0).
     */
    override fun setPosition(items: List<ItemModel<*>>?) {
        items?.let {
            positionProvider.getPosition(it).let {
                if (it != -1)  eventHandler.takeEvent(Event.Native(PositionAction(it)))
            }
        }
    }
}
