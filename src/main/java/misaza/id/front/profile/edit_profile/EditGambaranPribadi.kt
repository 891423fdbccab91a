/*
 * Lets the user edit the personal-description section of a profile and send it to the server. On
 * creation the view binding is inflated, the stored profile is loaded from SessionPreferences, and
 * its personal-description values are copied into thirteen text fields. Saving reads all thirteen
 * fields and checks them in a fixed order. It then writes the values into profile.pribadiJson and
 * runs SaveTask, which builds and encrypts the request on the main thread, posts it in the
 * background and handles the reply on the main thread. The profile is written back to the session
 * only after the server reports status 1.
 */
package misaza.id.front.profile.edit_profile

import android.annotation.SuppressLint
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
import app.binding.PersonalProfileEditBinding
import util.ActivityUtils
import api.ApiClient
import base.BaseActivity
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.GambaranPribadi
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

class EditGambaranPribadi : BaseActivity() {
    private val tag = EditGambaranPribadi::class.java.simpleName
    private lateinit var session: SessionPreferences
    private lateinit var prefs: UserPreferences
    private lateinit var progressDialog: ProgressDialog
    /**
     * Starts as an empty ProfileJSON and is replaced by the session copy in initSession when one
     * exists. save() changes its pribadiJson before the request, so after a failed save the
     * in-memory copy holds the edits while the session copy does not.
     */
    var profile = ProfileJSON() // current profile
        private set
    private lateinit var binding: PersonalProfileEditBinding
    /**
     * Takes a nullable Context; with null, the safe call skips startActivity and nothing is
     * launched.
     */
    companion object Launcher {
        fun startEditProfile(context: Context?) {
            context?.startActivity(
                Intent(
                    context,
                    EditGambaranPribadi::class.java
                )
            )
        }
    }

