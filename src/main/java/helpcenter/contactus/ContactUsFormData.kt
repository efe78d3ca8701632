/*
 * Holds the contact form's four text inputs, each defaulting to an empty string.
 */
package helpcenter.contactus

data class ContactUsFormData(
    val phoneNumber: String = "",
    val itineraryNumber: String = "",
    val category: String = "",
    val intent: String = ""
)
