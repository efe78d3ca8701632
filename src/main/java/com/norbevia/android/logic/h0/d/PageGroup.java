package com.norbevia.android.logic.h0.d;

/**
 * The page group of a search listing's page, as the listing's {@code Pagination} holds it. Nothing
 * reads a member of it.
 */
public class PageGroup {
}
