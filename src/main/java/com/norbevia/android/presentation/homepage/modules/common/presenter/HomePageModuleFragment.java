package com.norbevia.android.presentation.homepage.modules.common.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

public abstract class HomePageModuleFragment extends HcomBaseFragment {

    // -100 marks that no visibility change is pending
    private int pendingVisibility;

    protected int layoutId;

    public HomePageActivity getHomePageActivity() {
        return (HomePageActivity) getActivity();
    }

    public abstract void onModuleVisible();

    protected int getBackgroundColorRes() {
        return R.color.home_page_module_background;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layoutId must be set before the view is created. The view is inflated without attaching
        // it to container.
        View view = inflater.inflate(layoutId, container, false);
        initViews(view);
        view.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        onModuleVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingVisibility != -100) { applyPendingVisibility(); }
    }

    protected abstract void initViews(View view);

    /**
     * Shows the module: at once when its view exists, else as soon as the view is created.
     */
    protected void showModule() {
        setModuleVisibility(View.VISIBLE);
    }

    /**
     * Hides the module: at once when its view exists, else as soon as the view is created.
     */
    protected void hideModule() {
        setModuleVisibility(View.GONE);
    }

    private void setModuleVisibility(int visibility) {
        pendingVisibility = visibility;
        if (getView() != null) {
            applyPendingVisibility();
        }
    }

    /**
     * Tells the home screen that this module has loaded.
     */
    protected void onModuleLoaded(String moduleName) {
        getHomePageActivity().markModuleLoaded(moduleName);
    }

    /**
     * The stored value is a plain int, not a declared visibility constant.
     */
    @SuppressLint("WrongConstant")
    private void applyPendingVisibility() {
        // With no view, the value is dropped, but the marker is still reset.
        if (getView() != null) {
            getView().setVisibility(pendingVisibility);
        }
        pendingVisibility = -100;
    }
}
