/*
 * Bundles the sort order, the filters and an optional point of sale for a search, all fixed at
 * construction. Sort results and filters must be non-null, while the point of sale may be null.
 * Equality, hashing and toString cover all three fields. The Parcelable path writes and reads them
 * in the order sort, filters, point of sale.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbevia.android.logic.api.search.service.model.Filters;
import com.norbevia.android.logic.api.search.service.model.PointOfSale;
import com.norbevia.android.logic.api.search.service.model.SortResults;

import kotlin.jvm.internal.Intrinsics;

public final class SortAndFilterParams implements Parcelable {

   public static final Parcelable.Creator<SortAndFilterParams> CREATOR = new Creator();
   private final Filters filters;
   private final PointOfSale pointOfSale;
   private final SortResults sortResults;

   /**
    * Rejects a null sortResults or filters, while pointOfSale has no such check.
    */
   public SortAndFilterParams(SortResults sortResults, Filters filters, PointOfSale pointOfSale) {
      Intrinsics.checkNotNullParameter(sortResults, "sortResults");
      Intrinsics.checkNotNullParameter(filters, "filters");
      this.sortResults = sortResults;
      this.filters = filters;
      this.pointOfSale = pointOfSale;
   }

   public final Filters getFilters() {
      return this.filters;
   }

   public final PointOfSale getPointOfSale() {
      return this.pointOfSale;
   }

   public final SortResults getSortResults() {
      return this.sortResults;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SortAndFilterParams)) {
         return false;
      } else {
         SortAndFilterParams params = (SortAndFilterParams)other;
         if (!Intrinsics.areEqual(this.sortResults, params.sortResults)) {
            return false;
         } else if (!Intrinsics.areEqual(this.filters, params.filters)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pointOfSale, params.pointOfSale)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Calls hashCode on sortResults and filters directly because the constructor rejects null
      // for both, so only pointOfSale needs a null branch. With hashes 1 and 2 and no point of
      // sale, the result is (31 + 2) * 31 = 1023.
      int result = (this.sortResults.hashCode() * 31 + this.filters.hashCode()) * 31;
      PointOfSale pointOfSale = this.pointOfSale;
      int pointOfSaleHash;
      if (pointOfSale == null) {
         pointOfSaleHash = 0;
      } else {
         pointOfSaleHash = pointOfSale.hashCode();
      }

      return result + pointOfSaleHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SortAndFilterParams(sortResults=");
      builder.append(this.sortResults);
      builder.append(", filters=");
      builder.append(this.filters);
      builder.append(", pointOfSale=");
      builder.append(this.pointOfSale);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Each field is written with writeParcelable so its class is recorded, and this order must
      // match the three reads in Creator.
      out.writeParcelable(this.sortResults, flags);
      out.writeParcelable(this.filters, flags);
      out.writeParcelable(this.pointOfSale, flags);
   }

   public static final class Creator implements Parcelable.Creator<SortAndFilterParams> {
      @Override
      public final SortAndFilterParams createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The three reads are argument expressions evaluated left to right, so they consume the
         // parcel in the order writeToParcel wrote it. If either required value reads back as
         // null, the constructor check throws.
         return new SortAndFilterParams(
                  (SortResults)parcel.readParcelable(SortAndFilterParams.class.getClassLoader()),
                  (Filters)parcel.readParcelable(SortAndFilterParams.class.getClassLoader()),
                  (PointOfSale)parcel.readParcelable(SortAndFilterParams.class.getClassLoader()));
      }

      @Override
      public final SortAndFilterParams[] newArray(int size) {
         return new SortAndFilterParams[size];
      }
   }
}
