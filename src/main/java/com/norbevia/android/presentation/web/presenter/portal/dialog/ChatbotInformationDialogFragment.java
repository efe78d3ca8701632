/*
 * Shows the chatbot information panel through data binding, with the fragment itself bound as the
 * dialog host. On dismiss, it restores the toolbar elevation of the portal activity that zeroed
 * it.
 */
package com.norbevia.android.presentation.web.presenter.portal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.databinding.ChatbotInformationDialogBinding;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.presentation.web.presenter.portal.CustomerCarePortalEmbeddedBrowserActivity;

public class ChatbotInformationDialogFragment extends HcomBaseDialogFragment implements ChatbotDialogHost {
	@Override
	public void dismiss() {
		super.dismiss();
		// Only a portal activity host gets its elevation restored; any other host just gets the
		// base dismiss.
		if (getHcomActivity() instanceof CustomerCarePortalEmbeddedBrowserActivity) {
			((CustomerCarePortalEmbeddedBrowserActivity) getHcomActivity()).restoreElevation();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the fragment take part in the host's options menu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false; the fragment framework attaches the returned root to the
		// container.
		ChatbotInformationDialogBinding binding = (ChatbotInformationDialogBinding) DataBindingUtil.inflate(inflater, R.layout.chatbot_information_dialog, container, false);
		binding.setDialogHost(this);
		return binding.getRoot();
	}
}
