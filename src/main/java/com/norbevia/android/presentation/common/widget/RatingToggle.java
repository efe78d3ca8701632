/*
 * A clickable toggle made of a text label and an icon that switches between an on look and an off
 * look. The constructor reads both looks and the text size once from the RatingToggle styleable.
 * setToggleState picks a look and applyStyle pushes it onto the views. A click flips the state,
 * then calls the toggle listener, which is a no-op by default.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.norbevia.android.R;

/**
 * Toggle that reads its on/off icons, backgrounds, text colors and elevations from styled attributes.
 */
public class RatingToggle extends LinearLayout implements View.OnClickListener {

    /**
     * Read through getInt from index 10 with a default of 16, and always applied in SP units.
     */
    private int textSize;
    private int offTextColor;
    private Drawable offIcon;
    private Drawable offBackground;
    private float offElevation;
    private int onTextColor;
    private Drawable onIcon;
    private Drawable onBackground;
    private float onElevation;

    private TypefacedTextView ratingText;
    private ImageView icon;

    private boolean toggled;
    private ToggleListener toggleListener;

    public RatingToggle(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_proposition_rating_toggle, this, true);

        ratingText = (TypefacedTextView) findViewById(R.id.rating_toggle);
        icon = (ImageView) findViewById(R.id.rating_icon);

        // A missing drawable comes back null, which applyStyle passes on and so clears the
        // background or icon; missing elevations default to 0.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatingToggle, 0, 0);
        onIcon = typedArray.getDrawable(7);
        onBackground = typedArray.getDrawable(1);
        onTextColor = typedArray.getColor(9, getResources().getColor(R.color.white));
        onElevation = typedArray.getDimension(4, 0);

        offIcon = typedArray.getDrawable(6);
        offBackground = typedArray.getDrawable(0);
        offTextColor = typedArray.getColor(8, getResources().getColor(R.color.grey));
        offElevation = typedArray.getDimension(3, 0);
        textSize = typedArray.getInt(10, 16);

        boolean toggleIcon = typedArray.getBoolean(2, true);
        icon.setVisibility(toggleIcon ? VISIBLE : GONE);

        ratingText.setText(typedArray.getString(5));

        setOnClickListener(this);
        setGravity(Gravity.CENTER);
        // Starts with the off look, matching the default false value of toggled.
        applyStyle(offIcon, offBackground, offTextColor, offElevation);
        // A no-op default, so onClick can call the listener without a null check.
        toggleListener = () -> {
        };

        typedArray.recycle();
    }

    private void applyStyle(Drawable icon, Drawable background, @ColorInt int textColor, float elevation) {
        setBackground(background);

        this.icon.setImageDrawable(icon);
        ratingText.setTextColor(textColor);
        // The text size is applied again on every style change, although it is the same in both
        // looks.
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setElevation(elevation);
    }

    public boolean isToggled() {
        return toggled;
    }

    @SuppressWarnings("unused")
    public ImageView getIcon() {
        return icon;
    }

    @Override
    public void onClick(View v) {
        // The state changes before the listener runs, so isToggled already reports the new value
        // inside onToggle.
        setToggleState(!toggled);
        toggleListener.onToggle();
    }

    public void setDisplayIcon(boolean display) {
        icon.setVisibility(display ? VISIBLE : GONE);
    }

    public void setRating(int rating) {
        ratingText.setText(String.valueOf(rating));
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * Does not call the toggle listener; GuestRatingIntervalChooser uses this to set several
     * toggles at once.
     */
    public void setToggleState(boolean open) {
        toggled = open;
        if (open) {
            applyStyle(onIcon, onBackground, onTextColor, onElevation);
        } else {
            applyStyle(offIcon, offBackground, offTextColor, offElevation);
        }
    }

    interface ToggleListener {
        void onToggle();
    }
}
