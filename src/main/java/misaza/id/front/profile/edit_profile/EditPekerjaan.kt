/*
 * Lets the user edit the job title and job description in the stored profile and send them to the
 * server. onCreate inflates the binding, initData loads the session profile and prepares the
 * progress dialog, click listeners are attached, and populateFields fills both text fields. On
 * save, validateAndSave checks both inputs, copies them into profile and runs UpdatePekerjaanTask.
 * The task encrypts the request parameters on the UI thread, posts them in the background, and
 * then uses the decrypted reply to decide whether to store the profile locally and which dialog to
 * show.
 */
package misaza.id.front.profile.edit_profile

import android.annotation.SuppressLint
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
import api.ApiClient
import base.BaseActivity
import app.binding.ProfileEditJobBinding
import org.json.JSONException
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditPekerjaan : BaseActivity() {



    companion object Launcher {

        fun start(context: Context?) {
            // A null context starts nothing.
            context?.let {
                val intent = Intent(it, EditPekerjaan::class.java)
                it.startActivity(intent)
            }
        }
    }

    private val TAG = EditPekerjaan::class.java.simpleName
    /**
     * Replaced in initData only when the session holds a profile; validateAndSave writes the
     * edited values here before the task reads them.
     */
    var profile: ProfileJSON = ProfileJSON()
        private set
    /**
     * sessionManager, appPreferences and progressDialog are assigned only inside initData's
     * AppController.instance check, so every later use depends on that check having passed.
     */
    private lateinit var sessionManager: SessionPreferences
    private lateinit var appPreferences: UserPreferences
    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: ProfileEditJobBinding

    private fun dismissProgressDialog() {
        // Skips dismissing while the activity is finishing, so a late task result does not touch a
        // closing window.
        if (!isFinishing) {
            if (progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    /**
     * Scrolls only vertically, to the y offset of v summed up through its parents to the scroll
     * container.
     */
    private fun scrollToView(v: View) {
        val vHolder = v.parent
        val offset = Point()
        accumulateOffset(binding.scrollContainerPekerjaan, vHolder, v, offset)
        binding.scrollContainerPekerjaan.smoothScrollTo(0, offset.y)
    }

    private fun showProgressDialog() {
        if (!progressDialog.isShowing) progressDialog.show()
    }

    /**
     * Returns null for a null or empty reply, for text that is not JSON, and for JSON without a
     * "status" key; onPostExecute requires a non-null result before reading status.
     */
    private fun parseStatusReply(reply: String?): JSONObject? {
        if (reply.isNullOrEmpty()) return null
        return try {
            JSONObject(reply).takeIf { it.has("status") }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Each parent up to viewContainer must be a ViewGroup for the cast to hold. Example: a field
     * at top 40 inside a layout at top 300 that sits directly in the container adds 40, recurses
     * with the layout and adds 300, then stops with y = 340.
     */
    private fun accumulateOffset(viewContainer: ViewGroup, vHolder: ViewParent, v: View, offset: Point) {
        val holder = vHolder as ViewGroup
        offset.x += v.left
        offset.y += v.top

        // The container's own position is not added, because the offsets of its direct child are
        // already relative to it.
        if (holder == viewContainer) return

        accumulateOffset(viewContainer, holder.parent, holder, offset)
    }

    fun setClickListeners() {
        binding.backButton.setOnClickListener {
            // Same navigation as onBackPressed: EditCVTaaruf is started on top instead of
            // finishing this activity.
            val goToEditPage = Intent(this, EditCVTaaruf::class.java)
            startActivity(goToEditPage)
        }

        binding.saveButton.setOnClickListener {
            validateAndSave()
        }
    }

    fun initData() {
        if (AppController.instance != null) {
            sessionManager = SessionPreferences.getInstance(this)
            appPreferences = UserPreferences.getInstance(this)
            val profileJSON = sessionManager.profile
            if (profileJSON != null) {
                profile = profileJSON
            }
            // Cancelable, so the user can dismiss it while the request is still running.
            progressDialog = ProgressDialog(this)
            progressDialog.setCancelable(true)
            binding.editPekerjaanText.requestFocus()
        }
    }

    fun populateFields() {
        if (AppController.instance != null) {
            // Only non-null profile values overwrite the fields; the one variable is reused for
            // both.
            var pekerjaan = profile.pekerjaan
            if (pekerjaan != null) {
                binding.editPekerjaanText.setText(pekerjaan)
            }
            pekerjaan = profile.pekerjaanDeskripsi
            if (pekerjaan != null) {
                binding.deskripsiPekerjaanText.setText(pekerjaan)
            }
        }
    }

    fun validateAndSave() {
        val jobString = binding.editPekerjaanText.text.toString()
        val jobDesc = binding.deskripsiPekerjaanText.text.toString()

        // Text is not trimmed, so spaces count. "Guru" (4 characters) is rejected and "Dosen" (5)
        // passes. The job is checked first, so only the first failing field is reported and
        // scrolled to.
        if ((jobString.isEmpty()) || (jobString.length < 5)) {
            showMessage("Mohon isi pekerjaan dengan lengkap dan benar..")
            binding.editPekerjaanText.requestFocus()
            scrollToView(binding.editPekerjaanText)
            return
        }
        if ((jobDesc.isEmpty()) || (jobDesc.length < 5)) {
            showMessage("Mohon isi deskripsi dengan lengkap..")
            binding.deskripsiPekerjaanText.requestFocus()
            scrollToView(binding.deskripsiPekerjaanText)
            return
        }

        // The in-memory profile changes before the request; it reaches the session only when the
        // server reports status "1".
        profile.pekerjaan = jobString
        profile.pekerjaanDeskripsi = jobDesc
        // An AsyncTask runs only once, so each save creates a new task.
        val updateMotto = UpdatePekerjaanTask()
        updateMotto.execute()
    }

    fun showMessage(message: String) {
        // Not cancelable; Ok only closes the dialog.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int -> }
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * super is not called, so back never finishes this screen by itself.
     */
    override fun onBackPressed() {
        val goToEditPage = Intent(this, EditCVTaaruf::class.java)
        startActivity(goToEditPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditJobBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()

        setClickListeners()

        populateFields()
    }

    /**
     * Inner class, so it reads the activity's preferences, profile and dialog directly.
     * onPreExecute runs on the UI thread before doInBackground, which guarantees payload is filled
     * before it is read.
     */
    @SuppressLint("StaticFieldLeak")
    inner class UpdatePekerjaanTask : AsyncTask<Void, Void, String?>() {

        private val params = JSONObject()
        private val payload = JSONObject()
        private var result: String? = null

        override fun doInBackground(vararg voids: Void?): String? {

            // The request address is the session base URL plus the job update path.
            val secretKey = sessionManager.baseUrl + ApiClient.UPDATE_PEKERJAAN_PATH
            val rawData = payload.toString()

            // The same string is used as the encryption key in onPreExecute, so the reply is
            // decrypted with the key the request was sent with.
            val url = appPreferences.religionStatus + "id.app.taarufnikah"
            val encryptedData = ApiClient.post(rawData, secretKey)

            result = ApiClient.decrypt(url, encryptedData)
            return result
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            this@EditPekerjaan?.let {
                ActivityUtils.hideKeyboard(this@EditPekerjaan)
                dismissProgressDialog()
                val decodedJson = parseStatusReply(result)
                // Success handling needs a non-empty reply that contains "hasil" and parses with a
                // status key; anything else shows the generic server error.
                if (!result.isNullOrEmpty() && result.contains("hasil") && decodedJson != null) {
                    // get status saving data profiling
                    val status = decodedJson.getString("status")
                    // Only "1", compared without case, counts as success; any other status shows
                    // the server's message.
                    if (status.equals("1", ignoreCase = true)) {
                        // Updating success
                        sessionManager.saveProfile(profile)
                        val builder = AlertDialog.Builder(this@EditPekerjaan)
                        builder.setCancelable(false)
                        builder.setMessage("Yai !!, Pekerjaan berhasil diperbarui")
                        builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
                            EditCVTaaruf.start(this@EditPekerjaan)

                        }

                        // When the activity is already finishing, the dialog is skipped and
                        // onBackPressed opens EditCVTaaruf instead.
                        if (!isFinishing) {
                            builder.show()
                        } else {
                            onBackPressed()
                        }
                    } else {
                        val builder = AlertDialog.Builder(this@EditPekerjaan)
                        builder.setCancelable(true)
                        builder.setTitle("Error")
                        // optString yields an empty message if "hasil" is missing.
                        builder.setMessage(decodedJson.optString("hasil"))
                        builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int -> }
                            .setNegativeButton("Exit") { dialog: DialogInterface?, which: Int ->
                                val homeIntent = Intent(Intent.ACTION_MAIN)
                                homeIntent.addCategory(Intent.CATEGORY_HOME)
                                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(homeIntent)
                            }
                        if (!isFinishing) {
                            builder.show()
                        } else {
                            onBackPressed()
                        }
                    }
                } else {
                    // Server or internet error
                    val builder = AlertDialog.Builder(this@EditPekerjaan)
                    builder.setCancelable(true)
                    builder.setTitle("Error")
                    builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                    builder.setPositiveButton("Ok") { _: DialogInterface?, _: Int -> }
                        .setNegativeButton("Exit") { _: DialogInterface?, _: Int ->
                            val homeIntent = Intent(Intent.ACTION_MAIN)
                            homeIntent.addCategory(Intent.CATEGORY_HOME)
                            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(homeIntent)
                        }
                    if (!isFinishing) {
                        builder.show()
                    } else {
                        onBackPressed()
                    }
                }
            } ?: EditCVTaaruf.start(this@EditPekerjaan)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Shows progress before the background work starts, on the UI thread.
            progressDialog.setMessage(getString(R.string.updating_pekerjaan))
            showProgressDialog()
            // Fields come from the profile after validateAndSave has updated it, so the edited job
            // and description are what is sent.
            params.put("token", appPreferences.tokenPermission)
            params.put("auth", profile.token)
            params.put("id_user", profile.iduser)
            params.put("last_login", ApiClient.getCurrentDate())
            params.put("email", profile.email)
            params.put("pekerjaan", profile.pekerjaan)
            params.put("pekerjaan_deskripsi", profile.pekerjaanDeskripsi)
            params.put("siap_taaruf", profile.computeSiapTaaruf())
            // Only the encrypted parameter string goes into payload, under "data"; doInBackground
            // sends payload's text form.
            val paramsString = ApiClient.encrypt(
                appPreferences.religionStatus + "id.app.taarufnikah",
                params.toString()
            )
            payload.put("data", paramsString)
        }
    }
}
