/*
 * Runs a screen where the user edits their own profile biodata and sends it to the server.
 * onCreate builds the form in setupForm, adds the button listeners, then fills the fields from the
 * stored profile in populateForm. submitForm checks the fields in a fixed order and stops at the
 * first bad one with an alert and a scroll. If all fields pass, it copies them into the shared
 * profile object and starts UpdateBiodataTask. That task encrypts the request, posts it, decrypts
 * the reply, saves the profile only on status "1", and then leads back to EditCVTaaruf.
 */
package misaza.id.front.profile.edit_profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import api.ApiClient
import base.BaseActivity
import org.joda.time.format.DateTimeFormat
import app.binding.ProfileBiodataBinding
import org.joda.time.DateTime
import org.json.JSONObject
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.front.profile.EditCVTaaruf
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import util.ActivityUtils

class EditBiodata : BaseActivity() {

    /**
     * Set in setupForm. Supplies the stored profile and base URL, and receives the profile again
     * after a successful update.
     */
    private lateinit var sessionManager: SessionPreferences
    /**
     * Set in setupForm. Supplies the key prefix and permission token for the request, and takes
     * the showGender value written by the gender spinner.
     */
    private lateinit var sessionData: UserPreferences
    /**
     * Shared by showProgressDialog, dismissProgressDialog and UpdateBiodataTask. It exists only
     * after setupForm has run.
     */
    private lateinit var progressDialog: ProgressDialog

    private lateinit var binding: ProfileBiodataBinding

    private val TAG = EditBiodata::class.java.simpleName

