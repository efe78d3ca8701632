package com.norbevia.android.presentation.homepage.modules.common.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.presentation.homepage.modules.common.view.ReservationsEmptyStateView;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

public abstract class HomePageModuleFragment extends HcomBaseFragment {

    // -100 marks that no visibility change is pending
    private int pendingVisibility;

    protected int layoutId;

    private final ReservationsEmptyStateView emptyStateView = new ReservationsEmptyStateView();

    private boolean servicesRequested;

    public HomePageActivity getHomePageActivity() {
        return (HomePageActivity) getActivity();
    }

    public void onModuleVisible() {
        refreshModule();
    }

    /**
     * Brings the module up to date each time it becomes visible: by default, loads its data.
     */
    public void refreshModule() {
        loadModuleData();
    }

    protected void loadModuleData() {
    }

    /**
     * The module's data could not be loaded.
     */
    protected void handleLoadError() {
    }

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
        bindView(view);
        setupListeners();
        onBindContent();
    }

    protected void initViews(View view) {
    }

    /**
     * Called once the view is created, with it.
     */
    protected void bindView(View view) {
    }

    /**
     * Called after bindView, to set the view's listeners.
     */
    protected void setupListeners() {
    }

    /**
     * Called after setupListeners, to fill the bound view.
     */
    protected void onBindContent() {
    }

    /**
     * The module shows while its content loads.
     */
    protected void showLoading() {
        showModule();
    }

    /**
     * Called once the fragment is attached and its dependencies injected, before its view is made.
     */
    public void onViewReady() {
    }

    @Override
    public void onAttachReady() {
        super.onAttachReady();
        onViewReady();
    }

    protected void onModuleShown() {
    }

    protected void onModuleHidden() {
    }

    public ReservationsEmptyStateView getEmptyStateView() {
        return emptyStateView;
    }

    /**
     * Whether the module has asked for its services (and shown itself for them).
     */
    protected boolean isServicesLoaded() {
        return servicesRequested;
    }

    /**
     * Shows the module, whose services are being asked for.
     */
    protected void requestServices() {
        servicesRequested = true;
        showModule();
    }

    /**
     * The module has nothing to show for the user's reservations: it hides.
     */
    protected void showEmptyState() {
        hideModule();
    }

    /**
     * Tells the home screen that the module of that name has loaded its services.
     */
    protected void loadServicesFor(String moduleName) {
        onModuleLoaded(moduleName);
    }

    /**
     * Shows the module: at once when its view exists, else as soon as the view is created.
     */
    protected void showModule() {
        setModuleVisibility(View.VISIBLE);
        onModuleShown();
    }

    /**
     * Hides the module: at once when its view exists, else as soon as the view is created.
     */
    protected void hideModule() {
        setModuleVisibility(View.GONE);
        onModuleHidden();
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
