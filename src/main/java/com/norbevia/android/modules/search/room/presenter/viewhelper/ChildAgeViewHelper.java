package com.norbevia.android.modules.search.room.presenter.viewhelper;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.view.ChildAgeView;

/**
 * Update utility class for the child age panel.
 */
public final class ChildAgeViewHelper {

    private ChildAgeViewHelper() {
    }

    /**
     * Initial setup of an existing and already initialised child age panel.
     * 
     * @param view The view for the child ages.
     * @param roomModel The reference model containing data for the view.
     * @param index The zero based index of the panel representing the index of the child.
     * @param context The context in which the screen exists.
     */
    public static void setupItem(final ChildAgeView view, final SearchRoomModel roomModel, final int index,
            final Context context) {

        // The title counts children from one, so index 0 is shown as child 1.
        view.getTitle().setText(context.getString(R.string.ser_for_p_searchform_room_title_children_age_format, index + 1));
        updateChildAgeSubtitle(view, roomModel, index);

    }

    /**
     * Three subtitle states: null means no age chosen yet, 0 has its own text instead of the
     * digit, and any other age is shown as its number.
     */
    public static void updateChildAgeSubtitle(ChildAgeView view, final SearchRoomModel roomModel, final int index) {

        final Integer childAge = roomModel.getAgeOfChild(index);
        if (childAge == null) {
            view.getSubtitle().setText(R.string.ser_for_p_searchform_room_child_age_not_set);
        } else if (childAge == 0) {
            view.getSubtitle().setText(R.string.ser_for_p_searchform_room_child_age_zero);
        } else {
            view.getSubtitle().setText(childAge.toString());
        }
    }

}
