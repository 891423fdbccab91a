/*
 * Shows a pending candidate's answers to the user's questions and lets the user accept or reject
 * that candidate, sending the decision to a server. onCreate inflates the binding and then calls
 * setupSession, setupListeners and bindCvContent in that order, because the listeners and the
 * content read the session, and the progress dialog is created in setupSession. Accept and reject
 * each open a confirmation dialog that runs ApprovalTask with approval 1 or 0. The task builds and
 * encrypts the request on the UI thread, posts it and decrypts the reply in the background, then
 * reports the outcome in a dialog. On success it sets the session key "reloadpending" to "ok".
 */
package misaza.id.front.home.history.pending;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.binding.CvPreviewBinding;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.Jawaban;
import misaza.id.data.model.profile.Pertanyaan;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.LogUtils;
import misaza.id.helper.UserPreferences;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.ViewExtensionsKt;

import util.ActivityUtils;
import api.ApiClient;
import base.BaseActivity;

public final class PreviewCV extends BaseActivity {
    /**
     * Companion has only a private constructor and declares no members here.
     */
    public static final Companion Companion = new Companion();
    /**
     * Assigned in onCreate before any other method runs; every view access in this class goes
     * through it.
     */
    private CvPreviewBinding binding;

    private final String tag = PreviewCV.class.getSimpleName();

    /**
     * Created in setupSession; showProgress and dismissProgress dereference it without a null
     * check, so they need setupSession to have run with AppController.instance set.
     */
    private ProgressDialog progressDialog;

    private UserPreferences preferences;

    /**
     * Starts as an empty profile, and setupSession replaces it only with a non-null stored
     * profile.
     */
    private ProfileJSON profile = new ProfileJSON();

    private SessionPreferences session;

    /**
     * Placeholder answers kept until bindCvContent parses the stored answer JSON.
     */
    private Jawaban answers = new Jawaban(null, null, null, null, null, null, null, null, null, null, 1023, null);

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * These static accessors are how ApprovalTask reaches this activity's session, preferences and
     * progress dialog.
     */
    public static final SessionPreferences getSession(PreviewCV preview) {
        return preview.session;
    }

    public static final void dismissProgressOf(PreviewCV preview) {
        preview.dismissProgress();
    }

    public static final void showProgressOf(PreviewCV preview) {
        preview.showProgress();
    }

    /**
     * Dismisses only while showing, so extra calls do nothing.
     */
    private final void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Cancelable confirmation; only the positive button starts an ApprovalTask, with approval 1,
     * and the negative button just closes the dialog.
     */
    private final void showApproveDialog(final PreviewCV preview, View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(preview);
        dialog.setCancelable(true);
        dialog.setMessage("Anda akan menyetujui peserta ini untuk diskusi lebih lanjut?");
        dialog.setPositiveButton("Terima", (di, i) -> {
            preview.new ApprovalTask(1).execute(new Void[0]);
        }).setNegativeButton("Batal", (dialogInterface, i) -> {
        });
        dialog.show();
    }

    /**
     * Same flow as showApproveDialog, but the task is created with approval 0.
     */
    private final void showRejectDialog(final PreviewCV preview, View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(preview);
        dialog.setCancelable(true);
        dialog.setMessage("Anda akan menolak peserta ini?");
        dialog.setPositiveButton("Tolak", (di, i) -> {
            preview.new ApprovalTask(0).execute(new Void[0]);
        }).setNegativeButton("Batal", (dialogInterface, i) -> {
        });
        dialog.show();
    }

    private final void showProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static final ProgressDialog getProgressDialog(PreviewCV preview) {
        return preview.progressDialog;
    }

    public static final UserPreferences getPreferences(PreviewCV preview) {
        return preview.preferences;
    }

    public final ProfileJSON getProfile() {
        return this.profile;
    }

    /**
     * Wires the three buttons: accept and reject open confirmation dialogs, and view opens the
     * candidate's profile.
     */
    public final void setupListeners() {
        this.binding.acceptCvButton.setOnClickListener(view -> {
            showApproveDialog(this, view);
        });
        this.binding.viewCvButton.setOnClickListener(view -> {
            // The session is written before the Intent is started, so the values are already
            // stored when ViewProfile is created.
            this.session.setString("pid", this.session.getString("penerima_id"));
            this.session.setString("asalprofile", "20");
            startActivity(new Intent(this, ViewProfile.class));
        });
        this.binding.rejectCvButton.setOnClickListener(view -> {
            showRejectDialog(this, view);
        });
    }

