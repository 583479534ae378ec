/*
 * Binds the article_asset_slider layout, whose ConstraintLayout root holds a ViewPager2 of
 * children, a ScrollingPagerIndicator, and title, content and child byline TextViews. Both inflate
 * overloads produce the view tree and hand its root to bind. bind looks up the five children in a
 * fixed order and stops at the first absent one. Otherwise it passes all five to the private
 * constructor, so every public field is non-null. Nothing here connects the indicator to the
 * pager.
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

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.callavia.android.R;

public final class ArticleAssetSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved first in bind, so its id is the one reported when several views are missing.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView tvChildByline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpChildren;

  private ArticleAssetSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull TextView tvChildByline,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ViewPager2 vpChildren) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvChildByline = tvChildByline;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vpChildren = vpChildren;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the result is an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. attachToParent true needs a
    // non-null parent for the addView.
    View root = inflater.inflate(R.layout.article_asset_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetSliderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvChildByline;
      TextView tvChildByline = ViewBindings.findChildViewById(rootView, id);
      if (tvChildByline == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpChildren;
      ViewPager2 vpChildren = ViewBindings.findChildViewById(rootView, id);
      if (vpChildren == null) {
        break missingId;
      }

      return new ArticleAssetSliderBinding((ConstraintLayout) rootView, indicator, tvChildByline,
          tvContent, tvTitle, vpChildren);
    }
    // Example: a layout lacking vpChildren passes the four earlier checks and breaks with id =
    // R.id.vpChildren, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
