/*
 * Carries the search form's launch settings (input mode, the page to open, the entrance page with
 * its history, and an extras bundle) inside an Intent as a Parcelable. Instances do not change
 * once built: the Builder collects values and build passes itself to the private constructor. The
 * Parcel constructor and writeToParcel move the same five values in one fixed order. Enum values
 * travel as their names, so a null value survives the round trip.
 */
package com.norbevia.android.modules.search.form.common.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.modules.search.form.common.controller.InputMode;
import com.norbevia.android.modules.search.form.common.history.SearchPage;

import java.util.ArrayDeque;

public final class SearchFormInputParams implements Parcelable {

    /**
     * Android looks up this field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SearchFormInputParams> CREATOR = new Parcelable.Creator<SearchFormInputParams>() {

        @Override
        public SearchFormInputParams createFromParcel(Parcel in) {
            return new SearchFormInputParams(in);
        }

        @Override
        public SearchFormInputParams[] newArray(int size) {
            return new SearchFormInputParams[size];
        }
    };
    private final InputMode inputMode;
    private final SearchPage pageToOpen;
    private final SearchPage entrancePage;
    private final ArrayDeque<SearchPage> entranceHistory;
    private final Bundle extras;

    /**
     * References are taken as they are, so the deque and bundle given to the Builder are the same
     * objects the getters later return.
     */
    private SearchFormInputParams(Builder builder) {
        this.inputMode = builder.inputMode;
        this.pageToOpen = builder.pageToOpen;
        this.entrancePage = builder.entrancePage;
        this.entranceHistory = builder.entranceHistory;
        this.extras = builder.extras;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. A null string stands for a null
     * enum, and a name missing from the enum makes valueOf throw IllegalArgumentException.
     */
    public SearchFormInputParams(Parcel in) {
        String inputModeName = in.readString();
        inputMode = inputModeName == null ? null : InputMode.valueOf(inputModeName);

        String pageName = in.readString();
        pageToOpen = pageName == null ? null : SearchPage.valueOf(pageName);

        pageName = in.readString();
        entrancePage = pageName != null ? SearchPage.valueOf(pageName) : null;

        // The deque goes through Java serialization, so each page in it must be serializable; the
        // unchecked cast restores its generic type.
        entranceHistory = (ArrayDeque<SearchPage>) in.readSerializable();

        extras = in.readBundle();
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    public SearchPage getPageToOpen() {
        return pageToOpen;
    }

    public SearchPage getEntrancePage() {
        return entrancePage;
    }

    public ArrayDeque<SearchPage> getEntranceHistory() {
        return entranceHistory;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes enum names rather than ordinals, and writes null when a value is absent. Adding
        // or reordering a value here needs the same change in the Parcel constructor.
        dest.writeString(inputMode == null ? null : inputMode.name());

        dest.writeString(pageToOpen == null ? null : pageToOpen.name());

        dest.writeString(entrancePage != null ? entrancePage.name() : null);

        dest.writeSerializable(entranceHistory);

        dest.writeBundle(extras);
    }

    /**
     * Every field starts null, so any setter that is not called leaves that value null in the
     * built object.
     */
    public static class Builder {
        private InputMode inputMode;
        private SearchPage pageToOpen;
        private SearchPage entrancePage;
        private ArrayDeque<SearchPage> entranceHistory;
        private Bundle extras;

        public Builder setInputMode(InputMode inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public Builder setPageToOpen(SearchPage pageToReturnTo) {
            this.pageToOpen = pageToReturnTo;
            return this;
        }

        public Builder setEntrancePage(SearchPage entrancePage) {
            this.entrancePage = entrancePage;
            return this;
        }

        public Builder setEntranceHistory(ArrayDeque<SearchPage> entranceHistory) {
            this.entranceHistory = entranceHistory;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public SearchFormInputParams build() {
            return new SearchFormInputParams(this);
        }
    }
}
