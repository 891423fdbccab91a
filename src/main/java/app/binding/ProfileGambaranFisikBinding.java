/*
 * Gives typed access to the nineteen views of the profile_gambaran_fisik layout and its
 * FrameLayout root. Callers obtain an instance through inflate, which builds the layout and calls
 * bind, or by calling bind on a root they already have. bind looks up each id in turn and stops
 * with an exception naming the first id it cannot resolve. Otherwise it hands all the views to the
 * private constructor, so every field of the result is non-null. The views are text inputs, five
 * Spinners, a toolbar, a back button, a save control and a scroll container, all stored without
 * any setup of content or listeners.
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

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

public final class ProfileGambaranFisikBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot hands this same object back.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtnGambaranFisik;

  /**
   * The field name ends in Pribadi to match the id berat_badan_text_pribadi, while the local
   * variable and constructor parameter that fill it drop that suffix.
   */
  @NonNull
  public final EditText beratBadanTextPribadi;

  @NonNull
  public final TextView btnSaveGambaranFisik;

  @NonNull
  public final EditText busanaText;

  @NonNull
  public final EditText cacatFisikText;

  @NonNull
  public final EditText informasiTambahanFisikText;

  @NonNull
  public final EditText olahragaText;

  @NonNull
  public final EditText perawatanRutinText;

  @NonNull
  public final EditText riwayatPenyakitText;

  @NonNull
  public final ScrollView scrollContainerGambaranFisik;

  @NonNull
  public final EditText tandaLahirText;

  @NonNull
  public final EditText tinggiBadanTextPribadi;

  /**
   * Only the Spinner reference is stored; no adapter, entries or selection are set in this class.
   */
  @NonNull
  public final Spinner tipeBadanSpinner;

  @NonNull
  public final Spinner tipeRambutSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final Spinner warnaKulitSpinner;

  @NonNull
  public final Spinner warnaMataSpinner;

  @NonNull
  public final Spinner warnaRambutSpinner;

  /**
   * Parameters follow bind's lookup order; beratBadanText and tinggiBadanText land in the fields
   * with the Pribadi suffix.
   */
  private ProfileGambaranFisikBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtnGambaranFisik, @NonNull EditText beratBadanText,
      @NonNull TextView btnSaveGambaranFisik, @NonNull EditText busanaText,
      @NonNull EditText cacatFisikText, @NonNull EditText informasiTambahanFisikText,
      @NonNull EditText olahragaText, @NonNull EditText perawatanRutinText,
      @NonNull EditText riwayatPenyakitText, @NonNull ScrollView scrollContainerGambaranFisik,
      @NonNull EditText tandaLahirText, @NonNull EditText tinggiBadanText,
      @NonNull Spinner tipeBadanSpinner, @NonNull Spinner tipeRambutSpinner,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo, @NonNull Spinner warnaKulitSpinner,
      @NonNull Spinner warnaMataSpinner, @NonNull Spinner warnaRambutSpinner) {
    this.rootView = rootView;
    this.backBtnGambaranFisik = backBtnGambaranFisik;
    // Parameter and field names differ here, so a rename must update both sides of this
    // assignment.
    this.beratBadanTextPribadi = beratBadanText;
    this.btnSaveGambaranFisik = btnSaveGambaranFisik;
    this.busanaText = busanaText;
    this.cacatFisikText = cacatFisikText;
    this.informasiTambahanFisikText = informasiTambahanFisikText;
    this.olahragaText = olahragaText;
    this.perawatanRutinText = perawatanRutinText;
    this.riwayatPenyakitText = riwayatPenyakitText;
    this.scrollContainerGambaranFisik = scrollContainerGambaranFisik;
    this.tandaLahirText = tandaLahirText;
    // Same name mapping as for the weight field: the tinggiBadanText parameter fills
    // tinggiBadanTextPribadi.
    this.tinggiBadanTextPribadi = tinggiBadanText;
    this.tipeBadanSpinner = tipeBadanSpinner;
    this.tipeRambutSpinner = tipeRambutSpinner;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.warnaKulitSpinner = warnaKulitSpinner;
    this.warnaMataSpinner = warnaMataSpinner;
    this.warnaRambutSpinner = warnaRambutSpinner;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGambaranFisikBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created with no parent, so it gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileGambaranFisikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and a possibly non-null parent applies the parent's layout parameters
    // but returns the layout's own root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.profile_gambaran_fisik, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGambaranFisikBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the throw after the block reports the id that failed.
    int id;
    // A break from any check leaves the block without constructing anything; only the path where
    // all nineteen lookups succeed returns.
    missingId: {
      id = R.id.back_btn_gambaran_fisik;
      // The lookup covers rootView's descendants but not rootView itself; if a view of another
      // class carries this id, the cast throws ClassCastException.
      ImageButton backBtnGambaranFisik = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtnGambaranFisik == null) {
        break missingId;
      }

      id = R.id.berat_badan_text_pribadi;
      EditText beratBadanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (beratBadanText == null) {
        break missingId;
      }

      id = R.id.btn_save_gambaran_fisik;
      // Bound as TextView, so a TextView or any subclass such as Button satisfies this lookup.
      TextView btnSaveGambaranFisik = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGambaranFisik == null) {
        break missingId;
      }

      id = R.id.busana_text;
      EditText busanaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (busanaText == null) {
        break missingId;
      }

      id = R.id.cacat_fisik_text;
      EditText cacatFisikText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cacatFisikText == null) {
        break missingId;
      }

      id = R.id.informasi_tambahan_fisik_text;
      EditText informasiTambahanFisikText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (informasiTambahanFisikText == null) {
        break missingId;
      }

      id = R.id.olahraga_text;
      EditText olahragaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (olahragaText == null) {
        break missingId;
      }

      id = R.id.perawatan_rutin_text;
      EditText perawatanRutinText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (perawatanRutinText == null) {
        break missingId;
      }

      id = R.id.riwayat_penyakit_text;
      EditText riwayatPenyakitText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (riwayatPenyakitText == null) {
        break missingId;
      }

      id = R.id.scroll_container_gambaran_fisik;
      ScrollView scrollContainerGambaranFisik = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerGambaranFisik == null) {
        break missingId;
      }

      id = R.id.tanda_lahir_text;
      EditText tandaLahirText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tandaLahirText == null) {
        break missingId;
      }

      id = R.id.tinggi_badan_text_pribadi;
      EditText tinggiBadanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tinggiBadanText == null) {
        break missingId;
      }

      id = R.id.tipe_badan_spinner;
      // The cast requires a Spinner or subclass under this id; any other class throws
      // ClassCastException here.
      Spinner tipeBadanSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (tipeBadanSpinner == null) {
        break missingId;
      }

      id = R.id.tipe_rambut_spinner;
      Spinner tipeRambutSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (tipeRambutSpinner == null) {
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

      id = R.id.warna_kulit_spinner;
      Spinner warnaKulitSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (warnaKulitSpinner == null) {
        break missingId;
      }

      id = R.id.warna_mata_spinner;
      Spinner warnaMataSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (warnaMataSpinner == null) {
        break missingId;
      }

      // Final lookup; the order matters only for which id is reported, for example
      // tipe_badan_spinner before warna_rambut_spinner if both are absent.
      id = R.id.warna_rambut_spinner;
      Spinner warnaRambutSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (warnaRambutSpinner == null) {
        break missingId;
      }

      // Builds the instance only after every view has been found; the argument order must match
      // the constructor's parameter list exactly.
      return new ProfileGambaranFisikBinding((FrameLayout) rootView, backBtnGambaranFisik,
          beratBadanText, btnSaveGambaranFisik, busanaText, cacatFisikText,
          informasiTambahanFisikText, olahragaText, perawatanRutinText, riwayatPenyakitText,
          scrollContainerGambaranFisik, tandaLahirText, tinggiBadanText, tipeBadanSpinner,
          tipeRambutSpinner, toolbar, tvEditCvInfo, warnaKulitSpinner, warnaMataSpinner,
          warnaRambutSpinner);
    }
    // Converts the failing int id into its qualified resource name, such as one ending in
    // id/busana_text, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers never get a null or partly
    // bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
