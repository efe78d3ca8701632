/*
 * Carries a search's filter values and chosen sort Choice, both nullable and replaceable through
 * setters. It compares and hashes by both fields. It is Parcelable, with Creator reading back
 * exactly what writeToParcel wrote.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.search.service.model.Choice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SortAndFilterData implements Parcelable {

   public static final Parcelable.Creator<SortAndFilterData> CREATOR = new Creator();
   private FilterData filtersValue;
   private Choice selectedSortData;

   public SortAndFilterData(FilterData filtersValue, Choice selectedSortData) {
      this.filtersValue = filtersValue;
      this.selectedSortData = selectedSortData;
   }

   public final FilterData getFiltersValue() {
      return this.filtersValue;
   }

   public final Choice getSelectedSortData() {
      return this.selectedSortData;
   }

   public final void setFiltersValue(FilterData filtersValue) {
      this.filtersValue = filtersValue;
   }

   public final void setSelectedSortData(Choice selectedSortData) {
      this.selectedSortData = selectedSortData;
   }

   // Mask bits 1 and 2 select the default null values.
   public SortAndFilterData(FilterData filtersValue, Choice selectedSortData, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : filtersValue, (mask & 2) != 0 ? null : selectedSortData);
   }

   /**
    * Passes mask 3, which sets both bits 1 and 2, so the filters and the sort choice both start
    * null.
    */
   public SortAndFilterData() {
      this((FilterData)null, (Choice)null, 3, (DefaultConstructorMarker)null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SortAndFilterData)) {
         return false;
      } else {
         SortAndFilterData data = (SortAndFilterData)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so two empty
         // instances are equal.
         if (!Intrinsics.areEqual(this.filtersValue, data.filtersValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedSortData, data.selectedSortData)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      FilterData filtersValue = this.filtersValue;
      // Multiplies the filters hash by 31 and adds the sort hash, counting null as 0. For
      // instance, a filters hash of 5 and no sort choice gives 155.
      int sortHash = 0;
      int filtersHash;
      if (filtersValue == null) {
         filtersHash = 0;
      } else {
         filtersHash = filtersValue.hashCode();
      }

      int result = filtersHash * 31;
      Choice selectedSortData = this.selectedSortData;
      if (selectedSortData != null) {
         sortHash = selectedSortData.hashCode();
      }

      return result + sortHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SortAndFilterData(filtersValue=");
      builder.append(this.filtersValue);
      builder.append(", selectedSortData=");
      builder.append(this.selectedSortData);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      FilterData filtersValue = this.filtersValue;
      // Writes a 0 or 1 presence marker before the FilterData fields. Those fields are written
      // inline through FilterData's own writeToParcel rather than writeParcelable, so the reader
      // must know the type in advance.
      if (filtersValue == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         filtersValue.writeToParcel(out, flags);
      }

      // The Choice goes last with writeParcelable, which also records its class so readParcelable
      // can rebuild it or return null.
      out.writeParcelable(this.selectedSortData, flags);
   }

   public static final class Creator implements Parcelable.Creator<SortAndFilterData> {
      @Override
      public final SortAndFilterData createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         FilterData filtersValue;
         // Mirrors writeToParcel: a 0 marker means there are no filters and nothing to read for
         // them. Otherwise FilterData.CREATOR consumes the filter fields before the Choice is
         // read.
         if (parcel.readInt() == 0) {
            filtersValue = null;
         } else {
            filtersValue = FilterData.CREATOR.createFromParcel(parcel);
         }

         return new SortAndFilterData(filtersValue, (Choice)parcel.readParcelable(SortAndFilterData.class.getClassLoader()));
      }

      @Override
      public final SortAndFilterData[] newArray(int size) {
         return new SortAndFilterData[size];
      }
   }
}
