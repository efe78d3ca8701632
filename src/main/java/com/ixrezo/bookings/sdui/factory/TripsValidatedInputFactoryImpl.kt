package com.ixrezo.bookings.sdui.factory

import com.ixrezo.bookings.data.sdui.trips.SDUITripsInputType
import com.ixrezo.bookings.data.sdui.trips.SDUITripsValidatedInput
import com.ixrezo.bookings.sdui.TripsFormFieldViewModel
import com.ixrezo.bookings.sdui.TripsFormInputHolder
import com.ixrezo.bookings.sdui.TripsFormInputValue
import com.ixrezo.bookings.sdui.TripsTextAreaViewModel
import formprops.FormFieldProps
import formprops.TextAreaProps
import itemmodel.ItemModel
import subjects.ValueSubject

/**
 * Implementation of the TripsValidatedInputFactory interface.
 * Handles creation of input field view models with validation rules.
 * 
 * @property inputHolder Holder for managing form input fields
 * @property validationAdapter Adapter for converting SDUI validations to input validations
 */
class TripsValidatedInputFactoryImpl(
    private val inputHolder: TripsFormInputHolder,
    private val validationAdapter: TripsValidationAdapter,
) : TripsValidatedInputFactory {

    /**
     * Creates appropriate input field item model based on the input type:
     * - MULTIPLE: Creates a multi-line text area using TextAreaItem
     * - Any other type: Creates a text input field using EgdsTextInputItem
     *
     * All input fields are configured with:
     * - Labels and placeholders
     * - Required status
     * - Validation rules
     * - An observable value registered in the form input holder
     * 
     * @param validatedInput The SDUI model containing all input configuration
     * @return An ItemModel representing either a text input field or text area
     */
    override fun create(validatedInput: SDUITripsValidatedInput): ItemModel<*> {
        val validations = validationAdapter.adapt(validatedInput.validations)
        val observable = ValueSubject.create<String>()

        // The input is registered under egdsElementId before the view model exists, starting from
        // an empty string when the value is null. The holder and the view model receive the same
        // validations and observable, so both see one value stream.
        inputHolder.addInput(
            id = validatedInput.egdsElementId,
            value = TripsFormInputValue(validatedInput.value ?: "", isSubmitting = false, validations = validations, observable = observable),
        )

        // Only MULTIPLE becomes a text area; every other input type falls through to a single-line
        // text field.
        when (validatedInput.inputType) {
            SDUITripsInputType.MULTIPLE -> {
                // The text area gets a fixed height of six rows and takes required in its
                // constructor; unlike the text field, it carries no instructions.
                val props = TextAreaProps(
                    label = validatedInput.label ?: "",
                    value = validatedInput.value,
                    placeholder = validatedInput.placeholder,
                    rows = 6,
                    required = validatedInput.required,
                )

                val model = TripsTextAreaViewModel(
                    id = validatedInput.egdsElementId,
                    formInputsHolder = inputHolder,
                    props = props,
                    validations = validations,
                    observable = observable,
                )
                return ItemModel.TextAreaItem(model)
            }
            else -> {
                val props = FormFieldProps(
                    label = validatedInput.label ?: "",
                    value = validatedInput.value,
                    placeholder = validatedInput.placeholder,
                    instructions = validatedInput.instructions,
                )
                // FormFieldProps is not given required at construction here, so it is set on the
                // built props before they reach the view model.
                props.setRequired(validatedInput.required)

                val model = TripsFormFieldViewModel(
                    id = validatedInput.egdsElementId,
                    formInputsHolder = inputHolder,
                    props = props,
                    validations = validations,
                    observable = observable,
                )
                return ItemModel.EgdsTextInputItem(model)
            }
        }
    }
}
