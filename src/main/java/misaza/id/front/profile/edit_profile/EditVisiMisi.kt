/*
 * Lets the user edit the profile's twelve visi, misi and marriage-related text answers, check
 * them, and send them to the server. onCreate inflates the binding and then calls initHelpers,
 * setupListeners and fillFields in that order: initHelpers loads the preferences and the session
 * profile, and fillFields copies the saved answers into the inputs. On save, submitVisiMisi checks
 * the fields in a fixed order and stops at the first failure with an alert and a scroll; when
 * every check passes it stores a new VisiMisi in profile and starts SaveVisiMisiTask. The task
 * encrypts the request on the main thread, posts it and decrypts the reply in the background, then
 * saves the profile to the session and shows a result dialog.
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
import app.binding.ProfileEditVisiMisiBinding
import base.BaseActivity
import api.ApiClient
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.data.model.profile.VisiMisi
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditVisiMisi : BaseActivity() {

    private val tag = EditPekerjaan::class.java.simpleName

    private lateinit var session: SessionPreferences
    private lateinit var storage: UserPreferences
    private lateinit var binding: ProfileEditVisiMisiBinding

    private lateinit var progressDialog: ProgressDialog

    /**
     * Starts as an empty ProfileJSON and is replaced by the session copy in initHelpers.
     * submitVisiMisi replaces its visiMisiJson, and the task reads that object to build the
     * request and stores the profile on success.
     */
    var profile = ProfileJSON()
        private set

    // region Navigation -----------------------------------------------------------------------------------------------

    private fun hideProgressDialog() {
        // The dialog is dismissed only while ActivityUtils reports the activity as valid, so a
        // late reply does not touch a dialog whose screen is gone.
        if (ActivityUtils.isActivityValid(this)) {
            if (progressDialog.isShowing)
                progressDialog.dismiss()
        }
    }

    fun setupListeners() {

        binding.backBtnEditVisi.setOnClickListener {
            openEditCvTaaruf()
        }

        binding.btnVisiMisi.setOnClickListener {
            onSaveClick()
        }
    }

    //
    // @@ Helper

    /**
     * Inisialisasi Session dan User helper
     * Baca profile dari session
     * Placeholder progress dialog
     * Fokuskan ke input pertama
     */
    fun initHelpers() {

        // When AppController.instance is null this returns before any helper is created, so
        // storage, session and progressDialog stay unassigned.
        if (AppController.instance == null)
            return

        storage = UserPreferences.getInstance(this)
        session = SessionPreferences.getInstance(this)
        // The default empty profile is kept when the session holds no profile.
        session.profile?.let { profile = it }

        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(true)

        binding.visiText.requestFocus()
    }

    fun fillFields() {

        if (AppController.instance == null)
            return

        // Only non-null answers are written, so a null answer keeps the layout's own text. When
        // visiMisiJson is null, no field changes.
        profile.let { p ->
            p.visiMisiJson?.apply {
                visi?.let { binding.visiText.setText(it) }
                misi?.let { binding.misiText.setText(it) }

                rumahtangga?.let { binding.rumahTanggaText.setText(it) }
                rencana?.let { binding.rencanaText.setText(it) }
                belajar?.let { binding.belajarText.setText(it) }
                memahami?.let { binding.memahamiText.setText(it) }
                masalah?.let { binding.masalahText.setText(it) }
                hubungan?.let { binding.hubunganText.setText(it) }
                mendidik?.let { binding.mendidikText.setText(it) }
                waktu?.let { binding.waktuText.setText(it) }
                marah?.let { binding.marahText.setText(it) }
                tambahan?.let { binding.pernikahanTambahanText.setText(it) }
            }
        }
    }

    fun submitVisiMisi() {

        // All twelve inputs are read once, so the VisiMisi built below holds exactly the strings
        // that were checked.
        val visi = binding.visiText.text.toString()
        val misi = binding.misiText.text.toString()

        val rumahtangga = binding.rumahTanggaText.text.toString()
        val rencana = binding.rencanaText.text.toString()
        val belajar = binding.belajarText.text.toString()
        val memahami = binding.memahamiText.text.toString()
        val masalah = binding.masalahText.text.toString()
        val hubungan = binding.hubunganText.text.toString()
        val mendidik = binding.mendidikText.text.toString()
        val waktu = binding.waktuText.text.toString()
        val marah = binding.marahText.text.toString()
        val tambahan = binding.pernikahanTambahanText.text.toString()

        // Visi and misi each need at least 10 characters, so 9 characters fails. The other fields
        // go through isTooShort, which accepts empty text. The checks run top to bottom and only
        // the first failure is reported.
        if (visi.isEmpty() || visi.length < 10) {
            showAlert("Mohon isi visi dengan benar..")
            scrollToView(binding.visiText)
        }
        else if (misi.isEmpty() || misi.length < 10) {
            showAlert("Mohon isi misi dengan lengkap..")
            scrollToView(binding.misiText)
        }
        else if (isTooShort(rumahtangga)) {
            showAlert("Mohon isi informasi rumah tangga dengan lengkap..")
            scrollToView(binding.rumahTanggaText)
        }
        else if (isTooShort(rencana)) {
            showAlert("Mohon isi rencana kedepan dengan lengkap..")
            scrollToView(binding.rencanaText)
        }
        else if (isTooShort(belajar)) {
            showAlert("Mohon isi belajar dalam rumah tangga dengan lengkap..")
            scrollToView(binding.belajarText)
        }
        else if (isTooShort(memahami)) {
            showAlert("Mohon isi peran suami istri dengan lengkap..")
            scrollToView(binding.memahamiText)
        }
        else if (isTooShort(masalah)) {
            showAlert("Mohon isi penyelesaian masalah dengan lengkap..")
            scrollToView(binding.masalahText)
        }
        else if (isTooShort(hubungan)) {
            showAlert("Mohon isi hubungan keluarga dengan lengkap..")
            scrollToView(binding.hubunganText)
        }
        else if (isTooShort(mendidik)) {
            showAlert("Mohon isi pola mendidik anak dengan lengkap..")
            scrollToView(binding.mendidikText)
        }
        else if (isTooShort(waktu)) {
            showAlert("Mohon isi informasi mengatur waktu dengan lengkap..")
            scrollToView(binding.waktuText)
        }
        else if (isTooShort(marah)) {
            showAlert("Mohon isi dengan lengkap..")
            scrollToView(binding.marahText)
        }
        else if (isTooShort(tambahan)) {
            showAlert("Mohon isi keterangan dengan lengkap..")
            scrollToView(binding.pernikahanTambahanText)
        }
        else {
            val updateObj = VisiMisi().apply {
                this.visi = visi
                this.misi = misi
                this.rumahtangga = rumahtangga
                this.rencana = rencana
                this.belajar = belajar
                this.memahami = memahami
                this.masalah = masalah
                this.hubungan = hubungan
                this.mendidik = mendidik
                this.waktu = waktu
                this.marah = marah
                this.tambahan = tambahan
            }
            // The whole visi/misi object is replaced before the request, because onPreExecute
            // reads the values back from profile rather than from the inputs.
            profile.visiMisiJson = updateObj

            // A new task instance is created for each save, because an AsyncTask instance can be
            // executed only once.
            SaveVisiMisiTask().execute()
        }
    }

    /**
     * Runs in three stages. onPreExecute shows progress and builds the encrypted body on the main
     * thread. doInBackground posts it and decrypts the reply off the main thread. onPostExecute
     * reads the reply back on the main thread.
     */
    inner class SaveVisiMisiTask : AsyncTask<Void, Void, String?>() {
        private val requestBody = JSONObject()
        private val wrapper = JSONObject()
        private val visiMisiData = JSONObject()
        private var response: String? = null

        @Deprecated("Deprecated in Java")
        override fun onPreExecute() {
            super.onPreExecute()

            progressDialog.setMessage(getString(R.string.updating_visimisi))
            showProgressDialog()

            // If visiMisiJson were null, every value here would be null, and org.json put with a
            // null value stores no key.
            visiMisiData.put("visi", profile.visiMisiJson?.visi)
            visiMisiData.put("misi", profile.visiMisiJson?.misi)
            visiMisiData.put("rumahtangga", profile.visiMisiJson?.rumahtangga)
            visiMisiData.put("rencana", profile.visiMisiJson?.rencana)
            visiMisiData.put("belajar", profile.visiMisiJson?.belajar)
            visiMisiData.put("memahami", profile.visiMisiJson?.memahami)
            visiMisiData.put("masalah", profile.visiMisiJson?.masalah)
            visiMisiData.put("hubungan", profile.visiMisiJson?.hubungan)
            visiMisiData.put("mendidik", profile.visiMisiJson?.mendidik)
            visiMisiData.put("waktu", profile.visiMisiJson?.waktu)
            visiMisiData.put("marah", profile.visiMisiJson?.marah)
            visiMisiData.put("tambahan", profile.visiMisiJson?.tambahan)

            requestBody.put("token", storage.tokenPermission)
            requestBody.put("auth", profile.token)
            requestBody.put("id_user", profile.iduser)
            requestBody.put("last_login", ApiClient.getCurrentDate())
            requestBody.put("email", profile.email)
            // The answers are sent as a JSON string inside the body rather than as a nested
            // object.
            requestBody.put("visi_misi", visiMisiData.toString())
            requestBody.put("siap_taaruf", profile.computeSiapTaaruf())

            // The whole body is encrypted with a key made from storage.religionStatus plus a fixed
            // suffix and sent as the single "data" field. doInBackground builds the same key to
            // decrypt the reply.
            val requestEncrypted = ApiClient.encrypt(storage.religionStatus + "KEY_SUFFIX_PLACEHOLDER", requestBody.toString())
            wrapper.put("data", requestEncrypted)
        }

        override fun doInBackground(vararg params: Void?): String? {

            val secretCBCUpdate = storage.religionStatus + "KEY_SUFFIX_PLACEHOLDER"

            val params = wrapper.toString()

            val path = session.baseUrl + ApiClient.updateVisiMisiPath
            // The raw reply from ApiClient.post goes straight into decrypt. The plain text is kept
            // in response and also returned to onPostExecute.
            response = ApiClient.decrypt(secretCBCUpdate, ApiClient.post(params, path))

            return response
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            this@EditVisiMisi.let { activity ->

                ActivityUtils.isActivityValid(activity)
                hideProgressDialog()

                var resp: String? = null
                // A reply is parsed only when it is non-empty and contains the text "hasil". A
                // null or any other reply falls through to the server-error dialog below.
                if (!result.isNullOrEmpty() && result.contains("hasil")) {
                    resp = result
                }

                resp?.let { r ->
                    val jsonObject = JSONObject(r)
                    // A status of "1", compared ignoring case, means success. Any other status
                    // shows the server's "hasil" text as the error message.
                    if (jsonObject.getString("status").equals("1", true)) {
                        //update session
                        profile?.let {
                            // The stored session profile is overwritten only after the server
                            // confirms, so a rejected save leaves the session copy as it was.
                            session.saveProfile(it)
                        }

                        val builder = AlertDialog.Builder(this@EditVisiMisi)
                        builder.setCancelable(false)
                        builder.setMessage("Yai !!, Visi, Misi dan seputar pernikahan berhasil diperbarui")
                        builder.setPositiveButton("Ok") { _, _ ->
                            returnToCvTaaruf()
                        }
                        // A finishing activity cannot show a dialog, so the code goes back
                        // instead. The overridden onBackPressed opens EditCVTaaruf.
                        if (!this@EditVisiMisi.isFinishing) {
                            builder.show()
                        }
                        else {
                            this@EditVisiMisi.onBackPressed()
                        }

                    }
                    else {
                        // failed
                        val builder = AlertDialog.Builder(this@EditVisiMisi)
                        builder.setCancelable(true)
                        builder.setTitle("Error")
                        builder.setMessage(jsonObject.getString("hasil"))
                        // Ok only closes the dialog and leaves the inputs as typed for another
                        // try. Exit sends the user to the device home screen.
                        builder.setPositiveButton("Ok") { _, _ ->  }
                            .setNegativeButton("Exit") { _, _ -> goHome() }

                        if (!this@EditVisiMisi.isFinishing) {
                            builder.show()
                        }
                        else {
                            this@EditVisiMisi.onBackPressed()
                        }
                    }
                }
                ?: run {
                    // Failed
                    val builder = AlertDialog.Builder(this@EditVisiMisi)
                    builder.setCancelable(true)
                    builder.setTitle("Error")
                    // Covers a null, empty or unrecognised reply, where no status could be read.
                    builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                    builder.setPositiveButton("Ok") { _, _ ->  }
                        .setNegativeButton("Exit") { _, _ -> goHome() }

                    if (!this@EditVisiMisi.isFinishing) {
                        builder.show()
                    }
                    else {
                        this@EditVisiMisi.onBackPressed()
                    }
                }

            } ?: returnToCvTaaruf()
        }
    }

    /**
     * Show progress loading
     */
    private fun showProgressDialog() {
        // This guard keeps the same dialog from being shown twice when saves overlap.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    /**
     * Show alert dialog with message
     */
    fun showAlert(message: String) {
        // The alert cannot be cancelled, so the user must tap Ok before scrollToView's focus is
        // used.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton("Ok") { _, _ -> }
            .setCancelable(false)
            .show()
    }

    private fun goHome() {
        // Opens the launcher as a new task and leaves this activity in place, not finished.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * @param str ingin dicek
     * @return true jika pendek
     */
    private fun isTooShort(str: String?): Boolean {
        // Null and empty both give false, so blank answers pass. Lengths 1 to 4 give true: "abcd"
        // is too short, "abcde" is not.
        return str?.let {
            return it.isNotEmpty() && it.length < 5
        } ?: false
    }

    /**
     * @param view ke dalam area terlihat
     */
    private fun scrollToView(view: View) {
        view.requestFocus()
        val coordinates = Point()
        // The walk starts at the view's own parent and adds each level's left and top until the
        // scroll container is reached, which gives the view's position inside the container.
        accumulateOffset(binding.scrollContainerVisiMisi, view.parent, view, coordinates)
        // Only the vertical offset is used, and coordinates.x is ignored.
        binding.scrollContainerVisiMisi.smoothScrollTo(0, coordinates.y)
    }

    /**
     * @param scroll container
     * @param parent to parent view
     * @param view to be scrolled
     * @param offset output
     */
    private fun accumulateOffset(scroll: ViewGroup, parent: ViewParent, view: View, offset: Point) {

        // Each ancestor up to scroll is cast to ViewGroup, so view must sit inside scroll.
        // Example: a view with top 40 inside a layout with top 300 gives y = 340.
        val container = parent as ViewGroup
        offset.x += view.left
        offset.y += view.top

        if (container != scroll)
            accumulateOffset(scroll, container.parent, container, offset)
    }

    // endregion

    override fun onBackPressed() {
        // super is not called, so this activity stays in the stack and EditCVTaaruf is started on
        // top of it.
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    // region Activity life cycle --------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initHelpers, which requests focus on visiText, and before
        // fillFields writes into the inputs.
        binding = ProfileEditVisiMisiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initHelpers()
        setupListeners()
        fillFields()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    // endregion

    private fun openEditCvTaaruf() {
        val intent = Intent(this, EditCVTaaruf::class.java)
        startActivity(intent)
    }

    private fun returnToCvTaaruf() {
        // This runs when the user taps Ok on the success dialog.
        EditCVTaaruf.start(this@EditVisiMisi)
    }

    private fun onSaveClick() {
        submitVisiMisi()
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.apply {
                val intent = Intent(this, EditVisiMisi::class. java)
                startActivity(intent)
            }
        }
    }

}
