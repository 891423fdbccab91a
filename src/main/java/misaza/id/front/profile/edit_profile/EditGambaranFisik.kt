/*
 * Lets the user edit the physical-description part of a stored profile and send it to a server.
 * onCreate inflates the binding, then initViews loads the session profile and builds the dropdown
 * adapters and number filters, and populateFields copies the stored values into the widgets. On
 * save, validateAndSubmit checks the fields in a fixed order and stops at the first failure with a
 * message and a scroll to that field. If every check passes, it stores a new GambaranFisik in
 * profile and runs SubmitFisikTask. The task encrypts the request on the main thread, posts it and
 * decrypts the reply in the background, then saves the profile and shows a result dialog.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ArrayAdapter
import app.binding.ProfileGambaranFisikBinding
import util.ActivityUtils
import api.ApiClient
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.GambaranFisik
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.NumberRangeInputFilter
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditGambaranFisik : BaseActivity() {
    private val tag = EditGambaranFisik::class.java.simpleName
    private lateinit var binding: ProfileGambaranFisikBinding
    private lateinit var session: SessionPreferences
    private lateinit var storage: UserPreferences
    private lateinit var progressDialog: ProgressDialog
    private lateinit var bodyTypeAdapter: ArrayAdapter<CharSequence>
    private lateinit var skinColorAdapter: ArrayAdapter<CharSequence>
    private lateinit var hairTypeAdapter: ArrayAdapter<CharSequence>
    private lateinit var hairColorAdapter: ArrayAdapter<CharSequence>
    private lateinit var eyeColorAdapter: ArrayAdapter<CharSequence>
    /**
     * The profile being edited. It starts empty and is replaced by the session copy in initViews.
     * validateAndSubmit replaces its fisikJson, and SubmitFisikTask reads it and saves it back to
     * the session.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set

    /**
     * Sends the edited profile in one round trip; it must only be started after profile.fisikJson
     * has been set, because all request values are read from profile in onPreExecute.
     */
    inner class SubmitFisikTask : AsyncTask<Void, Void, String>() {
        private var response: String? = null
        private val requestBody = JSONObject()
        private val fisikData = JSONObject()
        private val envelope = JSONObject()
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(getString(R.string.updating_gambaran_fisik))
            showProgress()
            // A null here, for example when fisikJson is missing, makes org.json drop that key
            // rather than store a null value.
            fisikData.put("bentuk_fisik", profile.fisikJson?.bentukFisik)
            fisikData.put("warna_kulit", profile.fisikJson?.warnaKulit)
            fisikData.put("tipe_rambut", profile.fisikJson?.tipeRambut)
            fisikData.put("warna_rambut", profile.fisikJson?.warnaRambut)
            fisikData.put("warna_mata", profile.fisikJson?.warnaMata)
            fisikData.put("tinggi_badan", profile.fisikJson?.tinggiBadan)
            fisikData.put("berat_badan", profile.fisikJson?.beratBadan)
            fisikData.put("olahraga", profile.fisikJson?.olahraga)
            fisikData.put("riwayat_penyakit", profile.fisikJson?.riwayatPenyakit)
            fisikData.put("cacat_fisik", profile.fisikJson?.cacatFisik)
            fisikData.put("tanda_lahir", profile.fisikJson?.tandaLahir)
            fisikData.put("perawatan_rutin", profile.fisikJson?.perawatanRutin)
            fisikData.put("model_busana", profile.fisikJson?.modelBusana)
            fisikData.put("informas_tambahan", profile.fisikJson?.informasTambahan)
            requestBody.put("token", storage.tokenPermission)
            requestBody.put("auth", profile.token)
            requestBody.put("id_user", profile.iduser)
            requestBody.put("last_login", ApiClient.getCurrentDate())
            requestBody.put("email", profile.email)
            // The physical data goes out as a serialized JSON string inside the outer object, not
            // as a nested object.
            requestBody.put("fisik_json", fisikData.toString())
            requestBody.put("siap_taaruf", profile.computeSiapTaaruf())
            // The key is the stored religion status followed by a fixed suffix. doInBackground
            // rebuilds the same key to decrypt the reply, so both places must change together.
            val cipher =
                ApiClient.encrypt(storage.getReligionStatus() + "id.app.taarufnikah", requestBody.toString())
            envelope.put("data", cipher)
        }

        override fun doInBackground(vararg params: Void?): String? {
            val keyEncrypt = storage.getReligionStatus() + "id.app.taarufnikah"
            val data = envelope.toString()
            // Only the envelope, holding the cipher text under "data", is posted to the session
            // base URL plus the update path. The reply is decrypted with the same key and handed
            // to onPostExecute.
            val cipheredRawData =
                ApiClient.post(data, session.baseUrl + ApiClient.UPDATE_FISIK_PATH)
            response = ApiClient.decrypt(keyEncrypt, cipheredRawData)
            return response
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // Opens the CV editor only when no dialog result was produced
            this@EditGambaranFisik.let { activity ->
                if (!ActivityUtils.isActivityValid(activity)) return
                // Reached only after ActivityUtils.isActivityValid passes, so the progress dialog
                // is dismissed before any result dialog is built.
                hideProgress()
                // A reply is parsed only when it is non-empty and contains "hasil"; anything else,
                // including a failed post, gets the generic server-error dialog below. For
                // example, status "1" takes the success branch, while status "0" with hasil "msg"
                // shows msg in the error dialog.
                if (!s.isNullOrEmpty() && s.contains("hasil")) {
                    val json = JSONObject(s)
                    if (json.getString("status").equals("1", true)) {

                        // Persists the profile, which already carries the new fisikJson, so the
                        // session copy matches what was sent.
                        profile?.let {
                            session.saveProfile(it)
                        }
                        val alertDialog = AlertDialog.Builder(this@EditGambaranFisik)
                            .setCancelable(false)
                            .setMessage("Yai !!, gambaran fisik berhasil diperbarui")
                            .setPositiveButton("Ok") { dialog, which ->
                                EditCVTaaruf.start(this@EditGambaranFisik)
                            }
                        // When the activity is finishing, the dialog is skipped and onBackPressed
                        // opens the CV editor instead; the two branches below follow the same
                        // rule.
                        if (!isFinishing) {
                            alertDialog.show()
                        } else {
                            onBackPressed()
                        }
                    } else {
                        // The server rejected the update, and its "hasil" text is shown. Ok only
                        // closes the dialog, while Exit starts the home screen as a new task.
                        val alertDialog = AlertDialog.Builder(this@EditGambaranFisik)
                            .setCancelable(true)
                            .setTitle("Error")
                            .setMessage(json.getString("hasil"))
                            .setPositiveButton("Ok") { dialog, which ->
                            }
                            .setNegativeButton("Exit") { dialog, which ->
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_HOME)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        if (!isFinishing) {
                            alertDialog.show()
                        } else {
                            onBackPressed()
                        }
                    }
                } else {
                    val alertDialog = AlertDialog.Builder(this@EditGambaranFisik)
                        .setCancelable(true)
                        .setTitle("Error")
                        .setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                        .setPositiveButton("Ok") { dialog, which ->
                        }
                        .setNegativeButton("Exit") { dialog, which ->
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_HOME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    if (!isFinishing) {
                        alertDialog.show()
                    } else {
                        onBackPressed()
                    }
                }
            } ?: EditCVTaaruf.start(this@EditGambaranFisik)
        }
    }

    fun initViews() {
        // Everything here runs only when AppController.appContext is non-null. Otherwise the
        // lateinit fields stay unset, and the first later access throws
        // UninitializedPropertyAccessException.
        AppController.appContext?.let { app ->
            session = SessionPreferences.getInstance(this)
            storage = UserPreferences.getInstance(this)
            val data = session.profile
            data?.let {
                // Keeps the empty ProfileJSON when the session holds no profile.
                profile = data
            }

            progressDialog = ProgressDialog(this).apply {
                setCancelable(true)
            }
            // These adapters are read only through getPosition in populateFields, so each resource
            // array must contain the exact strings stored in the profile.
            bodyTypeAdapter = ArrayAdapter.createFromResource(
                app,
                R.array.android_dropdown_badan,
                android.R.layout.simple_spinner_dropdown_item
            )
            skinColorAdapter = ArrayAdapter.createFromResource(
                app,
                R.array.android_dropdown_warna_kulit,
                android.R.layout.simple_spinner_dropdown_item
            )
            hairTypeAdapter = ArrayAdapter.createFromResource(
                app,
                R.array.android_dropdown_tipe_rambut,
                android.R.layout.simple_spinner_dropdown_item
            )
            hairColorAdapter = ArrayAdapter.createFromResource(
                app,
                R.array.android_dropdown_warna_rambut,
                android.R.layout.simple_spinner_dropdown_item
            )
            eyeColorAdapter = ArrayAdapter.createFromResource(
                app,
                R.array.android_dropdown_warna_mata,
                android.R.layout.simple_spinner_dropdown_item
            )
            // The filters get the bounds 1–250 for height and 1–450 for weight; validateAndSubmit
            // adds the stricter lower limits of 50 and 20.
            binding.tinggiBadanTextPribadi.filters = arrayOf<InputFilter>(NumberRangeInputFilter("1", "250"))
            binding.beratBadanTextPribadi.filters = arrayOf<InputFilter>(NumberRangeInputFilter("1", "450"))
            binding.tipeRambutSpinner.requestFocus()

        }
    }

    fun setListeners() {
        // Does the same as onBackPressed: it starts the CV editor.
        binding.backBtnGambaranFisik.setOnClickListener {
            val intent = Intent(this, EditCVTaaruf::class.java)
            startActivity(intent)
        }
        binding.btnSaveGambaranFisik.setOnClickListener {
            validateAndSubmit()
        }
    }

    fun populateFields() {
        AppController.appContext?.let { app ->

            profile.fisikJson?.let { data ->
                data.bentukFisik?.let { value ->
                    binding.tipeBadanSpinner.setSelection(bodyTypeAdapter.getPosition(value))
                }
                data.warnaKulit?.let { value ->
                    binding.warnaKulitSpinner.setSelection(skinColorAdapter.getPosition(value))
                }
                data.tipeRambut?.let { value ->
                    binding.tipeRambutSpinner.setSelection(hairTypeAdapter.getPosition(value))
                }
                data.warnaRambut?.let { value ->
                    binding.warnaRambutSpinner.setSelection(hairColorAdapter.getPosition(value))
                }
                data.warnaMata?.let { value ->
                    binding.warnaMataSpinner.setSelection(eyeColorAdapter.getPosition(value))
                }
                data.tinggiBadan?.let { value ->
                    binding.tinggiBadanTextPribadi.setText(value)
                }
                data.beratBadan?.let { value ->
                    binding.beratBadanTextPribadi.setText(value)
                }
                // Free-text fields are filled through setText method references, and null values
                // leave the field untouched.
                data.cacatFisik?.let(binding.cacatFisikText::setText)
                data.riwayatPenyakit?.let(binding.riwayatPenyakitText::setText)
                data.tandaLahir?.let(binding.tandaLahirText::setText)
                data.perawatanRutin?.let(binding.perawatanRutinText::setText)
                data.modelBusana?.let(binding.busanaText::setText)
                data.informasTambahan?.let(binding.informasiTambahanFisikText::setText)
                data.olahraga?.let(binding.olahragaText::setText)
            }
        }

    }

    fun validateAndSubmit() {
        val bodyType = binding.tipeBadanSpinner.selectedItem.toString()
        val skinColor = binding.warnaKulitSpinner.selectedItem.toString()
        val hairType = binding.tipeRambutSpinner.selectedItem.toString()
        val hairColor = binding.warnaRambutSpinner.selectedItem.toString()
        val eyeColor = binding.warnaMataSpinner.selectedItem.toString()
        val height = binding.tinggiBadanTextPribadi.text.toString()
        val weight = binding.beratBadanTextPribadi.text.toString()
        val sports = binding.olahragaText.text.toString()
        val disease = binding.riwayatPenyakitText.text.toString()
        val physicalDisability = binding.cacatFisikText.text.toString()
        val distinguishingMarks = binding.tandaLahirText.text.toString()
        val routineCare = binding.perawatanRutinText.text.toString()
        val clothingStyle = binding.busanaText.text.toString()
        val additionalInfo = binding.informasiTambahanFisikText.text.toString()

        // Required selections
        if (isBlank(bodyType) || bodyType.equals(
                "Pilih Tipe Badan anda",
                true
            )
        ) {
            showMessage("Isi tipe badan dengan benar..")
            scrollToView(binding.tipeBadanSpinner)
            return
        }

        if (isBlank(skinColor) || skinColor.equals("Pilih Warna kulit", true)
        ) {
            showMessage("Isi warna kulit dengan benar")
            scrollToView(binding.warnaKulitSpinner)
            return
        }

        if (isBlank(hairType) || hairType.equals("Pilih tipe rambut", true)
        ) {
            showMessage("Isi tipe rambut dengan benar")
            scrollToView(binding.tipeRambutSpinner)
            return
        }

        if (isBlank(hairColor) || hairColor.equals("Pilih warna rambut", true)
        ) {
            showMessage("Isi warna rambut dengan benar")
            scrollToView(binding.warnaRambutSpinner)
            return
        }

        if (isBlank(eyeColor) || eyeColor.equals("Pilih warna mata", true)
        ) {
            showMessage("Isi warna mata dengan benar")
            scrollToView(binding.warnaMataSpinner)
            return
        }

        // Height / weight
        if (isBlank(height) || height.toInt() < 50) {
            showMessage("Mohon isi tinggi badan dengan benar..")
            scrollToView(binding.tinggiBadanTextPribadi)
            return
        }

        if (isBlank(weight) || weight.toInt() < 20) {
            showMessage("Mohon isi berat badan dengan benar..")
            scrollToView(binding.beratBadanTextPribadi)
            return
        }

        // Filled-in descriptions need at least two characters
        if (isTooShort(sports, 2)) {
            showMessage("Mohon di deskripsikan Olahraga dengan lengkap..")
            scrollToView(binding.olahragaText)
            return
        }

        if (isTooShort(disease, 2)) {
            showMessage("Mohon di deskripsikan riwayat penyakit dengan lengkap..")
            scrollToView(binding.riwayatPenyakitText)
            return
        }

        if (isTooShort(physicalDisability, 2)) {
            showMessage("Mohon di deskripsikan dengan lengkap..")
            scrollToView(binding.cacatFisikText)
            return
        }

        if (isTooShort(distinguishingMarks, 2)) {
            showMessage("Mohon di deskripsikan ciri khas/tanda lahir dengan lengkap..")
            scrollToView(binding.tandaLahirText)
            return
        }

        if (isTooShort(routineCare, 2)) {
            showMessage("Mohon di deskripsikan perawatan dengan lengkap..")
            scrollToView(binding.perawatanRutinText)
            return
        }

        if (isTooShort(clothingStyle, 2)) {
            showMessage("Mohon di deskripsikan dengan lengkap..")
            scrollToView(binding.busanaText)
            return
        }

        if (isTooShort(additionalInfo, 2)) {
            showMessage("Mohon di deskripsikan informasi tambahan dengan lengkap..")
            scrollToView(binding.informasiTambahanFisikText)
            return
        }
        // Text fields are stored as typed, so empty optional descriptions are sent as empty
        // strings.
        val physicalAppearance = GambaranFisik().apply {
            this.bentukFisik = bodyType
            this.warnaKulit = skinColor
            this.tipeRambut = hairType
            this.warnaRambut = hairColor
            this.warnaMata = eyeColor
            this.tinggiBadan = height
            this.beratBadan = weight
            this.olahraga = sports
            this.riwayatPenyakit = disease
            this.cacatFisik = physicalDisability
            this.tandaLahir = distinguishingMarks
            this.perawatanRutin = routineCare
            this.modelBusana = clothingStyle
            this.informasTambahan = additionalInfo
        }
        // Replaces the whole fisikJson before execute, because SubmitFisikTask copies its values
        // in onPreExecute.
        profile.fisikJson = physicalAppearance
        SubmitFisikTask().execute()
    }

    private fun scrollToView(targetView: View) {
        // Focus is requested first so the field is active once the scroll ends.
        targetView.requestFocus()
        val offset = Point()
        // Starts from the target's direct parent and collects the target's offset within the
        // scroll container.
        accumulateOffset(binding.scrollContainerGambaranFisik, targetView.parent, targetView, offset)
        // Only the vertical offset is used; the container scrolls vertically to the field's top.
        binding.scrollContainerGambaranFisik.smoothScrollTo(0, offset.y)
    }

    // Adds up the view's position within each parent until the root container is reached
    private fun accumulateOffset(
        root: ViewGroup,
        parent: ViewParent,
        targetView: View,
        offset: Point
    ) {
        // Example: a field at top 40 inside a layout at top 300, which sits directly in the scroll
        // container, gives y = 340. The target must lie inside root, otherwise the climb reaches a
        // parent that is not a ViewGroup and the cast throws.
        val currentViewGroup = parent as ViewGroup
        offset.x += targetView.left
        offset.y += targetView.top

        // Stops once the parent is the container, so the container's own position is not added.
        if (currentViewGroup == root) return

        accumulateOffset(root, currentViewGroup.parent, currentViewGroup, offset)
    }

    /**
     * Only null or zero length counts as blank; whitespace-only text passes.
     */
    private fun isBlank(value: String?) = value.isNullOrEmpty()

    /**
     * Returns false for null or empty input, so an empty optional field is never too short.
     */
    private fun isTooShort(value: String?, minLength: Int) = !value.isNullOrEmpty() && value.length < minLength

    private fun showProgress() {
        // The isShowing check stops a second show when a submit starts while the dialog is already
        // up.
        if (!progressDialog.isShowing) progressDialog.show()
    }

    private fun hideProgress() {
        // Skips the dismiss while the activity is finishing.
        if (!isFinishing && progressDialog.isShowing) progressDialog.dismiss()
    }


    /**
     * A modal notice that can only be closed with Ok, which does nothing else, so the user stays
     * on the form at the scrolled field.
     */
    fun showMessage(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _, _ -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Does not call super, so the default finish is not run here. The CV editor is started on top
     * instead.
     */
    override fun onBackPressed() {
        val intent = Intent(this, EditCVTaaruf::class.java)
        startActivity(intent)
    }

    companion object {
        fun launch(context: Context?) {
            // A null context makes this a no-op.
            context?.run {
                context.startActivity(Intent(context, EditGambaranFisik::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initViews, which sets filters on bound views.
        // initViews must run before populateFields, which reads profile and the lateinit adapters.
        binding = ProfileGambaranFisikBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setListeners()
        populateFields()
    }
}
