/*
 * Lets the user pick an image with the system content picker, shows it with Glide, and uploads it
 * in the background. The save button starts an UploadTask only after a pick has arrived in
 * onActivityResult. The task reads the image bytes and sends them, encrypted with the session's
 * credentials, to uploadPath. On status "1" it passes the reply to onUploaded, and a dialog then
 * leads back to EditCVTaaruf. Subclasses change the target and the texts through the four open
 * values and the showCurrent and onUploaded hooks, which is how EditVerifikasiData reuses the
 * whole flow.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import api.ApiClient
import base.BaseActivity
import com.bumptech.glide.Glide
import misaza.id.R
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import org.json.JSONObject

/**
 * The CV hub's "Foto Profil": picks an image from the gallery, shows it, and uploads it as the
 * user's foto1, which the profile, the cards and the account tab then load from "loadfoto".
 * EditVerifikasiData sends the identity card photo the same way.
 */
open class EditFoto : BaseActivity() {

    /**
     * Subclasses override these; onCreate runs after construction, so the overriding values are
     * the ones it reads.
     */
    protected open val uploadPath = ApiClient.UPLOAD_FOTO_PATH
    protected open val titleText = R.string.edit_foto_title
    protected open val infoText = R.string.edit_foto_info
    protected open val missingText = R.string.edit_foto_kosong

    protected lateinit var session: SessionPreferences
    protected lateinit var preferences: UserPreferences
    protected lateinit var preview: ImageView
    private lateinit var progressDialog: ProgressDialog
    /**
     * Null until a pick returns. A cancelled pick keeps the earlier choice, and save refuses to
     * upload while this is null.
     */
    private var picked: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_foto_activity)
        session = SessionPreferences.getInstance(this)
        preferences = UserPreferences.getInstance(this)
        // Cancelable, so Back can dismiss the progress dialog, though the upload task keeps
        // running.
        progressDialog = ProgressDialog(this).apply { setCancelable(true) }
        preview = findViewById<ImageView>(R.id.foto_preview)!!
        findViewById<TextView>(R.id.edit_foto_title)!!.setText(titleText)
        findViewById<TextView>(R.id.edit_foto_info)!!.setText(infoText)
        showCurrent()
        findViewById<ImageView>(R.id.back_btn_edit_foto)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_pilih_foto)!!.setOnClickListener {
            // PICK_IMAGE is the request code that onActivityResult matches before it accepts the
            // result.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        findViewById<TextView>(R.id.btn_foto_save)!!.setOnClickListener {
            if (picked == null) showAlert(getString(missingText)) else UploadTask(picked!!).execute()
        }
    }

    /** The photo the user has now. */
    protected open fun showCurrent() {
        // With no stored profile or an empty foto1 address, the preview keeps its layout image; a
        // failed load shows ic_user.
        val url = session.profile?.foto1Url
        if (!url.isNullOrEmpty()) Glide.with(this).load(url).error(R.drawable.ic_user).into(preview)
    }

    /** Keeps the new foto1 in the stored profile, so the hub and the account tab show it. */
    protected open fun onUploaded(reply: JSONObject) {
        // Without a stored profile there is nothing to update, so the reply is dropped.
        val profile = session.profile ?: return
        profile.foto1 = reply.optString("foto1")
        session.saveProfile(profile)
        session.setProfilePhotoUrl(profile.foto1Url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, cancelled picks and results without a content address.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data?.data != null) {
            picked = data.data
            Glide.with(this).load(picked).into(preview)
        }
    }

    override fun onBackPressed() {
        EditCVTaaruf.start(this)
    }

    fun showAlert(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton("Ok") { _, _ -> }.setCancelable(false).show()
    }

    /** Sends the picked image, Base64 in "foto", inside the usual encrypted envelope. */
    inner class UploadTask(private val image: Uri) : AsyncTask<Void, Void, String?>() {
        private val payload = JSONObject()

        override fun onPreExecute() {
            progressDialog.setMessage(getString(R.string.updating_foto))
            progressDialog.show()
        }

        override fun doInBackground(vararg params: Void?): String? {
            // If the resolver gives no stream, an empty byte array is encoded and sent.
            val bytes = contentResolver.openInputStream(image)?.use { it.readBytes() } ?: ByteArray(0)
            val fields = JSONObject()
            fields.put("token", preferences.tokenPermission)
            fields.put("auth", session.authToken)
            fields.put("id_user", session.userId)
            fields.put("email", session.email)
            fields.put("last_login", ApiClient.getCurrentDate())
            fields.put("foto", Base64.encodeToString(bytes, Base64.NO_WRAP))
            // The key is built the same way for encrypting the request and decrypting the reply.
            // The encrypted fields travel as the single "data" value.
            payload.put("data", ApiClient.encrypt(preferences.religionStatus + "id.app.taarufnikah", fields.toString()))
            return ApiClient.decrypt(preferences.religionStatus + "id.app.taarufnikah",
                ApiClient.post(payload.toString(), session.baseUrl + uploadPath))
        }

        override fun onPostExecute(result: String?) {
            // Once the activity is finishing, the reply is ignored and no dialog is shown over it.
            if (isFinishing) return
            progressDialog.dismiss()
            // A reply with no "hasil" anywhere in it, including a null or empty one, counts as a
            // server failure before any JSON parsing.
            if (result.isNullOrEmpty() || !result.contains("hasil")) {
                showAlert("Server sedang gangguan, coba lagi beberapa saat.")
                return
            }
            val reply = JSONObject(result)
            // Any status other than "1" shows the server's message and keeps the user here to
            // retry.
            if (!reply.getString("status").equals("1", ignoreCase = true)) {
                showAlert(reply.getString("hasil"))
                return
            }
            // Stored before the dialog, so the hub opened by its Ok button already sees the new
            // photo.
            onUploaded(reply)
            AlertDialog.Builder(this@EditFoto).setCancelable(false).setMessage(reply.getString("hasil"))
                .setPositiveButton("Ok") { _, _ -> EditCVTaaruf.start(this@EditFoto) }.show()
        }
    }

    companion object {
        const val PICK_IMAGE = 7
    }
}
