/*
 * Binds the profile_edit_visi_misi layout to seventeen typed view fields plus its FrameLayout
 * root. inflate builds the layout from the resource, optionally adds it to a parent, and then
 * delegates to bind. bind resolves each id in a fixed sequence and throws with the resource name
 * of the first one it cannot find. Only a complete lookup reaches the private constructor, so
 * every public field of a returned object refers to a view inside the same root that getRoot
 * returns. The many EditText fields are plain references: nothing in this class reads or writes
 * their text.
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

import misaza.id.R;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditVisiMisiBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtnEditVisi;

  @NonNull
  public final EditText belajarText;

  @NonNull
  public final TextView btnVisiMisi;

  @NonNull
  public final EditText hubunganText;

  @NonNull
  public final EditText marahText;

  @NonNull
  public final EditText masalahText;

  @NonNull
  public final EditText memahamiText;

  @NonNull
  public final EditText mendidikText;

  @NonNull
  public final EditText misiText;

  @NonNull
  public final EditText pernikahanTambahanText;

  @NonNull
  public final EditText rencanaText;

  @NonNull
  public final EditText rumahTanggaText;

  @NonNull
  public final ScrollView scrollContainerVisiMisi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final EditText visiText;

  @NonNull
  public final EditText waktuText;

  /**
   * Takes the root followed by the seventeen views in the order bind finds them; any reordering
   * must be matched in the call in bind.
   */
  private ProfileEditVisiMisiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtnEditVisi, @NonNull EditText belajarText,
      @NonNull TextView btnVisiMisi, @NonNull EditText hubunganText, @NonNull EditText marahText,
      @NonNull EditText masalahText, @NonNull EditText memahamiText, @NonNull EditText mendidikText,
      @NonNull EditText misiText, @NonNull EditText pernikahanTambahanText,
      @NonNull EditText rencanaText, @NonNull EditText rumahTanggaText,
      @NonNull ScrollView scrollContainerVisiMisi, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditCvInfo, @NonNull EditText visiText, @NonNull EditText waktuText) {
    this.rootView = rootView;
    this.backBtnEditVisi = backBtnEditVisi;
    this.belajarText = belajarText;
    this.btnVisiMisi = btnVisiMisi;
    this.hubunganText = hubunganText;
    this.marahText = marahText;
    this.masalahText = masalahText;
    this.memahamiText = memahamiText;
    this.mendidikText = mendidikText;
    this.misiText = misiText;
    this.pernikahanTambahanText = pernikahanTambahanText;
    this.rencanaText = rencanaText;
    this.rumahTanggaText = rumahTanggaText;
    this.scrollContainerVisiMisi = scrollContainerVisiMisi;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.visiText = visiText;
    this.waktuText = waktuText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditVisiMisiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditVisiMisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is supplied, because a true value would make the
    // inflater return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.profile_edit_visi_misi, parent, false);
    // With attachToParent true, the caller must pass a parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditVisiMisiBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, which is what the error message reports.
    int id;
    // Each failed lookup leaves this block at once, skipping the constructor and reaching the
    // throw below.
    missingId: {
      id = R.id.back_btn_edit_visi;
      // The view is searched for among rootView's descendants; a wrong view class under this id
      // raises ClassCastException here rather than a missing-view error.
      ImageButton backBtnEditVisi = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtnEditVisi == null) {
        break missingId;
      }

      id = R.id.belajar_text;
      EditText belajarText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (belajarText == null) {
        break missingId;
      }

      // Bound as TextView, so the layout may use a TextView or any subclass of it, such as Button,
      // under this id.
      id = R.id.btn_visi_misi;
      TextView btnVisiMisi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnVisiMisi == null) {
        break missingId;
      }

      id = R.id.hubungan_text;
      EditText hubunganText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hubunganText == null) {
        break missingId;
      }

      id = R.id.marah_text;
      EditText marahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (marahText == null) {
        break missingId;
      }

      id = R.id.masalah_text;
      EditText masalahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (masalahText == null) {
        break missingId;
      }

      id = R.id.memahami_text;
      EditText memahamiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (memahamiText == null) {
        break missingId;
      }

      id = R.id.mendidik_text;
      EditText mendidikText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mendidikText == null) {
        break missingId;
      }

      id = R.id.misi_text;
      EditText misiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (misiText == null) {
        break missingId;
      }

      id = R.id.pernikahan_tambahan_text;
      EditText pernikahanTambahanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pernikahanTambahanText == null) {
        break missingId;
      }

      id = R.id.rencana_text;
      EditText rencanaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rencanaText == null) {
        break missingId;
      }

      id = R.id.rumah_tangga_text;
      EditText rumahTanggaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rumahTanggaText == null) {
        break missingId;
      }

      id = R.id.scroll_container_visi_misi;
      ScrollView scrollContainerVisiMisi = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerVisiMisi == null) {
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

      id = R.id.visi_text;
      EditText visiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (visiText == null) {
        break missingId;
      }

      // Last lookup; passing this check means all seventeen views were found.
      id = R.id.waktu_text;
      EditText waktuText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (waktuText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the lookup order; the root is
      // cast to FrameLayout here.
      return new ProfileEditVisiMisiBinding((FrameLayout) rootView, backBtnEditVisi, belajarText,
          btnVisiMisi, hubunganText, marahText, masalahText, memahamiText, mendidikText, misiText,
          pernikahanTambahanText, rencanaText, rumahTanggaText, scrollContainerVisiMisi, toolbar,
          tvEditCvInfo, visiText, waktuText);
    }
    // getResourceName gives the package-qualified name of the failed id, for example ending in
    // id/misi_text when misi_text is the first absent, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
