/*
 * Binds one day cell of the month calendar: a FrameLayout root holding an inner frame, the day
 * number text, a dot view and an image for the selected state. bind resolves four of these by ID
 * in field order. It takes the root by casting, then constructs the binding. The first ID that
 * cannot be found is reported through a NullPointerException carrying its resource name. Callers
 * reach bind either through inflate or by passing a cell view they already hold.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/calendar_day.xml.
 */
public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dayFrameLayout;

  @NonNull
  public final TextView dayTextView;

  @NonNull
  public final View dotView;

  /**
   * This is the same object as rootView, exposed as a public field, while getRoot serves the
   * ViewBinding interface.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView selectedDayImageView;

  private CalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dayFrameLayout, @NonNull TextView dayTextView,
      @NonNull View dotView, @NonNull FrameLayout root,
      @NonNull ImageView selectedDayImageView) {
    this.rootView = rootView;
    this.dayFrameLayout = dayFrameLayout;
    this.dayTextView = dayTextView;
    this.dotView = dotView;
    this.root = root;
    this.selectedDayImageView = selectedDayImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, the inflated root gets no layout parameters from a container.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. Each result
      // is null-checked before the next lookup.
      FrameLayout dayFrameLayout = ViewBindings.findChildViewById(rootView, R.id.day_frame_layout);
      if (dayFrameLayout == null) {
        id = R.id.day_frame_layout;
        break missingId;
      }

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

      // This view is the root itself, so it is obtained by cast rather than lookup and needs no
      // null check.
      FrameLayout root = (FrameLayout) rootView;

      ImageView selectedDayImageView = ViewBindings.findChildViewById(rootView, R.id.selected_day_image_view);
      if (selectedDayImageView == null) {
        id = R.id.selected_day_image_view;
        break missingId;
      }

      // rootView is cast twice, once here and once for root, and both casts yield the same
      // FrameLayout.
      return new CalendarDayBinding((FrameLayout) rootView, dayFrameLayout, dayTextView, dotView,
          root, selectedDayImageView);
    }
    // This is reached only via a break, so id always holds the resource ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
