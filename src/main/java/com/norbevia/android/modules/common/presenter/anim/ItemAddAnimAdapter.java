/*
 * Base list adapter that plays a layout animation on each row the first time its position is
 * shown, keeping one flag per position. getView reuses or inflates the row and resizes the flag
 * array to the current count. It attaches the animation only to positions not yet flagged, then
 * hands the row to the subclass's fillView. notifyDataSetChanged resizes the array before the list
 * is told to redraw.
 */
package com.norbevia.android.modules.common.presenter.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;

import com.norbevia.android.R;

/** Base class for Adapters whose each item has an appearing animation when they are added. */
public abstract class ItemAddAnimAdapter extends BaseAdapter {

	public static final int ADD_ANIMATION_ID_DEFAULT = R.anim.add_item;

	private final Context context;
	private final int listItemLayoutId;
	private final int addAnimationId;

	/**
	 * One flag per position, set once the add animation has been attached there, and null until
	 * the first resize.
	 */
	private boolean[] animatedItems;

	protected ItemAddAnimAdapter(Context context, int listItemLayoutId) {
		this(context, listItemLayoutId, ADD_ANIMATION_ID_DEFAULT);
	}

	protected ItemAddAnimAdapter(Context context, int listItemLayoutId, int addAnimationId) {
		this.context = context;
		this.listItemLayoutId = listItemLayoutId;
		this.addAnimationId = addAnimationId;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void notifyDataSetChanged() {
		resizeAnimatedItems();
		super.notifyDataSetChanged();
	}

	/**
	 * Keeps the flags of positions that still exist. Growing from 3 to 5 copies flags 0 to 2 and
	 * leaves 3 and 4 false, so two rows animate. Shrinking from 5 to 3 drops the last two flags.
	 * Flags follow positions, not items.
	 */
	private void resizeAnimatedItems() {
		final int newCount = getCount();
		if (animatedItems == null || newCount != animatedItems.length) {
			boolean[] oldAnimatedItems = animatedItems;
			animatedItems = new boolean[newCount];
			if (oldAnimatedItems != null) {
				for (int i = 0; i < oldAnimatedItems.length && i < animatedItems.length; i++) {
					animatedItems[i] = oldAnimatedItems[i];
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = View.inflate(context, listItemLayoutId, null);
		}

		// Resizing before indexing keeps a position past a stale array from throwing.
		resizeAnimatedItems();
		// A layout animation acts on a ViewGroup's children, so the row layout has to be a
		// ViewGroup or the cast below throws.
		if (!animatedItems[position]) {
			animatedItems[position] = true;
			Animation animation = AnimationUtils.loadAnimation(context, addAnimationId);
			LayoutAnimationController c = new LayoutAnimationController(animation);
			((ViewGroup) v).setLayoutAnimation(c);
		}

		// Called for every row, animated or not, so the subclass always binds fresh data into
		// recycled views.
		fillView(position, v);

		return v;
	}

	protected abstract void fillView(int position, View view);

}
