/*
 * Binds the main content layout: a ConstraintLayout root holding a month CalendarView, a
 * YearCalendarView, an inner ConstraintLayout, three AppCompatTextViews, a floating edit button
 * and one untyped view. bind resolves all eight children by ID in a fixed order, each lookup
 * checked before the next. The first missing one stops the search and becomes a
 * NullPointerException with its resource name. ActivityMainBinding.bind calls this bind on its
 * content child, so a failure here also fails binding of the main screen. Callers can also inflate
 * the layout on its own.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.YearCalendarView;
import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/content_main.xml.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the month calendar widget from the calendar library. It lives alongside
   * yearCalendarView, and both must be present for bind to succeed.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * This is an inner ConstraintLayout found by ID, distinct from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView dayOfCycleTextView;

  @NonNull
  public final FloatingActionButton editButton;

  @NonNull
  public final AppCompatTextView infoTextView;

  @NonNull
  public final AppCompatTextView noteTextView;

  /**
   * This is typed only as View, so callers must cast it before using any subclass behaviour.
   */
  @NonNull
  public final View textView2;

  @NonNull
  public final YearCalendarView yearCalendarView;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView dayOfCycleTextView, @NonNull FloatingActionButton editButton,
      @NonNull AppCompatTextView infoTextView, @NonNull AppCompatTextView noteTextView,
      @NonNull View textView2, @NonNull YearCalendarView yearCalendarView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.constraintLayout = constraintLayout;
    this.dayOfCycleTextView = dayOfCycleTextView;
    this.editButton = editButton;
    this.infoTextView = infoTextView;
    this.noteTextView = noteTextView;
    this.textView2 = textView2;
    this.yearCalendarView = yearCalendarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added to parent after inflation. The binding still
    // returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, from calendar_view through year_calendar_view. When several
      // views are absent, the message names the earliest one in this order.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, R.id.calendar_view);
      if (calendarView == null) {
        id = R.id.calendar_view;
        break missingId;
      }

      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      // findChildViewById returns the found view already typed, so a view of a different class
      // under this ID fails with ClassCastException rather than returning null.
      AppCompatTextView dayOfCycleTextView = ViewBindings.findChildViewById(rootView, R.id.day_of_cycle_text_view);
      if (dayOfCycleTextView == null) {
        id = R.id.day_of_cycle_text_view;
        break missingId;
      }

      FloatingActionButton editButton = ViewBindings.findChildViewById(rootView, R.id.edit_button);
      if (editButton == null) {
        id = R.id.edit_button;
        break missingId;
      }

      AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, R.id.info_text_view);
      if (infoTextView == null) {
        id = R.id.info_text_view;
        break missingId;
      }

      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, R.id.note_text_view);
      if (noteTextView == null) {
        id = R.id.note_text_view;
        break missingId;
      }

      View textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      YearCalendarView yearCalendarView = ViewBindings.findChildViewById(rootView, R.id.year_calendar_view);
      if (yearCalendarView == null) {
        id = R.id.year_calendar_view;
        break missingId;
      }

      // Every argument here has passed its null check, which keeps the @NonNull fields non-null.
      return new ContentMainBinding((ConstraintLayout) rootView, calendarView, constraintLayout,
          dayOfCycleTextView, editButton, infoTextView, noteTextView, textView2, yearCalendarView);
    }
    // getResourceName yields the package-qualified name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
