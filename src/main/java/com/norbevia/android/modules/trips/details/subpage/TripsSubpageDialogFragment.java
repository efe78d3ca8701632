/*
 * Dialog form of a trip sub-page, pinned to the top of the screen. onCreateView inflates the
 * frame, sets the title from the page type, and adds the content fragment built by the page type's
 * factory into a child container. Taps on the outer frame or the close button dismiss the dialog,
 * while a full-height inner container swallows its own taps so touches on the content do not fall
 * through to the outer frame.
 */
package com.norbevia.android.modules.trips.details.subpage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.subpage.SubpageDialogFragment;

public class TripsSubpageDialogFragment extends SubpageDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // Gravity.TOP moves the dialog window from its default centred position to the top edge.
        param.gravity = Gravity.TOP;
        window.setAttributes(param);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trp_p_subpage_dialog, container);
        bindTitle(view);
        addContentFragment();
        view.findViewById(R.id.trp_p_subpage_dialog_parent_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss avoids the exception plain dismiss raises once the
                // activity's state has been saved.
                dismissAllowingStateLoss();
            }
        });

        final View filterContainer = view.findViewById(R.id.filterContainer);

        // Stretch the filter container to the full screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // With a minimum height equal to the display height, the container covers the screen even
        // when the content is short.
        filterContainer.setMinimumHeight(displayMetrics.heightPixels);
        filterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consumes the click so it doesn't reach the parent frame, which dismisses the dialog
            }
        });

        view.findViewById(R.id.trp_p_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripsSubpageDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        return view;
    }

    private void bindTitle(View view) {
        TextView title = (TextView) view.findViewById(R.id.trp_p_dialog_title_textview);
        title.setText(getResources().getString(getPageType().getTitleResId()));
    }

    private void addContentFragment() {
        // The page type must also implement SubPageFactory, otherwise this cast throws
        // ClassCastException.
        SubPageFactory fragmentFactory = (SubPageFactory) getPageType();
        Fragment fragment = fragmentFactory.createFragment(getModelBundle());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The child fragment manager ties the content fragment's lifetime to this dialog.
        transaction.replace(R.id.trp_p_subpage_fragment_container, fragment);
        transaction.commit();
    }

}
