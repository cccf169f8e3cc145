/*
 * Wraps item_category_chip, whose root is itself the single TextView, so no child lookups are
 * needed; inflate parses the layout and bind casts the root.
 */
package com.lansaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lansaro.app.R;

public final class ItemCategoryChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView: the layout has no children to bind, so both fields point to the root
   * TextView.
   */
  @NonNull
  public final TextView textChip;

  private ItemCategoryChipBinding(@NonNull TextView rootView, @NonNull TextView textChip) {
    this.rootView = rootView;
    this.textChip = textChip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of id lookups. The cast below throws
    // ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textChip = (TextView) rootView;

    return new ItemCategoryChipBinding(textChip, textChip);
  }
}
