/*
 * Holds the settings of a bottom sheet node in a JSON element tree and maps them to and from JSON
 * with Jackson. Each property has a fluent method that stores the value and returns this, plus a
 * getter and setter that Jackson binds to the wire name kept in the matching constant. State
 * inherited from ParentElement takes part in equality, hashing and the text form. The id, key and
 * name overrides return this type, so one chain of calls can mix inherited and own properties. No
 * value is checked on the way in; nulls are stored as given.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The listed properties are written first and in this order. The type id travels in the "name"
 * property, and visible=true also hands it to normal deserialization. The ignore rule with
 * allowSetters lets "name" be set on read but keeps its getter from writing it a second time.
 */
@JsonPropertyOrder({
  "style",
  "isModal",
  "contentDescription",
  "toolbar",
  "dismissAction",
  "displayCondition",
  "closeButton"
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "name", use = JsonTypeInfo.Id.NAME, visible = true)
@JsonIgnoreProperties(allowSetters = true, value = { "name" })
public class BottomSheetElement extends ParentElement {
  // Each JSON_PROPERTY constant is the key used by both the getter and setter annotations, so
  // changing one renames the JSON key for reading and writing together.
  public static final String JSON_PROPERTY_STYLE = "style";
  private String style;

  public static final String JSON_PROPERTY_IS_MODAL = "isModal";
  // This is a boxed Boolean, so null means no value was given and stays distinct from false in
  // equals and hashCode.
  private Boolean isModal;

  public static final String JSON_PROPERTY_CONTENT_DESCRIPTION = "contentDescription";
  private String contentDescription;

  public static final String JSON_PROPERTY_TOOLBAR = "toolbar";
  private ToolbarElement toolbar;

  public static final String JSON_PROPERTY_DISMISS_ACTION = "dismissAction";
  private Action dismissAction;

  public static final String JSON_PROPERTY_DISPLAY_CONDITION = "displayCondition";
  private Condition displayCondition;

  public static final String JSON_PROPERTY_CLOSE_BUTTON = "closeButton";
  private BottomSheetCloseButton closeButton;


  // This is the fluent form of setStyle: it stores the value, null included, and returns this so
  // calls can be chained. Every other property below follows the same pattern.
  public BottomSheetElement style(String style) {
    this.style = style;
    return this;
  }

  /**
   * Get style
   * @return style
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STYLE)
  public String getStyle() {
    return style;
  }

  // USE_DEFAULTS leaves the handling of null and empty values to the class or mapper inclusion
  // settings instead of fixing it on this property.
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STYLE)
  public void setStyle(String style) {
    this.style = style;
  }


  public BottomSheetElement isModal(Boolean isModal) {
    this.isModal = isModal;
    return this;
  }

  /**
   * Get isModal
   * @return isModal
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_IS_MODAL)
  public Boolean getIsModal() {
    return isModal;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_IS_MODAL)
  public void setIsModal(Boolean isModal) {
    this.isModal = isModal;
  }


  public BottomSheetElement contentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
    return this;
  }

  /**
   * Get contentDescription
   * @return contentDescription
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CONTENT_DESCRIPTION)
  public String getContentDescription() {
    return contentDescription;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CONTENT_DESCRIPTION)
  public void setContentDescription(String contentDescription) {
    this.contentDescription = contentDescription;
  }


  public BottomSheetElement toolbar(ToolbarElement toolbar) {
    this.toolbar = toolbar;
    return this;
  }

  /**
   * Get toolbar
   * @return toolbar
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TOOLBAR)
  public ToolbarElement getToolbar() {
    return toolbar;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TOOLBAR)
  public void setToolbar(ToolbarElement toolbar) {
    this.toolbar = toolbar;
  }


  public BottomSheetElement dismissAction(Action dismissAction) {
    this.dismissAction = dismissAction;
    return this;
  }

  /**
   * Get dismissAction
   * @return dismissAction
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISMISS_ACTION)
  public Action getDismissAction() {
    return dismissAction;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISMISS_ACTION)
  public void setDismissAction(Action dismissAction) {
    this.dismissAction = dismissAction;
  }


  public BottomSheetElement displayCondition(Condition displayCondition) {
    this.displayCondition = displayCondition;
    return this;
  }

  /**
   * Get displayCondition
   * @return displayCondition
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISPLAY_CONDITION)
  public Condition getDisplayCondition() {
    return displayCondition;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISPLAY_CONDITION)
  public void setDisplayCondition(Condition displayCondition) {
    this.displayCondition = displayCondition;
  }


  public BottomSheetElement closeButton(BottomSheetCloseButton closeButton) {
    this.closeButton = closeButton;
    return this;
  }

  /**
   * Get closeButton
   * @return closeButton
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CLOSE_BUTTON)
  public BottomSheetCloseButton getCloseButton() {
    return closeButton;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CLOSE_BUTTON)
  public void setCloseButton(BottomSheetCloseButton closeButton) {
    this.closeButton = closeButton;
  }


  // Objects are equal only when they have the exact same runtime class, so a subclass instance
  // never equals a plain BottomSheetElement. The seven own fields are compared null-safely, then
  // ParentElement's equals decides the inherited part.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BottomSheetElement bottomSheetElement = (BottomSheetElement) o;
    return Objects.equals(this.style, bottomSheetElement.style) &&
        Objects.equals(this.isModal, bottomSheetElement.isModal) &&
        Objects.equals(this.contentDescription, bottomSheetElement.contentDescription) &&
        Objects.equals(this.toolbar, bottomSheetElement.toolbar) &&
        Objects.equals(this.dismissAction, bottomSheetElement.dismissAction) &&
        Objects.equals(this.displayCondition, bottomSheetElement.displayCondition) &&
        Objects.equals(this.closeButton, bottomSheetElement.closeButton) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // This hashes the same seven fields plus super.hashCode(), matching equals so that equal
    // elements hash alike.
    return Objects.hash(style, isModal, contentDescription, toolbar, dismissAction, displayCondition, closeButton, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BottomSheetElement {\n");
    // The inherited text is nested first, passed through toIndentedString so its later lines sit
    // under this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    style: ").append(toIndentedString(style)).append("\n");
    sb.append("    isModal: ").append(toIndentedString(isModal)).append("\n");
    sb.append("    contentDescription: ").append(toIndentedString(contentDescription)).append("\n");
    sb.append("    toolbar: ").append(toIndentedString(toolbar)).append("\n");
    sb.append("    dismissAction: ").append(toIndentedString(dismissAction)).append("\n");
    sb.append("    displayCondition: ").append(toIndentedString(displayCondition)).append("\n");
    sb.append("    closeButton: ").append(toIndentedString(closeButton)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing. Otherwise every newline gains four
    // spaces, so "a\nb" becomes "a\n    b".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  // This narrows the return type so a chain like new BottomSheetElement().id("x").style("y") still
  // compiles. The value is stored through the inherited setter.
  @Override
  public BottomSheetElement id(String id) {
    setId(id);
    return this;
  }

  @Override
  public BottomSheetElement key(String key) {
    setKey(key);
    return this;
  }

  @Override
  public BottomSheetElement name(String name) {
    setName(name);
    return this;
  }
}
