/*
 * Looks up the tab, pager and search bar views of the history screen by resource id, assigns them
 * to the fields of a Riwayat instance, and clears them again in unbind, which throws if called a
 * second time.
 */
package misaza.id.front.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import misaza.id.R;

import butterknife.internal.Utils;

public class Riwayat_ViewBinding implements Unbinder {
  private Riwayat target;

  public Riwayat_ViewBinding(Riwayat target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_riwayat, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_riwayat, "field 'viewPager'", ViewPager.class);
    // The search icon R.id.searchbtn goes into the field named imageView; each lookup fails with
    // an error naming its field if the id is absent or of another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.searchbtn, "field 'imageView'", ImageView.class);
    target.search_btn_container = Utils.findRequiredViewAsType(source, R.id.search_btn_container, "field 'search_btn_container'", LinearLayout.class);
    target.searchcontainer = Utils.findRequiredViewAsType(source, R.id.searchcontainer, "field 'searchcontainer'", LinearLayout.class);
    target.judulcontainer = Utils.findRequiredViewAsType(source, R.id.judulcontainer, "field 'judulcontainer'", LinearLayout.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", LinearLayout.class);
    target.inputtextsearch = Utils.findRequiredViewAsType(source, R.id.inputtextsearch, "field 'inputtextsearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Riwayat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so a field bound above must also be nulled here.
    target.tabLayout = null;
    target.viewPager = null;
    target.imageView = null;
    target.search_btn_container = null;
    target.searchcontainer = null;
    target.judulcontainer = null;
    target.btn_search = null;
    target.inputtextsearch = null;
  }
}
