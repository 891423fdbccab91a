/*
 * Lets the user edit the religious section of their profile. It loads the saved profile from
 * session preferences, fills thirteen text fields, checks them in a fixed order, and sends the
 * edited section to the server in the background. onCreate must run initSession before
 * populateFields, because populateFields reads the profile that initSession loads. submitForm
 * writes a new Keagamaan into the shared profile field before starting SaveKeagamaanTask. That
 * task's onPreExecute reads the field to build the encrypted request, and when the server reports
 * success the same profile object is saved back to the session.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import api.ApiClient
import base.BaseActivity
import app.binding.ReligiousEditBinding
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Keagamaan
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditInformasiKeagamaan : BaseActivity() {

    private val TAG = EditInformasiKeagamaan::class.java.simpleName

    private lateinit var binding: ReligiousEditBinding
    private lateinit var sessionManager: SessionPreferences
    private lateinit var prefsManager: UserPreferences
    /**
     * Created in initSession, shown by the task's onPreExecute and dismissed by handleResponse
     * through hideProgressDialog.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * The profile being edited. initSession replaces it with the session copy, submitForm
     * overwrites its agamaJson, and the save task reads and persists it; only this class can
     * reassign it.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ReligiousEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSession()
        setupClickListeners()
        populateFields()
    }

    /**
     * Opens the CV editor without calling super, so the default back handling does not run for
     * this screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@EditInformasiKeagamaan, EditCVTaaruf::class.java))
    }

    fun initSession() {

        // When AppController.instance is null the method returns before the lateinit fields are
        // set, so any later use of sessionManager, prefsManager or progressDialog throws
        // UninitializedPropertyAccessException.
        if (AppController.instance == null) return

        sessionManager = SessionPreferences.getInstance(this)

        prefsManager = UserPreferences.getInstance(this)

        val profileJSON = sessionManager.profile
        // With no stored profile, the default empty ProfileJSON stays in place and populateFields
        // finds no religious section to show.
        if (profileJSON != null) {
            this.profile = profileJSON

        }

        progressDialog = ProgressDialog(this)
        // Dismissing the dialog with back only hides it; the running AsyncTask is not cancelled.
        progressDialog.setCancelable(true)

        binding.aqidahText.requestFocus()
    }

    fun setupClickListeners() {
        // Method references work as click listeners because openCvEditor and submitFromButton each
        // take a single View.
        binding.backButton.setOnClickListener(this::openCvEditor)
        binding.saveButton.setOnClickListener(this::submitFromButton)
    }

    fun populateFields() {
        if (AppController.instance == null) return

        val religionJSON = profile.agamaJson

        // Each field is set only when its stored value is non-null, so null values leave the
        // layout's default text.
        if (religionJSON != null) {

            religionJSON.aqidah?.let {
                binding.aqidahText.setText(it)
            }

            religionJSON.madzab?.let {
                binding.madzhabText.setText(it)
            }

            religionJSON.ormas?.let {
                binding.ormasText.setText(it)
            }

            religionJSON.ulama?.let {
                binding.ulamaText.setText(it)
            }

            religionJSON.kajian?.let {
                binding.kajianText.setText(it)
            }

            religionJSON.organisasi?.let {
                // The stored organisasi value goes to komunitasText, and aktivitasLain below goes
                // to keagamaanTambahanText; submitForm maps them back the same way.
                binding.komunitasText.setText(it)
            }

            religionJSON.shalat?.let {
                binding.shalatText.setText(it)
            }

            religionJSON.alquran?.let {
                binding.alquranText.setText(it)
            }

            religionJSON.sunnah?.let {
                binding.sunnahText.setText(it)
            }

            religionJSON.puasa?.let {
                binding.puasaText.setText(it)
            }

            religionJSON.iswaf?.let {
                binding.iswafText.setText(it)
            }

            religionJSON.olahragaSunnah?.let {
                binding.olahragaSunnahText.setText(it)
            }

            religionJSON.aktivitasLain?.let {
                binding.keagamaanTambahanText.setText(it)
            }

        }
    }

    /**
     * Reads all thirteen fields and checks them top to bottom, stopping at the first failure; the
     * request is sent only when every check passes.
     */
    fun submitForm() {
        val aqidah = binding.aqidahText.text.toString()
        val madzhab = binding.madzhabText.text.toString()
        val ormas = binding.ormasText.text.toString()
        val ulama = binding.ulamaText.text.toString()
        val kajian = binding.kajianText.text.toString()
        val komunitas = binding.komunitasText.text.toString()
        val shalat = binding.shalatText.text.toString()
        val alquran = binding.alquranText.text.toString()
        val sunnah = binding.sunnahText.text.toString()
        val puasa = binding.puasaText.text.toString()
        val iswaf = binding.iswafText.text.toString()
        val olahragaSunnah = binding.olahragaSunnahText.text.toString()
        val keagamaanTambahan = binding.keagamaanTambahanText.text.toString()

        // isBlankOrShort makes a field required (aqidah and madzhab need at least 2 characters;
        // ulama, kajian and olahragaSunnah need 5). isTooShort makes a field optional, but once
        // filled it needs 5. Example: ormas "" passes, ormas "abc" fails, and ulama "" fails.
        if (isBlankOrShort(aqidah, 2)) {
            showAlert("Mohon di isi aqidah dengan lengkap..")
            scrollToField(binding.aqidahText)
        } else if (isBlankOrShort(madzhab, 2)) {
            showAlert("Mohon di isi tentang madzhab dan deskripsikan dengan lengkap..")
            scrollToField(binding.madzhabText)
        } else if (isTooShort(ormas, 5)) {
            showAlert("Mohon di isi tentang ormas dan deskripsikan dengan lengkap..")
            scrollToField(binding.ormasText)
        } else if (isBlankOrShort(ulama, 5)) {
            showAlert("Mohon di isi tentang ulama dan deskripsikan dengan lengkap..")
            scrollToField(binding.ulamaText)
        } else if (isBlankOrShort(kajian, 5)) {
            showAlert("Mohon di isi tentang kajian dan deskripsikan dengan lengkap..")
            scrollToField(binding.kajianText)
        } else if (isTooShort(komunitas, 5)) {
            showAlert("Mohon di isi tentang organisasi dan deskripsikan dengan lengkap..")
            scrollToField(binding.komunitasText)
        } else if (isTooShort(shalat, 5)) {
            showAlert("Mohon di isi tentang aktivitas shalat dan deskripsikan dengan lengkap..")
            scrollToField(binding.shalatText)
        } else if (isTooShort(alquran, 5)) {
            showAlert("Mohon di isi aktivitas tentang alquran dan deskripsikan dengan lengkap..")
            scrollToField(binding.alquranText)
        } else if (isTooShort(sunnah, 5)) {
            showAlert("Mohon di isi aktivitas shalat sunnah dan deskripsikan dengan lengkap..")
            scrollToField(binding.sunnahText)
        } else if (isTooShort(puasa, 5)) {
            showAlert("Mohon di isi aktivitas puasa dan deskripsikan dengan lengkap..")
            scrollToField(binding.puasaText)
        } else if (isTooShort(iswaf, 5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToField(binding.iswafText)
        } else if (isBlankOrShort(olahragaSunnah, 5)) {
            showAlert("Mohon di isi aktivitas olahraga sunnah dan deskripsikan dengan lengkap..")
            scrollToField(binding.olahragaSunnahText)
        } else if (isTooShort(keagamaanTambahan, 5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToField(binding.keagamaanTambahanText)
        } else {

            // A fresh Keagamaan replaces the whole religious section, so an optional field left
            // empty is stored as an empty string, not null.
            val keagamaanJSON = Keagamaan()
            keagamaanJSON.aqidah = aqidah
            keagamaanJSON.madzab = madzhab
            keagamaanJSON.ormas = ormas
            keagamaanJSON.ulama = ulama
            keagamaanJSON.kajian = kajian
            keagamaanJSON.organisasi = komunitas
            keagamaanJSON.shalat = shalat
            keagamaanJSON.alquran = alquran
            keagamaanJSON.sunnah = sunnah
            keagamaanJSON.puasa = puasa
            keagamaanJSON.iswaf = iswaf
            keagamaanJSON.olahragaSunnah = olahragaSunnah
            keagamaanJSON.aktivitasLain = keagamaanTambahan

            profile.agamaJson = keagamaanJSON

            // An AsyncTask instance can execute only once, so each submit creates a new task.
            val saveTask = SaveKeagamaanTask()
            saveTask.execute()
        }
    }

    /**
     * The alert cannot be cancelled; only Ok closes it, and Ok takes no further action.
     */
    fun showAlert(message: String) {
        val alertDialog = AlertDialog.Builder(this@EditInformasiKeagamaan)
        alertDialog.setMessage(message)
        alertDialog.setPositiveButton("Ok") { _, _ -> }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * An inner class, so it reaches the activity's profile, prefsManager, sessionManager and
     * progressDialog. onPreExecute builds requestParams on the main thread, doInBackground posts
     * it, and onPostExecute handles the reply on the main thread.
     */
    inner class SaveKeagamaanTask : AsyncTask<Void?, Void?, String?>() {

        private var response: String? = null

        override fun doInBackground(vararg values: Void?): String? {

            // The reply is decrypted with the same key string used to encrypt the request: the
            // getReligionStatus() value followed by a fixed suffix. The request is posted to the
            // session's base URL plus UPDATE_KEAGAMAAN_PATH.
            val resp = ApiClient.decrypt(
                "${prefsManager.getReligionStatus()}id.app.taarufnikah",
                ApiClient.post(
                    requestParams.toString(),
                    sessionManager.getBaseUrl() + ApiClient.UPDATE_KEAGAMAAN_PATH
                )
            )

            response = resp

            return response
        }

        /**
         * These are filled in onPreExecute; property initializers run when the task is
         * constructed, so the objects already exist by then.
         */
        private val authParams: JSONObject = JSONObject()
        private val agamaParams: JSONObject = JSONObject()

        private val requestParams: JSONObject = JSONObject()

        override fun onPostExecute(result: String?) {
            handleResponse(result)
        }

        protected fun handleResponse(result: String?) {

            super.onPostExecute(result)

            val activity = this@EditInformasiKeagamaan

            activity.let {

                // If ActivityUtils reports the activity as not valid, the rest of the block is
                // skipped and the progress dialog is left as it is.
                if (!ActivityUtils.isActivityValid(it)) return@let

                hideProgressDialog()

                // The reply is parsed only when it is non-empty and contains "hasil" somewhere. A
                // null reply gets the generic server-error alert. Text that contains "hasil" but
                // is not valid JSON, or lacks a "status" key, makes org.json throw JSONException.
                if (!result.isNullOrEmpty() && result.contains("hasil")) {
                    val jobj = JSONObject(result)

                    // A status of "1", compared ignoring case, means success; any other value
                    // shows the server's "hasil" text as the error.
                    if (jobj.getString("status").equals("1", ignoreCase = true)) {


                        activity.profile
                        // Persists the profile, including the agamaJson set by submitForm, so
                        // later reads of the session profile see the updated section.
                        sessionManager.saveProfile(profile)

                        val alertDialog = AlertDialog.Builder(activity)
                        alertDialog.setCancelable(false)
                        alertDialog.setMessage("Yai !!, informasi keagamaan berhasil diperbarui")
                        // Pressing Ok opens the CV editor.
                        alertDialog.setPositiveButton("Ok") { dialog, _ ->
                            EditCVTaaruf.start(activity)
                        }

                        // A finishing activity gets onBackPressed, which opens the CV editor,
                        // instead of a dialog.
                        if (activity.isFinishing) {
                            activity.onBackPressed()
                        } else {
                            alertDialog.show()
                        }

                    } else {
                        val alertDialog = AlertDialog.Builder(activity)
                        alertDialog.setCancelable(true)
                        alertDialog.setTitle("Error")
                        alertDialog.setMessage(jobj.getString("hasil"))
                        alertDialog.setPositiveButton("Ok") { _, _ -> }
                            .setNegativeButton("Exit") { dialog, which ->
                                val startMain = Intent(Intent.ACTION_MAIN)
                                startMain.addCategory(Intent.CATEGORY_HOME)
                                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(startMain)
                            }

                        if (activity.isFinishing) {
                            activity.onBackPressed()
                        } else {
                            alertDialog.show()
                        }
                    }
                } else {
                    val alertDialog = AlertDialog.Builder(activity)
                    alertDialog.setCancelable(true)
                    alertDialog.setTitle("Error")
                    alertDialog.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                    alertDialog.setPositiveButton("Ok") { _, _ -> }
                        .setNegativeButton("Exit") { _, _ -> }

                    if (activity.isFinishing) {
                        activity.onBackPressed()
                    } else {
                        alertDialog.show()
                    }
                }
            }

            if (activity == null) {
                EditCVTaaruf.start(this@EditInformasiKeagamaan)
            }
        }

        /**
         * Runs on the main thread before doInBackground, so requestParams is complete before the
         * post starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            progressDialog.setMessage(getString(R.string.updating_keagamaan))

            showProgressDialog()

            // Values come from the profile.agamaJson that submitForm just set, so none are null on
            // that path; org.json drops a key when put is given null.
            agamaParams.put("aqidah", profile.agamaJson?.aqidah)
            agamaParams.put("madzab", profile.agamaJson?.madzab)
            agamaParams.put("ormas", profile.agamaJson?.ormas)
            agamaParams.put("ulama", profile.agamaJson?.ulama)
            agamaParams.put("kajian", profile.agamaJson?.kajian)
            agamaParams.put("organisasi", profile.agamaJson?.organisasi)
            agamaParams.put("shalat", profile.agamaJson?.shalat)
            agamaParams.put("alquran", profile.agamaJson?.alquran)
            agamaParams.put("sunnah", profile.agamaJson?.sunnah)
            agamaParams.put("puasa", profile.agamaJson?.puasa)
            agamaParams.put("iswaf", profile.agamaJson?.iswaf)
            // The request keys use snake_case and differ from the property names (olahraga_sunnah,
            // aktivitas_lain).
            agamaParams.put("olahraga_sunnah", profile.agamaJson?.olahragaSunnah)
            agamaParams.put("aktivitas_lain", profile.agamaJson?.aktivitasLain)

            authParams.put("token", prefsManager.getTokenPermission())
            authParams.put("auth", profile.token)
            authParams.put("id_user", profile.iduser)
            authParams.put("last_login", ApiClient.getCurrentDate())
            authParams.put("email", profile.email)
            // The religious section is nested as a JSON string, not as a JSON object.
            authParams.put("agama_json", agamaParams.toString())
            authParams.put("siap_taaruf", profile.computeSiapTaaruf())


            // The whole auth object is encrypted and sent as the single "data" field.
            requestParams.put(
                "data", ApiClient.encrypt(
                    "${prefsManager.getReligionStatus()}id.app.taarufnikah",
                    authParams.toString()
                )
            )
        }
    }

    /**
     * Focuses the field, then smoothly scrolls the container so the field's top edge lines up with
     * the container's top.
     */
    private fun scrollToField(field: View) {
        field.requestFocus()
        val coords = Point()
        scrollIntoViewRecursive(binding.scrollContainerKeagamaan, field.parent, field, coords)
        binding.scrollContainerKeagamaan.smoothScrollTo(0, coords.y)
    }

    // Sums the view's offsets up through its parents until the scroll container is reached.
    private fun scrollIntoViewRecursive(
        scrollView: ViewGroup,
        parent: ViewParent,
        target: View,
        coords: Point
    ) {
        // Each level adds the child's offset within its parent. Example: a field at top 40 inside
        // a layout at top 300 inside the container gives y = 40 + 300 = 340. The cast throws
        // ClassCastException if the parent chain reaches a non-ViewGroup before the container.
        val group = parent as ViewGroup
        coords.x += target.left
        coords.y += target.top
        if (group == scrollView) {
            return
        }
        val nextParent = group.parent
        scrollIntoViewRecursive(scrollView, nextParent, group, coords)
    }

    // An empty field passes; a filled one must reach minLength.
    private fun isTooShort(text: String?, minLength: Int): Boolean {
        return text != null && text.isNotEmpty() && text.length < minLength
    }

    /**
     * Null or empty fails. For any positive minLength the length check already covers empty text,
     * so isEmpty matters only when minLength is 0 or less.
     */
    private fun isBlankOrShort(text: String?, minLength: Int): Boolean {
        return text == null || text.isEmpty() || text.length < minLength
    }

    private fun showProgressDialog() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun hideProgressDialog() {
        // No dismiss happens while the activity is finishing.
        if (!isFinishing) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * The View parameter is unused; it is there to match the click-listener signature, as in
     * submitFromButton.
     */
    private fun openCvEditor(view: View) {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    private fun submitFromButton(view: View) {
        submitForm()
    }

    companion object {
        /**
         * A null context does nothing, so callers need no null check.
         */
        fun startEditor(context: Context?) {
            if (context != null) {
                context.startActivity(
                    Intent(
                        context,
                        EditInformasiKeagamaan::class.java
                    )
                )
            }
        }
    }
}
