/*
 * Builds and refreshes the five-tab hotel screen, where each tab hosts its own activity started
 * from an intent. setupTabs creates one spec per tab with an image indicator from createTabSpec
 * and an intent from createTabIntent that carries the details context and search model. It adds
 * each spec to the host and returns the specs keyed by tab. updateTabs later takes that map and
 * new data, pushes the data into any tab activity already running, and gives every spec a new
 * intent.
 */
package com.norbevia.android.modules.hotel.tabs.presenter.viewhelper;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.norbevia.android.modules.hotel.details.presenter.HotelDetailsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.hotel.map.presenter.HotelMapActivity;
import com.norbevia.android.modules.hotel.photos.presenter.HotelPhotosActivity;
import com.norbevia.android.modules.hotel.ratings.presenter.HotelRatingsActivity;
import com.norbevia.android.modules.hotel.rooms.presenter.HotelRoomsActivity;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.tabs.view.HotelDetailsView;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.details.HotelDetailsContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public final class HotelDetailsTabViewHelper {

	private HotelDetailsTabViewHelper() {
	}
	
    /**
     * The tab host must already have been set up with a local activity manager, because every spec
     * uses intent content. Tabs are added in the order details, rooms, ratings, photos, map, and
     * that order sets their index on screen. The returned map is the input updateTabs expects, so
     * the caller has to keep it.
     */
    public static Map<HotelDetailsTab, TabHost.TabSpec> setupTabs(final HotelDetailsView view, final HotelDetailsContext context, final SearchModel searchModel,
            final Context localContext) {
        Map<HotelDetailsTab, TabHost.TabSpec> viewElements = new HashMap<HotelDetailsTab, TabHost.TabSpec>();
        TabHost tabHost = view.getTabHost();

        // add details tab
        TabSpec detailsTabSpec = createTabSpec(tabHost, localContext, HotelDetailsTab.DETAILS);
        // All five intents carry the same context and search model, so every tab starts from one
        // snapshot of the data.
        detailsTabSpec.setContent(createTabIntent(localContext, HotelDetailsActivity.class, context, searchModel));
        tabHost.addTab(detailsTabSpec);
        viewElements.put(HotelDetailsTab.DETAILS, detailsTabSpec);

        // add rooms tab
        TabSpec roomsTabSpec = createTabSpec(tabHost, localContext, HotelDetailsTab.ROOMS);
        roomsTabSpec.setContent(createTabIntent(localContext, HotelRoomsActivity.class, context, searchModel));
        tabHost.addTab(roomsTabSpec);
        viewElements.put(HotelDetailsTab.ROOMS, roomsTabSpec);

        // add ratings tab
        TabSpec reviewsTabSpec = createTabSpec(tabHost, localContext, HotelDetailsTab.RATINGS);
        reviewsTabSpec.setContent(createTabIntent(localContext, HotelRatingsActivity.class, context, searchModel));
        tabHost.addTab(reviewsTabSpec);
        viewElements.put(HotelDetailsTab.RATINGS, reviewsTabSpec);
        
        // add photos tab
        TabSpec photosTabSpec = createTabSpec(tabHost, localContext, HotelDetailsTab.PHOTOS);
        photosTabSpec.setContent(createTabIntent(localContext, HotelPhotosActivity.class, context, searchModel));
        tabHost.addTab(photosTabSpec);
        viewElements.put(HotelDetailsTab.PHOTOS, photosTabSpec);

        // add map tab
        TabSpec mapTabSpec = createTabSpec(tabHost, localContext, HotelDetailsTab.MAP);
        mapTabSpec.setContent(createTabIntent(localContext, HotelMapActivity.class, context, searchModel));
        tabHost.addTab(mapTabSpec);
        viewElements.put(HotelDetailsTab.MAP, mapTabSpec);

        return viewElements;
    }

    public static void updateTabs(final ActivityGroup activityGroup, final Map<HotelDetailsTab, TabHost.TabSpec> viewElements,
            final HotelDetailsContext context, final SearchModel searchModel) {
        // The tab host starts each tab's activity in this manager under the spec's tag.
        // createTabSpec uses the enum tag for that, so getActivity can find a tab's activity by
        // the same tag.
        LocalActivityManager lam = activityGroup.getLocalActivityManager();

        // getActivity returns null for a tab whose activity has not been started yet, such as a
        // tab never opened. The cast requires the activity under each tag to be the class listed
        // for that tab.
        HotelDetailsActivity detailsActivity = (HotelDetailsActivity) lam.getActivity(HotelDetailsTab.DETAILS.getTag());
        if (detailsActivity != null) {
            detailsActivity.updateContext(context, searchModel);
        }
        // The intent is replaced whether or not the activity was running, so an activity created
        // after this call gets the new context through its extras. A map not built by setupTabs,
        // lacking this key, throws a NullPointerException here.
        viewElements.get(HotelDetailsTab.DETAILS).setContent(createTabIntent(activityGroup, HotelDetailsActivity.class, context, searchModel));

        // The map, photos and ratings activities are given only the details context; for them the
        // search model travels only in the intent extras.
        HotelMapActivity mapActivity = (HotelMapActivity) lam.getActivity(HotelDetailsTab.MAP.getTag());
        if (mapActivity != null) {
            mapActivity.refreshModel(context);
        }
        viewElements.get(HotelDetailsTab.MAP).setContent(createTabIntent(activityGroup, HotelMapActivity.class, context, searchModel));

        HotelPhotosActivity photosActivity = (HotelPhotosActivity) lam.getActivity(HotelDetailsTab.PHOTOS.getTag());
        if (photosActivity != null) {
            photosActivity.setDetailsContext(context);
        }
        viewElements.get(HotelDetailsTab.PHOTOS).setContent(createTabIntent(activityGroup, HotelPhotosActivity.class, context, searchModel));

        HotelRatingsActivity ratingsActivity = (HotelRatingsActivity) lam.getActivity(HotelDetailsTab.RATINGS.getTag());
        if (ratingsActivity != null) {
            ratingsActivity.setDetailsContext(context);
        }
        viewElements.get(HotelDetailsTab.RATINGS).setContent(createTabIntent(activityGroup, HotelRatingsActivity.class, context, searchModel));
        
        HotelRoomsActivity roomsActivity = (HotelRoomsActivity) lam.getActivity(HotelDetailsTab.ROOMS.getTag());
        if (roomsActivity != null) {
            roomsActivity.updateData(context, searchModel);
        }
        viewElements.get(HotelDetailsTab.ROOMS).setContent(createTabIntent(activityGroup, HotelRoomsActivity.class, context, searchModel));
    }

    /**
     * The tab's tag becomes the spec tag, which updateTabs later uses to look the activity up. The
     * indicator is image only, with no text label. A drawable id that is not in the resources
     * makes getDrawable throw Resources.NotFoundException.
     */
    public static TabHost.TabSpec createTabSpec(TabHost tabHost, Context localContext, HotelDetailsTab tab) {
        Resources res = localContext.getResources();
        TabSpec tabSpec = tabHost.newTabSpec(tab.getTag());
        ImageView tabImage = new ImageView(localContext);
        tabImage.setImageDrawable(res.getDrawable(tab.getDrawableId()));
        tabSpec.setIndicator(tabImage);
        return tabSpec;
    }

    /**
     * Both objects go under the keys from IntentExtraKey. The putExtra overloads that accept them
     * require the two types to be serializable or parcelable.
     */
    public static Intent createTabIntent(Context localContext, final Class<? extends Activity> clazz, final HotelDetailsContext context, final SearchModel searchModel) {
        Intent intent = new Intent(localContext, clazz);
        intent.putExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey(), context);
        intent.putExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey(), searchModel);
        return intent;
    }

}
