/*
 * Lets the user type a message to the last-viewed profile and posts it, encoded, through the
 * shared request() helper once the locally stored balance covers the price. The price shown,
 * checked and deducted is prefs.koinBalance, taken from floatBalance. A status "1" reply also
 * broadcasts "updatesaldo" and closes the screen.
 */
package misaza.id.front.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import com.bumptech.glide.Glide
import misaza.id.R
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

/**
 * The paid instant message: a text to the profile last viewed (session "LASTVIEWPROFILE") without
 * waiting for a mutual like, at the config price "q" in coins; it starts the receiver's conversation.
 */
class PesanLangsungSuka : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pesan_langsung_activity)
        val prefs = UserPreferences(this)
        val receiver = SessionPreferences(this).lastViewedProfile
        // The !! asserts that each view exists in the layout; a missing id throws during onCreate.
        val input = findViewById<EditText>(R.id.input_pesan)!!
        val send = findViewById<Button>(R.id.btn_kirim_pesan)!!
        findViewById<TextView>(R.id.nama_penerima_text)!!.text = receiver.namaTrimmed
        findViewById<TextView>(R.id.info_pesan_langsung)!!.text = "Kirim pesan langsung, tanpa menunggu " + receiver.namaTrimmed +
                " suka sama anda. Biaya " + prefs.koinBalance + " koin, koin anda " + prefs.floatBalance + "."
        // Glide shows the default user icon when the first photo cannot be loaded.
        Glide.with(this).load(receiver.foto1Url).error(R.drawable.ic_user).into(findViewById<ImageView>(R.id.foto_penerima)!!)
        send.setOnClickListener {
            val text = input.text.toString().trim()
            // The text is trimmed, so a message made only of spaces is refused before the balance
            // check.
            if (text.isEmpty()) {
                Toast.makeText(this, "Pesan tidak boleh kosong", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A balance of 3.0 against a price of 5 shows the low-balance dialog and sends
            // nothing.
            if (prefs.floatBalance < prefs.koinBalance) {
                AlertDialog.Builder(this).setTitle(R.string.saldotitle).setMessage(R.string.saldodes)
                        .setPositiveButton("OK", null).show()
                return@setOnClickListener
            }
            // The button is enabled again in the callback, which runs only while the activity is
            // still valid.
            send.isEnabled = false
            request(ApiClient.INSTANT_MESSAGE_PATH, mapOf("pid" to receiver.iduser.toString(), "pesan" to ApiClient.encode(text))) { json ->
                send.isEnabled = true
                if (json?.optString("status") == "1") {
                    // The price is deducted only after status "1": 10.0 minus 4 leaves 6.0.
                    prefs.floatBalance = prefs.floatBalance - prefs.koinBalance
                    sendBroadcast(Intent("updatesaldo"))
                    Toast.makeText(this, json.optString("hasil"), Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    // A null json means the call or the parse failed, so the generic internet
                    // message replaces the server's text.
                    AlertDialog.Builder(this).setTitle(R.string.pesan_langsung_kirim)
                            .setMessage(json?.optString("hasil") ?: getString(R.string.dialog_internet_description))
                            .setPositiveButton("OK", null).show()
                }
            }
        }
    }
}
