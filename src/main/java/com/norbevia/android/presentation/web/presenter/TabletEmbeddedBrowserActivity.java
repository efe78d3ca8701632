package com.norbevia.android.presentation.web.presenter;

import android.view.KeyEvent;

import com.norbevia.android.R;

public class TabletEmbeddedBrowserActivity extends EmbeddedBrowserActivity {

    /**
     * Back is always consumed. When the back stack holds an entry (treated as an open modal) it is
     * popped, otherwise handleBackAction runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean modalOpen = getSupportFragmentManager().getBackStackEntryCount() > 0;

            if (modalOpen) {
                getSupportFragmentManager().popBackStack();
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
