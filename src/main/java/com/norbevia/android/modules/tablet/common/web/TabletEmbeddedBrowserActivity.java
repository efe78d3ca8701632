/*
 * Tablet version of the embedded browser activity that supplies the inline web loader layout, adds
 * a call-us action bar menu and handles the back key through the fragment back stack.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.view.KeyEvent;
import android.view.Menu;

import com.norbevia.android.R;
import com.norbevia.android.modules.web.presenter.EmbeddedBrowserActivity;

public class TabletEmbeddedBrowserActivity extends EmbeddedBrowserActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.tablet_inline_web_page_loader;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.common_p_call_us_ab_menu, menu);

        return true;
    }

    /**
     * The back key is always consumed: a stacked fragment is popped first, and onBackPressed runs
     * only when none remains; other keys go to super and return its result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
            if (hasBackStack) {
                // Pop the back stack
                getSupportFragmentManager().popBackStack();
            } else {
                onBackPressed();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
