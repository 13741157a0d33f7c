/*
 * Gives typed access to the fragment_make_payment_tab layout: the root ConstraintLayout, exposed
 * both as rootView and as activityTab, plus its app bar, tab strip and pager. inflate builds the
 * layout and passes it to bind. bind casts the root, then looks up the three children in order and
 * throws, naming the first one it cannot find.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welnelor.orderpropane.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMakePaymentTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityTab;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * rootView and activityTab always receive the same ConstraintLayout instance from bind, so
   * changing one changes the other.
   */
  private FragmentMakePaymentTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTab, @NonNull AppBarLayout appBarLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityTab = activityTab;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakePaymentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePaymentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches later through addView, so the returned root
    // is this layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_make_payment_tab, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakePaymentTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is the view with this id, so it is cast rather than searched for. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup, while id is
      // still unset; no break can come before the assignment below.
      ConstraintLayout activityTab = (ConstraintLayout) rootView;

      id = R.id.appBar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMakePaymentTabBinding((ConstraintLayout) rootView, activityTab, appBarLayout,
          tabLayout, viewPager);
    }
    // Reached only through a break, when id names the first child that was not found;
    // getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
