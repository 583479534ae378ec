/*
 * Binds the views of the fragment_profile layout to typed fields, so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which always end in bind, or pass bind a root that was inflated elsewhere. Bind looks
 * up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which stores each view once. The root must be a ScrollView, and it is exposed both
 * through getRoot and through svMain.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

/**
 * Instances are immutable holders: the class is final, the constructor is private and every field
 * is final, so bind is the only way to get one and its fields are all set by the time it returns.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * This is the root passed to bind, kept private and returned by getRoot. It is the same object
   * as svMain, since bind casts the root instead of looking up a separate view for it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field refers to the view object found at bind time. If a view with the same
   * id is later removed or replaced in the hierarchy, the field still points at the old instance.
   */
  @NonNull
  public final ImageView indAboutUs;

  @NonNull
  public final ImageView indArticleContent;

  @NonNull
  public final ImageView indContact;

  @NonNull
  public final ImageView indFavorites;

  @NonNull
  public final ImageView indLogin;

  @NonNull
  public final ImageView indLogout;

  @NonNull
  public final ImageView indNewsletter;

  @NonNull
  public final ImageView indNotification;

  @NonNull
  public final ImageView indPolicy;

  @NonNull
  public final ImageView indReadingExperience;

  @NonNull
  public final ImageView indSubscribe;

  @NonNull
  public final ImageView indTerms;

  @NonNull
  public final ImageView indUpgrade;

  @NonNull
  public final ImageView indWeather;

  /**
   * The declared field type must match what the layout actually creates for that id. Bind assigns
   * the generic lookup result to a variable of this type, so an incompatible view class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatImageView ivAbout;

  @NonNull
  public final AppCompatImageView ivContact;

  @NonNull
  public final AppCompatImageView ivFavourites;

  @NonNull
  public final AppCompatImageView ivLoginIcon;

  /**
   * ivLogoutIcon is typed ImageView rather than AppCompatImageView. AppCompatImageView extends
   * ImageView, so either class in the layout satisfies this field.
   */
  @NonNull
  public final ImageView ivLogoutIcon;

  @NonNull
  public final AppCompatImageView ivNewsletter;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final AppCompatImageView ivPolicy;

  @NonNull
  public final AppCompatImageView ivReadingExperience;

  @NonNull
  public final AppCompatImageView ivSubscribeIcon;

  @NonNull
  public final AppCompatImageView ivTerms;

  @NonNull
  public final AppCompatImageView ivTextSize;

  /**
   * ivUpgradeIcon is also typed ImageView, so it accepts both ImageView and AppCompatImageView
   * from the layout.
   */
  @NonNull
  public final ImageView ivUpgradeIcon;

  @NonNull
  public final AppCompatImageView ivWeather;

  /**
   * The line fields are typed as plain View, so any view class under these ids binds without a
   * cast failure. Bind only checks that they are present.
   */
  @NonNull
  public final View lineArticleContent;

  @NonNull
  public final View lineFavorites;

  @NonNull
  public final View lineLogin;

  @NonNull
  public final View lineLogout;

  @NonNull
  public final View lineNewsletter;

  @NonNull
  public final View lineReadingExperience;

  @NonNull
  public final View lineSubscribe;

  @NonNull
  public final View lineUpgrade;

  /**
   * The ll fields must resolve to LinearLayout or a subclass. A different container class under
   * one of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llFavorites;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNewsletter;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llReadingExperience;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llTextSettings;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final LinearLayout llWeather;

  /**
   * svMain is the root itself rather than a child, so it can never be missing. It holds the same
   * object as rootView under a public name.
   */
  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAccount;

  /**
   * This field is bound from the id tv_app_setting, not from an id spelled like the field.
   * Searching the layout for tvAppSetting finds nothing.
   */
  @NonNull
  public final TextView tvAppSetting;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvFavorites;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNewsletter;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvReadingExperience;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeather;

  /**
   * Arguments are positional and many share a type. Swapping two ImageView or TextView arguments
   * in the call inside bind would still compile while wiring fields to the wrong views, so keep
   * the parameter order identical to that call. There are no null checks here because bind reaches
   * the call only after every lookup has returned non-null.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull ImageView indAboutUs,
      @NonNull ImageView indArticleContent, @NonNull ImageView indContact,
      @NonNull ImageView indFavorites, @NonNull ImageView indLogin, @NonNull ImageView indLogout,
      @NonNull ImageView indNewsletter, @NonNull ImageView indNotification,
      @NonNull ImageView indPolicy, @NonNull ImageView indReadingExperience,
      @NonNull ImageView indSubscribe, @NonNull ImageView indTerms, @NonNull ImageView indUpgrade,
      @NonNull ImageView indWeather, @NonNull AppCompatImageView ivAbout,
      @NonNull AppCompatImageView ivContact, @NonNull AppCompatImageView ivFavourites,
      @NonNull AppCompatImageView ivLoginIcon, @NonNull ImageView ivLogoutIcon,
      @NonNull AppCompatImageView ivNewsletter, @NonNull AppCompatImageView ivNotification,
      @NonNull AppCompatImageView ivPolicy, @NonNull AppCompatImageView ivReadingExperience,
      @NonNull AppCompatImageView ivSubscribeIcon, @NonNull AppCompatImageView ivTerms,
      @NonNull AppCompatImageView ivTextSize, @NonNull ImageView ivUpgradeIcon,
      @NonNull AppCompatImageView ivWeather, @NonNull View lineArticleContent,
      @NonNull View lineFavorites, @NonNull View lineLogin, @NonNull View lineLogout,
      @NonNull View lineNewsletter, @NonNull View lineReadingExperience,
      @NonNull View lineSubscribe, @NonNull View lineUpgrade, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llFavorites,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNewsletter, @NonNull LinearLayout llNotification,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout llReadingExperience,
      @NonNull LinearLayout llSubscribe, @NonNull LinearLayout llTerms,
      @NonNull LinearLayout llTextSettings, @NonNull LinearLayout llUpgrade,
      @NonNull LinearLayout llWeather, @NonNull ScrollView svMain, @NonNull TextView tvAbout,
      @NonNull TextView tvAboutUs, @NonNull TextView tvAccount, @NonNull TextView tvAppSetting,
      @NonNull TextView tvArticleContent, @NonNull TextView tvContact,
      @NonNull TextView tvFavorites, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
      @NonNull TextView tvNewsletter, @NonNull TextView tvNotificationSettings,
      @NonNull TextView tvNotifications, @NonNull TextView tvPolicy,
      @NonNull TextView tvReadingExperience, @NonNull TextView tvSubscribe,
      @NonNull TextView tvTermsOfUse, @NonNull TextView tvUpgrade, @NonNull TextView tvUserName,
      @NonNull TextView tvWeather) {
    // These are plain field stores: nothing is copied or validated, so the binding shares the live
    // view objects with the hierarchy.
    this.rootView = rootView;
    this.indAboutUs = indAboutUs;
    this.indArticleContent = indArticleContent;
    this.indContact = indContact;
    this.indFavorites = indFavorites;
    this.indLogin = indLogin;
    this.indLogout = indLogout;
    this.indNewsletter = indNewsletter;
    this.indNotification = indNotification;
    this.indPolicy = indPolicy;
    this.indReadingExperience = indReadingExperience;
    this.indSubscribe = indSubscribe;
    this.indTerms = indTerms;
    this.indUpgrade = indUpgrade;
    this.indWeather = indWeather;
    this.ivAbout = ivAbout;
    this.ivContact = ivContact;
    this.ivFavourites = ivFavourites;
    this.ivLoginIcon = ivLoginIcon;
    this.ivLogoutIcon = ivLogoutIcon;
    this.ivNewsletter = ivNewsletter;
    this.ivNotification = ivNotification;
    this.ivPolicy = ivPolicy;
    this.ivReadingExperience = ivReadingExperience;
    this.ivSubscribeIcon = ivSubscribeIcon;
    this.ivTerms = ivTerms;
    this.ivTextSize = ivTextSize;
    this.ivUpgradeIcon = ivUpgradeIcon;
    this.ivWeather = ivWeather;
    this.lineArticleContent = lineArticleContent;
    this.lineFavorites = lineFavorites;
    this.lineLogin = lineLogin;
    this.lineLogout = lineLogout;
    this.lineNewsletter = lineNewsletter;
    this.lineReadingExperience = lineReadingExperience;
    this.lineSubscribe = lineSubscribe;
    this.lineUpgrade = lineUpgrade;
    this.llAbout = llAbout;
    this.llContact = llContact;
    this.llFavorites = llFavorites;
    this.llLogin = llLogin;
    this.llLogout = llLogout;
    this.llNewsletter = llNewsletter;
    this.llNotification = llNotification;
    this.llPolicy = llPolicy;
    this.llReadingExperience = llReadingExperience;
    this.llSubscribe = llSubscribe;
    this.llTerms = llTerms;
    this.llTextSettings = llTextSettings;
    this.llUpgrade = llUpgrade;
    this.llWeather = llWeather;
    this.svMain = svMain;
    this.tvAbout = tvAbout;
    this.tvAboutUs = tvAboutUs;
    this.tvAccount = tvAccount;
    this.tvAppSetting = tvAppSetting;
    this.tvArticleContent = tvArticleContent;
    this.tvContact = tvContact;
    this.tvFavorites = tvFavorites;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvNewsletter = tvNewsletter;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvNotifications = tvNotifications;
    this.tvPolicy = tvPolicy;
    this.tvReadingExperience = tvReadingExperience;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUpgrade = tvUpgrade;
    this.tvUserName = tvUserName;
    this.tvWeather = tvWeather;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to ScrollView, so callers can use scroll methods
   * without a cast. The result is the view that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. With no parent, the layout root's
    // layout_ attributes are not turned into layout params, so use the three-argument form when
    // the root will go into a known container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search the wrong root. The parent is still passed so
    // the generated layout params match its type.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the inflated ScrollView while ending in the same
      // hierarchy that attaching during inflation would produce.
      parent.addView(root);
    }
    // Binding runs after attachment. If a required view is missing, the exception is thrown while
    // the root is already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated by other code, but the root must be a ScrollView. A
   * different class throws ClassCastException at the cast below. If a required child checked
   * before that cast is missing, the missing-view exception is thrown first.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Every lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one exit for all failures. Passing every check reaches the return
    // inside the block, while any break skips to the code after it with id still holding the id
    // that failed. Example: if indContact and tvWeather are both absent, the third check breaks
    // first, so only indContact's id is reported.
    missingId: {
      // Lookups search the descendants of rootView to any depth. If two descendants share an id,
      // the first one found by the search is bound and later duplicates are ignored.
      id = R.id.indAboutUs;
      ImageView indAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (indAboutUs == null) {
        break missingId;
      }

      id = R.id.indArticleContent;
      ImageView indArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (indArticleContent == null) {
        break missingId;
      }

      id = R.id.indContact;
      ImageView indContact = ViewBindings.findChildViewById(rootView, id);
      if (indContact == null) {
        break missingId;
      }

      id = R.id.indFavorites;
      ImageView indFavorites = ViewBindings.findChildViewById(rootView, id);
      if (indFavorites == null) {
        break missingId;
      }

      id = R.id.indLogin;
      ImageView indLogin = ViewBindings.findChildViewById(rootView, id);
      if (indLogin == null) {
        break missingId;
      }

      id = R.id.indLogout;
      ImageView indLogout = ViewBindings.findChildViewById(rootView, id);
      if (indLogout == null) {
        break missingId;
      }

      id = R.id.indNewsletter;
      ImageView indNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (indNewsletter == null) {
        break missingId;
      }

      id = R.id.indNotification;
      ImageView indNotification = ViewBindings.findChildViewById(rootView, id);
      if (indNotification == null) {
        break missingId;
      }

      id = R.id.indPolicy;
      ImageView indPolicy = ViewBindings.findChildViewById(rootView, id);
      if (indPolicy == null) {
        break missingId;
      }

      id = R.id.indReadingExperience;
      ImageView indReadingExperience = ViewBindings.findChildViewById(rootView, id);
      if (indReadingExperience == null) {
        break missingId;
      }

      id = R.id.indSubscribe;
      ImageView indSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (indSubscribe == null) {
        break missingId;
      }

      id = R.id.indTerms;
      ImageView indTerms = ViewBindings.findChildViewById(rootView, id);
      if (indTerms == null) {
        break missingId;
      }

      id = R.id.indUpgrade;
      ImageView indUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (indUpgrade == null) {
        break missingId;
      }

      id = R.id.indWeather;
      ImageView indWeather = ViewBindings.findChildViewById(rootView, id);
      if (indWeather == null) {
        break missingId;
      }

      // From here the lookups assign to AppCompatImageView variables. The generic result is cast
      // at each assignment, so a plain ImageView under one of these ids fails here with
      // ClassCastException instead of the missing-view error.
      id = R.id.ivAbout;
      AppCompatImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivContact;
      AppCompatImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.ivFavourites;
      AppCompatImageView ivFavourites = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourites == null) {
        break missingId;
      }

      id = R.id.ivLoginIcon;
      AppCompatImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      // The ImageView variable here accepts both ImageView and AppCompatImageView, matching the
      // field's declared type.
      id = R.id.ivLogoutIcon;
      ImageView ivLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutIcon == null) {
        break missingId;
      }

      id = R.id.ivNewsletter;
      AppCompatImageView ivNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsletter == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      AppCompatImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ivPolicy;
      AppCompatImageView ivPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicy == null) {
        break missingId;
      }

      id = R.id.ivReadingExperience;
      AppCompatImageView ivReadingExperience = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingExperience == null) {
        break missingId;
      }

      id = R.id.ivSubscribeIcon;
      AppCompatImageView ivSubscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeIcon == null) {
        break missingId;
      }

      id = R.id.ivTerms;
      AppCompatImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.ivTextSize;
      AppCompatImageView ivTextSize = ViewBindings.findChildViewById(rootView, id);
      if (ivTextSize == null) {
        break missingId;
      }

      id = R.id.ivUpgradeIcon;
      ImageView ivUpgradeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeIcon == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      // The line views are read as plain View, so any view class works. Only absence stops the
      // bind.
      id = R.id.lineArticleContent;
      View lineArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (lineArticleContent == null) {
        break missingId;
      }

      id = R.id.lineFavorites;
      View lineFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lineFavorites == null) {
        break missingId;
      }

      id = R.id.lineLogin;
      View lineLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineLogin == null) {
        break missingId;
      }

      id = R.id.lineLogout;
      View lineLogout = ViewBindings.findChildViewById(rootView, id);
      if (lineLogout == null) {
        break missingId;
      }

      id = R.id.lineNewsletter;
      View lineNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (lineNewsletter == null) {
        break missingId;
      }

      id = R.id.lineReadingExperience;
      View lineReadingExperience = ViewBindings.findChildViewById(rootView, id);
      if (lineReadingExperience == null) {
        break missingId;
      }

      id = R.id.lineSubscribe;
      View lineSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (lineSubscribe == null) {
        break missingId;
      }

      id = R.id.lineUpgrade;
      View lineUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (lineUpgrade == null) {
        break missingId;
      }

      // The LinearLayout lookups accept LinearLayout or any subclass. Any other class under these
      // ids throws ClassCastException at the assignment.
      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llFavorites;
      LinearLayout llFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llFavorites == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llNewsletter;
      LinearLayout llNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (llNewsletter == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.llReadingExperience;
      LinearLayout llReadingExperience = ViewBindings.findChildViewById(rootView, id);
      if (llReadingExperience == null) {
        break missingId;
      }

      id = R.id.llSubscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.llTextSettings;
      LinearLayout llTextSettings = ViewBindings.findChildViewById(rootView, id);
      if (llTextSettings == null) {
        break missingId;
      }

      id = R.id.llUpgrade;
      LinearLayout llUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llUpgrade == null) {
        break missingId;
      }

      id = R.id.llWeather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      // svMain is not looked up: the root is cast directly. Because the cast sits in the middle of
      // the sequence, it runs only after every lookup above has succeeded, and this is where a
      // non-ScrollView root throws.
      ScrollView svMain = (ScrollView) rootView;

      // The text lookups continue after the root cast. Each result must be a TextView or a
      // subclass such as Button, since subclasses pass the cast.
      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The id here is tv_app_setting, unlike the field name tvAppSetting. An error for this view
      // reports that resource name.
      id = R.id.tv_app_setting;
      TextView tvAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSetting == null) {
        break missingId;
      }

      id = R.id.tvArticleContent;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvFavorites;
      TextView tvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorites == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNewsletter;
      TextView tvNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsletter == null) {
        break missingId;
      }

      id = R.id.tvNotificationSettings;
      TextView tvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvReadingExperience;
      TextView tvReadingExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingExperience == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This is the last check. Reaching the next statement means every lookup returned a non-null
      // view.
      id = R.id.tvWeather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root is cast again for the constructor's rootView argument. It is the same object
      // already held in svMain, so the two fields alias one view.
      return new FragmentProfileBinding((ScrollView) rootView, indAboutUs, indArticleContent,
          indContact, indFavorites, indLogin, indLogout, indNewsletter, indNotification, indPolicy,
          indReadingExperience, indSubscribe, indTerms, indUpgrade, indWeather, ivAbout, ivContact,
          ivFavourites, ivLoginIcon, ivLogoutIcon, ivNewsletter, ivNotification, ivPolicy,
          ivReadingExperience, ivSubscribeIcon, ivTerms, ivTextSize, ivUpgradeIcon, ivWeather,
          lineArticleContent, lineFavorites, lineLogin, lineLogout, lineNewsletter,
          lineReadingExperience, lineSubscribe, lineUpgrade, llAbout, llContact, llFavorites,
          llLogin, llLogout, llNewsletter, llNotification, llPolicy, llReadingExperience,
          llSubscribe, llTerms, llTextSettings, llUpgrade, llWeather, svMain, tvAbout, tvAboutUs,
          tvAccount, tvAppSetting, tvArticleContent, tvContact, tvFavorites, tvLogin, tvLogout,
          tvNewsletter, tvNotificationSettings, tvNotifications, tvPolicy, tvReadingExperience,
          tvSubscribe, tvTermsOfUse, tvUpgrade, tvUserName, tvWeather);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to handle it. It reports that the
    // root given to bind lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
