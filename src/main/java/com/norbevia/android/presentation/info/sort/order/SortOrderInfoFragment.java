/*
 * Shows the same sort order information as a dialog fragment pinned to the top of its window.
 * Injection in onAttachReady goes through the host activity, which must be a BaseActivity, and
 * must fill the fields before onCreate uses dataLoader. onCreate sets the dialog style and starts
 * loading, and onCreateDialog moves the window to the top. onCreateView sizes the content to at
 * least the screen height, wires the two dismiss targets, optionally reveals the chat bot
 * container and binds the view model.
 */
package com.norbevia.android.presentation.info.sort.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.di.component.DependencyInjector;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.logic.abtest.settings.model.AbTestSettings;
import com.norbevia.android.logic.reporting.omniture.SortOrderDataLoader;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;

public class SortOrderInfoFragment extends HcomBaseDialogFragment {

    public SortOrderDataLoader dataLoader;
    public AbTestSettings abTestSettings;
    public SortOrderViewModel viewModel;

    private void onDismissClick(View view) {
        // dismissAllowingStateLoss still works after the host's state has been saved, where plain
        // dismiss would throw. The cost is that the dismissal may be lost if the state is later
        // restored.
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onAttachReady() {
        // The cast throws ClassCastException if the fragment is hosted by an activity that is not
        // a BaseActivity.
        DependencyInjector.Companion.create((BaseActivity) getActivity()).injectFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.Theme_SortOrderInfo_Dialog);
        dataLoader.load();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // Replaces the default centred placement so the dialog hangs from the top edge of the
        // screen.
        wlp.gravity = Gravity.TOP;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sort_order_info_fragment, container);

        // part where user clicks on close
        view.findViewById(R.id.container).setOnClickListener(this::onDismissClick);

        // part with description
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = this.getActivity();

        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The display height in pixels becomes the root's minimum height, so the content covers at
        // least the full screen height.
        view.setMinimumHeight(metrics.heightPixels);
        // The empty listener makes the root clickable, so taps on it are consumed and do nothing.
        // Only the container and the close button dismiss the dialog.
        view.setOnClickListener(view1 -> {
        });

        // part with cross-button
        view.findViewById(R.id.header_close_button).setOnClickListener(this::onCloseClick);

        // Same flag check as the activity version. The container is only revealed, never hidden,
        // here.
        if (abTestSettings.getSettings().isChatBotEnabled()) {
            view.findViewById(R.id.sort_order_info_bot_container).setVisibility(View.VISIBLE);
        }

        // Attaches the view model through the generic setVariable call, using a numeric variable
        // id instead of a typed setter.
        DataBindingUtil.bind(view)
                .setVariable(568, viewModel);
        return view;
    }

}
