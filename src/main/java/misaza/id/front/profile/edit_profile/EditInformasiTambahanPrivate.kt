/*
 * Lets the user edit one free-text field of additional personal information and send it to the
 * server. onCreate loads the stored profile and preferences from the session, fills the text field
 * from that profile, and wires up the back and save buttons. Saving checks the text, writes it
 * into the profile and runs SaveProfileTask. That task builds and encrypts a JSON request on the
 * main thread, posts it in the background and decrypts the reply. Only a successful reply stores
 * the edited profile back in the session.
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
import app.binding.AdditionalPersonalInfoEditBinding
import util.ActivityUtils
import api.ApiClient
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.InformasiPribadi
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditInformasiTambahanPrivate : BaseActivity() {

    private lateinit var binding: AdditionalPersonalInfoEditBinding
    private lateinit var sion: SessionPreferences
    private lateinit var sd: UserPreferences
    private lateinit var pDialog: ProgressDialog

    /**
     * Starts as an empty ProfileJSON and is replaced in initSession by the session's stored
     * profile when one exists; saveInformasi edits it before upload, and it is saved to the
     * session only after a successful reply.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set
    private val tag = EditInformasiTambahanPrivate::class.java.simpleName

    companion object {
        fun launch(context: Context?) {
            if (context != null) {
                context.startActivity(Intent(context, EditInformasiTambahanPrivate::class.java))
            }
        }
    }

    /**
     * The back key opens EditCVTaaruf in place of the default handling; onPostExecute also calls
     * this when the activity is finishing.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@EditInformasiTambahanPrivate, EditCVTaaruf::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdditionalPersonalInfoEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initSession has to run first because it assigns sion, sd, pDialog and profile, which the
        // listeners and loadInformasiPribadi read.
        initSession()
        setupClickListeners()
        loadInformasiPribadi()
    }

    fun setupClickListeners() {
        binding.backButton.setOnClickListener { openCvTaaruf(it) }
        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    private fun openCvTaaruf(view: View) {
        startActivity(Intent(this@EditInformasiTambahanPrivate, EditCVTaaruf::class.java))
    }

    fun initSession() {
        if (AppController.instance != null) {
            sion = SessionPreferences.getInstance(this@EditInformasiTambahanPrivate)
            sd = UserPreferences.getInstance(this@EditInformasiTambahanPrivate)
            // A null stored profile keeps the empty default, so the text field stays blank.
            val getProfile: ProfileJSON? = sion.getProfile()
            if (getProfile != null) {
                profile = getProfile
            }
            pDialog = ProgressDialog(this@EditInformasiTambahanPrivate)
            pDialog.setCancelable(true)
            binding.informasiTambahanPribadiText.requestFocus()
        }
    }

    /**
     * Leaves the field unchanged when informasiJson or the text inside it is null.
     */
    fun loadInformasiPribadi() {
        if (AppController.instance != null) {
            val informasiPribadi: InformasiPribadi? = profile.informasiJson
            if (informasiPribadi != null) {
                val informasi: String? = informasiPribadi.informasi
                if (informasi != null) {
                    binding.informasiTambahanPribadiText.setText(informasi)
                }
            }
        }
    }

    private fun onSaveClick(view: View) {
        saveInformasi()
    }

    fun saveInformasi() {
        val informasiTambahanPribadi = binding.informasiTambahanPribadiText.getText().toString()
        // Text shorter than 10 characters is rejected: "Hanya ini" has 9 characters and shows the
        // alert, while 10 or more passes. Nothing is sent when the check fails.
        if (isInvalidLength(informasiTambahanPribadi, 10)) {
            showAlert("Mohon isi informasi tambahan dengan lengkap..")
            scrollToView(binding.informasiTambahanPribadiText)
            return
        }
        val info = InformasiPribadi()
        info.informasi = informasiTambahanPribadi
        // A new InformasiPribadi replaces the previous one, so only the informasi value is carried
        // over.
        profile.informasiJson = info
        SaveProfileTask().execute()
    }

    private fun isInvalidLength(value: String?, minLength: Int): Boolean {
        // Null, empty and too-short values all count as invalid.
        return value == null || value.isEmpty() || value.length < minLength
    }

    fun showAlert(message: String) {
        androidx.appcompat.app.AlertDialog.Builder(this@EditInformasiTambahanPrivate)
            .setMessage(message)
            .setPositiveButton("Ok") { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun scrollToView(view: View) {
        view.requestFocus()
        val position = Point()
        // Starting from the field's own parent adds the offset of each layout between the field
        // and the scroll container. For a field at top 40 inside a layout at top 200, position.y
        // becomes 240, and the container scrolls there.
        accumulateOffset(binding.scrollContainerInformasiTambahanPribadi, view.parent, view, position)
        binding.scrollContainerInformasiTambahanPribadi.smoothScrollTo(0, position.y)
    }

    // Adds up the view's left/top offsets through its parents until the ancestor is reached.
    private fun accumulateOffset(
        ancestor: ViewGroup,
        parent: ViewParent,
        view: View,
        offset: Point
    ) {
        val parentView = parent as ViewGroup
        offset.x += view.left
        offset.y += view.top
        // The check comes after the offsets are added, so the ancestor's own position is never
        // included and the result is relative to it.
        if (parentView == ancestor) return
        accumulateOffset(ancestor, parentView.parent, parentView, offset)
    }

    /**
     * Runs one update request: onPreExecute prepares the encrypted payload on the main thread,
     * doInBackground posts it and decrypts the reply, and onPostExecute shows the outcome.
     */
    inner class SaveProfileTask : AsyncTask<Void, Void, String>() {

        private var result: String? = null
        private val requestJson = JSONObject()
        private val payload = JSONObject()
        private val informasiJson = JSONObject()

        override fun onPreExecute() {
            super.onPreExecute()
            pDialog.setMessage(getString(R.string.updating_informasi_tambahan))
            showProgressDialog()

            val info = profile.informasiJson
            // The informasi text is sent as a JSON string nested inside informasi_json, not as an
            // object.
            informasiJson.put("informasi", info?.informasi)

            requestJson.put("token", sd.tokenPermission)
            requestJson.put("auth", profile.token)
            requestJson.put("id_user", profile.iduser)
            requestJson.put("last_login", ApiClient.getCurrentDate())

            requestJson.put("email", profile.email)
            requestJson.put("informasi_json", informasiJson.toString())
            // siap_taaruf is computed from the profile after the edit has been applied.
            requestJson.put("siap_taaruf", profile.computeSiapTaaruf())

            // The key is sd.religionStatus plus a fixed suffix; doInBackground builds the same key
            // to decrypt the reply, so the two must stay identical.
            val encodeJson = ApiClient.encrypt(
                sd.religionStatus + "YOUR_KEY_SUFFIX",
                requestJson.toString()
            )
            payload.put("data", encodeJson)
        }

        override fun doInBackground(vararg voids: Void?): String? {
            val key = sd.religionStatus + "YOUR_KEY_SUFFIX"
            val encryptedRequest = ApiClient.post(
                payload.toString(),
                sion.baseUrl + ApiClient.UPDATE_INFORMASI_PRIBADI_PATH
            )
            // The decrypted text is returned unparsed, and onPostExecute decides whether it is a
            // usable reply.
            result = ApiClient.decrypt(
                key,
                encryptedRequest
            )
            return result
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            ActivityUtils.hideKeyboard(this@EditInformasiTambahanPrivate)
            dismissProgressDialog()

            // A reply is parsed only if it is non-empty and contains "hasil"; anything else,
            // including a null result, gets the generic server error.
            if (!result.isNullOrEmpty() && result.contains("hasil")) {
                val json = JSONObject(result)
                if (json.getString("status").equals("1", ignoreCase = true)) {
                    // The session copy is updated only when status is "1". After a failed update
                    // the stored profile is unchanged, though the in-memory profile keeps the
                    // edit.
                    sion.saveProfile(profile)

                    val builderDialog =
                        AlertDialog.Builder(this@EditInformasiTambahanPrivate)
                    builderDialog.setCancelable(false)
                    builderDialog.setMessage("Yai !!, informasi tambahan berhasil diperbarui")
                    builderDialog.setPositiveButton("Ok") { _, _ ->
                        EditCVTaaruf.start(this@EditInformasiTambahanPrivate)
                    }

                    // No dialog is shown on a finishing activity; onBackPressed runs instead and
                    // starts EditCVTaaruf.
                    if (!isFinishing) builderDialog.show() else onBackPressed()
                    return
                }

                val alert = AlertDialog.Builder(this@EditInformasiTambahanPrivate)
                alert.setCancelable(true)
                alert.setTitle("Error")
                alert.setMessage(json.getString("hasil"))
                alert.setPositiveButton("Ok") { _, _ -> }
                // Exit sends the user to the home screen through a home intent without finishing
                // this activity.
                alert.setNegativeButton("Exit") { _, _ ->
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                if (!isFinishing) alert.show() else onBackPressed()
            } else {
                val alert = AlertDialog.Builder(this@EditInformasiTambahanPrivate)
                alert.setCancelable(true)
                alert.setTitle("Error")
                alert.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                alert.setPositiveButton("Ok") { _, _ -> }
                alert.setNegativeButton("Exit") { _, _ ->
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                if (!isFinishing) alert.show() else onBackPressed()
            }
        }
    }

    private fun showProgressDialog() {
        if (!pDialog.isShowing) {
            pDialog.show()
        }
    }

    private fun dismissProgressDialog() {
        // Dismissal is skipped on a finishing activity.
        if (!isFinishing && pDialog.isShowing) {
            pDialog.dismiss()
        }
    }
}
