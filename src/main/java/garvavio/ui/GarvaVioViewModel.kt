/*
 * Keeps a form's entered values in a state flow keyed by input id, turns a list of form elements
 * into display configs, and submits the values once per booking identifier. The UI writes values
 * through the exposed updater lambdas, and those writes replace the whole map. Call
 * populateElements before showValidationErrors or markSectionCompleted, because both index into
 * the config list it builds. Call updateBookingIdentifier before submitGarvaVio. Its flow
 * responses reach SubmitFlowCollector, which routes them to either an update signal or an error
 * signal.
 */
package garvavio.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.signal.ErrorReportSignal
import checkoutsignal.SignalAction
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.UpdateSignal
import app.checkout.signal.UpdateSignalPayload
import app.checkout.signal.ValidationError
import checkoutsignal.publishSignal
import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import com.eg.zenlatro.checkout.common.ModuleUpdateFailureEvent
import com.eg.zenlatro.checkout.common.ModuleUpdateInitiatedEvent
import com.eg.zenlatro.checkout.common.ModuleUpdateSuccessEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.R as EgdsCoreR
import com.renvarix.egds.tokens.R as EgdsTokensR
import formhelpers.GarvaVioSubmission
import formhelpers.buildGuestQueryConfig
import formhelpers.buildSectionQueryConfig
import formhelpers.buildSectionSummary
import formhelpers.extractContentInputs
import formhelpers.findInputText
import formhelpers.findInputValue
import formhelpers.formatCountryCode
import fragment.SmartForm
import app.graphql.EgError
import graphql.Response
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vallato.CheckoutComponentData
import optionals.AttachRecInputMapper
import signalprovider.EgSignalProvider
import smartformapi.GarvaVioQuery
import smartformapi.SubmitGarvaVioMutation
import type.LineOfBusiness
import type.SmartFormInput
import type.SmartFormInputContent
import type.SmartFormInputField
import usecase.SubmitSmartFormUseCase

