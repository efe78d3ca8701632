/*
 * A LinearLayout row that inflates an icon and a text view, then sets them up from the
 * BulletedListItemView styleable attributes: a bullet type, an optional custom drawable and
 * optional text. Public setters let callers change the icon and text later.
 */
package com.norbevia.android.presentation.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class BulletedListItemView extends LinearLayout {

    private ImageView icon;
    private TextView itemText;

    public BulletedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated into this view, so the two views looked up next are its children.
        LinearLayout.inflate(getContext(), R.layout.bulleted_item_view, this);
        icon = (ImageView) findViewById(R.id.bulleted_list_item_icon);
        itemText = (TextView) findViewById(R.id.bulleted_list_item_text);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BulletedListItemView, defStyleAttr, 0);

        // bullet type: 0 = round bullet, 1 = checkmark
        switch (ta.getInt(0, 0)) {
            case 0:
                icon.setImageResource(R.drawable.round_bullet_small);
                break;
            case 1:
                icon.setImageResource(R.drawable.checkmark);
                break;
            // Any other value leaves whatever image the inflated layout already sets.
            default:
        }

        // Applied after the bullet type, so a drawable given here replaces the bullet or checkmark
        // chosen above.
        Drawable drawable = ta.getDrawable(1);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }

        String text = ta.getString(2);
        if (text != null) {
            setItemText(text);
        }

        // Recycled only after all three values are read, since the TypedArray cannot be used
        // afterwards.
        ta.recycle();
    }

    public TextView getListTextView() {
        return itemText;
    }

    public void setDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setItemText(String text) {
        itemText.setText(text);
    }
}
