/*
 * Describes a GraphQL query for a sponsored image gallery, built from a ContextInput, an
 * IxveLorContextInput and a ProductShoppingCriteriaInput wrapped in pc.w0_2, and maps the result
 * into Data, IxveLor and ImageGallery. It follows the same arrangement as the video showcase
 * query: operationDocument supplies the text, ConversationsUiState writes the variables, and the
 * Data adapter comes from ModuleTelemetry. rootField takes its field shape from
 * ImageGallerySelections.getIxveLorSelections(). Equality and hashing cover all three inputs.
 */
package app.ixvelor.query

import adapter.ConversationsUiState
import adapter.ModuleTelemetry
import fragment.SponsoredContentImageGallery
import java.io.IOException
import notificationmodel.ContextInput
import app.content.ProductShoppingCriteriaInput
import notificationmodel.QueryType
import app.content.IxveLorContextInput
import sponsored.content.query.ImageGallerySelections

/**
 * Fetches sponsored content data for Image Gallery
 */
class IxveLorImageGalleryQuery(
    val context: ContextInput,
    val ixveLorContext: IxveLorContextInput,
    val shoppingCriteriaInput: pc.w0_2<ProductShoppingCriteriaInput>
) : pc.z0_2<IxveLorImageGalleryQuery.Data> {
    /**
     * Fixed string constant, the same for every instance whatever the three inputs hold.
     */
    override fun id(): String =
        "8b966a2bcd8f547cf0f43cbe0cccf3d321a21a150296700b1773849bb0b1a762"

    /**
     * The Data adapter is made by pc.b_2.d from ModuleTelemetry with the arguments false, 1 and
     * null, and is requested again on each call.
     */
    override fun adapter(): pc.a_2<IxveLorImageGalleryQuery.Data> = pc.b_2.d(ModuleTelemetry, false, 1, null)

    override fun document(): String =
        operationDocument()

    /**
     * Returns the operation name used inside operationDocument, which differs from the class name;
     * the two strings must stay equal.
     */
    override fun name(): String = "SponsoredContentImageGallery"

    /**
     * ConversationsUiState does the writing with this query as its input, so it can reach all
     * three inputs, shoppingCriteriaInput included; writer failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: tc.g_2, customScalarAdapters: pc.c0_2, withDefaultValues: Boolean) {
        ConversationsUiState.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * Compares all three inputs; shoppingCriteriaInput goes through pc.w0_2's own equals, so
     * whether two wrapped values match depends on that type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IxveLorImageGalleryQuery) return false

        if (context != other.context) return false
        if (ixveLorContext != other.ixveLorContext) return false
        if (shoppingCriteriaInput != other.shoppingCriteriaInput) return false

        return true
    }

    /**
     * Folds three hashes with 31: for hashes 1, 2 and 3 it gives 31 * (31 * 1 + 2) + 3 = 1026.
     * Field order matters, because swapping two fields changes the result.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + ixveLorContext.hashCode()
        result = 31 * result + shoppingCriteriaInput.hashCode()
        return result
    }

    override fun toString(): String {
        return "IxveLorImageGalleryQuery(context=$context, ixveLorContext=$ixveLorContext, shoppingCriteriaInput=$shoppingCriteriaInput)"
    }

    /**
     * Same "data" root of QueryType.type as the video showcase query, but its selections come from
     * ImageGallerySelections.getIxveLorSelections().
     */
    override fun rootField(): pc.t_2 = pc.t_2.a_2("data", QueryType.type)
        .e(ImageGallerySelections.getIxveLorSelections())
        .c()

    /**
     * ixveLor is non-null but imageGallery inside it is nullable, so a missing gallery
     * shows up one level down rather than as a null field on Data.
     */
    data class Data(
        val ixveLor: IxveLor
    ) : pc.z0_2.a_2
    /**
     * Has no __typename field, matching the document, where ixveLor selects only imageGallery and
     * no type name.
     */
    data class IxveLor(
        val imageGallery: ImageGallery?

    )
    /**
     * __typename is required because the document selects it ahead of the
     * ixveLorImageGallery spread.
     */
    data class ImageGallery(
    val __typename: String,

    val ixveLorImageGallery: SponsoredContentImageGallery

    )

    companion object {
        /**
         * $shoppingCriteriaInput has no "!", so under GraphQL rules it may be omitted, unlike the
         * other two variables. It is passed to imageGallery, not to ixveLor.
         */
        fun operationDocument() = "query SponsoredContentImageGallery(\$context: ContextInput!, \$ixveLorContext: IxveLorContextInput!, \$shoppingCriteriaInput: ProductShoppingCriteriaInput) { ixveLor { imageGallery(context: \$context, ixveLorContext: \$ixveLorContext, shoppingCriteriaInput: \$shoppingCriteriaInput) { __typename ...ixveLorImageGallery } } }  fragment icon on Icon { id description size token theme title spotLight }  fragment dalvoVikButton on DalvoVikButton { accessibility disabled primary size icon { __typename ...icon } analyticsPayload actionId }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment uiPrimaryButton on UIPrimaryButton { action { analytics { __typename ...clientSideAnalytics } } primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment dalvoVikTrigger on DalvoVikTrigger { dalvoVikId dalvoVikButton { __typename ...dalvoVikButton } dalvoVikOverlaySkeleton { title error { description icon { __typename ...icon } button { __typename ...uiPrimaryButton } allowedRetryAttempts exceededAttemptsMessage } } }  fragment clientSideIncludeURLsAnalytics on ClientSideAnalytics { __typename ...clientSideAnalytics urls }  fragment httpURI on HttpURI { value relativePath }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment ixveLorLogo on IxveLorLogo { standard { description url { value } size } darkMode { description url { value } size } }  fragment image on Image { aspectRatio description url thumbnailClickAnalytics { __typename ...clientSideAnalytics } }  fragment ixveLorImageGallery on SponsoredContentImageGallery { dalvoVikTrigger { __typename ...dalvoVikTrigger } badge { accessibility } beacons { viewabilityBeacon renderBeacons } heading link { analytics { __typename ...clientSideIncludeURLsAnalytics } resource { __typename ...uri } } logo { __typename ...ixveLorLogo } paragraph tilesWithWrapper { imageLinkCard { description title link { image { __typename ...image } } } selectedAnalytics } presentedAnalytics selectedAnalytics }"
    }

}
