/*
 * Shows a HubItem in a dialog. newInstance stores the item in the fragment arguments under the key
 * "hubItem". onCreateDialog reads it back, binds it into an inflated layout and wraps that layout
 * in an alert dialog. The layout's close button dismisses the fragment.
 */
package com.norbevia.android.presentation.travelguide.hub.router;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.facebook.login.R;
import com.norbevia.android.databinding.DialogSectionComingSoonBinding;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.presentation.travelguide.hub.viewmodel.HubItem;

public class SectionComingSoonDialogFragment extends HcomBaseDialogFragment {

    private void onCloseClicked(View v) {
        dismiss();
    }

    public static SectionComingSoonDialogFragment newInstance(HubItem sectionParam) {
        SectionComingSoonDialogFragment fragment = new SectionComingSoonDialogFragment();

        Bundle bundle = new Bundle();
        // Keeping the item in the arguments instead of a field lets it be read back when the
        // system recreates the fragment. HubItem must be Serializable for this call.
        bundle.putSerializable("hubItem", sectionParam);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        HubItem hubItem = (HubItem) getArguments().getSerializable("hubItem");
        // The layout resource comes from the app's own R class, while the dialog style below comes
        // from the other imported R class.
        DialogSectionComingSoonBinding sectionComingSoon = DataBindingUtil.inflate(getActivity().getLayoutInflater(), com.norbevia.android.R.layout.dialog_section_coming_soon, null, false);
        sectionComingSoon.setHubItem(hubItem);

        sectionComingSoon.closeButton.setOnClickListener(this::onCloseClicked);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.ThemeOverlay_AppCompat_Dialog_Alert);
        dialogBuilder.setView(sectionComingSoon.getRoot());
        Dialog dialog = dialogBuilder.create();
        // The window background is made transparent, so only the bound layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

}
