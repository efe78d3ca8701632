package com.renvarix.ui.platform.mojo.protocol.model;

/**
 * What an element does when used (tapped, dismissed); the elements only pass it on.
 */
public class Action {
}
