/*
 * Gives typed access to item_most_played_card: a CardView root with a thumbnail, a play count, a
 * rank and a title. inflate parses the layout, and bind resolves the four children by id. bind
 * builds the holder only when every lookup succeeds; otherwise it throws with the first missing
 * view's resource name.
 */
package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

public final class ItemMostPlayedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Shares the image_thumbnail and text_title ids with other item layouts. Lookups search only
   * below the rootView passed to bind, so they never reach views in other items.
   */
  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView textTitle;

  private ItemMostPlayedCardBinding(@NonNull CardView rootView, @NonNull ImageView imageThumbnail,
      @NonNull TextView textPlayCount, @NonNull TextView textRank, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
    this.textPlayCount = textPlayCount;
    this.textRank = textRank;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMostPlayedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMostPlayedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params to inflation. Attaching goes through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_most_played_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMostPlayedCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Order is thumbnail, play count, rank, title. For example, with text_rank missing, id is
    // R.id.text_rank at the break and text_title is never looked up.
    missingId: {
      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_rank;
      TextView textRank = ViewBindings.findChildViewById(rootView, id);
      if (textRank == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return views. The cast requires the layout's root to
      // be a CardView.
      return new ItemMostPlayedCardBinding((CardView) rootView, imageThumbnail, textPlayCount,
          textRank, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