    /**
     * Does nothing when AppController.instance is null, leaving session, preferences and
     * progressDialog unset.
     */
    public final void setupSession() {
        if (AppController.instance != null) {
            this.session = SessionPreferences.getInstance(this);
            this.preferences = UserPreferences.getInstance(this);
            ViewExtensionsKt.setupToolbar(this, this.binding.toolbar, null, 2, null);
            ProfileJSON profile = this.session.getProfile();
            if (profile != null) {
                this.profile = profile;
            }
            ProgressDialog progressDialog = new ProgressDialog(this);
            this.progressDialog = progressDialog;
            progressDialog.setCancelable(true);
            this.binding.answer1.requestFocus();
            // When "previeworigin" is "1", both decision buttons are hidden and only viewing the
            // profile is left.
            if (this.session.getString("previeworigin").equals("1")) {
                ViewExtensionsKt.hide(this.binding.acceptCvButton);
                ViewExtensionsKt.hide(this.binding.rejectCvButton);
            }
        }
    }

    /**
     * Fills the info text, the answer fields and the question labels from the session and the
     * profile; like setupSession, it is skipped when AppController.instance is null.
     */
    public final void bindCvContent() {
        if (AppController.instance != null) {
            // The two-argument Html.fromHtml needs API 24 (N); older devices use the one-argument
            // form, and both render the recipient's name in bold.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.binding.editAnswerInfo.setText(Html.fromHtml("Jawaban dari <b>" + this.session.getString("nama_penerima")
                        + "</b>. untuk pertanyaan yang anda berikan.<br/>Silahkan lihat Profilnya sebagai pertimbangan ditolak atau diterima untuk diskusi lebih lanjut.",
                        Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.binding.editAnswerInfo.setText(Html.fromHtml("Jawaban dari <b>" + this.session.getString("nama_penerima")
                        + "</b>. untuk pertanyaan yang anda berikan.<br/>Silahkan lihat Profilnya sebagai pertimbangan ditolak atau diterima untuk diskusi lebih lanjut."));
            }
            // Disabled so the info text cannot be edited.
            this.binding.editAnswerInfo.setEnabled(false);
            String answerJson = this.session.getString("jawabanjson");
            JsonParser parser = new JsonParser();
            // Strings of 5 characters or fewer are not parsed, so an empty value or "{}" (length
            // 2) keeps the placeholder answers and leaves the answer fields as laid out.
            if (answerJson.length() > 5) {
                JsonObject jsonObject = parser.parse(answerJson).getAsJsonObject();
                Jawaban jawaban = new Gson().fromJson(jsonObject, Jawaban.class);
                this.answers = jawaban;
                // Each answer is written only when it is longer than one character; a
                // one-character answer such as "-" leaves its field unchanged.
                if (jawaban != null) {
                    String answer1 = jawaban.getJawaban1();
                    if (answer1 != null && answer1.length() > 1) {
                        this.binding.answer1.setText(answer1);
                    }
                    String answer2 = jawaban.getJawaban2();
                    if (answer2 != null && answer2.length() > 1) {
                        this.binding.answer2.setText(answer2);
                    }
                    String answer3 = jawaban.getJawaban3();
                    if (answer3 != null && answer3.length() > 1) {
                        this.binding.answer3.setText(answer3);
                    }
                    String answer4 = jawaban.getJawaban4();
                    if (answer4 != null && answer4.length() > 1) {
                        this.binding.answer4.setText(answer4);
                    }
                    String answer5 = jawaban.getJawaban5();
                    if (answer5 != null && answer5.length() > 1) {
                        this.binding.answer5.setText(answer5);
                    }
                }
            }

            // Each question comes from the stored answers first, then from the profile; rows with neither are hidden.
            Pertanyaan questions = this.profile != null ? this.profile.pertanyaanJson : null;

            // Example: if the stored answers give an empty first question but the profile gives
            // "Q", the label shows "Q"; if both are empty or null, question1Container is hidden.
            String question1 = this.answers != null ? this.answers.getPertanyaan1() : null;
            if (question1 != null && question1.length() > 0) {
                this.binding.question1.setText(question1);
            } else if (questions != null && questions.getPertanyaan1() != null && questions.getPertanyaan1().length() > 0) {
                this.binding.question1.setText(questions.getPertanyaan1());
            } else {
                ViewExtensionsKt.hide(this.binding.question1Container);
            }

            String question2 = this.answers != null ? this.answers.getPertanyaan2() : null;
            if (question2 != null && question2.length() > 0) {
                this.binding.question2.setText(question2);
            } else if (questions != null && questions.getPertanyaan2() != null && questions.getPertanyaan2().length() > 0) {
                this.binding.question2.setText(questions.getPertanyaan2());
            } else {
                ViewExtensionsKt.hide(this.binding.question2Container);
            }

            String question3 = this.answers != null ? this.answers.getPertanyaan3() : null;
            if (question3 != null && question3.length() > 0) {
                this.binding.question3.setText(question3);
            } else if (questions != null && questions.getPertanyaan3() != null && questions.getPertanyaan3().length() > 0) {
                this.binding.question3.setText(questions.getPertanyaan3());
            } else {
                ViewExtensionsKt.hide(this.binding.question3Container);
            }

            String question4 = this.answers != null ? this.answers.getPertanyaan4() : null;
            if (question4 != null && question4.length() > 0) {
                this.binding.question4.setText(question4);
            } else if (questions != null && questions.getPertanyaan4() != null && questions.getPertanyaan4().length() > 0) {
                this.binding.question4.setText(questions.getPertanyaan4());
            } else {
                ViewExtensionsKt.hide(this.binding.question4Container);
            }

            String question5 = this.answers != null ? this.answers.getPertanyaan5() : null;
            if (question5 != null && question5.length() > 0) {
                this.binding.question5.setText(question5);
            } else if (questions != null && questions.getPertanyaan5() != null && questions.getPertanyaan5().length() > 0) {
                this.binding.question5.setText(questions.getPertanyaan5());
            } else {
                ViewExtensionsKt.hide(this.binding.question5Container);
            }
        }
    }

    /**
     * The call order matters, because setupListeners and bindCvContent read the session that
     * setupSession loads.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CvPreviewBinding inflate = CvPreviewBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        setupSession();
        setupListeners();
        bindCvContent();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A single decision request; approval is 1 for accept and 0 for reject, and as an AsyncTask
     * each instance can be executed only once.
     */
    public final class ApprovalTask extends AsyncTask<Void, Void, String> {
        private String res;
        /**
         * datam holds the plain request fields; parent wraps the encrypted form of datam under the
         * key "data".
         */
        private final JSONObject datam = new JSONObject();
        private final JSONObject parent = new JSONObject();
        private final JSONObject output = new JSONObject();
        private final int approval;

        public ApprovalTask(int approval) {
            this.approval = approval;
        }

        /**
         * Runs on the UI thread: it shows the progress dialog and builds the whole request before
         * doInBackground starts.
         */
        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
                // current is read once, so "created_at" and the "id_unik" input share one
                // timestamp, while "last_login" takes its own reading.
                String current = ApiClient.getCurrentDate();
                PreviewCV.getProgressDialog(PreviewCV.this).setMessage(PreviewCV.this.getString(R.string.tv_loading));
                PreviewCV.showProgressOf(PreviewCV.this);
                this.datam.put("token", PreviewCV.getPreferences(PreviewCV.this).getTokenPermission());
                this.datam.put("auth", PreviewCV.this.getProfile().getToken());
                this.datam.put("id_user", PreviewCV.this.getProfile().getIduser());
                this.datam.put("nama_pengirim", PreviewCV.this.getProfile().getNamaTrimmed());
                this.datam.put("pengirim", PreviewCV.this.getProfile().getIduser());
                // The recipient comes from the same "penerima_id" session key that the
                // view-profile button copies.
                this.datam.put("penerima", PreviewCV.getSession(PreviewCV.this).getString("penerima_id"));
                this.datam.put("last_login", ApiClient.getCurrentDate());
                this.datam.put("email", PreviewCV.this.getProfile().getEmail());
                this.datam.put("created_at", current);
                this.datam.put("token", PreviewCV.getPreferences(PreviewCV.this).getTokenPermission());
                this.datam.put("relid", PreviewCV.getSession(PreviewCV.this).getString("relid"));
                this.datam.put("approval", this.approval);
                this.datam.put("fireid", PreviewCV.getSession(PreviewCV.this).getString("fireid"));
                this.datam.put("regid2", PreviewCV.getSession(PreviewCV.this).getString("penerimaregid"));
                // "id_unik" is the MD5 of relid + current + message; if hashing throws either
                // checked exception, the unhashed concatenation is sent instead.
                try {
                    this.datam.put("id_unik", ApiClient.md5(PreviewCV.getSession(PreviewCV.this).getString("relid") + current
                            + PreviewCV.getSession(PreviewCV.this).getString("message")));
                } catch (UnsupportedEncodingException e) {
                    this.datam.put("id_unik", PreviewCV.getSession(PreviewCV.this).getString("relid") + current
                            + PreviewCV.getSession(PreviewCV.this).getString("message"));
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e2) {
                    this.datam.put("id_unik", PreviewCV.getSession(PreviewCV.this).getString("relid") + current
                            + PreviewCV.getSession(PreviewCV.this).getString("message"));
                    e2.printStackTrace();
                }
                // The key is the stored religion status followed by a fixed suffix; doInBackground
                // builds the same key to decrypt the reply.
                String encrypted = ApiClient.encrypt(PreviewCV.getPreferences(PreviewCV.this).getReligionStatus() + "id.app.taarufnikah", this.datam.toString());
                this.parent.put("data", encrypted);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Runs off the UI thread; the body is parent's JSON, of the form {"data": "<encrypted
         * payload>"}.
         */
        @Override
        protected String doInBackground(Void... params) {
            String key = PreviewCV.getPreferences(PreviewCV.this).getReligionStatus() + "id.app.taarufnikah";
            String body = this.parent.toString();
            SessionPreferences session = PreviewCV.getSession(PreviewCV.this);
            // The endpoint is the session base URL plus ApiClient.CV_APPROVAL_PATH, and the raw
            // reply is decrypted before being stored and returned.
            this.res = ApiClient.decrypt(key, ApiClient.post(body, session.getBaseUrl() + ApiClient.CV_APPROVAL_PATH));
            return this.res;
        }

        /**
         * Runs on the UI thread; it hides the keyboard and the progress dialog, then picks one of
         * three outcomes from the decrypted reply.
         */
        @Override
        protected void onPostExecute(String jsonStr) {
            try {
                super.onPostExecute(jsonStr);
                LogUtils.logWarning("RES", "" + jsonStr);
                PreviewCV previewCV = PreviewCV.this;
                if (previewCV != null) {
                    ActivityUtils.hideKeyboard(previewCV);
                    PreviewCV.dismissProgressOf(previewCV);
                    // A null or empty reply shows a generic error whose Ok and Exit buttons both
                    // just close the dialog.
                    if (jsonStr == null || jsonStr.length() == 0) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(previewCV);
                        dialog.setCancelable(true);
                        dialog.setTitle("Error");
                        dialog.setMessage("Server sedang gangguan, coba lagi beberapa saat.");
                        dialog.setPositiveButton("Ok", (di, i) -> {
                        }).setNegativeButton("Exit", (di, i) -> {
                        });
                        dialog.show();
                        return;
                    } else if (jsonStr.contains("hasil")) {
                        JSONObject obj = new JSONObject(jsonStr);
                        // A status of "1", compared ignoring case, counts as success, and
                        // "reloadpending" is set before the dialog is shown.
                        if (obj.getString("status").equalsIgnoreCase("1")) {
                            PreviewCV.getSession(previewCV).setString("reloadpending", "ok");
                            AlertDialog.Builder dialog2 = new AlertDialog.Builder(previewCV);
                            // Not cancelable, so the user must press Ok, which calls onBackPressed
                            // and leaves this screen.
                            dialog2.setCancelable(false);
                            if (this.approval == 1) {
                                dialog2.setMessage("Yai !!, Approval CV berhasil, silahkan cek menu pesan");
                            } else {
                                dialog2.setMessage("Yai !!, Berhasil menolak CV");
                            }
                            dialog2.setPositiveButton("Ok", (di, i) -> {
                                previewCV.onBackPressed();
                            });
                            dialog2.show();
                            return;
                        }
                        // Any other status shows the server's "hasil" text as the error message.
                        AlertDialog.Builder dialog3 = new AlertDialog.Builder(previewCV);
                        dialog3.setCancelable(true);
                        dialog3.setTitle("Error");
                        dialog3.setMessage(obj.getString("hasil"));
                        dialog3.setPositiveButton("Ok", (di, i) -> {
                        }).setNegativeButton("Exit", (di, i) -> {
                            // Exit sends the user to the home screen with a NEW_TASK home Intent;
                            // this activity itself is not finished.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            previewCV.startActivity(intent);
                        });
                        dialog3.show();
                        return;
                    } else {
                        // A non-empty reply without "hasil" gets the same generic error as an
                        // empty reply.
                        AlertDialog.Builder dialog4 = new AlertDialog.Builder(previewCV);
                        dialog4.setCancelable(true);
                        dialog4.setTitle("Error");
                        dialog4.setMessage("Server sedang gangguan, coba lagi beberapa saat.");
                        dialog4.setPositiveButton("Ok", (di, i) -> {
                        }).setNegativeButton("Exit", (di, i) -> {
                        });
                        dialog4.show();
                    }
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception unchanged, without wrapping it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased and unchecked, so the original exception is thrown with its
            // own type; the RuntimeException return type lets callers write "throw sneakyThrow(e)"
            // to end a branch.
            throw (T) thrown;
        }
    }
}
