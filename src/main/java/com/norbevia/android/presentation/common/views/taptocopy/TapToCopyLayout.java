package com.norbevia.android.presentation.common.views.taptocopy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbevia.android.R;

import core.base.app.analytics.tracking.coupon.CopyTracker;
import core.base.app.di.component.view.ViewComponent;
import core.base.app.util.ScreenUtil;

import javax.inject.Inject;

/**
 * A layout container that can be used to encase some content
 * and provide a touch listener that copies the content to the clip board.
 */
public class TapToCopyLayout extends LinearLayout implements View.OnTouchListener {

    private TextView contentView;
    private Context context;

    @Inject
    CopyTracker copyTracker;

    /**
     * With only this constructor, the view can be created from XML but not from code. Injection
     * runs before inflation so copyTracker is set before any touch.
     */
    public TapToCopyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewComponent.Companion.get().inject(this);
        LayoutInflater.from(context).inflate(R.layout.tap_to_copy_layout, this);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        contentView = findViewById(R.id.tap_to_copy_content);
        setOnTouchListener(this);

        // Tablets lay the content out horizontally, phones vertically.
        int orientation = ScreenUtil.isTablet(context) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
        setOrientation(orientation);
    }

    public TextView getContent() {
        return contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The whole layout is the touch target. Copying and tracking happen once per gesture, on
        // release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copyTracker.trackCopy(contentView.getText().toString());
            ClipData text = ClipData.newPlainText("copied_content", contentView.getText());
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(text);
            Toast.makeText(context, context.getString(R.string.homepage_evergreen_coupon_toast_message), Toast.LENGTH_SHORT).show();
        }

        // Only the touch-down is consumed, so the release is still delivered; the default touch
        // handling still runs for the other events, including after the copy.
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
