/*
 * Base and factory for sub-page dialogs. newInstance asks the SubpageType to create the concrete
 * fragment, then stores the model bundle and the type in that fragment's arguments. onCreate reads
 * both back and applies a title-less card dialog style.
 */
package com.norbevia.android.modules.common.subpage;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;

import java.io.Serializable;

public abstract class SubpageDialogFragment extends HcomBaseDialogFragment {

    private SubpageType pageType;
    private Bundle modelBundle;

    public static DialogFragment newInstance(SubpageType type, Bundle searchFragmentModel) {
        DialogFragment f = type.createFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", searchFragmentModel);
        // Throws ClassCastException if the given SubpageType is not Serializable at runtime.
        args.putSerializable("pageType", (Serializable) type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which is why it is done in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.pop_up_card_dialog_style);

        // The keys must match those written in newInstance. A fragment created without arguments
        // fails here with NullPointerException.
        pageType = (SubpageType) getArguments().getSerializable("pageType");
        modelBundle = (Bundle) getArguments().getParcelable("model");
    }

    public SubpageType getPageType() {
        return pageType;
    }

    public Bundle getModelBundle() {
        return modelBundle;
    }
}
