/*
 * Wraps the dialog_userdefine_name layout so callers reach its cancel and OK buttons, name field
 * and title label through typed final fields instead of repeated id lookups. Both inflate
 * overloads end in bind, and bind can also take a view inflated elsewhere. bind resolves all four
 * children once and is the only caller of the private constructor, so every instance it returns
 * has every field set.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class DialogUserdefineNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtEnterApplianceName;

  @NonNull
  public final TextView lblTitle;

  private DialogUserdefineNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText edtEnterApplianceName,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtEnterApplianceName = edtEnterApplianceName;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserdefineNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns the layout's own root rather
   * than parent, while parent still supplies layout params; the root is then added by hand. When
   * attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogUserdefineNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_userdefine_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserdefineNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent
    // view. For example, a layout without btnOk exits here with id equal to R.id.btnOk.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edtEnterApplianceName;
      EditText edtEnterApplianceName = ViewBindings.findChildViewById(rootView, id);
      if (edtEnterApplianceName == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new DialogUserdefineNameBinding((LinearLayout) rootView, btnCancel, btnOk,
          edtEnterApplianceName, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
