/*
 * Binds the views of the layout profile_edit_pendidikan to typed final fields. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds eleven required children in
 * a fixed order and builds the binding only when every one exists. Otherwise it throws, naming the
 * first ID it could not find. Instances hold only these references and never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import misaza.id.R;

/**
 * Only bind can create instances, because the constructor is private.
 */
public final class ProfileEditEducationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText hafalanPendidikanText;

  @NonNull
  public final EditText keahlianPendidikanText;

  @NonNull
  public final EditText keilmuanPendidikanText;

  @NonNull
  public final EditText keteranganPendidikanText;

  /**
   * Holds the Spinner looked up under pendiikan_edit, which the constructor receives as
   * pendidikanSpinner; code reading this field gets a Spinner, not an EditText.
   */
  @NonNull
  public final Spinner pendiikanEdit;

  @NonNull
  public final EditText prestasiPendidikanText;

  @NonNull
  public final ScrollView scrollContainerPendidikan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind, after every view has been checked for null.
   */
  private ProfileEditEducationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView saveButton,
      @NonNull EditText hafalanText, @NonNull EditText keahlianText,
      @NonNull EditText keilmuanText, @NonNull EditText keteranganText,
      @NonNull Spinner pendidikanSpinner, @NonNull EditText prestasiText,
      @NonNull ScrollView scrollContainer, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.hafalanPendidikanText = hafalanText;
    this.keahlianPendidikanText = keahlianText;
    this.keilmuanPendidikanText = keilmuanText;
    this.keteranganPendidikanText = keteranganText;
    this.pendiikanEdit = pendidikanSpinner;
    this.prestasiPendidikanText = prestasiText;
    this.scrollContainerPendidikan = scrollContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind needs; passing parent still lets the inflater size the root for that container.
    View root = inflater.inflate(R.layout.profile_edit_pendidikan, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditEducationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below, so the return
    // inside runs only on full success.
    missingId: {
      id = R.id.back_btn_edit_pendidikan;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_save_pendidikan;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.hafalan_pendidikan_text;
      EditText hafalanText = ViewBindings.findChildViewById(rootView, id);
      if (hafalanText == null) {
        break missingId;
      }

      id = R.id.keahlian_pendidikan_text;
      EditText keahlianText = ViewBindings.findChildViewById(rootView, id);
      if (keahlianText == null) {
        break missingId;
      }

      id = R.id.keilmuan_pendidikan_text;
      EditText keilmuanText = ViewBindings.findChildViewById(rootView, id);
      if (keilmuanText == null) {
        break missingId;
      }

      id = R.id.keterangan_pendidikan_text;
      EditText keteranganText = ViewBindings.findChildViewById(rootView, id);
      if (keteranganText == null) {
        break missingId;
      }

      // Example: if the first six lookups succeed and this one returns null, id is left at
      // R.id.pendiikan_edit, and the message names that ID.
      id = R.id.pendiikan_edit;
      Spinner pendidikanSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pendidikanSpinner == null) {
        break missingId;
      }

      id = R.id.prestasi_pendidikan_text;
      EditText prestasiText = ViewBindings.findChildViewById(rootView, id);
      if (prestasiText == null) {
        break missingId;
      }

      id = R.id.scroll_container_pendidikan;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_edit_cv_info is the same title ID the other profile edit bindings use; the search stays
      // within this root, so it finds this layout's own title.
      id = R.id.tv_edit_cv_info;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of profile_edit_pendidikan is not a FrameLayout.
      return new ProfileEditEducationBinding((FrameLayout) rootView, backButton, saveButton,
          hafalanText, keahlianText, keilmuanText, keteranganText, pendidikanSpinner, prestasiText,
          scrollContainer, toolbar, titleText);
    }
    // id still holds the last ID tried, which is the one that came back null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
