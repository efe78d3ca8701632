/*
 * Shows the view model's segments as rows of two buttons. setViewModel subscribes to the
 * observable segment list and draws it right away, and each later change redraws all rows from the
 * current list. Each select button passes its segment to onSegmentSelected, and each cancel button
 * passes the same segment to onCancelSegment. The rebind overrides are empty because the
 * subscription drives every update.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.viewmodel.SegmentSelectViewModel;

import java.util.List;

/**
 * Binding of layout/activity_segment_select_activity (tag layout/segment_select_0): the toolbar and
 * a row per segment of the view model: its button picks the segment, its cancel button cancels it.
 */
public class SegmentSelectBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final LinearLayout segmentSelectList;

    private SegmentSelectViewModel viewModel;

    protected SegmentSelectBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        toolbar = root.findViewById(R.id.toolbar);
        segmentSelectList = root.findViewById(R.id.segmentSelectList);
    }

    public static SegmentSelectBinding bind(View root) {
        return new SegmentSelectBinding(root);
    }

    public void setViewModel(SegmentSelectViewModel viewModel) {
        this.viewModel = viewModel;
        // Subscribed before the first draw; any property id causes a full redraw from
        // getSegments().get().
        viewModel.getSegments().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showSegments(viewModel.getSegments().get());
            }
        });
        // Draws at once, since the callback covers only later changes; the list value must not be
        // null.
        showSegments(viewModel.getSegments().get());
    }

    public SegmentSelectViewModel getViewModel() {
        return viewModel;
    }

    private void showSegments(List<RoomListItem> segments) {
        // Clearing first makes each redraw show exactly the current segments: two then three
        // leaves three rows, not five.
        segmentSelectList.removeAllViews();
        for (RoomListItem segment : segments) {
            // A new LinearLayout per row, horizontal by default, holds the select button first and
            // then the cancel button.
            LinearLayout row = new LinearLayout(segmentSelectList.getContext());
            Button select = new Button(row.getContext());
            select.setText(segment.getRoomType());
            select.setOnClickListener(v -> viewModel.onSegmentSelected(segment));
            Button cancel = new Button(row.getContext());
            // Every row's cancel button shows the same string resource; only the select button
            // shows the room type.
            cancel.setText(R.string.segment_select_cancel);
            // Both buttons capture the same segment object, so selecting and cancelling act on one
            // item.
            cancel.setOnClickListener(v -> viewModel.onCancelSegment(segment));
            row.addView(select);
            row.addView(cancel);
            segmentSelectList.addView(row);
        }
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
