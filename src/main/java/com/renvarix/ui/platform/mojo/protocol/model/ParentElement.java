/*
 * Builder-style setters such as id() and key() go through the bean setters, so a chained build and
 * Jackson fill the same fields. Equality, hashing and the text form take Element's name and add
 * id, key and the children map. Each slot maps to its list of elements, and the map starts empty,
 * so a new element has no children but a usable map.
 */
package com.renvarix.ui.platform.mojo.protocol.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An element that holds other elements, grouped by slot ("header", "main", "toolbar"...), and
 * carries an id and a key of its own.
 */
public class ParentElement extends Element {

  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public static final String JSON_PROPERTY_KEY = "key";
  private String key;

  public static final String JSON_PROPERTY_CHILDREN = "children";
  /**
   * It starts as an empty LinkedHashMap, so getChildren never returns null until setChildren
   * stores one. Slots keep their insertion order for iteration and toString, but map equality
   * ignores that order.
   */
  private Map<String, List<Element>> children = new LinkedHashMap<>();

  public ParentElement id(String id) {
    setId(id);
    return this;
  }

  public ParentElement key(String key) {
    setKey(key);
    return this;
  }

  /**
   * Returns ParentElement so a chain keeps the subtype, e.g. new
   * ParentElement().name("toolbar").id("t1").
   */
  @Override
  public ParentElement name(String name) {
    setName(name);
    return this;
  }

  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public String getId() {
    return id;
  }

  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public void setId(String id) {
    this.id = id;
  }

  @JsonProperty(JSON_PROPERTY_KEY)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public String getKey() {
    return key;
  }

  @JsonProperty(JSON_PROPERTY_KEY)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public void setKey(String key) {
    this.key = key;
  }

  @JsonProperty(JSON_PROPERTY_CHILDREN)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public Map<String, List<Element>> getChildren() {
    return children;
  }

  @JsonProperty(JSON_PROPERTY_CHILDREN)
  @JsonInclude(JsonInclude.Include.USE_DEFAULTS)
  public void setChildren(Map<String, List<Element>> children) {
    this.children = children;
  }

  @Override
  public boolean equals(Object o) {
    // Element.equals already rejects null and any other runtime class, so the cast below cannot
    // fail once it passes.
    if (!super.equals(o)) {
      return false;
    }
    ParentElement other = (ParentElement) o;
    return Objects.equals(id, other.id) && Objects.equals(key, other.key)
        && Objects.equals(children, other.children);
  }

  @Override
  public int hashCode() {
    // The super hash covers name, which matches equals comparing name through super.
    return Objects.hash(id, key, children, super.hashCode());
  }

  @Override
  public String toString() {
    // Each newline of Element's text gains four spaces, so its block sits indented inside this
    // one.
    return "class ParentElement {\n    " + super.toString().replace("\n", "\n    ")
        + "\n    id: " + id + "\n    key: " + key + "\n    children: " + children + "\n}";
  }
}
