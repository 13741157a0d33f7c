/*
 * Wraps the notification_item layout: a LinearLayout root with four TextViews and one ImageView
 * exposed as non-null fields. The inflate overloads build the row and pass it to bind. bind
 * fetches each child by id and throws naming the first absent one; otherwise it returns a binding
 * whose getRoot is the row itself.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickCouponText;

  @NonNull
  public final TextView clickText;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvMessage;

  private NotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clickCouponText, @NonNull TextView clickText,
      @NonNull ImageView ivNotification, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.clickCouponText = clickCouponText;
    this.clickText = clickText;
    this.ivNotification = ivNotification;
    this.tvCreatedAt = tvCreatedAt;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only provides layout parameters.
    // When attachToParent is true the row is added with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in field order, starting with click_coupon_text. When several ids are missing,
    // only the earliest one reaches the exception message.
    missingId: {
      id = R.id.click_coupon_text;
      TextView clickCouponText = ViewBindings.findChildViewById(rootView, id);
      if (clickCouponText == null) {
        break missingId;
      }

      id = R.id.click_text;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Runs only when all five children were found. The LinearLayout cast throws
      // ClassCastException if the row's root is some other view type.
      return new NotificationItemBinding((LinearLayout) rootView, clickCouponText, clickText,
          ivNotification, tvCreatedAt, tvMessage);
    }
    // Converts the last id tried into its full resource name, for example ...:id/tv_message, so
    // the failure points at the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
