/*
 * Jackson reads the "name" field as the type id for this class and keeps it visible, so setName
 * still receives it. The ignore rule with allowSetters drops name as an ordinary property on
 * output but still accepts it on input. Each other field maps to the JSON key of the same name.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A progress bar of a module's layout: its title, description, percent (0 to 100) and theme. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "name",
    visible = true)
@JsonIgnoreProperties(
    value = {"name"},
    allowSetters = true)
public class ProgressBarElement extends Element {
  private String theme;
  private String title;
  private String description;
  // Boxed, so a missing percent stays null rather than 0. setPercent stores any value as given,
  // with no range check.
  private Integer percent;
  private String accessibilityLabel;

  @JsonProperty("theme")
  public String getTheme() {
    return theme;
  }

  @JsonProperty("theme")
  public void setTheme(String theme) {
    this.theme = theme;
  }

  @JsonProperty("title")
  public String getTitle() {
    return title;
  }

  @JsonProperty("title")
  public void setTitle(String title) {
    this.title = title;
  }

  @JsonProperty("description")
  public String getDescription() {
    return description;
  }

  @JsonProperty("description")
  public void setDescription(String description) {
    this.description = description;
  }

  @JsonProperty("percent")
  public Integer getPercent() {
    return percent;
  }

  @JsonProperty("percent")
  public void setPercent(Integer percent) {
    this.percent = percent;
  }

  @JsonProperty("accessibilityLabel")
  public String getAccessibilityLabel() {
    return accessibilityLabel;
  }

  @JsonProperty("accessibilityLabel")
  public void setAccessibilityLabel(String accessibilityLabel) {
    this.accessibilityLabel = accessibilityLabel;
  }
}
