/*
 * Shows the search-result filters on a tablet as a frameless, undimmed dialog that hosts a child
 * FilterFragment. onCreate makes a copy of the search model whose filters are never null and
 * attaches the activity's hotel response to the SearchResultModel from the arguments. onCreateView
 * adds the child fragment and a toolbar controller that takes this dialog as its host. The
 * FilterDialogHost methods forward reset, change checks and apply to the child. When the dialog is
 * destroyed, the activity's results view is rebuilt for its current map or list mode.
 */
package com.norbevia.android.modules.search.result.presenter.filter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norbevia.android.R;
import com.norbevia.android.common.CalendarArgument;
import com.norbevia.android.common.model.search.FilterParams;
import com.norbevia.android.common.model.search.HotelSearchResponse;
import com.norbevia.android.common.model.search.searchmodel.SearchModel;
import com.norbevia.android.common.model.search.searchmodel.SearchModelBuilder;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseDialogFragment;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.form.common.history.SearchFormOrigin;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputBuilder;
import com.norbevia.android.modules.search.form.common.model.SearchFormInputParams;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.TabletSearchResultActivity;
import com.norbevia.android.modules.search.result.presenter.common.toolbar.controller.ToolbarController;
import com.norbevia.android.modules.search.result.presenter.filter.FilterDialogHost;
import com.norbevia.android.modules.search.result.presenter.filtering.FilterPresenter;
import com.norbevia.android.modules.search.result.presenter.filtering.FilterPresenterImpl;
import com.norbevia.android.modules.search.result.presenter.list.results.view.ListResultsView;
import com.norbevia.android.modules.search.result.presenter.map.common.results.view.MapResultsView;

import java.lang.reflect.Field;

public class TabletFilterDialogFragment extends HcomBaseDialogFragment implements FilterDialogHost {

    /**
     * Read from the arguments in onCreate and passed to each presenter built by presenter().
     */
    private boolean deals;
    private SearchResultModel searchResultModel;
    /**
     * Assigned only in onCreateView; the forwarding host methods below dereference it, so they
     * need the view to have been created first.
     */
    private FilterFragment filterFragment;
    /**
     * Copy of the incoming search model; once onCreate returns without dismissing, it and its
     * filters are non-null.
     */
    private SearchModel searchModel;

    public static TabletFilterDialogFragment newInstance(Bundle arguments) {

        TabletFilterDialogFragment fragment = new TabletFilterDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, R.style.DefaultTabletTheme_Dialog_Filter);

        // A missing deals flag reads as false; a missing result model leads to the early dismiss
        // below.
        deals = getArguments().getBoolean(CalendarArgument.SEARCH_FILTER_IS_DEALS.getKey());
        searchResultModel = getArguments().getParcelable(CalendarArgument.SEARCH_MODEL_EXTRA_KEY.getKey());

        // Without a model there is nothing to filter, so the dialog closes at once;
        // dismissAllowingStateLoss avoids an exception if the host state was already saved.
        if (searchResultModel == null) {
            dismissAllowingStateLoss();
            return;
        } else {
            // need to do this so that the search model will always contain the filters when it comes into the filters page
            searchModel = new SearchModelBuilder(searchResultModel.searchModel).build();
            if (searchModel == null) {
                dismissAllowingStateLoss();
                return;
            }
        }

        if (searchModel.getFilters() == null) {
            // An empty FilterParams is substituted, so the model that reaches the filters page
            // always carries a filters object.
            searchModel = new SearchModelBuilder(searchModel).withFilters(new FilterParams()).build();
        }

        // Writes the prepared copy back into the result model read from the arguments.
        searchResultModel.searchModel = searchModel;

        // The response comes from the activity's launch intent, not from the dialog arguments; an
        // extra of any other type is ignored and leaves searchResult unchanged.
        Object searchResponse = getActivity().getIntent().getExtras().get(CalendarArgument.SEARCH_RESULT_SEARCH_RESPONSE.getKey());
        if (searchResponse instanceof HotelSearchResponse) {
            searchResultModel.searchResult = ((HotelSearchResponse) searchResponse).getResult();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.filter_page_fragment, container);

        // The child gets the same arguments bundle as this dialog, including the deals flag and
        // the result model.
        filterFragment = FilterFragment.newInstance(getArguments());

        FragmentTransaction transaction = getChildFragmentManager().a();
        transaction.a(R.id.filterContainer, filterFragment);
        transaction.b();

        // A tap that reaches the parent frame, rather than a child view that handles it, dismisses
        // the dialog.
        root.findViewById(R.id.filter_dialog_parent_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Toolbar toolbar = (Toolbar) root.findViewById(R.id.filterToolbar);
        // This fragment is passed to the controller as its host.
        ToolbarController toolbarctrl = new ToolbarController((HcomBaseActivity) getActivity(), this, toolbar);
        toolbarctrl.setUp();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Resets the private child fragment manager through reflection
        try {
            // Clears Fragment's private child fragment manager by looking up the field by name. If
            // the field is missing or access is denied, the error is rethrown unchecked, so
            // detaching fails instead of continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Not-touch-modal lets touches outside the dialog window reach the activity behind it.
        // Clearing dim-behind leaves that activity undimmed. Both are set on every resume.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDestroy() {
        // The cast assumes the host is a TabletSearchResultActivity; the results view is reset
        // before super.onDestroy runs.
        TabletSearchResultActivity activity = (TabletSearchResultActivity) getActivity();
        resetResultsView(activity);

        super.onDestroy();
    }

    private void resetResultsView(TabletSearchResultActivity activity) {

        // Example: with viewState.isMapMode true, a fresh MapResultsView replaces the current
        // view, otherwise a ListResultsView does; invalidating the options menu then has the menu
        // rebuilt.
        activity.resultsView = activity.viewState.isMapMode ? new MapResultsView(activity) : new ListResultsView(activity);
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onToolbarBound(HcomBaseActivity activity, Toolbar toolbar) {
        // Intentionally empty
    }

    @Override
    public final void resetFilters() {
        filterFragment.resetFilters();
    }

    @Override
    public final boolean hasFilterChanges() {
        return filterFragment.hasFilterChanges();
    }

    @Override
    public final void applyFilters() {
        filterFragment.applyFilters();
    }

    /**
     * Same dismissal as a tap on the parent frame.
     */
    @Override
    public final void closeDialog() {
        dismiss();
    }

    @Override
    public final FilterPresenter presenter(HcomBaseActivity activity) {
        // Each call builds a new presenter from a history whose origin is SRP, the child
        // fragment's search model and the deals flag; reading filterFragment means onCreateView
        // must have run.
        SearchFormInputBuilder inputBuilder = new SearchFormInputBuilder();
        inputBuilder.origin = SearchFormOrigin.SRP;
        SearchFormInputParams inputParams = inputBuilder.build();
        SearchFormHistory searchFormHistory = new SearchFormHistory().withInputParams(inputParams);
        return new FilterPresenterImpl(searchFormHistory, filterFragment.searchResultModel.searchModel, activity, deals);
    }
}
