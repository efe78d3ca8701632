/*
 * Models a badge that adds six string properties, among them colour, description, size and two
 * accessibility fields, to what it inherits from ParentElement. The class annotations make the
 * polymorphic type id travel in a "name" property. That property is written as the type id and
 * kept out of normal property output, so it is not written twice. On reading, the type id both
 * picks the subtype and, being visible, is passed on to the name setter. The overridden id, key
 * and name methods return BadgeElement so a chain keeps the subtype, and equals, hashCode and
 * toString fold in the parent's versions.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/** BadgeElement */
@JsonIgnoreProperties(allowSetters = true, value = "name")
@JsonTypeInfo(property = "name", use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, visible = true)
@JsonPropertyOrder({
  // Fixes the order of these six properties in the written JSON; properties not listed, such as
  // inherited ones, follow them.
  BadgeElement.JSON_PROPERTY_BACKGROUND_COLOR,
  BadgeElement.JSON_PROPERTY_DESCRIPTION,
  BadgeElement.JSON_PROPERTY_SIZE,
  BadgeElement.JSON_PROPERTY_BACKGROUND_THEME,
  BadgeElement.JSON_PROPERTY_ACCESSIBILITY_MODE,
  BadgeElement.JSON_PROPERTY_ACCESSIBILITY_LABEL
})
public class BadgeElement extends ParentElement {

  // Each constant names both the JSON property and the annotation value of its getter and setter,
  // so one change renames the property for reading and writing.
  public static final String JSON_PROPERTY_BACKGROUND_COLOR = "backgroundColor";
  private String backgroundColor;

  public static final String JSON_PROPERTY_DESCRIPTION = "description";
  private String description;

  public static final String JSON_PROPERTY_SIZE = "size";
  private String size;

  public static final String JSON_PROPERTY_BACKGROUND_THEME = "backgroundTheme";
  private String backgroundTheme;

  public static final String JSON_PROPERTY_ACCESSIBILITY_MODE = "accessibilityMode";
  private String accessibilityMode;

  public static final String JSON_PROPERTY_ACCESSIBILITY_LABEL = "accessibilityLabel";
  private String accessibilityLabel;

  // Applies the same four-space continuation indent as the other model classes; it is what nests
  // the parent's multi-line toString output inside this block.
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  // The fluent setters return this for chaining and assign directly, just as the annotated setters
  // do, so either route leaves the same state.
  public BadgeElement accessibilityLabel(String accessibilityLabel) {

    this.accessibilityLabel = accessibilityLabel;
    return this;
  }

  public BadgeElement accessibilityMode(String accessibilityMode) {

    this.accessibilityMode = accessibilityMode;
    return this;
  }

  public BadgeElement backgroundColor(String backgroundColor) {

    this.backgroundColor = backgroundColor;
    return this;
  }

  public BadgeElement backgroundTheme(String backgroundTheme) {

    this.backgroundTheme = backgroundTheme;
    return this;
  }

  public BadgeElement description(String description) {

    this.description = description;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // An exact class match is required, so a BadgeElement never equals a ParentElement or another
    // subclass, even when the shared fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BadgeElement badge = (BadgeElement) o;
    // The badge's own fields are compared first and super.equals last, so the parent's fields only
    // decide once all six badge fields match.
    return Objects.equals(this.backgroundColor, badge.backgroundColor)
        && Objects.equals(this.description, badge.description)
        && Objects.equals(this.size, badge.size)
        && Objects.equals(this.backgroundTheme, badge.backgroundTheme)
        && Objects.equals(this.accessibilityMode, badge.accessibilityMode)
        && Objects.equals(this.accessibilityLabel, badge.accessibilityLabel)
        && super.equals(o);
  }

  /**
   * @return accessibilityLabel
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_LABEL)
  public String getAccessibilityLabel() {
    return accessibilityLabel;
  }

  /**
   * @return accessibilityMode
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_MODE)
  public String getAccessibilityMode() {
    return accessibilityMode;
  }

  /**
   * @return backgroundColor
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BACKGROUND_COLOR)
  public String getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * @return backgroundTheme
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BACKGROUND_THEME)
  public String getBackgroundTheme() {
    return backgroundTheme;
  }

  /**
   * @return description
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DESCRIPTION)
  public String getDescription() {
    return description;
  }

  /**
   * @return size
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SIZE)
  public String getSize() {
    return size;
  }

  @Override
  public int hashCode() {
    // super.hashCode() enters as one more element, so hashing covers the same parent state that
    // equals checks through super.equals, provided the parent's own equals and hashCode agree.
    return Objects.hash(
        backgroundColor,
        description,
        size,
        backgroundTheme,
        accessibilityMode,
        accessibilityLabel,
        super.hashCode());
  }

  /**
   * @param accessibilityLabel accessibilityLabel
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_LABEL)
  public void setAccessibilityLabel(String accessibilityLabel) {
    this.accessibilityLabel = accessibilityLabel;
  }

  /**
   * @param accessibilityMode accessibilityMode
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_MODE)
  public void setAccessibilityMode(String accessibilityMode) {
    this.accessibilityMode = accessibilityMode;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BACKGROUND_COLOR)
  public void setBackgroundColor(String backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BACKGROUND_THEME)
  public void setBackgroundTheme(String backgroundTheme) {
    this.backgroundTheme = backgroundTheme;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DESCRIPTION)
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * @param size size
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SIZE)
  public void setSize(String size) {
    this.size = size;
  }

  public BadgeElement size(String size) {

    this.size = size;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BadgeElement {\n");
    // The parent's text goes through toIndentedString, so each of its lines after the first is
    // indented by four spaces. A parent string of two lines X and Y prints as X, then Y preceded
    // by four spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    backgroundColor: ").append(toIndentedString(backgroundColor)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
    sb.append("    backgroundTheme: ").append(toIndentedString(backgroundTheme)).append("\n");
    sb.append("    accessibilityMode: ").append(toIndentedString(accessibilityMode)).append("\n");
    sb.append("    accessibilityLabel: ").append(toIndentedString(accessibilityLabel)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  // Overrides with a BadgeElement return type so a call such as id(...) followed by
  // backgroundColor(...) compiles; the value is stored through the inherited setter.
  @Override
  public BadgeElement id(String id) {
    setId(id);
    return this;
  }

  @Override
  public BadgeElement key(String key) {
    setKey(key);
    return this;
  }

  @Override
  public BadgeElement name(String name) {
    setName(name);
    return this;
  }
}
