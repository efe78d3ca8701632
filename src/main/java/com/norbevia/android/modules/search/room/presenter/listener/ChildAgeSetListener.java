/*
 * Receives the value picked in the age dialog and stores it as the age of one fixed child index.
 * It then refreshes that row's subtitle, so the model and the row change together without
 * rebuilding the list.
 */
package com.norbevia.android.modules.search.room.presenter.listener;

import com.norbevia.android.modules.common.numberpicker.listener.OnNumberSetListener;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.viewhelper.ChildAgeViewHelper;
import com.norbevia.android.modules.search.room.view.ChildAgeView;

public class ChildAgeSetListener implements OnNumberSetListener {

    private final ChildAgeView containerView;
    private final SearchRoomModel model;
    private final int childIndex;

    public ChildAgeSetListener(ChildAgeView containerView, SearchRoomModel model, int childIndex) {
        this.containerView = containerView;
        this.model = model;
        this.childIndex = childIndex;
    }

    @Override
    public void onNumberSet(int number) {
        // The picked number is stored unchanged as the age, at the index captured when the dialog
        // was opened.
        model.setAgeOfChild(childIndex, number);
        ChildAgeViewHelper.updateChildAgeSubtitle(containerView, model, childIndex);
    }
}
