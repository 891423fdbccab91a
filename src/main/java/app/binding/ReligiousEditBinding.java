/*
 * Collects the eighteen required views of the profile_edit_keagamaan layout, thirteen of them
 * EditText, as final typed fields. Either inflate overload produces the root and hands it to bind.
 * bind resolves the IDs in resource-name order and throws at the first absent one; otherwise it
 * calls the private constructor. The resulting instance is immutable and always complete, so
 * callers need no null checks on its fields.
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
 * Construction happens only at the end of bind, so each instance corresponds to one root view
 * whose required children were all present.
 */
public final class ReligiousEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText alquranText;

  @NonNull
  public final EditText aqidahText;

  @NonNull
  public final ImageButton backButton;

  /**
   * Held as TextView, so the view at btn_keagamaan_save must be a TextView or subclass, otherwise
   * bind fails on the cast.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText iswafText;

  @NonNull
  public final EditText kajianText;

  @NonNull
  public final EditText keagamaanTambahanText;

  @NonNull
  public final EditText komunitasText;

  @NonNull
  public final EditText madzhabText;

  @NonNull
  public final EditText olahragaSunnahText;

  @NonNull
  public final EditText ormasText;

  @NonNull
  public final EditText puasaText;

  @NonNull
  public final ScrollView scrollContainerKeagamaan;

  @NonNull
  public final EditText shalatText;

  @NonNull
  public final EditText sunnahText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final EditText ulamaText;

  private ReligiousEditBinding(@NonNull FrameLayout rootView, @NonNull EditText alquranText,
      @NonNull EditText aqidahText, @NonNull ImageButton backButton, @NonNull TextView saveButton,
      @NonNull EditText iswafText, @NonNull EditText kajianText,
      @NonNull EditText keagamaanTambahanText, @NonNull EditText komunitasText,
      @NonNull EditText madzhabText, @NonNull EditText olahragaSunnahText,
      @NonNull EditText ormasText, @NonNull EditText puasaText, @NonNull ScrollView scrollContainer,
      @NonNull EditText shalatText, @NonNull EditText sunnahText, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditCvInfo, @NonNull EditText ulamaText) {
    this.rootView = rootView;
    this.alquranText = alquranText;
    this.aqidahText = aqidahText;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.iswafText = iswafText;
    this.kajianText = kajianText;
    this.keagamaanTambahanText = keagamaanTambahanText;
    this.komunitasText = komunitasText;
    this.madzhabText = madzhabText;
    this.olahragaSunnahText = olahragaSunnahText;
    this.ormasText = ormasText;
    this.puasaText = puasaText;
    // The constructor's scrollContainer parameter becomes the scrollContainerKeagamaan field.
    this.scrollContainerKeagamaan = scrollContainer;
    this.shalatText = shalatText;
    this.sunnahText = sunnahText;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.ulamaText = ulamaText;
  }

  @NonNull
  public FrameLayout getRoot() {
    // This is the same root that bind received, cast to FrameLayout; every other field is a view
    // found inside it.
    return rootView;
  }

  @NonNull
  public static ReligiousEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params, leaving the caller to
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReligiousEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only lends layout params. The addView
    // below does the attaching, which throws NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.profile_edit_keagamaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReligiousEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups follow resource-name order, so here the first check is alquran_text rather than the
    // back button. Because id is set before each lookup, a layout missing both alquran_text and
    // back_btn_edit_keagamaan reports alquran_text.
    missingId: {
      id = R.id.alquran_text;
      // A view found at the ID but of another class fails this cast with ClassCastException, not
      // the missing-view NullPointerException.
      EditText alquranText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (alquranText == null) {
        break missingId;
      }

      id = R.id.aqidah_text;
      EditText aqidahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (aqidahText == null) {
        break missingId;
      }

      id = R.id.back_btn_edit_keagamaan;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_keagamaan_save;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.iswaf_text;
      EditText iswafText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (iswafText == null) {
        break missingId;
      }

      id = R.id.kajian_text;
      EditText kajianText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (kajianText == null) {
        break missingId;
      }

      id = R.id.keagamaan_tambahan_text;
      EditText keagamaanTambahanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (keagamaanTambahanText == null) {
        break missingId;
      }

      id = R.id.komunitas_text;
      EditText komunitasText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (komunitasText == null) {
        break missingId;
      }

      id = R.id.madzhab_text;
      EditText madzhabText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (madzhabText == null) {
        break missingId;
      }

      id = R.id.olahraga_sunnah_text;
      EditText olahragaSunnahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (olahragaSunnahText == null) {
        break missingId;
      }

      id = R.id.ormas_text;
      EditText ormasText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ormasText == null) {
        break missingId;
      }

      id = R.id.puasa_text;
      EditText puasaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (puasaText == null) {
        break missingId;
      }

      id = R.id.scroll_container_keagamaan;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shalat_text;
      EditText shalatText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (shalatText == null) {
        break missingId;
      }

      id = R.id.sunnah_text;
      EditText sunnahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sunnahText == null) {
        break missingId;
      }

      // toolbar and tv_edit_cv_info are unprefixed IDs shared with the other edit bindings, while
      // back and save use IDs specific to this layout.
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

      id = R.id.ulama_text;
      EditText ulamaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ulamaText == null) {
        break missingId;
      }

      // Thirteen of the arguments are EditText, so this positional list must match the
      // constructor's parameter order exactly. A swap compiles yet binds fields to the wrong
      // inputs.
      return new ReligiousEditBinding((FrameLayout) rootView, alquranText, aqidahText, backButton,
          saveButton, iswafText, kajianText, keagamaanTambahanText, komunitasText, madzhabText,
          olahragaSunnahText, ormasText, puasaText, scrollContainer, shalatText, sunnahText, toolbar,
          tvEditCvInfo, ulamaText);
    }
    // Only a break reaches this point, so id is the first missing view's ID, and getResourceName
    // returns its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
