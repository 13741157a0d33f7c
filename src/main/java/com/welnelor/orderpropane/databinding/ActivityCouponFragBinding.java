/*
 * Binds the coupon fragment layout's views to typed fields: the search button and field, the
 * coupon container, a progress bar, the coupon list and two text views. inflate creates the
 * layout, can add it to a parent, and hands the root to bind. bind looks up all eight children and
 * builds the binding only when each one exists; otherwise it throws NullPointerException naming
 * the missing id. getRoot returns the LinearLayout root that holds them.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ActivityCouponFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final RelativeLayout coupon;

  @NonNull
  public final AppCompatEditText etCouponCode;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvNoCoupon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, which has already checked every view.
   */
  private ActivityCouponFragBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull RelativeLayout coupon, @NonNull AppCompatEditText etCouponCode,
      @NonNull LinearLayout llSearch, @NonNull ProgressBar progressCircular,
      @NonNull RecyclerView rvCouponList, @NonNull TextView tvNoCoupon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.coupon = coupon;
    this.etCouponCode = etCouponCode;
    this.llSearch = llSearch;
    this.progressCircular = progressCircular;
    this.rvCouponList = rvCouponList;
    this.tvNoCoupon = tvNoCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root's layout_ attributes are then not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root and not the parent, then adds it
    // when asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_coupon_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponFragBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: btn_search, coupon, et_coupon_code, ll_search,
    // progress_circular, rv_coupon_list, tv_no_coupon, tv_title. If rv_coupon_list is absent, the
    // first five succeed, id holds R.id.rv_coupon_list at the break, and the last two are never
    // searched.
    missingId: {
      id = R.id.btn_search;
      // ViewBindings.findChildViewById returns null when no view under the root has the id, and
      // the null checks rely on that.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.coupon;
      RelativeLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.et_coupon_code;
      AppCompatEditText etCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.tv_no_coupon;
      TextView tvNoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCouponFragBinding((LinearLayout) rootView, btnSearch, coupon,
          etCouponCode, llSearch, progressCircular, rvCouponList, tvNoCoupon, tvTitle);
    }
    // The resource name such as "com.welnelor.orderpropane:id/tv_title" makes the broken layout easy
    // to find.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate methods call bind, so they fail the same way. The layout must keep all eight
    // ids for any binding to be created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
