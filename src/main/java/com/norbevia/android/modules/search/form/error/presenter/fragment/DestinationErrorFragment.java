/*
 * Shows the destination-error panel: a message naming the searched destination, hints that depend
 * on how it was entered, and an action button. The input mode is passed through the fragment
 * arguments as the enum's name and is restored in onCreateView. VOICE and KEYBOARD each inflate
 * their own hint layout, and any other mode adds none. A tap on the button is forwarded to the
 * SearchFormEventListener, so the host activity must implement ActivityResumeListener.
 */
package com.norbevia.android.modules.search.form.error.presenter.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.listener.ActivityResumeListener;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.search.form.common.listener.SearchFormEventListener;
import com.norbevia.android.modules.search.form.common.model.InputMode;
import com.norbevia.android.modules.search.form.error.viewholder.DestinationErrorViewHolder;
import com.norbevia.android.common.util.ObjectUtils;

/**
 * Fragment that provides utility actions and information displayed when a destination error occurs
 * while searching hotels relevant to a destination
 * <p/>
 * When keyboard or voice input mode is detected will display a suggestion list containing possible instructions
 * used as hints to help the user correct a possible destination error that occurred.
 */
public class DestinationErrorFragment extends HcomBaseFragment {

    private InputMode searchInputMode;
    private SearchFormEventListener listener;
    private DestinationErrorViewHolder viewHolder;

    public static DestinationErrorFragment newInstance(InputMode searchInputMode) {
        DestinationErrorFragment fragment = new DestinationErrorFragment();
        Bundle bundle = new Bundle();
        // Storing the enum's name keeps the argument a plain string; a null mode throws
        // NullPointerException here.
        bundle.putString("searchInputMode", searchInputMode.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Relies on the bundle written by newInstance. valueOf throws IllegalArgumentException if
        // the stored name matches no constant.
        this.searchInputMode = InputMode.valueOf(getArguments().getString("searchInputMode"));

        View rootView = inflater.inflate(R.layout.ser_for_p_destination_error, container, false);

        viewHolder = new DestinationErrorViewHolder(rootView);

        addSuggestionLayout(inflater);

        return rootView;
    }

    private void addSuggestionLayout(LayoutInflater inflater) {
        switch (searchInputMode) {
            case VOICE: {
                // attachToRoot is true, so the hint views are added straight into the view
                // holder's suggestion container.
                inflater.inflate(R.layout.ser_for_p_destination_error_voice_suggestions, viewHolder.getSuggestionContainer(), true);
                break;
            }
            case KEYBOARD: {
                inflater.inflate(R.layout.ser_for_p_destination_error_keyboard_suggestions, viewHolder.getSuggestionContainer(), true);
                break;
            }
            default: {
                break;
            }
        }

        // The cast throws ClassCastException if the host activity does not implement
        // ActivityResumeListener.
        ActivityResumeListener activity = ((ActivityResumeListener) getActivity());

        // The message text is replaced only when destination data exists; otherwise the text from
        // the layout stays.
        if (ObjectUtils.isNotEmpty(activity.getSearchModel().getDestinationData())) {
            String message = String.format(getActivity().getResources().getString(R.string.ser_for_p_destination_error_message),
                    activity.getSearchModel().getDestinationData().getDestination());
            // The destination is inserted into the resource string before HTML parsing, so markup
            // in the resource is rendered.
            viewHolder.getMessageView().setText(Html.fromHtml(message));
        }

        viewHolder.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so setListener may be called at any point before the user
                // taps; without it the tap throws IllegalStateException.
                if (listener == null) {
                    throw new IllegalStateException("Destination error listener was not set.");
                }
                listener.onInputModeRequested();
            }
        });
    }


    public void setListener(SearchFormEventListener listener) {
        this.listener = listener;
    }
}
