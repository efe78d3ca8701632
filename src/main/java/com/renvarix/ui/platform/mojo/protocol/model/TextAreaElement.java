/*
 * Models a text area form element as a Jackson-mapped bean extending Element, holding an id, label
 * texts, row bounds, the current value and four boolean flags. Each of the twelve properties has
 * an annotated getter and setter that Jackson uses, plus a fluent method of the same name that
 * assigns the field and returns this so calls can be chained. equals, hashCode and toString each
 * cover all twelve fields plus the inherited state, so two instances match only when every field
 * and the superclass state match. The polymorphic type id travels in the JSON "name" property,
 * which the name override stores through the inherited setter.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The type id is read from and written to the "name" property, and visible=true also passes that
 * property to the bean on read. Ignoring "name" with allowSetters=true stops the getter from
 * writing it a second time while still letting it be set. Properties serialize in the listed
 * order, so value comes before placeholder rather than in alphabetical order.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "name",
    visible = true)
@JsonIgnoreProperties(
    value = {"name"},
    allowSetters = true)
@JsonPropertyOrder(
    value = {
      "id",
      "hasBorder",
      "hasVisibleLabel",
      "instruction",
      "invalid",
      "label",
      "maxRows",
      "minRows",
      "value",
      "placeholder",
      "required",
      "disabled"
    })
public class TextAreaElement extends Element {
  // Each JSON_PROPERTY_ constant holds the wire name that the getter and setter annotations
  // reference, so renaming a JSON key only means changing its constant.
  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public static final String JSON_PROPERTY_HAS_BORDER = "hasBorder";
  // Flags and row counts are boxed types, so a field stays null when the JSON omits it, keeping
  // unset apart from false or zero.
  private Boolean hasBorder;

  public static final String JSON_PROPERTY_HAS_VISIBLE_LABEL = "hasVisibleLabel";
  private Boolean hasVisibleLabel;

  public static final String JSON_PROPERTY_INSTRUCTION = "instruction";
  private String instruction;

  public static final String JSON_PROPERTY_INVALID = "invalid";
  private String invalid;

  public static final String JSON_PROPERTY_LABEL = "label";
  private String label;

  public static final String JSON_PROPERTY_MAX_ROWS = "maxRows";
  // Row bounds are stored as given; no method here compares maxRows with minRows or rejects
  // negative values.
  private Integer maxRows;

  public static final String JSON_PROPERTY_MIN_ROWS = "minRows";
  private Integer minRows;

  public static final String JSON_PROPERTY_VALUE = "value";
  private String value;

  public static final String JSON_PROPERTY_PLACEHOLDER = "placeholder";
  private String placeholder;

  public static final String JSON_PROPERTY_REQUIRED = "required";
  private Boolean required;

  public static final String JSON_PROPERTY_DISABLED = "disabled";
  private Boolean disabled;

  // Fluent counterpart of setDisabled; for example new
  // TextAreaElement().id("notes").required(true).disabled(false) builds and configures an element
  // in one expression.
  public TextAreaElement disabled(Boolean disabled) {
    this.disabled = disabled;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-cut that skips the field-by-field comparison.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a TextAreaElement, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TextAreaElement textAreaElement = (TextAreaElement) o;
    // Objects.equals counts two null fields as equal, and the inherited state is compared last
    // through super.equals.
    return Objects.equals(this.id, textAreaElement.id)
        && Objects.equals(this.hasBorder, textAreaElement.hasBorder)
        && Objects.equals(this.hasVisibleLabel, textAreaElement.hasVisibleLabel)
        && Objects.equals(this.instruction, textAreaElement.instruction)
        && Objects.equals(this.invalid, textAreaElement.invalid)
        && Objects.equals(this.label, textAreaElement.label)
        && Objects.equals(this.maxRows, textAreaElement.maxRows)
        && Objects.equals(this.minRows, textAreaElement.minRows)
        && Objects.equals(this.value, textAreaElement.value)
        && Objects.equals(this.placeholder, textAreaElement.placeholder)
        && Objects.equals(this.required, textAreaElement.required)
        && Objects.equals(this.disabled, textAreaElement.disabled)
        && super.equals(o);
  }

  // USE_DEFAULTS hands null and empty handling to the class or mapper configuration, so that
  // configuration, not this annotation, decides whether a null value is written.
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISABLED)
  public Boolean getDisabled() {
    return disabled;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HAS_BORDER)
  public Boolean getHasBorder() {
    return hasBorder;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HAS_VISIBLE_LABEL)
  public Boolean getHasVisibleLabel() {
    return hasVisibleLabel;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ID)
  public String getId() {
    return id;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INSTRUCTION)
  public String getInstruction() {
    return instruction;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INVALID)
  public String getInvalid() {
    return invalid;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LABEL)
  public String getLabel() {
    return label;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MAX_ROWS)
  public Integer getMaxRows() {
    return maxRows;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MIN_ROWS)
  public Integer getMinRows() {
    return minRows;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_PLACEHOLDER)
  public String getPlaceholder() {
    return placeholder;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_REQUIRED)
  public Boolean getRequired() {
    return required;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_VALUE)
  public String getValue() {
    return value;
  }

  public TextAreaElement hasBorder(Boolean hasBorder) {
    this.hasBorder = hasBorder;
    return this;
  }

  public TextAreaElement hasVisibleLabel(Boolean hasVisibleLabel) {
    this.hasVisibleLabel = hasVisibleLabel;
    return this;
  }

  @Override
  public int hashCode() {
    // Hashes the same twelve fields plus super.hashCode() that equals compares, so equal objects
    // always give equal hashes.
    return Objects.hash(
        id,
        hasBorder,
        hasVisibleLabel,
        instruction,
        invalid,
        label,
        maxRows,
        minRows,
        value,
        placeholder,
        required,
        disabled,
        super.hashCode());
  }

  public TextAreaElement id(String id) {
    this.id = id;
    return this;
  }

  public TextAreaElement instruction(String instruction) {
    this.instruction = instruction;
    return this;
  }

  public TextAreaElement invalid(String invalid) {
    this.invalid = invalid;
    return this;
  }

  public TextAreaElement label(String label) {
    this.label = label;
    return this;
  }

  public TextAreaElement maxRows(Integer maxRows) {
    this.maxRows = maxRows;
    return this;
  }

  public TextAreaElement minRows(Integer minRows) {
    this.minRows = minRows;
    return this;
  }

  public TextAreaElement placeholder(String placeholder) {
    this.placeholder = placeholder;
    return this;
  }

  public TextAreaElement required(Boolean required) {
    this.required = required;
    return this;
  }

  // Jackson calls these setters when reading; they assign without checks, so an explicit JSON null
  // clears the field.
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISABLED)
  public void setDisabled(Boolean disabled) {
    this.disabled = disabled;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HAS_BORDER)
  public void setHasBorder(Boolean hasBorder) {
    this.hasBorder = hasBorder;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HAS_VISIBLE_LABEL)
  public void setHasVisibleLabel(Boolean hasVisibleLabel) {
    this.hasVisibleLabel = hasVisibleLabel;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ID)
  public void setId(String id) {
    this.id = id;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INSTRUCTION)
  public void setInstruction(String instruction) {
    this.instruction = instruction;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INVALID)
  public void setInvalid(String invalid) {
    this.invalid = invalid;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LABEL)
  public void setLabel(String label) {
    this.label = label;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MAX_ROWS)
  public void setMaxRows(Integer maxRows) {
    this.maxRows = maxRows;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MIN_ROWS)
  public void setMinRows(Integer minRows) {
    this.minRows = minRows;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_PLACEHOLDER)
  public void setPlaceholder(String placeholder) {
    this.placeholder = placeholder;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_REQUIRED)
  public void setRequired(Boolean required) {
    this.required = required;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_VALUE)
  public void setValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    // Builds a multi-line dump that starts with the superclass text indented one level, followed
    // by one line per field, with null fields printed as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class TextAreaElement {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    hasBorder: ").append(toIndentedString(hasBorder)).append("\n");
    sb.append("    hasVisibleLabel: ").append(toIndentedString(hasVisibleLabel)).append("\n");
    sb.append("    instruction: ").append(toIndentedString(instruction)).append("\n");
    sb.append("    invalid: ").append(toIndentedString(invalid)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    maxRows: ").append(toIndentedString(maxRows)).append("\n");
    sb.append("    minRows: ").append(toIndentedString(minRows)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    placeholder: ").append(toIndentedString(placeholder)).append("\n");
    sb.append("    required: ").append(toIndentedString(required)).append("\n");
    sb.append("    disabled: ").append(toIndentedString(disabled)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public TextAreaElement value(String value) {
    this.value = value;
    return this;
  }

  // Covariant override, so name(...) in the middle of a chain still returns TextAreaElement; the
  // value is stored through the inherited setName.
  @Override
  public TextAreaElement name(String name) {
    this.setName(name);
    return this;
  }

  /** Convert the given object to string with each line indented by 4 spaces (except the first line). */
  private String toIndentedString(Object o) {
    // A null argument yields the literal text "null" instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Each newline is followed by four spaces, so "a\nb" becomes "a\n    b". The first line stays
    // unindented because the caller has already written its prefix.
    return o.toString().replace("\n", "\n    ");
  }
}
