package com.norbevia.android.presentation.homepage.modules.common.presenter;

import androidx.lifecycle.c_2;

import com.norbevia.android.ui.common.binding.ObservableProperties;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.a0.g_2;
import kotlin.w.d.l_2;
import kotlin.w.d.o;
import kotlin.w.d.x;

public abstract class HomePageModuleViewModel extends androidx.databinding.a implements c_2 {

    // Property reference passed to the visibility delegate
    static final g_2<Object>[] delegatedProperties;

    static {
        g_2[] properties = new g_2[1];
        o visibleProperty = new o(HomePageModuleViewModel.class, "isVisible", "isVisible()Z", 0);
        x.d(visibleProperty);
        properties[0] = visibleProperty;
        delegatedProperties = properties;
    }

    private final kotlin.x.c_2 visibleState;

    private final HomePageRouter homePageRouter;

    public HomePageModuleViewModel(HomePageRouter homePageRouter) {
        l_2.g(homePageRouter, "homePageRouter");
        this.homePageRouter = homePageRouter;

        // Modules start visible.
        this.visibleState = ObservableProperties.observable(this, Boolean.TRUE, 578);
    }

    public void onResumed() {
    }

    public final boolean isVisible() {
        return ((Boolean) this.visibleState.b(this, delegatedProperties[0])).booleanValue();
    }

    /**
     * onHidden runs on every call, but the property is only written when it actually changes.
     */
    public void hide() {
        if (isVisible()) {
            setVisible(false);
        }
        onHidden();
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    /**
     * onShown runs on every call, but the property is only written when it actually changes.
     */
    public void show() {
        if (!isVisible()) {
            setVisible(true);
        }
        onShown();
    }

    private final void setVisible(boolean visible) {
        this.visibleState.a(this, delegatedProperties[0], Boolean.valueOf(visible));
    }

    @Override
    public void f0(androidx.lifecycle.o owner) {
        l_2.g(owner, "owner");
        onResumed();
    }

    /**
     * Not called from the constructor. Subclasses call it themselves.
     */
    protected final void registerLifecycleObserver() {
        this.homePageRouter.getLifecycle().a(this);
    }

    /**
     * Passes the module name on to the router.
     */
    public void notifyModuleLoaded(String loadedModuleName) {
        l_2.g(loadedModuleName, "loadedModuleName");
        this.homePageRouter.markModuleLoaded(loadedModuleName);
    }
}
