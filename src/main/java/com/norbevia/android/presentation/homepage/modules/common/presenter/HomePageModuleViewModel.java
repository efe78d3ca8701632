/*
 * Base view model for home page modules. It holds a bindable visibility flag that starts true and
 * lets subclasses react to showing, hiding and resuming. show and hide set the flag only when it
 * actually changes, but they call the onShown or onHidden hook on every call. The onResumed hook
 * fires on the router's ON_RESUME only after a subclass calls registerLifecycleObserver.
 * notifyModuleLoaded passes a module name on to the router.
 */
package com.norbevia.android.presentation.homepage.modules.common.presenter;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public abstract class HomePageModuleViewModel extends androidx.databinding.BaseObservable implements DefaultLifecycleObserver {

    // Property reference passed to the visibility delegate
    static final KProperty<Object>[] delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl visibleProperty = new MutablePropertyReference1Impl(HomePageModuleViewModel.class, "isVisible", "isVisible()Z", 0);
        Reflection.mutableProperty1(visibleProperty);
        properties[0] = visibleProperty;
        delegatedProperties = properties;
    }

    /**
     * Delegate behind isVisible, using index 0 of delegatedProperties.
     */
    private final ReadWriteProperty visibleState;

    private final HomePageRouter homePageRouter;

    public HomePageModuleViewModel(HomePageRouter homePageRouter) {
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        this.homePageRouter = homePageRouter;

        // Modules start visible, so the first hide is the first change to the flag.
        this.visibleState = ObservableProperties.observable(this, Boolean.TRUE, 578);
    }

    public void onResumed() {
    }

    public final boolean isVisible() {
        return ((Boolean) this.visibleState.getValue(this, delegatedProperties[0])).booleanValue();
    }

    public void hide() {
        // The flag is written only when it changes, so hiding an already hidden module sends no
        // change notice, but onHidden still runs.
        if (isVisible()) {
            setVisible(false);
        }
        onHidden();
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    public void show() {
        // The same pattern as hide: no write when the module is already visible, but onShown runs
        // on every call.
        if (!isVisible()) {
            setVisible(true);
        }
        onShown();
    }

    private final void setVisible(boolean visible) {
        this.visibleState.setValue(this, delegatedProperties[0], Boolean.valueOf(visible));
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The owner is checked for null and otherwise ignored; only the onResumed hook runs.
        onResumed();
    }

    /**
     * The constructor does not call this, so a subclass that wants onResumed must register itself.
     */
    protected final void registerLifecycleObserver() {
        this.homePageRouter.getLifecycle().addObserver(this);
    }

    public void notifyModuleLoaded(String loadedModuleName) {
        Intrinsics.checkNotNullParameter(loadedModuleName, "loadedModuleName");
        this.homePageRouter.markModuleLoaded(loadedModuleName);
    }
}
