/*
 * Wraps the notifications_screens layout, exposing its ListView and title TextView under a
 * LinearLayout root. bind looks up both by id and throws naming whichever is missing first, and
 * the inflate overloads just build the tree and call bind.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class NotificationsScreensBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvNotif;

  @NonNull
  public final TextView tvTitle;

  private NotificationsScreensBinding(@NonNull LinearLayout rootView, @NonNull ListView lvNotif,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvNotif = lvNotif;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsScreensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsScreensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToParent true the screen is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_screens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsScreensBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // lv_notif is checked before tv_title, so if both are missing the message names lv_notif.
    missingId: {
      id = R.id.lv_notif;
      ListView lvNotif = ViewBindings.findChildViewById(rootView, id);
      if (lvNotif == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new NotificationsScreensBinding((LinearLayout) rootView, lvNotif, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
