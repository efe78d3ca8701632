package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;
import com.norbevia.android.ui.pdp.components.section.tracking.SectionTracker;

/**
 * Binding of layout/activity_pdp: the root, the app bar with its toolbar, the scroll view, the
 * hotel's name, the hero card's details and save button, the see-all-rooms and photos buttons and
 * the map card with its directions button, the neighbourhood card and the room card with its
 * booking button.
 */
public class ActivityPdpBinding extends ViewDataBinding implements ShortlistSectionBinding {

    public final View rootLayout;
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final NotifyingScrollView scrollView;
    public final TextView hotelName;
    public final Button seeAllRooms;
    public final TextView heroDetails;
    public final Button heroSave;
    public final Button photos;
    public final TextView mapCard;
    public final Button directions;
    public final TextView neighborhoodCard;
    public final TextView roomCard;
    public final Button bookRoom;

    private SectionTracker sectionTracker;

    protected ActivityPdpBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        rootLayout = root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        toolbar = root.findViewById(R.id.toolbar);
        scrollView = root.findViewById(R.id.scrollView);
        hotelName = root.findViewById(R.id.hotelName);
        seeAllRooms = root.findViewById(R.id.seeAllRooms);
        heroDetails = root.findViewById(R.id.heroDetails);
        heroSave = root.findViewById(R.id.heroSave);
        photos = root.findViewById(R.id.photos);
        mapCard = root.findViewById(R.id.mapCard);
        directions = root.findViewById(R.id.directions);
        neighborhoodCard = root.findViewById(R.id.neighborhoodCard);
        roomCard = root.findViewById(R.id.roomCard);
        bookRoom = root.findViewById(R.id.bookRoom);
    }

    public static ActivityPdpBinding bind(View root) {
        return new ActivityPdpBinding(root);
    }

    /**
     * Sets up the views after the page's parts were bound.
     */
    public void initViews() {
    }

    @Override
    public void setSectionTracker(SectionTracker sectionTracker) {
        this.sectionTracker = sectionTracker;
    }

    public SectionTracker getSectionTracker() {
        return sectionTracker;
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
