/*
 * Holds typed references to the 43 views that the edit_cv_taaruf_activity layout must contain, so
 * callers read fields instead of repeating id lookups. Both inflate overloads inflate that layout
 * and pass its top view to bind. bind finds each view by id beneath that top view, stops and
 * throws at the first one absent, and otherwise hands all of them to the private constructor. The
 * resulting object keeps no other state, and getRoot returns the FrameLayout it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import misaza.id.R;

/**
 * Instances can only come from bind because the constructor is private, so every field was filled
 * from a lookup that succeeded.
 */
public final class EditCvTaarufBinding {
  /**
   * Private, unlike the view fields, and exposed through getRoot. It comes from bind's argument
   * cast to FrameLayout, so the layout's top element must be a FrameLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under id back_btn_edit_cv. As with every typed field here, the view under that id must
   * be an ImageButton or a subclass, otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageButton backBtnEditCv;

  /**
   * Like every public field here, final and never null once the object exists.
   */
  @NonNull
  public final TextView balance;

  /**
   * First of sixteen TextViews named btnEdit…, each found under the btn_edit_… id of the same
   * words. This class sets no listeners or text on them and only holds the references.
   */
  @NonNull
  public final TextView btnEditAqidah;

  @NonNull
  public final TextView btnEditBiodata;

  @NonNull
  public final TextView btnEditFoto;

  @NonNull
  public final TextView btnEditGambaranFisik;

  @NonNull
  public final TextView btnEditGambaranPribadi;

  @NonNull
  public final TextView btnEditInformasiTambahanPribadi;

  @NonNull
  public final TextView btnEditInformasiTambahanPublik;

  @NonNull
  public final TextView btnEditKondisiFinansial;

  @NonNull
  public final TextView btnEditKriteriaPasangan;

  @NonNull
  public final TextView btnEditPekerjaan;

  @NonNull
  public final TextView btnEditPendidikan;

  @NonNull
  public final TextView btnEditPersiapanPernikahan;

  @NonNull
  public final TextView btnEditPertanyaanPenting;

  @NonNull
  public final TextView btnEditSekilasKeluarga;

  @NonNull
  public final TextView btnEditVerifikasi;

  @NonNull
  public final TextView btnEditVisiMisi;

  /**
   * First of sixteen ImageViews named c…, each found under the c_… id of the same spelling.
   */
  @NonNull
  public final ImageView cAgama;

  @NonNull
  public final ImageView cBiodata;

  @NonNull
  public final ImageView cFinansial;

  @NonNull
  public final ImageView cFoto;

  @NonNull
  public final ImageView cGambaranFisik;

  @NonNull
  public final ImageView cGambaranPribadi;

  @NonNull
  public final ImageView cInformasiPribadi;

  @NonNull
  public final ImageView cInformasiPublik;

  @NonNull
  public final ImageView cKeluarga;

  @NonNull
  public final ImageView cKriteria;

  @NonNull
  public final ImageView cPekerjaan;

  @NonNull
  public final ImageView cPendidikan;

  @NonNull
  public final ImageView cPersiapan;

  @NonNull
  public final ImageView cPertanyaan;

  /**
   * Looked up under R.id.c_verfikasi. If the layout id is respelled, the reference in bind must
   * follow.
   */
  @NonNull
  public final ImageView cVerfikasi;

  @NonNull
  public final ImageView cVisimisi;

  /**
   * bind looks up each id separately from the root, so views nested inside this ScrollView are
   * still found directly.
   */
  @NonNull
  public final ScrollView editCvScrollview;

  @NonNull
  public final LinearLayout lihatCv;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout siapContainerEdit;

  @NonNull
  public final ImageView siapImgEdit;

  @NonNull
  public final TextView siapProfileEdit;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element must be
   * the appcompat class or its subclass, or the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEditCvInfo;

  @NonNull
  public final TextView verifikasiInfo;

