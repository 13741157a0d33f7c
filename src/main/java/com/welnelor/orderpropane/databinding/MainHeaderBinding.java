package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

/**
 * Holds the views of the main_header layout, the toolbar that app_bar_main includes as ll_header,
 * with a LinearLayout as its root.
 */
public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBayshoreLogo;

  @NonNull
  public final ImageView ivCount;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBayshoreLogo,
      @NonNull ImageView ivCount, @NonNull ImageView ivLogo, @NonNull ImageView ivMenu,
      @NonNull ImageView ivNotification, @NonNull LinearLayout llCount,
      @NonNull RelativeLayout rlNotification, @NonNull Toolbar toolbar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivBayshoreLogo = ivBayshoreLogo;
    this.ivCount = ivCount;
    this.ivLogo = ivLogo;
    this.ivMenu = ivMenu;
    this.ivNotification = ivNotification;
    this.llCount = llCount;
    this.rlNotification = rlNotification;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bayshore_logo;
      ImageView ivBayshoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBayshoreLogo == null) {
        break missingId;
      }

      id = R.id.iv_count;
      ImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new MainHeaderBinding((LinearLayout) rootView, ivBayshoreLogo, ivCount, ivLogo, ivMenu,
          ivNotification, llCount, rlNotification, toolbar, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
