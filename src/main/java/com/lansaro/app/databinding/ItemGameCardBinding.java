/*
 * Binds the item_game_card layout: a CardView root containing a favorite button, a thumbnail
 * image, and category and title text. Both inflate overloads end in bind. bind finds each child by
 * id in order and builds the holder only when all four are present. A missing one ends in a
 * NullPointerException naming its resource.
 */
package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansaro.app.R;

public final class ItemGameCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as ImageButton, so the view with id button_favorite must be an ImageButton or a
   * subclass; assigning the generic lookup result otherwise throws ClassCastException.
   */
  @NonNull
  public final ImageButton buttonFavorite;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textTitle;

  private ItemGameCardBinding(@NonNull CardView rootView, @NonNull ImageButton buttonFavorite,
      @NonNull ImageView imageThumbnail, @NonNull TextView textCategory,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonFavorite = buttonFavorite;
    this.imageThumbnail = imageThumbnail;
    this.textCategory = textCategory;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching; the parent only supplies layout params
    // here. addView below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // For example, with text_category missing, the button and thumbnail lookups succeed and id is
    // left at R.id.text_category. The break then skips text_title and the constructor.
    missingId: {
      id = R.id.button_favorite;
      ImageButton buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemGameCardBinding((CardView) rootView, buttonFavorite, imageThumbnail,
          textCategory, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
