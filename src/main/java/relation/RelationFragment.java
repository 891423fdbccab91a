/*
 * Shows a relation screen for one other participant and sends that relation's actions to the
 * server. onViewCreated fills the header from SessionPreferences and wires up the approval switch
 * and four buttons. Each control opens an AlertDialog, and confirming it starts either
 * SendRequestTask or BlockRelationTask. SendRequestTask encrypts a payload tagged with an action
 * code from "1" to "5"; BlockRelationTask posts a plain JSON body. Both tasks build their body in
 * onPreExecute on the main thread, post in doInBackground, and handle the reply in onPostExecute,
 * sharing the fragment's progress dialog, session, appData and profile through static accessors.
 */
package relation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseFragment;
import app.binding.OrderPaymentDetailBinding;
import util.ActivityUtils;
import api.ApiClient;
import kotlin.text.StringsKt;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import misaza.id.data.model.profile.Keluarga;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public final class RelationFragment extends BaseFragment {
    /**
     * Holds the only RelationFragmentLauncher, because that class has a private constructor; the
     * static show method delegates to it.
     */
    public static final RelationFragmentLauncher launcher = new RelationFragmentLauncher();
    /**
     * Created in onViewCreated and shared by both tasks, so it is null until onViewCreated has run
     * with an activity attached.
     */
    private ProgressDialog progressDialog;

    /**
     * Supplies the permission token, the search radius, the "idchat" value and the religion status
     * that starts the encryption key.
     */
    private UserPreferences appData;

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone
     * must check it or go through requireBinding.
     */
    private OrderPaymentDetailBinding binding;

    /**
     * Per-relation values read by key, such as "nama_penerima", "relid", "penerima_id",
     * "youapproved" and "id_unik"; the tasks also write "youapproved" and "id_unik" back.
     */
    private SessionPreferences session;

    /**
     * Starts as an empty ProfileJSON and is replaced in onViewCreated only when the session holds
     * a stored profile; its SiapTaaruf, Jeniskelamin and keluargaJson values decide which dialogs
     * appear.
     */
    private ProfileJSON profile = new ProfileJSON();

    /**
     * True only inside restoreApprovalSwitch, so that onApprovalChanged ignores the switch change
     * made there.
     */
    private boolean restoringApproval;

    /**
     * Listener for switchApproval. It returns at once while restoringApproval is set. Turning the
     * switch on leads to a grant confirmation only when SiapTaaruf is 1, and otherwise to a prompt
     * to complete the profile. Turning it off leads to a revoke confirmation. Each negative button
     * calls restoreApprovalSwitch, which puts the switch back to the stored "youapproved" value.
     */
    private static final void onApprovalChanged(RelationFragment relationFragment, CompoundButton compoundButton, boolean isChecked) {
        if (relationFragment.restoringApproval) {
            return;
        }
        if (isChecked) {
            // A null profile or a null SiapTaaruf counts as not ready; for example, SiapTaaruf 0
            // or null leads to the complete-profile prompt.
            boolean isReady = false;
            if (relationFragment.profile != null) {
                Integer readyStatus = relationFragment.profile.getSiapTaaruf();
                if (readyStatus != null && readyStatus.intValue() == 1) {
                    isReady = true;
                }
            }
            if (isReady) {
                AlertDialog.Builder builder = new AlertDialog.Builder(relationFragment.getActivity());
                builder.setCancelable(true);
                builder.setMessage("Apakah anda yakin akan mengijinkan " + relationFragment.session.getString("nama_penerima") + " melihat informasi pribadi anda?");
                builder.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        RelationFragment.onGrantApprovalConfirmed(relationFragment, dialogInterface, i);
                    }
                }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        RelationFragment.onGrantApprovalCancelled(dialogInterface, i);
                        relationFragment.restoreApprovalSwitch();
                    }
                });
                builder.show();
                return;
            }
            // The switch stays on while this prompt is open; both buttons reset it, because no
            // grant is sent from this path.
            AlertDialog.Builder builder2 = new AlertDialog.Builder(relationFragment.getActivity());
            builder2.setCancelable(true);
            builder2.setTitle("Lengkapi CV Taaruf Anda");
            builder2.setMessage("Silahkan lengkapi profil anda hingga status menjadi \"siap taaruf\" agar bisa memberikan informasi pribadi pada peserta lain");
            builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // The reset comes before leaving for EditCVTaaruf, since no request is made
                    // here.
                    relationFragment.restoreApprovalSwitch();
                    RelationFragment.onGrantApprovalCompleteProfile(relationFragment, dialogInterface, i);
                }
            }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RelationFragment.onGrantApprovalCompleteProfileCancelled(dialogInterface, i);
                    relationFragment.restoreApprovalSwitch();
                }
            });
            builder2.show();
            return;
        }
        // The stored "youapproved" value changes only when the revoke request succeeds, so
        // cancelling can restore it.
        AlertDialog.Builder builder3 = new AlertDialog.Builder(relationFragment.getActivity());
        builder3.setCancelable(true);
        builder3.setMessage("Apakah anda yakin akan menghapus ijin " + relationFragment.session.getString("nama_penerima"));
        builder3.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onRevokeApprovalConfirmed(relationFragment, dialogInterface, i);
            }
        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onRevokeApprovalCancelled(dialogInterface, i);
                relationFragment.restoreApprovalSwitch();
            }
        });
        builder3.show();
    }

    /**
     * Sends action "2"; on success handleResponse stores "youapproved" as "1".
     */
    private static final void onGrantApprovalConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        relationFragment.new SendRequestTask("2", relationFragment.profile.getNama() + " Mengijinkan anda melihat data pribadi", "permintaan informasi pribadi disetujui").execute(new URL[0]);
    }

    private static final void onGrantApprovalCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Opens the profile editor; no request is sent.
     */
    private static final void onGrantApprovalCompleteProfile(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        relationFragment.startActivity(new Intent(relationFragment.getActivity(), EditCVTaaruf.class));
    }

    private static final void onGrantApprovalCompleteProfileCancelled(DialogInterface dialogInterface, int i) {
    }

    private static final void onRevokeApprovalConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        // Sends action "4"; on success handleResponse stores "youapproved" as "0".
        relationFragment.new SendRequestTask("4", relationFragment.profile.getNama() + " Menghapus ijin anda melihat data pribadi", "permintaan informasi pribadi dihapus").execute(new URL[0]);
    }

    private static final void onRevokeApprovalCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * A profile whose gender value contains "laki" may always request the wali number without any
     * readiness check. Any other profile needs SiapTaaruf 1 and a non-empty wali number before it
     * may send the number. Otherwise the user gets the complete-profile prompt.
     */
    private static final void onSendWaliClicked(RelationFragment relationFragment, View view) {
        String gender = relationFragment.profile.getJeniskelamin();
        // The match is case-sensitive because ignoreCase is false; a null gender goes on to the
        // readiness checks below.
        if (gender != null ? StringsKt.contains(gender, "laki", false) : false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(relationFragment.getActivity());
            builder.setCancelable(true);
            builder.setMessage("Apakah anda yakin akan Mengajukan Nomor wali ke " + relationFragment.session.getString("nama_penerima") + " ?");
            builder.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RelationFragment.onRequestWaliConfirmed(relationFragment, dialogInterface, i);
                }
            }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RelationFragment.onRequestWaliCancelled(dialogInterface, i);
                }
            });
            builder.show();
            return;
        }
        // This is the same readiness rule as for the approval switch: SiapTaaruf must be exactly
        // 1.
        boolean isReady = false;
        if (relationFragment.profile != null) {
            Integer readyStatus = relationFragment.profile.getSiapTaaruf();
            if (readyStatus != null && readyStatus.intValue() == 1) {
                isReady = true;
            }
        }
        if (isReady) {
            // the wali number can only be sent once it has been filled in
            boolean hasWaliPhone = false;
            if (relationFragment.profile != null) {
                // Both keluargaJson and its wali number may be missing, and an empty number counts
                // as missing.
                Keluarga keluargaJson = relationFragment.profile.keluargaJson;
                if (keluargaJson != null) {
                    CharSequence waliPhone = keluargaJson.getNomorWali();
                    if (waliPhone != null && waliPhone.length() > 0) {
                        hasWaliPhone = true;
                    }
                }
            }
            // Both conditions must hold for the send confirmation. For example, SiapTaaruf 1 with
            // an empty wali number falls through to the complete-profile prompt below.
            if (hasWaliPhone) {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(relationFragment.getActivity());
                builder3.setCancelable(true);
                builder3.setMessage("Apakah anda yakin akan mengirim Nomor wali ke " + relationFragment.session.getString("nama_penerima") + " ?");
                builder3.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        RelationFragment.onSendWaliConfirmed(relationFragment, dialogInterface, i);
                    }
                }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        RelationFragment.onSendWaliCancelled(dialogInterface, i);
                    }
                });
                builder3.show();
                return;
            }
        }
        // Reached when the profile is not ready or has no wali number; the positive button opens
        // EditCVTaaruf.
        AlertDialog.Builder builder2 = new AlertDialog.Builder(relationFragment.getActivity());
        builder2.setCancelable(true);
        builder2.setTitle("Lengkapi CV Taaruf Anda");
        builder2.setMessage("Silahkan lengkapi profil dan kontak Wali anda hingga status menjadi \"siap taaruf\" agar bisa mengirim nomor wali anda");
        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onSendWaliCompleteProfile(relationFragment, dialogInterface, i);
            }
        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onSendWaliCompleteProfileCancelled(dialogInterface, i);
            }
        });
        builder2.show();
    }

    /**
     * Uses action "1", the same code as sending the wali data; the two differ only in the message
     * and notification text, and handleResponse picks the toast by gender rather than by which one was sent.
     */
    private static final void onRequestWaliConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        relationFragment.new SendRequestTask("1", relationFragment.profile.getNama() + " mengirim permohonan untuk kontak Wali  anda", "Mengajukan permohonan kontak Wali anda").execute(new URL[0]);
    }

    private static final void onRequestWaliCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Builds a multi-line text from the profile name and the wali name, number and relation taken
     * from keluargaJson. String concatenation turns a missing keluargaJson or field into the text
     * "null"; for example, no keluargaJson gives "Nama Wali : null".
     */
    private static final void onSendWaliConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        String name = relationFragment.profile.getNama();
        Keluarga keluargaJson = relationFragment.profile.keluargaJson;
        String waliName = keluargaJson != null ? keluargaJson.getNamaWali() : null;
        Keluarga keluargaJson1 = relationFragment.profile.keluargaJson;
        String waliPhone = keluargaJson1 != null ? keluargaJson1.getNomorWali() : null;
        Keluarga keluargaJson2 = relationFragment.profile.keluargaJson;
        String message = "Data Wali " + name + "\n\nNama Wali : " + waliName + "\nNomor Wali : " + waliPhone + "\nHubungan dengan Wali : "
                + (keluargaJson2 != null ? keluargaJson2.getHubunganWali() : null);
        // Uses action "1" like the request path, so the receiver gets the wali details only
        // through this message text.
        relationFragment.new SendRequestTask("1", message, "Mengirim Data Walinya kepada anda").execute(new URL[0]);
    }

    private static final void onSendWaliCancelled(DialogInterface dialogInterface, int i) {
    }

    private static final void onSendWaliCompleteProfile(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        relationFragment.startActivity(new Intent(relationFragment.getActivity(), EditCVTaaruf.class));
    }

    private static final void onSendWaliCompleteProfileCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Requires SiapTaaruf 1 before offering to send action "3". Otherwise it shows the
     * complete-profile prompt, whose positive button opens EditCVTaaruf.
     */
    private static final void onRequestInfoClicked(RelationFragment relationFragment, View view) {
        boolean isReady = false;
        if (relationFragment.profile != null) {
            Integer readyStatus = relationFragment.profile.getSiapTaaruf();
            if (readyStatus != null && readyStatus.intValue() == 1) {
                isReady = true;
            }
        }
        if (isReady) {
            AlertDialog.Builder builder = new AlertDialog.Builder(relationFragment.getActivity());
            builder.setCancelable(true);
            builder.setMessage("Apakah anda yakin akan mengirim permintaan informasi pribadi ke " + relationFragment.session.getString("nama_penerima") + " ?");
            builder.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RelationFragment.onRequestInfoConfirmed(relationFragment, dialogInterface, i);
                }
            }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    RelationFragment.onRequestInfoCancelled(dialogInterface, i);
                }
            });
            builder.show();
            return;
        }
        AlertDialog.Builder builder2 = new AlertDialog.Builder(relationFragment.getActivity());
        builder2.setCancelable(true);
        builder2.setTitle("Lengkapi CV Taaruf Anda");
        builder2.setMessage("Silahkan lengkapi profil anda hingga status menjadi \"siap taaruf\" agar bisa mengirim permohonan informasi pribadi pada peserta lain");
        builder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onRequestInfoCompleteProfile(relationFragment, dialogInterface, i);
            }
        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onRequestInfoCompleteProfileCancelled(dialogInterface, i);
            }
        });
        builder2.show();
    }

    private static final void onRequestInfoConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        // On success handleResponse shows a toast and dismisses the fragment; no session value
        // changes.
        relationFragment.new SendRequestTask("3", relationFragment.profile.getNama() + " mengirim permohonan untuk melihat informasi pribadi anda", "permohonan informasi pribadi").execute(new URL[0]);
    }

    private static final void onRequestInfoCancelled(DialogInterface dialogInterface, int i) {
    }

    private static final void onRequestInfoCompleteProfile(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        relationFragment.startActivity(new Intent(relationFragment.getActivity(), EditCVTaaruf.class));
    }

    private static final void onRequestInfoCompleteProfileCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Asks for confirmation without any readiness check; confirming sends action "5".
     */
    private static final void onMarriedClicked(RelationFragment relationFragment, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(relationFragment.getActivity());
        builder.setCancelable(true);
        builder.setMessage("Apakah anda sudah berjodoh dengan " + relationFragment.session.getString("nama_penerima") + " dan telah melaksanakan pernikahan?\n\nhal ini untuk digunakan statistik pada apliaksi Taaruf ID");
        builder.setPositiveButton("Kirim", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onMarriedConfirmed(relationFragment, dialogInterface, i);
            }
        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onMarriedCancelled(dialogInterface, i);
            }
        });
        builder.show();
    }

    private static final void onMarriedConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        // Action "5" is the only success case in handleResponse that shows a toast but leaves the
        // fragment open.
        relationFragment.new SendRequestTask("5", relationFragment.profile.getNama() + " menyatakan telah berjodoh dan menikah dengan anda.\n\nSilahkan klik tombol titik 3 diatas lalu klik \"kita telah menikah\" untuk menyatakan hal yang sama jika ini memang benar, hal ini untuk digunakan statistik pada apliaksi Taaruf ID", "Menyatakan telah menikah dengan anda").execute(new URL[0]);
    }

    private static final void onMarriedCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Blocking goes through BlockRelationTask instead of SendRequestTask; on success the user is
     * taken to HomeMainActivity.
     */
    private static final void onBlockClicked(RelationFragment relationFragment, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(relationFragment.getActivity());
        builder.setCancelable(true);
        builder.setMessage("Apakah anda yakin akan memblokir " + relationFragment.session.getString("nama_penerima") + " ? \n\nperhatian tidak ada menu untuk mengembalikan blokir");
        builder.setPositiveButton("Blokir", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onBlockConfirmed(relationFragment, dialogInterface, i);
            }
        }).setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                RelationFragment.onBlockCancelled(dialogInterface, i);
            }
        });
        builder.show();
    }

    private static final void onBlockConfirmed(RelationFragment relationFragment, DialogInterface dialogInterface, int i) {
        // Passes the session's "relid", an empty recipient id and the mode "blokir". Since the
        // mode is not "hapus", onPreExecute never parses the empty id, and "hapus" and
        // "hapusberapa" are sent as empty strings.
        relationFragment.new BlockRelationTask(relationFragment.session.getString("relid"), "", "blokir").execute(new URL[0]);
    }

    private static final void onBlockCancelled(DialogInterface dialogInterface, int i) {
    }

    /**
     * Static entry point that delegates to the shared launcher.
     */
    public static final void show(AppCompatActivity activity) {
        launcher.show(activity);
    }

    /**
     * Shows the dialog only if it is hidden, so two tasks starting one after another do not show
     * it twice; progressDialog must already have been created in onViewCreated.
     */
    private final void showProgressDialog() {
        Dialog dialog = progressDialog;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so both tasks can call this in any order.
     */
    private final void hideProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Puts the switch back to the stored approval without opening a confirmation dialog.
     */
    private void restoreApprovalSwitch() {
        // After onDestroyView there is no switch to reset.
        if (binding == null) {
            return;
        }
        // setChecked fires onApprovalChanged whenever the state changes, so the flag is raised
        // around it to keep the reset from opening another dialog. Example: the user turns the
        // switch on and cancels, "youapproved" is "0", setChecked(false) fires the listener, and
        // the listener returns at once.
        restoringApproval = true;
        binding.switchApproval.setChecked(session.getString("youapproved").equals("1"));
        restoringApproval = false;
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private final OrderPaymentDetailBinding requireBinding() {
        return Objects.requireNonNull(binding);
    }

    public final ProfileJSON getProfile() {
        return profile;
    }

    /**
     * Exists only through the static launcher field because its constructor is private.
     */
    public static final class RelationFragmentLauncher {

        private RelationFragmentLauncher() {
        }

        public final void show(AppCompatActivity activity) {
            // A new fragment is created on each call, so each call shows a separate instance.
            RelationFragment relationFragment = new RelationFragment();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Nothing is shown when the activity returns no fragment manager.
            if (supportFragmentManager != null) {
                relationFragment.show(supportFragmentManager, relationFragment.getTag());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root view itself.
        this.binding = OrderPaymentDetailBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes restoreApprovalSwitch do nothing and makes requireBinding
        // throw once the view is gone.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean isMale;
        // session, appData and progressDialog are assigned only here and only when an activity is
        // attached; the handlers and both tasks read these fields.
        if (getActivity() != null) {
            this.session = SessionPreferences.getInstance(getActivity());
            this.appData = UserPreferences.getInstance(getActivity());
            // Keeps the empty default profile when the session has none.
            ProfileJSON storedProfile = this.session.getProfile();
            if (storedProfile != null) {
                this.profile = storedProfile;
            }
            this.progressDialog = new ProgressDialog(getActivity());
            // All header values come from session keys set for the current relation; a null job or
            // city is shown as " - ".
            ActivityUtils.loadImage(requireBinding().previewImage, this.session.getString("ppfoto1"));
            requireBinding().tvTaarufName.setText(this.session.getString("nama_penerima"));
            TextView tvTaarufJob = requireBinding().tvTaarufJob;
            String job = this.session.getString("p_pekerjaan");
            String placeholder = " - ";
            tvTaarufJob.setText(job == null ? placeholder : job);
            // A null age is concatenated as the text "null".
            requireBinding().tvTaarufAge.setText(this.session.getString("p_umur") + " Tahun");
            TextView tvTaarufCity = requireBinding().tvTaarufCity;
            String city = this.session.getString("p_kota");
            tvTaarufCity.setText(city == null ? placeholder : city);
            requireBinding().btnBlokirPeserta.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RelationFragment.onBlockClicked(RelationFragment.this, view);
                }
            });
            // The initial state is set before the listener is attached, so it does not open a
            // confirmation dialog.
            if (this.session.getString("youapproved").equals("1")) {
                requireBinding().switchApproval.setChecked(true);
            } else {
                requireBinding().switchApproval.setChecked(false);
            }
            requireBinding().switchApproval.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    RelationFragment.onApprovalChanged(RelationFragment.this, compoundButton, isChecked);
                }
            });
            // The label uses the same "laki" test that onSendWaliClicked uses to choose between
            // requesting and sending the wali number.
            String gender = this.profile.getJeniskelamin();
            if (gender != null) {
                isMale = StringsKt.contains(gender, "laki", false);
            } else {
                isMale = false;
            }
            if (isMale) {
                requireBinding().nomorWali.setText("Minta Nomor Wali");
            } else {
                requireBinding().nomorWali.setText("Kirim Nomor Wali");
            }
            // Each button only opens its own confirmation or prompt; a request starts only from a
            // positive button.
            requireBinding().btnKirimNomorWali.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RelationFragment.onSendWaliClicked(RelationFragment.this, view);
                }
            });
            requireBinding().btnRequestInformasiPribadi.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RelationFragment.onRequestInfoClicked(RelationFragment.this, view);
                }
            });
            requireBinding().btnKitaTelahMenikah.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RelationFragment.onMarriedClicked(RelationFragment.this, view);
                }
            });
        }
    }

    /**
     * Posts a block or delete request for one relation as plain JSON, without the encryption that
     * SendRequestTask uses. The body is built in onPreExecute, sent in doInBackground, and the
     * reply is handled in onPostExecute.
     */
    public final class BlockRelationTask extends AsyncTask {
        private String result;

        private String relationId;

        /**
         * Parsed as an int only when deleteMode is "hapus"; in that case it must be numeric, or
         * onPreExecute throws NumberFormatException.
         */
        private String recipientId;

        /**
         * Compared with "hapus" ignoring case; any other value, such as "blokir", leaves
         * deleteOrder and deleteValue empty.
         */
        private String deleteMode;

        private String deleteOrder;
        /**
         * Filled in onPreExecute and read in sendBlockRequest; AsyncTask finishes onPreExecute
         * before doInBackground starts.
         */
        private final JSONObject requestBody;
        private String deleteValue;
        private String extra;

        public BlockRelationTask(String relasi_id, String idpenerima, String ishapus) {
            this.relationId = relasi_id;
            this.recipientId = idpenerima;
            this.deleteMode = ishapus;
            this.deleteOrder = "";
            this.requestBody = new JSONObject();
            this.deleteValue = "";
            this.extra = "";
        }

        /**
         * Runs on the background thread; the reply is kept in result and also returned for
         * onPostExecute.
         */
        protected String sendBlockRequest(URL... urls) {
            String response = ApiClient.post(this.requestBody.toString(), RelationFragment.getSession(RelationFragment.this).getBaseUrl() + ApiClient.BLOCK_RELATION_PATH);
            this.result = response;
            return response;
        }

        /**
         * Only a reply whose status is "1" counts as success; success returns to the home screen.
         * The progress dialog is dismissed only while an activity is attached.
         */
        protected void handleBlockResult(String response) {
            boolean blocked = false;
            try {
                // A null reply or a status other than "1" (compared ignoring case) leaves blocked
                // false. Invalid JSON or a missing "status" key throws JSONException, which is
                // logged and also counts as failure.
                blocked = response != null && StringsKt.equals(new JSONObject(response).getString("status"), "1", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When no activity is attached, neither branch runs, so there is no toast and no
            // navigation.
            if (blocked) {
                if (RelationFragment.this.getActivity() != null) {
                    RelationFragment fragment = RelationFragment.this;
                    RelationFragment.dismissProgress(fragment);
                    Toast.makeText(fragment.getActivity(), "Blokir berhasil", Toast.LENGTH_SHORT).show();
                    fragment.startActivity(new Intent(fragment.getActivity(), HomeMainActivity.class));
                }
            } else if (RelationFragment.this.getActivity() != null) {
                RelationFragment fragment = RelationFragment.this;
                RelationFragment.dismissProgress(fragment);
                Toast.makeText(fragment.getActivity(), "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            if (StringsKt.equals(this.deleteMode, "hapus", true)) {
                // Example with mode "hapus": user 12 and recipient "30" give deleteOrder "1", and
                // user 40 with the same recipient gives "2". deleteValue is the user's own id in
                // both cases.
                int userId = RelationFragment.this.getProfile().getIduser();
                // "hapusberapa" tells the server which side of the pair the current user is
                if (userId < Integer.parseInt(this.recipientId)) {
                    this.deleteValue = String.valueOf(userId);
                    this.deleteOrder = "1";
                } else {
                    this.deleteOrder = "2";
                    this.deleteValue = String.valueOf(userId);
                }
            }
            // The message is set on every run because both task types share this one dialog.
            if (RelationFragment.this.getActivity() != null) {
                RelationFragment fragment = RelationFragment.this;
                RelationFragment.getProgressDialog(fragment).setMessage("Loading... ");
                RelationFragment.showProgress(fragment);
            }
            // Sends the user's id, location, search radius, permission token and auth token along
            // with the relation id and the delete fields. A JSONException from put is logged and
            // the remaining fields are skipped.
            try {
                this.requestBody.put("id", RelationFragment.this.getProfile().getIduser());
                this.requestBody.put("longitude", RelationFragment.this.getProfile().getLongitude());
                this.requestBody.put("latitude", RelationFragment.this.getProfile().getLatitude());
                this.requestBody.put("dist", RelationFragment.getAppData(RelationFragment.this).getSearchRadius());
                this.requestBody.put("token", RelationFragment.getAppData(RelationFragment.this).getTokenPermission());
                this.requestBody.put("auth", RelationFragment.this.getProfile().getToken());
                this.requestBody.put("relid", this.relationId);
                this.requestBody.put("hapus", this.deleteValue);
                this.requestBody.put("page", 0);
                this.requestBody.put("hapusberapa", this.deleteOrder);
                this.requestBody.put("last_login", ApiClient.getCurrentDate());
                this.requestBody.put("email", RelationFragment.this.getProfile().getEmail());
                this.requestBody.put("id_user", RelationFragment.this.getProfile().getIduser());
                this.requestBody.put("last_login", ApiClient.getCurrentDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            return sendBlockRequest((URL[]) objArr);
        }

        @Override
        public void onPostExecute(Object obj) {
            // Runs on the main thread with the string that doInBackground returned.
            handleBlockResult((String) obj);
        }
    }

    /**
     * Sends one relation action to the server. onPreExecute builds a payload from profile, session
     * and appData and encrypts it into requestBody under "data". sendRequest posts the body and
     * decrypts the reply with the same key. handleResponse then updates the session and UI
     * according to the action code.
     */
    public final class SendRequestTask extends AsyncTask {
        private String result;
        private int senderId;
        private int recipientId;

        /**
         * Action codes used by the callers: "1" wali number, "2" grant approval, "3" request info,
         * "4" revoke approval, "5" married.
         */
        private String action;

        /**
         * message is the full text sent as "message", and notification is the shorter text sent as
         * "messagenotif".
         */
        private String message;

        private String notification;
        private final JSONObject payload;
        private String deleteOrder;
        private String reserved;
        private String extra;

        /**
         * Holds only the encrypted "data" field, and stays empty if building the payload throws.
         */
        private JSONObject requestBody;

        /**
         * The token parameter is the action code, not an auth token.
         */
        public SendRequestTask(String token, String _message, String _notif) {
            this.action = token;
            this.message = _message;
            this.notification = _notif;
            this.payload = new JSONObject();
            this.deleteOrder = "";
            this.reserved = "";
            this.extra = "";
            this.requestBody = new JSONObject();
        }

        protected String sendRequest(URL... urls) {
            // The key is the religion status from appData followed by a fixed suffix; onPreExecute
            // encrypts with the same string, so the reply must decrypt with it too.
            String key = RelationFragment.getAppData(RelationFragment.this).getReligionStatus() + "YOUR_KEY_SUFFIX";
            // Posts to the relation action path on the session's base URL; handleResponse parses
            // the decrypted text.
            String response = ApiClient.decrypt(key, ApiClient.post(this.requestBody.toString(), RelationFragment.getSession(RelationFragment.this).getBaseUrl() + ApiClient.RELATION_ACTION_PATH));
            this.result = response;
            return response;
        }

        /**
         * Clears "id_unik" on every reply, success or failure, so the next request computes a
         * fresh one. A reply is accepted only when it contains "status" and its status field is
         * "1"; anything else gets the generic failure toast. A reply that contains "status" but is
         * not valid JSON is treated as a failure.
         */
        protected void handleResponse(String response) {
            try {
                // The dialog is dismissed before any branching, so it closes on every outcome,
                // including a JSONException.
                RelationFragment.dismissProgress(RelationFragment.this);
                RelationFragment.getSession(RelationFragment.this).setString("id_unik", "");
                // The substring check runs before parsing; for example, a null reply or one
                // without "status" goes straight to the failure toast.
                if (response != null && StringsKt.contains(response, "status", false)) {
                    if (StringsKt.equals(new JSONObject(response).getString("status"), "1", true)) {
                        if (RelationFragment.this.getActivity() != null) {
                            RelationFragment fragment = RelationFragment.this;
                            // The toast for action "1" depends on the same "laki" test that chose
                            // the button label.
                            if (this.action.equals("1")) {
                                String gender = fragment.getProfile().getJeniskelamin();
                                if (gender != null ? StringsKt.contains(gender, "laki", false) : false) {
                                    Toast.makeText(fragment.getActivity(), "Permohonan nomor wali berhasil dikirim", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(fragment.getActivity(), "Kirim nomor wali berhasil", Toast.LENGTH_SHORT).show();
                                }
                                fragment.dismiss();
                            } else if (this.action.equals("2")) {
                                // The approval is stored first and the switch is then set from the
                                // stored value. When the switch already shows this state,
                                // setChecked changes nothing and fires no listener.
                                RelationFragment.getSession(fragment).setString("youapproved", "1");
                                if (RelationFragment.getSession(fragment).getString("youapproved").equals("1")) {
                                    RelationFragment.getBinding(fragment).switchApproval.setChecked(true);
                                } else {
                                    RelationFragment.getBinding(fragment).switchApproval.setChecked(false);
                                }
                                Toast.makeText(fragment.getActivity(), "Anda telah mengijinkan " + RelationFragment.getSession(fragment).getString("nama_penerima") + " untuk melihat informasi pribadi anda", Toast.LENGTH_SHORT).show();
                                fragment.dismiss();
                            } else if (this.action.equals("3")) {
                                Toast.makeText(fragment.getActivity(), "Permintaan untuk melihat informasi pribadi berhasil dikirim", Toast.LENGTH_SHORT).show();
                                fragment.dismiss();
                            } else if (this.action.equals("4")) {
                                // The same pattern for revoke, storing "0".
                                RelationFragment.getSession(fragment).setString("youapproved", "0");
                                if (RelationFragment.getSession(fragment).getString("youapproved").equals("1")) {
                                    RelationFragment.getBinding(fragment).switchApproval.setChecked(true);
                                } else {
                                    RelationFragment.getBinding(fragment).switchApproval.setChecked(false);
                                }
                                Toast.makeText(fragment.getActivity(), "Anda telah menghapus ijin " + RelationFragment.getSession(fragment).getString("nama_penerima"), Toast.LENGTH_SHORT).show();
                                fragment.dismiss();
                            } else if (this.action.equals("5")) {
                                Toast.makeText(fragment.getActivity(), "Pernyataan telah menikah berhasil dikirim", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (RelationFragment.this.getActivity() != null) {
                        // A status other than "1" resets the switch, which undoes a failed grant
                        // or revoke toggle, because "youapproved" was left unchanged.
                        RelationFragment.this.restoreApprovalSwitch();
                        Toast.makeText(RelationFragment.this.getActivity(), "permintaan gagal, coba lagi beberapa saat", Toast.LENGTH_SHORT).show();
                    }
                } else if (RelationFragment.this.getActivity() != null) {
                    // Reached for a null reply or a reply without "status".
                    RelationFragment.this.restoreApprovalSwitch();
                    Toast.makeText(RelationFragment.this.getActivity(), "permintaan gagal, coba lagi beberapa saat", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Invalid JSON or a missing "status" key lands here and gets the same failure
                // handling.
                if (RelationFragment.this.getActivity() != null) {
                    RelationFragment.this.restoreApprovalSwitch();
                    Toast.makeText(RelationFragment.this.getActivity(), "permintaan gagal, coba lagi beberapa saat", Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable thrown) {
                // Any other exception propagates unchanged.
                throw rethrow(thrown);
            }
        }

        @Override
        protected void onPreExecute() {
            this.senderId = RelationFragment.this.getProfile().getIduser();
            // "penerima_id" must be a numeric string; otherwise parseInt throws
            // NumberFormatException here, before the progress dialog appears.
            this.recipientId = Integer.parseInt(RelationFragment.getSession(RelationFragment.this).getString("penerima_id"));
            // "hapusberapa" tells the server which side of the pair the current user is
            if (this.senderId < this.recipientId) {
                // Example: sender 45 and recipient 17 give "2", and sender 17 and recipient 45
                // give "1"; equal ids also give "2".
                this.deleteOrder = "1";
            } else {
                this.deleteOrder = "2";
            }
            if (RelationFragment.this.getActivity() != null) {
                RelationFragment fragment = RelationFragment.this;
                RelationFragment.getProgressDialog(fragment).setMessage("Loading... ");
                RelationFragment.showProgress(fragment);
            }
            // One timestamp feeds both "created_at" and the id_unik hash, so the two match;
            // "last_login" takes its own reading.
            String createdAt = ApiClient.getCurrentDate();
            try {
                this.payload.put("relid", RelationFragment.getSession(RelationFragment.this).getString("relid"));
                this.payload.put("token", RelationFragment.getAppData(RelationFragment.this).getTokenPermission());
                this.payload.put("auth", RelationFragment.this.getProfile().getToken());
                this.payload.put("jeniskelamin", RelationFragment.this.getProfile().getJeniskelamin());
                Integer senderIduser = RelationFragment.this.getProfile().getIduser();
                this.payload.put("pengirim_id", senderIduser != null ? senderIduser.toString() : null);
                this.payload.put("nama", RelationFragment.this.getProfile().getNama());
                this.payload.put("penerima_id", RelationFragment.getSession(RelationFragment.this).getString("penerima_id"));
                this.payload.put("penerimaregid", RelationFragment.getSession(RelationFragment.this).getString("penerimaregid"));
                this.payload.put("message", this.message);
                this.payload.put("messagenotif", this.notification);
                this.payload.put("id", RelationFragment.getAppData(RelationFragment.this).getString("idchat"));
                this.payload.put("last_login", ApiClient.getCurrentDate());
                this.payload.put("email", RelationFragment.this.getProfile().getEmail());
                Integer userIduser = RelationFragment.this.getProfile().getIduser();
                this.payload.put("id_user", userIduser != null ? userIduser.toString() : null);
                this.payload.put("penerimafireid", RelationFragment.getSession(RelationFragment.this).getString("fireid"));
                Integer iduser = RelationFragment.this.getProfile().getIduser();
                this.payload.put("iduser", iduser != null ? iduser.toString() : null);
                this.payload.put("action", this.action);
                // "hapus" carries the sender id as a number, while "pengirim_id" carries it as a
                // string.
                this.payload.put("hapus", this.senderId);
                this.payload.put("hapusberapa", this.deleteOrder);
                this.payload.put("created_at", createdAt);
                // A non-empty "id_unik" already in the session is sent as it is; handleResponse
                // clears it after every reply.
                if (!StringsKt.equals(RelationFragment.getSession(RelationFragment.this).getString("id_unik"), "", true)) {
                    this.payload.put("id_unik", RelationFragment.getSession(RelationFragment.this).getString("id_unik"));
                } else {
                    try {
                        // keeps the UnsupportedEncodingException handler below valid
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        // Otherwise the id is the md5 of the session's "relid", the creation
                        // timestamp and the session's "message" value. If md5 throws, the error is
                        // logged and the payload goes out without "id_unik".
                        this.payload.put("id_unik", ApiClient.md5(RelationFragment.getSession(RelationFragment.this).getString("relid") + createdAt + RelationFragment.getSession(RelationFragment.this).getString("message")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e2) {
                        e2.printStackTrace();
                    }
                }
                // Encryption must come after every put, since a payload change made later would
                // not be sent; sendRequest decrypts with the identical key string.
                this.requestBody.put("data", ApiClient.encrypt(RelationFragment.getAppData(RelationFragment.this).getReligionStatus() + "YOUR_KEY_SUFFIX", this.payload.toString()));
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            return sendRequest((URL[]) objArr);
        }

        @Override
        public void onPostExecute(Object obj) {
            handleResponse((String) obj);
        }

        // rethrows checked exceptions without declaring them
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Lets the inner task classes reach the fragment's private state; it goes through
     * requireBinding and so throws once the view is destroyed.
     */
    public static final OrderPaymentDetailBinding getBinding(RelationFragment relationFragment) {
        return relationFragment.requireBinding();
    }

    /**
     * Returns null until onViewCreated has run with an activity attached.
     */
    public static final ProgressDialog getProgressDialog(RelationFragment relationFragment) {
        return relationFragment.progressDialog;
    }

    /**
     * Returns null until onViewCreated has run with an activity attached.
     */
    public static final UserPreferences getAppData(RelationFragment relationFragment) {
        return relationFragment.appData;
    }

    /**
     * Returns null until onViewCreated has run with an activity attached.
     */
    public static final SessionPreferences getSession(RelationFragment relationFragment) {
        return relationFragment.session;
    }

    /**
     * Lets the tasks hide the shared progress dialog.
     */
    public static final void dismissProgress(RelationFragment relationFragment) {
        relationFragment.hideProgressDialog();
    }

    /**
     * Lets the tasks show the shared progress dialog.
     */
    public static final void showProgress(RelationFragment relationFragment) {
        relationFragment.showProgressDialog();
    }
}
