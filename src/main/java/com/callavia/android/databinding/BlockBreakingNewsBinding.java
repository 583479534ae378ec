/*
 * Binds one block layout to its title text, accent view and paging card container, so callers can
 * use them without further lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves the children in a fixed order and either returns a binding or throws,
 * naming the first child it cannot find.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callavia.android.R;

public final class BlockBreakingNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAccent;

  @NonNull
  public final ViewPager2 vpCards;

  private BlockBreakingNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle,
      @NonNull View vAccent, @NonNull ViewPager2 vpCards) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vAccent = vAccent;
    this.vpCards = vpCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBreakingNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBreakingNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it only supply layout params; attaching is left to addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.block_breaking_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBreakingNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      id = R.id.vpCards;
      ViewPager2 vpCards = ViewBindings.findChildViewById(rootView, id);
      if (vpCards == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new BlockBreakingNewsBinding((ConstraintLayout) rootView, tvTitle, vAccent, vpCards);
    }
    // Example: with tvTitle and vAccent found but vpCards missing, id still holds R.id.vpCards, so
    // that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
