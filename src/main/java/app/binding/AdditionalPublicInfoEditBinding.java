/*
 * Binds the six required views of the profile_edit_informasi_tambahan_publik layout to final typed
 * fields. Callers either use one of the two inflate methods, both of which hand the new root to
 * bind, or call bind on an existing root. bind resolves every view and throws before construction
 * if one is missing.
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
 * Instances exist only through bind, so every public field is non-null once a caller holds one.
 */
public final class AdditionalPublicInfoEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText informasiTambahanText;

  @NonNull
  public final ScrollView scrollContainerInformasiTambahan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  private AdditionalPublicInfoEditBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView saveButton,
      @NonNull EditText informasiTambahanText, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.informasiTambahanText = informasiTambahanText;
    // The scrollContainer argument is exposed as scrollContainerInformasiTambahan, so the
    // parameter and field names differ.
    this.scrollContainerInformasiTambahan = scrollContainer;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalPublicInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalPublicInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, and the parent is used only for layout
    // params. Adding the root is done below by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.profile_edit_informasi_tambahan_publik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalPublicInfoEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the view being checked, and
    // the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.back_btn_edit_informasi_tambahan;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_save_informasi_tambahan;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.informasi_tambahan_text;
      EditText informasiTambahanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (informasiTambahanText == null) {
        break missingId;
      }

      id = R.id.scroll_container_informasi_tambahan;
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

      return new AdditionalPublicInfoEditBinding((FrameLayout) rootView, backButton, saveButton,
          informasiTambahanText, scrollContainer, toolbar, tvEditCvInfo);
    }
    // The resource name has the full package:type/entry form, so the exception text identifies
    // exactly which ID is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
