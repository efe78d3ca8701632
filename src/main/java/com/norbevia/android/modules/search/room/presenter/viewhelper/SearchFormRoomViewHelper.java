package com.norbevia.android.modules.search.room.presenter.viewhelper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norbevia.android.R;
import com.norbevia.android.modules.search.room.model.SearchRoomModel;
import com.norbevia.android.modules.search.room.presenter.adapter.ChildAgeAdapter;
import com.norbevia.android.modules.search.room.presenter.listener.ChildAgeAnimationListener;
import com.norbevia.android.modules.search.room.view.SearchFormRoomView;
import com.norbevia.common.util.Validation;

/**
 * Renders the room form and animates the child age section in and out as the child count moves to
 * or from zero.
 */
public final class SearchFormRoomViewHelper {

    private SearchFormRoomViewHelper() {
    };

    /**
     * Sets the global errors appropriately.
     * 
     * @param view The view to use.
     * @param errors The error message.
     */
    public static void setGlobalErrors(final SearchFormRoomView view, final String errors) {

        view.getGlobalErrors().setText(errors);

        // An empty error text hides the frame with GONE, so it takes no space.
        view.getGlobalErrorFrame().setVisibility(Validation.empty(errors) ? View.GONE : View.VISIBLE);
    }

    /**
     * Perform the initial screen setup presented based on the data provided by the parameters.
     * 
     * @param view The view to use.
     * @param roomModel A reference to the model to use for rendering data.
     * @param index The room index into the model.
     * @param context The context in which to use while rendering.
     */
    public static void setupScreen(final SearchFormRoomView view, final SearchRoomModel roomModel, final int index, final Context context) {
        // Rooms are numbered from one, so index 0 is shown as room 1.
        view.getTitle().setText(context.getString(R.string.ser_for_p_searchform_room_title_format, index + 1));

        // Initial state is set directly, with no animation. INVISIBLE keeps the section's space in
        // the layout.
        view.getChildrenAgeLayout().setVisibility(roomModel.getNumberOfChildren() > 0 ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Refreshes the age rows first, so they match the current child count. The adapter must be a
     * ChildAgeAdapter or the cast fails. An animation starts only on a real transition: visible
     * with zero children, or not visible with some. Repeated calls in the same state do nothing.
     */
    public static void updateChildAgesVisibility(SearchRoomModel roomModel, SearchFormRoomView view) {
        // notify age list
        ((ChildAgeAdapter) view.getChildrenAgeList().getAdapter()).notifyDataSetChanged();

        View childAgeLayout = view.getChildrenAgeLayout();
        int childNbr = roomModel.getNumberOfChildren();
        if (childNbr == 0 && childAgeLayout.getVisibility() == View.VISIBLE) {
            hideChildAgesVisibility(view);
        } else if (childNbr > 0 && childAgeLayout.getVisibility() != View.VISIBLE) {
            showChildAgesVisibility(view);
        }
    }

    /**
     * The listener gets false, which marks the hide direction of the animation.
     */
    private static void hideChildAgesVisibility(SearchFormRoomView view) {
        View childAgeLayout = view.getChildrenAgeLayout();

        Animation animationRemoveItem = AnimationUtils.loadAnimation(childAgeLayout.getContext(), R.anim.remove_item);
        animationRemoveItem.setAnimationListener(new ChildAgeAnimationListener(childAgeLayout, false));
        childAgeLayout.startAnimation(animationRemoveItem);
    }

    /**
     * The listener gets true, which marks the show direction of the animation.
     */
    private static void showChildAgesVisibility(SearchFormRoomView view) {
        View childAgeLayout = view.getChildrenAgeLayout();

        Animation animationAddNewItem = AnimationUtils.loadAnimation(childAgeLayout.getContext(), R.anim.add_item);
        animationAddNewItem.setAnimationListener(new ChildAgeAnimationListener(childAgeLayout, true));
        childAgeLayout.startAnimation(animationAddNewItem);
    }

}
