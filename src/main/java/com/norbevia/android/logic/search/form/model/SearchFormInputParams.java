/*
 * Carries the settings a search form is opened with: an input mode, a page to open, an entrance
 * page with its history deque, and a Bundle of extras. Instances come from the nested Builder,
 * either built fresh or copied from an existing instance, and travel between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, since
 * Parcel data holds no field names.
 */
package com.norbevia.android.logic.search.form.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.search.form.history.IntlidPage;

import java.util.ArrayDeque;

/**
 * Fields are final, but the getters return the stored deque and Bundle themselves, so changes made
 * through them reach every holder of this instance.
 */
public final class SearchFormInputParams implements Parcelable {

    private final SearchInputMode inputMode;
    private final IntlidPage pageToOpen;
    private final IntlidPage entrancePage;
    private final ArrayDeque<IntlidPage> entranceHistory;
    private final Bundle extras;

    public static final Creator<SearchFormInputParams> CREATOR = new Creator<SearchFormInputParams>() {

        @Override
        public SearchFormInputParams createFromParcel(Parcel source) {
            return new SearchFormInputParams(source);
        }

        @Override
        public SearchFormInputParams[] newArray(int size) {
            return new SearchFormInputParams[size];
        }
    };

    /**
     * No field is checked here, so any of them may be null.
     */
    private SearchFormInputParams(Builder builder) {
        this.inputMode = builder.inputMode;
        this.pageToOpen = builder.pageToOpen;
        this.entrancePage = builder.entrancePage;
        this.entranceHistory = builder.entranceHistory;
        this.extras = builder.extras;
    }

    public ArrayDeque<IntlidPage> getEntranceHistory() {
        return entranceHistory;
    }

    public IntlidPage getEntrancePage() {
        return entrancePage;
    }

    public Bundle getExtras() {
        return extras;
    }

    public SearchInputMode getInputMode() {
        return inputMode;
    }

    public IntlidPage getPageToOpen() {
        return pageToOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Enums travel by name, with a null string standing for null; the reader maps each name
        // back through valueOf.
        dest.writeString(inputMode == null ? null : inputMode.name());
        dest.writeString(pageToOpen == null ? null : pageToOpen.name());
        dest.writeString(entrancePage == null ? null : entrancePage.name());
        // The deque goes through Java serialization, so its elements must be serializable.
        dest.writeSerializable(entranceHistory);
        dest.writeBundle(extras);
    }

    /**
     * A stored name that matches no current enum constant makes valueOf throw
     * IllegalArgumentException.
     */
    public SearchFormInputParams(Parcel source) {
        final String input = source.readString();
        this.inputMode = input == null ? null : SearchInputMode.valueOf(input);
        final String toOpen = source.readString();
        this.pageToOpen = toOpen == null ? null : IntlidPage.valueOf(toOpen);
        final String entrance = source.readString();
        this.entrancePage = entrance == null ? null : IntlidPage.valueOf(entrance);
        //noinspection unchecked
        this.entranceHistory = (ArrayDeque<IntlidPage>) source.readSerializable();
        this.extras = source.readBundle();
    }

    /**
     * Builds instances of type {@link SearchFormInputParams}.
     */
    public static class Builder {
        private SearchInputMode inputMode;
        private IntlidPage pageToOpen;
        private IntlidPage entrancePage;
        private ArrayDeque<IntlidPage> entranceHistory;
        private Bundle extras;

        public Builder() {}

        /**
         * Each call makes a new instance from the builder's current values.
         */
        public SearchFormInputParams build(){
            return new SearchFormInputParams(this);
        }

        public Builder setEntranceHistory(ArrayDeque<IntlidPage> entranceHistory) {
            this.entranceHistory = entranceHistory;
            return this;
        }

        public Builder setEntrancePage(IntlidPage entrancePage) {
            this.entrancePage = entrancePage;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setInputMode(SearchInputMode inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public Builder setPageToOpen(IntlidPage pageToOpen) {
            this.pageToOpen = pageToOpen;
            return this;
        }

        /**
         * The deque and Bundle are shared with the source instance, not cloned, so mutating them
         * affects both.
         */
        public Builder(SearchFormInputParams form) {
            this.inputMode = form.inputMode;
            this.pageToOpen = form.pageToOpen;
            this.entrancePage = form.entrancePage;
            this.entranceHistory = form.entranceHistory;
            this.extras = form.extras;
        }
    }

}