    /**
     * Does nothing while the activity is finishing or when the dialog is already hidden, so it can
     * be called more than once.
     */
    private fun dismissProgress() {
        if (!isFinishing) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    @Suppress("ControlFlowWithEmptyBody")
    private fun scrollToView(view: View) {
        // Only the summed y offset is used, so the scroll always goes to x 0 and the field's top
        // edge is brought to the top of the container.
        view.requestFocus()
        val coordinate = Point()
        accumulateChildOffset(binding.scrollContainerGambaranPribadi, view.parent, view, coordinate)
        binding.scrollContainerGambaranPribadi.smoothScrollTo(0, coordinate.y)
    }

    // Adds the child's offsets up the view hierarchy until the container is reached
    private fun accumulateChildOffset(container: ViewGroup, parent: ViewParent, child: View, offset: Point) {
        // Each step adds the child's left and top, which are relative to its direct parent, and
        // then climbs one level. For a field at top 120 inside a card at top 600 inside a layout
        // at top 0 in the container, y becomes 120 + 600 + 0 = 720. The view must sit inside the
        // container, because a parent that is not a ViewGroup fails the cast.
        val parentGroup = parent as ViewGroup
        offset.x += child.left
        offset.y += child.top
        if (parentGroup == container) {
            return
        }
        accumulateChildOffset(container, parentGroup.parent, parentGroup, offset)
    }

    /**
     * The isShowing check keeps a repeated call from showing the dialog twice.
     */
    private fun showProgress() {
        if (!progressDialog.isShowing) progressDialog.show()
    }

    /**
     * Used for optional fields: null or empty passes, and only non-empty text shorter than length
     * fails. For example, "abc" with length 5 gives true, while "" gives false.
     */
    private fun isShortText(text: String?, length: Int): Boolean = !text.isNullOrEmpty() && text.length < length

    /**
     * Used for required fields: null, empty or too-short text all fail. For example, "" and "abcd"
     * give true for length 5, and "abcde" gives false.
     */
    private fun isEmptyOrShort(text: String?, length: Int): Boolean = text.isNullOrEmpty() || text.length < length

    fun setupListeners() {
        // Back starts EditCVTaaruf as a new activity, the same as onBackPressed, instead of
        // finishing this one.
        binding.backButton.setOnClickListener { startActivity(Intent(this, EditCVTaaruf::class.java)) }
        binding.saveButton.setOnClickListener { save() }
    }

    @SuppressLint("CommitPrefEdits")
    fun initSession() {
        // If AppController.appContext is null, session, prefs and progressDialog stay uninitialised. Any
        // later use of them throws UninitializedPropertyAccessException.
        if (AppController.appContext != null) {
            // These instances are used later by SaveTask for the token, the key prefix and the
            // base URL.
            session = SessionPreferences.getInstance(this)
            prefs = UserPreferences.getInstance(this)
            val prfl = session.profile
            if (prfl != null) {
                profile = prfl
            }
            // The dialog is created only here, so showProgress and dismissProgress rely on
            // initSession having run with a non-null appContext.
            progressDialog = ProgressDialog(this)
            progressDialog.setCancelable(true)
            binding.orangTerdekatText.requestFocus()
        }
    }

    fun populateFields() {
        if (AppController.appContext != null) {
            val pribadiJson = profile.pribadiJson
            // Each field is set only when its value is non-null, so null entries keep the layout's
            // default text; when the profile has no pribadiJson, no field is touched.
            if (pribadiJson != null) {
                pribadiJson.orangTerdekat?.let {
                    binding.orangTerdekatText.setText(it)
                }
                pribadiJson.sayaSukai?.let {
                    binding.sayaSukaiText.setText(it)
                }
                pribadiJson.tidakSukai?.let {
                    binding.tidakSayaSukaiText.setText(it)
                }
                pribadiJson.sifatPositif?.let {
                    binding.sifatPositifText.setText(it)
                }
                pribadiJson.sifatNegatif?.let {
                    binding.sifatNegatifText.setText(it)
                }
                pribadiJson.ketikaMarah?.let {
                    binding.sedangMarahText.setText(it)
                }
                pribadiJson.pemicuAmarah?.let {
                    binding.pemicuMarahText.setText(it)
                }
                pribadiJson.waktuLuang?.let {
                    binding.waktuLuangText.setText(it)
                }
                pribadiJson.merokok?.let {
                    binding.merokokText.setText(it)
                }
                pribadiJson.bertato?.let {
                    binding.bertatoText.setText(it)
                }
                pribadiJson.idola?.let {
                    binding.idolaText.setText(it)
                }
                pribadiJson.pasanganSebagai?.let {
                    binding.pasanganText.setText(it)
                }
                pribadiJson.informasiTambahan?.let {
                    binding.pribadiTambahanText.setText(it)
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak", "InflateParams")
    fun save() {
        val orangTerdekat = binding.orangTerdekatText.text.toString()
        val sayaSukai = binding.sayaSukaiText.text.toString()
        val tidakSukai = binding.tidakSayaSukaiText.text.toString()
        val sifatPositif = binding.sifatPositifText.text.toString()
        val sifatNegatif = binding.sifatNegatifText.text.toString()
        val sedangMarah = binding.sedangMarahText.text.toString()
        val pemicuMarah = binding.pemicuMarahText.text.toString()
        val waktuLuang = binding.waktuLuangText.text.toString()
        val merokok = binding.merokokText.text.toString()
        val bertato = binding.bertatoText.text.toString()
        val idola = binding.idolaText.text.toString()
        val pasangan = binding.pasanganText.text.toString()
        val pribadiTambahan = binding.pribadiTambahanText.text.toString()

        // Branches are tried top to bottom, so only the first failing field gets the message and
        // the scroll, and the request runs only when every check passes. The first ten fields are
        // required, with at least five characters, or two for merokok and bertato. The last three
        // may be left empty but need five characters when filled.
        when {
            isEmptyOrShort(orangTerdekat, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.orangTerdekatText)
            }
            isEmptyOrShort(sayaSukai, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.sayaSukaiText)
            }
            isEmptyOrShort(tidakSukai, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.tidakSayaSukaiText)
            }
            isEmptyOrShort(sifatPositif, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.sifatPositifText)
            }
            isEmptyOrShort(sifatNegatif, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.sifatNegatifText)
            }
            isEmptyOrShort(sedangMarah, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.sedangMarahText)
            }
            isEmptyOrShort(pemicuMarah,5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.pemicuMarahText)
            }
            isEmptyOrShort(waktuLuang, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.waktuLuangText)
            }
            isEmptyOrShort(merokok, 2) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.merokokText)
            }
            isEmptyOrShort(bertato,2) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.bertatoText)
            }
            isShortText(idola, 5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.idolaText)
            }
            isShortText(pasangan,5) -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.pasanganText)
            }
            isShortText(pribadiTambahan, 5)  -> {
                showMessage("Mohon di deskripsikan dengan lengkap..")
                scrollToView(binding.pribadiTambahanText)
            }
            else ->{
                // A new GambaranPribadi replaces the old one as a whole. It must be assigned to
                // profile before SaveTask runs, because onPreExecute reads the values back from
                // profile.pribadiJson.
                val pribadi = GambaranPribadi()
                pribadi.orangTerdekat = orangTerdekat
                pribadi.sayaSukai = sayaSukai
                pribadi.tidakSukai = tidakSukai
                pribadi.sifatPositif = sifatPositif
                pribadi.sifatNegatif = sifatNegatif
                pribadi.ketikaMarah = sedangMarah
                pribadi.pemicuAmarah = pemicuMarah
                pribadi.waktuLuang = waktuLuang
                pribadi.merokok = merokok
                pribadi.bertato = bertato
                pribadi.idola = idola
                pribadi.pasanganSebagai = pasangan
                pribadi.informasiTambahan = pribadiTambahan
                profile.pribadiJson = pribadi
                SaveTask().execute()
            }
        }

    }


    /**
     * The dialog cannot be cancelled, so the user must press Ok, and that button only closes it.
     */
    fun showMessage(message: String) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _, _ -> }
        builder.setCancelable(false)
        builder.show()
    }

    @SuppressLint("StaticFieldLeak")
    @Suppress("DEPRECATION")
    inner class SaveTask : AsyncTask<Void?, Void?, String?>() {
        /**
         * params holds the plain request fields, pribadiJson the section's values, and requestBody
         * the encrypted envelope; all three are filled in onPreExecute and read in doInBackground.
         */
        private val params = JSONObject()
        private val pribadiJson = JSONObject()
        private val requestBody = JSONObject() // required params for API
        private var response: String? = null
        override fun doInBackground(vararg params: Void?): String? {
            // The same key string, religionStatus plus the fixed suffix, decrypts the reply here
            // and encrypts the request in onPreExecute. The post runs on the background thread,
            // and the decrypted text becomes result in onPostExecute.
            val url = prefs.religionStatus + "id.app.taarufnikah"
            val data = requestBody.toString()
            response = ApiClient.decrypt(url, ApiClient.post(data, session.baseUrl + ApiClient.UPDATE_PRIBADI_PATH))
            return response
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            this@EditGambaranPribadi?.run {
                // Because run is inline, this returns from onPostExecute itself when the activity
                // is no longer valid, and the progress dialog is left as it is.
                if (!ActivityUtils.isActivityValid(this)) return
                dismissProgress()
                // contains is a plain substring test on the whole body; only after it matches is
                // the body parsed as JSON and its status read.
                if (!result.isNullOrEmpty() && result.contains("hasil")) { // response has a result
                    val reader = JSONObject(result)
                    // Status is compared as a string ignoring case, so only "1" counts as success,
                    // and any other value shows the server's hasil message.
                    if (reader.getString("status").equals("1", ignoreCase = true)) { //OK
                        //save
                        session.saveProfile(profile)

                        //success message
                        val builder = AlertDialog.Builder(this)
                        // The session copy is updated only on this path, and pressing Ok opens
                        // EditCVTaaruf. If the activity is finishing, the dialog is skipped and
                        // onBackPressed navigates there instead.
                        builder.setCancelable(false)
                        builder.setMessage("Yai !!, gambaran pribadi berhasil diperbarui")
                            .setPositiveButton("Ok") { _, _ ->
                                EditCVTaaruf.start(this)
                            }
                        if (!isFinishing) builder.show() else onBackPressed()

                    } else {
                        val messageStatus = reader.getString("hasil")
                        val builder = AlertDialog.Builder(this)
                        builder.setCancelable(true)
                        builder.setTitle("Error")
                        builder.setMessage(messageStatus)
                            .setPositiveButton("Ok") { _, _ -> }
                            .setNegativeButton("Exit") { _, _ ->
                                val intent = Intent(Intent.ACTION_MAIN)
                                // Exit sends the user to the home screen in a new task; this
                                // activity is not finished.
                                intent.addCategory(Intent.CATEGORY_HOME)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                        if (!isFinishing) builder.show() else onBackPressed()
                    }
                } else {
                    // empty response or no result field
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(true)
                    builder.setTitle("Error")
                    builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                        .setPositiveButton("Ok") { _, _ -> }
                        .setNegativeButton("Exit") { _, _ ->
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_HOME)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    if (!isFinishing) builder.show() else onBackPressed()
                }
            } ?: EditCVTaaruf.start(this@EditGambaranPribadi)
        }

        @SuppressLint("ObsoleteSdkInt")
        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before doInBackground, so the whole request is built and
            // encrypted here from profile.pribadiJson as set by save().
            progressDialog.setMessage(getString(R.string.updating_gambaran_pribadi))
            showProgress()

            // Keys are the server's snake_case names. JSONObject.put with a null value removes the
            // key, so a null field is left out of the object.
            pribadiJson.put("orang_terdekat", profile.pribadiJson?.orangTerdekat)
            pribadiJson.put("saya_sukai", profile.pribadiJson?.sayaSukai)
            pribadiJson.put("tidak_sukai", profile.pribadiJson?.tidakSukai)
            pribadiJson.put("sifat_positif", profile.pribadiJson?.sifatPositif)
            pribadiJson.put("sifat_negatif", profile.pribadiJson?.sifatNegatif)
            pribadiJson.put("ketika_marah", profile.pribadiJson?.ketikaMarah)
            pribadiJson.put("pemicu_amarah", profile.pribadiJson?.pemicuAmarah)
            pribadiJson.put("waktu_luang", profile.pribadiJson?.waktuLuang)
            pribadiJson.put("merokok", profile.pribadiJson?.merokok)
            pribadiJson.put("bertato", profile.pribadiJson?.bertato)
            pribadiJson.put("idola", profile.pribadiJson?.idola)
            pribadiJson.put("pasangan_sebagai", profile.pribadiJson?.pasanganSebagai)
            pribadiJson.put("informasi_tambahan", profile.pribadiJson?.informasiTambahan)

            params.put("token", prefs.tokenPermission)
            params.put("auth", profile.token)
            params.put("id_user", profile.iduser)
            params.put("last_login", ApiClient.getCurrentDate())
            params.put("email", profile.email)
            // The section goes out as a JSON string inside params, not as a nested object.
            params.put("pribadi_json", pribadiJson.toString())
            params.put("siap_taaruf", profile.computeSiapTaaruf())
            // The whole params object is encrypted with religionStatus plus the fixed suffix and
            // sent as the single data field of requestBody.
            val encryptedData = prefs.religionStatus.let {
                ApiClient.encrypt(
                    it + "id.app.taarufnikah",
                    params.toString()
                )
            }
            requestBody.put("data", encryptedData)
        }
    }

    /**
     * Starts EditCVTaaruf without calling super, so the system back action does not pop this
     * activity off the stack.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because initSession focuses a field through it.
        // populateFields must follow initSession, since it reads the profile loaded there.
        binding = PersonalProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSession()
        setupListeners()
        populateFields()
    }
}
