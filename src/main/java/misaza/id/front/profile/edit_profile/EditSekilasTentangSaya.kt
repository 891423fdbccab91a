/*
 * Edits the family section of the signed-in user's profile. The form is filled from the profile
 * cached in SessionPreferences and is checked rule by rule when saving; the first failing rule
 * shows a dialog and scrolls to its field. Only when every rule passes is the family object
 * replaced and SaveKeluargaTask started, which builds an encrypted request, posts it off the main
 * thread and reports the outcome in a dialog. The profile is written back to the session only
 * after the server returns status "1". onCreate must run initViews before fillForm, because
 * fillForm reads the profile and adapters that initViews sets.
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
import api.ApiClient
import base.BaseActivity
import app.binding.ProfileEditFamilyBinding
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.Keluarga
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import misaza.id.helper.ViewExtensionsKt.hide
import util.ActivityUtils

class EditSekilasTentangSaya : BaseActivity() {

    private lateinit var sessionManager: SessionPreferences
    private lateinit var sessionStorage: UserPreferences
    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: ProfileEditFamilyBinding

    private lateinit var adapterSaudara: ArrayAdapter<CharSequence>
    private lateinit var adapterDari: ArrayAdapter<CharSequence>

    private val tag = EditSekilasTentangSaya::class.java.simpleName

    /**
     * Readable from outside but set only here. It is replaced by the session copy in initViews,
     * and its keluargaJson is swapped on a valid save. It stays a default ProfileJSON when the
     * session holds none.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set

    /**
     * Starts EditCVTaaruf without calling super or finish, so the system back action does not
     * close this activity here.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ProfileEditFamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setupListeners()
        fillForm()
    }

    /**
     * Focuses the field, then adds up its offsets to the scroll container and scrolls only
     * vertically. For example, a field with top 40 inside a layout whose top is 300 in the
     * container scrolls to y = 340.
     */
    private fun scrollToField(view: View) {
        view.requestFocus()
        val point = Point()
        accumulateOffset(binding.scrollContainerKeluarga, view.parent, view, point)
        binding.scrollContainerKeluarga.smoothScrollTo(0, point.y)
    }

    fun setupListeners() {
        binding.backButton.setOnClickListener {
            startActivity(Intent(this, EditCVTaaruf::class.java))
        }
        binding.saveButton.setOnClickListener { validateAndSave() }
    }

    fun initViews() {
        // Returns before any lateinit field is set when AppController holds no context. fillForm
        // checks the same condition so it never reads the unset adapters.
        val context = AppController.appContext ?: return
        sessionManager = SessionPreferences.getInstance(this)
        sessionStorage = UserPreferences.getInstance(this)
        sessionManager.profile?.let { profile = it }
        // Cancelable, so the user can dismiss the progress dialog while the save task keeps
        // running.
        progressDialog = ProgressDialog(this).apply { setCancelable(true) }

        // These adapters are not attached to any spinner. They only turn stored strings into
        // positions in fillForm, and those positions are applied to the spinners, so each array
        // must list its items in the same order as its spinner's entries.
        adapterSaudara = ArrayAdapter.createFromResource(
            context,
            R.array.android_dropdown_anakke,
            android.R.layout.simple_spinner_dropdown_item
        )
        adapterDari = ArrayAdapter.createFromResource(
            context,
            R.array.android_dropdown_saudara,
            android.R.layout.simple_spinner_dropdown_item
        )

        binding.ayahText.requestFocus()
        // The check is case-sensitive and hides the three guardian containers. Validation instead
        // requires guardian fields only when the gender starts with "perempuan" in any case, so a
        // value matching neither shows the fields but does not require them.
        if (profile.jeniskelamin?.contains("laki") == true) {
            hide(binding.namaWaliContainer)
            hide(binding.waliContainer)
            hide(binding.waliContainerHubungan)
        }
    }

    fun fillForm() {
        AppController.appContext ?: return
        // Fields are set only for non-null values. With no stored family object, the form keeps
        // its layout defaults.
        profile.keluargaJson?.apply {
            ayah?.let { binding.ayahText.setText(it) }
            ibu?.let { binding.ibuText.setText(it) }
            anakKe?.let { binding.anakkeSpinner.setSelection(adapterSaudara.getPosition(it)) }
            dariSaudara?.let { binding.dariSaudaraSpinner.setSelection(adapterDari.getPosition(it)) }
            nomorWali?.let { binding.nomorWaliText.setText(it) }
            namaWali?.let { binding.namaWaliText.setText(it) }
            hubunganWali?.let { binding.hubunganWaliText.setText(it) }
            domisili?.let { binding.domisiliKeluargaText.setText(it) }
            informasiTambahan?.let { binding.informasiTambahanKeluargaText.setText(it) }
        }
    }

    /**
     * Reads every field first, then walks the rules in a fixed order. Only the first failure is
     * reported.
     */
    fun validateAndSave() {
        val ayah = binding.ayahText.text.toString()
        val ibu = binding.ibuText.text.toString()
        val anakKe = binding.anakkeSpinner.selectedItem.toString()
        val dariSaudara = binding.dariSaudaraSpinner.selectedItem.toString()
        val domisili = binding.domisiliKeluargaText.text.toString()
        val nomorWali = binding.nomorWaliText.text.toString()
        val namaWali = binding.namaWaliText.text.toString()
        val hubunganWali = binding.hubunganWaliText.text.toString()
        val informasiTambahan = binding.informasiTambahanKeluargaText.text.toString()
        // Case-insensitive, so "Perempuan" and "PEREMPUAN" both count as female.
        val isFemale = profile.jeniskelamin?.startsWith("perempuan", true) == true

        when {
            ayah.isEmptyOrTooShort(5) -> {
                showErrorDialog("Mohon di deskripsikan dengan lengkap..")
                scrollToField(binding.ayahText)
            }
            ibu.isEmptyOrTooShort(5) -> {
                showErrorDialog("Mohon di deskripsikan dengan lengkap..")
                scrollToField(binding.ibuText)
            }
            // The placeholder entry counts as no choice. The comparison ignores case.
            anakKe.equals("Pilih Anak Ke", true) -> {
                showErrorDialog("Pilih anak ke berapa dengan benar")
                scrollToField(binding.anakkeSpinner)
            }
            dariSaudara.equals("Pilih Jumlah Saudara", true) -> {
                showErrorDialog("Pilih jumlah saudara dengan benar")
                scrollToField(binding.dariSaudaraSpinner)
            }
            // The three guardian rules apply only to female profiles. For other profiles, empty
            // guardian text passes.
            isFemale && namaWali.isBlankOrTooShort(3) -> {
                showErrorDialog("Ini nama wali dengan benar")
                scrollToField(binding.namaWaliText)
            }
            isFemale && nomorWali.isBlankOrTooShort(5) -> {
                showErrorDialog("Ini Nomor dengan benar")
                scrollToField(binding.nomorWaliText)
            }
            isFemale && hubunganWali.isBlankOrTooShort(3) -> {
                showErrorDialog("Isi wali dengan benar")
                scrollToField(binding.hubunganWaliText)
            }
            // Domicile needs at least 2 characters: "A" fails and "Bogor" passes.
            domisili.isEmptyOrTooShort(2) -> {
                showErrorDialog("Mohon di deskripsikan domisili dengan lengkap..")
                scrollToField(binding.domisiliKeluargaText)
            }
            // Extra information is optional. Empty text passes, one character fails, and two or
            // more pass.
            informasiTambahan.isNonEmptyTooShort(2) -> {
                showErrorDialog("Mohon di deskripsikan informasi tambahan dengan lengkap..")
                scrollToField(binding.informasiTambahanKeluargaText)
            }
            else -> {
                // Replaces the whole family object, so guardian fields are saved with whatever the
                // hidden inputs hold. The in-memory profile changes before the request, and it
                // keeps the new values even if the save then fails.
                profile.keluargaJson = Keluarga().apply {
                    this.ayah = ayah
                    this.ibu = ibu
                    this.anakKe = anakKe
                    this.dariSaudara = dariSaudara
                    this.nomorWali = nomorWali
                    this.namaWali = namaWali
                    this.hubunganWali = hubunganWali
                    this.domisili = domisili
                    this.informasiTambahan = informasiTambahan
                }
                SaveKeluargaTask().execute()
            }
        }
    }

    /**
     * Not cancelable, so the user must tap Ok to close it.
     */
    fun showErrorDialog(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _, _ -> /* Dismiss */ }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * onPreExecute builds the payload on the main thread from the already-updated profile.
     * doInBackground does the network call and decryption, and onPostExecute handles the reply
     * back on the main thread. As an inner class, it holds a reference to the activity.
     */
    inner class SaveKeluargaTask : AsyncTask<Void, Void, String>() {
        private var response: String? = null
        private val requestData = JSONObject()
        private val keluargaData = JSONObject()
        private val wrapper = JSONObject()

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(getString(R.string.updating_gambaran_keluarga))
            showProgressDialog()

            // Guardian values fall back to "" when null. For the other keys, org.json's put with a
            // null value leaves the key out.
            keluargaData.apply {
                put("ayah", profile.keluargaJson?.ayah)
                put("ibu", profile.keluargaJson?.ibu)
                put("anak_ke", profile.keluargaJson?.anakKe)
                put("dari_saudara", profile.keluargaJson?.dariSaudara)
                put("domisili", profile.keluargaJson?.domisili)
                put("nomor_wali", profile.keluargaJson?.nomorWali ?: "")
                put("nama_wali", profile.keluargaJson?.namaWali ?: "")
                put("hubungan_wali", profile.keluargaJson?.hubunganWali ?: "")
                put("informasi_tambahan", profile.keluargaJson?.informasiTambahan)
            }

            requestData.apply {
                put("token", sessionStorage.tokenPermission)
                put("auth", profile.token)
                put("id_user", profile.iduser)
                put("last_login", ApiClient.getCurrentDate())
                put("email", profile.email)
                // The family data goes in as a JSON string, not a nested object, so the server
                // receives it encoded twice.
                put("keluarga_json", keluargaData.toString())
                put("siap_taaruf", profile.computeSiapTaaruf())
            }

            // The key is religionStatus joined with a fixed suffix. decrypt in doInBackground must
            // use exactly the same key.
            val encodedData = ApiClient.encrypt(sessionStorage.religionStatus + "id.app.taarufnikah", requestData.toString())
            wrapper.put("data", encodedData)
        }

        override fun doInBackground(vararg voids: Void): String? {
            // The endpoint is the session's base URL followed by the update path.
            val body = ApiClient.post(wrapper.toString(), sessionManager.baseUrl + ApiClient.UPDATE_KELUARGA_PATH)
            response = ApiClient.decrypt(sessionStorage.religionStatus + "id.app.taarufnikah", body)
            return response
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            dismissProgressDialog()
            // The progress dialog is dismissed first, so it closes even when the activity is no
            // longer valid to show dialogs.
            if (!ActivityUtils.isActivityValid(this@EditSekilasTentangSaya)) return

            val activity = this@EditSekilasTentangSaya
            var handled = false

            // A reply that is empty or lacks "hasil" gets the generic server-error dialog.
            // Otherwise, it is parsed as JSON.
            if (!result.isNullOrEmpty() && result.contains("hasil")) {
                val jsonObj = JSONObject(result)
                // Status "1" (compared ignoring case) means success. Saving the profile then makes
                // the new family data visible to screens reading the session.
                if (jsonObj.getString("status").equals("1", true)) {
                    sessionManager.saveProfile(profile)
                    val builder = AlertDialog.Builder(activity).apply {
                        setCancelable(false)
                        setMessage("Yai !!, tentang keluarga berhasil diperbarui")
                        setPositiveButton("Ok") { _, _ ->
                            EditCVTaaruf.start(activity)
                        }
                    }
                    // A finishing activity cannot show the dialog, so onBackPressed is used to
                    // open EditCVTaaruf instead.
                    if (activity.isFinishing) {
                        activity.onBackPressed()
                    } else {
                        builder.show()
                    }
                    handled = true
                } else {
                    val builder = AlertDialog.Builder(activity).apply {
                        setCancelable(true)
                        setTitle("Error")
                        // The server's own message from "hasil" is shown.
                        setMessage(jsonObj.getString("hasil"))
                        setPositiveButton("Ok") { _, _ -> /* Dismiss */ }
                            .setNegativeButton("Exit") { _, _ ->
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_HOME)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            }
                    }
                    if (activity.isFinishing) {
                        activity.onBackPressed()
                    } else {
                        builder.show()
                    }
                    handled = true
                }
            } else {
                val builder = AlertDialog.Builder(activity).apply {
                    setCancelable(true)
                    setTitle("Error")
                    setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                    setPositiveButton("Ok") { _, _ -> /* Dismiss */ }
                        .setNegativeButton("Exit") { _, _ ->
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_HOME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                        }
                }
                if (activity.isFinishing) {
                    activity.onBackPressed()
                } else {
                    builder.show()
                }
                handled = true
            }
            if (!handled) {
                EditCVTaaruf.start(activity)
            }
        }
    }

    private fun showProgressDialog() {
        // The guard keeps a second show call from running while the dialog is already up.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    private fun dismissProgressDialog() {
        // Dismissing is skipped once the activity is destroyed.
        if (!isDestroyed && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Returns true for null, empty, or shorter than the limit. For example, "abcd" with a limit of
     * 5 gives true, and "abcde" gives false.
     */
    private fun String?.isEmptyOrTooShort(length: Int): Boolean {
        return this.isNullOrEmpty() || this.length < length
    }

    private fun String?.isBlankOrTooShort(length: Int): Boolean {
        return this.isNullOrEmpty() || this.length < length
    }

    /**
     * Only non-empty text below the limit fails, so an empty optional field passes.
     */
    private fun String?.isNonEmptyTooShort(length: Int): Boolean {
        return !this.isNullOrEmpty() && this.length < length
    }

    /**
     * Adds each child's left and top, measured relative to its parent, while walking up the tree
     * until the parent is the container. The field must be inside the container; otherwise the
     * walk reaches a parent that is not a ViewGroup and the cast fails.
     */
    private fun accumulateOffset(container: ViewGroup, view: ViewParent, child: View, point: Point) {
        val parent = view as ViewGroup
        point.x += child.left
        point.y += child.top
        if (parent == container) return
        accumulateOffset(container, parent.parent, parent, point)
    }

    companion object {
        /**
         * Does nothing when the context is null.
         */
        fun launch(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, EditSekilasTentangSaya::class.java))
            }
        }
    }
}
