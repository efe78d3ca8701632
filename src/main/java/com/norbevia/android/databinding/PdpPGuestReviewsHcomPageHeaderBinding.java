/*
 * Passes a ReviewsHeaderViewModel's total count and its accompanying text to
 * AboutHotelSubpageActivityBinding.follow, each paired with the TextView that shows it. The
 * binding's own rebind cycle does no work and never reports pending bindings.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews.viewmodel.ReviewsHeaderViewModel;

/**
 * Binding of layout/pdp_p_guest_reviews_hcom_page_header: the hotel's review count and the words
 * beside it, kept in step with the view model.
 */
public class PdpPGuestReviewsHcomPageHeaderBinding extends ViewDataBinding {

    public final TextView totalCount;
    public final TextView totalCountText;

    protected PdpPGuestReviewsHcomPageHeaderBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        totalCount = root.findViewById(R.id.pdp_guest_reviews_header_count);
        totalCountText = root.findViewById(R.id.pdp_guest_reviews_header_count_text);
    }

    public static PdpPGuestReviewsHcomPageHeaderBinding bind(View root) {
        return new PdpPGuestReviewsHcomPageHeaderBinding(root);
    }

    public void setViewModel(ReviewsHeaderViewModel viewModel) {
        // Each call runs once per setViewModel. The view model is dereferenced directly, so it
        // must not be null.
        AboutHotelSubpageActivityBinding.follow(viewModel.getTotalCount(), totalCount);
        AboutHotelSubpageActivityBinding.follow(viewModel.getTotalCountText(), totalCountText);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings is empty; the two text views get their values only
        // through the follow calls.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
