/*
 * Runs a screen for editing five question answers stored in the user's profile and sends them to
 * the server. onCreate inflates the binding, initData loads the stored profile and preferences,
 * and fillQuestions copies the saved answers into the text fields. Pressing save runs submit,
 * which validates the fields and writes a new Pertanyaan into profile. It then starts
 * UpdatePertanyaanTask, which builds and encrypts a JSON body, posts it, decrypts the reply and
 * shows a dialog for the outcome. The profile and progressDialog fields are shared by all these
 * steps, so initData must run before any of them.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import app.binding.ProfileEditPertanyaanBinding
import util.ActivityUtils
import api.ApiClient
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Pertanyaan
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

/**
 * Activity that holds the edited profile in memory and writes it back to SessionPreferences only
 * after the server reports status "1".
 */
class EditPertanyaanPenting : BaseActivity() {

    private lateinit var binding: ProfileEditPertanyaanBinding
    private val tag = EditPertanyaanPenting::class.java.simpleName
    private lateinit var progressDialog : ProgressDialog
    private lateinit var session: SessionPreferences
    private lateinit var preferences: UserPreferences
    /**
     * Replaced by the stored profile in initData when one exists; otherwise it stays an empty
     * ProfileJSON. submit mutates its pertanyaanJson before the task reads it.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set


    companion object {

        /**
         * A null context is ignored through the safe call, so nothing is started.
         */
        fun launch(context: Context?) {
            context?.startActivity(Intent(context, EditPertanyaanPenting::class.java));
        }

    }

    private fun dismissProgressDialog() {
        val globalVar = AppController.appContext
        // Skips dismissal while the activity is finishing or AppController.appContext is null.
        if (globalVar == null || isFinishing) {
            return
        }

        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun setupListeners() {
        binding.backBtnEditPertanyaan.setOnClickListener(View.OnClickListener { view ->
            onBackClick(
                view
            )
        });

        binding.btnPertanyaanSave.setOnClickListener(View.OnClickListener { view ->
            onSaveClick(
                view
            )
        });
    }

    /**
     * Creates the progress dialog here, so showProgressDialog and dismissProgressDialog must not
     * run before this method, because the field is lateinit.
     */
    fun initData() {
        session = SessionPreferences.getInstance(this)
        preferences = UserPreferences.getInstance(this)
        session.getProfile()?.let {
            profile = it
        }

        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(true)

    }

    /**
     * Only fields whose stored answer is non-null are overwritten; a null Pertanyaan or a null
     * answer leaves the layout's own text in place.
     */
    fun fillQuestions() {
        val globalVar = AppController.appContext
        if (globalVar == null) {
            return
        }

        val pertanyaan: Pertanyaan? = profile.pertanyaanJson

        pertanyaan?.pertanyaan1?.let { value ->
            binding.pertanyaan1Text.setText(value)
        }

        pertanyaan?.pertanyaan2?.let { value ->
            binding.pertanyaan2Text.setText(value)
        }

        pertanyaan?.pertanyaan3?.let { value ->
            binding.pertanyaan3Text.setText(value)
        }

        pertanyaan?.pertanyaan4?.let { value ->
            binding.pertanyaan4Text.setText(value)
        }

        pertanyaan?.pertanyaan5?.let { value ->
            binding.pertanyaan5Text.setText(value)
        }

    }

    private fun onSaveClick(view: View) {
        submit()
    }

    /**
     * Starts EditCVTaaruf on top of this activity without finishing it.
     */
    private fun onBackClick(view: View) {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    /**
     * Lets an empty field pass but rejects one that is filled yet too short; with minLength 5, ""
     * gives false and "abcd" gives true.
     */
    private fun isShortText(text: String?, minLength: Int): Boolean {
        return !(text.isNullOrEmpty()) && text.length < minLength
    }

    /**
     * Stricter than isShortText because empty text also fails; with minLength 5, both "" and
     * "abcd" give true, while "abcde" gives false.
     */
    private fun isInvalidLength(text: String?, minLength: Int): Boolean {
        return text.isNullOrEmpty() || text.length < minLength
    }

    fun submit() {
        val pertanyaan1 = binding.pertanyaan1Text.text.toString()
        val pertanyaan2 = binding.pertanyaan2Text.text.toString()
        val pertanyaan3 = binding.pertanyaan3Text.text.toString()
        val pertanyaan4 = binding.pertanyaan4Text.text.toString()
        val pertanyaan5 = binding.pertanyaan5Text.text.toString()

        // Checks the fields in order and reports only the first failure. Questions 1 and 2 must
        // hold at least 5 characters, while questions 3 to 5 may be left empty but need 5 or more
        // characters once filled.
        when {
            isInvalidLength(pertanyaan1, 5) -> {
                showError("Mohon isi pertanyaan 1 dengan benar..")
                scrollToView(binding.pertanyaan1Text)
            }

            isInvalidLength(pertanyaan2, 5) -> {
                showError("Mohon isi pertanyaan 2 dengan benar..")
                scrollToView(binding.pertanyaan2Text)
            }

            isShortText(pertanyaan3, 5) -> {
                showError("Mohon isi pertanyaan 3 dengan benar..")
                scrollToView(binding.pertanyaan3Text)
            }

            isShortText(pertanyaan4, 5) -> {
                showError("Mohon isi pertanyaan 4 dengan benar..")
                scrollToView(binding.pertanyaan4Text)
            }

            isShortText(pertanyaan5, 5) -> {
                showError("Mohon isi pertanyaan 5 dengan benar..")
                scrollToView(binding.pertanyaan5Text)
            }

            else -> {
                val pertanyaanJson = Pertanyaan().apply {
                    this.pertanyaan1 = pertanyaan1
                    this.pertanyaan2 = pertanyaan2
                    this.pertanyaan3 = pertanyaan3
                    this.pertanyaan4 = pertanyaan4
                    this.pertanyaan5 = pertanyaan5
                }

                // Must be set before execute, because onPreExecute reads the answers back out of
                // profile.pertanyaanJson.
                profile.pertanyaanJson = pertanyaanJson
                UpdatePertanyaanTask().execute()
            }
        }
    }

    /**
     * Inner class, so it reads and writes the activity's profile, preferences, session and
     * progressDialog. onPreExecute and onPostExecute run on the main thread, and only
     * doInBackground runs off it.
     */
    inner class UpdatePertanyaanTask : AsyncTask<Void?, Void?, String?>() {
        private val body = JSONObject()
        private val payload = JSONObject()
        private var response: String? = null
        private val pertanyaanData = JSONObject()

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(getString(R.string.updating_pertanyaan))
            showProgressDialog()

            pertanyaanData.put("pertanyaan1", profile.pertanyaanJson?.pertanyaan1)
            pertanyaanData.put("pertanyaan2", profile.pertanyaanJson?.pertanyaan2)
            pertanyaanData.put("pertanyaan3", profile.pertanyaanJson?.pertanyaan3)
            pertanyaanData.put("pertanyaan4", profile.pertanyaanJson?.pertanyaan4)
            pertanyaanData.put("pertanyaan5", profile.pertanyaanJson?.pertanyaan5)

            body.put("token", preferences.tokenPermission);
            body.put("auth", profile.token);
            body.put("id_user", profile.iduser);
            body.put("last_login", ApiClient.getCurrentDate())
            body.put("email", profile.email);
            // The answers go in as a serialized JSON string under this key, not as a nested
            // object.
            body.put("pertanyaan_json", pertanyaanData.toString())
            body.put("siap_taaruf", profile.computeSiapTaaruf())

            // The key is religionStatus followed by a fixed suffix. doInBackground rebuilds the
            // same key for decrypt, so the two must stay identical.
            val postData = ApiClient.encrypt(preferences.religionStatus + "id.app.taarufnikah", body.toString())
            payload.put("data", postData)
        }

        /**
         * Posts the encrypted payload to the session's base URL plus the update path, then
         * decrypts the reply with the key used in onPreExecute.
         */
        override fun doInBackground(vararg params: Void?): String? {
            val url = preferences.religionStatus + "id.app.taarufnikah"
            val requestBody = payload.toString()
            val tokenUrl = ApiClient.post(requestBody, session.baseUrl + ApiClient.UPDATE_PERTANYAAN_PATH)
            response = ApiClient.decrypt(url, tokenUrl)
            return response
        }

        override fun onPostExecute(response: String?) {
            super.onPostExecute(response)
            ActivityUtils.hideKeyboard(this@EditPertanyaanPenting)
            dismissProgressDialog()

            // Any reply that is null, empty or lacks the substring "hasil" is treated as a server
            // failure. Only replies that contain it are parsed as JSON.
            if(response.isNullOrEmpty() || !response.contains("hasil")){
                val builder = AlertDialog.Builder(this@EditPertanyaanPenting).apply {

                    setCancelable(true);
                    setTitle("Error");
                    setMessage("Server sedang gangguan, coba lagi beberapa saat.");

                    setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which ->
                        onServerErrorOk(dialog, which)
                    })

                    setNegativeButton("Exit", DialogInterface.OnClickListener { dialog, which ->
                        onServerErrorExit(dialog, which)
                    })
                }

                // When the activity is already finishing, no dialog is shown. The overridden
                // onBackPressed is called instead, which opens EditCVTaaruf.
                if (this@EditPertanyaanPenting.isFinishing) {
                    this@EditPertanyaanPenting.onBackPressed()
                } else {
                    builder.show()
                }

            }else {

                val jObj = JSONObject(response)
                val status: String = jObj.getString("status")
                // Compares the status case-insensitively, so "1" is the only accepted value.
                if (status.equals("1", ignoreCase = true)) {

                    // Persists the edited answers. On the failure paths they remain only in the
                    // in-memory profile.
                    session.saveProfile(profile)

                    val builder = AlertDialog.Builder(this@EditPertanyaanPenting).apply {
                        // Not cancelable, so the user has to press Ok, which navigates to
                        // EditCVTaaruf.
                        setCancelable(false);
                        setMessage("Yai !!, Pertanyaan penting berhasil diperbarui");

                        setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which ->
                            onSuccessOk(dialog, which)

                        });
                    }

                    if (this@EditPertanyaanPenting.isFinishing) {
                        this@EditPertanyaanPenting.onBackPressed()
                    } else {
                        builder.show()
                    }

                } else {
                    // Shows the server's own "hasil" text as the error message.
                    val hasil: String = jObj.getString("hasil")
                    val builder = AlertDialog.Builder(this@EditPertanyaanPenting).apply {
                        setCancelable(true);
                        setTitle("Error");
                        setMessage(hasil);

                        setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which ->
                            onErrorOk(dialog, which)

                        })
                        setNegativeButton("Exit", DialogInterface.OnClickListener { dialog, which ->
                            onErrorExit(dialog, which)

                        })
                    }

                    if (this@EditPertanyaanPenting.isFinishing) {
                        this@EditPertanyaanPenting.onBackPressed()
                    } else {
                        builder.show()
                    }
                }
            }
        }

        private fun onServerErrorOk(dialog: DialogInterface, which: Int) {
        }

        private fun onServerErrorExit(dialog: DialogInterface, which: Int) {
        }

        private fun onSuccessOk(dialog: DialogInterface, which: Int) {
            // Navigates back to the CV editing screen once the user confirms the success dialog.
            EditCVTaaruf.start(this@EditPertanyaanPenting)
        }

        private fun onErrorOk(dialog: DialogInterface, which: Int) {
        }

        /**
         * Sends the user to the launcher's home screen. NEW_TASK is set on the intent, and this
         * activity is not finished.
         */
        private fun onErrorExit(dialog: DialogInterface, which: Int) {
            val intent: Intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME);
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            this@EditPertanyaanPenting.startActivity(intent)
        }
    }

    /**
     * Non-cancelable message dialog; its Ok handler does nothing beyond the dismissal the button
     * click causes.
     */
    fun showError(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { dialog, which ->
            ignoreDialogClick(
                dialog,
                which
            )
        }
        builder.setCancelable(false)
        builder.show()
    }

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
    }

    // Adds up the view's offsets through its parents until the ancestor is reached
    private fun accumulateOffset(
        ancestorView: ViewGroup,
        currentView: ViewParent,
        descendantView: View,
        offset: Point
    ) {
        // Assumes every parent up to ancestorView is a ViewGroup. Each level adds the child's left
        // and top, which are relative to its parent. For example, a field at top 40 inside a
        // layout at top 200 inside the container gives y = 240.
        val current = currentView as ViewGroup
        offset.x += descendantView.left
        offset.y += descendantView.top
        if (current == ancestorView) return
        accumulateOffset(ancestorView, current.parent, current, offset)
    }

    /**
     * Focuses the field first and then scrolls vertically so its top edge is at the top of the
     * scroll container; the x offset is computed but not used.
     */
    private fun scrollToView(view: View) {
        view.requestFocus()
        val off = Point()
        val container: ViewGroup = binding.scrollContainerPertanyaan
        val parent = view.parent
        accumulateOffset(container, parent, view, off)
        binding.scrollContainerPertanyaan.smoothScrollTo(0, off.y)
    }

    /**
     * Does not call super, so back never finishes this screen and always opens EditCVTaaruf
     * instead.
     */
    override fun onBackPressed() {
        startActivity(
            Intent(
                this@EditPertanyaanPenting,
                EditCVTaaruf::class.java
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is set before fillQuestions and setupListeners, which both use it.
        binding = ProfileEditPertanyaanBinding.inflate(layoutInflater)
        val base: FrameLayout = binding.root
        setContentView(base)

        // initData runs before fillQuestions so the fields are filled from the stored profile
        // rather than from the empty default.
        initData()
        setupListeners()
        fillQuestions()

    }

    private fun showProgressDialog() {
        // Skips showing the dialog when AppController.appContext is null, and the isShowing check
        // prevents a second show call.
        val globalVar = AppController.appContext ?: return

        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }
}
