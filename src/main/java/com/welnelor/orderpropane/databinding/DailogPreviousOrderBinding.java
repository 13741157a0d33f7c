/*
 * Holds typed references to the views of the dailog_previous_order layout, whose root is a
 * LinearLayoutCompat. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each of the five
 * child views by id and builds the instance through the private constructor. Once built, every
 * field is final, and getRoot hands back the same root that bind received.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in dailog_previous_order.xml.
 */
public final class DailogPreviousOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llAnnouncement;

  @NonNull
  public final TextView textPreviousDialogHeading;

  @NonNull
  public final TextView textPreviousDialogMainHeading;

  @NonNull
  public final TextView txtDontShow;

  @NonNull
  public final TextView txtPreviousDialogOk;

  private DailogPreviousOrderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAnnouncement,
      @NonNull TextView textPreviousDialogHeading,
      @NonNull TextView textPreviousDialogMainHeading, @NonNull TextView txtDontShow,
      @NonNull TextView txtPreviousDialogOk) {
    this.rootView = rootView;
    this.llAnnouncement = llAnnouncement;
    this.textPreviousDialogHeading = textPreviousDialogHeading;
    this.textPreviousDialogMainHeading = textPreviousDialogMainHeading;
    this.txtDontShow = txtDontShow;
    this.txtPreviousDialogOk = txtPreviousDialogOk;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogPreviousOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogPreviousOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dailog_previous_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogPreviousOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.ll_announcement;
      LinearLayoutCompat llAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncement == null) {
        break missingId;
      }

      id = R.id.text_previous_dialog_heading;
      TextView textPreviousDialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousDialogHeading == null) {
        break missingId;
      }

      id = R.id.text_previous_dialog_main_heading;
      TextView textPreviousDialogMainHeading = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousDialogMainHeading == null) {
        break missingId;
      }

      id = R.id.txt_dont_show;
      TextView txtDontShow = ViewBindings.findChildViewById(rootView, id);
      if (txtDontShow == null) {
        break missingId;
      }

      id = R.id.txt_previous_dialog_ok;
      TextView txtPreviousDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (txtPreviousDialogOk == null) {
        break missingId;
      }

      return new DailogPreviousOrderBinding((LinearLayoutCompat) rootView, llAnnouncement,
          textPreviousDialogHeading, textPreviousDialogMainHeading, txtDontShow,
          txtPreviousDialogOk);
    }
    // Reached only through a break, so id holds the last id tried, which is the first missing one.
    // For example, if ll_announcement is found but text_previous_dialog_heading is not, the
    // message names text_previous_dialog_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
