package com.norbevia.android.presentation.common.widget.list;

import androidx.databinding.BaseObservable;

/**
 * A data-bound row of a list. Its item type tells the list which row layout to use.
 */
public abstract class SearchItemViewModel extends BaseObservable {

    public abstract int getItemType();
}
