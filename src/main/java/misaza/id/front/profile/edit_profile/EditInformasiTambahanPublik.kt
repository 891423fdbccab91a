/*
 * Lets the user edit the free-text additional information on their profile and send it to the
 * server. onCreate binds the layout, loads the stored profile and preferences, fills the text
 * field and wires the back and save buttons. Saving checks that the text has at least ten
 * characters, puts an encoded copy on the in-memory profile and starts UpdateInformasiTask. That
 * task builds and encrypts a JSON request on the main thread, posts it in the background and
 * decrypts the reply. A status of "1" saves the profile to the session and shows a dialog that
 * leads to EditCVTaaruf; other replies show an error dialog.
 */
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
import util.ActivityUtils
import api.ApiClient
import app.binding.AdditionalPublicInfoEditBinding
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditInformasiTambahanPublik : BaseActivity() {

    @Suppress("UNUSED_PARAMETER")
    inner class UpdateInformasiTask :
        AsyncTask<Void?, Void?, String?>() {
        private var result: String? = null
        /**
         * Outer body sent to the server; it holds only the encrypted requestBody under "data".
         */
        private val requestParams: JSONObject = JSONObject()
        private val outerRequest: JSONObject = JSONObject()

        /**
         * Plain request fields; they are only ever sent encrypted inside requestParams.
         */
        private val requestBody: JSONObject = JSONObject()


        @Suppress("UNUSED_PARAMETER")
        override fun onPreExecute() {
            super.onPreExecute()
            this@EditInformasiTambahanPublik.progressDialog.setMessage(this@EditInformasiTambahanPublik.getString(R.string.updating_informasi_tambahan))
            this@EditInformasiTambahanPublik.showProgress()
            // Reads the lateinit userPrefs and profile from the activity, so initSession must have
            // run first; the profile already holds the text that submit just encoded.
            requestBody.put("token", this@EditInformasiTambahanPublik.userPrefs.tokenPermission)
            requestBody.put("auth", this@EditInformasiTambahanPublik.profile.token)
            requestBody.put("id_user", this@EditInformasiTambahanPublik.profile.iduser)
            requestBody.put("last_login", ApiClient.getCurrentDate())
            requestBody.put("email", this@EditInformasiTambahanPublik.profile.email)
            requestBody.put("informasi_tambahan", this@EditInformasiTambahanPublik.profile.informasiTambahan)
            requestBody.put("siap_taaruf", this@EditInformasiTambahanPublik.profile.computeSiapTaaruf())
            // The key is the user's religionStatus joined with a fixed suffix; requestUpdate
            // builds the same key to decrypt the reply, so both places must change together.
            val av: String? = ApiClient.encrypt(this@EditInformasiTambahanPublik.userPrefs.religionStatus + "id.app.taarufnikah", requestBody.toString())
            requestParams.put("data", av)
        }

        override fun doInBackground(vararg p0: Void?): String? {
            // Runs off the main thread, so the network post here does not block the UI.
            return requestUpdate(*p0)
        }

        @Suppress("UNUSED_PARAMETER")
        protected fun requestUpdate(vararg p0: Void?): String? {
            val uv: String? = this@EditInformasiTambahanPublik.userPrefs.religionStatus + "id.app.taarufnikah"
            val pv: String = requestParams.toString()
            val url: String? = this@EditInformasiTambahanPublik.session.baseUrl + ApiClient.UPDATE_INFORMASI_TAMBAHAN_PATH
            // The post result is decrypted with the same key used for the request; whatever comes
            // back is handed to onPostExecute.
            result = ApiClient.decrypt(uv, ApiClient.post(pv, url))
            return result
        }

        override fun onPostExecute(s: String?) {
            handleResponse(s)
        }

        @Suppress("UNUSED_PARAMETER")
        protected fun handleResponse(s: String?) {
            super.onPostExecute(s)
            var flag = false
            val ctx = this@EditInformasiTambahanPublik
            if (ctx != null) {
                // The progress dialog and result dialogs are only touched while isActivityValid
                // reports the activity as usable.
                if (ActivityUtils.isActivityValid(ctx))
                run {
                    this@EditInformasiTambahanPublik.dismissProgress()
                    // The reply is parsed only if it is non-null, non-empty and contains the text
                    // "hasil"; anything else shows the server-trouble dialog. getString throws if
                    // the parsed reply lacks a "status" key.
                    if (!(s == null || s!!.isEmpty() || !s.contains("hasil"))) {
                        val json = JSONObject(s)
                        // Status is compared with "1" ignoring case; on success the edited profile
                        // is persisted so later screens read the new text.
                        if (json.getString("status").equals("1", true)) {
                            this@EditInformasiTambahanPublik.session.saveProfile(this@EditInformasiTambahanPublik.profile)
                            val alert = AlertDialog.Builder(this@EditInformasiTambahanPublik)
                            // Not cancelable, so the user must press Ok, which opens EditCVTaaruf.
                            alert.setCancelable(false)
                            alert.setMessage("Yai !!, informasi tambahan berhasil diperbarui")
                            alert.setPositiveButton("Ok") { _, _ ->
                                EditCVTaaruf.start(this@EditInformasiTambahanPublik)
                            }
                            // When the activity is already finishing, no dialog is shown and
                            // onBackPressed opens EditCVTaaruf instead.
                            if (this@EditInformasiTambahanPublik.isFinishing) {
                                onBackPressed()
                            } else {
                                alert.show()
                            }

                        } else {
                            val alert = AlertDialog.Builder(this@EditInformasiTambahanPublik)
                            alert.setCancelable(true)
                            alert.setTitle("Error")
                            // On failure the server's "hasil" text becomes the dialog message.
                            alert.setMessage(json.getString("hasil"))

                            alert.setPositiveButton("Ok") { _, _ -> }.setNegativeButton("Exit") { _, _ ->
                                val server = Intent(Intent.ACTION_MAIN)
                                server.addCategory(Intent.CATEGORY_HOME)
                                server.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(server)
                            }

                            if (this@EditInformasiTambahanPublik.isFinishing) {
                                onBackPressed()
                            } else {
                                alert.show()
                            }

                        }
                    } else {
                        val alert = AlertDialog.Builder(this@EditInformasiTambahanPublik)
                        alert.setCancelable(true)
                        alert.setTitle("Error")
                        alert.setMessage("Server sedang gangguan, coba lagi beberapa saat.")

                        alert.setPositiveButton("Ok") { _, _ -> }.setNegativeButton("Exit") { _, _ -> }

                        if (this@EditInformasiTambahanPublik.isFinishing) {
                            onBackPressed()
                        } else {
                            alert.show()
                        }

                    }
                }
                flag = true
            }
            if (!flag) {
                EditCVTaaruf.start(this@EditInformasiTambahanPublik)
            }
        }
    }

    private val __fileName__: String? = EditInformasiTambahanPublik::class.java.simpleName

    private lateinit var binding: AdditionalPublicInfoEditBinding

    private lateinit var progressDialog: ProgressDialog
    private lateinit var userPrefs: UserPreferences
    private lateinit var session: SessionPreferences

    /**
     * Starts as an empty ProfileJSON and is replaced by the session copy in initSession when one
     * exists; submit, the task and getProfile all share this one object.
     */
    private var profile: ProfileJSON =
        ProfileJSON()

    companion object Launcher {
        // A null context is ignored and nothing is started.
        fun launchActivity(ctx: Context?) {
            if (ctx != null) {
                val intent =
                    Intent(ctx, EditInformasiTambahanPublik::class.java)
                ctx.startActivity(intent)
            }
        }
    }

    private fun dismissProgress() {
        // Does nothing once the activity is finishing.
        if (!this.isFinishing) {
            if (progressDialog.isShowing) progressDialog.dismiss()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openEditCv(view: View) {
        this.startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSaveClick(view: View) {
        submit()
    }

    /**
     * pos starts at (0,0) and computeOffset adds each ancestor's left and top up to the scroll
     * container. For example, a field at top 40 inside a layout at top 300 gives y = 340. Only y
     * is used for scrolling.
     */
    private fun scrollToView(targetView: View) {
        targetView.requestFocus()
        val pos = Point()
        computeOffset(binding.scrollContainerInformasiTambahan, targetView.parent, targetView, pos)
        binding.scrollContainerInformasiTambahan.smoothScrollTo(0, pos.y)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreDialog(dialog: DialogInterface, button: Int) {
        // - Ignore
    }

    private fun showProgress() {
        if (!progressDialog.isShowing) progressDialog.show()
    }

    /**
     * For example, with minLength 10 a 9-character string counts as too short and a 10-character
     * string passes.
     */
    private fun isTooShort(input: String?, minLength: Int): Boolean {
        return (input == null || input.isEmpty() || input.length < minLength)
    }

    // Adds up the view's offsets through its parents until the scroll container is reached
    private fun computeOffset(
        scrollingContainer: ViewGroup, targetParent: ViewParent, targetView: View,
        offset: Point
    ) {
        // The recursion stops only when a parent equals the container, so targetView must sit
        // inside scrollingContainer.
        val parentGroup = targetParent as ViewGroup
        offset.x += targetView.left
        offset.y += targetView.top

        if (parentGroup == scrollingContainer) return

        computeOffset(scrollingContainer, parentGroup.parent, parentGroup, offset)
    }

    fun getProfile(): ProfileJSON = profile

    fun setupClickListeners() {
        binding.backButton.setOnClickListener {
            openEditCv(it)
        }
        binding.saveButton.setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * Must run before loadForm and any save, because it sets the lateinit session, userPrefs and
     * progressDialog.
     */
    fun initSession() {
        val ctx = AppController.instance
        if (ctx != null) {
            session = SessionPreferences.getInstance(this)
            userPrefs = UserPreferences.getInstance(this)

            // Keeps the empty default profile when the session has no stored profile.
            val profile: ProfileJSON? = session.profile
            if (profile != null) {
                this.profile = profile
            }

            progressDialog = ProgressDialog(this)
            progressDialog.setCancelable(true)
            binding.informasiTambahanText.requestFocus()

        }
    }

    /**
     * Fills the field from the stored trimmed text; a null value leaves the field as the layout
     * defines it.
     */
    fun loadForm() {
        val ctx = AppController.instance
        if (ctx != null) {
            val tv: String? = profile.informasiTambahanTrimmed
            if (tv != null) {
                binding.informasiTambahanText.setText(tv)
            }
        }
    }

    fun submit() {
        val s: String = binding.informasiTambahanText.text.toString()
        // Counts characters as typed, without trimming, against a minimum of ten.
        if (isTooShort(s, 10)) {
            showMessage("Mohon isi informasi tambahan dengan lengkap..")
            scrollToView(binding.informasiTambahanText)
        } else {
            // The profile keeps this encoded text even if the request later fails; only a
            // successful reply saves it to the session.
            profile.informasiTambahan = ApiClient.encode(s)
            UpdateInformasiTask().execute()
        }
    }

    fun showMessage(msg: String) {
        // Uses the AppCompat dialog, unlike the platform AlertDialog in the task; it is not
        // cancelable, so Ok must be pressed.
        val alert = androidx.appcompat.app.AlertDialog.Builder(this)
        alert.setMessage(msg)
        alert.setPositiveButton("Ok") { vw, which ->
            ignoreDialog(vw, which)
        }
        alert.setCancelable(false)
        alert.show()

    }

    /**
     * Back does not finish this screen; it starts EditCVTaaruf on top of it.
     */
    override fun onBackPressed() {
        this.startActivity(Intent(this, EditCVTaaruf::class.java))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AdditionalPublicInfoEditBinding.inflate(this.layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        // Order matters: initSession sets the preferences and profile that loadForm reads and that
        // the buttons' handlers use.
        initSession()
        setupClickListeners()
        loadForm()

    }
}
