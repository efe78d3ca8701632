/*
 * Shows a trip subpage as a dialog pinned to the top of the screen. onCreateView sets the title
 * from the page type and adds the content fragment built by that page type's factory. It also
 * wires dismissal: taps on the outer frame or the close button dismiss the dialog, while the
 * content frame, stretched to at least the screen height, absorbs its own taps.
 */
package com.norbevia.android.presentation.trips.details.subpage;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.subpage.SubpageDialogFragment;

/**
 * Dialog fragment to display a trip subpage.
 */
public class TripsSubpageDialogFragment extends SubpageDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        Window window = d.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only gravity is changed; the other window attributes from the base dialog are written
        // back unchanged.
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        return d;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.trp_p_subpage_dialog, container);

        bindTitle(parent);
        addContentFragment();
        parent.findViewById(R.id.trp_p_subpage_dialog_parent_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss lets the dialog close even after the host has saved its
                // instance state.
                dismissAllowingStateLoss();
            }
        });
        View dialogFrame = parent.findViewById(R.id.filterContainer);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The minimum height equals the full display height in pixels, for example 1920 on a
        // 1080x1920 screen, so the content frame is at least as tall as the screen.
        dialogFrame.setMinimumHeight(displaymetrics.heightPixels);
        dialogFrame.setOnClickListener(new View.OnClickListener() { //to consume all the clicks in this frame and not dismiss the dialog
            @Override
            public void onClick(View v) {


            }
        });
        parent.findViewById(R.id.trp_p_dialog_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return parent;
    }

    private void addContentFragment() {

        // The page type must be a TripSubPageFactory; any other type fails this cast.
        TripSubPageFactory fragmentFactory = (TripSubPageFactory) getPageType();
        Fragment f = fragmentFactory.createFragment(getModel());
        // The child fragment manager ties the content fragment to this dialog's lifecycle rather
        // than the activity's.
        FragmentTransaction manager = getChildFragmentManager().beginTransaction();
        manager.replace(R.id.trp_p_subpage_fragment_container,f);
        manager.commit();
    }

    private void bindTitle(View parent) {
        TextView tv = (TextView) parent.findViewById(R.id.trp_p_dialog_title_textview);
        tv.setText(getResources().getString(getPageType().getTitleResId()));
    }
}
