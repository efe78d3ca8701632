package com.renvarix.ui.platform.mojo.protocol.model;

/**
 * The toolbar of a sheet: a parent element whose children are its buttons and title.
 */
public class ToolbarElement extends ParentElement {
}
