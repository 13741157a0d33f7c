/*
 * Binds the dialog_size layout, a RelativeLayout holding two Buttons, a Fresco SimpleDraweeView, a
 * LinearLayout and a TextView, to typed fields. The inflate overloads load the layout and hand the
 * root to bind. bind resolves the five children in declaration order and returns a populated
 * instance, or throws a NullPointerException naming the first id it could not find.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A view Bindings for items in dialog_size.xml.
 */
public final class DialogSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final SimpleDraweeView ivCylinder;

  @NonNull
  public final LinearLayout llSizeCylinder;

  @NonNull
  public final TextView textDialog;

  private DialogSizeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDialogLeft,
      @NonNull Button btnDialogRight, @NonNull SimpleDraweeView ivCylinder,
      @NonNull LinearLayout llSizeCylinder, @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.ivCylinder = ivCylinder;
    this.llSizeCylinder = llSizeCylinder;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_dialog_left;
      Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialog_right;
      Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.iv_cylinder;
      SimpleDraweeView ivCylinder = ViewBindings.findChildViewById(rootView, id);
      if (ivCylinder == null) {
        break missingId;
      }

      // The id keeps a capital S, ll_Size_cylinder. Resource ids are case-sensitive, so this
      // constant must match the layout exactly.
      id = R.id.ll_Size_cylinder;
      LinearLayout llSizeCylinder = ViewBindings.findChildViewById(rootView, id);
      if (llSizeCylinder == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field declarations.
      return new DialogSizeBinding((RelativeLayout) rootView, btnDialogLeft, btnDialogRight,
          ivCylinder, llSizeCylinder, textDialog);
    }
    // id holds the constant from the failed lookup. For example, it is iv_cylinder when both
    // buttons were found but the image view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
