package com.norbevia.android.logic.api.search.service.model;

/**
 * The query part of a listing response. No reader looks into it.
 */
public class Query {
}
