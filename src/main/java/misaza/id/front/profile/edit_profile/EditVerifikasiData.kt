package misaza.id.front.profile.edit_profile

import android.widget.TextView
import api.ApiClient
import misaza.id.R
import org.json.JSONObject
import util.ActivityUtils

/**
 * Identity verification: the user uploads a photo of the identity card (KTP), which the server
 * keeps for review and serves through the config's "as" address; the card counts as verified
 * (card_verified 1) only once the server says so.
 */
class EditVerifikasiData : EditFoto() {

    override fun show() {
        findViewById<TextView>(R.id.foto_title)!!.text = "Foto KTP"
        val ktp = session.getString("ktp")
        if (ktp.isNotEmpty()) {
            ActivityUtils.loadImage(preview, prefs.ktpUrl + ktp)
            findViewById<TextView>(R.id.foto_status)!!.text = "KTP terkirim, menunggu verifikasi"
        }
    }

    override val uploadPath: String = ApiClient.UPLOAD_KTP_PATH
    override val field = "ktp"

    override fun uploaded(reply: JSONObject) {
        session.setString("ktp", reply.getString("ktp"))
        show()
    }
}
