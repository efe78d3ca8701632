/*
 * Holds the layout settings of a card content section node in a JSON element tree (border, action,
 * block size and inline size) and maps them to and from JSON with Jackson. Each property pairs a
 * fluent method that returns this with an annotated getter and setter keyed by its constant.
 * Equality, hashing and the text form combine these four fields with the inherited ParentElement
 * state.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import java.util.Objects;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The four listed properties are written first in this order. The "name" property carries the type
 * id and is visible to deserialization. The ignore rule lets it be read through the setter but
 * never written by the getter.
 */
@JsonPropertyOrder({
  "border",
  "action",
  "blockSize",
  "inlineSize"
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "name", use = JsonTypeInfo.Id.NAME, visible = true)
@JsonIgnoreProperties(allowSetters = true, value = { "name" })
public class CardContentSectionElement extends ParentElement {
  public static final String JSON_PROPERTY_BORDER = "border";
  private String border;

  public static final String JSON_PROPERTY_ACTION = "action";
  private Action action;

  public static final String JSON_PROPERTY_BLOCK_SIZE = "blockSize";
  // blockSize and inlineSize are plain strings, passed through to JSON as given, with no parsing
  // of units or numbers.
  private String blockSize;

  public static final String JSON_PROPERTY_INLINE_SIZE = "inlineSize";
  private String inlineSize;


  // This sets border and returns this so calls chain. Null is stored as is.
  public CardContentSectionElement border(String border) {
    this.border = border;
    return this;
  }

  /**
   * Get border
   * @return border
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BORDER)
  public String getBorder() {
    return border;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BORDER)
  public void setBorder(String border) {
    this.border = border;
  }


  public CardContentSectionElement action(Action action) {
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


  public CardContentSectionElement blockSize(String blockSize) {
    this.blockSize = blockSize;
    return this;
  }

  /**
   * Get blockSize
   * @return blockSize
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BLOCK_SIZE)
  public String getBlockSize() {
    return blockSize;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BLOCK_SIZE)
  public void setBlockSize(String blockSize) {
    this.blockSize = blockSize;
  }


  public CardContentSectionElement inlineSize(String inlineSize) {
    this.inlineSize = inlineSize;
    return this;
  }

  /**
   * Get inlineSize
   * @return inlineSize
   **/
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INLINE_SIZE)
  public String getInlineSize() {
    return inlineSize;
  }

  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INLINE_SIZE)
  public void setInlineSize(String inlineSize) {
    this.inlineSize = inlineSize;
  }


  // Only objects of exactly this runtime class can be equal. The four fields are compared
  // null-safely, and ParentElement's equals then decides the inherited part.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CardContentSectionElement cardContentSectionElement = (CardContentSectionElement) o;
    return Objects.equals(this.border, cardContentSectionElement.border) &&
        Objects.equals(this.action, cardContentSectionElement.action) &&
        Objects.equals(this.blockSize, cardContentSectionElement.blockSize) &&
        Objects.equals(this.inlineSize, cardContentSectionElement.inlineSize) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // This hashes the four fields plus super.hashCode(), consistent with equals.
    return Objects.hash(border, action, blockSize, inlineSize, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CardContentSectionElement {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    border: ").append(toIndentedString(border)).append("\n");
    sb.append("    action: ").append(toIndentedString(action)).append("\n");
    sb.append("    blockSize: ").append(toIndentedString(blockSize)).append("\n");
    sb.append("    inlineSize: ").append(toIndentedString(inlineSize)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null becomes the text "null". Otherwise each newline gains four spaces of indentation for
    // nested output.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  // This returns CardContentSectionElement instead of the parent type, so a chain can continue
  // with section properties. It stores through the inherited setId.
  @Override
  public CardContentSectionElement id(String id) {
    setId(id);
    return this;
  }

  @Override
  public CardContentSectionElement key(String key) {
    setKey(key);
    return this;
  }

  @Override
  public CardContentSectionElement name(String name) {
    setName(name);
    return this;
  }
}
