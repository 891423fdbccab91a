/*
 * Lets the user edit partner criteria: it loads the stored profile, fills a spinner and text
 * fields from its criteria, checks the inputs in a fixed order, and sends the new criteria to the
 * server in an encrypted envelope. onCreate must call initData before populateFields, because
 * populateFields reads the profile and adapter that initData sets. On save, validateAndSave writes
 * a new Kriteria into the profile and starts UpdateKriteriaTask. The task builds the payload in
 * onPreExecute, posts and decrypts in doInBackground, and reports the outcome in onPostExecute.
 * The profile is saved back to session preferences only when the server's status is "1".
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
import android.widget.ArrayAdapter
import org.json.JSONObject
import base.BaseActivity
import app.binding.ProfileEditCriteriaBinding
import api.ApiClient
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Kriteria
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditKriteriaPasangan : BaseActivity() {

    private lateinit var binding: ProfileEditCriteriaBinding
    private lateinit var pDialog: ProgressDialog
    private val tag: String = EditKriteriaPasangan::class.java.simpleName
    private lateinit var sessionPrefs: SessionPreferences
    private lateinit var adapter: ArrayAdapter<CharSequence>
    /**
     * Starts as an empty ProfileJSON and is replaced by the session copy if one exists;
     * validateAndSave changes its kriteriaJson, and only the update task persists it.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set
    private lateinit var userPrefs: UserPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileEditCriteriaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        bindClickListeners()
        populateFields()
    }

    fun initData() {
        val app = AppController.appContext ?: return

        sessionPrefs = SessionPreferences.getInstance(this)
        userPrefs = UserPreferences.getInstance(this)
        // When the session has no profile, the empty default stays and every field keeps its
        // layout default.
        sessionPrefs.getProfile()?.let { profile = it }
        pDialog = ProgressDialog(this).apply { setCancelable(true) }

        // This adapter is built from the same array resource as the dropdown options and is used
        // only to look up a stored value's index in populateFields.
        adapter = ArrayAdapter.createFromResource(
            app,
            R.array.android_dropdown_badan_kriteria,
            android.R.layout.simple_spinner_dropdown_item
        )
        binding.bentukFisikText.requestFocus()
    }

    fun populateFields() {
        if (AppController.appContext == null) return

        // The additional-criteria box falls back to profile.kriteriapasanganTrimmed when
        // kriteriaJson or its kriteriaTambahan is null.
        binding.kriteriaTambahanText.setText(
            profile.kriteriaJson?.kriteriaTambahan ?: profile.kriteriapasanganTrimmed
        )

        // Each field is overwritten only when its stored value is non-null, so missing values
        // leave whatever the layout already shows.
        profile.kriteriaJson?.let { kriteria ->
            kriteria.bentukFisik?.let {
                // getPosition matches the stored string against the resource entries to choose the
                // spinner row.
                binding.bentukFisikText.setSelection(adapter.getPosition(it))
            }
            kriteria.warnaKulit?.let { binding.warnaKulitText.setText(it) }
            kriteria.tinggiBadan?.let { binding.tinggiBadanText.setText(it) }
            kriteria.beratBadan?.let { binding.beratBadanText.setText(it) }
            kriteria.usia?.let { binding.usiaText.setText(it) }
            kriteria.domisili?.let { binding.domisiliText.setText(it) }
            kriteria.suku?.let { binding.sukuText.setText(it) }
            kriteria.pendidikan?.let { binding.kriteriaPendidikanText.setText(it) }
            kriteria.sifat?.let { binding.sifatText.setText(it) }
            kriteria.statusPernikahan?.let { binding.statusPernikahanText.setText(it) }
            kriteria.kriteriaTambahan?.let { binding.kriteriaTambahanText.setText(it) }
        }
    }

    fun bindClickListeners() {
        binding.backButton.setOnClickListener {
            startActivity(Intent(this, EditCVTaaruf::class.java))
        }
        // Saving is the only path that reaches the network task.
        binding.saveButton.setOnClickListener { validateAndSave() }
    }

    /**
     * All eleven values are read first; the when block then stops at the first failing check, so
     * one tap shows at most one error dialog and scrolls to that field.
     */
    fun validateAndSave() {
        val bentukFisik = binding.bentukFisikText.selectedItem.toString()
        val warnaKulit = binding.warnaKulitText.text.toString()
        val tinggi = binding.tinggiBadanText.text.toString()
        val berat = binding.beratBadanText.text.toString()
        val usia = binding.usiaText.text.toString()
        val domisili = binding.domisiliText.text.toString()
        val suku = binding.sukuText.text.toString()
        val pendidikan = binding.kriteriaPendidikanText.text.toString()
        val sifat = binding.sifatText.text.toString()
        val statusPernikahan = binding.statusPernikahanText.text.toString()
        val kriteriaTambahan = binding.kriteriaTambahanText.text.toString()

        when {
            // Beyond the length check, the spinner's prompt entry "Pilih kriteria fisik" is
            // rejected in any letter case, so leaving the placeholder selected fails.
            isEmptyOrShorterThan(bentukFisik, 2)
                    || bentukFisik.equals("Pilih kriteria fisik", ignoreCase = true) -> {
                showErrorDialog("Mohon isi bentuk fisik dengan benar..")
                scrollToView(binding.bentukFisikText)
            }

            // Required fields fail when empty or too short; for example, a skin colour of "abc"
            // has length 3, which is below 4, so it fails.
            isEmptyOrShorterThan(warnaKulit, 4) -> {
                showErrorDialog("Mohon isi warna kulit dengan lengkap..")
                scrollToView(binding.warnaKulitText)
            }

            isEmptyOrShorterThan(tinggi, 2) -> {
                showErrorDialog("Mohon isi tinggi badan dengan lengkap..")
                scrollToView(binding.tinggiBadanText)
            }

            isEmptyOrShorterThan(berat, 2) -> {
                showErrorDialog("Mohon isi berat badan dengan lengkap..")
                scrollToView(binding.beratBadanText)
            }

            isEmptyOrShorterThan(usia, 2) -> {
                showErrorDialog("Mohon isi usia dengan lengkap..")
                scrollToView(binding.usiaText)
            }

            isEmptyOrShorterThan(domisili, 3) -> {
                showErrorDialog("Mohon isi domisili dengan benar..")
                scrollToView(binding.domisiliText)
            }

            isEmptyOrShorterThan(suku, 3) -> {
                showErrorDialog("Mohon isi suku dengan lengkap..")
                scrollToView(binding.sukuText)
            }

            isEmptyOrShorterThan(pendidikan, 2) -> {
                showErrorDialog("Mohon isi pendidikan dengan lengkap..")
                scrollToView(binding.kriteriaPendidikanText)
            }

            // Sifat is optional: an empty value passes, but "abc" fails because it is non-empty
            // and shorter than 4.
            isNotEmptyAndShorterThan(sifat, 4) -> {
                showErrorDialog("Mohon isi sifat dengan lengkap..")
                scrollToView(binding.sifatText)
            }

            isEmptyOrShorterThan(statusPernikahan, 4) -> {
                showErrorDialog("Mohon isi status pernikahan dengan lengkap..")
                scrollToView(binding.statusPernikahanText)
            }

            isNotEmptyAndShorterThan(kriteriaTambahan, 4) -> {
                showErrorDialog("Mohon isi kriteria tambahan dengan lengkap..")
                scrollToView(binding.kriteriaTambahanText)
            }

            else -> {
                // A fresh Kriteria replaces any previous kriteriaJson entirely, holding every
                // value exactly as typed.
                var kriteria = Kriteria()
                kriteria.bentukFisik = bentukFisik
                kriteria.warnaKulit = warnaKulit
                kriteria.tinggiBadan = tinggi
                kriteria.beratBadan = berat
                kriteria.usia = usia
                kriteria.domisili = domisili
                kriteria.suku = suku
                kriteria.pendidikan = pendidikan
                kriteria.sifat = sifat
                kriteria.statusPernikahan = statusPernikahan
                kriteria.kriteriaTambahan = kriteriaTambahan

                profile.kriteriaJson = kriteria
                // The profile is changed in memory here, but it is written to session storage only
                // after the server confirms.
                UpdateKriteriaTask().execute()
            }
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside, so the user must press Ok, which only
     * closes it.
     */
    fun showErrorDialog(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _, _ -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * The field's y offset inside the scroll container is summed up the view tree and then
     * scrolled to smoothly; the x sum is ignored.
     */
    private fun scrollToView(view: View) {
        view.requestFocus()
        val offset = Point()
        accumulateOffset(binding.scrollContainerKriteria, view.parent, view, offset)
        binding.scrollContainerKriteria.smoothScrollTo(0, offset.y)
    }

    /**
     * Used for optional fields: null or empty returns false.
     */
    private fun isNotEmptyAndShorterThan(value: String?, length: Int): Boolean {
        return !value.isNullOrEmpty() && value.length < length
    }

    /**
     * Used for required fields: null or empty returns true.
     */
    private fun isEmptyOrShorterThan(value: String?, length: Int): Boolean {
        return value.isNullOrEmpty() || value.length < length
    }

    // Sums the child's position through each parent up to the container.
    private fun accumulateOffset(
        container: ViewGroup,
        current: ViewParent,
        child: View,
        offset: Point
    ) {
        // The recursion ends only on reaching container, so child must sit inside container
        // through ViewGroup parents. For example, a field at top 40 inside a layout at top 300
        // inside the container gives y = 340.
        val parent = current as ViewGroup
        offset.x += child.left
        offset.y += child.top
        if (parent != container) {
            accumulateOffset(
                container,
                parent.parent,
                parent,
                offset
            )
        }
    }

    private fun dismissProgress() {
        // Skipping the dismiss while the activity is finishing keeps the dialog from touching a
        // window that is being torn down.
        if (!isFinishing && pDialog.isShowing) {
            pDialog.dismiss()
        }
    }

    private fun showProgress() {
        // The check keeps a second tap from calling show on a dialog that is already visible.
        if (!pDialog.isShowing) {
            pDialog.show()
        }
    }

    /**
     * An inner class, so it reads and writes the activity's profile, preferences and progress
     * dialog directly.
     */
    inner class UpdateKriteriaTask : AsyncTask<Void, Void, String?>() {

        /**
         * kriteriaObject is nested in payload as a string, and the encrypted payload becomes the
         * single "data" field of envelope.
         */
        private val payload = JSONObject()
        private val envelope = JSONObject()
        private val kriteriaObject = JSONObject()
        private var result: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            pDialog.setMessage(getString(R.string.updating_kriteria))
            showProgress()

            // The request body is built on the main thread before the background step, using the
            // kriteriaJson set just before execute.
            val kriteria = profile.kriteriaJson
            kriteriaObject.put("bentuk_fisik", kriteria?.bentukFisik)
            kriteriaObject.put("warna_kulit", kriteria?.warnaKulit)
            kriteriaObject.put("tinggi_badan", kriteria?.tinggiBadan)
            kriteriaObject.put("berat_badan", kriteria?.beratBadan)
            kriteriaObject.put("usia", kriteria?.usia)
            kriteriaObject.put("domisili", kriteria?.domisili)
            kriteriaObject.put("suku", kriteria?.suku)
            kriteriaObject.put("pendidikan", kriteria?.pendidikan)
            kriteriaObject.put("sifat", kriteria?.sifat)
            kriteriaObject.put("status_pernikahan", kriteria?.statusPernikahan)
            kriteriaObject.put("kriteria_tambahan", kriteria?.kriteriaTambahan)

            payload.put("token", userPrefs.getTokenPermission())
            payload.put("auth", profile.token)
            payload.put("id_user", profile.iduser)
            payload.put("last_login", ApiClient.getCurrentDate())
            payload.put("email", profile.email)
            // The criteria travel as a JSON string inside the payload, not as a nested object.
            payload.put("kriteria_json", kriteriaObject.toString())
            payload.put("siap_taaruf", profile.computeSiapTaaruf())

            // The key is the religion status from user preferences followed by a fixed suffix;
            // doInBackground rebuilds the same key to decrypt the reply.
            val encryptedPayload = ApiClient.encrypt(
                userPrefs.getReligionStatus() + "id.app.taarufnikah",
                payload.toString()
            )
            envelope.put("data", encryptedPayload)
        }

        // Sends the envelope and decodes the reply with the same key.
        override fun doInBackground(vararg params: Void?): String? {
            val key = userPrefs.getReligionStatus() + "id.app.taarufnikah"
            val json = envelope.toString()
            // The raw server reply is decrypted before it is returned and stored in result.
            result = ApiClient.decrypt(
                key,
                ApiClient.post(json, sessionPrefs.getBaseUrl() + ApiClient.UPDATE_KRITERIA_PATH)
            )

            return result
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            val activity = this@EditKriteriaPasangan
            ActivityUtils.hideKeyboard(activity)
            dismissProgress()

            when {
                // A reply that is null, empty or lacks the text "hasil" counts as a server failure
                // and gets a generic message; Exit sends the user to the home screen.
                result.isNullOrEmpty() || !result.contains("hasil") -> {
                    val alert = AlertDialog.Builder(activity)
                    alert.setCancelable(true)
                    alert.setTitle("Error")
                    alert.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                    alert.setPositiveButton("Ok") { dialog, _ -> }
                    alert.setNegativeButton("Exit") { dialog, _ -> goHome(activity) }

                    // When the activity is already finishing, the dialog is skipped and
                    // onBackPressed opens EditCVTaaruf.
                    if (activity.isFinishing) {
                        activity.onBackPressed()
                    } else {
                        alert.show()
                    }
                }

                else -> {
                    val response = JSONObject(result)
                    val status = response.getString("status")

                    // Only status "1" counts as success; any other value shows the server's
                    // "hasil" text as the error.
                    if (status.equals("1", ignoreCase = true)) {
                        // The session now holds the profile carrying the new criteria, so later
                        // screens that read the stored profile see them.
                        sessionPrefs.saveProfile(profile)

                        val alert = AlertDialog.Builder(activity)
                        alert.setCancelable(false)
                        alert.setMessage("Yai !!, Kriteria pasangan berhasil diperbarui")
                        // Ok opens EditCVTaaruf through its start helper; the dialog cannot be
                        // cancelled, so this is its only exit.
                        alert.setPositiveButton("Ok") { dialog, _ ->
                            EditCVTaaruf.start(activity)
                        }

                        if (activity.isFinishing) {
                            activity.onBackPressed()
                        } else {
                            alert.show()
                        }
                    } else {
                        // On this branch the server explains the failure in "hasil", which becomes
                        // the dialog's message.
                        val resultMessage = response.getString("hasil")
                        val alert = AlertDialog.Builder(activity)
                        alert.setCancelable(true)
                        alert.setTitle("Error")
                        alert.setMessage(resultMessage)
                        alert.setPositiveButton("Ok") { dialog, _ -> }
                        alert.setNegativeButton("Exit") { dialog, _ -> goHome(activity) }

                        if (activity.isFinishing) {
                            activity.onBackPressed()
                        } else {
                            alert.show()
                        }
                    }
                }
            }
        }

        /**
         * Opens the device home screen in a new task without finishing this activity.
         */
        private fun goHome(activity: EditKriteriaPasangan) {
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Back always opens EditCVTaaruf instead of the default back behaviour, matching the on-screen
     * back button.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    companion object {
        /**
         * A null context makes the call do nothing.
         */
        fun start(context: Context?) {
            if (context == null) return
            context.startActivity(
                Intent(context, EditKriteriaPasangan::class.java)
            )
        }
    }
}
