/*
 * Models a view row as a Jackson-mapped ParentElement subclass that adds a canvas theme string, a
 * layout string and an ad slot flag. Each property has an annotated getter and setter for Jackson
 * and a fluent method that returns this for chaining. equals and hashCode combine these three
 * fields with the superclass result, and toString nests the superclass text, indented, beneath the
 * class header.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Same type-id arrangement as TextAreaElement: "name" carries the type id, stays visible to the
 * bean on read and is not written by the getter. The remaining three properties serialize in the
 * listed order.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "name",
    visible = true)
@JsonIgnoreProperties(
    value = {"name"},
    allowSetters = true)
@JsonPropertyOrder(value = {"canvasTheme", "layout", "adSlot"})
public class ViewRowElement extends ParentElement {
  public static final String JSON_PROPERTY_CANVAS_THEME = "canvasTheme";
  private String canvasTheme;

  public static final String JSON_PROPERTY_LAYOUT = "layout";
  private String layout;

  public static final String JSON_PROPERTY_AD_SLOT = "adSlot";
  // Boxed, so an absent flag stays null rather than defaulting to false.
  private Boolean adSlot;

  // Fluent setter; for example new ViewRowElement().layout("grid").adSlot(true) configures a row
  // in one chain.
  public ViewRowElement adSlot(Boolean adSlot) {
    this.adSlot = adSlot;
    return this;
  }

  public ViewRowElement canvasTheme(String canvasTheme) {
    this.canvasTheme = canvasTheme;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means a subclass instance is never equal to a ViewRowElement.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ViewRowElement viewRowElement = (ViewRowElement) o;
    // Own fields are compared before super.equals, and two null values count as equal.
    return Objects.equals(this.canvasTheme, viewRowElement.canvasTheme)
        && Objects.equals(this.layout, viewRowElement.layout)
        && Objects.equals(this.adSlot, viewRowElement.adSlot)
        && super.equals(o);
  }

  // USE_DEFAULTS leaves the decision on writing nulls to the class or mapper configuration.
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AD_SLOT)
  public Boolean getAdSlot() {
    return adSlot;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CANVAS_THEME)
  public String getCanvasTheme() {
    return canvasTheme;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LAYOUT)
  public String getLayout() {
    return layout;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals plus the superclass hash, so equal rows hash alike.
    return Objects.hash(canvasTheme, layout, adSlot, super.hashCode());
  }

  public ViewRowElement layout(String layout) {
    this.layout = layout;
    return this;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AD_SLOT)
  public void setAdSlot(Boolean adSlot) {
    this.adSlot = adSlot;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CANVAS_THEME)
  public void setCanvasTheme(String canvasTheme) {
    this.canvasTheme = canvasTheme;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LAYOUT)
  public void setLayout(String layout) {
    this.layout = layout;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ViewRowElement {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    canvasTheme: ").append(toIndentedString(canvasTheme)).append("\n");
    sb.append("    layout: ").append(toIndentedString(layout)).append("\n");
    sb.append("    adSlot: ").append(toIndentedString(adSlot)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  // Covariant return keeps the chain typed as ViewRowElement after name(...).
  @Override
  public ViewRowElement name(String name) {
    this.setName(name);
    return this;
  }

  /** Convert the given object to string with each line indented by 4 spaces (except the first line). */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so the nested superclass text lines up
    // under the header.
    return o.toString().replace("\n", "\n    ");
  }
}
