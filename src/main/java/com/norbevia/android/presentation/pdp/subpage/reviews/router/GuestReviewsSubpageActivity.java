/*
 * Shows the property page's guest reviews. The overview goes into a summary line and the reviews
 * loaded so far go into a list, one formatted line per review. A "more" button asks the model for
 * another page. Each time the model emits the accumulated data, the whole list is rebuilt, and the
 * button is shown again only while the model reports more pages and no load in progress.
 */
package com.norbevia.android.presentation.pdp.subpage.reviews.router;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.di.component.pdp.reviews.GuestReviewsSubpageInjector;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity;
import com.norbevia.android.presentation.pdp.subpage.base.router.PdpSubpageBaseActivity_MembersInjector;
import com.norbevia.android.presentation.pdp.subpage.reviews.data.GuestReviewsData;
import com.norbevia.android.presentation.pdp.subpage.reviews.model.GuestReviewsModel;

/**
 * The guest reviews of the property page's hotel (its PDP_INPUT_PARAMS): the overall score, badge and
 * count, then the reviews loaded so far; "more reviews" shows while the model has another page and
 * is not loading, and loads it.
 */
public class GuestReviewsSubpageActivity extends PdpSubpageBaseActivity {

    GuestReviewsModel model;

    @Override
    protected void injectDependencies() {
        // Reads the property page's parameters from the intent. The extra must be present, because
        // its property id, search history and search model are used right away.
        PropertyDetailsPageParams params = getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
        PdpSubpageBaseActivity_MembersInjector.injectBuilder(this, new GuestReviewsSubpageInjector(),
                params.getPropertyId(), params.getSearchFormHistory(), params.getSearchModel());
        navigate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdp_guest_reviews_subpage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView summary = findViewById(R.id.guestReviewsSummary);
        Button more = findViewById(R.id.guestReviewsMore);
        // Holds one formatted string per review, built in the observer below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(android.R.id.list)).setAdapter(adapter);
        // The button is hidden as soon as it is clicked, so it cannot start a second load. Only
        // the observer below makes it visible again.
        more.setOnClickListener(view -> {
            model.loadReviews();
            more.setVisibility(View.GONE);
        });
        // Each emission carries the complete data, so the summary and the list are both rebuilt
        // from scratch.
        model.getReviews().observeForever(data -> {
            summary.setText(getString(R.string.pdp_reviews_summary, data.getOverallRating(), data.getBadgeText(),
                    data.getTotalCount()));
            // The data holds every review loaded so far, so the list is cleared first. Adding
            // without clearing would repeat the earlier pages.
            adapter.clear();
            for (GuestReviewsData.GuestReviewItem review : data.getReviews()) {
                adapter.add(getString(R.string.pdp_review_line, review.getRating(), review.getTitle(), review.getText()));
            }
            // For example, with hasMore true and isLoading false the button shows; if either check
            // fails it stays hidden.
            more.setVisibility(model.hasMore() && !model.isLoading() ? View.VISIBLE : View.GONE);
        });
    }
}
