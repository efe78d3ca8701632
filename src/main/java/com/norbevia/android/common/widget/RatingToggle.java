/*
 * A clickable row with a star icon and a label that switches between an on and an off look each
 * time it is clicked. The constructor inflates the child views, takes the label text from the
 * first attribute of its styleable, and starts in the off look. setToggled keeps the selected flag
 * and the look in step, and onClick goes through it.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.Styleables;

/**
 * A component working as a toggle button but with internal state (on/off) for handling star rating selection.
 */
public class RatingToggle extends LinearLayout implements View.OnClickListener {

	/**
	 * Starts false, which matches the inactive style applied in the constructor.
	 */
	private boolean selected;

	private final int activeIcon = R.drawable.ic_star;
	private final int activeBackground = R.drawable.btn_active;
	/**
	 * Colors are resolved once per instance, and the drawables are kept as resource ids.
	 */
	private final int activeTextColor = getResources().getColor(R.color.filter_page_rating_toggle_blue_text);

	private final int inactiveIcon = R.drawable.ic_star_disabled;
	private final int inactiveBackground = R.drawable.btn_off;
	private final int inactiveTextColor = getResources().getColor(R.color.filter_page_grey_text);

	private ImageView icon;
	private TypefacedTextView label;

	private RatingToggleListener listener;

	public RatingToggle(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.rating_toggle_button, this, true);
		label = (TypefacedTextView) findViewById(R.id.rating_toggle_text);
		icon = (ImageView) findViewById(R.id.rating_toggle_icon);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.RatingToggle, 0, 0);
		try {
			// Index 0 is the first entry of the RatingToggle styleable array; the array is
			// recycled even if setText throws.
			label.setText(a.getString(0));
		} finally {
			a.recycle();
		}

		setOnClickListener(this);
		setGravity(Gravity.CENTER);

		// Without this, the row would show whatever the inflated layout defines until the first
		// setToggled call.
		applyStyle(inactiveIcon, inactiveBackground, inactiveTextColor);

		// default listener that does nothing
		listener = new RatingToggleListener() {
		};
	}

	private void applyStyle(int iconResource, int backgroundResource, int textColor) {
		setBackgroundResource(backgroundResource);
		icon.setImageResource(iconResource);
		label.setTextColor(textColor);
	}

	/**
	 * Set the toggle state of this view.
	 *
	 * @param toggled
	 *            true for on (selected), false for off
	 */
	public final void setToggled(boolean toggled) {
		selected = toggled;
		// The style is reapplied even when the state is unchanged, so repeated calls are harmless.
		if (selected) {
			applyStyle(activeIcon, activeBackground, activeTextColor);
		} else {
			applyStyle(inactiveIcon, inactiveBackground, inactiveTextColor);
		}
	}

	@Override
	public void onClick(View v) {
		// Each click flips the state, so two clicks return it to where it started.
		setToggled(!selected);
	}

	public final boolean isToggled() {
		return selected;
	}

	public final ImageView getIcon() {
		return icon;
	}
}
