/*
 * Holds typed references into item_home_header: a LinearLayout root containing three period chips,
 * a nested content layout, five RecyclerViews and two text labels. inflate parses the layout and
 * delegates to bind. bind resolves all eleven children by id in a fixed order and constructs the
 * holder only after each is found. An absent view stops the search and raises a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chipPeriod30d;

  @NonNull
  public final TextView chipPeriod7d;

  @NonNull
  public final TextView chipPeriodAll;

  /**
   * Found by id beneath the root and distinct from rootView itself, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutHomeContent;

  /**
   * The RecyclerViews are only located here; this class sets no adapter or layout manager on any
   * of them.
   */
  @NonNull
  public final RecyclerView recyclerFeatured;

  @NonNull
  public final RecyclerView recyclerLatest;

  @NonNull
  public final RecyclerView recyclerMostPlayed;

  @NonNull
  public final RecyclerView recyclerRecentlyPlayed;

  @NonNull
  public final RecyclerView recyclerSuggestions;

  @NonNull
  public final TextView textHomeTitle;

  @NonNull
  public final TextView textRecentlyPlayedLabel;

  /**
   * Private: the only caller is bind, which has checked every argument for null before calling.
   */
  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView chipPeriod30d,
      @NonNull TextView chipPeriod7d, @NonNull TextView chipPeriodAll,
      @NonNull LinearLayout layoutHomeContent, @NonNull RecyclerView recyclerFeatured,
      @NonNull RecyclerView recyclerLatest, @NonNull RecyclerView recyclerMostPlayed,
      @NonNull RecyclerView recyclerRecentlyPlayed, @NonNull RecyclerView recyclerSuggestions,
      @NonNull TextView textHomeTitle, @NonNull TextView textRecentlyPlayedLabel) {
    this.rootView = rootView;
    this.chipPeriod30d = chipPeriod30d;
    this.chipPeriod7d = chipPeriod7d;
    this.chipPeriodAll = chipPeriodAll;
    this.layoutHomeContent = layoutHomeContent;
    this.recyclerFeatured = recyclerFeatured;
    this.recyclerLatest = recyclerLatest;
    this.recyclerMostPlayed = recyclerMostPlayed;
    this.recyclerRecentlyPlayed = recyclerRecentlyPlayed;
    this.recyclerSuggestions = recyclerSuggestions;
    this.textHomeTitle = textHomeTitle;
    this.textRecentlyPlayedLabel = textRecentlyPlayedLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies the root's layout params, but attachment happens only through
    // addView below. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Eleven lookups run, chips first and text labels last. For example, if recycler_latest is
    // absent, the first five lookups succeed and id holds R.id.recycler_latest at the break. The
    // remaining five views are never searched.
    missingId: {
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

      id = R.id.chip_period_all;
      TextView chipPeriodAll = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriodAll == null) {
        break missingId;
      }

      id = R.id.layout_home_content;
      LinearLayout layoutHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeContent == null) {
        break missingId;
      }

      id = R.id.recycler_featured;
      RecyclerView recyclerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatured == null) {
        break missingId;
      }

      id = R.id.recycler_latest;
      RecyclerView recyclerLatest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLatest == null) {
        break missingId;
      }

      id = R.id.recycler_most_played;
      RecyclerView recyclerMostPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMostPlayed == null) {
        break missingId;
      }

      id = R.id.recycler_recently_played;
      RecyclerView recyclerRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecentlyPlayed == null) {
        break missingId;
      }

      id = R.id.recycler_suggestions;
      RecyclerView recyclerSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestions == null) {
        break missingId;
      }

      id = R.id.text_home_title;
      TextView textHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHomeTitle == null) {
        break missingId;
      }

      id = R.id.text_recently_played_label;
      TextView textRecentlyPlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRecentlyPlayedLabel == null) {
        break missingId;
      }

      return new ItemHomeHeaderBinding((LinearLayout) rootView, chipPeriod30d, chipPeriod7d,
          chipPeriodAll, layoutHomeContent, recyclerFeatured, recyclerLatest, recyclerMostPlayed,
          recyclerRecentlyPlayed, recyclerSuggestions, textHomeTitle, textRecentlyPlayedLabel);
    }
    // Converts the id left by the break into its package:id/entry name, which ends in
    // id/recycler_latest in the example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