    /**
     * Backs the city spinner. Entry 0 is a placeholder that submitForm rejects. populateForm finds
     * the stored city here by exact text after capitalising its first letter.
     */
    private val kotaList = arrayOf(
        "Pilih Kota/Kabupaten",
        "Kabupaten Badung",
        "Kabupaten Bangli",
        "Kabupaten Buleleng",
        "Kota Denpasar",
        "Kabupaten Gianyar",
        "Kabupaten Jembrana",
        "Kabupaten Karangasem",
        "Kabupaten Klungkung",
        "Kabupaten Tabanan",
        "Kabupaten Bangka",
        "Kabupaten Bangka Barat",
        "Kabupaten Bangka Selatan",
        "Kabupaten Bangka Tengah",
        "Kabupaten Belitung",
        "Kabupaten Belitung Timur",
        "Kota Pangkal Pinang",
        "Kota Cilegon",
        "Kabupaten Lebak",
        "Kabupaten Pandeglang",
        "Kabupaten Serang",
        "Kota Serang",
        "Kabupaten Tangerang",
        "Kota Tangerang",
        "Kota Tangerang Selatan",
        "Kota Bengkulu",
        "Kabupaten Bengkulu Selatan",
        "Kabupaten Bengkulu Tengah",
        "Kabupaten Bengkulu Utara",
        "Kabupaten Kaur",
        "Kabupaten Kepahiang",
        "Kabupaten Lebong",
        "Kabupaten Muko Muko",
        "Kabupaten Rejang Lebong",
        "Kabupaten Seluma",
        "Kabupaten Bantul",
        "Kabupaten Gunung Kidul",
        "Kabupaten Kulon Progo",
        "Kabupaten Sleman",
        "Kota Yogyakarta",
        "Kota Jakarta Barat",
        "Kota Jakarta Pusat",
        "Kota Jakarta Selatan",
        "Kota Jakarta Timur",
        "Kota Jakarta Utara",
        "Kabupaten Kepulauan Seribu",
        "Kabupaten Boalemo",
        "Kabupaten Bone Bolango",
        "Kabupaten Gorontalo",
        "Kota Gorontalo",
        "Kabupaten Gorontalo Utara",
        "Kabupaten Pohuwato",
        "Kabupaten Batang Hari",
        "Kabupaten Bungo",
        "Kota Jambi",
        "Kabupaten Kerinci",
        "Kabupaten Merangin",
        "Kabupaten Muaro Jambi",
        "Kabupaten Sarolangun",
        "Kota Sungaipenuh",
        "Kabupaten Tanjung Jabung Barat",
        "Kabupaten Tanjung Jabung Timur",
        "Kabupaten Tebo",
        "Kabupaten Bandung",
        "Kota Bandung",
        "Kabupaten Bandung Barat",
        "Kota Banjar",
        "Kabupaten Bekasi",
        "Kota Bekasi",
        "Kabupaten Bogor",
        "Kota Bogor",
        "Kabupaten Ciamis",
        "Kabupaten Cianjur",
        "Kota Cimahi",
        "Kabupaten Cirebon",
        "Kota Cirebon",
        "Kota Depok",
        "Kabupaten Garut",
        "Kabupaten Indramayu",
        "Kabupaten Karawang",
        "Kabupaten Kuningan",
        "Kabupaten Majalengka",
        "Kabupaten Pangandaran",
        "Kabupaten Purwakarta",
        "Kabupaten Subang",
        "Kabupaten Sukabumi",
        "Kota Sukabumi",
        "Kabupaten Sumedang",
        "Kabupaten Tasikmalaya",
        "Kota Tasikmalaya",
        "Kabupaten Banjarnegara",
        "Kabupaten Banyumas",
        "Kabupaten Batang",
        "Kabupaten Blora",
        "Kabupaten Boyolali",
        "Kabupaten Brebes",
        "Kabupaten Cilacap",
        "Kabupaten Demak",
        "Kabupaten Grobogan",
        "Kabupaten Jepara",
        "Kabupaten Karanganyar",
        "Kabupaten Kebumen",
        "Kabupaten Kendal",
        "Kabupaten Klaten",
        "Kabupaten Kudus",
        "Kabupaten Magelang",
        "Kota Magelang",
        "Kabupaten Pati",
        "Kabupaten Pekalongan",
        "Kota Pekalongan",
        "Kabupaten Pemalang",
        "Kabupaten Purbalingga",
        "Kabupaten Purworejo",
        "Kabupaten Rembang",
        "Kota Salatiga",
        "Kabupaten Semarang",
        "Kota Semarang",
        "Kabupaten Sragen",
        "Kabupaten Sukoharjo",
        "Kota Surakarta (Solo)",
        "Kabupaten Tegal",
        "Kota Tegal",
        "Kabupaten Temanggung",
        "Kabupaten Wonogiri",
        "Kabupaten Wonosobo",
        "Kabupaten Bangkalan",
        "Kabupaten Banyuwangi",
        "Kota Batu",
        "Kabupaten Blitar",
        "Kota Blitar",
        "Kabupaten Bojonegoro",
        "Kabupaten Bondowoso",
        "Kabupaten Gresik",
        "Kabupaten Jember",
        "Kabupaten Jombang",
        "Kabupaten Kediri",
        "Kota Kediri",
        "Kabupaten Lamongan",
        "Kabupaten Lumajang",
        "Kabupaten Madiun",
        "Kota Madiun",
        "Kabupaten Magetan",
        "Kabupaten Malang",
        "Kota Malang",
        "Kabupaten Mojokerto",
        "Kota Mojokerto",
        "Kabupaten Nganjuk",
        "Kabupaten Ngawi",
        "Kabupaten Pacitan",
        "Kabupaten Pamekasan",
        "Kabupaten Pasuruan",
        "Kota Pasuruan",
        "Kabupaten Ponorogo",
        "Kabupaten Probolinggo",
        "Kota Probolinggo",
        "Kabupaten Sampang",
        "Kabupaten Sidoarjo",
        "Kabupaten Situbondo",
        "Kabupaten Sumenep",
        "Kota Surabaya",
        "Kabupaten Trenggalek",
        "Kabupaten Tuban",
        "Kabupaten Tulungagung",
        "Kabupaten Bengkayang",
        "Kabupaten Kapuas Hulu",
        "Kabupaten Kayong Utara",
        "Kabupaten Ketapang",
        "Kabupaten Kubu Raya",
        "Kabupaten Landak",
        "Kabupaten Melawi",
        "Kabupaten Pontianak",
        "Kota Pontianak",
        "Kabupaten Sambas",
        "Kabupaten Sanggau",
        "Kabupaten Sekadau",
        "Kota Singkawang",
        "Kabupaten Sintang",
        "Kabupaten Balangan",
        "Kabupaten Banjar",
        "Kota Banjarbaru",
        "Kota Banjarmasin",
        "Kabupaten Barito Kuala",
        "Kabupaten Hulu Sungai Selatan",
        "Kabupaten Hulu Sungai Tengah",
        "Kabupaten Hulu Sungai Utara",
        "Kabupaten Kotabaru",
        "Kabupaten Tabalong",
        "Kabupaten Tanah Bumbu",
        "Kabupaten Tanah Laut",
        "Kabupaten Tapin",
        "Kabupaten Barito Selatan",
        "Kabupaten Barito Timur",
        "Kabupaten Barito Utara",
        "Kabupaten Gunung Mas",
        "Kabupaten Kapuas",
        "Kabupaten Katingan",
        "Kabupaten Kotawaringin Barat",
        "Kabupaten Kotawaringin Timur",
        "Kabupaten Lamandau",
        "Kabupaten Murung Raya",
        "Kota Palangka Raya",
        "Kabupaten Pulang Pisau",
        "Kabupaten Seruyan",
        "Kabupaten Sukamara",
        "Kota Balikpapan",
        "Kabupaten Berau",
        "Kota Bontang",
        "Kabupaten Kutai Barat",
        "Kabupaten Kutai Kartanegara",
        "Kabupaten Kutai Timur",
        "Kabupaten Paser",
        "Kabupaten Penajam Paser Utara",
        "Kota Samarinda",
        "Kabupaten Bulungan (Bulongan)",
        "Kabupaten Malinau",
        "Kabupaten Nunukan",
        "Kabupaten Tana Tidung",
        "Kota Tarakan",
        "Kota Batam",
        "Kabupaten Bintan",
        "Kabupaten Karimun",
        "Kabupaten Kepulauan Anambas",
        "Kabupaten Lingga",
        "Kabupaten Natuna",
        "Kota Tanjung Pinang",
        "Kota Bandar Lampung",
        "Kabupaten Lampung Barat",
        "Kabupaten Lampung Selatan",
        "Kabupaten Lampung Tengah",
        "Kabupaten Lampung Timur",
        "Kabupaten Lampung Utara",
        "Kabupaten Mesuji",
        "Kota Metro",
        "Kabupaten Pesawaran",
        "Kabupaten Pesisir Barat",
        "Kabupaten Pringsewu",
        "Kabupaten Tanggamus",
        "Kabupaten Tulang Bawang",
        "Kabupaten Tulang Bawang Barat",
        "Kabupaten Way Kanan",
        "Kota Ambon",
        "Kabupaten Buru",
        "Kabupaten Buru Selatan",
        "Kabupaten Kepulauan Aru",
        "Kabupaten Maluku Barat Daya",
        "Kabupaten Maluku Tengah",
        "Kabupaten Maluku Tenggara",
        "Kabupaten Maluku Tenggara Barat",
        "Kabupaten Seram Bagian Barat",
        "Kabupaten Seram Bagian Timur",
        "Kota Tual",
        "Kabupaten Halmahera Barat",
        "Kabupaten Halmahera Selatan",
        "Kabupaten Halmahera Tengah",
        "Kabupaten Halmahera Timur",
        "Kabupaten Halmahera Utara",
        "Kabupaten Kepulauan Sula",
        "Kabupaten Pulau Morotai",
        "Kota Ternate",
        "Kota Tidore Kepulauan",
        "Kabupaten Aceh Barat",
        "Kabupaten Aceh Barat Daya",
        "Kabupaten Aceh Besar",
        "Kabupaten Aceh Jaya",
        "Kabupaten Aceh Selatan",
        "Kabupaten Aceh Singkil",
        "Kabupaten Aceh Tamiang",
        "Kabupaten Aceh Tengah",
        "Kabupaten Aceh Tenggara",
        "Kabupaten Aceh Timur",
        "Kabupaten Aceh Utara",
        "Kota Banda Aceh",
        "Kabupaten Bener Meriah",
        "Kabupaten Bireuen",
        "Kabupaten Gayo Lues",
        "Kota Langsa",
        "Kota Lhokseumawe",
        "Kabupaten Nagan Raya",
        "Kabupaten Pidie",
        "Kabupaten Pidie Jaya",
        "Kota Sabang",
        "Kabupaten Simeulue",
        "Kota Subulussalam",
        "Kabupaten Bima",
        "Kota Bima",
        "Kabupaten Dompu",
        "Kabupaten Lombok Barat",
        "Kabupaten Lombok Tengah",
        "Kabupaten Lombok Timur",
        "Kabupaten Lombok Utara",
        "Kota Mataram",
        "Kabupaten Sumbawa",
        "Kabupaten Sumbawa Barat",
        "Kabupaten Alor",
        "Kabupaten Belu",
        "Kabupaten Ende",
        "Kabupaten Flores Timur",
        "Kabupaten Kupang",
        "Kota Kupang",
        "Kabupaten Lembata",
        "Kabupaten Manggarai",
        "Kabupaten Manggarai Barat",
        "Kabupaten Manggarai Timur",
        "Kabupaten Nagekeo",
        "Kabupaten Ngada",
        "Kabupaten Rote Ndao",
        "Kabupaten Sabu Raijua",
        "Kabupaten Sikka",
        "Kabupaten Sumba Barat",
        "Kabupaten Sumba Barat Daya",
        "Kabupaten Sumba Tengah",
        "Kabupaten Sumba Timur",
        "Kabupaten Timor Tengah Selatan",
        "Kabupaten Timor Tengah Utara",
        "Kabupaten Asmat",
        "Kabupaten Biak Numfor",
        "Kabupaten Boven Digoel",
        "Kabupaten Deiyai (Deliyai)",
        "Kabupaten Dogiyai",
        "Kabupaten Intan Jaya",
        "Kabupaten Jayapura",
        "Kota Jayapura",
        "Kabupaten Jayawijaya",
        "Kabupaten Keerom",
        "Kabupaten Kepulauan Yapen (Yapen Waropen)",
        "Kabupaten Lanny Jaya",
        "Kabupaten Mamberamo Raya",
        "Kabupaten Mamberamo Tengah",
        "Kabupaten Mappi",
        "Kabupaten Merauke",
        "Kabupaten Mimika",
        "Kabupaten Nabire",
        "Kabupaten Nduga",
        "Kabupaten Paniai",
        "Kabupaten Pegunungan Bintang",
        "Kabupaten Puncak",
        "Kabupaten Puncak Jaya",
        "Kabupaten Sarmi",
        "Kabupaten Supiori",
        "Kabupaten Tolikara",
        "Kabupaten Waropen",
        "Kabupaten Yahukimo",
        "Kabupaten Yalimo",
        "Kabupaten Fakfak",
        "Kabupaten Kaimana",
        "Kabupaten Manokwari",
        "Kabupaten Manokwari Selatan",
        "Kabupaten Maybrat",
        "Kabupaten Pegunungan Arfak",
        "Kabupaten Raja Ampat",
        "Kabupaten Sorong",
        "Kota Sorong",
        "Kabupaten Sorong Selatan",
        "Kabupaten Tambrauw",
        "Kabupaten Teluk Bintuni",
        "Kabupaten Teluk Wondama",
        "Kabupaten Bengkalis",
        "Kota Dumai",
        "Kabupaten Indragiri Hilir",
        "Kabupaten Indragiri Hulu",
        "Kabupaten Kampar",
        "Kabupaten Kepulauan Meranti",
        "Kabupaten Kuantan Singingi",
        "Kota Pekanbaru",
        "Kabupaten Pelalawan",
        "Kabupaten Rokan Hilir",
        "Kabupaten Rokan Hulu",
        "Kabupaten Siak",
        "Kabupaten Majene",
        "Kabupaten Mamasa",
        "Kabupaten Mamuju",
        "Kabupaten Mamuju Utara",
        "Kabupaten Polewali Mandar",
        "Kabupaten Bantaeng",
        "Kabupaten Barru",
        "Kabupaten Bone",
        "Kabupaten Bulukumba",
        "Kabupaten Enrekang",
        "Kabupaten Gowa",
        "Kabupaten Jeneponto",
        "Kabupaten Luwu",
        "Kabupaten Luwu Timur",
        "Kabupaten Luwu Utara",
        "Kota Makassar",
        "Kabupaten Maros",
        "Kota Palopo",
        "Kabupaten Pangkajene Kepulauan",
        "Kota Parepare",
        "Kabupaten Pinrang",
        "Kabupaten Selayar (Kepulauan Selayar)",
        "Kabupaten Sidenreng Rappang/Rapang",
        "Kabupaten Sinjai",
        "Kabupaten Soppeng",
        "Kabupaten Takalar",
        "Kabupaten Tana Toraja",
        "Kabupaten Toraja Utara",
        "Kabupaten Wajo",
        "Kabupaten Banggai",
        "Kabupaten Banggai Kepulauan",
        "Kabupaten Buol",
        "Kabupaten Donggala",
        "Kabupaten Morowali",
        "Kota Palu",
        "Kabupaten Parigi Moutong",
        "Kabupaten Poso",
        "Kabupaten Sigi",
        "Kabupaten Tojo Una-Una",
        "Kabupaten Toli-Toli",
        "Kota Bau-Bau",
        "Kabupaten Bombana",
        "Kabupaten Buton",
        "Kabupaten Buton Utara",
        "Kota Kendari",
        "Kabupaten Kolaka",
        "Kabupaten Kolaka Utara",
        "Kabupaten Konawe",
        "Kabupaten Konawe Selatan",
        "Kabupaten Konawe Utara",
        "Kabupaten Muna",
        "Kabupaten Wakatobi",
        "Kota Bitung",
        "Kabupaten Bolaang Mongondow (Bolmong)",
        "Kabupaten Bolaang Mongondow Selatan",
        "Kabupaten Bolaang Mongondow Timur",
        "Kabupaten Bolaang Mongondow Utara",
        "Kabupaten Kepulauan Sangihe",
        "Kabupaten Kepulauan Siau Tagulandang Biaro (Sitaro)",
        "Kabupaten Kepulauan Talaud",
        "Kota Kotamobagu",
        "Kota Manado",
        "Kabupaten Minahasa",
        "Kabupaten Minahasa Selatan",
        "Kabupaten Minahasa Tenggara",
        "Kabupaten Minahasa Utara",
        "Kota Tomohon",
        "Kabupaten Agam",
        "Kota Bukittinggi",
        "Kabupaten Dharmasraya",
        "Kabupaten Kepulauan Mentawai",
        "Kabupaten Lima Puluh Koto/Kota",
        "Kota Padang",
        "Kota Padang Panjang",
        "Kabupaten Padang Pariaman",
        "Kota Pariaman",
        "Kabupaten Pasaman",
        "Kabupaten Pasaman Barat",
        "Kota Payakumbuh",
        "Kabupaten Pesisir Selatan",
        "Kota Sawah Lunto",
        "Kabupaten Sijunjung (Sawah Lunto Sijunjung)",
        "Kabupaten Solok",
        "Kota Solok",
        "Kabupaten Solok Selatan",
        "Kabupaten Tanah Datar",
        "Kabupaten Banyuasin",
        "Kabupaten Empat Lawang",
        "Kabupaten Lahat",
        "Kota Lubuk Linggau",
        "Kabupaten Muara Enim",
        "Kabupaten Musi Banyuasin",
        "Kabupaten Musi Rawas",
        "Kabupaten Ogan Ilir",
        "Kabupaten Ogan Komering Ilir",
        "Kabupaten Ogan Komering Ulu",
        "Kabupaten Ogan Komering Ulu Selatan",
        "Kabupaten Ogan Komering Ulu Timur",
        "Kota Pagar Alam",
        "Kota Palembang",
        "Kota Prabumulih",
        "Kabupaten Asahan",
        "Kabupaten Batu Bara",
        "Kota Binjai",
        "Kabupaten Dairi",
        "Kabupaten Deli Serdang",
        "Kota Gunungsitoli",
        "Kabupaten Humbang Hasundutan",
        "Kabupaten Karo",
        "Kabupaten Labuhan Batu",
        "Kabupaten Labuhan Batu Selatan",
        "Kabupaten Labuhan Batu Utara",
        "Kabupaten Langkat",
        "Kabupaten Mandailing Natal",
        "Kota Medan",
        "Kabupaten Nias",
        "Kabupaten Nias Barat",
        "Kabupaten Nias Selatan",
        "Kabupaten Nias Utara",
        "Kabupaten Padang Lawas",
        "Kabupaten Padang Lawas Utara",
        "Kota Padang Sidempuan",
        "Kabupaten Pakpak Bharat",
        "Kota Pematang Siantar",
        "Kabupaten Samosir",
        "Kabupaten Serdang Bedagai",
        "Kota Sibolga",
        "Kabupaten Simalungun",
        "Kota Tanjung Balai",
        "Kabupaten Tapanuli Selatan",
        "Kabupaten Tapanuli Tengah",
        "Kabupaten Tapanuli Utara",
        "Kota Tebing Tinggi",
        "Kabupaten Toba Samosir"
    )

