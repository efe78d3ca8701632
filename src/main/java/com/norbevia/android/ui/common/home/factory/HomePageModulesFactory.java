/*
 * Builds the home screen's module lists: each call makes a fresh ordered map from a layout
 * container id to a supplier of its fragment and wraps it with the activity in HomePageModules.
 * The signed-in list holds every signed-out module plus the reservation and travel guide modules.
 */
package com.norbevia.android.ui.common.home.factory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.R;
import com.norbevia.android.presentation.homepage.modules.creditcard.view.CreditCardModuleFragment;
import com.norbevia.android.presentation.homepage.modules.needahotel.presenter.NeedAHotelModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recenthotels.router.RecentHotelsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recentsearches.presenter.RecentSearchesModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.presenter.CompletedReservationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.current.presenter.CurrentReservationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.SlimReservationModuleFragment;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideModuleFragment;
import com.norbevia.android.presentation.homepage.modules.vaccine.view.VaccineCampaignModuleFragment;
import com.norbevia.android.ui.common.home.module.HomePageModules;
import com.norbevia.android.ui.homepage.modules.ModuleType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The home screen's module fragments, each with the container of the home layout it goes into, for
 * a signed-out and a signed-in user.
 */
public class HomePageModulesFactory {

    public HomePageModules signedOut(FragmentActivity activity) {
        // LinkedHashMap keeps the order of the puts, so modules are listed in this order; a second
        // put for the same container id would replace its supplier rather than add a module.
        Map<Integer, Supplier<? extends Fragment>> modules = new LinkedHashMap<>();
        // Suppliers hold method references, so no fragment is made here; each get call on a
        // supplier makes a new instance.
        modules.put(R.id.needAHotelModuleContainer, NeedAHotelModuleFragment::newInstance);
        modules.put(R.id.recentSearchesModuleContainer, RecentSearchesModuleFragment::newInstance);
        modules.put(R.id.recentHotelsModuleContainer, RecentHotelsModuleFragment::newInstance);
        modules.put(R.id.creditCardModuleContainer, CreditCardModuleFragment::newInstance);
        modules.put(R.id.vaccineCampaignModuleContainer, VaccineCampaignModuleFragment::newInstance);
        return new HomePageModules(activity, modules);
    }

    public HomePageModules signedIn(FragmentActivity activity) {
        // Need-a-hotel leads as in the signed-out list; the reservation and travel guide modules
        // come next, before the four modules both lists share.
        Map<Integer, Supplier<? extends Fragment>> modules = new LinkedHashMap<>();
        modules.put(R.id.needAHotelModuleContainer, NeedAHotelModuleFragment::newInstance);
        modules.put(R.id.slimReservationModuleContainer, SlimReservationModuleFragment::newInstance);
        modules.put(R.id.currentReservationsModuleContainer, CurrentReservationsModuleFragment::newInstance);
        modules.put(R.id.completedReservationsModuleContainer, CompletedReservationsModuleFragment::newInstance);
        // One fragment class fills two containers; a lambda is needed because newInstance takes
        // the module type, and that type is what tells the two instances apart.
        modules.put(R.id.currentTravelGuideModuleContainer, () -> TravelGuideModuleFragment.newInstance(ModuleType.CURRENT_TRAVEL_GUIDE));
        modules.put(R.id.upcomingTravelGuideModuleContainer, () -> TravelGuideModuleFragment.newInstance(ModuleType.UPCOMING_TRAVEL_GUIDE));
        modules.put(R.id.recentSearchesModuleContainer, RecentSearchesModuleFragment::newInstance);
        modules.put(R.id.recentHotelsModuleContainer, RecentHotelsModuleFragment::newInstance);
        modules.put(R.id.creditCardModuleContainer, CreditCardModuleFragment::newInstance);
        modules.put(R.id.vaccineCampaignModuleContainer, VaccineCampaignModuleFragment::newInstance);
        return new HomePageModules(activity, modules);
    }
}
