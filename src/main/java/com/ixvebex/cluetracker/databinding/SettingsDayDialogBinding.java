/*
 * Binds the day settings dialog: a ScrollView root holding four ImageView options, a LinearLayout
 * that groups them, a TextInputEditText for a note and a TextView. bind finds all seven children
 * by ID in a fixed order. It throws a NullPointerException for the first one that is absent, and
 * only then casts the root. inflate with no parent suits building the view before it is handed to
 * a dialog.
 */
package com.ixvebex.cluetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixvebex.cluetracker.R;

/**
 * Binding class for layout file res/layout/settings_day_dialog.xml.
 */
public final class SettingsDayDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * heavyButton, lightButton, mediumButton and nothingButton are all ImageViews, so any click or
   * selection handling is attached by the code that uses this binding.
   */
  @NonNull
  public final ImageView heavyButton;

  @NonNull
  public final ImageView lightButton;

  @NonNull
  public final ImageView mediumButton;

  /**
   * The LinearLayout is found by its own ID, independently of the four image views, which are
   * located separately from rootView.
   */
  @NonNull
  public final LinearLayout menstrualTypeGroup;

  /**
   * This is the Material text field. Its text is read through this reference, and the binding
   * holds no copy of the value.
   */
  @NonNull
  public final TextInputEditText noteEditText;

  @NonNull
  public final ImageView nothingButton;

  @NonNull
  public final TextView textView;

  private SettingsDayDialogBinding(@NonNull ScrollView rootView, @NonNull ImageView heavyButton,
      @NonNull ImageView lightButton, @NonNull ImageView mediumButton,
      @NonNull LinearLayout menstrualTypeGroup, @NonNull TextInputEditText noteEditText,
      @NonNull ImageView nothingButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.heavyButton = heavyButton;
    this.lightButton = lightButton;
    this.mediumButton = mediumButton;
    this.menstrualTypeGroup = menstrualTypeGroup;
    this.noteEditText = noteEditText;
    this.nothingButton = nothingButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ScrollView root returned by inflation is what getRoot later returns.
    View root = inflater.inflate(R.layout.settings_day_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDayDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run heavy, light, medium, menstrual_type_group, note, nothing, textView. That
      // order, not the layout order, decides which ID is reported when several are absent.
      ImageView heavyButton = ViewBindings.findChildViewById(rootView, R.id.heavy_button);
      if (heavyButton == null) {
        id = R.id.heavy_button;
        break missingId;
      }

      ImageView lightButton = ViewBindings.findChildViewById(rootView, R.id.light_button);
      if (lightButton == null) {
        id = R.id.light_button;
        break missingId;
      }

      ImageView mediumButton = ViewBindings.findChildViewById(rootView, R.id.medium_button);
      if (mediumButton == null) {
        id = R.id.medium_button;
        break missingId;
      }

      LinearLayout menstrualTypeGroup = ViewBindings.findChildViewById(rootView, R.id.menstrual_type_group);
      if (menstrualTypeGroup == null) {
        id = R.id.menstrual_type_group;
        break missingId;
      }

      TextInputEditText noteEditText = ViewBindings.findChildViewById(rootView, R.id.note_edit_text);
      if (noteEditText == null) {
        id = R.id.note_edit_text;
        break missingId;
      }

      ImageView nothingButton = ViewBindings.findChildViewById(rootView, R.id.nothing_button);
      if (nothingButton == null) {
        id = R.id.nothing_button;
        break missingId;
      }

      // This textView is looked up by R.id.textView, a different resource from the textView2 ID
      // used in the main content layout.
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      // The cast to ScrollView happens last, so a tree with every child present but a different
      // root type fails with ClassCastException.
      return new SettingsDayDialogBinding((ScrollView) rootView, heavyButton, lightButton,
          mediumButton, menstrualTypeGroup, noteEditText, nothingButton, textView);
    }
    // The message carries the resource name of the first absent view, so the mismatch between code
    // and layout can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
