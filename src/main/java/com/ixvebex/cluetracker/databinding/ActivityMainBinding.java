/*
 * Holds typed references to the views of the main screen layout: a CoordinatorLayout root, a
 * Toolbar, and a nested content layout wrapped in its own ContentMainBinding. Both inflate
 * overloads end in bind. Callers can also hand an existing view tree straight to bind. bind looks
 * up each required child in order and either builds the object or throws, naming the first ID it
 * could not find.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is not a raw view: bind wraps the child found under R.id.content in ContentMainBinding,
   * so that layout's required views are checked in the same pass.
   */
  @NonNull
  public final ContentMainBinding content;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentMainBinding content,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters. Attaching
    // is left false here and done by addView below, so the returned root is always the inflated
    // view, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block. Only a complete set
    // of views reaches the return inside it.
    missingId: {
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // ContentMainBinding.bind throws on its own if one of its children is absent, before the
      // toolbar is looked up.
      ContentMainBinding binding_content = ContentMainBinding.bind(content);

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, binding_content, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
