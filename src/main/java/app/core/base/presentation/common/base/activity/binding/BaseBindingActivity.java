package app.core.base.presentation.common.base.activity.binding;

import androidx.appcompat.widget.Toolbar;

import com.norbevia.android.ui.common.base.activity.core.BaseActivity;

/**
 * The bound screen base (the built core BaseActivity) for screens that are wired by a router
 * helper: initRouter runs with the injection, before the layout is bound, and the screen sets its
 * toolbar up itself.
 */
public abstract class BaseBindingActivity extends BaseActivity {

    @Override
    protected void injectComponent() {
        super.injectComponent();
        initRouter();
    }

    protected void initRouter() {
    }

    /**
     * The toolbar as the screen's action bar, with the up button.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setupToolbar(toolbar, (com.google.android.material.appbar.AppBarLayout) null);
    }
}
