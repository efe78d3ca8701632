/*
 * Tablet dialog that shows the subpage for the SubpageType from getPageType, titled with that
 * type's title resource. The child fragment gets the base class's model bundle merged into any
 * arguments it was created with. On a tablet layout, closing the dialog shows the header of the
 * host PropertyDetailsPageActivity again.
 */
package com.norbevia.android.modules.hotel.details.subpage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.subpage.SubpageDialogFragment;
import com.norbevia.android.modules.hotel.details.presenter.PropertyDetailsPageActivity;

public class PropertyDetailsSubpageDialogFragment extends SubpageDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.pdp_p_tablet_subpage_dialog, container);
        bindTitle(v);
        // On recreation the child fragment manager restores the child itself, so adding it again
        // would make a duplicate.
        if (savedInstanceState == null) {
            addSubpageFragment();
        }

        v.findViewById(R.id.pdp_p_tablet_subpage_dialog_parent_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Its own click handler consumes taps inside the content, so only taps on the surrounding
        // frame dismiss the dialog.
        v.findViewById(R.id.filterContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Do nothing but prevent the fall down of touch event
            }
        });
        return v;
    }

    private void bindTitle(View v) {
        TextView title = (TextView) v.findViewById(R.id.pdp_p_dialog_title_textview);
        title.setText(getResources().getString(getPageType().getTitleResId()));
    }

    private void addSubpageFragment() {
        Fragment f = getPageType().createFragment();

        Bundle arguments;
        if (f.getArguments() != null) {
            arguments = f.getArguments();
        } else {
            arguments = new Bundle();
        }
        // Model values are merged in after the fragment's own arguments, so on the same key they
        // win.
        arguments.putAll(getModelBundle());
        f.setArguments(arguments);
        getChildFragmentManager().beginTransaction().add(R.id.pdp_p_subpage_fragment_container, f).commit();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // On tablet layouts the host must be a PropertyDetailsPageActivity, or this cast fails.
        if (ObjectUtils.isTabletLayout(getActivity())) {
            ((PropertyDetailsPageActivity) getActivity()).setShowHeader(true);
        }
        super.onDismiss(dialog);
    }
}
