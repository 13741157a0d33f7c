/*
 * Gives typed access to the four buttons and two text views of the success_dialog layout, whose
 * root is a LinearLayout. inflate builds the tree from R.layout.success_dialog and hands it to
 * bind, and bind can also wrap a tree inflated elsewhere. An instance is made only after all six
 * children are found by id. A missing child ends in a NullPointerException that names it.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class SuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMore;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvCallOffice;

  @NonNull
  public final TextView tvMmessage;

  private SuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddMore,
      @NonNull Button btnCancel, @NonNull Button btnExit, @NonNull Button btnOk,
      @NonNull TextView tvCallOffice, @NonNull TextView tvMmessage) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.btnOk = btnOk;
    this.tvCallOffice = tvCallOffice;
    this.tvMmessage = tvMmessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false. When attachToParent is true it is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, from btnAddMore first to tv_mmessage last. If both btnCancel and
    // btnOk are missing, the break happens at btnCancel and only that id is named.
    missingId: {
      id = R.id.btnAddMore;
      Button btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_call_office;
      TextView tvCallOffice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallOffice == null) {
        break missingId;
      }

      id = R.id.tv_mmessage;
      TextView tvMmessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMmessage == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view message.
      return new SuccessDialogBinding((LinearLayout) rootView, btnAddMore, btnCancel, btnExit,
          btnOk, tvCallOffice, tvMmessage);
    }
    // The name is resolved through the root view's Resources. For a missing tv_mmessage, the
    // message ends in id/tv_mmessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
