/*
 * Describes the galleLin GraphQL query and the typed tree that its response is read into. An
 * instance holds the five query variables. Callers send the operation using document(), name() and
 * id(), write the variables with serializeVariables, and turn the response into Data using
 * adapter() and rootField(). Data holds one GalleLin, which branches into a Button with four
 * type-specific parts, three analytics wrappers and an error toast; each nested class matches one
 * selection set in the query text. Every class here compares, hashes and prints by value, so the
 * query text, these classes and the adapters must change together.
 */
package gallelin

import analytics.ConversationDetailContent
import analytics.PropertyCardData
import analytics.ServerSideErrorToast
import analytics.SocialShareUIiPrimaryButton
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import egdsfragments.EgdsOverlayButton
import java.io.IOException
import json.JsonWriter
import app.content.ContextInput2
import app.content.CustomScalarTypes
import notificationmodel.LineOfBusiness2
import notificationmodel.SheetType
import app.content.ShareSource
import notificationmodel.SocialShareStrategy
import optionals.Adapter
import optionals.Adapters
import optionals.AttachRecInputMapper
import optionals.CustomScalarAdapters
import optionals.FieldSelection
import optionals.Query
import queryadapters.BookingSummaryLayout
import queryadapters.DataAdapter
import selections.SocialShareButtonSelections
import uifragments.UITertiaryButton

/**
 * strategy and context are required, matching the "!" on $strategy and $context in document2. The
 * other three are wrapped in AttachRecInputMapper and match the variables declared without "!"
 * ($pageId, $lineOfBusiness, $shareType). Two queries with equal variables are equal and hash
 * alike, so an instance can serve as a map or cache key.
 */
