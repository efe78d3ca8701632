/*
 * List row made of a bullet image and a text. The bullet comes from styled attributes: the integer
 * at index 0 picks a tick (0, the default) or a dot (1). A drawable at index 1, if given, replaces
 * that choice. setDrawable and setItemText change the row afterwards.
 */
package com.norbevia.android.modules.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

public class BulletedListItemView extends LinearLayout {

    private ImageView listItemDrawable;
    private TextView listTextView;

    public BulletedListItemView(Context context) {
        this(context, null);
    }

    public BulletedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view, so the image and text below are found among its own children.
        inflate(getContext(), R.layout.trp_det_bulleted_list_item, this);
        listItemDrawable = (ImageView) findViewById(R.id.trp_det_list_item_drawable);
        listTextView = (TextView) findViewById(R.id.trp_det_list_item_text_view);

        TypedArray typeArray = context
                .obtainStyledAttributes(attrs, R.styleable.BulletedListItemView, defStyleAttr, 0);

        // Indexes 0 and 1 are positions in the BulletedListItemView styleable array. Values other
        // than 0 and 1 leave the image as the layout sets it.
        switch (typeArray.getInt(0, 0)) {
            case 0:
                listItemDrawable.setImageDrawable(getResources().getDrawable(R.drawable.ic_list_tick));
                break;
            case 1:
                listItemDrawable.setImageDrawable(getResources().getDrawable(R.drawable.ic_list_dot));
                break;
        }

        // Read after the switch so an explicit drawable wins over the tick or dot.
        Drawable drawable = typeArray.getDrawable(1);
        if(drawable != null) {
            listItemDrawable.setImageDrawable(drawable);
        }
        // Recycled only after the last read from the array.
        typeArray.recycle();
    }

    public void setDrawable(Drawable drawable) {
        listItemDrawable.setImageDrawable(drawable);
    }

    public void setItemText(String text) {
        listTextView.setText(text);
    }

    public TextView getListTextView(){
        return listTextView;
    }

    public ImageView getListItemDrawable(){
        return listItemDrawable;
    }

}