  /**
   * Takes the root plus all 43 views in the same order bind checks them. It is private so the only
   * way in is bind, which has already confirmed that none are null.
   */
  private EditCvTaarufBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backBtnEditCv, @NonNull TextView balance,
      @NonNull TextView btnEditAqidah, @NonNull TextView btnEditBiodata,
      @NonNull TextView btnEditFoto, @NonNull TextView btnEditGambaranFisik,
      @NonNull TextView btnEditGambaranPribadi, @NonNull TextView btnEditInformasiTambahanPribadi,
      @NonNull TextView btnEditInformasiTambahanPublik,
      @NonNull TextView btnEditKondisiFinansial, @NonNull TextView btnEditKriteriaPasangan,
      @NonNull TextView btnEditPekerjaan, @NonNull TextView btnEditPendidikan,
      @NonNull TextView btnEditPersiapanPernikahan, @NonNull TextView btnEditPertanyaanPenting,
      @NonNull TextView btnEditSekilasKeluarga, @NonNull TextView btnEditVerifikasi,
      @NonNull TextView btnEditVisiMisi, @NonNull ImageView cAgama, @NonNull ImageView cBiodata,
      @NonNull ImageView cFinansial, @NonNull ImageView cFoto, @NonNull ImageView cGambaranFisik,
      @NonNull ImageView cGambaranPribadi, @NonNull ImageView cInformasiPribadi,
      @NonNull ImageView cInformasiPublik, @NonNull ImageView cKeluarga, @NonNull ImageView cKriteria,
      @NonNull ImageView cPekerjaan, @NonNull ImageView cPendidikan, @NonNull ImageView cPersiapan,
      @NonNull ImageView cPertanyaan, @NonNull ImageView cVerfikasi, @NonNull ImageView cVisimisi,
      @NonNull ScrollView editCvScrollview, @NonNull LinearLayout lihatCv,
      @NonNull RelativeLayout mainContainer, @NonNull LinearLayout siapContainerEdit,
      @NonNull ImageView siapImgEdit, @NonNull TextView siapProfileEdit, @NonNull Toolbar toolbar,
      @NonNull TextView tvEditCvInfo, @NonNull TextView verifikasiInfo) {
    // Only stores references; no view is changed or configured here.
    this.rootView = rootView;
    this.backBtnEditCv = backBtnEditCv;
    this.balance = balance;
    this.btnEditAqidah = btnEditAqidah;
    this.btnEditBiodata = btnEditBiodata;
    this.btnEditFoto = btnEditFoto;
    this.btnEditGambaranFisik = btnEditGambaranFisik;
    this.btnEditGambaranPribadi = btnEditGambaranPribadi;
    this.btnEditInformasiTambahanPribadi = btnEditInformasiTambahanPribadi;
    this.btnEditInformasiTambahanPublik = btnEditInformasiTambahanPublik;
    this.btnEditKondisiFinansial = btnEditKondisiFinansial;
    this.btnEditKriteriaPasangan = btnEditKriteriaPasangan;
    this.btnEditPekerjaan = btnEditPekerjaan;
    this.btnEditPendidikan = btnEditPendidikan;
    this.btnEditPersiapanPernikahan = btnEditPersiapanPernikahan;
    this.btnEditPertanyaanPenting = btnEditPertanyaanPenting;
    this.btnEditSekilasKeluarga = btnEditSekilasKeluarga;
    this.btnEditVerifikasi = btnEditVerifikasi;
    this.btnEditVisiMisi = btnEditVisiMisi;
    this.cAgama = cAgama;
    this.cBiodata = cBiodata;
    this.cFinansial = cFinansial;
    this.cFoto = cFoto;
    this.cGambaranFisik = cGambaranFisik;
    this.cGambaranPribadi = cGambaranPribadi;
    this.cInformasiPribadi = cInformasiPribadi;
    this.cInformasiPublik = cInformasiPublik;
    this.cKeluarga = cKeluarga;
    this.cKriteria = cKriteria;
    this.cPekerjaan = cPekerjaan;
    this.cPendidikan = cPendidikan;
    this.cPersiapan = cPersiapan;
    this.cPertanyaan = cPertanyaan;
    this.cVerfikasi = cVerfikasi;
    this.cVisimisi = cVisimisi;
    this.editCvScrollview = editCvScrollview;
    this.lihatCv = lihatCv;
    this.mainContainer = mainContainer;
    this.siapContainerEdit = siapContainerEdit;
    this.siapImgEdit = siapImgEdit;
    this.siapProfileEdit = siapProfileEdit;
    this.toolbar = toolbar;
    this.tvEditCvInfo = tvEditCvInfo;
    this.verifikasiInfo = verifikasiInfo;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, the outermost view of the layout, not
   * mainContainer.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater ignores the layout
   * params declared on the top element.
   */
  @NonNull
  public static EditCvTaarufBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only so the inflater can build layout params for the top view. When
   * attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static EditCvTaarufBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent instead
    // of the new view when it attaches itself. Passing false keeps root as the layout's own top
    // view, which bind needs.
    View root = inflater.inflate(R.layout.edit_cv_taaruf_activity, parent, false);
    // Attaching by hand afterwards places the view the same way the inflater would, while root
    // still refers to the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing id, so inflate either returns a complete binding or fails.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is this layout's FrameLayout top view.
   * bind itself neither inflates nor attaches anything.
   */
  @NonNull
  public static EditCvTaarufBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed check jump past the constructor call to the throw below,
    // with id still holding the id that failed. The block can only finish normally through its
    // return.
    missingId: {
      // id is reassigned before each lookup, so it names the view being checked whenever a break
      // occurs.
      id = R.id.back_btn_edit_cv;
      ImageButton backBtnEditCv = ViewBindings.findChildViewById(rootView, id);
      if (backBtnEditCv == null) {
        // Example: if the layout lacks back_btn_edit_cv, the break happens here with id equal to
        // R.id.back_btn_edit_cv, and none of the 42 later lookups run.
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.btn_edit_aqidah;
      TextView btnEditAqidah = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAqidah == null) {
        break missingId;
      }

      id = R.id.btn_edit_biodata;
      TextView btnEditBiodata = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBiodata == null) {
        break missingId;
      }

      id = R.id.btn_edit_foto;
      TextView btnEditFoto = ViewBindings.findChildViewById(rootView, id);
      if (btnEditFoto == null) {
        break missingId;
      }

      id = R.id.btn_edit_gambaran_fisik;
      TextView btnEditGambaranFisik = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGambaranFisik == null) {
        break missingId;
      }

      id = R.id.btn_edit_gambaran_pribadi;
      TextView btnEditGambaranPribadi = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGambaranPribadi == null) {
        break missingId;
      }

      id = R.id.btn_edit_informasi_tambahan_pribadi;
      TextView btnEditInformasiTambahanPribadi = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInformasiTambahanPribadi == null) {
        break missingId;
      }

      id = R.id.btn_edit_informasi_tambahan_publik;
      TextView btnEditInformasiTambahanPublik = ViewBindings.findChildViewById(rootView, id);
      if (btnEditInformasiTambahanPublik == null) {
        break missingId;
      }

      id = R.id.btn_edit_kondisi_finansial;
      TextView btnEditKondisiFinansial = ViewBindings.findChildViewById(rootView, id);
      if (btnEditKondisiFinansial == null) {
        break missingId;
      }

      id = R.id.btn_edit_kriteria_pasangan;
      TextView btnEditKriteriaPasangan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditKriteriaPasangan == null) {
        break missingId;
      }

      id = R.id.btn_edit_pekerjaan;
      TextView btnEditPekerjaan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPekerjaan == null) {
        break missingId;
      }

      id = R.id.btn_edit_pendidikan;
      TextView btnEditPendidikan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPendidikan == null) {
        break missingId;
      }

      id = R.id.btn_edit_persiapan_pernikahan;
      TextView btnEditPersiapanPernikahan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPersiapanPernikahan == null) {
        break missingId;
      }

      id = R.id.btn_edit_pertanyaan_penting;
      TextView btnEditPertanyaanPenting = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPertanyaanPenting == null) {
        break missingId;
      }

      id = R.id.btn_edit_sekilas_keluarga;
      TextView btnEditSekilasKeluarga = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSekilasKeluarga == null) {
        break missingId;
      }

      id = R.id.btn_edit_verifikasi;
      TextView btnEditVerifikasi = ViewBindings.findChildViewById(rootView, id);
      if (btnEditVerifikasi == null) {
        break missingId;
      }

      id = R.id.btn_edit_visi_misi;
      TextView btnEditVisiMisi = ViewBindings.findChildViewById(rootView, id);
      if (btnEditVisiMisi == null) {
        break missingId;
      }

      // Here the lookups move from the sixteen btn_edit_… TextViews to the sixteen c_… ImageViews.
      // The order only decides which missing id is reported when several are absent.
      id = R.id.c_agama;
      ImageView cAgama = ViewBindings.findChildViewById(rootView, id);
      if (cAgama == null) {
        break missingId;
      }

      id = R.id.c_biodata;
      ImageView cBiodata = ViewBindings.findChildViewById(rootView, id);
      if (cBiodata == null) {
        break missingId;
      }

      id = R.id.c_finansial;
      ImageView cFinansial = ViewBindings.findChildViewById(rootView, id);
      if (cFinansial == null) {
        break missingId;
      }

      id = R.id.c_foto;
      ImageView cFoto = ViewBindings.findChildViewById(rootView, id);
      if (cFoto == null) {
        break missingId;
      }

      id = R.id.c_gambaran_fisik;
      ImageView cGambaranFisik = ViewBindings.findChildViewById(rootView, id);
      if (cGambaranFisik == null) {
        break missingId;
      }

      id = R.id.c_gambaran_pribadi;
      ImageView cGambaranPribadi = ViewBindings.findChildViewById(rootView, id);
      if (cGambaranPribadi == null) {
        break missingId;
      }

      id = R.id.c_informasi_pribadi;
      ImageView cInformasiPribadi = ViewBindings.findChildViewById(rootView, id);
      if (cInformasiPribadi == null) {
        break missingId;
      }

      id = R.id.c_informasi_publik;
      ImageView cInformasiPublik = ViewBindings.findChildViewById(rootView, id);
      if (cInformasiPublik == null) {
        break missingId;
      }

      id = R.id.c_keluarga;
      ImageView cKeluarga = ViewBindings.findChildViewById(rootView, id);
      if (cKeluarga == null) {
        break missingId;
      }

      id = R.id.c_kriteria;
      ImageView cKriteria = ViewBindings.findChildViewById(rootView, id);
      if (cKriteria == null) {
        break missingId;
      }

      id = R.id.c_pekerjaan;
      ImageView cPekerjaan = ViewBindings.findChildViewById(rootView, id);
      if (cPekerjaan == null) {
        break missingId;
      }

      id = R.id.c_pendidikan;
      ImageView cPendidikan = ViewBindings.findChildViewById(rootView, id);
      if (cPendidikan == null) {
        break missingId;
      }

      id = R.id.c_persiapan;
      ImageView cPersiapan = ViewBindings.findChildViewById(rootView, id);
      if (cPersiapan == null) {
        break missingId;
      }

      id = R.id.c_pertanyaan;
      ImageView cPertanyaan = ViewBindings.findChildViewById(rootView, id);
      if (cPertanyaan == null) {
        break missingId;
      }

      id = R.id.c_verfikasi;
      ImageView cVerfikasi = ViewBindings.findChildViewById(rootView, id);
      if (cVerfikasi == null) {
        break missingId;
      }

      id = R.id.c_visimisi;
      ImageView cVisimisi = ViewBindings.findChildViewById(rootView, id);
      if (cVisimisi == null) {
        break missingId;
      }

      id = R.id.edit_cv_scrollview;
      ScrollView editCvScrollview = ViewBindings.findChildViewById(rootView, id);
      if (editCvScrollview == null) {
        break missingId;
      }

      id = R.id.lihat_cv;
      LinearLayout lihatCv = ViewBindings.findChildViewById(rootView, id);
      if (lihatCv == null) {
        break missingId;
      }

      // A view of another class under main_container throws ClassCastException at this assignment
      // rather than the NullPointerException below.
      id = R.id.main_container;
      RelativeLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.siap_container_edit;
      LinearLayout siapContainerEdit = ViewBindings.findChildViewById(rootView, id);
      if (siapContainerEdit == null) {
        break missingId;
      }

      id = R.id.siap_img_edit;
      ImageView siapImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (siapImgEdit == null) {
        break missingId;
      }

      id = R.id.siap_profile_edit;
      TextView siapProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (siapProfileEdit == null) {
        break missingId;
      }

      // R.id.toolbar is a single constant shared with other layouts, such as the one bound by
      // FragmentPertanyaanBinding. Each layout supplies its own view under that id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_cv_info;
      TextView tvEditCvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCvInfo == null) {
        break missingId;
      }

      id = R.id.verifikasi_info;
      TextView verifikasiInfo = ViewBindings.findChildViewById(rootView, id);
      if (verifikasiInfo == null) {
        break missingId;
      }

      // Reached only when all 43 lookups succeeded. The top view is passed in rather than
      // searched, so its own id is never checked, only its class through this cast.
      return new EditCvTaarufBinding((FrameLayout) rootView, backBtnEditCv, balance,
          btnEditAqidah, btnEditBiodata, btnEditFoto, btnEditGambaranFisik,
          btnEditGambaranPribadi, btnEditInformasiTambahanPribadi, btnEditInformasiTambahanPublik,
          btnEditKondisiFinansial, btnEditKriteriaPasangan, btnEditPekerjaan, btnEditPendidikan,
          btnEditPersiapanPernikahan, btnEditPertanyaanPenting, btnEditSekilasKeluarga,
          btnEditVerifikasi, btnEditVisiMisi, cAgama, cBiodata, cFinansial, cFoto, cGambaranFisik,
          cGambaranPribadi, cInformasiPribadi, cInformasiPublik, cKeluarga, cKriteria, cPekerjaan,
          cPendidikan, cPersiapan, cPertanyaan, cVerfikasi, cVisimisi, editCvScrollview, lihatCv,
          mainContainer, siapContainerEdit, siapImgEdit, siapProfileEdit, toolbar, tvEditCvInfo,
          verifikasiInfo);
    }
    // getResourceName turns the int id into a string of the form package:id/name. For example, a
    // missing balance view is reported with a name ending in id/balance.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    // The message carries the readable resource name rather than the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
