/*
 * Gives typed, null-checked access to every view in the profile screen layout, so callers reach
 * each widget through a field instead of repeated lookups. inflate builds the view tree from
 * R.layout.profile_view_redesign, optionally adds it to a parent, and passes the root to bind.
 * bind then looks up each required id beneath that root, in a fixed order, and casts each match to
 * its declared widget type. If every id is found, bind passes all the views to the private
 * constructor in a single positional call. The first missing id stops the sequence and throws a
 * NullPointerException that names it, so a returned binding never has a null field. Apart from
 * those final references the object holds no state, and getRoot hands back the root that the
 * caller must place on screen when inflate did not attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wang.avi.AVLoadingIndicatorView;

import net.cachapa.expandablelayout.ExpandableLayout;

import androidx.viewbinding.ViewBindings;
import misaza.id.R;
import misaza.id.helper.WrapContentViewPager;
import misaza.id.helper.widget.CirclePageIndicator;

/**
 * Instances come only from inflate or bind, because the constructor is private. Every field is
 * final and points into the one tree rooted at rootView, so a binding belongs to a single
 * inflation and must be rebuilt if the layout is inflated again.
 */
public final class ProfileViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed CoordinatorLayout because bind casts the
   * supplied root to that class, which throws ClassCastException if the layout's top element is
   * any other type.
   */
  private final CoordinatorLayout rootView;

  /**
   * The public fields are declared, taken as constructor parameters, assigned, looked up in bind
   * and passed to the constructor, all in the same alphabetical order. A new view needs an entry
   * at the matching position in each of those five places. The constructor takes its arguments by
   * position, so swapping two arguments of the same type would still compile but bind the wrong
   * views.
   */
  public final AppBarLayout appBarLayout;

  /**
   * Typed as AVLoadingIndicatorView from the com.wang.avi library. bind casts the match to this
   * class, so if the layout puts another widget under this id, bind throws ClassCastException
   * instead of returning.
   */
  public final AVLoadingIndicatorView avi;

  public final TextView bioPesertaText;

  public final TextView blurInfo;

  /**
   * Thirteen btn fields are ImageButton. Of the rest, btnBackProfile is a Button and
   * btnBlockUserProfile and btnReportViewProfile are LinearLayout, so any code calling
   * widget-specific methods has to respect the types declared here.
   */
  public final ImageButton btnAgamaProfile;

  public final Button btnBackProfile;

  public final ImageButton btnBiodata;

  /**
   * A LinearLayout even though it has the btn prefix, so any click listener set on it attaches to
   * the container view as a whole, not to a button widget.
   */
  public final LinearLayout btnBlockUserProfile;

  public final ImageButton btnFinansialProfile;

  public final ImageButton btnFisikProfile;

  public final ImageButton btnKeluargaProfile;

  public final ImageButton btnKriteriaProfile;

  public final ImageButton btnPekerjaan;

  public final ImageButton btnPendidikan;

  public final ImageButton btnPersiapan;

  public final ImageButton btnPribadiProfile;

  /**
   * Also a LinearLayout rather than a button class. Like its block-user neighbour, bind requires
   * it and casts it to LinearLayout.
   */
  public final LinearLayout btnReportViewProfile;

  public final ImageButton btnTambahanPribadiProfile;

  public final ImageButton btnTambahanPublikProfile;

  public final ImageButton btnVisiMisiProfile;

  /**
   * The thirteen c fields match the thirteen expandable fields and the thirteen ImageButton btn
   * fields name for name. The layout group has eleven entries and no Biodata or Pekerjaan member,
   * so the groups do not line up one to one.
   */
  public final LinearLayout cAgamaProfile;

  public final LinearLayout cBiodataProfile;

  public final LinearLayout cFinansialProfile;

  public final LinearLayout cFisikProfile;

  public final LinearLayout cKeluargaProfile;

  public final LinearLayout cKriteriaProfile;

  public final LinearLayout cPekerjaanProfile;

  public final LinearLayout cPendidikanProfile;

  public final LinearLayout cPersiapanProfile;

  public final LinearLayout cPribadiProfile;

  public final LinearLayout cTambahanPribadiProfile;

  public final LinearLayout cTambahanPublikProfile;

  public final LinearLayout cVisiMisiProfile;

  /**
   * Looked up like any other descendant of the root, so the toolbar layers are reached through
   * these fields rather than by walking down from getRoot.
   */
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final TextView counterText;

  public final TextView dLabelProfile;

  /**
   * ExpandableLayout comes from the net.cachapa library. bind casts all thirteen of these ids to
   * that class, so each matching element in the layout must be that widget or a subclass of it.
   */
  public final ExpandableLayout expandableAgama;

  public final ExpandableLayout expandableBiodata;

  public final ExpandableLayout expandableFinansial;

  public final ExpandableLayout expandableFisik;

  public final ExpandableLayout expandableKeluarga;

  public final ExpandableLayout expandableKriteria;

  public final ExpandableLayout expandablePekerjaan;

  public final ExpandableLayout expandablePendidikan;

  public final ExpandableLayout expandablePersiapan;

  public final ExpandableLayout expandablePribadi;

  public final ExpandableLayout expandableTambahanPribadi;

  public final ExpandableLayout expandableTambahanPublik;

  public final ExpandableLayout expandableVisiMisi;

  public final LinearLayout favoritecontainerProfile;

  public final LinearLayout gendercontainerProfile;

  public final ImageView gendericon;

  /**
   * A plain LinearLayout reference despite its getter-like name. It is read as a field, for
   * example binding.getTopWrapper, and is not called as a method.
   */
  public final LinearLayout getTopWrapper;

  public final TextView idUserText;

  public final RelativeLayout imgContainer;

  public final FrameLayout imgContainerPreviewProfile;

  /**
   * CirclePageIndicator and WrapContentViewPager are the app's own helper classes. bind casts to
   * them, so the layout must declare exactly those classes, or subclasses, for these ids.
   */
  public final CirclePageIndicator indicatorCircle;

  public final ImageView jarakIcon;

  public final TextView jarakProfile;

  /**
   * Eleven layout fields. No layout_biodata or layout_pekerjaan is looked up, so the layout does
   * not need those ids for binding to succeed.
   */
  public final LinearLayout layoutAgama;

  public final LinearLayout layoutFinansial;

  public final LinearLayout layoutFisik;

  public final LinearLayout layoutKeluarga;

  public final LinearLayout layoutKriteria;

  public final LinearLayout layoutPendidikan;

  public final LinearLayout layoutPersiapan;

  public final LinearLayout layoutPribadi;

  public final LinearLayout layoutTambahanPribadi;

  public final LinearLayout layoutTambahanPublik;

  /**
   * Spelled Visimisi here while the c, btn and expandable fields use VisiMisi. The field follows
   * the exact spelling of its resource id.
   */
  public final LinearLayout layoutVisimisi;

  public final LinearLayout llBlurInfo;

  public final ImageView loveIcon;

  public final TextView namaPesertaText;

  public final TextView profileAgama;

  public final TextView profileBack;

  public final TextView profileHobi;

  public final TextView profileKesiapan;

  public final TextView profileKota;

  public final TextView profilePekerjaan;

  public final TextView profilePekerjaanDesc;

  public final TextView profileSuku;

  public final TextView profileTarget;

  public final TextView profileUsia;

  public final LinearLayout pvContainer;

  public final FrameLayout pvLoading;

  /**
   * NestedScrollView from AndroidX core. The cast in bind requires that class or a subclass under
   * this id.
   */
  public final NestedScrollView scview;

  public final LinearLayout sendCv;

  public final LinearLayout sendMessage;

  public final LinearLayout siapContainerProfile;

  public final ImageView siapImgProfile;

  public final TextView siapProfile;

  /**
   * A TextView despite the container in its name. bind casts it to TextView, so it cannot hold
   * child views.
   */
  public final TextView statusContainer;

  public final TextView statusMenikah;

  public final TextView terakhirOnline;

  public final ImageView terakhirOnlineIcon;

  /**
   * This is the AndroidX appcompat Toolbar, a separate class from android.widget.Toolbar. If the
   * layout declared the platform widget, the cast in bind would throw ClassCastException.
   */
  public final Toolbar toolbarViewProfile;

  /**
   * tvHover, tvHover2 and tvTitleCover are plain View, so bind does no cast for them and any
   * widget type with these ids satisfies the binding. Callers that need TextView methods would
   * have to cast for themselves.
   */
  public final View tvHover;

  public final View tvHover2;

  public final View tvTitleCover;

  public final TextView verifyAktifProfile;

  public final LinearLayout verifyContainerProfile;

  public final ImageView verifyImgProfile;

  public final WrapContentViewPager viewPager;

  public final TextView vipAktifProfile;

  public final LinearLayout vipContainerProfile;

  public final ImageView vipImgProfile;

  public final TextView vipInfo;

  public final LinearLayout vipIntro;

  public final TextView vipTitle;

  /**
   * Only stores its arguments and does no null checks of its own. It relies on bind having already
   * checked every view except the root, so it must stay reachable only through bind.
   */
  private ProfileViewBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
      AVLoadingIndicatorView avi, TextView bioPesertaText,
      TextView blurInfo, ImageButton btnAgamaProfile,
      Button btnBackProfile, ImageButton btnBiodata,
      LinearLayout btnBlockUserProfile, ImageButton btnFinansialProfile,
      ImageButton btnFisikProfile, ImageButton btnKeluargaProfile,
      ImageButton btnKriteriaProfile, ImageButton btnPekerjaan,
      ImageButton btnPendidikan, ImageButton btnPersiapan,
      ImageButton btnPribadiProfile, LinearLayout btnReportViewProfile,
      ImageButton btnTambahanPribadiProfile,
      ImageButton btnTambahanPublikProfile, ImageButton btnVisiMisiProfile,
      LinearLayout cAgamaProfile, LinearLayout cBiodataProfile,
      LinearLayout cFinansialProfile, LinearLayout cFisikProfile,
      LinearLayout cKeluargaProfile, LinearLayout cKriteriaProfile,
      LinearLayout cPekerjaanProfile, LinearLayout cPendidikanProfile,
      LinearLayout cPersiapanProfile, LinearLayout cPribadiProfile,
      LinearLayout cTambahanPribadiProfile,
      LinearLayout cTambahanPublikProfile, LinearLayout cVisiMisiProfile,
      CollapsingToolbarLayout collapsingToolbarLayout, TextView counterText,
      TextView dLabelProfile, ExpandableLayout expandableAgama,
      ExpandableLayout expandableBiodata, ExpandableLayout expandableFinansial,
      ExpandableLayout expandableFisik, ExpandableLayout expandableKeluarga,
      ExpandableLayout expandableKriteria, ExpandableLayout expandablePekerjaan,
      ExpandableLayout expandablePendidikan,
      ExpandableLayout expandablePersiapan, ExpandableLayout expandablePribadi,
      ExpandableLayout expandableTambahanPribadi,
      ExpandableLayout expandableTambahanPublik,
      ExpandableLayout expandableVisiMisi,
      LinearLayout favoritecontainerProfile,
      LinearLayout gendercontainerProfile, ImageView gendericon,
      LinearLayout getTopWrapper, TextView idUserText,
      RelativeLayout imgContainer, FrameLayout imgContainerPreviewProfile,
      CirclePageIndicator indicatorCircle, ImageView jarakIcon,
      TextView jarakProfile, LinearLayout layoutAgama,
      LinearLayout layoutFinansial, LinearLayout layoutFisik,
      LinearLayout layoutKeluarga, LinearLayout layoutKriteria,
      LinearLayout layoutPendidikan, LinearLayout layoutPersiapan,
      LinearLayout layoutPribadi, LinearLayout layoutTambahanPribadi,
      LinearLayout layoutTambahanPublik, LinearLayout layoutVisimisi,
      LinearLayout llBlurInfo, ImageView loveIcon,
      TextView namaPesertaText, TextView profileAgama,
      TextView profileBack, TextView profileHobi,
      TextView profileKesiapan, TextView profileKota,
      TextView profilePekerjaan, TextView profilePekerjaanDesc,
      TextView profileSuku, TextView profileTarget,
      TextView profileUsia, LinearLayout pvContainer,
      FrameLayout pvLoading, NestedScrollView scview,
      LinearLayout sendCv, LinearLayout sendMessage,
      LinearLayout siapContainerProfile, ImageView siapImgProfile,
      TextView siapProfile, TextView statusContainer,
      TextView statusMenikah, TextView terakhirOnline,
      ImageView terakhirOnlineIcon, Toolbar toolbarViewProfile,
      View tvHover, View tvHover2, View tvTitleCover,
      TextView verifyAktifProfile, LinearLayout verifyContainerProfile,
      ImageView verifyImgProfile, WrapContentViewPager viewPager,
      TextView vipAktifProfile, LinearLayout vipContainerProfile,
      ImageView vipImgProfile, TextView vipInfo,
      LinearLayout vipIntro, TextView vipTitle) {
    // The root is stored apart from the public fields. Callers can reach it only through getRoot,
    // which keeps the reference from being replaced or read as a field.
    this.rootView = rootView;
    // Each assignment copies the parameter into the field of the same name. Adding a parameter
    // without its assignment would not compile, because final fields must be set in the
    // constructor.
    this.appBarLayout = appBarLayout;
    this.avi = avi;
    this.bioPesertaText = bioPesertaText;
    this.blurInfo = blurInfo;
    this.btnAgamaProfile = btnAgamaProfile;
    this.btnBackProfile = btnBackProfile;
    this.btnBiodata = btnBiodata;
    this.btnBlockUserProfile = btnBlockUserProfile;
    this.btnFinansialProfile = btnFinansialProfile;
    this.btnFisikProfile = btnFisikProfile;
    this.btnKeluargaProfile = btnKeluargaProfile;
    this.btnKriteriaProfile = btnKriteriaProfile;
    this.btnPekerjaan = btnPekerjaan;
    this.btnPendidikan = btnPendidikan;
    this.btnPersiapan = btnPersiapan;
    this.btnPribadiProfile = btnPribadiProfile;
    this.btnReportViewProfile = btnReportViewProfile;
    this.btnTambahanPribadiProfile = btnTambahanPribadiProfile;
    this.btnTambahanPublikProfile = btnTambahanPublikProfile;
    this.btnVisiMisiProfile = btnVisiMisiProfile;
    this.cAgamaProfile = cAgamaProfile;
    this.cBiodataProfile = cBiodataProfile;
    this.cFinansialProfile = cFinansialProfile;
    this.cFisikProfile = cFisikProfile;
    this.cKeluargaProfile = cKeluargaProfile;
    this.cKriteriaProfile = cKriteriaProfile;
    this.cPekerjaanProfile = cPekerjaanProfile;
    this.cPendidikanProfile = cPendidikanProfile;
    this.cPersiapanProfile = cPersiapanProfile;
    this.cPribadiProfile = cPribadiProfile;
    this.cTambahanPribadiProfile = cTambahanPribadiProfile;
    this.cTambahanPublikProfile = cTambahanPublikProfile;
    this.cVisiMisiProfile = cVisiMisiProfile;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.counterText = counterText;
    this.dLabelProfile = dLabelProfile;
    this.expandableAgama = expandableAgama;
    this.expandableBiodata = expandableBiodata;
    this.expandableFinansial = expandableFinansial;
    this.expandableFisik = expandableFisik;
    this.expandableKeluarga = expandableKeluarga;
    this.expandableKriteria = expandableKriteria;
    this.expandablePekerjaan = expandablePekerjaan;
    this.expandablePendidikan = expandablePendidikan;
    this.expandablePersiapan = expandablePersiapan;
    this.expandablePribadi = expandablePribadi;
    this.expandableTambahanPribadi = expandableTambahanPribadi;
    this.expandableTambahanPublik = expandableTambahanPublik;
    this.expandableVisiMisi = expandableVisiMisi;
    this.favoritecontainerProfile = favoritecontainerProfile;
    this.gendercontainerProfile = gendercontainerProfile;
    this.gendericon = gendericon;
    this.getTopWrapper = getTopWrapper;
    this.idUserText = idUserText;
    this.imgContainer = imgContainer;
    this.imgContainerPreviewProfile = imgContainerPreviewProfile;
    this.indicatorCircle = indicatorCircle;
    this.jarakIcon = jarakIcon;
    this.jarakProfile = jarakProfile;
    this.layoutAgama = layoutAgama;
    this.layoutFinansial = layoutFinansial;
    this.layoutFisik = layoutFisik;
    this.layoutKeluarga = layoutKeluarga;
    this.layoutKriteria = layoutKriteria;
    this.layoutPendidikan = layoutPendidikan;
    this.layoutPersiapan = layoutPersiapan;
    this.layoutPribadi = layoutPribadi;
    this.layoutTambahanPribadi = layoutTambahanPribadi;
    this.layoutTambahanPublik = layoutTambahanPublik;
    this.layoutVisimisi = layoutVisimisi;
    this.llBlurInfo = llBlurInfo;
    this.loveIcon = loveIcon;
    this.namaPesertaText = namaPesertaText;
    this.profileAgama = profileAgama;
    this.profileBack = profileBack;
    this.profileHobi = profileHobi;
    this.profileKesiapan = profileKesiapan;
    this.profileKota = profileKota;
    this.profilePekerjaan = profilePekerjaan;
    this.profilePekerjaanDesc = profilePekerjaanDesc;
    this.profileSuku = profileSuku;
    this.profileTarget = profileTarget;
    this.profileUsia = profileUsia;
    this.pvContainer = pvContainer;
    this.pvLoading = pvLoading;
    this.scview = scview;
    this.sendCv = sendCv;
    this.sendMessage = sendMessage;
    this.siapContainerProfile = siapContainerProfile;
    this.siapImgProfile = siapImgProfile;
    this.siapProfile = siapProfile;
    this.statusContainer = statusContainer;
    this.statusMenikah = statusMenikah;
    this.terakhirOnline = terakhirOnline;
    this.terakhirOnlineIcon = terakhirOnlineIcon;
    this.toolbarViewProfile = toolbarViewProfile;
    this.tvHover = tvHover;
    this.tvHover2 = tvHover2;
    this.tvTitleCover = tvTitleCover;
    this.verifyAktifProfile = verifyAktifProfile;
    this.verifyContainerProfile = verifyContainerProfile;
    this.verifyImgProfile = verifyImgProfile;
    this.viewPager = viewPager;
    this.vipAktifProfile = vipAktifProfile;
    this.vipContainerProfile = vipContainerProfile;
    this.vipImgProfile = vipImgProfile;
    this.vipInfo = vipInfo;
    this.vipIntro = vipIntro;
    this.vipTitle = vipTitle;
  }

  /**
   * Returns the exact view passed to bind, never a copy or a wrapper. After inflate with
   * attachToParent false, this view has no parent yet, and the caller must attach it to a
   * hierarchy before it can be shown.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root's layout_ attributes have nothing to resolve against
   * and the tree comes back unattached. Use the three-argument form when a parent is available.
   */
  public static ProfileViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly. When attachToParent is false, parent may be null.
   */
  public static ProfileViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent but not add the view. The call then returns the layout's own root, not parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.profile_view_redesign, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps root as the value that reaches bind. The id
      // lookups therefore search only this layout's tree, not parent's other children.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached. If an id is missing, the exception is thrown
    // after root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the profile layout's ids, not only one produced by inflate.
   * Each id is looked up in turn, and the first one that is absent aborts the whole binding, so no
   * partly filled binding ever escapes.
   */
  public static ProfileViewBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error message after the block names that id.
    int id;
    // Leaving this block early means the view with the current id was not found.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id. Casting before the null check is harmless, because a null cast to any reference type
      // succeeds in Java.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout had no appBarLayout, control leaves the block here with id equal to
      // R.id.appBarLayout, and none of the later lookups run.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avi;
      // Worked case: if appBarLayout is found but avi is not, id was just reassigned to R.id.avi,
      // so the exception names avi. The appBarLayout local already found is simply discarded.
      AVLoadingIndicatorView avi = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.bio_peserta_text;
      TextView bioPesertaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioPesertaText == null) {
        break missingId;
      }

      id = R.id.blur_info;
      TextView blurInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blurInfo == null) {
        break missingId;
      }

      id = R.id.btn_agama_profile;
      ImageButton btnAgamaProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAgamaProfile == null) {
        break missingId;
      }

      id = R.id.btn_back_profile;
      // If the layout gave this id an ImageButton, the cast throws ClassCastException, since
      // ImageButton extends ImageView and not Button. A wrong type and a missing view therefore
      // fail in different ways: only a missing view takes the break path.
      Button btnBackProfile = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBackProfile == null) {
        break missingId;
      }

      id = R.id.btn_biodata;
      ImageButton btnBiodata = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBiodata == null) {
        break missingId;
      }

      id = R.id.btn_block_user_profile;
      // The cast is to LinearLayout, so a button widget with this id in the layout would throw
      // ClassCastException here.
      LinearLayout btnBlockUserProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBlockUserProfile == null) {
        break missingId;
      }

      id = R.id.btn_finansial_profile;
      ImageButton btnFinansialProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFinansialProfile == null) {
        break missingId;
      }

      id = R.id.btn_fisik_profile;
      ImageButton btnFisikProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFisikProfile == null) {
        break missingId;
      }

      id = R.id.btn_keluarga_profile;
      ImageButton btnKeluargaProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnKeluargaProfile == null) {
        break missingId;
      }

      id = R.id.btn_kriteria_profile;
      ImageButton btnKriteriaProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnKriteriaProfile == null) {
        break missingId;
      }

      id = R.id.btn_pekerjaan;
      ImageButton btnPekerjaan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPekerjaan == null) {
        break missingId;
      }

      id = R.id.btn_pendidikan;
      ImageButton btnPendidikan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPendidikan == null) {
        break missingId;
      }

      id = R.id.btn_persiapan;
      ImageButton btnPersiapan = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPersiapan == null) {
        break missingId;
      }

      id = R.id.btn_pribadi_profile;
      ImageButton btnPribadiProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPribadiProfile == null) {
        break missingId;
      }

      id = R.id.btn_report_view_profile;
      LinearLayout btnReportViewProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnReportViewProfile == null) {
        break missingId;
      }

      id = R.id.btn_tambahan_pribadi_profile;
      ImageButton btnTambahanPribadiProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTambahanPribadiProfile == null) {
        break missingId;
      }

      id = R.id.btn_tambahan_publik_profile;
      ImageButton btnTambahanPublikProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTambahanPublikProfile == null) {
        break missingId;
      }

      id = R.id.btn_visi_misi_profile;
      ImageButton btnVisiMisiProfile = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVisiMisiProfile == null) {
        break missingId;
      }

      id = R.id.c_agama_profile;
      // From here the c ids follow. Like every lookup in this method they are required, so a
      // layout variant that leaves out any one of these sections fails binding entirely rather
      // than leaving that field null.
      LinearLayout cAgamaProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cAgamaProfile == null) {
        break missingId;
      }

      id = R.id.c_biodata_profile;
      LinearLayout cBiodataProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cBiodataProfile == null) {
        break missingId;
      }

      id = R.id.c_finansial_profile;
      LinearLayout cFinansialProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cFinansialProfile == null) {
        break missingId;
      }

      id = R.id.c_fisik_profile;
      LinearLayout cFisikProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cFisikProfile == null) {
        break missingId;
      }

      id = R.id.c_keluarga_profile;
      LinearLayout cKeluargaProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cKeluargaProfile == null) {
        break missingId;
      }

      id = R.id.c_kriteria_profile;
      LinearLayout cKriteriaProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cKriteriaProfile == null) {
        break missingId;
      }

      id = R.id.c_pekerjaan_profile;
      LinearLayout cPekerjaanProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cPekerjaanProfile == null) {
        break missingId;
      }

      id = R.id.c_pendidikan_profile;
      LinearLayout cPendidikanProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cPendidikanProfile == null) {
        break missingId;
      }

      id = R.id.c_persiapan_profile;
      LinearLayout cPersiapanProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cPersiapanProfile == null) {
        break missingId;
      }

      id = R.id.c_pribadi_profile;
      LinearLayout cPribadiProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cPribadiProfile == null) {
        break missingId;
      }

      id = R.id.c_tambahan_pribadi_profile;
      LinearLayout cTambahanPribadiProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cTambahanPribadiProfile == null) {
        break missingId;
      }

      id = R.id.c_tambahan_publik_profile;
      LinearLayout cTambahanPublikProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cTambahanPublikProfile == null) {
        break missingId;
      }

      id = R.id.c_visi_misi_profile;
      LinearLayout cVisiMisiProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cVisiMisiProfile == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      // The R.id names keep the layout's own spelling, mixing camelCase and snake_case. Each field
      // uses the camelCase form of its id, so c_agama_profile appears as cAgamaProfile.
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.d_label_profile;
      TextView dLabelProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dLabelProfile == null) {
        break missingId;
      }

      id = R.id.expandable_agama;
      // The thirteen expandable ids come next, each cast to ExpandableLayout. A layout that wraps
      // the section in a different container with the same id would fail at this cast.
      ExpandableLayout expandableAgama = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableAgama == null) {
        break missingId;
      }

      id = R.id.expandable_biodata;
      ExpandableLayout expandableBiodata = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableBiodata == null) {
        break missingId;
      }

      id = R.id.expandable_finansial;
      ExpandableLayout expandableFinansial = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableFinansial == null) {
        break missingId;
      }

      id = R.id.expandable_fisik;
      ExpandableLayout expandableFisik = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableFisik == null) {
        break missingId;
      }

      id = R.id.expandable_keluarga;
      ExpandableLayout expandableKeluarga = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableKeluarga == null) {
        break missingId;
      }

      id = R.id.expandable_kriteria;
      ExpandableLayout expandableKriteria = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableKriteria == null) {
        break missingId;
      }

      id = R.id.expandable_pekerjaan;
      ExpandableLayout expandablePekerjaan = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandablePekerjaan == null) {
        break missingId;
      }

      id = R.id.expandable_pendidikan;
      ExpandableLayout expandablePendidikan = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandablePendidikan == null) {
        break missingId;
      }

      id = R.id.expandable_persiapan;
      ExpandableLayout expandablePersiapan = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandablePersiapan == null) {
        break missingId;
      }

      id = R.id.expandable_pribadi;
      ExpandableLayout expandablePribadi = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandablePribadi == null) {
        break missingId;
      }

      id = R.id.expandable_tambahan_pribadi;
      ExpandableLayout expandableTambahanPribadi = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableTambahanPribadi == null) {
        break missingId;
      }

      id = R.id.expandable_tambahan_publik;
      ExpandableLayout expandableTambahanPublik = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableTambahanPublik == null) {
        break missingId;
      }

      id = R.id.expandable_visi_misi;
      ExpandableLayout expandableVisiMisi = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableVisiMisi == null) {
        break missingId;
      }

      id = R.id.favoritecontainerProfile;
      LinearLayout favoritecontainerProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritecontainerProfile == null) {
        break missingId;
      }

      id = R.id.gendercontainerProfile;
      LinearLayout gendercontainerProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gendercontainerProfile == null) {
        break missingId;
      }

      id = R.id.gendericon;
      ImageView gendericon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gendericon == null) {
        break missingId;
      }

      id = R.id.getTopWrapper;
      // The id is spelled getTopWrapper in the layout as well. It is looked up and checked like
      // any other LinearLayout.
      LinearLayout getTopWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (getTopWrapper == null) {
        break missingId;
      }

      id = R.id.id_user_text;
      TextView idUserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idUserText == null) {
        break missingId;
      }

      id = R.id.img_container;
      // Of all the lookups, only imgContainer is cast to RelativeLayout, so changing that
      // element's type in the layout requires changing this cast and the field type together.
      RelativeLayout imgContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_container_preview_profile;
      FrameLayout imgContainerPreviewProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgContainerPreviewProfile == null) {
        break missingId;
      }

      id = R.id.indicatorCircle;
      // A cast to the app's CirclePageIndicator. A stock indicator from another library under this
      // id would fail with ClassCastException, not with the missing-id exception.
      CirclePageIndicator indicatorCircle = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicatorCircle == null) {
        break missingId;
      }

      id = R.id.jarak_icon;
      ImageView jarakIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jarakIcon == null) {
        break missingId;
      }

      id = R.id.jarak_profile;
      TextView jarakProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jarakProfile == null) {
        break missingId;
      }

      id = R.id.layout_agama;
      // The eleven layout ids follow. There is no lookup for a biodata or pekerjaan variant, so
      // those ids may be absent without affecting binding.
      LinearLayout layoutAgama = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAgama == null) {
        break missingId;
      }

      id = R.id.layout_finansial;
      LinearLayout layoutFinansial = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFinansial == null) {
        break missingId;
      }

      id = R.id.layout_fisik;
      LinearLayout layoutFisik = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFisik == null) {
        break missingId;
      }

      id = R.id.layout_keluarga;
      LinearLayout layoutKeluarga = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutKeluarga == null) {
        break missingId;
      }

      id = R.id.layout_kriteria;
      LinearLayout layoutKriteria = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutKriteria == null) {
        break missingId;
      }

      id = R.id.layout_pendidikan;
      LinearLayout layoutPendidikan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPendidikan == null) {
        break missingId;
      }

      id = R.id.layout_persiapan;
      LinearLayout layoutPersiapan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPersiapan == null) {
        break missingId;
      }

      id = R.id.layout_pribadi;
      LinearLayout layoutPribadi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPribadi == null) {
        break missingId;
      }

      id = R.id.layout_tambahan_pribadi;
      LinearLayout layoutTambahanPribadi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTambahanPribadi == null) {
        break missingId;
      }

      id = R.id.layout_tambahan_publik;
      LinearLayout layoutTambahanPublik = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTambahanPublik == null) {
        break missingId;
      }

      id = R.id.layout_visimisi;
      // Uses visimisi without an underscore, while the c, btn and expandable lookups use
      // visi_misi. Renaming either in the layout requires the matching R.id reference here to
      // change too.
      LinearLayout layoutVisimisi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVisimisi == null) {
        break missingId;
      }

      id = R.id.ll_blur_info;
      LinearLayout llBlurInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBlurInfo == null) {
        break missingId;
      }

      id = R.id.loveIcon;
      ImageView loveIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loveIcon == null) {
        break missingId;
      }

      id = R.id.nama_peserta_text;
      TextView namaPesertaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (namaPesertaText == null) {
        break missingId;
      }

      id = R.id.profile_agama;
      // The profile text fields come next. All are cast to TextView, so each can be filled with
      // setText once bind returns.
      TextView profileAgama = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileAgama == null) {
        break missingId;
      }

      id = R.id.profile_back;
      TextView profileBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileBack == null) {
        break missingId;
      }

      id = R.id.profile_hobi;
      TextView profileHobi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileHobi == null) {
        break missingId;
      }

      id = R.id.profile_kesiapan;
      TextView profileKesiapan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileKesiapan == null) {
        break missingId;
      }

      id = R.id.profile_kota;
      TextView profileKota = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileKota == null) {
        break missingId;
      }

      id = R.id.profile_pekerjaan;
      TextView profilePekerjaan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePekerjaan == null) {
        break missingId;
      }

      id = R.id.profile_pekerjaan_desc;
      TextView profilePekerjaanDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePekerjaanDesc == null) {
        break missingId;
      }

      id = R.id.profile_suku;
      TextView profileSuku = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileSuku == null) {
        break missingId;
      }

      id = R.id.profile_target;
      TextView profileTarget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTarget == null) {
        break missingId;
      }

      id = R.id.profile_usia;
      TextView profileUsia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileUsia == null) {
        break missingId;
      }

      id = R.id.pv_container;
      LinearLayout pvContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pvContainer == null) {
        break missingId;
      }

      id = R.id.pv_loading;
      // Cast to FrameLayout. Its neighbour pvContainer is a LinearLayout, so the two pv ids must
      // keep these distinct types in the layout.
      FrameLayout pvLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pvLoading == null) {
        break missingId;
      }

      id = R.id.scview;
      // The NestedScrollView cast also accepts subclasses. Any other scroll container under this
      // id fails the cast.
      NestedScrollView scview = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scview == null) {
        break missingId;
      }

      id = R.id.send_cv;
      LinearLayout sendCv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendCv == null) {
        break missingId;
      }

      id = R.id.send_message;
      LinearLayout sendMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.siap_container_profile;
      LinearLayout siapContainerProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (siapContainerProfile == null) {
        break missingId;
      }

      id = R.id.siap_img_profile;
      ImageView siapImgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (siapImgProfile == null) {
        break missingId;
      }

      id = R.id.siap_profile;
      TextView siapProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (siapProfile == null) {
        break missingId;
      }

      id = R.id.status_container;
      // Cast to TextView even though the name suggests a container. A layout group under this id
      // would throw ClassCastException here.
      TextView statusContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_menikah;
      TextView statusMenikah = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMenikah == null) {
        break missingId;
      }

      id = R.id.terakhir_online;
      TextView terakhirOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terakhirOnline == null) {
        break missingId;
      }

      id = R.id.terakhir_online_icon;
      ImageView terakhirOnlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (terakhirOnlineIcon == null) {
        break missingId;
      }

      id = R.id.toolbarViewProfile;
      // This lookup needs the appcompat Toolbar class. A platform Toolbar under this id would
      // throw ClassCastException, because the two classes are unrelated.
      Toolbar toolbarViewProfile = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewProfile == null) {
        break missingId;
      }

      id = R.id.tvHover;
      // No cast here, because the field is a plain View. Only the presence of the id is checked,
      // so any widget type passes.
      View tvHover = ViewBindings.findChildViewById(rootView, id);
      if (tvHover == null) {
        break missingId;
      }

      id = R.id.tvHover2;
      View tvHover2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHover2 == null) {
        break missingId;
      }

      id = R.id.tvTitleCover;
      View tvTitleCover = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCover == null) {
        break missingId;
      }

      id = R.id.verify_aktif_profile;
      TextView verifyAktifProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyAktifProfile == null) {
        break missingId;
      }

      id = R.id.verify_container_profile;
      LinearLayout verifyContainerProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verifyContainerProfile == null) {
        break missingId;
      }

      id = R.id.verify_img_profile;
      ImageView verifyImgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (verifyImgProfile == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to the app's WrapContentViewPager, so the layout must declare that class, or a
      // subclass, for this id.
      WrapContentViewPager viewPager = (WrapContentViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_aktif_profile;
      TextView vipAktifProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipAktifProfile == null) {
        break missingId;
      }

      id = R.id.vip_container_profile;
      LinearLayout vipContainerProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipContainerProfile == null) {
        break missingId;
      }

      id = R.id.vip_img_profile;
      ImageView vipImgProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipImgProfile == null) {
        break missingId;
      }

      id = R.id.vip_info;
      TextView vipInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vip_intro;
      LinearLayout vipIntro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipIntro == null) {
        break missingId;
      }

      id = R.id.vip_title;
      // The last lookup. If vip_title is missing, id holds R.id.vip_title when control leaves the
      // block.
      TextView vipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast to CoordinatorLayout only
      // here, so a wrong root type shows up after all descendants were found, and the arguments
      // must keep the constructor's positional order.
      return new ProfileViewBinding((CoordinatorLayout) rootView, appBarLayout, avi,
          bioPesertaText, blurInfo, btnAgamaProfile, btnBackProfile, btnBiodata,
          btnBlockUserProfile, btnFinansialProfile, btnFisikProfile, btnKeluargaProfile,
          btnKriteriaProfile, btnPekerjaan, btnPendidikan, btnPersiapan, btnPribadiProfile,
          btnReportViewProfile, btnTambahanPribadiProfile, btnTambahanPublikProfile,
          btnVisiMisiProfile, cAgamaProfile, cBiodataProfile, cFinansialProfile, cFisikProfile,
          cKeluargaProfile, cKriteriaProfile, cPekerjaanProfile, cPendidikanProfile,
          cPersiapanProfile, cPribadiProfile, cTambahanPribadiProfile, cTambahanPublikProfile,
          cVisiMisiProfile, collapsingToolbarLayout, counterText, dLabelProfile, expandableAgama,
          expandableBiodata, expandableFinansial, expandableFisik, expandableKeluarga,
          expandableKriteria, expandablePekerjaan, expandablePendidikan, expandablePersiapan,
          expandablePribadi, expandableTambahanPribadi, expandableTambahanPublik,
          expandableVisiMisi, favoritecontainerProfile, gendercontainerProfile, gendericon,
          getTopWrapper, idUserText, imgContainer, imgContainerPreviewProfile, indicatorCircle,
          jarakIcon, jarakProfile, layoutAgama, layoutFinansial, layoutFisik, layoutKeluarga,
          layoutKriteria, layoutPendidikan, layoutPersiapan, layoutPribadi,
          layoutTambahanPribadi, layoutTambahanPublik, layoutVisimisi, llBlurInfo, loveIcon,
          namaPesertaText, profileAgama, profileBack, profileHobi, profileKesiapan, profileKota,
          profilePekerjaan, profilePekerjaanDesc, profileSuku, profileTarget, profileUsia,
          pvContainer, pvLoading, scview, sendCv, sendMessage, siapContainerProfile,
          siapImgProfile, siapProfile, statusContainer, statusMenikah, terakhirOnline,
          terakhirOnlineIcon, toolbarViewProfile, tvHover, tvHover2, tvTitleCover,
          verifyAktifProfile, verifyContainerProfile, verifyImgProfile, viewPager,
          vipAktifProfile, vipContainerProfile, vipImgProfile, vipInfo, vipIntro, vipTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. For example, a missing
    // vip_title yields the prefix plus the full resource name of R.id.vip_title, thrown as a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
