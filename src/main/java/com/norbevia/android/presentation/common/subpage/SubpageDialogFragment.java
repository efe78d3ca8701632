/*
 * Base for dialog subpages. newInstance has the subpage type create the concrete fragment and
 * stores the type and a model Bundle in its arguments. onCreate reads both back and applies a
 * titleless card dialog style.
 */
package com.norbevia.android.presentation.common.subpage;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;

import java.io.Serializable;

public abstract class SubpageDialogFragment extends HcomBaseDialogFragment {
    private Bundle model;
    private SubpageType pageType;

    /**
     * The type must also be Serializable at runtime, or the cast throws ClassCastException. Only a
     * subclass of this class reads the two argument keys back in onCreate.
     */
    public static DialogFragment newInstance(SubpageType type, Bundle model) {
        DialogFragment fragment = type.createFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        arguments.putSerializable("pageType", (Serializable) type);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Bundle getModel() {
        return model;
    }

    public SubpageType getPageType() {
        return pageType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.pop_up_card_dialog_style);
        // Arguments exist only if the fragment was made through newInstance; without them
        // getArguments() is null. The keys must match those written there.
        pageType = (SubpageType) getArguments().getSerializable("pageType");
        model = getArguments().getParcelable("model");
    }
}
