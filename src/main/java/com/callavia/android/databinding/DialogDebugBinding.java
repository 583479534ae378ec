/*
 * Binds the dialog_debug layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up 24 child views by id and passes them, with
 * the root cast to ScrollView, to the private constructor. The fields are final, so they keep
 * pointing at the views found at bind time, and filling in their text is left to the caller. bind
 * can also be called directly on a root inflated elsewhere, provided that root is a ScrollView
 * containing every id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The five dividers here and the three at the end are typed as plain View, so bind accepts any
   * view class under those ids. The TextView fields require a TextView or subclass.
   */
  @NonNull
  public final View appmanProfileDivider;

  @NonNull
  public final View buildNumberDivider;

  @NonNull
  public final View fcmDivider;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvAppmanProfile;

  @NonNull
  public final TextView tvAppmanProfileLabel;

  @NonNull
  public final TextView tvBuildNumber;

  @NonNull
  public final TextView tvBuildNumberLabel;

  @NonNull
  public final TextView tvDebugTitle;

  @NonNull
  public final TextView tvFCMToken;

  @NonNull
  public final TextView tvFCMTokenLabel;

  /**
   * Unlike most value fields, tvSelectProfile has no Label partner. It is a separate view from
   * tvSelectedProfile, and bind resolves both.
   */
  @NonNull
  public final TextView tvSelectProfile;

  @NonNull
  public final TextView tvSelectedProfile;

  @NonNull
  public final TextView tvSelectedProfileLabel;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView tvUrlLabel;

  @NonNull
  public final TextView tvUuid;

  @NonNull
  public final TextView tvUuidLabel;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView tvVersionNumberLabel;

  @NonNull
  public final View urlDivider;

  @NonNull
  public final View uuidDivider;

  @NonNull
  public final View versionDivider;

  /**
   * Private, so the only way to obtain an instance is bind, directly or via inflate, which checks
   * every argument for null first. The argument order must match the call at the end of bind. Many
   * parameters share the type View or TextView, so swapping two would compile and silently assign
   * views to the wrong fields.
   */
  private DialogDebugBinding(@NonNull ScrollView rootView, @NonNull View appmanProfileDivider,
      @NonNull View buildNumberDivider, @NonNull View fcmDivider, @NonNull View profileDivider,
      @NonNull View titleDivider, @NonNull TextView tvAppmanProfile,
      @NonNull TextView tvAppmanProfileLabel, @NonNull TextView tvBuildNumber,
      @NonNull TextView tvBuildNumberLabel, @NonNull TextView tvDebugTitle,
      @NonNull TextView tvFCMToken, @NonNull TextView tvFCMTokenLabel,
      @NonNull TextView tvSelectProfile, @NonNull TextView tvSelectedProfile,
      @NonNull TextView tvSelectedProfileLabel, @NonNull TextView tvUrl,
      @NonNull TextView tvUrlLabel, @NonNull TextView tvUuid, @NonNull TextView tvUuidLabel,
      @NonNull TextView tvVersionNumber, @NonNull TextView tvVersionNumberLabel,
      @NonNull View urlDivider, @NonNull View uuidDivider, @NonNull View versionDivider) {
    this.rootView = rootView;
    this.appmanProfileDivider = appmanProfileDivider;
    this.buildNumberDivider = buildNumberDivider;
    this.fcmDivider = fcmDivider;
    this.profileDivider = profileDivider;
    this.titleDivider = titleDivider;
    this.tvAppmanProfile = tvAppmanProfile;
    this.tvAppmanProfileLabel = tvAppmanProfileLabel;
    this.tvBuildNumber = tvBuildNumber;
    this.tvBuildNumberLabel = tvBuildNumberLabel;
    this.tvDebugTitle = tvDebugTitle;
    this.tvFCMToken = tvFCMToken;
    this.tvFCMTokenLabel = tvFCMTokenLabel;
    this.tvSelectProfile = tvSelectProfile;
    this.tvSelectedProfile = tvSelectedProfile;
    this.tvSelectedProfileLabel = tvSelectedProfileLabel;
    this.tvUrl = tvUrl;
    this.tvUrlLabel = tvUrlLabel;
    this.tvUuid = tvUuid;
    this.tvUuidLabel = tvUuidLabel;
    this.tvVersionNumber = tvVersionNumber;
    this.tvVersionNumberLabel = tvVersionNumberLabel;
    this.urlDivider = urlDivider;
    this.uuidDivider = uuidDivider;
    this.versionDivider = versionDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the root gets no
   * layout params from a parent and is not attached.
   */
  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets LayoutInflater derive layout
    // params from it, and attaching separately below keeps root as the layout's own root rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_debug, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws only after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogDebugBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id holds exactly the id that failed.
      // Lookups run in this fixed order, so if tvUrl and tvUuid are both absent, only tvUrl is
      // reported.
      id = R.id.appmanProfileDivider;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, so a view nested at any depth inside the ScrollView is found.
      View appmanProfileDivider = ViewBindings.findChildViewById(rootView, id);
      if (appmanProfileDivider == null) {
        break missingId;
      }

      id = R.id.buildNumberDivider;
      View buildNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (buildNumberDivider == null) {
        break missingId;
      }

      id = R.id.fcmDivider;
      View fcmDivider = ViewBindings.findChildViewById(rootView, id);
      if (fcmDivider == null) {
        break missingId;
      }

      id = R.id.profileDivider;
      View profileDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileDivider == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tvAppmanProfile;
      // The result type comes from the assignment target. If the view under this id is not a
      // TextView, the line throws ClassCastException instead of breaking out.
      TextView tvAppmanProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvAppmanProfile == null) {
        break missingId;
      }

      id = R.id.tvAppmanProfileLabel;
      TextView tvAppmanProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppmanProfileLabel == null) {
        break missingId;
      }

      id = R.id.tvBuildNumber;
      TextView tvBuildNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNumber == null) {
        break missingId;
      }

      id = R.id.tvBuildNumberLabel;
      TextView tvBuildNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvDebugTitle;
      TextView tvDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugTitle == null) {
        break missingId;
      }

      id = R.id.tvFCMToken;
      TextView tvFCMToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFCMToken == null) {
        break missingId;
      }

      id = R.id.tvFCMTokenLabel;
      TextView tvFCMTokenLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFCMTokenLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectProfile;
      TextView tvSelectProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectProfile == null) {
        break missingId;
      }

      id = R.id.tvSelectedProfile;
      TextView tvSelectedProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProfile == null) {
        break missingId;
      }

      id = R.id.tvSelectedProfileLabel;
      TextView tvSelectedProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedProfileLabel == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.tvUrlLabel;
      TextView tvUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlLabel == null) {
        break missingId;
      }

      id = R.id.tvUuid;
      TextView tvUuid = ViewBindings.findChildViewById(rootView, id);
      if (tvUuid == null) {
        break missingId;
      }

      id = R.id.tvUuidLabel;
      TextView tvUuidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUuidLabel == null) {
        break missingId;
      }

      id = R.id.tvVersionNumber;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.tvVersionNumberLabel;
      TextView tvVersionNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumberLabel == null) {
        break missingId;
      }

      id = R.id.urlDivider;
      View urlDivider = ViewBindings.findChildViewById(rootView, id);
      if (urlDivider == null) {
        break missingId;
      }

      id = R.id.uuidDivider;
      View uuidDivider = ViewBindings.findChildViewById(rootView, id);
      if (uuidDivider == null) {
        break missingId;
      }

      id = R.id.versionDivider;
      View versionDivider = ViewBindings.findChildViewById(rootView, id);
      if (versionDivider == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all 24 lookups succeed. A root of another type
      // passes every check and then fails here with ClassCastException.
      return new DialogDebugBinding((ScrollView) rootView, appmanProfileDivider, buildNumberDivider,
          fcmDivider, profileDivider, titleDivider, tvAppmanProfile, tvAppmanProfileLabel,
          tvBuildNumber, tvBuildNumberLabel, tvDebugTitle, tvFCMToken, tvFCMTokenLabel,
          tvSelectProfile, tvSelectedProfile, tvSelectedProfileLabel, tvUrl, tvUrlLabel, tvUuid,
          tvUuidLabel, tvVersionNumber, tvVersionNumberLabel, urlDivider, uuidDivider,
          versionDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message, so a missing tvUrl is reported by its id/tvUrl
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
