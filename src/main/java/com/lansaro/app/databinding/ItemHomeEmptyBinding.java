/*
 * Wraps item_home_empty, a layout whose only bound view is its root TextView, reached solely
 * through getRoot.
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

public final class ItemHomeEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHomeEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the root's layout params. Attaching happens only through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEmptyBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation before the root is cast
    // to TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHomeEmptyBinding((TextView) rootView);
  }
}