    /**
     * The suku, agama and gender adapters are built in setupForm but never attached to a spinner
     * here. populateForm uses them only to turn stored text into a spinner position.
     */
    private var sukuAdapter: ArrayAdapter<CharSequence>? = null
    private var agamaAdapter: ArrayAdapter<CharSequence>? = null
    private var kotaAdapter: ArrayAdapter<String>? = null
    private var genderAdapter: ArrayAdapter<CharSequence>? = null
    /**
     * The two status adapters are swapped onto statusBiodata according to gender, by both the
     * gender listener and populateForm.
     */
    private var maleStatusAdapter: ArrayAdapter<String>? = null
    private var femaleStatusAdapter: ArrayAdapter<String>? = null
    private var targetAdapter: ArrayAdapter<String>? = null

    /**
     * The one profile object that the form edits. setupForm replaces it with the session copy when
     * one exists, onDateSet and submitForm write into it, and UpdateBiodataTask reads it to build
     * the request.
     */
    private var profile = ProfileJSON()
    /**
     * Index 0 is the placeholder that submitForm rejects. Only the last entry differs from
     * femaleStatusOptions, so a shared value such as "Lajang" keeps index 1 when the adapter is
     * swapped.
     */
    private val maleStatusOptions = arrayOf(
        "Pilih Status anda",
        "Lajang",
        "Menikah",
        "Duda"
    )
    private val femaleStatusOptions = arrayOf(
        "Pilih Status anda",
        "Lajang",
        "Menikah",
        "Janda"
    )
    /**
     * Filled once in setupForm with a placeholder followed by ten years. Calling setupForm twice
     * on the same instance would add the entries again.
     */
    private val targetList = ArrayList<String>()

