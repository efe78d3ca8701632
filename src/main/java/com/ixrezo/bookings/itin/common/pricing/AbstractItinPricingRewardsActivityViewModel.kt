/*
 * Acts as the base view model for a pricing and rewards screen, lazily creating its widget view
 * models from a TripDetailsScope. Non-null itineraries from the repository's live data are pushed
 * into scope.itinSubject. The first itinerary seen there is tracked as a page load once.
 * finishActivitySubject fires when the toolbar's back press happens or when the repository reports
 * invalid data. In init, the itinSubject subscription is set up before live-data observation
 * starts, so an itinerary delivered at once is still tracked.
 */
package com.ixrezo.bookings.itin.common.pricing

import androidx.lifecycle.Observer
import com.ixrezo.bookings.itin.common.cancelledmessage.CancelledMessageWidgetViewModel
import com.ixrezo.bookings.itin.common.cancelledmessage.CancelledMessageWidgetViewModelImpl
import com.ixrezo.bookings.itin.common.pricing.rewards.ItinPricingRewardsViewModel
import com.ixrezo.bookings.itin.common.pricing.rewards.ItinPricingRewardsViewModelImpl
import com.ixrezo.bookings.itin.common.toolbar.ItinToolbarViewModel
import com.ixrezo.bookings.itin.scopes.TripDetailsScope
import com.ixrezo.bookings.itin.triplist.vm.TripProductItemItinDetailsViewModel
import com.ixrezo.bookings.itin.tripstore.data.Itin
import com.ixrezo.bookings.itin.utils.ItinOmnitureUtils
import com.ixrezo.util.NotNullObservableProperty
import io.reactivex.rxjava3.observers.c_2
import x45.b_2

@Deprecated("Instead of Activity, navigate to a separate fragment that contains the desired widget(s)")
abstract class AbstractItinPricingRewardsActivityViewModel(val scope: TripDetailsScope) {

    /**
     * This property is open, so subclasses can supply a different cancelled-message view model.
     * The default reads the same itinSubject, identifier and type as the other widgets.
     */
    open val cancelledMessageWidgetViewModel: CancelledMessageWidgetViewModel by lazy {
        CancelledMessageWidgetViewModelImpl(scope.itinSubject, scope.identifier, scope.type)
    }

    val pastWidgetViewModel: TripProductItemItinDetailsViewModel by lazy {
        TripProductItemItinDetailsViewModel(scope.strings,
                                            scope.tripsTracking,
                                            scope.webViewLauncher,
                                            scope.guestAndSharedHelper,
                                            scope.identifier,
                                            scope.itinSubject,
                                            scope.dateTimeSource,
                                            scope.type,
                                            scope.imageLoader)
    }

    /**
     * afterChange runs on every assignment. It subscribes the newly assigned toolbar's back-press
     * subject to finishActivitySubject, so pressing back asks the screen to finish.
     */
    var toolbarViewModel: ItinToolbarViewModel by object : NotNullObservableProperty<ItinToolbarViewModel>() {
        override fun afterChange(newValue: ItinToolbarViewModel) {
            newValue.navigationBackPressedSubject.subscribe {
                finishActivitySubject.onNext(Unit)
            }
        }
    }

    val rewardsViewModel: ItinPricingRewardsViewModel by lazy {
        ItinPricingRewardsViewModelImpl(scope.strings,
                                        scope.tripsTracking,
                                        scope.webViewLauncher,
                                        scope.endpointProvider,
                                        scope.type,
                                        scope.itinSubject,
                                        scope.dialogLauncher,
                                        scope.brandConfiguration,
                                        scope.guestAndSharedHelper,
                                        scope.identifier,
                                        scope.userState,
                                        scope.tripsEligibilityChecker)
    }

    /**
     * Null values from the live data are dropped, so subscribers of itinSubject only ever receive
     * a real itinerary.
     */
    val itinObserver = object : Observer<Itin?> {
        override fun onChanged(it: Itin?) {
            if (it != null) {
                scope.itinSubject.onNext(it)
            }
        }
    }

    /**
     * Emits Unit each time the screen should close, either on a toolbar back press or when the
     * repository marks the data invalid.
     */
    val finishActivitySubject = b_2.c<Unit>()

    /**
     * Tracks the page load once. onNext sends the tracking values and then disposes itself, and
     * the init subscription checks isDisposed so later itineraries skip tracking. A null uniqueId
     * is sent as an empty string, and errors and completion are ignored.
     */
    private val pageLoadObserver = object : c_2<Itin>() {
        override fun onError(e: Throwable) {}
        override fun onComplete() {}
        override fun onNext(itin: Itin) {
            val itinTrackingValues = ItinOmnitureUtils.createOmnitureTrackingValuesNew(itin, scope.type)
            scope.tripsTracking.trackItinPricingRewardsPageLoad(itinTrackingValues, scope.type, scope.identifier.uniqueId
                ?: "")
            dispose()
        }
    }

    init {
        scope.itinSubject.subscribe {
            if (!pageLoadObserver.isDisposed) pageLoadObserver.onNext(it)
        }
        scope.itinRepo.invalidDataSubject.subscribe {
            finishActivitySubject.onNext(Unit)
        }
        // This observation is bound to scope.lifecycleOwner, so LiveData delivers changes only
        // while that owner is active and removes the observer when it is destroyed.
        scope.itinRepo.liveDataItin.observe(scope.lifecycleOwner, itinObserver)
    }
}
