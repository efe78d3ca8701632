/*
 * Pairs a bottom sheet's close-button string with its accessibility label, serialized by Jackson
 * in that order. It has no parent class, so equals, hashCode and toString cover only these two
 * fields.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
  BottomSheetCloseButton.JSON_PROPERTY_CLOSE_BUTTON,
  BottomSheetCloseButton.JSON_PROPERTY_ACCESSIBILITY_LABEL
})
public class BottomSheetCloseButton {

  // JSON name of the close-button text; the getter, the setter and the property order all refer to
  // this constant.
  public static final String JSON_PROPERTY_CLOSE_BUTTON = "closeButton";
  private String closeButton;

  public static final String JSON_PROPERTY_ACCESSIBILITY_LABEL = "accessibilityLabel";
  private String accessibilityLabel;

  // A null value prints as null; any other value has each newline followed by four spaces, so a
  // two-line value keeps its second line indented inside the printed block.
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public BottomSheetCloseButton accessibilityLabel(String accessibilityLabel) {

    this.accessibilityLabel = accessibilityLabel;
    return this;
  }

  public BottomSheetCloseButton closeButton(String closeButton) {

    this.closeButton = closeButton;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or one of another runtime class is unequal, which keeps equals symmetric
    // with subclasses.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BottomSheetCloseButton bottomSheetCloseButton = (BottomSheetCloseButton) o;
    return Objects.equals(this.closeButton, bottomSheetCloseButton.closeButton)
        && Objects.equals(this.accessibilityLabel, bottomSheetCloseButton.accessibilityLabel);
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
   * @return closeButton
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CLOSE_BUTTON)
  public String getCloseButton() {
    return closeButton;
  }

  // Hashes the same two fields that equals compares, so two buttons that are equal always get the
  // same hash code.
  @Override
  public int hashCode() {
    return Objects.hash(closeButton, accessibilityLabel);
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
   * @param closeButton closeButton
   */
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CLOSE_BUTTON)
  public void setCloseButton(String closeButton) {
    this.closeButton = closeButton;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BottomSheetCloseButton {\n");
    sb.append("    closeButton: ").append(toIndentedString(closeButton)).append("\n");
    sb.append("    accessibilityLabel: ").append(toIndentedString(accessibilityLabel)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
