/*
 * Wraps the inflated layout of one edit screen and resolves its six required child views once,
 * giving callers typed, non-null references. Both inflate overloads end in bind, which looks up
 * each view, throws if any is absent, and only then calls the private constructor. bind can also
 * be used on a view that was inflated elsewhere. All fields are final, so the set of views is
 * fixed for the life of the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import misaza.id.R;

/**
 * Only bind creates instances, and only after every lookup succeeds, so a binding a caller holds
 * never has a null view field.
 */
public final class AdditionalPersonalInfoEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText informasiTambahanPribadiText;

  @NonNull
  public final ScrollView scrollContainerInformasiTambahanPribadi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  private AdditionalPersonalInfoEditBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView saveButton,
      @NonNull EditText informasiTambahanPribadiText, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.informasiTambahanPribadiText = informasiTambahanPribadiText;
    this.scrollContainerInformasiTambahanPribadi = scrollContainer;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    // This is the view to place on screen; every other field is a view found inside it.
    return rootView;
  }

  @NonNull
  public static AdditionalPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is done by the explicit
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.profile_edit_informasi_tambahan_pribadi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalPersonalInfoEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that failed. If
    // several views are missing, the first one checked, the back button, is the one reported.
    missingId: {
      id = R.id.back_btn_edit_informasi_tambahan_pribadi;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_save_informasi_tambahan_pribadi;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.informasi_tambahan_pribadi_text;
      EditText informasiTambahanPribadiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (informasiTambahanPribadiText == null) {
        break missingId;
      }

      id = R.id.scroll_container_informasi_tambahan_pribadi;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_cv_info;
      TextView tvEditCvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditCvInfo == null) {
        break missingId;
      }

      // A layout whose top-level view is not a FrameLayout fails on this cast with
      // ClassCastException, even when every child was found.
      return new AdditionalPersonalInfoEditBinding((FrameLayout) rootView, backButton, saveButton,
          informasiTambahanPribadiText, scrollContainer, toolbar, tvEditCvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
