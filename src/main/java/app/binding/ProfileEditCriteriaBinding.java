/*
 * Binds the views of the layout profile_edit_kriteria to typed final fields so callers reach each
 * widget without their own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every required child by ID in a fixed order and stops at the first one
 * that is absent, throwing an error that names it. If all sixteen views are found, it hands them
 * and the root to the private constructor. The resulting object holds no other state and never
 * changes after construction.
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
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ProfileEditCriteriaBinding {
  /**
   * The top view of the layout, typed as FrameLayout because bind casts the given root to that
   * class; reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Despite the Text suffix, this holds the Spinner found under bentuk_fisik_text, so it offers
   * Spinner methods, not EditText ones.
   */
  @NonNull
  public final Spinner bentukFisikText;

  @NonNull
  public final EditText beratBadanText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText domisiliText;

  @NonNull
  public final EditText kriteriaPendidikanText;

  @NonNull
  public final EditText kriteriaTambahanText;

  @NonNull
  public final ScrollView scrollContainerKriteria;

  @NonNull
  public final EditText sifatText;

  @NonNull
  public final EditText statusPernikahanText;

  @NonNull
  public final EditText sukuText;

  @NonNull
  public final EditText tinggiBadanText;

  /**
   * Found under the ID toolbar, which the other bindings in this package also look up; each search
   * is limited to its own root, so the shared ID does not clash.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText usiaText;

  @NonNull
  public final EditText warnaKulitText;

  private ProfileEditCriteriaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull Spinner bentukFisikSpinner,
      @NonNull EditText beratBadanText, @NonNull TextView saveButton,
      @NonNull EditText domisiliText, @NonNull EditText kriteriaPendidikanText,
      @NonNull EditText kriteriaTambahanText, @NonNull ScrollView scrollContainer,
      @NonNull EditText sifatText, @NonNull EditText statusPernikahanText,
      @NonNull EditText sukuText, @NonNull EditText tinggiBadanText, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull EditText usiaText, @NonNull EditText warnaKulitText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bentukFisikText = bentukFisikSpinner;
    this.beratBadanText = beratBadanText;
    this.saveButton = saveButton;
    this.domisiliText = domisiliText;
    this.kriteriaPendidikanText = kriteriaPendidikanText;
    this.kriteriaTambahanText = kriteriaTambahanText;
    this.scrollContainerKriteria = scrollContainer;
    this.sifatText = sifatText;
    this.statusPernikahanText = statusPernikahanText;
    this.sukuText = sukuText;
    this.tinggiBadanText = tinggiBadanText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.usiaText = usiaText;
    this.warnaKulitText = warnaKulitText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent instead
    // of the layout's own root, and bind would then search and cast the wrong view; parent is
    // still passed so layout params are built for that container.
    View root = inflater.inflate(R.layout.profile_edit_kriteria, parent, false);
    if (attachToParent) {
      // Runs only when the caller asked to attach; parent must then be non-null, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditCriteriaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each break leaves this block, skips the return and falls through to the throw; locals
    // declared inside are gone after it, which is why only id survives.
    missingId: {
      id = R.id.back_btn_edit_kriteria;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If back_btn_edit_kriteria is found but this lookup returns null, id now equals
      // R.id.bentuk_fisik_text, so the error names bentuk_fisik_text and no later view is
      // searched.
      id = R.id.bentuk_fisik_text;
      Spinner bentukFisikSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bentukFisikSpinner == null) {
        break missingId;
      }

      id = R.id.berat_badan_text;
      EditText beratBadanText = ViewBindings.findChildViewById(rootView, id);
      if (beratBadanText == null) {
        break missingId;
      }

      id = R.id.btn_kriteria_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.domisili_text;
      EditText domisiliText = ViewBindings.findChildViewById(rootView, id);
      if (domisiliText == null) {
        break missingId;
      }

      id = R.id.kriteria_pendidikan_text;
      EditText kriteriaPendidikanText = ViewBindings.findChildViewById(rootView, id);
      if (kriteriaPendidikanText == null) {
        break missingId;
      }

      id = R.id.kriteria_tambahan_text;
      EditText kriteriaTambahanText = ViewBindings.findChildViewById(rootView, id);
      if (kriteriaTambahanText == null) {
        break missingId;
      }

      id = R.id.scroll_container_kriteria;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sifat_text;
      EditText sifatText = ViewBindings.findChildViewById(rootView, id);
      if (sifatText == null) {
        break missingId;
      }

      id = R.id.status_pernikahan_text;
      EditText statusPernikahanText = ViewBindings.findChildViewById(rootView, id);
      if (statusPernikahanText == null) {
        break missingId;
      }

      id = R.id.suku_text;
      EditText sukuText = ViewBindings.findChildViewById(rootView, id);
      if (sukuText == null) {
        break missingId;
      }

      id = R.id.tinggi_badan_text;
      EditText tinggiBadanText = ViewBindings.findChildViewById(rootView, id);
      if (tinggiBadanText == null) {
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

      id = R.id.usia_text;
      EditText usiaText = ViewBindings.findChildViewById(rootView, id);
      if (usiaText == null) {
        break missingId;
      }

      id = R.id.warna_kulit_text;
      EditText warnaKulitText = ViewBindings.findChildViewById(rootView, id);
      if (warnaKulitText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ProfileEditCriteriaBinding((FrameLayout) rootView, backButton, bentukFisikSpinner,
          beratBadanText, saveButton, domisiliText, kriteriaPendidikanText, kriteriaTambahanText,
          scrollContainer, sifatText, statusPernikahanText, sukuText, tinggiBadanText, toolbar,
          titleText, usiaText, warnaKulitText);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the crash
    // message shows which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
