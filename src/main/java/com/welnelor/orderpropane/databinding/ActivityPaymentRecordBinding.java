/*
 * Holds the eight text views of the payment-record layout under a LinearLayoutCompat root. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind fetches each view
 * by id in a fixed order, all typed as AppCompatTextView. A binding is returned only when every
 * view is present; otherwise a NullPointerException names the first missing id.
 */
package com.welnelor.orderpropane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnelor.orderpropane.R;

public final class ActivityPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView etAmount;

  @NonNull
  public final AppCompatTextView etDate;

  @NonNull
  public final AppCompatTextView etNotes;

  @NonNull
  public final AppCompatTextView etStatus;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Stores views that bind has already proven present, so no field can be null once construction
   * completes.
   */
  private ActivityPaymentRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView etAmount, @NonNull AppCompatTextView etDate,
      @NonNull AppCompatTextView etNotes, @NonNull AppCompatTextView etStatus,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvStatus) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etDate = etDate;
    this.etNotes = etNotes;
    this.etStatus = etStatus;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvNotes = tvNotes;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved, so the caller gives
    // layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; the explicit addView below
    // does any attaching, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four et_ views, then the four tv_ views, stopping at the first that is absent.
   */
  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception below.
    int id;
    // Leaving this block by break means some lookup returned null, and id holds that lookup's id.
    missingId: {
      id = R.id.et_amount;
      // The result is typed as AppCompatTextView, so the view found for each id must be of that
      // type or a subclass.
      AppCompatTextView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_date;
      AppCompatTextView etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_notes;
      AppCompatTextView etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.et_status;
      AppCompatTextView etStatus = ViewBindings.findChildViewById(rootView, id);
      if (etStatus == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root element to be a
      // LinearLayoutCompat, and any other type throws ClassCastException.
      return new ActivityPaymentRecordBinding((LinearLayoutCompat) rootView, etAmount, etDate,
          etNotes, etStatus, tvAmount, tvDate, tvNotes, tvStatus);
    }
    // For example, if et_date is missing, the message names et_date and ends in ":id/et_date",
    // with nothing said about views after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