public class GalleLinQuery(
  public val strategy: SocialShareStrategy,
  public val pageId: AttachRecInputMapper<String>,
  public val lineOfBusiness: AttachRecInputMapper<out LineOfBusiness2>,
  public val shareType: AttachRecInputMapper<out ShareSource>,
  public val context: ContextInput2,
) : Query<GalleLinQuery.Data> {
  /**
   * Delegates to the companion's document2, so the same text can be read without building an
   * instance.
   */
  override fun document(): String = document2()

  /**
   * This name must match the operation name declared in document2 ("query GalleLin").
   */
  override fun name(): String = "GalleLin"

  /**
   * A fixed string that is the same for every instance whatever the variables, so it identifies
   * the operation, not one particular call.
   */
  override fun id(): String = "16d236c5057e2c7a1a519f8e77b5642385c65518f0afd09c4cff62f464b60682"

  /**
   * Writes only the variables, not the query text; any IOException from the writer passes straight
   * out to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The whole job is handed to BookingSummaryLayout.Factories with this instance, so which
    // variables are written, and how withDefaultValues is treated, is decided there.
    BookingSummaryLayout.Factories.serialize(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * DataAdapter.adapter reads the fields of the response object, and Adapters.obj wraps it so that
   * the result is parsed as one object of type Data.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(DataAdapter.adapter)

  /**
   * Describes the response root as a field named "data". Its child selections come from
   * SocialShareButtonSelections, which has to agree with the selection sets written in document2.
   */
  override fun rootField(): FieldSelection = FieldSelection.Builder(
      name = "data",
      type = CustomScalarTypes.type()
  ).selections(SocialShareButtonSelections.selections()).build()

  /**
   * Every step uses the non-short-circuit "and", so all five comparisons run even after a
   * mismatch; the result is the same as chaining with &&.
   */
  public override fun equals(other: Any?): Boolean {
    // Same reference means equal without comparing any fields.
    if (this === other) return true
    // A different type, or null, fails here, so the field comparisons below never see a foreign
    // object.
    if (other !is GalleLinQuery) return false
    var same = true
    same = same and (this@GalleLinQuery.strategy == other.strategy)
    same = same and (this@GalleLinQuery.pageId == other.pageId)
    same = same and (this@GalleLinQuery.lineOfBusiness == other.lineOfBusiness)
    same = same and (this@GalleLinQuery.shareType == other.shareType)
    same = same and (this@GalleLinQuery.context == other.context)
    return same
  }

  /**
   * Folds the five hashes with multiplier 31, starting at 0. With hashes a, b, c, d, e the result
   * is a·31⁴ + b·31³ + c·31² + d·31 + e, wrapping on Int overflow. It reads the same fields as
   * equals, which keeps equal queries hashing alike. No null checks are needed because none of the
   * five properties is nullable.
   */
  public override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (this@GalleLinQuery.strategy.hashCode())
    result = 31 * result + (this@GalleLinQuery.pageId.hashCode())
    result = 31 * result + (this@GalleLinQuery.lineOfBusiness.hashCode())
    result = 31 * result + (this@GalleLinQuery.shareType.hashCode())
    result = 31 * result + (this@GalleLinQuery.context.hashCode())
    return result
  }

  /**
   * Prints every variable through its own toString, including context, so whatever those types
   * print ends up in any log line that prints the query.
   */
  public override fun toString(): String =
      "GalleLinQuery(strategy=$strategy, pageId=$pageId, lineOfBusiness=$lineOfBusiness, shareType=$shareType, context=$context)"

  /**
   * galleLin is non-null, so a response with no galleLin field cannot be turned
   * into this type.
   */
  public class Data(
    public val galleLin: GalleLin,
  ) : Query.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      var same = true
      same = same and (this@Data.galleLin == other.galleLin)
      return same
    }

    /**
     * With one field, the hash is just 31·0 + h(galleLin), which equals
     * h(galleLin).
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@Data.galleLin.hashCode())
      return result
    }

    public override fun toString(): String = "Data(galleLin=$galleLin)"
  }

  /**
   * Mirrors the galleLin selection set. Only __typename and clientSideErrorToast are non-null, so
   * a response missing either cannot be built into this type, while the other six may be absent.
   * Its strategy is the value read back from the response and is separate from the query's own
   * strategy variable.
   */
  public class GalleLin(
    public val __typename: String,
    public val button: Button?,
    public val clickAnalytics: ClickAnalytics?,
    public val impressionClickstreamAnalytics: ImpressionClickstreamAnalytics?,
    public val selectedClickstreamAnalytics: SelectedClickstreamAnalytics?,
    public val clientSideErrorToast: ClientSideErrorToast,
    public val sheetType: SheetType?,
    public val strategy: SocialShareStrategy?,
  ) {
    /**
     * Nullable fields are compared with ==, which treats two nulls as equal and a null against a
     * value as unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GalleLin) return false
      var same = true
      same = same and (this@GalleLin.__typename == other.__typename)
      same = same and (this@GalleLin.button == other.button)
      same = same and (this@GalleLin.clickAnalytics == other.clickAnalytics)
      same = same and (this@GalleLin.impressionClickstreamAnalytics ==
          other.impressionClickstreamAnalytics)
      same = same and (this@GalleLin.selectedClickstreamAnalytics ==
          other.selectedClickstreamAnalytics)
      same = same and (this@GalleLin.clientSideErrorToast == other.clientSideErrorToast)
      same = same and (this@GalleLin.sheetType == other.sheetType)
      same = same and (this@GalleLin.strategy == other.strategy)
      return same
    }

    /**
     * Folds eight fields in declaration order, with a null field adding 0. For example, when all
     * six nullable fields are null the result is h(__typename)·31⁷ + h(clientSideErrorToast)·31²,
     * since the error toast is sixth of eight.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@GalleLin.__typename.hashCode())
      result = 31 * result +
          (if (null != this@GalleLin.button) this@GalleLin.button.hashCode()
          else 0)
      result = 31 * result +
          (if (null != this@GalleLin.clickAnalytics)
          this@GalleLin.clickAnalytics.hashCode() else 0)
      result = 31 * result +
          (if (null != this@GalleLin.impressionClickstreamAnalytics)
          this@GalleLin.impressionClickstreamAnalytics.hashCode() else 0)
      result = 31 * result +
          (if (null != this@GalleLin.selectedClickstreamAnalytics)
          this@GalleLin.selectedClickstreamAnalytics.hashCode() else 0)
      result = 31 * result + (this@GalleLin.clientSideErrorToast.hashCode())
      result = 31 * result +
          (if (null != this@GalleLin.sheetType) this@GalleLin.sheetType.hashCode()
          else 0)
      result = 31 * result +
          (if (null != this@GalleLin.strategy) this@GalleLin.strategy.hashCode()
          else 0)
      return result
    }

    /**
     * A raw string is used so the long template fits on one line; it lists all eight fields in the
     * same order as the constructor.
     */
    public override fun toString(): String =
        """GalleLin(__typename=$__typename, button=$button, clickAnalytics=$clickAnalytics, impressionClickstreamAnalytics=$impressionClickstreamAnalytics, selectedClickstreamAnalytics=$selectedClickstreamAnalytics, clientSideErrorToast=$clientSideErrorToast, sheetType=$sheetType, strategy=$strategy)"""
  }

  /**
   * Each of the four branch fields corresponds to one "... on" inline fragment under button in
   * document2. __typename carries the concrete type name from the response, and each branch is
   * nullable.
   */
  public class Button(
    public val __typename: String,
    public val onEGDSOverlayButton: OnEGDSOverlayButton?,
    public val onUIPrimaryButton: OnUIPrimaryButton?,
    public val onUISecondaryButton: OnUISecondaryButton?,
    public val onUITertiaryButton: OnUITertiaryButton?,
  ) {
    /**
     * Compares __typename and all four branches, so two buttons are equal only when every branch
     * matches, null against null included.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Button) return false
      var same = true
      same = same and (this@Button.__typename == other.__typename)
      same = same and (this@Button.onEGDSOverlayButton == other.onEGDSOverlayButton)
      same = same and (this@Button.onUIPrimaryButton == other.onUIPrimaryButton)
      same = same and (this@Button.onUISecondaryButton == other.onUISecondaryButton)
      same = same and (this@Button.onUITertiaryButton == other.onUITertiaryButton)
      return same
    }

    /**
     * Folds five fields, with each null branch adding 0. With only one branch set, the hash is
     * h(__typename)·31⁴ plus that branch's hash times its power of 31 (31³ for the first branch,
     * down to 31⁰ for the fourth).
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@Button.__typename.hashCode())
      result = 31 * result +
          (if (null != this@Button.onEGDSOverlayButton) this@Button.onEGDSOverlayButton.hashCode()
          else 0)
      result = 31 * result +
          (if (null != this@Button.onUIPrimaryButton) this@Button.onUIPrimaryButton.hashCode() else
          0)
      result = 31 * result +
          (if (null != this@Button.onUISecondaryButton) this@Button.onUISecondaryButton.hashCode()
          else 0)
      result = 31 * result +
          (if (null != this@Button.onUITertiaryButton) this@Button.onUITertiaryButton.hashCode()
          else 0)
      return result
    }

    public override fun toString(): String =
        """Button(__typename=$__typename, onEGDSOverlayButton=$onEGDSOverlayButton, onUIPrimaryButton=$onUIPrimaryButton, onUISecondaryButton=$onUISecondaryButton, onUITertiaryButton=$onUITertiaryButton)"""
  }

  /**
   * Holds the data of the egdsOverlayButton fragment. Both fields are non-null, so an object of
   * this type always carries the fragment.
   */
  public class OnEGDSOverlayButton(
    public val __typename: String,
    public val egdsOverlayButton: EgdsOverlayButton,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnEGDSOverlayButton) return false
      var same = true
      same = same and (this@OnEGDSOverlayButton.__typename == other.__typename)
      same = same and (this@OnEGDSOverlayButton.egdsOverlayButton == other.egdsOverlayButton)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@OnEGDSOverlayButton.__typename.hashCode())
      result = 31 * result + (this@OnEGDSOverlayButton.egdsOverlayButton.hashCode())
      return result
    }

    public override fun toString(): String =
        "OnEGDSOverlayButton(__typename=$__typename, egdsOverlayButton=$egdsOverlayButton)"
  }

  /**
   * Holds the data of the socialShareUIiPrimaryButton fragment, typed by the class of the same
   * name from the analytics package.
   */
  public class OnUIPrimaryButton(
    public val __typename: String,
    public val socialShareUIiPrimaryButton: SocialShareUIiPrimaryButton,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUIPrimaryButton) return false
      var same = true
      same = same and (this@OnUIPrimaryButton.__typename == other.__typename)
      same = same and (this@OnUIPrimaryButton.socialShareUIiPrimaryButton ==
          other.socialShareUIiPrimaryButton)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@OnUIPrimaryButton.__typename.hashCode())
      result = 31 * result + (this@OnUIPrimaryButton.socialShareUIiPrimaryButton.hashCode())
      return result
    }

    public override fun toString(): String =
        "OnUIPrimaryButton(__typename=$__typename, socialShareUIiPrimaryButton=$socialShareUIiPrimaryButton)"
  }

  /**
   * Holds the data of the socialShareUISecondaryButton fragment in a field typed
   * ConversationDetailContent; equality and hashing rely on that type's own equals and hashCode.
   */
  public class OnUISecondaryButton(
    public val __typename: String,
    public val socialShareUISecondaryButton: ConversationDetailContent,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUISecondaryButton) return false
      var same = true
      same = same and (this@OnUISecondaryButton.__typename == other.__typename)
      same = same and (this@OnUISecondaryButton.socialShareUISecondaryButton ==
          other.socialShareUISecondaryButton)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@OnUISecondaryButton.__typename.hashCode())
      result = 31 * result + (this@OnUISecondaryButton.socialShareUISecondaryButton.hashCode())
      return result
    }

    public override fun toString(): String =
        "OnUISecondaryButton(__typename=$__typename, socialShareUISecondaryButton=$socialShareUISecondaryButton)"
  }

  /**
   * Holds the data of the uITertiaryButton fragment. Its hash, like each wrapper's below, is
   * h(__typename)·31 + h(fragment).
   */
  public class OnUITertiaryButton(
    public val __typename: String,
    public val uITertiaryButton: UITertiaryButton,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUITertiaryButton) return false
      var same = true
      same = same and (this@OnUITertiaryButton.__typename == other.__typename)
      same = same and (this@OnUITertiaryButton.uITertiaryButton == other.uITertiaryButton)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@OnUITertiaryButton.__typename.hashCode())
      result = 31 * result + (this@OnUITertiaryButton.uITertiaryButton.hashCode())
      return result
    }

    public override fun toString(): String =
        "OnUITertiaryButton(__typename=$__typename, uITertiaryButton=$uITertiaryButton)"
  }

  /**
   * Wraps the clientSideAnalytics fragment, which selects linkName, referrerId and eventType.
   */
  public class ClickAnalytics(
    public val __typename: String,
    public val clientSideAnalytics: ClientSideAnalytics,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClickAnalytics) return false
      var same = true
      same = same and (this@ClickAnalytics.__typename == other.__typename)
      same = same and (this@ClickAnalytics.clientSideAnalytics == other.clientSideAnalytics)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@ClickAnalytics.__typename.hashCode())
      result = 31 * result + (this@ClickAnalytics.clientSideAnalytics.hashCode())
      return result
    }

    public override fun toString(): String =
        "ClickAnalytics(__typename=$__typename, clientSideAnalytics=$clientSideAnalytics)"
  }

  /**
   * Carries the same fragment type as SelectedClickstreamAnalytics, but the "is" check in equals
   * keeps the two apart: an impression object and a selected object with identical content are
   * never equal.
   */
  public class ImpressionClickstreamAnalytics(
    public val __typename: String,
    public val shareClickstreamAnalyticsFragment: PropertyCardData,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ImpressionClickstreamAnalytics) return false
      var same = true
      same = same and (this@ImpressionClickstreamAnalytics.__typename == other.__typename)
      same = same and (this@ImpressionClickstreamAnalytics.shareClickstreamAnalyticsFragment ==
          other.shareClickstreamAnalyticsFragment)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@ImpressionClickstreamAnalytics.__typename.hashCode())
      result = 31 * result +
          (this@ImpressionClickstreamAnalytics.shareClickstreamAnalyticsFragment.hashCode())
      return result
    }

    public override fun toString(): String =
        "ImpressionClickstreamAnalytics(__typename=$__typename, shareClickstreamAnalyticsFragment=$shareClickstreamAnalyticsFragment)"
  }

  /**
   * Same shape as ImpressionClickstreamAnalytics, filled from the selectedClickstreamAnalytics
   * field of the response.
   */
  public class SelectedClickstreamAnalytics(
    public val __typename: String,
    public val shareClickstreamAnalyticsFragment: PropertyCardData,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectedClickstreamAnalytics) return false
      var same = true
      same = same and (this@SelectedClickstreamAnalytics.__typename == other.__typename)
      same = same and (this@SelectedClickstreamAnalytics.shareClickstreamAnalyticsFragment ==
          other.shareClickstreamAnalyticsFragment)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@SelectedClickstreamAnalytics.__typename.hashCode())
      result = 31 * result +
          (this@SelectedClickstreamAnalytics.shareClickstreamAnalyticsFragment.hashCode())
      return result
    }

    public override fun toString(): String =
        "SelectedClickstreamAnalytics(__typename=$__typename, shareClickstreamAnalyticsFragment=$shareClickstreamAnalyticsFragment)"
  }

  /**
   * The fragment it wraps, serverSideErrorToast, is declared on SocialShareErrorToast in the query
   * text. Because GalleLin declares this field non-null, every parsed response carries one.
   */
  public class ClientSideErrorToast(
    public val __typename: String,
    public val serverSideErrorToast: ServerSideErrorToast,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClientSideErrorToast) return false
      var same = true
      same = same and (this@ClientSideErrorToast.__typename == other.__typename)
      same = same and (this@ClientSideErrorToast.serverSideErrorToast ==
          other.serverSideErrorToast)
      return same
    }

    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (this@ClientSideErrorToast.__typename.hashCode())
      result = 31 * result + (this@ClientSideErrorToast.serverSideErrorToast.hashCode())
      return result
    }

    public override fun toString(): String =
        "ClientSideErrorToast(__typename=$__typename, serverSideErrorToast=$serverSideErrorToast)"
  }

  /**
   * Lets the query text be read without an instance; document() calls it.
   */
  public companion object {
    /**
     * Every fragment named by a spread, whether directly or through another fragment (for example
     * uri pulling in httpURI, geoURI, mailToURI and telURI), is defined in the string, so the text
     * stands on its own. The ${'$'} form writes a literal dollar sign where a Kotlin string
     * template would otherwise begin. Adding a field here means changing the matching nested
     * class, DataAdapter and SocialShareButtonSelections as well.
     */
    public fun document2(): String =
        "query GalleLin(${'$'}strategy: SocialShareStrategy!, ${'$'}pageId: String, ${'$'}lineOfBusiness: LineOfBusinessDomain, ${'$'}shareType: ShareType, ${'$'}context: ContextInput!) { galleLin(strategy: ${'$'}strategy, pageId: ${'$'}pageId, lineOfBusiness: ${'$'}lineOfBusiness, shareType: ${'$'}shareType, context: ${'$'}context) { __typename button { __typename ... on EGDSOverlayButton { __typename ...egdsOverlayButton } ... on UIPrimaryButton { __typename ...socialShareUIiPrimaryButton } ... on UISecondaryButton { __typename ...socialShareUISecondaryButton } ... on UITertiaryButton { __typename ...uITertiaryButton } } clickAnalytics { __typename ...clientSideAnalytics } impressionClickstreamAnalytics { __typename ...shareClickstreamAnalyticsFragment } selectedClickstreamAnalytics { __typename ...shareClickstreamAnalyticsFragment } clientSideErrorToast { __typename ...serverSideErrorToast } sheetType strategy } }  fragment httpURI on HttpURI { value relativePath }  fragment geoURI on GeoURI { latitude longitude uncertainty }  fragment mailToURI on MailToURI { emailAddress }  fragment telURI on TelURI { phoneNumber }  fragment uri on URI { __typename value ...httpURI ...geoURI ...mailToURI ...telURI }  fragment clientSideAnalytics on ClientSideAnalytics { linkName referrerId eventType }  fragment uiLinkAction on UILinkAction { accessibility resource { __typename ...uri } target analytics { __typename ...clientSideAnalytics } }  fragment icon on Icon { id description size token theme title spotLight }  fragment egdsOverlayButton on EGDSOverlayButton { accessibility action { __typename ...uiLinkAction } analytics { __typename ...clientSideAnalytics } disabled egdsElementId icon { __typename ...icon } primary }  fragment socialShareUIiPrimaryButton on UIPrimaryButton { primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment socialShareUISecondaryButton on UISecondaryButton { primary accessibility analytics { __typename ...clientSideAnalytics } icon { __typename ...icon } disabled }  fragment uITertiaryButton on UITertiaryButton { accessibility disabled icon { __typename ...icon } primary analytics { __typename ...clientSideAnalytics } }  fragment shareClickstreamEventFragment on ShareClickstreamEvent { __typename eventCategory eventName eventType eventVersion }  fragment shareClickstreamAnalyticsFragment on ShareClickstreamAnalytics { __typename clickstreamEvent { __typename ...shareClickstreamEventFragment } payload }  fragment serverSideErrorToast on SocialShareErrorToast { analytics { __typename ... on ClientSideAnalytics { __typename ...clientSideAnalytics } } impressionClickstreamAnalytics { __typename ...shareClickstreamAnalyticsFragment } text }"
  }
}
