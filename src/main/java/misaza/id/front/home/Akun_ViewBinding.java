/*
 * Resolves each view of the account screen by resource id and stores it in the matching field of
 * an Akun instance, then clears those fields again on request. The constructor does every lookup
 * at once, so all fields are usable as soon as it returns. unbind is the counterpart: it may be
 * called once, drops the held Akun and nulls every field that was set, so the Akun no longer holds
 * on to the view tree.
 */
package misaza.id.front.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import misaza.id.R;

import butterknife.internal.Utils;

public class Akun_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private Akun target;

  /**
   * source must be the inflated root containing every id below; the fields are written directly,
   * so on Akun they must be reachable from this package.
   */
  public Akun_ViewBinding(Akun target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or its view is not of the given
    // class, ButterKnife raises an error whose message uses the quoted field description, so a
    // layout change that drops or retypes one of these views fails here rather than later.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.btn_vip_menu = Utils.findRequiredViewAsType(source, R.id.btn_vip_menu, "field 'btn_vip_menu'", LinearLayout.class);
    target.vprofile = Utils.findRequiredViewAsType(source, R.id.vprofile, "field 'vprofile'", LinearLayout.class);
    target.btn_bantuan = Utils.findRequiredViewAsType(source, R.id.btn_bantuan, "field 'btn_bantuan'", LinearLayout.class);
    target.btn_report = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btn_report'", LinearLayout.class);
    target.email_text = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email_text'", TextView.class);
    target.btn_setting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", LinearLayout.class);
    target.article_container = Utils.findRequiredViewAsType(source, R.id.article_container, "field 'article_container'", LinearLayout.class);
    target.tutotial_container = Utils.findRequiredViewAsType(source, R.id.tutotial_container, "field 'tutotial_container'", LinearLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    target.btn_topup = Utils.findRequiredViewAsType(source, R.id.btn_topup, "field 'btn_topup'", TextView.class);
    target.btn_bagikan = Utils.findRequiredViewAsType(source, R.id.btn_bagikan, "field 'btn_bagikan'", LinearLayout.class);
    // Field and id names differ in places, e.g. txtBalance is bound to R.id.balance and nameText
    // to R.id.user_name, so renaming a layout id means changing only the id argument.
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'txtBalance'", TextView.class);
    target.txtArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'txtArticleTitle'", TextView.class);
    target.tv_tutorial_title = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_title, "field 'tv_tutorial_title'", TextView.class);
    target.btn_list_artikel = Utils.findRequiredViewAsType(source, R.id.btn_list_artikel, "field 'btn_list_artikel'", TextView.class);
    target.tv_article_name = Utils.findRequiredViewAsType(source, R.id.tv_article_name, "field 'tv_article_name'", TextView.class);
    target.imgverif = Utils.findRequiredViewAsType(source, R.id.imgverif, "field 'imgverif'", ImageView.class);
    target.verifText = Utils.findRequiredViewAsType(source, R.id.verifiedid, "field 'verifText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'nameText'", TextView.class);
    target.card_verified = Utils.findRequiredViewAsType(source, R.id.card_verified, "field 'card_verified'", TextView.class);
    target.zodiacText = Utils.findRequiredViewAsType(source, R.id.zodiacText, "field 'zodiacText'", TextView.class);
    target.pengumuman = Utils.findRequiredViewAsType(source, R.id.pengumuman, "field 'pengumuman'", TextView.class);
    target.HorizontalmRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_article, "field 'HorizontalmRecyclerView'", RecyclerView.class);
    target.recycler_view_tutorial = Utils.findRequiredViewAsType(source, R.id.recycler_view_tutorial, "field 'recycler_view_tutorial'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // repeated call hits the null check and throws instead of silently doing nothing.
    Akun target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned; a field added there must also be cleared
    // here or the Akun keeps a reference to that view.
    target.profile_image = null;
    target.btn_vip_menu = null;
    target.vprofile = null;
    target.btn_bantuan = null;
    target.btn_report = null;
    target.email_text = null;
    target.btn_setting = null;
    target.article_container = null;
    target.tutotial_container = null;
    target.btn_edit = null;
    target.btn_topup = null;
    target.btn_bagikan = null;
    target.txtBalance = null;
    target.txtArticleTitle = null;
    target.tv_tutorial_title = null;
    target.btn_list_artikel = null;
    target.tv_article_name = null;
    target.imgverif = null;
    target.verifText = null;
    target.nameText = null;
    target.card_verified = null;
    target.zodiacText = null;
    target.pengumuman = null;
    target.HorizontalmRecyclerView = null;
    target.recycler_view_tutorial = null;
  }
}
