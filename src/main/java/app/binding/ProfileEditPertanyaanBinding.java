/*
 * Holds typed references to the views of the profile_edit_pertanyaan layout, so callers need no
 * per-view lookups. An instance comes from inflate, which builds the layout and hands its root to
 * bind, or from bind used directly on a view tree that already exists. bind looks up each required
 * id under the root and throws at the first one that is absent. Otherwise it passes all the views
 * to the private constructor, so a returned instance has every field set. getRoot returns the
 * bound FrameLayout for use as screen content or as a child view.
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

public final class ProfileEditPertanyaanBinding {
  /**
   * bind casts the view it receives to FrameLayout, so a root of any other class fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtnEditPertanyaan;

  @NonNull
  public final TextView btnPertanyaanSave;

  @NonNull
  public final EditText pertanyaan1Text;

  @NonNull
  public final EditText pertanyaan2Text;

  @NonNull
  public final EditText pertanyaan3Text;

  @NonNull
  public final EditText pertanyaan4Text;

  @NonNull
  public final EditText pertanyaan5Text;

  @NonNull
  public final ScrollView scrollContainerPertanyaan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  /**
   * Reached only from bind, after every lookup has succeeded; the arguments must keep the order
   * used by the call in bind.
   */
  private ProfileEditPertanyaanBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtnEditPertanyaan, @NonNull TextView btnPertanyaanSave,
      @NonNull EditText pertanyaan1Text, @NonNull EditText pertanyaan2Text,
      @NonNull EditText pertanyaan3Text, @NonNull EditText pertanyaan4Text,
      @NonNull EditText pertanyaan5Text, @NonNull ScrollView scrollContainerPertanyaan,
      @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo) {
    this.rootView = rootView;
    this.backBtnEditPertanyaan = backBtnEditPertanyaan;
    this.btnPertanyaanSave = btnPertanyaanSave;
    this.pertanyaan1Text = pertanyaan1Text;
    this.pertanyaan2Text = pertanyaan2Text;
    this.pertanyaan3Text = pertanyaan3Text;
    this.pertanyaan4Text = pertanyaan4Text;
    this.pertanyaan5Text = pertanyaan5Text;
    this.scrollContainerPertanyaan = scrollContainerPertanyaan;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditPertanyaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditPertanyaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters while still
    // returning the layout's own root, which bind needs; attachment is done by hand below.
    View root = inflater.inflate(R.layout.profile_edit_pertanyaan, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditPertanyaanBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after an early exit it still holds the id that was not found.
    int id;
    // Any break skips the constructor call and falls through to the throw, so only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.back_btn_edit_pertanyaan;
      // findChildViewById searches the children of rootView and their descendants, not the root
      // itself; a view of another class under this id throws ClassCastException at the cast.
      ImageButton backBtnEditPertanyaan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backBtnEditPertanyaan == null) {
        break missingId;
      }

      id = R.id.btn_pertanyaan_save;
      TextView btnPertanyaanSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPertanyaanSave == null) {
        break missingId;
      }

      id = R.id.pertanyaan_1_text;
      EditText pertanyaan1Text = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan1Text == null) {
        break missingId;
      }

      id = R.id.pertanyaan_2_text;
      EditText pertanyaan2Text = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan2Text == null) {
        break missingId;
      }

      id = R.id.pertanyaan_3_text;
      EditText pertanyaan3Text = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan3Text == null) {
        break missingId;
      }

      id = R.id.pertanyaan_4_text;
      EditText pertanyaan4Text = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan4Text == null) {
        break missingId;
      }

      id = R.id.pertanyaan_5_text;
      EditText pertanyaan5Text = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pertanyaan5Text == null) {
        break missingId;
      }

      id = R.id.scroll_container_pertanyaan;
      ScrollView scrollContainerPertanyaan = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerPertanyaan == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both toolbar and tv_edit_cv_info are absent the
      // error names toolbar.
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

      return new ProfileEditPertanyaanBinding((FrameLayout) rootView, backBtnEditPertanyaan,
          btnPertanyaanSave, pertanyaan1Text, pertanyaan2Text, pertanyaan3Text, pertanyaan4Text,
          pertanyaan5Text, scrollContainerPertanyaan, toolbar, tvEditCvInfo);
    }
    // Turns the int id into its full resource name, for example ending in id/pertanyaan_3_text
    // when that view was the first absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null return, so callers never receive a
    // half-filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