    // Adds up the child offsets on the way to root, giving the view's position inside root.
    private fun accumulateOffset(root: ViewGroup, view: ViewParent, child: View, position: Point) {
        // The cast needs every parent up to root to be a ViewGroup, so the view passed in must sit
        // inside root.
        val viewGroup = view as ViewGroup
        position.x += child.left
        position.y += child.top
        // The check comes after adding the offsets, so the offset of the child directly inside
        // root is counted as well.
        if (viewGroup == root) return
        accumulateOffset(root, viewGroup.parent, viewGroup, position)
    }

    private fun dismissProgressDialog() {
        // Skips the call while the activity is finishing, or when the dialog is already hidden.
        if (!isFinishing && progressDialog.isShowing) progressDialog.dismiss()
    }

    /**
     * Used by the back button. It opens EditCVTaaruf without finishing this screen.
     */
    private fun openCvTaaruf(view: View) {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    /**
     * Replaces the date picker click once the card is verified (see setupForm), so the birth date
     * can no longer be picked.
     */
    private fun onLockedClick(view: View) {
        showAlert("Status terverifikasi tidak bisa mengubah data ini, silahkan hubungi kami jika ingin mengubah data")
    }

    /**
     * Starts the walk at the view and its parent, so point ends as the view's offset inside
     * scrollContainerBiodata. Only the vertical part is used for the scroll.
     */
    private fun scrollToView(view: View) {
        val point = Point()
        val container = view.parent
        accumulateOffset(binding.scrollContainerBiodata, container, view, point)
        binding.scrollContainerBiodata.smoothScrollTo(0, point.y)
    }

    private fun setDateClickListener() {
        // setupForm calls this before its verified-card check, so that check can overwrite the
        // listener with onLockedClick. Reversing the order would leave the date editable for
        // verified users.
        binding.dateTextBiodata.setOnClickListener { onDateClick(it) }
    }

    private fun onDateClick(view: View) {
        val n = profile
        // With no stored birth date, the picker opens nine years back. Joda months run 1–12 but
        // DatePicker months run 0–11, hence the minus one below.
        val fallback = n.tanggalLahirDate ?: DateTime().minusYears(9)
        val datePickerDialog = DatePickerDialog(
            this,
            android.R.style.Theme_Holo_Light_Dialog_MinWidth,
            DatePickerDialog.OnDateSetListener { picker, year, month, day -> onDateSet(n, picker, year, month, day) },
            fallback.year, fallback.monthOfYear - 1, fallback.dayOfMonth
        )
        // Clears the dialog window background so only the themed dialog content shows.
        datePickerDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        datePickerDialog.show()
    }

    private fun onDateSet(
        profile: ProfileJSON,
        picker: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months start at 0, so picking the 5th of March in year Y stores "Y-3-5",
        // without zero padding.
        profile.tanggallahir = "$year-${month + 1}-$day"
        // The field shows profile.tanggalLahirDate re-printed as yyyy-MM-dd rather than the raw
        // stored string. submitForm later reads this field text back as the birth date.
        binding.dateTextBiodata.setText(DateTimeFormat.forPattern("yyyy-MM-dd").print(profile.tanggalLahirDate))
    }

    /**
     * The positive button needs no action of its own, since AlertDialog closes itself after the
     * handler runs.
     */
    private fun onEmptyDialogClick(di: DialogInterface, i: Int) {
    }

    private fun showProgressDialog() {
        // Guarded so that a second submit while the dialog is up does not call show again.
        if (!progressDialog.isShowing) progressDialog.show()
    }

    fun initClickListeners() {
        // The back button does the same as onBackPressed: it opens EditCVTaaruf and leaves this
        // activity in place.
        binding.backButton.setOnClickListener { openCvTaaruf(it) }
        binding.saveButton.setOnClickListener { onSubmitClick(it) }
    }

    fun setupForm() {
        // Returns before anything is set up when there is no app context. That leaves the lateinit
        // fields unset and the adapters null for populateForm.
        val context = AppController.appContext ?: return
        sessionManager = SessionPreferences.getInstance(this)
        sessionData = UserPreferences.getInstance(this)

        // When the session has a profile it replaces the empty default. Otherwise the form edits a
        // fresh ProfileJSON.
        val profile = sessionManager.profile
        if (profile != null) {
            this.profile = profile
        }

        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(true)
        binding.dateTextBiodata.requestFocus()

        targetList.add("Pilih Target Menikah")
        // year is incremented after each use, so the list holds the current year through the
        // current year plus nine, after the placeholder.
        var year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        for (i in 0..9) {
            targetList.add("${year++}")
        }

        sukuAdapter =
            ArrayAdapter.createFromResource(context, R.array.android_dropdown_suku, android.R.layout.simple_spinner_dropdown_item)
        agamaAdapter =
            ArrayAdapter.createFromResource(context, R.array.android_dropdown_agama, android.R.layout.simple_spinner_dropdown_item)

        targetAdapter =
            ArrayAdapter(this@EditBiodata, android.R.layout.simple_spinner_dropdown_item, targetList)
        binding.targetBiodata.setAdapter(targetAdapter)

        kotaAdapter =
            ArrayAdapter(this@EditBiodata, android.R.layout.simple_spinner_dropdown_item, kotaList)
        binding.kabkotaBiodata.setAdapter(kotaAdapter)
        genderAdapter =
            ArrayAdapter.createFromResource(context, R.array.android_dropdown_jk, android.R.layout.simple_spinner_dropdown_item)
        binding.bioTextBiodata.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(chars: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(chars: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val length = editable.length
                // The counter shows only for 1 to 49 characters, as 50 minus the length. At 30
                // characters it reads "20 karakter lagi". It is hidden at 0 and at 50 or more.
                // submitForm accepts 50 or more.
                if ( length < 50 && editable.length > 0 ) {
                    binding.textLeft.visibility = View.VISIBLE
                    val labelLeft = 50 - editable.length
                    binding.textLeft.text = "$labelLeft karakter lagi"
                } else {
                    binding.textLeft.visibility = View.GONE
                }
            }
        })
        maleStatusAdapter =
            ArrayAdapter(this@EditBiodata, android.R.layout.simple_spinner_dropdown_item, maleStatusOptions)
        femaleStatusAdapter =
            ArrayAdapter(this@EditBiodata, android.R.layout.simple_spinner_dropdown_item, femaleStatusOptions)
        // The status options follow the gender spinner. Position 1 gets the options ending in
        // "Duda" and stores "Hanya Perempuan". Any other position, including the placeholder at 0,
        // gets the options ending in "Janda" and stores "Hanya Laki - Laki".
        binding.jeniskelaminBiodata.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 1) {
                    sessionData.showGender = "Hanya Perempuan"
                    binding.statusBiodata.adapter = maleStatusAdapter
                    // The saved marital status is looked up again in the newly set adapter, so the
                    // choice survives the swap when its text exists in that list.
                    val n = this@EditBiodata.profile.statusnikah
                    if (n != null) {
                        binding.statusBiodata.setSelection(maleStatusAdapter!!.getPosition(n))
                    }
                } else {
                    sessionData.showGender = "Hanya Laki - Laki"
                    binding.statusBiodata.adapter = femaleStatusAdapter
                    val n = this@EditBiodata.profile.statusnikah
                    if (n != null) {
                        binding.statusBiodata.setSelection(femaleStatusAdapter!!.getPosition(n))
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        setDateClickListener()
        val n = this.profile
        // A cardVerified value of 1 locks the birth date, name and gender fields. Any other value,
        // or null, leaves them editable.
        if (n.cardVerified != null && n.cardVerified!!.toInt() == 1) {
            binding.dateTextBiodata.setOnClickListener { onLockedClick(it) }
            binding.namaTextBiodata.setEnabled(false)
            binding.textName.text = getString(R.string.tv_tidak_bisa_diedit)
            binding.jeniskelaminBiodata.setEnabled(false)
        }
    }

    /**
     * Must run after setupForm, because it uses the adapters built there with !! and reads the
     * profile loaded there. Each spinner is set only when its stored value is non-null.
     */
    fun populateForm() {
        AppController.appContext ?: return

        // capitalize upper-cases only the first character, so "abc" is shown as "Abc".
        binding.namaTextBiodata.setText(profile.namaTrimmed?.let { it.capitalize() })
        binding.dateTextBiodata.setText(profile.tanggallahir)

        val s1 = profile.jeniskelamin
        if (s1 != null) {
            binding.jeniskelaminBiodata.setSelection(genderAdapter!!.getPosition(s1))
        }
        binding.bioTextBiodata.setText(profile.bioTrimmed)
        val s3 = profile.kota
        if (s3 != null) {
            // The stored city is capitalised before the lookup, so a lower-case first letter still
            // matches a kotaList entry.
            binding.kabkotaBiodata.setSelection(kotaAdapter!!.getPosition(s3.capitalize()))
        }
        binding.addressInput.setText(profile.alamat)
        binding.hobbyInput.setText(profile.hobiTrimmed)
        binding.kesiapanTextBiodata.setText(profile.kesiapanmenikah);
        val s5 = profile.targetmenikah
        if (s5 != null) {
            binding.targetBiodata.setSelection(targetAdapter!!.getPosition(s5))
        }
        val s6 = profile.suku
        if (s6 != null) {
            binding.sukuBiodata.setSelection(sukuAdapter!!.getPosition(s6))
        }
        val s7 = profile.agama
        if (s7 != null) {
            binding.agamaBiodata.setSelection(agamaAdapter!!.getPosition(s7))
        }
        // Picks the status options here from the stored gender text, ignoring case. "perempuan"
        // gets the list ending in "Janda", and any other value gets the list ending in "Duda".
        val s8 = profile.jeniskelamin
        if (s8 != null) {
            if (s8.equals("perempuan", true)) {
                binding.statusBiodata.adapter = femaleStatusAdapter
                val s9 = profile.statusnikah
                if (s9 != null) {
                    binding.statusBiodata.setSelection(femaleStatusAdapter!!.getPosition(s9))
                }
            } else {
                binding.statusBiodata.adapter = maleStatusAdapter
                val s10 = profile.statusnikah
                if (s10 != null) {
                    binding.statusBiodata.setSelection(maleStatusAdapter!!.getPosition(s10))
                }
            }
        }
    }

    /**
     * Checks run in this order: name, birth date, gender, bio, city, ethnicity, religion,
     * readiness, target year, status. Only the first failing check shows its alert, moves focus
     * and scrolls to its field. The profile is changed and the request sent only when every check
     * passes.
     */
    fun submitForm() {
        val date = binding.dateTextBiodata.text.toString()
        val timeNow = DateTime()
        val profileDate = profile.tanggalLahirDate ?: timeNow.minusYears(9)
        val bio = binding.bioTextBiodata.text.toString()
        val gender = binding.jeniskelaminBiodata.selectedItem.toString()
        val ethnic = binding.sukuBiodata.selectedItem.toString()
        val readyness = binding.kesiapanTextBiodata.text.toString()
        val target = binding.targetBiodata.selectedItem.toString()
        val status = binding.statusBiodata.selectedItem.toString()
        val religion = binding.agamaBiodata.selectedItem.toString()
        val city = binding.kabkotaBiodata.selectedItem.toString()
        val name = binding.namaTextBiodata.text.toString()

        when {
            // A name shorter than two characters, such as "A" or an empty field, fails here.
            name.length < 2 -> {
                showAlert("Mohon menggunakan nama yang jelas yaa..")
                binding.namaTextBiodata.requestFocus()
                val l1 = binding.namaTextBiodata
                scrollToView(l1)
            }
            // The age check uses the stored profile date, not the field text. A birth date exactly
            // ten years ago passes. With no stored date, the nine-year fallback is after that
            // limit, so the birth date alert is shown.
            date.isNotEmpty() && !profileDate.isAfter(timeNow.minusYears(10)) -> {
                when {
                    gender.equals("Pilih Jenis Kelamin", true) -> {
                        showAlert("Isi jenis kelamin dengan benar..")
                        binding.jeniskelaminBiodata.requestFocus()
                        val i = binding.jeniskelaminBiodata
                        scrollToView(i)
                    }
                    // Bio needs 50 or more characters to pass.
                    bio.length < 50 -> {
                        showAlert("Ceritakan lebih detil tentang dirimu, minimal 50 karakter")
                        binding.bioTextBiodata.requestFocus()
                        val e = binding.bioTextBiodata
                        scrollToView(e)
                    }
                    // Rejects the placeholder at index 0 of kotaList, ignoring case.
                    city.equals("") || city.equals("Pilih Kota/Kabupaten", true) -> {
                        showAlert("Isi Kota dengan benar..")
                        binding.kabkotaBiodata.requestFocus()
                        val j1 = binding.kabkotaBiodata
                        scrollToView(j1)
                    }
                    // The remaining checks are nested under this one. An empty or placeholder
                    // ethnicity goes to the "Isi Suku" alert in the outer else, before religion,
                    // readiness, target or status are checked.
                    ethnic.isNotEmpty() && !ethnic.equals("Pilih Suku dimana anda berasal", true) -> {
                        when {
                            religion.equals("Pilih Agama", true) -> {
                                showAlert("Isi Agama dengan benar..")
                                binding.agamaBiodata.requestFocus()
                                val b1 = binding.agamaBiodata
                                scrollToView(b1)
                            }
                            // Any non-empty readiness text passes, even a single space.
                            readyness.length < 1 -> {
                                showAlert("Tulis Kesiapan Menikah dengan benar..")
                                binding.kesiapanTextBiodata.requestFocus()
                                val k = binding.kesiapanTextBiodata
                                scrollToView(k)
                            }
                            target.equals("") || target.equals("Pilih Target Menikah", true ) -> {
                                showAlert("Isi Target Menikah dengan benar..")
                                binding.targetBiodata.requestFocus()
                                val p = binding.targetBiodata
                                scrollToView(p)
                            }
                            status.equals("Pilih Status anda", true) -> {
                                showAlert("Isi Status Menikah dengan benar..")
                                binding.statusBiodata.requestFocus()
                                val n = binding.statusBiodata
                                scrollToView(n)
                            }
                            else -> {
                                // Fields are written into the shared profile before the request is
                                // sent. If the server refuses, the in-memory profile still holds
                                // the edits, but the session copy is saved only on success. Bio is
                                // encoded here, while hobby is encoded later in onPreExecute.
                                val n = profile
                                n.nama = name
                                n.tanggallahir = date
                                n.jeniskelamin = gender
                                n.bio = ApiClient.encode(bio)
                                n.kota = city
                                n.alamat = binding.addressInput.text.toString()
                                n.suku = ethnic
                                n.agama = religion
                                n.hobi = binding.hobbyInput.text.toString()
                                n.kesiapanmenikah = readyness
                                n.targetmenikah = target
                                n.statusnikah = status
                                // A fresh task object is created for each submit, since an
                                // AsyncTask instance can run only once.
                                UpdateBiodataTask().execute()
                            }
                        }
                    }
                    else -> {
                        showAlert("Isi Suku dengan benar..")
                        binding.sukuBiodata.requestFocus()
                        val o = binding.sukuBiodata
                        scrollToView(o)
                    }
                }
            }
            else -> {
                showAlert("Isi Tanggal lahir dengan benar..")
                binding.dateTextBiodata.requestFocus()
                val g = binding.dateTextBiodata
                scrollToView(g)
            }
        }
    }

    fun showAlert(message: String) {
        val alert = androidx.appcompat.app.AlertDialog.Builder(this)
        alert.setMessage(message)
        alert.setPositiveButton("Ok") { di, i -> onEmptyDialogClick(di, i) }
        // Not cancelable, so the user must tap Ok to close it.
        alert.setCancelable(false)
        alert.show()
    }

    /**
     * Does not call super, so Back opens EditCVTaaruf instead of finishing this activity.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, EditCVTaaruf::class.java))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ProfileBiodataBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // setupForm must come first, because the other two use the binding, adapters and profile
        // it prepares.
        setupForm()
        initClickListeners()
        populateForm()
    }

    /**
     * onPreExecute builds and encrypts the request on the UI thread. doInBackground sends it and
     * decrypts the reply off the UI thread. onPostExecute passes the plain reply to
     * handleResponse.
     */
    inner class UpdateBiodataTask : AsyncTask<Void, Void, String?>() {

        /**
         * requestBody holds the plain fields. envelope holds only the encrypted form of
         * requestBody under "data", and is what gets sent.
         */
        private val requestBody = JSONObject()
        private val envelope = JSONObject()
        private var response: String? = null

        override fun doInBackground(vararg params: Void?): String? {
            // The key is the user's religionStatus plus a fixed suffix. It must match the key used
            // in onPreExecute, or the reply cannot be read.
            val secret = sessionData.religionStatus + "id.app.taarufnikah"
            val dataJson = envelope.toString()
            // Posts the envelope built in onPreExecute to the session's base URL plus the update
            // path.
            val data = ApiClient.post(dataJson, sessionManager.baseUrl + ApiClient.UPDATE_BIODATA_PATH)
            response = ApiClient.decrypt(secret, data)
            return response
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            handleResponse(result)
        }

        private fun handleResponse(s: String?) {
            this@EditBiodata ?: return

            val c = this@EditBiodata
            ActivityUtils.isActivityValid(c)
            dismissProgressDialog()

            // A null or empty reply, or one without the text "hasil", counts as a server failure.
            // In that case the profile is not saved to the session.
            if (s == null || s.isEmpty() || !s.contains("hasil")) {
                val builder = AlertDialog.Builder(c)
                builder.setCancelable(true)
                builder.setTitle("Error")
                builder.setMessage("Server sedang gangguan, coba lagi beberapa saat.")
                builder.setPositiveButton("Ok") { _, _ -> }
                    .setNegativeButton("Exit") { _, _ -> }
                // All three branches follow the same pattern. A finishing activity goes back
                // through onBackPressed, which opens EditCVTaaruf. Otherwise the dialog is shown,
                // and EditCVTaaruf is started directly only if show returns null.
                if (c.isFinishing) {
                    c.onBackPressed()
                } else if (builder.show() == null) {
                    EditCVTaaruf.start(c)
                }
                return
            }

            // From here the reply is parsed as JSON. JSONObject and getString throw JSONException
            // on text that is not JSON or has no "status" key.
            val json = JSONObject(s)
            if (json.getString("status").equals("1", true)) {
                // Only a status of "1", ignoring case, stores the edited profile in the session.
                c.sessionManager.saveProfile(c.profile)

                val builder = AlertDialog.Builder(c)
                builder.setCancelable(false)
                builder.setMessage("Yai !!, Biodata berhasil diperbarui")
                // Not cancelable, so leaving this dialog always goes through Ok to EditCVTaaruf.
                builder.setPositiveButton("Ok") { _, _ ->
                    EditCVTaaruf.start(c)
                }
                if (c.isFinishing) {
                    c.onBackPressed()
                } else if (builder.show() == null) {
                    EditCVTaaruf.start(c)
                }
            } else {
                val builder = AlertDialog.Builder(c)
                builder.setCancelable(true)
                builder.setTitle("Error")
                // On a refusal, the server's "hasil" text is shown as the error message.
                builder.setMessage(json.getString("hasil"))
                builder.setPositiveButton("Ok") { _, _ -> }
                    .setNegativeButton("Exit") { _, _ ->
                        val i = Intent(Intent.ACTION_MAIN)
                        i.addCategory(Intent.CATEGORY_HOME)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        c.startActivity(i)
                    }
                if (c.isFinishing) {
                    c.onBackPressed()
                } else if (builder.show() == null) {
                    EditCVTaaruf.start(c)
                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.setMessage(getString(R.string.updating_gambaran_biodata))
            showProgressDialog()

            // Reads the profile after submitForm has written the form values into it.
            requestBody.put("token", sessionData.tokenPermission)
            requestBody.put("auth", profile.token)
            requestBody.put("id_user", profile.iduser)
            requestBody.put("last_login", ApiClient.getCurrentDate())
            requestBody.put("email", profile.email)
            requestBody.put("nama", profile.nama)
            requestBody.put("tanggallahir", profile.tanggallahir)
            requestBody.put("jeniskelamin", profile.jeniskelamin)
            requestBody.put("bio", profile.bio)
            requestBody.put("kota", profile.kota)
            requestBody.put("alamat", profile.alamat)
            requestBody.put("suku", profile.suku)
            requestBody.put("agama", profile.agama)
            // The hobby is encoded only here, while the bio was already encoded in submitForm.
            requestBody.put("hobi", ApiClient.encode(profile.hobi))
            requestBody.put("kesiapanmenikah", profile.kesiapanmenikah)
            requestBody.put("targetmenikah", profile.targetmenikah)
            requestBody.put("statusnikah", profile.statusnikah)
            // The value for siap_taaruf is computed by the profile itself from its current fields.
            requestBody.put("siap_taaruf", profile.computeSiapTaaruf())

            // The request body is sent encrypted under the "data" key.
            val dSec = sessionData.religionStatus + "id.app.taarufnikah"
            val dMsg = requestBody.toString()
            val data = ApiClient.encrypt(dSec, dMsg)
            envelope.put("data", data)
        }
    }

    companion object {

        /**
         * Does nothing for a null context. Otherwise it opens this screen with a plain intent and
         * no extras.
         */
        fun start(context: Context?) {
            context ?: return
            val i = Intent(context, EditBiodata::class.java)
            context.startActivity(i)
        }
    }
}
