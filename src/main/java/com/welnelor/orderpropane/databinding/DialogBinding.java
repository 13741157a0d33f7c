/*
 * Holds typed references to the dialog layout: a RelativeLayout root with two Buttons and two
 * TextViews. Both inflate overloads end in bind, which looks up btn_dialog, btn_dialog_skip,
 * text_dialog_heading and text_dialog_message in that order. bind returns an instance only if all
 * four are found, and otherwise throws with the resource name of the first one missing.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * A view Bindings for items in dialog.xml.
 */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnDialogSkip;

  @NonNull
  public final TextView textDialogHeading;

  @NonNull
  public final TextView textDialogMessage;

  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialog,
      @NonNull Button btnDialogSkip, @NonNull TextView textDialogHeading,
      @NonNull TextView textDialogMessage) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.btnDialogSkip = btnDialogSkip;
    this.textDialogHeading = textDialogHeading;
    this.textDialogMessage = textDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog_skip;
      Button btnDialogSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSkip == null) {
        break missingId;
      }

      id = R.id.text_dialog_heading;
      TextView textDialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (textDialogHeading == null) {
        break missingId;
      }

      id = R.id.text_dialog_message;
      TextView textDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textDialogMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type passes every
      // lookup and then throws ClassCastException.
      return new DialogBinding((RelativeLayout) rootView, btnDialog, btnDialogSkip,
          textDialogHeading, textDialogMessage);
    }
    // Reached only by a break, so id names the failing lookup. For example, it is
    // text_dialog_message when the two buttons and the heading were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
