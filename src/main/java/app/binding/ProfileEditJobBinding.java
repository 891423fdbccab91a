/*
 * Binds the seven required views of the layout profile_edit_pekerjaan to typed final fields.
 * inflate builds the layout and passes its root to bind. bind looks up each child in a fixed
 * order, throwing on the first missing ID, and otherwise calls the private constructor.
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
 * Instances exist only through bind, since the constructor is private, so every field is set to a
 * view that was found.
 */
public final class ProfileEditJobBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText deskripsiPekerjaanText;

  @NonNull
  public final EditText editPekerjaanText;

  @NonNull
  public final ScrollView scrollContainerPekerjaan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ProfileEditJobBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView saveButton, @NonNull EditText deskripsiText,
      @NonNull EditText editPekerjaanText, @NonNull ScrollView scrollContainer,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    // Receives the view found under deskripsi_pekerjaan_text; the parameter name is shorter than
    // the field it fills.
    this.deskripsiPekerjaanText = deskripsiText;
    this.editPekerjaanText = editPekerjaanText;
    this.scrollContainerPekerjaan = scrollContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent; the
    // optional attach happens below, and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.profile_edit_pekerjaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditJobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn_edit_pekerjaan;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_save_pekerjaan;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Example: if both buttons are found but this returns null, id is
      // R.id.deskripsi_pekerjaan_text, and the message names deskripsi_pekerjaan_text.
      id = R.id.deskripsi_pekerjaan_text;
      EditText deskripsiText = ViewBindings.findChildViewById(rootView, id);
      if (deskripsiText == null) {
        break missingId;
      }

      id = R.id.edit_pekerjaan_text;
      EditText editPekerjaanText = ViewBindings.findChildViewById(rootView, id);
      if (editPekerjaanText == null) {
        break missingId;
      }

      id = R.id.scroll_container_pekerjaan;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_cv_info;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all seven views were found; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ProfileEditJobBinding((FrameLayout) rootView, backButton, saveButton,
          deskripsiText, editPekerjaanText, scrollContainer, toolbar, titleText);
    }
    // The readable resource name of the failed ID makes the crash point at the view absent from
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
