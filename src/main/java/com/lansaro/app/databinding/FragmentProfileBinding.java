/*
 * Connects the fragment_profile layout to typed references for its chart, three period chips,
 * initial progress bar, parental-lock switch and stats text views. Either inflate overload parses
 * the layout and hands the root to bind. bind resolves every child by id in a fixed order and
 * builds the holder only when all nine are found. Otherwise it throws, naming the first absent id.
 */
package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;
import com.lansaro.app.ui.profile.BarChartView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChartView barChart;

  @NonNull
  public final TextView chipPeriod30d;

  @NonNull
  public final TextView chipPeriod7d;

  @NonNull
  public final TextView chipPeriodToday;

  @NonNull
  public final ProgressBar progressInitial;

  @NonNull
  public final SwitchCompat switchParentalLock;

  @NonNull
  public final TextView textEmptyStats;

  @NonNull
  public final TextView textTotalLabel;

  @NonNull
  public final TextView textTotalValue;

  /**
   * Private, so instances come only from bind, after every view reference has been checked
   * non-null.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull BarChartView barChart,
      @NonNull TextView chipPeriod30d, @NonNull TextView chipPeriod7d,
      @NonNull TextView chipPeriodToday, @NonNull ProgressBar progressInitial,
      @NonNull SwitchCompat switchParentalLock, @NonNull TextView textEmptyStats,
      @NonNull TextView textTotalLabel, @NonNull TextView textTotalValue) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.chipPeriod30d = chipPeriod30d;
    this.chipPeriod7d = chipPeriod7d;
    this.chipPeriodToday = chipPeriodToday;
    this.progressInitial = progressInitial;
    this.switchParentalLock = switchParentalLock;
    this.textEmptyStats = textEmptyStats;
    this.textTotalLabel = textTotalLabel;
    this.textTotalValue = textTotalValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, but a given parent still supplies the root's layout params.
    // Attaching happens only through addView, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the constructor.
    // Lookups run in declaration order, so only the first missing view is reported. For example,
    // with chip_period_7d absent, the block exits right after the 30d chip is found, and id equals
    // R.id.chip_period_7d.
    missingId: {
      id = R.id.bar_chart;
      BarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.chip_period_30d;
      TextView chipPeriod30d = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriod30d == null) {
        break missingId;
      }

      id = R.id.chip_period_7d;
      TextView chipPeriod7d = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriod7d == null) {
        break missingId;
      }

      id = R.id.chip_period_today;
      TextView chipPeriodToday = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodToday == null) {
        break missingId;
      }

      id = R.id.progress_initial;
      ProgressBar progressInitial = ViewBindings.findChildViewById(rootView, id);
      if (progressInitial == null) {
        break missingId;
      }

      id = R.id.switch_parental_lock;
      SwitchCompat switchParentalLock = ViewBindings.findChildViewById(rootView, id);
      if (switchParentalLock == null) {
        break missingId;
      }

      id = R.id.text_empty_stats;
      TextView textEmptyStats = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStats == null) {
        break missingId;
      }

      id = R.id.text_total_label;
      TextView textTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTotalLabel == null) {
        break missingId;
      }

      id = R.id.text_total_value;
      TextView textTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (textTotalValue == null) {
        break missingId;
      }

      return new FragmentProfileBinding((FrameLayout) rootView, barChart, chipPeriod30d,
          chipPeriod7d, chipPeriodToday, progressInitial, switchParentalLock, textEmptyStats,
          textTotalLabel, textTotalValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/chip_period_7d for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
