/*
 * Shows a web page with a title and an optional title icon in a frameless tablet dialog. onCreate
 * reads the arguments stored by the factories. onCreateView inflates the layout, and setupView
 * wires everything in a fixed order: view holder, loader view handlers, a web presenter registered
 * as every listener of a new handler registry, the chrome client, the web view binding, then the
 * page load and title. Dismissing the dialog stops any load in progress.
 */
package com.norbevia.android.presentation.web.presenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.presenter.base.fragment.TabletBaseDialogFragment;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabChromeClient;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabHandlerRegistry;
import com.norbevia.android.presentation.web.presenter.client.OpinionLabHandlerRegistryFactory;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabErrorListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabLoadListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabNavigationListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabPageListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabProgressListener;
import com.norbevia.android.presentation.web.presenter.client.listener.OpinionLabScrollListener;
import com.norbevia.android.presentation.web.presenter.handler.common.OpinionLabDialogHandler;
import com.norbevia.android.presentation.web.presenter.handler.common.OpinionLabHandler;
import com.norbevia.android.presentation.web.presenter.setup.OpinionLabWebBinder;
import com.norbevia.android.presentation.web.presenter.webhandler.OpinionLabWebHandler;
import com.norbevia.android.presentation.web.presenter.webhandler.OpinionLabWebPresenter;
import com.norbevia.android.presentation.web.view.OpinionLabViewHolder;
import com.norbevia.android.presentation.web.view.TabletInlineOpinionLabLoaderView;

import com.norbevia.android.util.UrlProvider;

import java.util.ArrayList;
import java.util.List;

public class OpinionLabDialogFragment extends TabletBaseDialogFragment {

	//region RESOURCE STATE

	private WebChromeClient chromeClient;

	private String url;
	private String title;
	/**
	 * The value -1 means no icon; setupView only sets a drawable when the value differs from it.
	 */
	private int titleImageResId = -1;

	private OpinionLabViewHolder viewHolder;

	private OpinionLabHandlerRegistry handlerRegistry;

	//endregion

	
	//region CREATE

	public static OpinionLabDialogFragment newInstance(String url, String title, int iconResourceId) {

		final OpinionLabDialogFragment feedbackDialog = new OpinionLabDialogFragment();
		final Bundle arguments = new Bundle();

		arguments.putString("url", url);
		arguments.putString("title", title);
		arguments.putInt("titleImageResource", iconResourceId);

		feedbackDialog.setArguments(arguments);

		return feedbackDialog;
	}
	
	public static OpinionLabDialogFragment newInstanceWithoutImage(String url, String title) {
		// Passes -1 as the icon, so the title is shown without a drawable.
		return newInstance(url, title, -1);
	}

	protected OpinionLabWebPresenter createWebPresenter() {
		// Dereferences viewHolder, so this can only run after setupView has created the holder.
		return new OpinionLabWebPresenter(viewHolder.getLoaderView().getView(), getHcomActivity(), createHandlers());
	}

	private List<OpinionLabHandler> createHandlers() {
		// Each call builds a new list with its own dialog handler, so the loader view and the
		// presenter receive separate handler instances.
		List<OpinionLabHandler> list = new ArrayList<OpinionLabHandler>();

		list.add(new OpinionLabDialogHandler(this));

		return list;
	}

	private void bindWebView() {
		OpinionLabWebBinder.bind(viewHolder.getLoaderView().getView(), handlerRegistry, chromeClient);
	}

	private void initWebComponents() {
		handlerRegistry = OpinionLabHandlerRegistryFactory.create();

		final OpinionLabWebHandler presenter = createWebPresenter();
		// The start URL is decoded through UrlProvider; a null url stays null instead of being
		// decoded.
		presenter.setStartUrl(url != null ? UrlProvider.decodeUrl(url) : null);

		// Each cast requires the presenter to implement that listener type; otherwise a
		// ClassCastException is thrown while the view is being set up.
		handlerRegistry.setLoadListener((OpinionLabLoadListener) presenter);
		handlerRegistry.setErrorListener((OpinionLabErrorListener) presenter);
		handlerRegistry.setNavigationListener((OpinionLabNavigationListener) presenter);
		handlerRegistry.setScrollListener((OpinionLabScrollListener) presenter);
		handlerRegistry.setPageListener((OpinionLabPageListener) presenter);
		handlerRegistry.setProgressListener((OpinionLabProgressListener) presenter);

		chromeClient = new OpinionLabChromeClient(getActivity());
	}

	//endregion

	
	//region LIFECYCLE

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Opinionlab);

		final Bundle arguments = getArguments();

		url = arguments.getString("url");
		title = arguments.getString("title");
		// Both factories always store this key, so the -1 sentinel survives; a missing key would
		// read as 0.
		titleImageResId = arguments.getInt("titleImageResource");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tab_com_opinion_lab_fragment, container);

		setupView(view);

		return view;
	}

	private void setupView(View dialogView) {

		viewHolder = new OpinionLabViewHolder(dialogView);

		viewHolder.getLoaderView().setHandlerList(createHandlers());
		viewHolder.getLoaderView().setActivity(getHcomActivity());

		// Must run before bindWebView, which passes handlerRegistry and chromeClient, and both
		// stay unset until this call.
		initWebComponents();
		bindWebView();

		loadUrl(viewHolder.getLoaderView(), url);

		viewHolder.getTitleView().setText(title);

		// Example: newInstanceWithoutImage stores -1, so the title gets no drawable; any other id
		// is drawn in the right-hand slot of the title's compound drawables.
		if (titleImageResId != -1) {
			viewHolder.getTitleView().setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(titleImageResId), null);
		}
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		
		// Stops any page load before the base dismissal runs.
		viewHolder.getLoaderView().stopLoading();

		super.onDismiss(dialog);
	}
	
	//endregion

	
	private void loadUrl(TabletInlineOpinionLabLoaderView inlineLoaderView, String url) {
		inlineLoaderView.loadUrl(url);
	}
}
