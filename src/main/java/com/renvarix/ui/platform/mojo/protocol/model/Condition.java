package com.renvarix.ui.platform.mojo.protocol.model;

/**
 * When an element is shown; the elements only pass it on.
 */
public class Condition {
}
