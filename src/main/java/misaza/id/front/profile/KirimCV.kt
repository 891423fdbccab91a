/*
 * Collects answers to the questions the last-viewed profile has set, checks the coin balance
 * against the CV price, and posts both through the shared request() helper. Question slots with a
 * blank or null text are hidden and skipped during validation, but the Jawaban object still
 * carries all five positions. After a status "1" reply, the price is taken off the locally stored
 * balance, and an "updatesaldo" broadcast lets other screens redraw it.
 */
package misaza.id.front.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import app.binding.KirimCvBinding
import com.google.gson.Gson
import misaza.id.R
import misaza.id.data.model.profile.Jawaban
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences

/**
 * Sends the user's CV to the profile last viewed (session "LASTVIEWPROFILE") with the answers to
 * that person's questions, at the config price "bc" in coins; the receiver reads the answers in
 * PreviewCV.
 */
class KirimCV : AppCompatActivity() {

    private lateinit var binding: KirimCvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KirimCvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = UserPreferences(this)
        val receiver = SessionPreferences(this).lastViewedProfile
        binding.toolbarKirimCv.setTitle(R.string.kirim_cv_title)
        binding.tvEditCvInfo.text = "Jawab pertanyaan dari " + receiver.namaTrimmed + " lalu kirim CV anda. Biaya " +
                prefs.cvCoin + " koin, koin anda " + prefs.floatBalance + "."
        // pertanyaanJson may be null; then every question is null and all five rows are hidden.
        val q = receiver.pertanyaanJson
        val questions = listOf(q?.pertanyaan1, q?.pertanyaan2, q?.pertanyaan3, q?.pertanyaan4, q?.pertanyaan5)
        val rows = listOf(binding.pertanyaan1Container, binding.pertanyaan2Container, binding.pertanyaan3Container,
                binding.pertanyaan4Container, binding.pertanyaan5Container)
        val labels = listOf(binding.pertanyaan1Cv, binding.pertanyaan2Cv, binding.pertanyaan3Cv, binding.pertanyaan4Cv, binding.pertanyaan5Cv)
        val answers = listOf(binding.jawaban1, binding.jawaban2, binding.jawaban3, binding.jawaban4, binding.jawaban5)
        // Index i pairs the same position across the question, row, label and answer lists.
        for (i in 0..4) {
            if (questions[i].isNullOrBlank()) rows[i].visibility = View.GONE else labels[i].text = questions[i]
        }
        binding.btnKirimCv.setOnClickListener {
            // Every question asked needs an answer; the first empty one is named and focused.
            for (i in 0..4) {
                if (!questions[i].isNullOrBlank() && answers[i].text.toString().isBlank()) {
                    Toast.makeText(this, "Mohon isi jawaban " + (i + 1) + " dengan benar..", Toast.LENGTH_SHORT).show()
                    answers[i].requestFocus()
                    return@setOnClickListener
                }
            }
            // The check uses the locally stored balance: a balance of 3.0 against a price of 5
            // shows the low-balance dialog and sends nothing.
            if (prefs.floatBalance < prefs.cvCoin) {
                AlertDialog.Builder(this).setTitle(R.string.saldotitle).setMessage(R.string.saldodes)
                        .setPositiveButton("OK", null).show()
                return@setOnClickListener
            }
            val a = answers.map { it.text.toString().trim() }
            val jawaban = Jawaban(a[0], a[1], a[2], a[3], a[4], questions[0], questions[1], questions[2], questions[3], questions[4])
            // The button is disabled while the call runs, so a second tap cannot send twice; the
            // callback enables it again on success and on failure.
            binding.btnKirimCv.isEnabled = false
            // The receiver id goes as a string under "pid", and Gson turns the answers into one
            // JSON string under "jawaban".
            request(ApiClient.SEND_CV_PATH, mapOf("pid" to receiver.iduser.toString(), "jawaban" to Gson().toJson(jawaban))) { json ->
                binding.btnKirimCv.isEnabled = true
                if (json?.optString("status") == "1") {
                    // The price is deducted only after status "1": 12.0 minus 5 leaves 7.0.
                    prefs.floatBalance = prefs.floatBalance - prefs.cvCoin
                    sendBroadcast(Intent("updatesaldo"))
                    Toast.makeText(this, json.optString("hasil"), Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    // A null json means the call or the parse failed, so the generic internet
                    // message is shown; otherwise the server's "hasil" text is shown.
                    AlertDialog.Builder(this).setTitle(R.string.kirim_cv_title)
                            .setMessage(json?.optString("hasil") ?: getString(R.string.dialog_internet_description))
                            .setPositiveButton("OK", null).show()
                }
            }
        }
    }
}
