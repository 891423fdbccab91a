package misaza.id.front.profile.edit_profile

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import base.BaseActivity
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import org.json.JSONObject
import util.ActivityUtils

/**
 * The CV's photo: shows the current profile photo, lets the user pick another one from the
 * gallery, uploads it and makes it the profile's first photo. EditVerifikasiData does the same
 * for the identity card, so both share [pick] and [upload].
 */
open class EditFoto : BaseActivity() {
    lateinit var session: SessionPreferences
    lateinit var prefs: UserPreferences
    lateinit var profile: ProfileJSON
    lateinit var preview: ImageView
    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_foto_activity)
        session = SessionPreferences.getInstance(this)
        prefs = UserPreferences.getInstance(this)
        profile = session.profile ?: ProfileJSON()
        preview = findViewById<ImageView>(R.id.foto_preview)!!
        progressDialog = ProgressDialog(this)
        findViewById<TextView>(R.id.back_btn_edit_foto)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_pilih_foto)!!.setOnClickListener { pick() }
        show()
    }

    /** Shows what is stored now: the profile photo here, the identity card in EditVerifikasiData. */
    open fun show() {
        findViewById<TextView>(R.id.foto_title)!!.text = "Foto Profil"
        if (profile.foto1Url.isNotEmpty()) ActivityUtils.loadImage(preview, profile.foto1Url)
    }

    fun pick() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(intent, "Pilih Foto"), PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri = data?.data ?: return
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK) return
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        upload(uploadPath, field, bytes)
    }

    /** Where the picked image goes and under which name. */
    open val uploadPath: String = ApiClient.UPLOAD_FOTO_PATH
    open val field = "foto"

    /** Sends the image (Base64 under [field]) and hands the server's answer to [uploaded]. */
    fun upload(path: String, field: String, bytes: ByteArray) {
        val key = prefs.religionStatus + "id.app.taarufnikah"
        val body = JSONObject()
            .put("token", prefs.tokenPermission)
            .put("auth", profile.token)
            .put("id_user", profile.iduser)
            .put("email", profile.email)
            .put("last_login", ApiClient.getCurrentDate())
            .put(field, Base64.encodeToString(bytes, Base64.NO_WRAP))
        val request = JSONObject().put("data", ApiClient.encrypt(key, body.toString())).toString()
        progressDialog.setMessage("Mengunggah foto…")
        progressDialog.show()
        Thread {
            val reply = ApiClient.decrypt(key, ApiClient.post(request, session.baseUrl + path))
            runOnUiThread {
                if (!ActivityUtils.isActivityValid(this)) return@runOnUiThread
                progressDialog.dismiss()
                val json = if (reply != null && reply.contains("hasil")) JSONObject(reply) else null
                val dialog = AlertDialog.Builder(this).setCancelable(false)
                if (json != null && json.getString("status") == "1") {
                    uploaded(json)
                    session.saveProfile(profile)
                    dialog.setMessage(json.getString("hasil")).setPositiveButton("Ok") { _, _ -> EditCVTaaruf.start(this) }
                } else {
                    dialog.setMessage(json?.getString("hasil") ?: "Server sedang gangguan, coba lagi beberapa saat.")
                        .setPositiveButton("Ok") { _, _ -> }
                }
                dialog.show()
            }
        }.start()
    }

    /** The server's answer carries the new photo's address, which becomes the profile's first photo. */
    open fun uploaded(reply: JSONObject) {
        profile.foto1 = reply.getString("foto1")
        show()
    }

    override fun onBackPressed() {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    companion object {
        const val PICK_IMAGE = 11
    }
}
