/*
 * Shows a hotel's photos as a thumbnail grid inside the hotel details tabs. onCreate reads the
 * HotelDetailsContext from the launching intent, picks the "hotel_details" cache directory and
 * wraps the window in the thumbnail view. reloadGallery then builds a fresh adapter and click
 * listener from the current context and sets them on the grid. setDetailsContext swaps the context
 * and repeats that rebuild, so the grid follows the last context given. Menu calls go to a parent
 * tab activity when there is one, and back returns to the details tab.
 */
package com.norbevia.android.modules.hotel.photos.presenter;

import android.os.Bundle;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.content.cache.CacheDirectories;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.baseactivity.HcomBaseTabActivity;
import com.norbevia.android.modules.hotel.common.menu.OptionsMenuHelper;
import com.norbevia.android.modules.hotel.photos.presenter.adapter.HotelPhotosAdapter;
import com.norbevia.android.modules.hotel.photos.presenter.listener.HotelPhotoClickListener;
import com.norbevia.android.modules.hotel.tabs.model.HotelDetailsTab;
import com.norbevia.android.modules.hotel.photos.view.HotelPhotosThumbnailView;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;

import java.io.File;

public class HotelPhotosActivity extends HcomBaseActivity {

    private HotelDetailsContext detailsContext;
    private HotelPhotosThumbnailView photosLayout;
    private File cacheDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hot_pho_p_thumbnails);
        Bundle extras = getIntent().getExtras();
        // The context arrives as an intent extra under the details-context key, and both the
        // adapter and the click listener are built from it.
        detailsContext = (HotelDetailsContext) extras.get(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
        cacheDir = CacheDirectories.getDirectory(this, "hotel_details");

        // This must be created before reloadGallery runs, because reloadGallery reads its grid
        // view.
        photosLayout = new HotelPhotosThumbnailView(getWindow());

        reloadGallery();
    }

    /**
     * Inside an HcomBaseTabActivity the parent builds the menu; standing alone this returns false,
     * so no menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The hosting tab activity owns the options menu
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onCreateOptionsMenu(menu);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        OptionsMenuHelper.setupMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (getParent() != null && getParent() instanceof HcomBaseTabActivity) {
            return ((HcomBaseTabActivity) getParent()).onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    /**
     * A new adapter and listener are made on each call, so both capture whichever detailsContext
     * is current at that moment.
     */
    private void reloadGallery() {
        HotelPhotosAdapter adapter = new HotelPhotosAdapter(this, detailsContext, cacheDir);
        adapter.setListener(new HotelPhotoClickListener(detailsContext, this));
        photosLayout.getThumbnailGridView().setAdapter(adapter);
    }

    public final void setDetailsContext(HotelDetailsContext detailsContext) {
        this.detailsContext = detailsContext;
        reloadGallery();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts, so held-key repeats do not launch the
        // tabs again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back reopens the tab container on its details tab instead of finishing this activity.
        HotelDetailsTabsActivity.launch(this, HotelDetailsTab.DETAILS);
    }

    public final HotelDetailsContext getDetailsContext() {
        return detailsContext;
    }
}
