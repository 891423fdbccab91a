package misaza.id.front.profile.edit_profile

import api.ApiClient
import com.bumptech.glide.Glide
import misaza.id.R
import org.json.JSONObject

/**
 * The CV hub's "Verifikasi Data": the user sends a photo of the identity card for review; the
 * server keeps it and serves it back through the config's "as" address (UserPreferences.getKtpUrl).
 */
class EditVerifikasiData : EditFoto() {

    override val uploadPath = ApiClient.UPLOAD_KTP_PATH
    override val titleText = R.string.verifikasi_title
    override val infoText = R.string.verifikasi_info_ktp
    override val missingText = R.string.verifikasi_ktp_kosong

    override fun showCurrent() {
    }

    /** Shows the card as the server now serves it. */
    override fun onUploaded(reply: JSONObject) {
        Glide.with(this).load(preferences.ktpUrl + reply.optString("ktp")).error(R.drawable.ic_user).into(preview)
    }
}
