/*
 * Holds the eleven required views of the profile_edit_finansial layout, six of them EditText
 * fields, as final typed references. Either inflate overload leads to bind, which searches the
 * root for each ID in turn. bind constructs the binding only when all IDs are found; otherwise it
 * throws, naming the missing ID.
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
 * The constructor is private and invoked only at the end of bind, so a caller can never obtain an
 * instance with a missing view.
 */
public final class FinansialEditBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as TextView rather than a button class, so the view at btn_finansial_save must be a
   * TextView or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final EditText finansialTambahanText;

  @NonNull
  public final EditText kendaraanText;

  @NonNull
  public final EditText rencanaFinansialText;

  @NonNull
  public final EditText rumahText;

  @NonNull
  public final ScrollView scrollContainerFinansial;

  @NonNull
  public final EditText tabunganText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final EditText usahaText;

  private FinansialEditBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView saveButton, @NonNull EditText finansialTambahanText,
      @NonNull EditText kendaraanText, @NonNull EditText rencanaFinansialText,
      @NonNull EditText rumahText, @NonNull ScrollView scrollContainer,
      @NonNull EditText tabunganText, @NonNull Toolbar toolbar, @NonNull TextView tvEditCvInfo,
      @NonNull EditText usahaText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.finansialTambahanText = finansialTambahanText;
    this.kendaraanText = kendaraanText;
    this.rencanaFinansialText = rencanaFinansialText;
    this.rumahText = rumahText;
    this.scrollContainerFinansial = scrollContainer;
    this.tabunganText = tabunganText;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.usahaText = usahaText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinansialEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without layout params from any container; the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinansialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes the root's
    // layout params. Attaching happens only through the addView below, which fails with
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.profile_edit_finansial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinansialEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in order of resource name, and each sets id first, so a break reports the
    // earliest missing view. For example, with both rumah_text and usaha_text absent, the message
    // names rumah_text because it is checked five steps earlier.
    missingId: {
      id = R.id.back_btn_edit_finansial;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_finansial_save;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.finansial_tambahan_text;
      EditText finansialTambahanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (finansialTambahanText == null) {
        break missingId;
      }

      id = R.id.kendaraan_text;
      EditText kendaraanText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (kendaraanText == null) {
        break missingId;
      }

      id = R.id.rencana_finansial_text;
      EditText rencanaFinansialText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rencanaFinansialText == null) {
        break missingId;
      }

      id = R.id.rumah_text;
      EditText rumahText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rumahText == null) {
        break missingId;
      }

      id = R.id.scroll_container_finansial;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tabungan_text;
      EditText tabunganText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tabunganText == null) {
        break missingId;
      }

      // The toolbar and tv_edit_cv_info IDs carry no screen-specific prefix, unlike the back and
      // save IDs, and the other edit bindings resolve these same two IDs.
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

      id = R.id.usaha_text;
      EditText usahaText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usahaText == null) {
        break missingId;
      }

      // The arguments are positional and six share the EditText type, so this order must match the
      // constructor's parameters. Swapping two of them still compiles but binds each field to the
      // other view.
      return new FinansialEditBinding((FrameLayout) rootView, backButton, saveButton,
          finansialTambahanText, kendaraanText, rencanaFinansialText, rumahText, scrollContainer,
          tabunganText, toolbar, tvEditCvInfo, usahaText);
    }
    // This point is reached only through a break, so id here is always the ID of the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
