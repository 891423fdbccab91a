/*
 * Gathers the eighteen required views of the profile_edit_gambaran_pribadi layout, thirteen of
 * them EditText fields, into one object with final typed fields. The inflate overloads create the
 * root and pass it to bind. bind walks the IDs one by one and stops at the first that is absent;
 * otherwise it passes every view to the private constructor. Because construction happens only
 * after all lookups succeed, the object either holds the complete set of views or is never
 * created.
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
 * There are no setters or mutable state; a newly inflated layout needs a new binding from bind or
 * inflate.
 */
public final class PersonalProfileEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText bertatoText;

  /**
   * Declared as TextView, so whatever sits at btn_save_gambaran_pribadi must be a TextView or
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText idolaText;

  @NonNull
  public final EditText merokokText;

  @NonNull
  public final EditText orangTerdekatText;

  @NonNull
  public final EditText pasanganText;

  @NonNull
  public final EditText pemicuMarahText;

  @NonNull
  public final EditText pribadiTambahanText;

  @NonNull
  public final EditText sayaSukaiText;

  @NonNull
  public final ScrollView scrollContainerGambaranPribadi;

  @NonNull
  public final EditText sedangMarahText;

  @NonNull
  public final EditText sifatNegatifText;

  @NonNull
  public final EditText sifatPositifText;

  @NonNull
  public final EditText tidakSayaSukaiText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final EditText waktuLuangText;

  private PersonalProfileEditBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull EditText bertatoText, @NonNull TextView saveButton,
      @NonNull EditText idolaText, @NonNull EditText merokokText,
      @NonNull EditText orangTerdekatText, @NonNull EditText pasanganText,
      @NonNull EditText pemicuMarahText, @NonNull EditText pribadiTambahanText,
      @NonNull EditText sayaSukaiText, @NonNull ScrollView scrollContainer,
      @NonNull EditText sedangMarahText, @NonNull EditText sifatNegatifText,
      @NonNull EditText sifatPositifText, @NonNull EditText tidakSayaSukaiText,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo, @NonNull EditText waktuLuangText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bertatoText = bertatoText;
    this.saveButton = saveButton;
    this.idolaText = idolaText;
    this.merokokText = merokokText;
    this.orangTerdekatText = orangTerdekatText;
    this.pasanganText = pasanganText;
    this.pemicuMarahText = pemicuMarahText;
    this.pribadiTambahanText = pribadiTambahanText;
    this.sayaSukaiText = sayaSukaiText;
    // The scroll view arrives as scrollContainer and is published as
    // scrollContainerGambaranPribadi.
    this.scrollContainerGambaranPribadi = scrollContainer;
    this.sedangMarahText = sedangMarahText;
    this.sifatNegatifText = sifatNegatifText;
    this.sifatPositifText = sifatPositifText;
    this.tidakSayaSukaiText = tidakSayaSukaiText;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.waktuLuangText = waktuLuangText;
  }

  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root given to bind, narrowed to FrameLayout; the other fields all lie
    // inside it.
    return rootView;
  }

  @NonNull
  public static PersonalProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params, for callers that attach it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent, which may be null, only lends layout params
    // to the root. The manual addView below performs the attach and throws NullPointerException if
    // asked to attach to a null parent.
    View root = inflater.inflate(R.layout.profile_edit_gambaran_pribadi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every step writes id before its lookup, so on any break id names the view just checked. IDs
    // are checked in resource-name order, so a layout lacking both idola_text and waktu_luang_text
    // reports idola_text, the fourth check, not the eighteenth.
    missingId: {
      id = R.id.back_btn_edit_gambaran_pribadi;
      // Each cast must match the found view's real class. A view that exists but has another type
      // fails with ClassCastException instead of the missing-view NullPointerException.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bertato_text;
      EditText bertatoText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (bertatoText == null) {
        break missingId;
      }

      id = R.id.btn_save_gambaran_pribadi;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.idola_text;
      EditText idolaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (idolaText == null) {
        break missingId;
      }

      id = R.id.merokok_text;
      EditText merokokText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (merokokText == null) {
        break missingId;
      }

      id = R.id.orang_terdekat_text;
      EditText orangTerdekatText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (orangTerdekatText == null) {
        break missingId;
      }

      id = R.id.pasangan_text;
      EditText pasanganText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pasanganText == null) {
        break missingId;
      }

      id = R.id.pemicu_marah_text;
      EditText pemicuMarahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pemicuMarahText == null) {
        break missingId;
      }

      id = R.id.pribadi_tambahan_text;
      EditText pribadiTambahanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pribadiTambahanText == null) {
        break missingId;
      }

      id = R.id.saya_sukai_text;
      EditText sayaSukaiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sayaSukaiText == null) {
        break missingId;
      }

      id = R.id.scroll_container_gambaran_pribadi;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sedang_marah_text;
      EditText sedangMarahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sedangMarahText == null) {
        break missingId;
      }

      id = R.id.sifat_negatif_text;
      EditText sifatNegatifText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sifatNegatifText == null) {
        break missingId;
      }

      id = R.id.sifat_positif_text;
      EditText sifatPositifText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sifatPositifText == null) {
        break missingId;
      }

      id = R.id.tidak_saya_sukai_text;
      EditText tidakSayaSukaiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tidakSayaSukaiText == null) {
        break missingId;
      }

      // toolbar and tv_edit_cv_info are unprefixed IDs that the other edit bindings resolve too,
      // unlike the screen-specific back and save IDs.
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

      id = R.id.waktu_luang_text;
      EditText waktuLuangText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (waktuLuangText == null) {
        break missingId;
      }

      // Thirteen of the eighteen arguments are EditText, so reordering them here would still
      // compile while wiring fields to the wrong inputs. Keep the order in step with the
      // constructor's parameter list.
      return new PersonalProfileEditBinding((FrameLayout) rootView, backButton, bertatoText,
          saveButton, idolaText, merokokText, orangTerdekatText, pasanganText, pemicuMarahText,
          pribadiTambahanText, sayaSukaiText, scrollContainer, sedangMarahText, sifatNegatifText,
          sifatPositifText, tidakSayaSukaiText, toolbar, tvEditCvInfo, waktuLuangText);
    }
    // This point is reached only via break, with id naming the failed lookup. getResourceName
    // gives the package:type/entry form, so the exception names the exact entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
