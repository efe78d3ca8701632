/*
 * Holds the settings of a button node in a JSON element tree, from its look to its action and
 * accessibility text, and maps them to and from JSON with Jackson. Each of the eleven own
 * properties has a fluent method that stores the value and returns this, plus an annotated getter
 * and setter that Jackson uses under the key in the matching constant. Equality, hashing and the
 * text form cover these fields and then the state inherited from ParentElement. The id, key and
 * name overrides keep the chain typed as ButtonElement. Values are stored unchecked, and null is
 * allowed everywhere.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The listed properties come first in output, in this order. The "name" property carries the
 * Jackson type id, and visible=true also passes it to normal deserialization. The ignore rule with
 * allowSetters accepts "name" on read but stops its getter from writing it again beside the type
 * id.
 */
@JsonPropertyOrder({
  "type",
  "disabled",
  "size",
  "isFullWidth",
  "tag",
  "inverse",
  "action",
  "accessibilityText",
  "hrefOverride",
  "accessibilityMode",
  "accessibilityLabel"
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "name", use = JsonTypeInfo.Id.NAME, visible = true)
@JsonIgnoreProperties(allowSetters = true, value = { "name" })
public class ButtonElement extends ParentElement {
  // The constant is shared by the getter and setter annotations, so it is the single place that
  // fixes the JSON key for type.
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_DISABLED = "disabled";
  // Like isFullWidth and inverse, disabled is a boxed Boolean: null means the input had no value,
  // which equals and hashCode keep apart from false.
  private Boolean disabled;

  public static final String JSON_PROPERTY_SIZE = "size";
  private String size;

  public static final String JSON_PROPERTY_IS_FULL_WIDTH = "isFullWidth";
  private Boolean isFullWidth;

  public static final String JSON_PROPERTY_TAG = "tag";
  private String tag;

  public static final String JSON_PROPERTY_INVERSE = "inverse";
  private Boolean inverse;

  public static final String JSON_PROPERTY_ACTION = "action";
  private Action action;

  public static final String JSON_PROPERTY_ACCESSIBILITY_TEXT = "accessibilityText";
  private String accessibilityText;

  public static final String JSON_PROPERTY_HREF_OVERRIDE = "hrefOverride";
  private String hrefOverride;

  public static final String JSON_PROPERTY_ACCESSIBILITY_MODE = "accessibilityMode";
  private String accessibilityMode;

  public static final String JSON_PROPERTY_ACCESSIBILITY_LABEL = "accessibilityLabel";
  private String accessibilityLabel;


  // This stores type and returns this so setters can be chained. Passing null clears the field,
  // with no check.
  public ButtonElement type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Get type
   * @return type
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TYPE)
  public String getType() {
    return type;
  }

  // USE_DEFAULTS defers null and empty inclusion to the class or mapper settings, so output
  // depends on how the ObjectMapper is configured.
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TYPE)
  public void setType(String type) {
    this.type = type;
  }


  public ButtonElement disabled(Boolean disabled) {
    this.disabled = disabled;
    return this;
  }

  /**
   * Get disabled
   * @return disabled
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISABLED)
  public Boolean getDisabled() {
    return disabled;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISABLED)
  public void setDisabled(Boolean disabled) {
    this.disabled = disabled;
  }


  public ButtonElement size(String size) {
    this.size = size;
    return this;
  }

  /**
   * Get size
   * @return size
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SIZE)
  public String getSize() {
    return size;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SIZE)
  public void setSize(String size) {
    this.size = size;
  }


  public ButtonElement isFullWidth(Boolean isFullWidth) {
    this.isFullWidth = isFullWidth;
    return this;
  }

  /**
   * Get isFullWidth
   * @return isFullWidth
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_IS_FULL_WIDTH)
  public Boolean getIsFullWidth() {
    return isFullWidth;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_IS_FULL_WIDTH)
  public void setIsFullWidth(Boolean isFullWidth) {
    this.isFullWidth = isFullWidth;
  }


  public ButtonElement tag(String tag) {
    this.tag = tag;
    return this;
  }

  /**
   * Get tag
   * @return tag
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TAG)
  public String getTag() {
    return tag;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TAG)
  public void setTag(String tag) {
    this.tag = tag;
  }


  public ButtonElement inverse(Boolean inverse) {
    this.inverse = inverse;
    return this;
  }

  /**
   * Get inverse
   * @return inverse
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INVERSE)
  public Boolean getInverse() {
    return inverse;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INVERSE)
  public void setInverse(Boolean inverse) {
    this.inverse = inverse;
  }


  // This keeps the given Action reference itself, so later changes to that Action object show
  // through this button and its equals result.
  public ButtonElement action(Action action) {
    this.action = action;
    return this;
  }

  /**
   * Get action
   * @return action
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACTION)
  public Action getAction() {
    return action;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACTION)
  public void setAction(Action action) {
    this.action = action;
  }


  public ButtonElement accessibilityText(String accessibilityText) {
    this.accessibilityText = accessibilityText;
    return this;
  }

  /**
   * Get accessibilityText
   * @return accessibilityText
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_TEXT)
  public String getAccessibilityText() {
    return accessibilityText;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_TEXT)
  public void setAccessibilityText(String accessibilityText) {
    this.accessibilityText = accessibilityText;
  }


  public ButtonElement hrefOverride(String hrefOverride) {
    this.hrefOverride = hrefOverride;
    return this;
  }

  /**
   * Get hrefOverride
   * @return hrefOverride
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HREF_OVERRIDE)
  public String getHrefOverride() {
    return hrefOverride;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HREF_OVERRIDE)
  public void setHrefOverride(String hrefOverride) {
    this.hrefOverride = hrefOverride;
  }


  public ButtonElement accessibilityMode(String accessibilityMode) {
    this.accessibilityMode = accessibilityMode;
    return this;
  }

  /**
   * Get accessibilityMode
   * @return accessibilityMode
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_MODE)
  public String getAccessibilityMode() {
    return accessibilityMode;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_MODE)
  public void setAccessibilityMode(String accessibilityMode) {
    this.accessibilityMode = accessibilityMode;
  }


  public ButtonElement accessibilityLabel(String accessibilityLabel) {
    this.accessibilityLabel = accessibilityLabel;
    return this;
  }

  /**
   * Get accessibilityLabel
   * @return accessibilityLabel
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_LABEL)
  public String getAccessibilityLabel() {
    return accessibilityLabel;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_LABEL)
  public void setAccessibilityLabel(String accessibilityLabel) {
    this.accessibilityLabel = accessibilityLabel;
  }


  // The getClass comparison means a ButtonElement never equals an instance of a subclass. All
  // eleven own fields are compared with Objects.equals, so two nulls match. The chain
  // short-circuits on the first difference, and only then does ParentElement's equals run for the
  // inherited fields.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ButtonElement buttonElement = (ButtonElement) o;
    return Objects.equals(this.type, buttonElement.type) &&
        Objects.equals(this.disabled, buttonElement.disabled) &&
        Objects.equals(this.size, buttonElement.size) &&
        Objects.equals(this.isFullWidth, buttonElement.isFullWidth) &&
        Objects.equals(this.tag, buttonElement.tag) &&
        Objects.equals(this.inverse, buttonElement.inverse) &&
        Objects.equals(this.action, buttonElement.action) &&
        Objects.equals(this.accessibilityText, buttonElement.accessibilityText) &&
        Objects.equals(this.hrefOverride, buttonElement.hrefOverride) &&
        Objects.equals(this.accessibilityMode, buttonElement.accessibilityMode) &&
        Objects.equals(this.accessibilityLabel, buttonElement.accessibilityLabel) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // This hashes the same eleven fields plus super.hashCode(), in step with equals. Adding a
    // field to one without the other would break hash-based collections.
    return Objects.hash(type, disabled, size, isFullWidth, tag, inverse, action, accessibilityText, hrefOverride, accessibilityMode, accessibilityLabel, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ButtonElement {\n");
    // The parent's text goes first. Its embedded newlines are indented so nested output lines up
    // four spaces in.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    disabled: ").append(toIndentedString(disabled)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    isFullWidth: ").append(toIndentedString(isFullWidth)).append("\n");
    sb.append("    tag: ").append(toIndentedString(tag)).append("\n");
    sb.append("    inverse: ").append(toIndentedString(inverse)).append("\n");
    sb.append("    action: ").append(toIndentedString(action)).append("\n");
    sb.append("    accessibilityText: ").append(toIndentedString(accessibilityText)).append("\n");
    sb.append("    hrefOverride: ").append(toIndentedString(hrefOverride)).append("\n");
    sb.append("    accessibilityMode: ").append(toIndentedString(accessibilityMode)).append("\n");
    sb.append("    accessibilityLabel: ").append(toIndentedString(accessibilityLabel)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null prints as "null" rather than causing a NullPointerException. For any other value, each
    // "\n" becomes "\n" plus four spaces, which pushes nested blocks one level deeper.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  // This overrides the inherited fluent id with a ButtonElement return type, so chaining can go on
  // to button properties. It stores through the inherited setId.
  @Override
  public ButtonElement id(String id) {
    setId(id);
    return this;
  }

  // This works the same way for key, delegating to the inherited setKey.
  @Override
  public ButtonElement key(String key) {
    setKey(key);
    return this;
  }

  // Jackson also fills name on input through the setter, because the class-level ignore rule
  // allows setters for "name".
  @Override
  public ButtonElement name(String name) {
    setName(name);
    return this;
  }
}
