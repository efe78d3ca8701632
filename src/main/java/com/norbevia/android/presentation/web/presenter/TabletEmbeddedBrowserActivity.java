package com.norbevia.android.presentation.web.presenter;

import android.view.KeyEvent;

import com.norbevia.android.R;

public class TabletEmbeddedBrowserActivity extends EmbeddedBrowserActivity {

    /**
     * Back is always consumed. When c0() is above zero (treated as an open modal) F0() runs,
     * otherwise handleBackAction.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean modalOpen = getSupportFragmentManager().c0() > 0;

            if (modalOpen) {
                getSupportFragmentManager().F0();
            } else {
                handleBackAction();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_embedded_tablet;
    }
}
