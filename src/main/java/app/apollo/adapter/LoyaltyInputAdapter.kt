/*
 * Writes a LoyaltyInput's seven optional loyalty fields into a request object and never reads one
 * back. Every field follows the same rule: its key appears only when the Optional is Present, and
 * a Present null becomes JSON null. The two amounts and the percentage go out as strings, and the
 * other four fields go out as booleans.
 */
package app.apollo.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object LoyaltyInputAdapter : Adapter<app.content.LoyaltyInput> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.content.LoyaltyInput {
      throw IllegalStateException("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.content.LoyaltyInput) {
      // Amounts are sent as strings rather than numbers, so whatever text the caller built is
      // passed through unchanged.
      if (value.amountSpent is Optional.Present) {
         writer.name("amountSpent")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.amountSpent)
      }
      if (value.earnPercent is Optional.Present) {
         writer.name("earnPercent")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.earnPercent)
      }
      // The boolean flags are written independently of each other. A Present false still produces
      // a key with the value false.
      if (value.hasMemberOnlyDeal is Optional.Present) {
         writer.name("hasMemberOnlyDeal")
         NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasMemberOnlyDeal)
      }
      if (value.isDifferentSupplyCurrencyHotel is Optional.Present) {
         writer.name("isDifferentSupplyCurrencyHotel")
         NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isDifferentSupplyCurrencyHotel)
      }
      if (value.isPayAtProperty is Optional.Present) {
         writer.name("isPayAtProperty")
         NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPayAtProperty)
      }
      if (value.isTSFApplicable is Optional.Present) {
         writer.name("isTSFApplicable")
         NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isTSFApplicable)
      }
      // tsfAmount is written as given; nothing here checks it against isTSFApplicable, so both
      // keys can carry any combination.
      if (value.tsfAmount is Optional.Present) {
         writer.name("tsfAmount")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tsfAmount)
      }
   }
}
