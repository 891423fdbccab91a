/*
 * Loads one profile through request() and fills the page with it. onCreate resolves pid, wires
 * thirteen collapsible sections and the favourite, block and report actions, then requests the
 * profile. show() renders the reply, hides the actions on the user's own profile, and saves any
 * other profile as the last viewed one that the message and CV screens read. rows() turns each CV
 * section object into label lines. The file also holds request(), which adds the user's identity
 * fields, encrypts the call and runs it on a background thread.
 */
package misaza.id.front.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import api.ApiClient
import app.binding.ProfileViewBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import org.json.JSONException
import org.json.JSONObject
import util.ActivityUtils

/**
 * A profile, the user's own or another's, chosen by the session's "pid" (the own one when empty);
 * "asalprofile" and "isvip" tell where it was opened from, and an "isvip" of "11" or "90" means the
 * opener already shows this person's photos unblurred.
 */
class ViewProfile : AppCompatActivity() {

    private lateinit var binding: ProfileViewBinding
    private lateinit var session: SessionPreferences
    private lateinit var me: ProfileJSON
    /**
     * The id sent by every action on this screen; it is fixed once in onCreate.
     */
    private var pid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        session = SessionPreferences(this)
        me = session.profile
        // An empty "pid" falls back to the user's own id, so the page shows the user's own
        // profile.
        pid = session.getString("pid").ifEmpty { me.iduser.toString() }
        binding.btnBackProfile.setOnClickListener { finish() }
        // Each triple is a header, its arrow and the block they open; header and arrow share one
        // listener.
        for ((header, arrow, block) in listOf(
                Triple(binding.cBiodataProfile, binding.btnBiodata, binding.expandableBiodata),
                Triple(binding.cPekerjaanProfile, binding.btnPekerjaan, binding.expandablePekerjaan),
                Triple(binding.cPendidikanProfile, binding.btnPendidikan, binding.expandablePendidikan),
                Triple(binding.cVisiMisiProfile, binding.btnVisiMisiProfile, binding.expandableVisiMisi),
                Triple(binding.cKriteriaProfile, binding.btnKriteriaProfile, binding.expandableKriteria),
                Triple(binding.cTambahanPublikProfile, binding.btnTambahanPublikProfile, binding.expandableTambahanPublik),
                Triple(binding.cFisikProfile, binding.btnFisikProfile, binding.expandableFisik),
                Triple(binding.cKeluargaProfile, binding.btnKeluargaProfile, binding.expandableKeluarga),
                Triple(binding.cAgamaProfile, binding.btnAgamaProfile, binding.expandableAgama),
                Triple(binding.cFinansialProfile, binding.btnFinansialProfile, binding.expandableFinansial),
                Triple(binding.cPribadiProfile, binding.btnPribadiProfile, binding.expandablePribadi),
                Triple(binding.cPersiapanProfile, binding.btnPersiapan, binding.expandablePersiapan),
                Triple(binding.cTambahanPribadiProfile, binding.btnTambahanPribadiProfile, binding.expandableTambahanPribadi))) {
            val toggle = View.OnClickListener {
                block.toggle()
                // The rotation is read after toggle(), so the arrow points down at 180 degrees
                // while the block is open and back at 0 when it is closed.
                arrow.rotation = if (block.isExpanded) 180f else 0f
            }
            header.setOnClickListener(toggle)
            arrow.setOnClickListener(toggle)
        }
        // Neither screen gets extras; both read the profile that show() saved as last viewed.
        binding.sendMessage.setOnClickListener { startActivity(Intent(this, PesanLangsungSuka::class.java)) }
        binding.sendCv.setOnClickListener { startActivity(Intent(this, KirimCV::class.java)) }
        binding.favoritecontainerProfile.setOnClickListener {
            request(ApiClient.FAVORITE_PATH, mapOf("pid" to pid)) { json ->
                if (json?.optString("status") == "1") showFavourite(json.optInt("favorit"), json.optInt("fav_count"))
                Toast.makeText(this, json?.optString("hasil") ?: getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnBlockUserProfile.setOnClickListener {
            // The name is taken from the displayed text, so it is whatever show() last set.
            AlertDialog.Builder(this).setMessage("Blokir " + binding.namaPesertaText.text + "? Anda dan peserta ini tidak akan saling melihat lagi.")
                    .setPositiveButton(R.string.profile_block) { _, _ ->
                        request(ApiClient.BLOCK_USER_PATH, mapOf("pid" to pid)) { json ->
                            Toast.makeText(this, json?.optString("hasil") ?: getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show()
                            // The screen closes only after a status "1" reply, so a failed block
                            // leaves the profile open.
                            if (json?.optString("status") == "1") finish()
                        }
                    }.setNegativeButton("Batal", null).show()
        }
        binding.btnReportViewProfile.setOnClickListener {
            val reasons = resources.getStringArray(R.array.profile_report_reasons)
            // The text of the chosen reason is sent as is under "alasan".
            AlertDialog.Builder(this).setTitle(R.string.profile_report).setItems(reasons) { _, which ->
                request(ApiClient.REPORT_USER_PATH, mapOf("pid" to pid, "alasan" to reasons[which])) { json ->
                    Toast.makeText(this, json?.optString("hasil") ?: getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show()
                }
            }.show()
        }
        // Both origin values are sent exactly as stored; "isvip" also decides blurring in show().
        request(ApiClient.VIEW_PROFILE_PATH, mapOf("pid" to pid, "asalprofile" to session.getString("asalprofile"),
                "isvip" to session.getString("isvip"))) { json ->
            binding.pvLoading.visibility = View.GONE
            // Any non-"1" status, including a null reply, shows a message and closes the screen
            // before show() can run.
            if (json?.optString("status") != "1") {
                Toast.makeText(this, json?.optString("hasil") ?: getString(R.string.dialog_internet_description), Toast.LENGTH_SHORT).show()
                finish()
                return@request
            }
            // The "res" object goes through its string form so Gson can map it onto ProfileJSON.
            show(Gson().fromJson(json.getJSONObject("res").toString(), ProfileJSON::class.java))
            showFavourite(json.optInt("favorit"), json.optInt("fav_count"))
        }
    }

    private fun showFavourite(favourite: Int, count: Int) {
        // Only 1 shows the filled star; any other value, including the 0 that optInt gives for a
        // missing field, shows the empty one.
        binding.loveIcon.setImageResource(if (favourite == 1) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        binding.counterText.text = count.toString()
    }

    private fun show(p: ProfileJSON) {
        // Ownership is decided by comparing the shown id with the signed-in profile's id.
        val own = p.iduser == me.iduser
        // Only another person's profile is saved, so the user's own profile is never the target of
        // the message or CV screens.
        if (!own) session.saveLastViewedProfile(p)
        for (button in listOf(binding.sendMessage, binding.sendCv, binding.favoritecontainerProfile,
                binding.btnBlockUserProfile, binding.btnReportViewProfile)) {
            button.visibility = if (own) View.GONE else View.VISIBLE
        }
        binding.namaPesertaText.text = p.namaTrimmed
        binding.profileBack.text = p.namaTrimmed
        binding.idUserText.text = "ID " + p.iduser
        binding.dLabelProfile.text = if (p.jeniskelamin.equals("perempuan", true)) "Akhwat" else "Ikhwan"
        binding.vipAktifProfile.text = if (p.isVerified == 1) "VIP" else "FREE"
        val verified = p.cardVerified == 1
        binding.verifyAktifProfile.text = if (verified) "Identitas terverifikasi" else "Identitas belum terverifikasi"
        binding.verifyImgProfile.setImageResource(if (verified) R.drawable.ic_verified else R.drawable.ic_unverified)
        binding.siapContainerProfile.visibility = if (p.siapTaaruf == 1) View.VISIBLE else View.GONE
        binding.siapProfile.text = "Siap taaruf"
        // A null distance hides both the icon and its text; otherwise the text reads "<distance>
        // km".
        binding.jarakIcon.visibility = if (p.jarak == null) View.GONE else View.VISIBLE
        binding.jarakProfile.visibility = binding.jarakIcon.visibility
        binding.jarakProfile.text = if (p.jarak == null) "" else p.jarak.toString() + " km"
        // A missing last login shows "-".
        binding.terakhirOnline.text = "Terakhir online " + (p.lastLogin ?: "-")
        binding.statusContainer.text = p.usiaText + " · " + text(p.kota)
        binding.bioPesertaText.text = p.bioTrimmed

        binding.profileUsia.text = "Usia: " + p.usiaText
        binding.profileKota.text = "Kota: " + text(p.kota)
        binding.profileAgama.text = "Agama: " + text(p.agama)
        binding.profileSuku.text = "Suku: " + text(p.suku)
        binding.statusMenikah.text = "Status: " + text(p.statusnikah)
        binding.profileHobi.text = "Hobi: " + p.hobiTrimmed
        binding.profileKesiapan.text = "Kesiapan menikah: " + text(p.kesiapanmenikah)
        binding.profileTarget.text = "Target menikah: " + text(p.targetmenikah)
        binding.profilePekerjaan.text = text(p.pekerjaan)
        binding.profilePekerjaanDesc.text = text(p.pekerjaanDeskripsi)
        rows(binding.layoutPendidikan, p.pendidikanJson)
        rows(binding.layoutVisimisi, p.visiMisiJson)
        rows(binding.layoutKriteria, p.kriteriaJson)
        // The additional information is a single string, so it is wrapped in a one-entry map to
        // pass through rows(); it appears as "Informasi tambahan: …".
        rows(binding.layoutTambahanPublik, mapOf("informasi_tambahan" to p.informasiTambahanTrimmed))
        rows(binding.layoutFisik, p.fisikJson)
        rows(binding.layoutKeluarga, p.keluargaJson)
        rows(binding.layoutAgama, p.agamaJson)
        rows(binding.layoutFinansial, p.finansialJson)
        rows(binding.layoutPribadi, p.pribadiJson)
        rows(binding.layoutPersiapan, p.persiapanJson)
        rows(binding.layoutTambahanPribadi, p.informasiJson)

        // A blurred profile stays blurred for a FREE member unless the opener already showed it clear.
        val blur = !own && p.isBlur == 1 && me.isVerified != 1 && session.getString("isvip").isEmpty()
        binding.llBlurInfo.visibility = if (blur) View.VISIBLE else View.GONE
        binding.vipIntro.visibility = binding.llBlurInfo.visibility
        // Empty URLs are dropped, so there is one page per filled photo: three filled slots out of
        // six give three pages.
        val photos = listOf(p.foto1Url, p.foto2Url, p.foto3Url, p.foto4Url, p.foto5Url, p.foto6Url)
                .filter { it.isNotEmpty() }.map { if (blur) "$it&isblur=1" else it }
        binding.viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size
            // Each page's key object is its own ImageView, so an identity check is enough.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(this@ViewProfile)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image takes the pager's minimum height, so a page does not collapse while
                // its photo is still loading.
                image.minimumHeight = binding.viewPager.minimumHeight
                Glide.with(this@ViewProfile).load(photos[position]).error(R.drawable.ic_user).into(image)
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }
            // Removes the ImageView that instantiateItem returned for that page.
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // The indicator is bound after the adapter is set, so it counts the filtered pages.
        binding.indicatorCircle.setViewPager(binding.viewPager)
    }

    /**
     * Null or blank values show as "-"; anything else goes through ApiClient.formatText.
     */
    private fun text(value: String?) = if (value.isNullOrBlank()) "-" else ApiClient.formatText(value)

    /** One "Label: value" line per filled field of a CV section, or "Belum diisi". */
    private fun rows(layout: LinearLayout, section: Any?) {
        // The layout is cleared first, so calling show() again does not duplicate rows.
        layout.removeAllViews()
        // Gson turns the section object into a JSON tree, so any model class works and its field
        // names become labels.
        val fields = if (section == null) null else Gson().toJsonTree(section).asJsonObject
        // Nested objects, arrays and blank strings are skipped. A label replaces underscores with
        // spaces and capitalises the first letter, so "informasi_tambahan" becomes "Informasi
        // tambahan".
        fields?.entrySet()?.filter { it.value.isJsonPrimitive && it.value.asString.isNotBlank() }?.forEach {
            val row = TextView(this)
            row.text = it.key.replace('_', ' ').replaceFirstChar(Char::uppercase) + ": " + ApiClient.formatText(it.value.asString)
            row.setPadding(0, 0, 0, 8)
            layout.addView(row)
        }
        // A null section, or one with no filled field, gets a single placeholder line.
        if (layout.childCount == 0) layout.addView(TextView(this).apply { setText(R.string.profile_empty_section) })
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ViewProfile::class.java))
        }
    }
}

/**
 * Sends [fields] with the user's identity to the backend operation at [path], encrypted under the
 * app's key; [done] gets the decrypted reply on the main thread, or null when the call fails.
 */
internal fun Activity.request(path: String, fields: Map<String, String>, done: (JSONObject?) -> Unit) {
    val prefs = UserPreferences(this)
    val session = SessionPreferences(this)
    val me = session.profile
    // The identity fields are put after the caller's fields, so a caller field with the same key
    // is overwritten.
    val request = JSONObject(fields).put("token", prefs.tokenPermission).put("auth", me.token)
            .put("id_user", me.iduser).put("email", me.email).put("last_login", ApiClient.getCurrentDate())
    // This is the same key that ArticleTask builds: the religion status followed by a fixed
    // suffix.
    val key = prefs.religionStatus + "id.app.taarufnikah"
    val url = session.baseUrl + path
    // The network call runs on a plain thread; only done() is moved back to the main thread.
    Thread {
        val body = JSONObject().put("data", ApiClient.encrypt(key, request.toString())).toString()
        val reply = ApiClient.decrypt(key, ApiClient.post(body, url))
        // A null reply and an unparsable reply both reach done as null, which callers show as the
        // generic internet message.
        val json = try { reply?.let { JSONObject(it) } } catch (e: JSONException) { null }
        // done is skipped when ActivityUtils.isActivityValid reports false, so callbacks do not
        // update the views of a closed screen.
        runOnUiThread { if (ActivityUtils.isActivityValid(this)) done(json) }
    }.start()
}
