/*
 * Holds an SMS form's optional country code and phone number.
 */
package elnetra.categoryform

import phone.CountryCode

data class SMSFormData(val countryCode: CountryCode?, val phoneNumber: String?)
