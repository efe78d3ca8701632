/*
 * Animates the removal of the bottom-most list row and tells a listener when the item can leave
 * the data. animateRemoveLastItem walks the visible children upward from the last one and skips
 * rows that are already animating, so repeated calls target successive rows. It starts the remove
 * animation on the chosen row and notifies the listener when the animation ends, or notifies it at
 * once when no row is visible.
 */
package com.norbevia.android.modules.common.presenter.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import com.norbevia.android.R;

/** Utility to implement remove list item animation. */
public class ListItemRemove {

	public static final int REMOVE_ANIMATION_ID_DEFAULT = R.anim.remove_item;

	private final ListView listView;
	private final ListItemRemovedListener listener;
	private final int removeAnimationId;

	public ListItemRemove(ListView listView, ListItemRemovedListener listener) {
		this(listView, listener, REMOVE_ANIMATION_ID_DEFAULT);
	}

	public ListItemRemove(ListView listView, ListItemRemovedListener listener, int removeAnimationId) {
		this.listView = listView;
		this.listener = listener;
		this.removeAnimationId = removeAnimationId;
	}

	public void animateRemoveLastItem() {
		// Child index of the last item relative to the first visible child: with 10 items and
		// position 4 first visible, rowIndex 1 gives child 5. getChildAt returns null when that
		// item is off-screen.
		int numberOfItems = listView.getCount() - listView.getFirstVisiblePosition();
		View row = null;
		int rowIndex = 1;
		// Rows that are already under a remove animation are skipped.
		while ((row = listView.getChildAt(numberOfItems - rowIndex)) != null &&
		           row.getAnimation() != null) {
			rowIndex++;
			// Every visible row from the last up to child 0 is animating, so the method returns
			// without notifying the listener.
			if (numberOfItems - rowIndex == -1) {
				// All of the items are under remove animation, therefore we get index -1 which is invalid.
				return;
			}
		}
		if (row != null) {
			Animation animation = AnimationUtils.loadAnimation(listView.getContext(), removeAnimationId);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

				@Override
				public void onAnimationEnd(Animation animation) {
					// Deferred to the end of the animation, so the caller removes the data only
					// after the row has faded out.
					listener.onListItemRemoved();
				}
			});
			row.startAnimation(animation);
		} else {
			// No visible row to animate, so the listener is told immediately and the removal still
			// happens.
			listener.onListItemRemoved();
		}
	}

}
