/*
 * Binds the views of the fragment_topics_list layout, whose top element is a NestedScrollView, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds four children by
 * id, takes the root itself as scrollView, and returns a binding only when all are present;
 * otherwise it throws, naming the first missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentTopicsListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvTopics;

  /**
   * Same object as the private root, because bind assigns it by casting the root; callers may use
   * either.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvPlaceholder;

  private FragmentTopicsListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvTopics, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderDescription,
      @NonNull TextView tvPlaceholder) {
    this.rootView = rootView;
    this.rvTopics = rvTopics;
    this.scrollView = scrollView;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_topics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Checked before the root cast, so a missing rvTopics is reported even when the root has the
      // wrong type.
      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      // Sits between lookups, so a root that is not a NestedScrollView throws ClassCastException
      // only after rvTopics has been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescription;
      TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // The root appears twice, as the value behind getRoot() and as scrollView.
      return new FragmentTopicsListBinding((NestedScrollView) rootView, rvTopics, scrollView,
          tvHeader, tvHeaderDescription, tvPlaceholder);
    }
    // For example, with tvHeader and tvPlaceholder both absent, the checks stop at tvHeader, so
    // only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
