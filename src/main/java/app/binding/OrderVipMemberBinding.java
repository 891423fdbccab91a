/*
 * Wraps the order_vip_member_bottom_sheet_fragment layout and exposes its eleven required child
 * views as typed fields over a LinearLayout root. inflate builds the tree detached, adds it to the
 * parent when asked, and hands the root to bind. bind looks up each id in order and throws, naming
 * the first one missing, so the constructor only ever receives non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import misaza.id.R;

/**
 * Immutable: all fields are final and are set once by the private constructor that bind calls.
 */
public final class OrderVipMemberBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bayarban_b.
   */
  @NonNull
  public final LinearLayout payBanner;

  @NonNull
  public final LinearLayout layoutPaymentDetail;

  @NonNull
  public final LinearLayout layoutSeedDetail;

  /**
   * googleSendButton, gopaySendButton and ovoSendButton come from ids send_google_b, send_gopay_b
   * and send_ovo_b, and all three are LinearLayout containers.
   */
  @NonNull
  public final LinearLayout googleSendButton;

  @NonNull
  public final LinearLayout gopaySendButton;

  @NonNull
  public final LinearLayout ovoSendButton;

  /**
   * Kept as a plain View with no cast in bind, so any view class with id topBar is accepted.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvLabelPaymentDetail;

  @NonNull
  public final TextView tvOrderDescription;

  @NonNull
  public final TextView tvOrderLabel;

  @NonNull
  public final TextView tvOrderPrice;

  private OrderVipMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout payBanner,
      @NonNull LinearLayout layoutPaymentDetail, @NonNull LinearLayout layoutSeedDetail,
      @NonNull LinearLayout googleSendButton, @NonNull LinearLayout gopaySendButton,
      @NonNull LinearLayout ovoSendButton, @NonNull View topBar,
      @NonNull TextView tvLabelPaymentDetail, @NonNull TextView tvOrderDescription,
      @NonNull TextView tvOrderLabel, @NonNull TextView tvOrderPrice) {
    this.rootView = rootView;
    this.payBanner = payBanner;
    this.layoutPaymentDetail = layoutPaymentDetail;
    this.layoutSeedDetail = layoutSeedDetail;
    this.googleSendButton = googleSendButton;
    this.gopaySendButton = gopaySendButton;
    this.ovoSendButton = ovoSendButton;
    this.topBar = topBar;
    this.tvLabelPaymentDetail = tvLabelPaymentDetail;
    this.tvOrderDescription = tvOrderDescription;
    this.tvOrderLabel = tvOrderLabel;
    this.tvOrderPrice = tvOrderPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static OrderVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the call returns the layout root rather than the
    // parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.order_vip_member_bottom_sheet_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderVipMemberBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, and the exception message reports it.
    int id;
    // Lookups run in this order and stop at the first null, so if both send_gopay_b and
    // tvOrderPrice are absent, only send_gopay_b is reported.
    missingId: {
      id = R.id.bayarban_b;
      LinearLayout payBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (payBanner == null) {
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

      id = R.id.send_google_b;
      LinearLayout googleSendButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleSendButton == null) {
        break missingId;
      }

      id = R.id.send_gopay_b;
      LinearLayout gopaySendButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gopaySendButton == null) {
        break missingId;
      }

      id = R.id.send_ovo_b;
      LinearLayout ovoSendButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ovoSendButton == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLabelPaymentDetail;
      TextView tvLabelPaymentDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPaymentDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderDescription;
      TextView tvOrderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDescription == null) {
        break missingId;
      }

      id = R.id.tvOrderLabel;
      TextView tvOrderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new OrderVipMemberBinding((LinearLayout) rootView, payBanner, layoutPaymentDetail,
          layoutSeedDetail, googleSendButton, gopaySendButton, ovoSendButton, topBar,
          tvLabelPaymentDetail, tvOrderDescription, tvOrderLabel, tvOrderPrice);
    }
    // Converts the numeric id into its resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
