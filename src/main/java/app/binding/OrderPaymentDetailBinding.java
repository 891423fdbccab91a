/*
 * Wraps the order_payment_detail_bottom_sheet_fragment layout and gives typed access to seventeen
 * child views under a LinearLayout root. inflate builds the tree detached, adds it to the parent
 * when asked, and passes the root to bind. bind finds each view by id in a fixed order, casts it,
 * and only then constructs the binding. A missing view stops bind with an exception that names its
 * id, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import misaza.id.R;

/**
 * Immutable: every field is final and is set only by the private constructor, which bind alone
 * calls.
 */
public final class OrderPaymentDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four fields whose ids start with btn_ are LinearLayout containers, so any listener is
   * attached to the layout itself.
   */
  @NonNull
  public final LinearLayout btnBlokirPeserta;

  @NonNull
  public final LinearLayout btnKirimNomorWali;

  @NonNull
  public final LinearLayout btnKitaTelahMenikah;

  @NonNull
  public final LinearLayout btnRequestInformasiPribadi;

  /**
   * Bound from R.id.ivPreviewImage; the field name drops the iv prefix.
   */
  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final LinearLayout layoutPaymentDetail;

  @NonNull
  public final LinearLayout layoutSeedDetail;

  @NonNull
  public final TextView nomorWali;

  /**
   * Both switches use the platform android.widget.Switch class, so the views in the layout must be
   * of that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final Switch switchApproval;

  /**
   * Bound from R.id.switchverifikasi, which is all lower case.
   */
  @NonNull
  public final Switch switchVerifikasi;

  /**
   * Kept as a plain View because bind does no cast for this id, so any view class under topBar
   * satisfies it.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvLabelPaymentDetail;

  @NonNull
  public final TextView tvLabelTaarufTitle;

  @NonNull
  public final TextView tvTaarufAge;

  @NonNull
  public final TextView tvTaarufCity;

  @NonNull
  public final TextView tvTaarufJob;

  @NonNull
  public final TextView tvTaarufName;

  private OrderPaymentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBlokirPeserta, @NonNull LinearLayout btnKirimNomorWali,
      @NonNull LinearLayout btnKitaTelahMenikah, @NonNull LinearLayout btnRequestInformasiPribadi,
      @NonNull AppCompatImageView previewImage, @NonNull LinearLayout layoutPaymentDetail,
      @NonNull LinearLayout layoutSeedDetail, @NonNull TextView nomorWali,
      @NonNull Switch switchApproval, @NonNull Switch switchVerifikasi, @NonNull View topBar,
      @NonNull TextView tvLabelPaymentDetail, @NonNull TextView tvLabelTaarufTitle,
      @NonNull TextView tvTaarufAge, @NonNull TextView tvTaarufCity, @NonNull TextView tvTaarufJob,
      @NonNull TextView tvTaarufName) {
    // References are stored as given; bind guarantees that none of them is null.
    this.rootView = rootView;
    this.btnBlokirPeserta = btnBlokirPeserta;
    this.btnKirimNomorWali = btnKirimNomorWali;
    this.btnKitaTelahMenikah = btnKitaTelahMenikah;
    this.btnRequestInformasiPribadi = btnRequestInformasiPribadi;
    this.previewImage = previewImage;
    this.layoutPaymentDetail = layoutPaymentDetail;
    this.layoutSeedDetail = layoutSeedDetail;
    this.nomorWali = nomorWali;
    this.switchApproval = switchApproval;
    this.switchVerifikasi = switchVerifikasi;
    this.topBar = topBar;
    this.tvLabelPaymentDetail = tvLabelPaymentDetail;
    this.tvLabelTaarufTitle = tvLabelTaarufTitle;
    this.tvTaarufAge = tvTaarufAge;
    this.tvTaarufCity = tvTaarufCity;
    this.tvTaarufJob = tvTaarufJob;
    this.tvTaarufName = tvTaarufName;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returned typed as LinearLayout, the class bind cast the root to.
    return rootView;
  }

  @NonNull
  public static OrderPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the call returns the layout root itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.order_payment_detail_bottom_sheet_fragment, parent, false
    );
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPaymentDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Lookups stop at the first null. With two views absent, only the one earlier in this order is
    // reported.
    missingId: {
      id = R.id.btn_blokir_peserta;
      // A view of another class under this id throws ClassCastException here, not the missing-view
      // exception.
      LinearLayout btnBlokirPeserta = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBlokirPeserta == null) {
        break missingId;
      }

      id = R.id.btn_kirim_nomor_wali;
      LinearLayout btnKirimNomorWali = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnKirimNomorWali == null) {
        break missingId;
      }

      id = R.id.btn_kita_telah_menikah;
      LinearLayout btnKitaTelahMenikah = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnKitaTelahMenikah == null) {
        break missingId;
      }

      id = R.id.btn_request_informasi_pribadi;
      LinearLayout btnRequestInformasiPribadi =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRequestInformasiPribadi == null) {
        break missingId;
      }

      id = R.id.ivPreviewImage;
      AppCompatImageView previewImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.layoutPaymentDetail;
      LinearLayout layoutPaymentDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetail == null) {
        break missingId;
      }

      id = R.id.layoutSeedDetail;
      LinearLayout layoutSeedDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeedDetail == null) {
        break missingId;
      }

      id = R.id.nomor_wali;
      TextView nomorWali = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nomorWali == null) {
        break missingId;
      }

      id = R.id.switch_approval;
      Switch switchApproval = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchApproval == null) {
        break missingId;
      }

      id = R.id.switchverifikasi;
      Switch switchVerifikasi = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchVerifikasi == null) {
        break missingId;
      }

      id = R.id.topBar;
      // There is no cast here, so unlike the other lookups a differing view class cannot make this
      // step fail.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLabelPaymentDetail;
      TextView tvLabelPaymentDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tvLabelTaarufTitle;
      TextView tvLabelTaarufTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTaarufTitle == null) {
        break missingId;
      }

      id = R.id.tvTaarufAge;
      TextView tvTaarufAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaarufAge == null) {
        break missingId;
      }

      id = R.id.tvTaarufCity;
      TextView tvTaarufCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaarufCity == null) {
        break missingId;
      }

      id = R.id.tvTaarufJob;
      TextView tvTaarufJob = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaarufJob == null) {
        break missingId;
      }

      id = R.id.tvTaarufName;
      TextView tvTaarufName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaarufName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the root itself must be a
      // LinearLayout or this cast throws.
      return new OrderPaymentDetailBinding((LinearLayout) rootView, btnBlokirPeserta,
          btnKirimNomorWali, btnKitaTelahMenikah, btnRequestInformasiPribadi, previewImage,
          layoutPaymentDetail, layoutSeedDetail, nomorWali, switchApproval, switchVerifikasi, topBar,
          tvLabelPaymentDetail, tvLabelTaarufTitle, tvTaarufAge, tvTaarufCity, tvTaarufJob,
          tvTaarufName);
    }
    // Resolves the failed id to its resource name for the message. For example, the message ends
    // with id/nomor_wali when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
