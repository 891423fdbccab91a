/*
 * Holds typed references to six views of the fragment_pertanyaan layout: a back button, a
 * RoundRectView, a RecyclerView, a LinearLayout, the toolbar and a TextView. inflate builds the
 * layout and calls bind, which looks up each view by id under the top view and throws on the first
 * one missing. Otherwise bind builds the instance through the private constructor, and getRoot
 * returns the FrameLayout top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import misaza.id.R;

public final class FragmentPertanyaanBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * RoundRectView comes from the shapeofview library. The view under the camel-case id
   * notificationOff must be that class, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RoundRectView notificationOff;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView pertanyaanList;

  @NonNull
  public final LinearLayout sendPertanyaan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verifikasiInfo;

  private FragmentPertanyaanBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backBtn,
      @NonNull RoundRectView notificationOff, @NonNull RecyclerView pertanyaanList,
      @NonNull LinearLayout sendPertanyaan, @NonNull Toolbar toolbar,
      @NonNull TextView verifikasiInfo) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.notificationOff = notificationOff;
    this.pertanyaanList = pertanyaanList;
    this.sendPertanyaan = sendPertanyaan;
    this.toolbar = toolbar;
    this.verifikasiInfo = verifikasiInfo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPertanyaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPertanyaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because inflate would return parent if it attached, while bind needs the
    // layout's own top view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pertanyaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPertanyaanBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its id.
    int id;
    // Example: if send_pertanyaan is absent, the first three lookups succeed and the break leaves
    // with id equal to R.id.send_pertanyaan. toolbar and verifikasi_info are then never looked up.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.notificationOff;
      RoundRectView notificationOff = ViewBindings.findChildViewById(rootView, id);
      if (notificationOff == null) {
        break missingId;
      }

      id = R.id.pertanyaanList;
      RecyclerView pertanyaanList = ViewBindings.findChildViewById(rootView, id);
      if (pertanyaanList == null) {
        break missingId;
      }

      id = R.id.send_pertanyaan;
      LinearLayout sendPertanyaan = ViewBindings.findChildViewById(rootView, id);
      if (sendPertanyaan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifikasi_info;
      TextView verifikasiInfo = ViewBindings.findChildViewById(rootView, id);
      if (verifikasiInfo == null) {
        break missingId;
      }

      // Reached only after all six views were found. rootView must itself be a FrameLayout, or
      // this cast throws ClassCastException.
      return new FragmentPertanyaanBinding((FrameLayout) rootView, backBtn, notificationOff,
          pertanyaanList, sendPertanyaan, toolbar, verifikasiInfo);
    }
    // Names the missing view by resource name, for example one ending in id/send_pertanyaan,
    // rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
