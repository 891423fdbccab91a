/*
 * Shows the user's CV as a list of sections, each with an edit button that opens that section's
 * editor and an icon that turns into a check mark when the stored profile reports the section as
 * complete. onCreate inflates the binding, then setupViews loads the preference singletons and the
 * cached profile, bindClickListeners wires every button, and bindProfileStatus paints the
 * completion icons and the overall ready status. The scroll position survives between visits
 * through the "scpss" session integer: onPause writes it and a pre-draw listener reads it back.
 * Both the back key and the back button start the home screen.
 */
package misaza.id.front.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.binding.EditCvTaarufBinding;

import base.BaseActivity;

import kotlin.Unit;

import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.auth.LoginForm;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.edit_profile.EditBiodata;
import misaza.id.front.profile.edit_profile.EditFoto;
import misaza.id.front.profile.edit_profile.EditGambaranFisik;
import misaza.id.front.profile.edit_profile.EditGambaranPribadi;
import misaza.id.front.profile.edit_profile.EditInformasiKeagamaan;
import misaza.id.front.profile.edit_profile.EditInformasiTambahanPrivate;
import misaza.id.front.profile.edit_profile.EditInformasiTambahanPublik;
import misaza.id.front.profile.edit_profile.EditKondisiFinansial;
import misaza.id.front.profile.edit_profile.EditKriteriaPasangan;
import misaza.id.front.profile.edit_profile.EditPekerjaan;
import misaza.id.front.profile.edit_profile.EditPendidikan;
import misaza.id.front.profile.edit_profile.EditPersiapanPernikahan;
import misaza.id.front.profile.edit_profile.EditPertanyaanPenting;
import misaza.id.front.profile.edit_profile.EditSekilasTentangSaya;
import misaza.id.front.profile.edit_profile.EditVerifikasiData;
import misaza.id.front.profile.edit_profile.EditVisiMisi;
import misaza.id.helper.UserPreferences;
import misaza.id.helper.SessionPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditCVTaaruf extends BaseActivity {
    /**
     * Shared launcher instance that the static start method delegates to; its constructor takes an
     * ignored marker argument and forwards to the private no-argument constructor.
     */
    public static final Launcher Companion = new Launcher(null);
    private SessionPreferences sessionManager;
    /**
     * Cached copy of the session profile. setupViews assigns it and bindProfileStatus reloads it;
     * it stays unassigned when the session holds no profile, and then reading it through the
     * Kotlin intrinsics throws UninitializedPropertyAccessException.
     */
    private ProfileJSON profile;
    /**
     * Used here just to read the HTML info text stored under "terms_register".
     */
    private UserPreferences sharedPrefs;
    private EditCvTaarufBinding binding;
    private final String tag = EditCVTaaruf.class.getSimpleName();

    /**
     * Static accessor that lets the anonymous pre-draw listener in setupViews reach the private
     * binding.
     */
    public static final EditCvTaarufBinding access$getBinding$p(EditCVTaaruf $this) {
        return $this.binding;
    }

    /**
     * Static accessor that gives the pre-draw listener the private session preferences, so it can
     * read the saved scroll offset.
     */
    public static final SessionPreferences access$getSessionManager$p(EditCVTaaruf $this) {
        return $this.sessionManager;
    }

    /**
     * Starts the home screen without finishing this one, the same thing the back key does through
     * onBackPressed.
     */
    private static final void openHomeMain$lambda$2(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, HomeMainActivity.class));
    }

    /**
     * Each click handler below checks that the activity reference is not null, then hands the
     * activity to one section editor's own launcher; the launcher method names differ per editor
     * (launch, start, startEditor, startEditProfile, launchActivity).
     */
    private static final void openGambaranFisik$lambda$4(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditGambaranFisik.Companion.launch(this$0);
    }

    private static final void openSekilasTentang$lambda$5(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditSekilasTentangSaya.Companion.launch(this$0);
    }

    private static final void openInformasiKeagamaan$lambda$6(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditInformasiKeagamaan.Companion.startEditor(this$0);
    }

    private static final void openKondisiFinansial$lambda$7(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditKondisiFinansial.Companion.start(this$0);
    }

    private static final void openGambaranPribadi$lambda$8(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditGambaranPribadi.Launcher.startEditProfile(this$0);
    }

    private static final void openPersiapanPernikahan$lambda$9(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditPersiapanPernikahan.Launcher.start(this$0);
    }

    private static final void openInformasiTambahanPrivate$lambda$10(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditInformasiTambahanPrivate.Companion.launch(this$0);
    }

    /**
     * Verification and photo editors are opened with a plain explicit Intent instead of a launcher
     * object.
     */
    private static final void openVerifikasiData$lambda$11(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, EditVerifikasiData.class));
    }

    /**
     * Opens the read-only profile view for the current user. The user id is written to the session
     * under "pid" first, so the view screen can find which profile to show.
     */
    private static final void openViewProfile$lambda$12(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProfileJSON storedProfile = null;
        ProfileJSON currentProfile = this$0.profile;
        // If setupViews never assigned the profile because the session had none, this throws
        // UninitializedPropertyAccessException and the profile view does not open.
        if (currentProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profile");
        } else {
            storedProfile = currentProfile;
        }
        // The id is stored as text: for example an iduser of 42 is saved as the string "42".
        // sessionManager must already be set by setupViews.
        this$0.sessionManager.setString("pid", String.valueOf(storedProfile.getIduser()));
        ViewProfile.Companion.launch(this$0);
    }

    /**
     * Opens the photo editor; its completion icon in bindProfileStatus depends on foto1 being
     * non-empty.
     */
    private static final void openFoto$lambda$13(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, EditFoto.class));
    }

    private static final void openBiodata$lambda$14(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditBiodata.Companion.start(this$0);
    }

    private static final void openPendidikan$lambda$15(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditPendidikan.Launcher.start(this$0);
    }

    private static final void openPekerjaan$lambda$16(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditPekerjaan.Launcher.start(this$0);
    }

    private static final void openVisiMisi$lambda$17(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditVisiMisi.Companion.start(this$0);
    }

    private static final void openKriteriaPasangan$lambda$18(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditKriteriaPasangan.Companion.start(this$0);
    }

    private static final void openPertanyaanPenting$lambda$19(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditPertanyaanPenting.Companion.launch(this$0);
    }

    private static final void openInformasiTambahanPublik$lambda$20(EditCVTaaruf this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditInformasiTambahanPublik.Launcher.launchActivity(this$0);
    }

    /**
     * Static entry point that other screens use to open this editor without building the Intent
     * themselves.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker g) {
            this();
        }

        /**
         * A null context is silently ignored, so no activity starts and no exception is thrown.
         */
        public final void launch(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, EditCVTaaruf.class));
            }
        }

        private Launcher() {
        }
    }

    /**
     * Convenience wrapper so callers can write EditCVTaaruf.start(context) instead of going
     * through Companion.
     */
    public static final void start(Context context) {
        Companion.launch(context);
    }

    /**
     * Needs binding to be set before it runs, which onCreate guarantees by calling it after
     * inflation and after setupViews. Some button names differ from the editor they open, and the
     * mapping below is what decides which screen a tap reaches.
     */
    public final void bindClickListeners() {
        this.binding.backBtnEditCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openHomeMain$lambda$2(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openFoto$lambda$13(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditBiodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openBiodata$lambda$14(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditPendidikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openPendidikan$lambda$15(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditPekerjaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openPekerjaan$lambda$16(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditVisiMisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openVisiMisi$lambda$17(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditKriteriaPasangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openKriteriaPasangan$lambda$18(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditPertanyaanPenting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openPertanyaanPenting$lambda$19(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditInformasiTambahanPublik.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openInformasiTambahanPublik$lambda$20(EditCVTaaruf.this, view);
            }
        });
        // The button named for the physical description opens EditGambaranFisik. Its completion
        // check in bindProfileStatus comes from isFisikComplete.
        this.binding.btnEditGambaranFisik.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openGambaranFisik$lambda$4(EditCVTaaruf.this, view);
            }
        });
        // The family-overview button opens EditSekilasTentangSaya; its icon in bindProfileStatus
        // is cKeluarga, driven by isKeluargaComplete.
        this.binding.btnEditSekilasKeluarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openSekilasTentang$lambda$5(EditCVTaaruf.this, view);
            }
        });
        // The aqidah button opens the religious-information editor, whose icon is cAgama via
        // isKeagamaanComplete.
        this.binding.btnEditAqidah.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openInformasiKeagamaan$lambda$6(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditKondisiFinansial.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openKondisiFinansial$lambda$7(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditGambaranPribadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openGambaranPribadi$lambda$8(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditPersiapanPernikahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openPersiapanPernikahan$lambda$9(EditCVTaaruf.this, view);
            }
        });
        // The private extra-information button opens EditInformasiTambahanPrivate; its icon is
        // cInformasiPribadi via isInformasiComplete.
        this.binding.btnEditInformasiTambahanPribadi.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openInformasiTambahanPrivate$lambda$10(EditCVTaaruf.this, view);
            }
        });
        this.binding.btnEditVerifikasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openVerifikasiData$lambda$11(EditCVTaaruf.this, view);
            }
        });
        // The view-CV link depends on the cached profile being assigned; see openViewProfile for
        // the failure case.
        this.binding.lihatCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditCVTaaruf.openViewProfile$lambda$12(EditCVTaaruf.this, view);
            }
        });
    }

    /**
     * Must run before bindClickListeners' handlers and bindProfileStatus are used, because it
     * assigns sessionManager and sharedPrefs, which those read without their own initialisation.
     */
    public final void setupViews() {
        SessionPreferences sessionPreferences = SessionPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(sessionPreferences, "getInstance(this)");
        this.sessionManager = sessionPreferences;
        UserPreferences userPreferences = UserPreferences.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(userPreferences, "getInstance(this)");
        this.sharedPrefs = userPreferences;
        // The profile is taken from the session cache, not fetched; a null result leaves the
        // profile field unassigned.
        ProfileJSON profile = this.sessionManager.getProfile();
        Unit unit;
        if (profile != null) {
            this.profile = profile;
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // onBackPressed here just starts the home screen; it does not finish this activity or
        // return, so the rest of setupViews still runs when no profile exists.
        if (unit == null) {
            onBackPressed();
        }
        // API 24 and later take the two-argument Html.fromHtml with flag 0, which is
        // FROM_HTML_MODE_LEGACY; older devices fall back to the single-argument overload, which
        // has no flag parameter.
        if (Build.VERSION.SDK_INT >= 24) {
            this.binding.tvEditCvInfo.setText(Html.fromHtml(this.sharedPrefs.getString("terms_register"), 0));
        } else {
            this.binding.tvEditCvInfo.setText(Html.fromHtml(this.sharedPrefs.getString("terms_register")));
        }
        // Restores the saved scroll position once, before the first draw
        this.binding.editCvScrollview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A stored offset of 0 or below means nothing to restore; for example a saved 850
                // scrolls the list 850 pixels down before it is drawn.
                if (EditCVTaaruf.access$getSessionManager$p(EditCVTaaruf.this).getIntValue("scpss") > 0) {
                    EditCVTaaruf.access$getBinding$p(EditCVTaaruf.this).editCvScrollview.scrollTo(0, EditCVTaaruf.access$getSessionManager$p(EditCVTaaruf.this).getIntValue("scpss"));
                }
                EditCVTaaruf.access$getBinding$p(EditCVTaaruf.this).mainContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the pending draw go ahead with the restored offset.
                return true;
            }
        });
    }

    // Marks each completed CV section with a check icon and shows the overall status
    public final void bindProfileStatus() {
        // A missing session profile sends the user to login and closes this screen, so none of the
        // icons below are touched.
        if (this.sessionManager.getProfile() == null) {
            startActivity(new Intent(this, LoginForm.class));
            finish();
        } else {
            // Reads the profile from the session again instead of reusing the field set in
            // setupViews, so the icons reflect whatever the session holds at this moment.
            ProfileJSON storedProfile = this.sessionManager.getProfile();
            Intrinsics.checkNotNullExpressionValue(storedProfile, "sion.storedProfile");
            this.profile = storedProfile;
            if (storedProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
            }
            // Every block below follows the same rule: a check icon is set when the flag is true,
            // while false or null leaves the icon from the layout. No block resets an icon, so
            // each check shown comes from this one pass in onCreate.
            ProfileJSON fisikProfile = this.profile;
            if (fisikProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                fisikProfile = null;
            }
            CharSequence gambaranFisik;
            // Only Boolean.TRUE maps to "1"; false and null both give null, so the length test
            // below fails and the icon is left alone.
            if (fisikProfile != null) {
                gambaranFisik = Boolean.TRUE.equals(fisikProfile.isFisikComplete()) ? "1" : null;
            } else {
                gambaranFisik = null;
            }
            // For the physical description, isFisikComplete arrives as text: "1" when complete,
            // null otherwise, which leaves the icon as the layout default.
            if (gambaranFisik != null && gambaranFisik.length() != 0) {
                this.binding.cGambaranFisik.setImageResource(R.drawable.ic_correct);
            }
            // The verification icon uses a numeric field instead of a Boolean flag.
            ProfileJSON verifikasiProfile = this.profile;
            if (verifikasiProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                verifikasiProfile = null;
            }
            if (verifikasiProfile != null) {
                Number verifikasi = verifikasiProfile.getCardVerified();
                if (verifikasi != null) {
                    // The value is truncated by intValue before comparing, so a stored 1.0 or 1.7
                    // counts as verified and 0 or 2 does not. When verified, the edit button is
                    // hidden as well, so verification cannot be reopened from this screen.
                    if (Integer.valueOf(verifikasi.intValue()).equals(1)) {
                        this.binding.btnEditVerifikasi.setVisibility(View.GONE);
                        this.binding.cVerfikasi.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            // The overall ready-for-taaruf status comes from computeSiapTaaruf on the profile. A
            // value of 1 shows the green "Siap Taaruf" label with a check; any other number shows
            // the orange incomplete label with a question icon; null leaves label and icon as laid
            // out.
            Number statusTaaruf = this.profile.computeSiapTaaruf();
            if (statusTaaruf != null) {
                if (Integer.valueOf(statusTaaruf.intValue()).equals(1)) {
                    this.binding.siapImgEdit.setImageResource(R.drawable.ic_correct);
                    this.binding.siapProfileEdit.setText("Siap Taaruf");
                    this.binding.siapProfileEdit.setTextColor(getResources().getColor(R.color.green_500));
                } else {
                    // Any non-null value other than 1, such as 0, lands here.
                    this.binding.siapProfileEdit.setText("Profil belum lengkap");
                    this.binding.siapProfileEdit.setTextColor(getResources().getColor(R.color.orange_300));
                    this.binding.siapImgEdit.setImageResource(R.drawable.ic_question);
                }
            }
            // The remaining sections each map one Boolean flag on the profile to one icon in the
            // binding.
            ProfileJSON biodataProfile = this.profile;
            if (biodataProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                biodataProfile = null;
            }
            if (biodataProfile != null) {
                Boolean complete = biodataProfile.isBiodataComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cBiodata.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON persiapanProfile = this.profile;
            if (persiapanProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                persiapanProfile = null;
            }
            if (persiapanProfile != null) {
                Boolean complete = persiapanProfile.isPersiapanComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cPersiapan.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON pendidikanProfile = this.profile;
            if (pendidikanProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                pendidikanProfile = null;
            }
            if (pendidikanProfile != null) {
                Boolean complete = pendidikanProfile.isPendidikanComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cPendidikan.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON visiMisiProfile = this.profile;
            if (visiMisiProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                visiMisiProfile = null;
            }
            if (visiMisiProfile != null) {
                Boolean complete = visiMisiProfile.isVisiMisiComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cVisimisi.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON pekerjaanProfile = this.profile;
            if (pekerjaanProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                pekerjaanProfile = null;
            }
            if (pekerjaanProfile != null) {
                Boolean complete = pekerjaanProfile.isPekerjaanComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cPekerjaan.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            // Family section: the flag is isKeluargaComplete and the icon is cKeluarga, matching
            // the btnEditSekilasKeluarga button.
            ProfileJSON sekilasProfile = this.profile;
            if (sekilasProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                sekilasProfile = null;
            }
            if (sekilasProfile != null) {
                Boolean complete = sekilasProfile.isKeluargaComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cKeluarga.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON finansialProfile = this.profile;
            if (finansialProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                finansialProfile = null;
            }
            if (finansialProfile != null) {
                Boolean complete = finansialProfile.isFinansialComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cFinansial.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            // Private extra information uses isInformasiComplete, while the public extra
            // information further down uses hasInformasiTambahan.
            ProfileJSON privateProfile = this.profile;
            if (privateProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                privateProfile = null;
            }
            if (privateProfile != null) {
                Boolean complete = privateProfile.isInformasiComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cInformasiPribadi.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON pribadiProfile = this.profile;
            if (pribadiProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                pribadiProfile = null;
            }
            if (pribadiProfile != null) {
                Boolean complete = pribadiProfile.isPribadiComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cGambaranPribadi.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON pertanyaanProfile = this.profile;
            if (pertanyaanProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                pertanyaanProfile = null;
            }
            if (pertanyaanProfile != null) {
                Boolean complete = pertanyaanProfile.isPertanyaanComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cPertanyaan.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            // The photo section has no flag of its own; it is complete when the first photo value
            // is present and not empty.
            ProfileJSON fotoProfile = this.profile;
            if (fotoProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                fotoProfile = null;
            }
            if (fotoProfile != null) {
                // This expression can never be null, so the null check that follows always passes;
                // an empty or missing foto1 simply yields false.
                Boolean complete = fotoProfile.getFoto1() != null && !fotoProfile.getFoto1().isEmpty();
                if (complete != null) {
                    if (complete) {
                        this.binding.cFoto.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON keagamaanProfile = this.profile;
            if (keagamaanProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                keagamaanProfile = null;
            }
            if (keagamaanProfile != null) {
                Boolean complete = keagamaanProfile.isKeagamaanComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cAgama.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            ProfileJSON kriteriaProfile = this.profile;
            if (kriteriaProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                kriteriaProfile = null;
            }
            if (kriteriaProfile != null) {
                Boolean complete = kriteriaProfile.isKriteriaComplete();
                if (complete != null) {
                    if (complete) {
                        this.binding.cKriteria.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
            // Public extra information counts as complete when hasInformasiTambahan returns true.
            ProfileJSON publikProfile = this.profile;
            if (publikProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profile");
                publikProfile = null;
            }
            if (publikProfile != null) {
                Boolean complete = publikProfile.hasInformasiTambahan();
                if (complete != null) {
                    if (complete) {
                        this.binding.cInformasiPublik.setImageResource(R.drawable.ic_correct);
                    }
                }
            }
        }
    }

    /**
     * super is not called, so the default back handling that would close this activity does not
     * happen; pressing back just starts HomeMainActivity on top.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EditCvTaarufBinding inflate = EditCvTaarufBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        setContentView(root);
        // The order matters: setupViews assigns sessionManager and the profile that
        // bindClickListeners' handlers and bindProfileStatus rely on, and binding was set on the
        // lines above.
        setupViews();
        bindClickListeners();
        bindProfileStatus();
    }

    /**
     * Saves the scroll position every time the screen leaves the foreground, so the pre-draw
     * listener in setupViews can restore it on the next creation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // getScrollY is the vertical offset in pixels; 0 when at the top, which the restore step
        // treats as nothing to do.
        this.sessionManager.setInt("scpss", this.binding.editCvScrollview.getScrollY());
    }

    @Override
    protected void onResume() {
        // No extra work on resume; the completion icons are not refreshed here, only in onCreate.
        super.onResume();
    }
}
