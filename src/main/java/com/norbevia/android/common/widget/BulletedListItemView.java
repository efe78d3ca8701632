/*
 * Compound list row that inflates an icon and a text view into itself and picks the icon from XML
 * attributes.
 */
package com.norbevia.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class BulletedListItemView extends LinearLayout {

    public ImageView icon;

    public TextView textView;

    public BulletedListItemView(Context context) {
        this(context, null);
    }

    public BulletedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the children, so the lookups below find them;
        // icon and textView are null if the layout lacks those ids.
        inflate(getContext(), R.layout.trp_det_bulleted_list_item, this);

        icon = (ImageView) findViewById(R.id.trp_det_list_item_drawable);
        textView = (TextView) findViewById(R.id.trp_det_list_item_text_view);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BulletedListItemView, defStyleAttr, 0);
        // The first styleable value picks a preset icon and defaults to 0, so with no attributes
        // set the tick is shown, and any value other than 0 or 1 keeps the layout's own icon.
        switch (a.getInt(0, 0)) {
            case 0:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_list_tick));

                break;
            case 1:
                icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_list_dot));
                break;

            default:
                break;
        }

        // A drawable in the second styleable entry overrides the preset because it is applied
        // afterwards.
        Drawable drawable = a.getDrawable(1);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
        // The array returns to a shared pool here and must not be read afterwards.
        a.recycle();
    }

    public final void setText(String text) {
        textView.setText(text);
    }
}