class GarvaVioViewModel(
    private val submitGarvaVioUseCase: SubmitSmartFormUseCase,
) : ViewModel() {
  /**
   * Every change copies the map and assigns a new one, so observers get a new instance. A
   * StateFlow emits nothing when the new map equals the old one.
   */
  private val _inputValues = MutableStateFlow<Map<String, List<String>>>(emptyMap())
  val inputValues: StateFlow<Map<String, List<String>>> = _inputValues.asStateFlow()

  /**
   * Set when a submission starts. The success event reports the current time minus this value, so
   * a start at 1000 and a success at 1450 log a duration of 450.
   */
  private var lastSubmitTimeMillis = 0L
  /**
   * Null until the first submission, so the first call always passes the duplicate check, because
   * bookingIdentifier is never null.
   */
  private var previousBookingId: String? = null
  /**
   * Set to true only on the section path of populateElements and never reset here.
   */
  var sectionsLoaded = false
    private set
  /**
   * Changed only through updateBookingIdentifier. It is sent in every signal payload this class
   * publishes.
   */
  var bookingIdentifier : String = "Uninitialized"
    private set

  internal var heading: SmartForm.Heading? = null
    private set
  /**
   * Extracts the content inputs from the given elements and looks up the text for the given key.
   * It returns an empty string instead of null when nothing matches.
   */
  val sectionTextResolver: (List<SmartForm.Element>, String) -> String = { sectionElements, inputString ->
    val contentInputs = extractContentInputs(sectionElements)
    findInputText(contentInputs, inputString) ?: ""
  }

  val valueUpdater: (String, List<String>) -> Unit = { inputId, values -> updateValue(inputId, values) }

  /**
   * Null until populateElements runs. Afterwards it holds either one guest config or one config
   * per section that has an element list.
   */
  private val _elements = MutableStateFlow<List<QueryConfig>?>(null)
  val elements: StateFlow<List<QueryConfig>?> = _elements.asStateFlow()
  internal var isFormEnabled = true
    private set
  /**
   * Merges into the current map: keys in the update overwrite, and all other keys are kept. For
   * example, {a:[1], b:[2]} merged with {b:[3]} gives {a:[1], b:[3]}.
   */
  val mapUpdater: (Map<String, List<String>>) -> Unit = { updatedValuesMap ->
    val updatedValues = _inputValues.value.toMutableMap()
    for ((key, value) in updatedValuesMap) {
      updatedValues[key] = value
    }
    _inputValues.value = updatedValues
  }
  /**
   * Replaces the values of a single input id and leaves every other entry untouched.
   */
  private fun updateValue(id: String, values: List<String>) {
    val updatedValues = _inputValues.value.toMutableMap()
    updatedValues[id] = values
    _inputValues.value = updatedValues
  }

  internal fun setFormEnabled(enabled: Boolean) {
    isFormEnabled = enabled
  }
  /**
   * Returns true only when the identifier actually changes. Passing "A" twice gives true and then
   * false. Only a changed identifier lets submitGarvaVio run again.
   */
  internal fun updateBookingIdentifier(newBookingIdentifier: String): Boolean {
    return if (this.bookingIdentifier != newBookingIdentifier) {
      this.bookingIdentifier = newBookingIdentifier
      true
    } else {
      false
    }
  }

  /**
   * Builds one field per stored entry, in the map's iteration order. An empty map yields a payload
   * with an empty field list.
   */
  fun buildContactPayload(): SmartFormInput {
    val fields = mutableListOf<SmartFormInputField>()
    for ((inputId, values) in _inputValues.value) {
      // Country code values are sent in their formatted form
      val formattedValues =
        if (inputId.startsWith("contact:phone:country_code")) {
          values.map { formatCountryCode(it) }
        } else {
          values
        }
      fields.add(SmartFormInputField(inputId, formattedValues))
    }
    // The current time in milliseconds, as a string, is the payload's first argument, so each call
    // produces a different value.
    return SmartFormInput(System.currentTimeMillis().toString(), SmartFormInputContent(fields))
  }

  internal fun populateElements(elements: List<SmartForm.Element>?, resources: Resources, heading: SmartForm.Heading?) {
    // Stored before any branch, so the heading is updated even when elements is null.
    this.heading = heading
    val sectionElements =
      elements?.filter {
        (it.section != null)
      }
    // Takes the guest path when no element has a section. If elements is null, the config list is
    // left as it was. The guest element may be null when none has a guest, and it is passed
    // through as is.
    if (sectionElements.isNullOrEmpty()) {
      elements?.let {
        val guest = it.firstOrNull { guest ->
          guest.guest != null
        }
        val queryConfig = buildGuestQueryConfig(guest, resources, it)
        _elements.value = listOf(queryConfig)
      }
    } else {
      sectionsLoaded = true
      val queries = mutableListOf<QueryConfig>()
      // A section whose element list is null is skipped. The position in the list can then trail
      // the index passed in: with sections [A without elements, B], B is built with index 1 but
      // lands at position 0.
      sectionElements.forEachIndexed { index, sectionElement ->
        val sectionTitle = sectionElement.section?.header?.heading?.text
        sectionElement.section?.elements?.let { it ->
          val element = it.firstOrNull { element ->
            element.input != null
          }
          queries.add(buildSectionQueryConfig(index, element, resources, it, sectionTitle))
        }
      }
      _elements.value = queries
    }
  }

  private fun logSubmitInitiated(logger: TelemetryProvider, sessionId: String, lineOfBusiness: LineOfBusiness) {
    TelemetryLogger.logInfo(
        logger,
        ModuleUpdateInitiatedEvent(
            "garvavio_collapsible",
            sessionId = sessionId,
            lineOfBusiness = lineOfBusiness,
        )
    )
  }

  /**
   * Maps each entry's targetId to the values stored under its inputId. Ids with no stored values
   * are skipped, and a repeated targetId keeps the last match. For example, inputId "a" and
   * targetId "x" with a:[1] give {x:[1]}.
   */
  private fun collectShareableInputs(shareableInputIdList: List<GarvaVioQuery.ShareableInputId>): Map<String, List<String>> {
    val sharedInputs = mutableMapOf<String, List<String>>()
    for (shareableInputId in shareableInputIdList) {
      val values = _inputValues.value[shareableInputId.inputId]
      if (values != null) {
        sharedInputs[shareableInputId.targetId] = values
      }
    }
    return sharedInputs
  }

  /**
   * Logs every error message and the throwable's message, falling back to "unknown_error". It then
   * publishes an error signal that carries only the first message (null for an empty list) and the
   * current booking identifier.
   */
  private fun reportSubmitErrors(
      errors: List<EgError>,
      throwable: Throwable? = null,
      lineOfBusiness: LineOfBusiness,
      checkoutSessionID: String,
      signalProvider: EgSignalProvider,
      telemetryProvider: TelemetryProvider,
  ) {
    TelemetryLogger.logError(
        telemetryProvider,
        ModuleUpdateFailureEvent(
            "garvavio_collapsible",
            sessionId = checkoutSessionID,
            lineOfBusiness = lineOfBusiness,
            errorMessages = errors.map { it.message },
            exceptionMessage = throwable?.message ?: "unknown_error",
        ),
        throwable,
    )
    val payload =
        UpdateSignalPayload(
            action = SignalAction.CREATE,
            errorMessage = errors.firstOrNull()?.message,
            throwable = throwable,
            updatedBookingIdentifier = bookingIdentifier,
        )
    signalProvider.publish(ErrorReportSignal("garvavio_collapsible", payload))
  }

  private fun handleSubmitResult(
      result: SubmitGarvaVioMutation.Data,
      signalProvider: EgSignalProvider,
      telemetryProvider: TelemetryProvider,
      checkoutSessionID: String,
      lineOfBusiness: LineOfBusiness,
      shareableInputIdList: List<GarvaVioQuery.ShareableInputId>,
  ) {
    // A successful response with the flag set to false is treated as a failure, using one
    // synthesized error and no throwable.
    if (result.submitGarvaVio.response.success) {
      TelemetryLogger.logInfo(
          telemetryProvider,
          ModuleUpdateSuccessEvent(
              "garvavio_collapsible",
              sessionId = checkoutSessionID,
              lineOfBusiness = lineOfBusiness,
              duration = System.currentTimeMillis() - lastSubmitTimeMillis,
          )
      )
      signalProvider.publish(
          UpdateSignal(
              "garvavio_collapsible",
              UpdateSignalPayload(
                  action = SignalAction.CREATE,
                  sharedInputs = collectShareableInputs(shareableInputIdList),
                  updatedBookingIdentifier = bookingIdentifier,
              ),
          )
      )
      // Returns here so the failure report below does not also run.
      return
    }
    reportSubmitErrors(
        errors = listOf(EgError("Smart form Mutation response is false", emptyList(), emptyMap())),
        lineOfBusiness = lineOfBusiness,
        checkoutSessionID = checkoutSessionID,
        signalProvider = signalProvider,
        telemetryProvider = telemetryProvider,
    )
  }

  fun submitGarvaVio(
      sessionId: String,
      signalProvider: EgSignalProvider,
      lineOfBusiness: LineOfBusiness,
      telemetryProvider: TelemetryProvider,
      shareableInputIdList: List<GarvaVioQuery.ShareableInputId>,
      sessionToken: String,
  ) {
    // A booking identifier is submitted only once
    if (previousBookingId == bookingIdentifier) {
      // Repeated calls with the same identifier only leave a breadcrumb. They publish no signal
      // and send no request.
      TelemetryLogger.logInfo(telemetryProvider,
          BreadCrumbLogEvent(
            "garvavio_collapsible",
            "multiple_booking_flow_with_same_bookingIdentifier",
            sessionId = sessionId,
            lineOfBusiness = lineOfBusiness,
            metadata = mapOf("submitGarvaVio" to bookingIdentifier)
          )
        )
      return
    }
    // Recorded before the request runs, so the identifier stays blocked even if that request later
    // fails.
    previousBookingId = bookingIdentifier
    lastSubmitTimeMillis = System.currentTimeMillis()
    logSubmitInitiated(telemetryProvider, sessionId, lineOfBusiness)
    // This signal goes out before the request starts, independent of its outcome.
    signalProvider.publishSignal(
      componentId = "garvavio_collapsible",
      payload = UpdateSignalPayload(action = SignalAction.CREATE, updatedBookingIdentifier = bookingIdentifier),
    )
    // Logs only, for a null or empty country code. The submission still proceeds, and the metadata
    // falls back to an empty string.
    if (findInputValue(inputValues.value, "contact:phone:country_code").isNullOrEmpty()) {
      TelemetryLogger.logInfo(telemetryProvider,
          BreadCrumbLogEvent(
            "garvavio_collapsible",
            "garvavio_country_code_empty",
            sessionId = sessionId,
            lineOfBusiness = lineOfBusiness,
            metadata = mapOf("contact:phone:country_code" to (findInputValue(inputValues.value, "contact:phone:country_code") ?: ""))
          )
        )
    }
    // The payload is a snapshot of the values at this moment, so edits made while the request runs
    // are not included.
    val submission = GarvaVioSubmission(sessionId, AttachRecInputMapper.map(sessionToken), buildContactPayload())
    // The request runs in the view model's scope, so it is cancelled when the view model is
    // cleared.
    viewModelScope.launch {
      submitGarvaVioUseCase.execute(
          submission,
          CheckoutComponentData("garvavio", sessionId, sessionToken, lineOfBusiness),
      ).collect(
          SubmitFlowCollector(
              lineOfBusiness = lineOfBusiness,
              sessionId = sessionId,
              signalProvider = signalProvider,
              telemetryProvider = telemetryProvider,
              shareableInputIdList = shareableInputIdList,
          )
      )
    }
  }

  /**
   * The outer list lines up by position with the config list. Only whether an inner list is
   * non-empty matters, not its messages. An existing error text wins over the fallback string.
   * Nothing happens while configs are null, and an outer list longer than the configs makes
   * this[index] throw.
   */
  fun showValidationErrors(error: List<List<ValidationError>>, resources: Resources) {
    _elements.value =
        _elements.value?.toMutableList()?.apply {
          error.forEachIndexed { index, sectionErrors ->
            if (sectionErrors.isNotEmpty()) {
              val queryConfig = this[index]
              val errorText =
                  this[index].errorText
                      ?: resources.getString(R.string.garvavio_collapsible_fullsheet_guest_user_error_message)
              set(index, queryConfig.copy(errorText = errorText, statusIcon = EgdsTokensR.drawable.icon__error))
            }
          }
        }
  }

  /**
   * The index must lie within the config list. The summary is built from the values current at the
   * time of the call, and secondary and error text are cleared.
   */
  fun markSectionCompleted(index: Int) {
    _elements.value =
        _elements.value?.toMutableList()?.apply {
          set(
              index,
              this[index].copy(
                  icon = EgdsCoreR.drawable.icon__person,
                  subtitle = buildSectionSummary(inputValues.value, this[index]),
                  secondaryText = null,
                  errorText = null,
                  statusIcon = EgdsTokensR.drawable.icon__check_circle,
              ),
          )
        }
  }

  /**
   * An inner class, so it can call the private reporting methods and read bookingIdentifier at the
   * moment each response arrives.
   */
  inner class SubmitFlowCollector(
      private val lineOfBusiness: LineOfBusiness,
      private val sessionId: String,
      private val signalProvider: EgSignalProvider,
      private val telemetryProvider: TelemetryProvider,
      private val shareableInputIdList: List<GarvaVioQuery.ShareableInputId>,
  ) : FlowCollector<Response<SubmitGarvaVioMutation.Data>> {
    override suspend fun emit(value: Response<SubmitGarvaVioMutation.Data>) = handleResult(value)
    private fun handleResult(res: Response<SubmitGarvaVioMutation.Data>) {
      // Error responses with null errors are reported with an empty list. A success response with
      // null data is ignored, and so are loading responses.
      when (res) {
        is Response.ErrorResponse ->
            reportSubmitErrors(
                errors = res.errors ?: emptyList(),
                throwable = res.throwable,
                lineOfBusiness = lineOfBusiness,
                checkoutSessionID = sessionId,
                signalProvider = signalProvider,
                telemetryProvider = telemetryProvider,
            )
        is Response.SuccessResponse -> res.data?.let { handleSubmitResult(
            result = it,
            signalProvider = signalProvider,
            telemetryProvider = telemetryProvider,
            checkoutSessionID = sessionId,
            lineOfBusiness = lineOfBusiness,
            shareableInputIdList = shareableInputIdList,
        )
        }
        is Response.LoadingResponse -> Unit
      }
    }
  }
}
