/*
 * Shows the configured coupon code under a title and copies it when tapped. The layout is its own
 * touch listener. On release it reports the copied text to CopyTracker, puts it on the primary
 * clip and shows a short toast. It lays out horizontally on tablets and vertically on phones.
 */
package com.norbevia.android.modules.common.views.taptocopy;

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
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.util.DeviceUtils;

public class TapToCopyLayout extends LinearLayout implements View.OnTouchListener {
    private CopyTracker copyTracker;
    private TextView titleView;
    private TextView contentView;
    /**
     * Kept from the constructor for later clipboard, toast and tracker use.
     */
    private Context context;

    public TapToCopyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tap_to_copy_layout, this);

        // Must run before initTracker, because it stores the context that the tracker is built
        // with.
        initViews(context);

        initTracker();
    }

    private void initViews(Context context) {
        this.context = context;
        titleView = (TextView) findViewById(R.id.tap_to_copy_title);
        contentView = (TextView) findViewById(R.id.tap_to_copy_content);

        if (!isInEditMode()) {
            // In edit mode the content keeps whatever text the layout gives it.
            contentView.setText(ConfigService.getValue(ConfigKey.COUPON_CODE));
        }

        setOnTouchListener(this);

        int orientation = DeviceUtils.isTablet(context) ? HORIZONTAL : VERTICAL;
        setOrientation(orientation);

        // A TextView with marquee ellipsizing scrolls only while selected.
        titleView.setSelected(true);
    }

    private void initTracker() {
        copyTracker = new CopyTracker(context);
    }

    public TextView getTitle() {
        return titleView;
    }

    public TextView getContent() {
        return contentView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // Tracks the text as it stands at the moment of release, before it is copied.
            copyTracker.trackCopy(contentView.getText().toString());

            // "copied_content" is the clip's label, not its content.
            ClipData clip = ClipData.newPlainText("copied_content", contentView.getText());
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(clip);

            Toast.makeText(context, context.getString(R.string.homepage_evergreen_coupon_toast_message),
                    Toast.LENGTH_SHORT).show();
        }
        // Only the touch-down is consumed, so the release is still delivered; Coupon's onTouchEvent
        // still sees every event through its onInterceptTouchEvent.
        return motionEvent.getAction() == MotionEvent.ACTION_DOWN;
    }
}
