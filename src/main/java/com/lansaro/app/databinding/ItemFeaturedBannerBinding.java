/*
 * Gives typed access to the item_featured_banner layout: a CardView root holding an image and text
 * views for category and title. inflate parses the layout without attaching and passes the root to
 * bind. bind looks up the three children by id and constructs the holder only when each is
 * present, otherwise throwing with the missing view's resource name.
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

public final class ItemFeaturedBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final TextView textBannerCategory;

  @NonNull
  public final TextView textBannerTitle;

  private ItemFeaturedBannerBinding(@NonNull CardView rootView, @NonNull ImageView imageBanner,
      @NonNull TextView textBannerCategory, @NonNull TextView textBannerTitle) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.textBannerCategory = textBannerCategory;
    this.textBannerTitle = textBannerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that attach must supply
    // the container; the parent also shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_featured_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedBannerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookup order is image, category, title. The first null breaks out with id naming that view,
    // so later views are not checked; for example, a missing text_banner_category leaves id at
    // R.id.text_banner_category.
    missingId: {
      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.text_banner_category;
      TextView textBannerCategory = ViewBindings.findChildViewById(rootView, id);
      if (textBannerCategory == null) {
        break missingId;
      }

      id = R.id.text_banner_title;
      TextView textBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; otherwise it throws
      // ClassCastException.
      return new ItemFeaturedBannerBinding((CardView) rootView, imageBanner, textBannerCategory,
          textBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
