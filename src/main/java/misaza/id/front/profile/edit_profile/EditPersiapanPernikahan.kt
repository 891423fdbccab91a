package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import app.binding.ProfileEditPreparationBinding
import base.BaseActivity
import org.json.JSONObject
import util.ActivityUtils
import api.ApiClient
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.PersiapanPernikahan
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditPersiapanPernikahan : BaseActivity() {

    companion object Launcher {
        /**
         * Invoking this method will start EditPersiapanPernikahan by a calling Context
         * @param context is a calling context
         */
        fun start(context: Context?) {
            // A null context is ignored without starting anything.
            if (context == null) return
            val intent = Intent(context, EditPersiapanPernikahan::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ProfileEditPreparationBinding
    private lateinit var preferences: UserPreferences
    private lateinit var profileStore: SessionPreferences
    private val tag = EditPersiapanPernikahan::class.java.simpleName
    private lateinit var progressDialog: ProgressDialog
    var profile: ProfileJSON = ProfileJSON()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditPreparationBinding.inflate(layoutInflater)
        val v = binding.root
        setContentView(v)

        // initData must run before populateFields, which reads the profile loaded there.
        initData()
        setupClickListeners()
        populateFields()
    }

    /**
     * Dismissing progress dialog
     */
    private fun dismissProgress() {
        // The dismiss is skipped once the activity is finishing, since its window is going away.
        if (!this.isFinishing) {
            if (progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    /**
     * Navigating to @{EditCVTaaruf}
     */
    private fun onCvButtonClick(view: View) {
        val intent = Intent(this, EditCVTaaruf::class.java)
        startActivity(intent)
    }

    /**
     * Performing form submission
     */
    private fun onSubmitButtonClick(view: View) {
        submitForm()
    }

    /**
     * Scrolling to [View]
     * @param view is a [View]
     */
    private fun scrollToView(view: View) {
        // Focus comes first so the field is the input target once the scroll ends.
        view.requestFocus()
        val rectangle = Point()
        val parent1 = binding.scrollContainerPersiapan
        val parent2 = view.parent
        accumulateOffset(parent1, parent2, view, rectangle)

        // Only the vertical offset is used; x is summed but never applied.
        binding.scrollContainerPersiapan.smoothScrollTo(0, rectangle.y)
    }

    /**
     * No operation click handler
     * @param di lambda
     * @param i lambda
     */
    private fun noOpDialogClick(di: DialogInterface, i: Int) = Unit

    /**
     * Showing progress dialog
     */
    private fun showProgress() {
        // The guard keeps a repeated save from calling show() on a dialog already up.
        if (!progressDialog.isShowing) progressDialog.show()
    }

    /**
     * Checks if this CharSequence is null, empty or shorter than the given size
     * @param size refers to the provided length
     */
    private fun CharSequence?.isEmptyOrShorterThan(size: Int): Boolean {
        // This check is for required fields: null, "" and anything under size fail. With size 5,
        // "abcd" fails and "abcde" passes.
        return when {
            this == null -> true
            this.isEmpty() -> true
            this.length < size -> true
            else -> false
        }
    }

    /**
     * Checks if this CharSequence is non-empty with length less than the given size
     * @param size the required minimum length
     */
    private fun CharSequence?.isNonEmptyShorterThan(size: Int): Boolean {
        // This check is for optional fields: null and "" pass, and only 1 to size-1 characters
        // fail. With size 5, "" passes, "abc" fails and "abcde" passes.
        return when {
            this == null -> false
            this.isEmpty() -> false
            this.length < size -> true
            else -> false
        }
    }

    /**
     * Summing bounds for scrolling
     * @param parent1 is viewgroup
     * @param parent2 is parent
     * @param descendant is the inner view
     * @param out is sum result
     */
    private fun accumulateOffset(parent1: ViewGroup, parent2: ViewParent, descendant: View, out: Point) {
        // Each step adds the child's left/top, which are relative to its parent, and then climbs
        // one level. For example, an EditText at top 40 inside a LinearLayout at top 300 inside
        // the scroll container gives y = 40 + 300 = 340. The view must sit inside
        // scrollContainerPersiapan, or the climb passes the root, where the parent is not a
        // ViewGroup and the cast throws.
        val parent = parent2 as ViewGroup
        out.x += descendant.left
        out.y += descendant.top

        if (parent == parent1) return
        accumulateOffset(parent1, parent.parent, parent, out)
    }

    /**
     * Setting click listeners
     */
    fun setupClickListeners() {
        // This starts EditCVTaaruf without finishing this screen, which stays beneath it in the
        // back stack.
        binding.backButton.setOnClickListener { onCvButtonClick(it) }
        binding.saveButton.setOnClickListener { onSubmitButtonClick(it) }
    }

    /**
     * Initializing user data
     */
    fun initData() {
        /**
         * skip initialization when the AppController instance is not available
         */
        if (AppController.instance == null) return
        // The preferences, the stored profile and progressDialog are set only past the
        // AppController check. showProgress, dismissProgress and SaveTask all use these lateinit
        // fields.
        profileStore = SessionPreferences.getInstance(this)
        preferences = UserPreferences.getInstance(this)

        val storedProfile = profileStore.profile
        // The default empty ProfileJSON is kept when nothing is stored.
        if (storedProfile != null) profile = storedProfile

        progressDialog = ProgressDialog(this)
        // Cancelling this dialog only hides it; SaveTask keeps running and still posts its result.
        progressDialog.setCancelable(true)

        binding.restuText.requestFocus()
    }

    /**
     * Filling the form with the stored preparation data
     */
    fun populateFields() {
        if (AppController.instance == null) return
        // Without stored preparation data, every field keeps its layout default.
        val persiapanPernikahan = profile.persiapanJson ?: return

        // Null members are skipped, so a missing value never overwrites the field with "null".
        persiapanPernikahan.restu?.let { binding.restuText.setText(it) }
        persiapanPernikahan.ilmu?.let { binding.ilmuText.setText(it) }
        persiapanPernikahan.jangka?.let { binding.jangkaText.setText(it) }
        persiapanPernikahan.acara?.let { binding.acaraText.setText(it) }
        persiapanPernikahan.domisili?.let { binding.domisiliMenikahText.setText(it) }
        persiapanPernikahan.karir?.let { binding.karierText.setText(it) }
        persiapanPernikahan.jangkaPendek?.let { binding.jangkaPendekText.setText(it) }
        persiapanPernikahan.jangkaPanjang?.let { binding.jangkaPanjangText.setText(it) }
        persiapanPernikahan.pasanganBekerja?.let { binding.pasanganBekerjaText.setText(it) }
        persiapanPernikahan.keturunan?.let { binding.keturunanText.setText(it) }
        persiapanPernikahan.informasiTambahan?.let { binding.persiapanTambahanText.setText(it) }
    }

    /**
     * @submitForm processing form data
     */
    fun submitForm() {
        /**
         * Getting user field preparation
         * restu text
         * ilmu text
         * jangka text
         * acara text
         * domisili text
         * karir text
         * jangka-pendek text
         * jangka-panjang text
         * pasangan bekerja text
         * keturunan text
         * informasi tambahan text
         */
        val restu = binding.restuText.text.toString()
        val ilmu = binding.ilmuText.text.toString()
        val jangka = binding.jangkaText.text.toString()
        val acara = binding.acaraText.text.toString()
        val domisiliMenikah = binding.domisiliMenikahText.text.toString()
        val karir = binding.karierText.text.toString()
        val jangkaPendek = binding.jangkaPendekText.text.toString()
        val jangkaPanjang = binding.jangkaPanjangText.text.toString()
        val pasanganBekerja = binding.pasanganBekerjaText.text.toString()
        val keturunan = binding.keturunanText.text.toString()
        val persiapanTambahan = binding.persiapanTambahanText.text.toString()

        /**
         * Checking if [restu] is empty or less than length 5
         */
        if (restu.isEmptyOrShorterThan(5)) {
            showAlert("Mohon di isi dengan lengkap..")
            scrollToView(binding.restuText)

            /**
             * Checking if [ilmu] is empty or less than length 5
             */
        } else if (ilmu.isEmptyOrShorterThan(5)) {
            showAlert("Mohon di isi dengan lengkap..")
            scrollToView(binding.ilmuText)

            /**
             * Checking if [jangka] is empty or less than length 2
             */
        } else if (jangka.isEmptyOrShorterThan(2)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.jangkaText)

            /**
             * Checking if [acara] is empty or less than length 5
             */
        } else if (acara.isEmptyOrShorterThan(5)) {
            showAlert("Mohon di isi  dan deskripsikan dengan lengkap..")
            scrollToView(binding.acaraText)

            /**
             * Checking if [domisiliMenikah] is empty or less than length 2
             */
        } else if (domisiliMenikah.isEmptyOrShorterThan(2)) {
            showAlert("Mohon di isi domisili dan deskripsikan dengan lengkap..")
            scrollToView(binding.domisiliMenikahText)

            /**
             * Checking if [karir] is non empty and less than length 5
             */
        } else if (karir.isNonEmptyShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.karierText)

            /**
             * Checking if [jangkaPendek] is empty or less than length 5
             */
        } else if (jangkaPendek.isEmptyOrShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.jangkaPendekText)

            /**
             * Checking if [jangkaPanjang] is empty or less than length 5
             */
        } else if (jangkaPanjang.isEmptyOrShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.jangkaPanjangText)

            /**
             * Checking if [pasanganBekerja] is non empty and less than length 5
             */
        } else if (pasanganBekerja.isNonEmptyShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.pasanganBekerjaText)

            /**
             * Checking if [keturunan] is non empty and less than length 5
             */
        } else if (keturunan.isNonEmptyShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.keturunanText)

            /**
             * Checking if [persiapanTambahan] is non empty and less than length 5
             */
        } else if (persiapanTambahan.isNonEmptyShorterThan(5)) {
            showAlert("Mohon di isi dan deskripsikan dengan lengkap..")
            scrollToView(binding.persiapanTambahanText)
        } else {
            /**
             * all fields are valid
             * then we should assign value for [PersiapanPernikahan]
             */
            val taarufPreparation = PersiapanPernikahan()
            taarufPreparation.restu = restu
            taarufPreparation.ilmu = ilmu
            taarufPreparation.jangka = jangka
            taarufPreparation.acara = acara
            taarufPreparation.domisili = domisiliMenikah
            taarufPreparation.karir = karir
            taarufPreparation.jangkaPendek = jangkaPendek
            taarufPreparation.jangkaPanjang = jangkaPanjang
            taarufPreparation.pasanganBekerja = pasanganBekerja
            taarufPreparation.keturunan = keturunan
            taarufPreparation.informasiTambahan = persiapanTambahan

            // This must be set before execute(), because onPreExecute builds the request from
            // profile.persiapanJson.
            profile.persiapanJson = taarufPreparation
            SaveTask().execute()
        }
    }

    /**
     * Showing alert
     * @param message refers to message provided
     */
    fun showAlert(message: String) {
        val alert = AlertDialog.Builder(this)
        alert.setMessage(message)
        alert.setPositiveButton("Ok") { di: DialogInterface, i: Int ->
            noOpDialogClick(di, i)
        }
        // The user must press Ok; back and outside taps do not close the alert.
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * On pressed back button navigating to @{EditCVTaaruf}
     */
    override fun onBackPressed() {
        // super is not called, so back never finishes this activity. It starts EditCVTaaruf on top
        // of it.
        val intent = Intent(this, EditCVTaaruf::class.java)
        startActivity(intent)
    }

    internal inner class SaveTask : AsyncTask<Void, Void, String>() {
        private var result: String? = null
        private val userJson: JSONObject = JSONObject()
        private val persiapanFields: JSONObject = JSONObject()
        private val requestBody: JSONObject = JSONObject()

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(getString(R.string.updating_persiapan))
            showProgress()

            // This runs on the UI thread before doInBackground, so the whole encrypted body is
            // ready before any network work. It reads the persiapanJson that submitForm assigned
            // just before execute().
            val persiapanPernikahan: PersiapanPernikahan? = profile.persiapanJson

            // With a null value, org.json's put removes or omits the key, so missing values are
            // dropped from the payload rather than sent as null.
            persiapanFields.put("restu", persiapanPernikahan?.restu)
            persiapanFields.put("ilmu", persiapanPernikahan?.ilmu)
            persiapanFields.put("jangka", persiapanPernikahan?.jangka)
            persiapanFields.put("acara", persiapanPernikahan?.acara)
            persiapanFields.put("domisili", persiapanPernikahan?.domisili)
            persiapanFields.put("karir", persiapanPernikahan?.karir)
            persiapanFields.put("jangka_pendek", persiapanPernikahan?.jangkaPendek)
            persiapanFields.put("jangka_panjang", persiapanPernikahan?.jangkaPanjang)
            persiapanFields.put("pasangan_bekerja", persiapanPernikahan?.pasanganBekerja)
            persiapanFields.put("keturunan", persiapanPernikahan?.keturunan)
            persiapanFields.put("informasi_tambahan", persiapanPernikahan?.informasiTambahan)

            userJson.put("token", preferences.tokenPermission)
            userJson.put("auth", profile.token)
            userJson.put("id_user", profile.iduser)
            userJson.put("last_login", ApiClient.getCurrentDate())
            userJson.put("email", profile.email)
            // The preparation fields go in as one serialized JSON string under persiapan_json, not
            // as a nested object.
            userJson.put("persiapan_json", persiapanFields.toString())
            userJson.put("siap_taaruf", profile.computeSiapTaaruf())

            val request: String = userJson.toString()

            // The key is the religion status joined with a fixed suffix. doInBackground builds the
            // same key again to decrypt the reply, so both places must stay identical.
            val encryptDataRequest: String = ApiClient.encrypt(
                preferences.religionStatus + "ENCRYPTION_KEY_SUFFIX",
                request
            )
            requestBody.put("data", encryptDataRequest)
        }

        override fun doInBackground(vararg voids: Void): String? {
            val key: String = preferences.religionStatus + "ENCRYPTION_KEY_SUFFIX"
            val input: String = requestBody.toString()
            val url: String = profileStore.baseUrl + ApiClient.UPDATE_PERSIAPAN_PATH
            val s = ApiClient.post(input, url)
            // The reply is decrypted with the same key used for the request. onPostExecute then
            // checks the decrypted string.
            result = ApiClient.decrypt(key, s)
            return result
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            /**
             * DismissProgress loading screen
             */
            if (!ActivityUtils.isActivityValid(this@EditPersiapanPernikahan)) return
            dismissProgress()

            // The reply is parsed only when it is non-empty and contains "hasil" somewhere in its
            // text. Anything else, including a null reply, gets the generic server-trouble dialog.
            val shownDialog: Any? = if (s != null && s.isNotEmpty() && s.contains("hasil")) {
                val obj = JSONObject(s)

                /**
                 * Checking obj result
                 */
                if (obj.getString("status").equals("1", ignoreCase = true)) {
                    // Only a status of "1" persists the profile. The in-memory profile already
                    // carries the new values from submitForm, whatever the server answers.
                    profileStore.saveProfile(profile)
                    val alert = AlertDialog.Builder(this@EditPersiapanPernikahan)
                    alert.setCancelable(false)
                    alert.setMessage("Yai !!, persiapan pernikahan berhasil diperbarui")
                    alert.setPositiveButton("Ok") { di: DialogInterface, i: Int ->
                        openCvAfterSave(di, i)
                    }
                    // While the activity is finishing, no dialog is shown. onBackPressed opens
                    // EditCVTaaruf instead.
                    if (!isFinishing) alert.show()
                    else onBackPressed()
                } else {
                    val alert = AlertDialog.Builder(this@EditPersiapanPernikahan)
                    alert.setCancelable(true)
                    alert.setTitle("Error")
                    // On a non-"1" status, the server's own "hasil" text is shown as the error.
                    alert.setMessage(obj.getString("hasil"))
                    alert.setPositiveButton("Ok") { di: DialogInterface, i: Int ->
                        okDialogClick(di, i)
                    }.setNegativeButton("Exit") { di: DialogInterface, i: Int ->
                        exitToHomeClick(di, i)
                    }
                    if (!isFinishing) alert.show()
                    else onBackPressed()
                }
            } else {
                val alert1 = AlertDialog.Builder(this@EditPersiapanPernikahan)
                alert1.setCancelable(true)
                alert1.setTitle("Error")
                alert1.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                alert1.setPositiveButton("Ok") { di: DialogInterface, i: Int ->
                    dismissDialogClick(di, i)
                }.setNegativeButton("Exit") { di: DialogInterface, i: Int ->
                    cancelDialogClick(di, i)
                }
                if (!isFinishing) alert1.show()
                else onBackPressed()
            }
            // Falls back to the CV screen when no dialog came out of the branches above
            if (shownDialog == null) EditCVTaaruf.start(this@EditPersiapanPernikahan)
        }

        /**
         * No operation click handler
         * @param di as DialogInterface lambda implementation
         * @param i as Int lambda implementation
         */
        private fun okDialogClick(di: DialogInterface, i: Int) = Unit

        /**
         * Sending the user to the home screen
         * @param di as DialogInterface lambda implementation
         * @param i as Int lambda implementation
         */
        private fun exitToHomeClick(di: DialogInterface, i: Int) {
            val intent1 = Intent(Intent.ACTION_MAIN)
            intent1.addCategory(Intent.CATEGORY_HOME)
            // Launching home from an activity context this way moves the app to the background.
            // This activity is not finished.
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent1)
        }

        /**
         * Starting activity @{EditCVTaaruf}
         */
        private fun openCvAfterSave(di: DialogInterface, i: Int) {
            EditCVTaaruf.start(this@EditPersiapanPernikahan)
        }


        /**
         * No operation click handler
         * @param di as DialogInterface lambda implementation
         * @param i as Int lambda implementation
         */
        private fun cancelDialogClick(di: DialogInterface, i: Int) = Unit

        /**
         * No operation click handler
         * @param di as DialogInterface lambda implementation
         * @param i as Int lambda implementation
         */
        private fun dismissDialogClick(di: DialogInterface, i: Int) = Unit

    }
}
