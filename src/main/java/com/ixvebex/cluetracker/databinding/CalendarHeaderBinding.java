/*
 * Binds the month header layout: a FrameLayout root whose legendLayout child is itself bound
 * through CalendarDayLegendContainerBinding. bind finds that child by ID, delegates to the nested
 * bind and wraps the result. A missing child ends in a NullPointerException naming it.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/calendar_header.xml.
 */
public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding rather than a view. Its getRoot returns the LinearLayout found under
   * R.id.legendLayout.
   */
  @NonNull
  public final CalendarDayLegendContainerBinding legendLayout;

  private CalendarHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarDayLegendContainerBinding legendLayout) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is kept as a plain View because the nested bind does its own LinearLayout cast.
      View legendLayout = ViewBindings.findChildViewById(rootView, R.id.legendLayout);
      if (legendLayout == null) {
        id = R.id.legendLayout;
        break missingId;
      }
      // The nested bind fails with ClassCastException if the found child is not a LinearLayout.
      CalendarDayLegendContainerBinding binding_legendLayout = CalendarDayLegendContainerBinding.bind(legendLayout);

      // A root that is not a FrameLayout throws ClassCastException here.
      return new CalendarHeaderBinding((FrameLayout) rootView, binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is only thrown after a break from the block above, never after a successful
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
