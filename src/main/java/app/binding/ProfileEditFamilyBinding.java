/*
 * Binds the views of the layout profile_edit_keluarga to typed final fields, including three
 * LinearLayout groups alongside the input widgets. The inflate overloads produce the view tree and
 * hand its root to bind. bind looks up seventeen children in a fixed order and constructs the
 * binding only when all of them exist. The first missing ID ends the search with an exception that
 * names it. No other state is held, and every reference is fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import misaza.id.R;

/**
 * Final, with a private constructor, so each instance comes from bind and therefore has all
 * seventeen views present.
 */
public final class ProfileEditFamilyBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of two Spinners in this binding, together with dariSaudaraSpinner; both are read through
   * Spinner methods rather than as text.
   */
  @NonNull
  public final Spinner anakkeSpinner;

  @NonNull
  public final EditText ayahText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final Spinner dariSaudaraSpinner;

  @NonNull
  public final EditText domisiliKeluargaText;

  @NonNull
  public final EditText hubunganWaliText;

  @NonNull
  public final EditText ibuText;

  @NonNull
  public final EditText informasiTambahanKeluargaText;

  /**
   * namaWaliContainer, waliContainer and waliContainerHubungan are LinearLayout groups rather than
   * inputs, so a caller can address each group as a single view.
   */
  @NonNull
  public final LinearLayout namaWaliContainer;

  @NonNull
  public final EditText namaWaliText;

  @NonNull
  public final EditText nomorWaliText;

  @NonNull
  public final ScrollView scrollContainerKeluarga;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout waliContainer;

  @NonNull
  public final LinearLayout waliContainerHubungan;

  /**
   * The parameter order matches the argument order in bind exactly; since most parameters share a
   * type, swapping two EditText arguments would compile yet wire the wrong widgets to the fields.
   */
  private ProfileEditFamilyBinding(@NonNull FrameLayout rootView, @NonNull Spinner anakkeSpinner,
      @NonNull EditText ayahText, @NonNull ImageButton backButton, @NonNull TextView saveButton,
      @NonNull Spinner dariSaudaraSpinner, @NonNull EditText domisiliText,
      @NonNull EditText hubunganWaliText, @NonNull EditText ibuText,
      @NonNull EditText informasiTambahanText, @NonNull LinearLayout namaWaliContainer,
      @NonNull EditText namaWaliText, @NonNull EditText nomorWaliText,
      @NonNull ScrollView scrollContainer, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull LinearLayout waliContainer, @NonNull LinearLayout waliContainerHubungan) {
    this.rootView = rootView;
    this.anakkeSpinner = anakkeSpinner;
    this.ayahText = ayahText;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.dariSaudaraSpinner = dariSaudaraSpinner;
    // The field name differs from the parameter here; domisiliKeluargaText receives the view found
    // under domisili_keluarga_text.
    this.domisiliKeluargaText = domisiliText;
    this.hubunganWaliText = hubunganWaliText;
    this.ibuText = ibuText;
    this.informasiTambahanKeluargaText = informasiTambahanText;
    this.namaWaliContainer = namaWaliContainer;
    this.namaWaliText = namaWaliText;
    this.nomorWaliText = nomorWaliText;
    this.scrollContainerKeluarga = scrollContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.waliContainer = waliContainer;
    this.waliContainerHubungan = waliContainerHubungan;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent;
    // attaching is done by hand afterwards, keeping bind's argument the layout root in both cases.
    View root = inflater.inflate(R.layout.profile_edit_keluarga, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditFamilyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after any break, the throw can still report which
    // lookup failed.
    int id;
    missingId: {
      // anakke_spinner is searched first, so a root that contains none of these IDs is reported as
      // missing anakke_spinner.
      id = R.id.anakke_spinner;
      Spinner anakkeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (anakkeSpinner == null) {
        break missingId;
      }

      id = R.id.ayah_text;
      EditText ayahText = ViewBindings.findChildViewById(rootView, id);
      if (ayahText == null) {
        break missingId;
      }

      id = R.id.back_btn_edit_keluarga;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_save_keluarga;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Example: if anakke_spinner, ayah_text, back_btn_edit_keluarga and btn_save_keluarga are
      // all found but this returns null, the loop ends with id equal to R.id.dari_saudara_spinner,
      // and the message names that ID.
      id = R.id.dari_saudara_spinner;
      Spinner dariSaudaraSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dariSaudaraSpinner == null) {
        break missingId;
      }

      id = R.id.domisili_keluarga_text;
      EditText domisiliText = ViewBindings.findChildViewById(rootView, id);
      if (domisiliText == null) {
        break missingId;
      }

      id = R.id.hubungan_wali_text;
      EditText hubunganWaliText = ViewBindings.findChildViewById(rootView, id);
      if (hubunganWaliText == null) {
        break missingId;
      }

      id = R.id.ibu_text;
      EditText ibuText = ViewBindings.findChildViewById(rootView, id);
      if (ibuText == null) {
        break missingId;
      }

      id = R.id.informasi_tambahan_keluarga_text;
      EditText informasiTambahanText = ViewBindings.findChildViewById(rootView, id);
      if (informasiTambahanText == null) {
        break missingId;
      }

      // The containers are looked up as children of rootView just like the inputs; namaWaliText is
      // searched separately, so it is bound whether or not it sits inside this container.
      id = R.id.nama_wali_container;
      LinearLayout namaWaliContainer = ViewBindings.findChildViewById(rootView, id);
      if (namaWaliContainer == null) {
        break missingId;
      }

      id = R.id.nama_wali_text;
      EditText namaWaliText = ViewBindings.findChildViewById(rootView, id);
      if (namaWaliText == null) {
        break missingId;
      }

      id = R.id.nomor_wali_text;
      EditText nomorWaliText = ViewBindings.findChildViewById(rootView, id);
      if (nomorWaliText == null) {
        break missingId;
      }

      id = R.id.scroll_container_keluarga;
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

      id = R.id.wali_container;
      LinearLayout waliContainer = ViewBindings.findChildViewById(rootView, id);
      if (waliContainer == null) {
        break missingId;
      }

      id = R.id.wali_container_hubungan;
      LinearLayout waliContainerHubungan = ViewBindings.findChildViewById(rootView, id);
      if (waliContainerHubungan == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; casting the root throws
      // ClassCastException if profile_edit_keluarga does not have a FrameLayout at its top.
      return new ProfileEditFamilyBinding((FrameLayout) rootView, anakkeSpinner, ayahText,
          backButton, saveButton, dariSaudaraSpinner, domisiliText, hubunganWaliText, ibuText,
          informasiTambahanText, namaWaliContainer, namaWaliText, nomorWaliText, scrollContainer,
          toolbar, titleText, waliContainer, waliContainerHubungan);
    }
    // getResourceName converts the failed integer ID into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps bind's @NonNull
    // return type true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
