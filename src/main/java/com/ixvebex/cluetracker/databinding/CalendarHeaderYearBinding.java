/*
 * Binds the month header used in the year calendar. It holds a LinearLayout root exposed both as
 * rootView and as monthContainer, plus a month title TextView. bind obtains the container by cast
 * and the title by ID lookup. If the title is absent, it throws a NullPointerException naming
 * month_title.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/calendar_header_year.xml.
 */
public final class CalendarHeaderYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is offered as a named field alongside getRoot.
   */
  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final TextView monthTitle;

  private CalendarHeaderYearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout monthContainer, @NonNull TextView monthTitle) {
    this.rootView = rootView;
    this.monthContainer = monthContainer;
    this.monthTitle = monthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here becomes both rootView and monthContainer in bind.
    View root = inflater.inflate(R.layout.calendar_header_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderYearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up. A wrong root type
      // throws ClassCastException before the title lookup.
      LinearLayout monthContainer = (LinearLayout) rootView;

      // This is the only lookup that can fail, so month_title is the only ID the error can name.
      TextView monthTitle = ViewBindings.findChildViewById(rootView, R.id.month_title);
      if (monthTitle == null) {
        id = R.id.month_title;
        break missingId;
      }

      return new CalendarHeaderYearBinding((LinearLayout) rootView, monthContainer, monthTitle);
    }
    // id is assigned on every path that reaches here, which is why the compiler accepts its use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
