/*
 * Binds the search_hub_fragment layout, whose root view is a single ComposeView. The binding
 * exposes that view both through getRoot() and through the composeView field, and both hold the
 * same object. Both inflate overloads end in bind, which rejects a null view.
 */
package com.ixrezo.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ixrezo.search.R;

public final class SearchHubFragmentBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeView;

  private SearchHubFragmentBinding(ComposeView rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static SearchHubFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHubFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach is left false and the optional addView below
    // does the attaching. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.search_hub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHubFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice to the same ComposeView, so composeView and rootView alias. A root of
    // any other type fails here with ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new SearchHubFragmentBinding((ComposeView) rootView, composeView);
  }
}
