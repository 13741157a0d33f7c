/*
 * Holds typed references to the views of the status_proocessing layout: four ImageViews, eight
 * TextViews and three plain Views under a LinearLayout root. A caller gets an instance in one of
 * two ways: inflate builds R.layout.status_proocessing and passes the tree to bind, or bind is
 * called directly on a tree inflated elsewhere. bind looks up all fifteen children by id before
 * anything is constructed, so an instance exists only when every child was found. If a child is
 * missing, bind throws and names the first missing id. The fields are public and final and are set
 * once by the private constructor.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class StatusProocessingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out only through getRoot. bind fills
   * it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProcessingFour;

  @NonNull
  public final ImageView ivProcessingOne;

  @NonNull
  public final ImageView ivProcessingThree;

  @NonNull
  public final ImageView ivProcessingTwo;

  @NonNull
  public final TextView tvProcessingDateFour;

  @NonNull
  public final TextView tvProcessingDateOne;

  @NonNull
  public final TextView tvProcessingDateThree;

  @NonNull
  public final TextView tvProcessingDateTwo;

  @NonNull
  public final TextView tvProcessingFour;

  @NonNull
  public final TextView tvProcessingOne;

  @NonNull
  public final TextView tvProcessingThree;

  @NonNull
  public final TextView tvProcessingTwo;

  /**
   * These three are typed only as View, so a caller that needs a narrower type must cast them
   * itself.
   */
  @NonNull
  public final View vwProcessingOne;

  @NonNull
  public final View vwProcessingThree;

  @NonNull
  public final View vwProcessingTwo;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so none of
   * the fields below holds null.
   */
  private StatusProocessingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProcessingFour,
      @NonNull ImageView ivProcessingOne, @NonNull ImageView ivProcessingThree,
      @NonNull ImageView ivProcessingTwo, @NonNull TextView tvProcessingDateFour,
      @NonNull TextView tvProcessingDateOne, @NonNull TextView tvProcessingDateThree,
      @NonNull TextView tvProcessingDateTwo, @NonNull TextView tvProcessingFour,
      @NonNull TextView tvProcessingOne, @NonNull TextView tvProcessingThree,
      @NonNull TextView tvProcessingTwo, @NonNull View vwProcessingOne,
      @NonNull View vwProcessingThree, @NonNull View vwProcessingTwo) {
    this.rootView = rootView;
    this.ivProcessingFour = ivProcessingFour;
    this.ivProcessingOne = ivProcessingOne;
    this.ivProcessingThree = ivProcessingThree;
    this.ivProcessingTwo = ivProcessingTwo;
    this.tvProcessingDateFour = tvProcessingDateFour;
    this.tvProcessingDateOne = tvProcessingDateOne;
    this.tvProcessingDateThree = tvProcessingDateThree;
    this.tvProcessingDateTwo = tvProcessingDateTwo;
    this.tvProcessingFour = tvProcessingFour;
    this.tvProcessingOne = tvProcessingOne;
    this.tvProcessingThree = tvProcessingThree;
    this.tvProcessingTwo = tvProcessingTwo;
    this.vwProcessingOne = vwProcessingOne;
    this.vwProcessingThree = vwProcessingThree;
    this.vwProcessingTwo = vwProcessingTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusProocessingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the layout's root layout parameters have
    // no container to be resolved against. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusProocessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. parent here only lets the
    // root get layout parameters that match it; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.status_proocessing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported after root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static StatusProocessingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the child that failed.
    // The steps run in this fixed order, so when several children are missing only the first is
    // reported. For example, if iv_processing_four is found but iv_processing_one is not, bind
    // stops at the second step and the message names iv_processing_one.
    missingId: {
      id = R.id.iv_processing_four;
      ImageView ivProcessingFour = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessingFour == null) {
        break missingId;
      }

      id = R.id.iv_processing_one;
      ImageView ivProcessingOne = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessingOne == null) {
        break missingId;
      }

      id = R.id.iv_processing_three;
      ImageView ivProcessingThree = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessingThree == null) {
        break missingId;
      }

      id = R.id.iv_processing_two;
      ImageView ivProcessingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivProcessingTwo == null) {
        break missingId;
      }

      id = R.id.tv_processing_date_four;
      TextView tvProcessingDateFour = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingDateFour == null) {
        break missingId;
      }

      id = R.id.tv_processing_date_one;
      TextView tvProcessingDateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingDateOne == null) {
        break missingId;
      }

      id = R.id.tv_processing_date_three;
      TextView tvProcessingDateThree = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingDateThree == null) {
        break missingId;
      }

      id = R.id.tv_processing_date_two;
      TextView tvProcessingDateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingDateTwo == null) {
        break missingId;
      }

      id = R.id.tv_processing_four;
      TextView tvProcessingFour = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingFour == null) {
        break missingId;
      }

      id = R.id.tv_processing_one;
      TextView tvProcessingOne = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingOne == null) {
        break missingId;
      }

      id = R.id.tv_processing_three;
      TextView tvProcessingThree = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingThree == null) {
        break missingId;
      }

      id = R.id.tv_processing_two;
      TextView tvProcessingTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTwo == null) {
        break missingId;
      }

      id = R.id.vw_processing_one;
      View vwProcessingOne = ViewBindings.findChildViewById(rootView, id);
      if (vwProcessingOne == null) {
        break missingId;
      }

      id = R.id.vw_processing_three;
      View vwProcessingThree = ViewBindings.findChildViewById(rootView, id);
      if (vwProcessingThree == null) {
        break missingId;
      }

      id = R.id.vw_processing_two;
      View vwProcessingTwo = ViewBindings.findChildViewById(rootView, id);
      if (vwProcessingTwo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, and that type is checked only here, after the children
      // were found.
      return new StatusProocessingBinding((LinearLayout) rootView, ivProcessingFour,
          ivProcessingOne, ivProcessingThree, ivProcessingTwo, tvProcessingDateFour,
          tvProcessingDateOne, tvProcessingDateThree, tvProcessingDateTwo, tvProcessingFour,
          tvProcessingOne, tvProcessingThree, tvProcessingTwo, vwProcessingOne, vwProcessingThree,
          vwProcessingTwo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // iv_processing_one produces a message ending in id/iv_processing_one rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
