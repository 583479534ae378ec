/*
 * Binds the item_recent_edition layout to typed fields for a CardView, an ImageView and two
 * TextViews. inflate produces the view tree and passes its root to bind. bind returns a binding
 * only when all four children are found, and otherwise throws naming the first one that is absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemRecentEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvEdition;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDate;

  /**
   * Private; instances come only from bind, after all four lookups have succeeded.
   */
  private ItemRecentEditionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvEdition,
      @NonNull ImageView ivThumb, @NonNull TextView tvTitle, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cvEdition = cvEdition;
    this.ivThumb = ivThumb;
    this.tvTitle = tvTitle;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentEditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root for bind. The attach
    // is done separately, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recent_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentEditionBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block when that lookup returns null.
    int id;
    missingId: {
      id = R.id.cvEdition;
      CardView cvEdition = ViewBindings.findChildViewById(rootView, id);
      if (cvEdition == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemRecentEditionBinding((ConstraintLayout) rootView, cvEdition, ivThumb, tvTitle,
          tvDate);
    }
    // Lookups run cvEdition, ivThumb, tvTitle, tvDate; if ivThumb and tvDate were both missing,
    // ivThumb is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
