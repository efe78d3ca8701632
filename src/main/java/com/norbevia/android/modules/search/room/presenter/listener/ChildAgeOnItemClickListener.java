/*
 * Opens a number picker for the tapped child's age. The dialog is titled with a 1-based child
 * number and given the age labels from resources. It hands the chosen value to a
 * ChildAgeSetListener bound to that row and position.
 */
package com.norbevia.android.modules.search.room.presenter.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.numberpicker.NumberPickerDialog;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.view.ChildAgeView;

public class ChildAgeOnItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final SearchRoomModel model;

    public ChildAgeOnItemClickListener(Activity activity, SearchRoomModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        NumberPickerDialog.Builder builder = new NumberPickerDialog.Builder();
        // The first row, at position 0, is titled as child 1.
        builder.setTitle(activity.getString(R.string.ser_for_p_searchform_room_children_age_title, position + 1));
        builder.setDisplayedValues(activity.getResources().getStringArray(R.array.ser_for_p_searchform_room_children_ages));
        Integer age = model.getAgeOfChild(position);
        // The stored age is used directly as the picker's index; an unset age opens at index 10,
        // the same value as CHILD_AGE_DEFAULT.
        builder.setInitialValueIndex(age != null ? age : 10);
        // The row holder that ChildAgeAdapter stored in the tag lets the listener update that
        // row's subtitle in place.
        ChildAgeView containerView = (ChildAgeView) view.getTag();
        builder.setListener(new ChildAgeSetListener(containerView, model, position));
        NumberPickerDialog dialog = builder.create(activity);
        dialog.show();
    }
}
