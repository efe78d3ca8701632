/*
 * Hilt_SearchHubFragment.inject casts the fragment's component to this interface and calls its
 * single method.
 */
package com.ixrezo.search.ui.searchhub;

public interface SearchHubFragment_GeneratedInjector {
  void injectSearchHubFragment(SearchHubFragment searchHubFragment);
}
