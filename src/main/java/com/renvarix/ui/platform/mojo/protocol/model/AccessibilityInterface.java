/*
 * Holds two accessibility strings, mode and label, that Jackson writes to JSON in that order. Each
 * can be set through a chaining method or a plain setter and read through a getter, all annotated
 * with the same property names. Equality, hashing and the printed form all cover exactly these two
 * fields.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
  AccessibilityInterface.JSON_PROPERTY_ACCESSIBILITY_MODE,
  AccessibilityInterface.JSON_PROPERTY_ACCESSIBILITY_LABEL
})
public class AccessibilityInterface {

  // The constants are the JSON names used by the annotations and the property order, so renaming
  // one changes the wire format.
  public static final String JSON_PROPERTY_ACCESSIBILITY_MODE = "accessibilityMode";
  private String accessibilityMode;

  public static final String JSON_PROPERTY_ACCESSIBILITY_LABEL = "accessibilityLabel";
  private String accessibilityLabel;

  // Indents every line after the first by four spaces, so nested multi-line values line up inside
  // the toString block: a value of a, newline, b becomes a, newline, four spaces, b. Null prints
  // as the text null.
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public AccessibilityInterface accessibilityLabel(String accessibilityLabel) {

    this.accessibilityLabel = accessibilityLabel;
    return this;
  }

  public AccessibilityInterface accessibilityMode(String accessibilityMode) {

    this.accessibilityMode = accessibilityMode;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals an
    // instance of this class, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccessibilityInterface accessibility = (AccessibilityInterface) o;
    return Objects.equals(this.accessibilityMode, accessibility.accessibilityMode)
        && Objects.equals(this.accessibilityLabel, accessibility.accessibilityLabel);
  }

  /**
   * @return accessibilityLabel
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ACCESSIBILITY_LABEL)
  public String getAccessibilityLabel() {
    // USE_DEFAULTS leaves null handling to the mapper; ApiClient's default mapper sets no
    // inclusion rule, so a null label is written as null.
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

  @Override
  public int hashCode() {
    return Objects.hash(accessibilityMode, accessibilityLabel);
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

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccessibilityInterface {\n");
    sb.append("    accessibilityMode: ").append(toIndentedString(accessibilityMode)).append("\n");
    sb.append("    accessibilityLabel: ").append(toIndentedString(accessibilityLabel)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
