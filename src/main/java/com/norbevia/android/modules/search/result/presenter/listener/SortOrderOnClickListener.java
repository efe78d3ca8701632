/*
 * Applies a sort choice from the sort dialog. It reads the sort order value from the chosen
 * option's URL, stores it in the model's search params and starts a new search. The results of
 * that search return to the result list activity, which serves as both context and observer. The
 * dialog is dismissed whatever was chosen.
 */
package com.norbevia.android.modules.search.result.presenter.listener;

import android.content.DialogInterface;
import android.util.Log;

import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.SearchResultListActivity;
import com.norbevia.android.modules.search.result.presenter.asynctask.HotelsSearchAsyncTask;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.SortOption;
import com.norbevia.common.util.Validation;

import java.util.List;

public class SortOrderOnClickListener implements DialogInterface.OnClickListener {

    private static final String TAG = "SortOrderOnClickListener";
    private static final String SORT_OPTION_VARNAME = "&so=";
    private static final String PARAM_SEPARATOR = "&";
    
    private final SearchResultListActivity context;
    private final List<SortOption> options;
    /**
     * Not final; setSearchResultModel can replace it, and the next click then sorts that model.
     */
    private SearchResultModel searchResultModel;

    public SortOrderOnClickListener(SearchResultListActivity context, List<SortOption> options, SearchResultModel searchResultModel) {
        this.context = context;
        this.options = options;
        this.searchResultModel = searchResultModel;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty option list or an index past its end skips the search and only dismisses the
        // dialog.
        if (Validation.notEmpty(options) && options.size() > which) {
            SortOption selectedOption = options.get(which);

            Log.i(TAG, selectedOption.getUrl());

            int varIndex = selectedOption.getUrl().indexOf(SORT_OPTION_VARNAME);
            if (varIndex >= 0) {
                // Takes the text after "&so=" up to the next "&" or the end of the URL. For
                // example, a URL ending "&so=price&pn=1" yields "price"; a URL without "&so="
                // changes nothing.
                String sortOrder = selectedOption.getUrl().substring(varIndex + SORT_OPTION_VARNAME.length());
                int nextSeparatorPos = sortOrder.indexOf(PARAM_SEPARATOR);
                if (nextSeparatorPos >= 0) {
                    sortOrder = sortOrder.substring(0, nextSeparatorPos);
                }

                Log.i(TAG, "SortORder: " + sortOrder);
                searchResultModel.getSearchParams().setSortOrder(sortOrder);

                HotelSearchRequestParams param = new HotelSearchRequestParams();
                // Params are rebuilt from the whole model, so the new sort order is sent together
                // with all other current search criteria.
                HotelSearchRequestBuilder.build(searchResultModel.getSearchParams(), param);

                HotelsSearchAsyncTask hsat = new HotelsSearchAsyncTask(context, context, true);
                hsat.execute(param);

            }
        }
        dialog.dismiss();
    }

    public SearchResultModel getSearchResultModel() {
        return searchResultModel;
    }

    public void setSearchResultModel(SearchResultModel searchResultModel) {
        this.searchResultModel = searchResultModel;
    }

}
