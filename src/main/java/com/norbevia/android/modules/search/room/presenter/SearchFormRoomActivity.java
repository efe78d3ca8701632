/*
 * Lets the user edit one room's occupancy. The room model and its index come from the launching
 * Intent, and one model instance is shared by the view helper, both list adapters and the
 * child-age click listener, all of which read or change it in place. Pressing Back either shows an
 * error, while any child age is unset, or returns the index and the edited model to the caller as
 * RESULT_OK and finishes. onCreate must read the model before the view, adapters and listeners are
 * built, since each of them is handed that model.
 */
package com.norbevia.android.modules.search.room.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Window;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.navigation.listener.GoHomeOnClickListener;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.adapter.ChildAgeAdapter;
import com.norbevia.android.modules.search.room.presenter.adapter.RoomOccupancyAdapter;
import com.norbevia.android.modules.search.room.presenter.listener.ChildAgeOnItemClickListener;
import com.norbevia.android.modules.search.room.presenter.viewhelper.SearchFormRoomViewHelper;
import com.norbevia.android.modules.search.room.view.SearchFormRoomView;

public class SearchFormRoomActivity extends Activity {

    public static final String INTENT_EXTRA_KEY_ROOM_INDEX = SearchFormRoomActivity.class.getCanonicalName() + ".RoomIndex";
    public static final String INTENT_EXTRA_KEY_ROOM_MODEL = SearchFormRoomActivity.class.getCanonicalName() + ".Room";
    public static final int REQUEST_CODE = 1;
    public static final int DIALOG_CHILD_AGE = 1;

    private SearchFormRoomView view;
    private SearchRoomModel model;
    private int roomIndex;


    /**
     * Handles only the first Back press (repeat count 0); held-key repeats and other keys return
     * false so default handling applies, while a handled Back always returns true even when it
     * only shows the error.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (!model.areAllChildrenAgesSet()) {
                SearchFormRoomViewHelper.setGlobalErrors(view, getString(R.string.ser_for_p_searchform_room_child_age_not_set_error));
            } else {
                Intent intent = new Intent();
                intent.putExtra(INTENT_EXTRA_KEY_ROOM_INDEX, roomIndex);
                // The cast picks the Parcelable overload of putExtra; the model is also
                // Serializable, so without it the call is ambiguous.
                intent.putExtra(INTENT_EXTRA_KEY_ROOM_MODEL, (Parcelable) model);
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A custom title has to be requested before setContentView, and setFeatureInt can only set
        // its layout after the content is in place.
        getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.ser_roo_p_searchformroom);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_title);

        setupModel();
        setupView();
        setupAdapters();
        setupEventListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SiteCatalystUtil.track(getApplication(), SiteCatalystPagename.SEARCH_ROOM_OCCUPANCY);
    }

    private void setupModel() {
        // Expects both extras to be present; getExtras() returns null for an Intent that carries
        // none.
        model = getIntent().getExtras().getParcelable(INTENT_EXTRA_KEY_ROOM_MODEL);
        roomIndex = getIntent().getExtras().getInt(INTENT_EXTRA_KEY_ROOM_INDEX);
    }

    private void setupView() {
        view = new SearchFormRoomView(getWindow());
        SearchFormRoomViewHelper.setupScreen(view, model, roomIndex, this);
    }

    private void setupAdapters() {
        // Both adapters get the same model object, so edits made through either list are what
        // onKeyDown sends back.
        view.getRoomOccupancyList().setAdapter(new RoomOccupancyAdapter(this, model, view));
        view.getChildrenAgeList().setAdapter(new ChildAgeAdapter(this, model));
    }

    private void setupEventListeners() {
        view.getChildrenAgeList().setOnItemClickListener(new ChildAgeOnItemClickListener(this, model));
        view.getHome().setOnClickListener(new GoHomeOnClickListener());
    }
}
