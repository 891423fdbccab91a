/*
 * Binds the vip_member_intro layout, giving typed access to its ad container, app bar, toolbar,
 * image and two feature and question LinearLayouts under a FrameLayout root. inflate creates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind resolves all six ids in
 * order and throws with the name of the first one missing. Only when every id resolves does it
 * call the private constructor, so each field of a returned instance is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

public final class VipMemberIntroBinding {
  /**
   * Same object bind received, cast to FrameLayout; a root of another class fails that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutVipMemberFeature;

  @NonNull
  public final LinearLayout layoutVipMemberQuestion;

  @NonNull
  public final Toolbar toolbarVipMember;

  private VipMemberIntroBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adsContainer,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutVipMemberFeature, @NonNull LinearLayout layoutVipMemberQuestion,
      @NonNull Toolbar toolbarVipMember) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.layoutVipMemberFeature = layoutVipMemberFeature;
    this.layoutVipMemberQuestion = layoutVipMemberQuestion;
    this.toolbarVipMember = toolbarVipMember;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMemberIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMemberIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_member_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMemberIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the id exactly as written, adscontainer in lower case, even though the
      // field is named adsContainer.
      id = R.id.adscontainer;
      LinearLayout adsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // The view must be the material AppBarLayout or a subclass, or the cast throws
      // ClassCastException.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_vip_member_feature;
      LinearLayout layoutVipMemberFeature = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVipMemberFeature == null) {
        break missingId;
      }

      id = R.id.layout_vip_member_question;
      LinearLayout layoutVipMemberQuestion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVipMemberQuestion == null) {
        break missingId;
      }

      id = R.id.toolbar_vip_member;
      Toolbar toolbarVipMember = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarVipMember == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, which is why each constructor argument can be
      // non-null.
      return new VipMemberIntroBinding((FrameLayout) rootView, adsContainer, appBarLayout, imageView,
          layoutVipMemberFeature, layoutVipMemberQuestion, toolbarVipMember);
    }
    // Looks up the resource name of the id that failed, for example one ending in
    // id/toolbar_vip_member, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
