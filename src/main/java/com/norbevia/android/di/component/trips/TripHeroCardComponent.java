/*
 * Fills a trip hero card fragment by reflection. Every value goes through the private set helper,
 * which finds the named field declared on TripHeroCardFragment, lifts its access check and writes
 * the value. The TripDetailsActivity given to init is the context for the map launcher, the share
 * launcher and the network status; the other values are built without it.
 */
package com.norbevia.android.di.component.trips;

import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.common.formatter.RatingFormatter;
import com.norbevia.android.presentation.common.maplauncher.MapLauncher;
import com.norbevia.android.presentation.common.share.launcher.ShareLauncher;
import com.norbevia.android.presentation.trips.details.cards.hero.TripHeroCardFragment;
import com.norbevia.android.presentation.trips.details.cards.hero.email.TripEmailSharer;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsActivity;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.presenter.CancellationPolicyPresenter;

import java.lang.reflect.Field;

/**
 * The hero card's component (hand-written): its tracker, launchers, formatters and the network
 * state of the screen's device. The user is no Welcome Rewards member and no secondary user: no
 * file of the tree tells either.
 */
public final class TripHeroCardComponent {

    /**
     * The host screen, held for the component's whole life and used as the context of every inject
     * call.
     */
    private final TripDetailsActivity activity;

    private TripHeroCardComponent(TripDetailsActivity activity) {
        this.activity = activity;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static TripHeroCardComponent init(TripDetailsActivity activity) {
            return new TripHeroCardComponent(activity);
        }
    }

    /**
     * Sets the card's fields (package-private, so they are set by reflection).
     */
    public void inject(TripHeroCardFragment target) {
        // One network status object is made per inject call and given to the fragment.
        NetworkConnectionStatus networkStatus = new DeviceNetworkConnectionStatus(activity);
        set(target, "isWelcomeRewards", false);
        set(target, "isSecondaryUser", false);
        set(target, "tracker", new DestinationOmnitureTracker());
        set(target, "mapLauncher", new MapLauncher(activity));
        set(target, "ratingFormatter", new RatingFormatter());
        set(target, "shareLauncher", new ShareLauncher(activity));
        set(target, "emailSharer", new TripEmailSharer());
        set(target, "cancellationPolicyHelper", new CancellationPolicyPresenter());
        set(target, "networkStatus", networkStatus);
    }

    /**
     * Field names are plain strings, so renaming a fragment field breaks only at run time.
     * getDeclaredField searches TripHeroCardFragment alone, not its superclasses. For the boolean
     * fields, Field.set unboxes the Boolean.
     */
    private static void set(TripHeroCardFragment target, String name, Object value) {
        try {
            Field field = TripHeroCardFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            // A missing field or blocked access is rethrown unchecked, with the field name, so
            // inject declares no checked exception.
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
