package com.norbevia.android.logic.h0.d;

/**
 * The page group of a search listing's page (the original build's shrunk name, kept as its one
 * caller, the listing's {@code Pagination}, imports it). Nothing reads a member of it.
 */
public class j0 {
}
