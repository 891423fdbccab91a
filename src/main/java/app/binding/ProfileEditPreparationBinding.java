/*
 * Binds the sixteen required views of the layout profile_edit_persiapan_pernikahan to typed final
 * fields. Thirteen of them are EditText inputs, and the rest are the back button, save button,
 * scroll container, toolbar and title. Both inflate overloads inflate the layout and pass its root
 * to bind. bind checks each ID in a fixed order and throws for the first one it cannot find. When
 * every view is present, bind hands them all to the private constructor, and the fields never
 * change afterwards.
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
 * Final, with a private constructor, so bind is the only entry point and each instance has all
 * sixteen views.
 */
public final class ProfileEditPreparationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText acaraText;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed TextView because it is looked up under btn_persiapan_save into a TextView local, so only
   * TextView methods are available on it.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText domisiliMenikahText;

  @NonNull
  public final EditText ilmuText;

  /**
   * jangkaPanjangText, jangkaPendekText and jangkaText are three separate views with distinct IDs;
   * sharing a prefix does not link them.
   */
  @NonNull
  public final EditText jangkaPanjangText;

  @NonNull
  public final EditText jangkaPendekText;

  @NonNull
  public final EditText jangkaText;

  @NonNull
  public final EditText karierText;

  @NonNull
  public final EditText keturunanText;

  @NonNull
  public final EditText pasanganBekerjaText;

  @NonNull
  public final EditText persiapanTambahanText;

  @NonNull
  public final EditText restuText;

  @NonNull
  public final ScrollView scrollContainerPersiapan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive in the order bind passes them; most are EditText, so reordering them would
   * compile but bind widgets to the wrong fields.
   */
  private ProfileEditPreparationBinding(@NonNull FrameLayout rootView,
      @NonNull EditText acaraText, @NonNull ImageButton backButton,
      @NonNull TextView saveButton, @NonNull EditText domisiliMenikahText,
      @NonNull EditText ilmuText, @NonNull EditText jangkaPanjangText,
      @NonNull EditText jangkaPendekText, @NonNull EditText jangkaText,
      @NonNull EditText karierText, @NonNull EditText keturunanText,
      @NonNull EditText pasanganBekerjaText, @NonNull EditText persiapanTambahanText,
      @NonNull EditText restuText, @NonNull ScrollView scrollContainer, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.acaraText = acaraText;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.domisiliMenikahText = domisiliMenikahText;
    this.ilmuText = ilmuText;
    this.jangkaPanjangText = jangkaPanjangText;
    this.jangkaPendekText = jangkaPendekText;
    this.jangkaText = jangkaText;
    this.karierText = karierText;
    this.keturunanText = keturunanText;
    this.pasanganBekerjaText = pasanganBekerjaText;
    this.persiapanTambahanText = persiapanTambahanText;
    this.restuText = restuText;
    this.scrollContainerPersiapan = scrollContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's XML layout params are not applied until a
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's result as the layout root, which bind expects; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.profile_edit_persiapan_pernikahan, parent, false);
    if (attachToParent) {
      // Only when attaching is requested; parent must be non-null here, or this throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditPreparationBinding bind(@NonNull View rootView) {
    // Survives the labeled block, so the throw can report the ID that was being searched for when
    // the break happened.
    int id;
    missingId: {
      // acara_text is searched first, so a root holding none of these IDs is reported as missing
      // acara_text.
      id = R.id.acara_text;
      EditText acaraText = ViewBindings.findChildViewById(rootView, id);
      if (acaraText == null) {
        break missingId;
      }

      id = R.id.back_btn_edit_persiapan_pernikahan;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_persiapan_save;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.domisili_menikah_text;
      EditText domisiliMenikahText = ViewBindings.findChildViewById(rootView, id);
      if (domisiliMenikahText == null) {
        break missingId;
      }

      id = R.id.ilmu_text;
      EditText ilmuText = ViewBindings.findChildViewById(rootView, id);
      if (ilmuText == null) {
        break missingId;
      }

      id = R.id.jangka_panjang_text;
      EditText jangkaPanjangText = ViewBindings.findChildViewById(rootView, id);
      if (jangkaPanjangText == null) {
        break missingId;
      }

      id = R.id.jangka_pendek_text;
      EditText jangkaPendekText = ViewBindings.findChildViewById(rootView, id);
      if (jangkaPendekText == null) {
        break missingId;
      }

      // Example: if everything through jangka_pendek_text is found but this returns null, id is
      // R.id.jangka_text, and the message names jangka_text, not the similarly named IDs before
      // it.
      id = R.id.jangka_text;
      EditText jangkaText = ViewBindings.findChildViewById(rootView, id);
      if (jangkaText == null) {
        break missingId;
      }

      id = R.id.karier_text;
      EditText karierText = ViewBindings.findChildViewById(rootView, id);
      if (karierText == null) {
        break missingId;
      }

      id = R.id.keturunan_text;
      EditText keturunanText = ViewBindings.findChildViewById(rootView, id);
      if (keturunanText == null) {
        break missingId;
      }

      id = R.id.pasangan_bekerja_text;
      EditText pasanganBekerjaText = ViewBindings.findChildViewById(rootView, id);
      if (pasanganBekerjaText == null) {
        break missingId;
      }

      id = R.id.persiapan_tambahan_text;
      EditText persiapanTambahanText = ViewBindings.findChildViewById(rootView, id);
      if (persiapanTambahanText == null) {
        break missingId;
      }

      id = R.id.restu_text;
      EditText restuText = ViewBindings.findChildViewById(rootView, id);
      if (restuText == null) {
        break missingId;
      }

      id = R.id.scroll_container_persiapan;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_edit_cv_info is also used by the other profile edit bindings; the search is limited to
      // this root, so it finds this layout's own title.
      id = R.id.tv_edit_cv_info;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ProfileEditPreparationBinding((FrameLayout) rootView, acaraText, backButton,
          saveButton, domisiliMenikahText, ilmuText, jangkaPanjangText, jangkaPendekText,
          jangkaText, karierText, keturunanText, pasanganBekerjaText, persiapanTambahanText,
          restuText, scrollContainer, toolbar, titleText);
    }
    // getResourceName converts the integer ID into its package:type/entry name, so the message
    // shows which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
