/*
 * Base fragment for one home page module hosted in HomePageActivity. Subclasses supply the layout,
 * bind their views and decide in updateModule, which runs on every resume, whether to show or hide
 * themselves, and each show or hide is reported through the activity's reporter. A visibility
 * requested before the view exists is stored and applied right after inflation and binding, so a
 * module can decide its visibility before it is drawn.
 */
package com.norbevia.android.modules.homepage.modules.common.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.app.HotelsAndroidApplication;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.homepage.model.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.listener.HomePageModuleListener;
import com.norbevia.android.modules.homepage.presenter.HomePageActivity;
import com.norbevia.android.storage.UserStorage;

public abstract class HomePageModuleFragment extends HcomBaseFragment implements HomePageModuleListener {

    /**
     * Visibility to apply once the view exists; -100 when nothing is pending.
     */
    private int pendingVisibility = -100;

    @Override
    public HcomBaseActivity getBaseActivity() {
        return getHomePageActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayoutRes(), container, false);
        bindViews(view);

        // This runs after bindViews so that a visibility chosen before inflation reaches the new
        // root view.
        if (pendingVisibility != -100) {
            applyPendingVisibility(view);
        }

        view.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        updateModule();
    }

    public abstract void updateModule();

    /**
     * Refreshes the module.
     */
    @Override
    public void refresh() {
        // The isAdded guard avoids calling into a missing activity while the fragment is detached.
        if (isAdded()) {
            getHomePageActivity().onReservationLoaded();
        }
    }

    /**
     * @return layout resource id of the module
     */
    protected abstract int getLayoutRes();

    /**
     * @return the {@link com.norbevia.android.modules.homepage.model.HomePageModule} type for this module
     */
    protected abstract HomePageModule getModuleType();

    /**
     * called when layout is inflated and binds all the views of this module
     *
     * @param view
     */
    protected abstract void bindViews(final View view);

    /**
     * The host is cast directly, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    public HomePageActivity getHomePageActivity() {
        return (HomePageActivity) getActivity();
    }

    /**
     * This does nothing while the fragment is detached; otherwise it shows the view, or defers the
     * change, and reports the module by its reporter name, so getModuleType must not return null
     * when this runs.
     */
    protected void showModule() {
        if (isAdded()) {
            setModuleVisibility(View.VISIBLE);
            getHomePageActivity().getApptimizeReporter3().reportModuleShown(getModuleType().getReporterName());
        }
    }

    protected void hideModule() {
        if (isAdded()) {
            setModuleVisibility(View.GONE);
            getHomePageActivity().getApptimizeReporter3().reportModuleHidden(getModuleType().getReporterName());
        }
    }

    protected int getBackgroundColorRes() {
        return R.color.card_window_bg;
    }

    protected boolean isUserSignedIn() {
        return UserStorage.getInstance().isSignedIn(HotelsAndroidApplication.getAppContext());
    }

    /**
     * With no view yet, the value is kept for onCreateView; with a view, it is applied at once and
     * any older pending value is cleared so it cannot override this one later.
     */
    private void setModuleVisibility(int visibility) {
        if (getView() != null) {
            getView().setVisibility(visibility);
            pendingVisibility = -100;
        } else {
            pendingVisibility = visibility;
        }
    }

    @SuppressLint("WrongConstant")
    private void applyPendingVisibility(View view) {
        //noinspection ResourceType
        view.setVisibility(pendingVisibility);
        pendingVisibility = -100;
    }
}
