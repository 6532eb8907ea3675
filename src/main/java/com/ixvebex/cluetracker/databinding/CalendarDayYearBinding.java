/*
 * Binds the smaller day cell used by the year calendar. It holds a FrameLayout root containing a
 * day number TextView and a dot view. inflate produces the tree, and bind finds the two children
 * by ID, day text first. If either is absent, bind throws a NullPointerException with that view's
 * resource name. It uses the same day_text_view and dot_view IDs as the month day cell, but does
 * not look up the other views that cell's binding requires.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/calendar_day_year.xml.
 */
public final class CalendarDayYearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is found by the same R.id.day_text_view as in CalendarDayBinding.
   */
  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final View dotView;

  private CalendarDayYearBinding(@NonNull FrameLayout rootView, @NonNull TextView dayTextView,
      @NonNull View dotView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.dotView = dotView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, the error names day_text_view, because it is checked first.
      TextView dayTextView = ViewBindings.findChildViewById(rootView, R.id.day_text_view);
      if (dayTextView == null) {
        id = R.id.day_text_view;
        break missingId;
      }

      View dotView = ViewBindings.findChildViewById(rootView, R.id.dot_view);
      if (dotView == null) {
        id = R.id.dot_view;
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type is reported
      // only when the children are present.
      return new CalendarDayYearBinding((FrameLayout) rootView, dayTextView, dotView);
    }
    // The full resource name is used in the message, so the failing layout's ID can be read from
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
