/*
 * Writes a parcel by hand in the layout that SearchResultModel's CREATOR reads, reads a model from
 * it, writes that model back, and compares the two byte arrays.
 */
package com.norbevia.android.presentation.search.result.model;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import com.norbevia.android.logic.api.search.model.HotelSearchResult;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.logic.search.form.history.IntlidPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search result model passed between screens writes back exactly what it was read from, absent fields included. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultModelTest {

    @Test
    public void parcelRoundTripKeepsResultAndHistoryAndLeavesAbsentModelOut() {
        Parcel in = Parcel.obtain();
        // Each field is preceded by a presence byte: 1 then the result, 0 alone for an absent
        // field, then 1 then the history.
        in.writeByte((byte) 1);
        in.writeSerializable(new HotelSearchResult());
        in.writeByte((byte) 0);
        in.writeByte((byte) 1);
        in.writeParcelable(new SearchFormHistory()
                .applyParams(new SearchFormInputParams.Builder().setEntrancePage(IntlidPage.CHP).build()), 0);
        // Rewinds to the start so CREATOR reads from the first presence byte.
        in.setDataPosition(0);

        SearchResultModel model = SearchResultModel.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        model.writeToParcel(out, 0);

        // Equal bytes mean writeToParcel emits the same presence bytes, fields and order that were
        // read.
        assertArrayEquals(in.marshall(), out.marshall());
    }
}
