/*
 * Shows a static information screen: the activity inflates its view binding, then fills two
 * vertical containers with title-and-text rows built by addProfileRow. The first container gets
 * fourteen rows and the second gets four, added in the order the calls appear. Each container is
 * cleared before rows are added, so the text is rebuilt whenever setupContent runs. The session
 * and user preference holders and the stored profile are loaded in the same pass, but only if the
 * application context is available.
 */
package misaza.id.front.vipMember

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.VipMemberIntroBinding
import base.BaseActivity
import misaza.id.AppController
import misaza.id.R
import misaza.id.data.model.profile.ProfileJSON
import misaza.id.helper.SessionPreferences
import misaza.id.helper.UserPreferences
import misaza.id.helper.ViewExtensionsKt.hide
import misaza.id.helper.ViewExtensionsKt.setupToolbar

class VipMemberIntro : BaseActivity()
{
    companion object{
        @JvmStatic
        fun launch(context: Context?){
            // A null context makes the launch a silent no-op; the intent carries no extras or
            // flags.
            if (context != null) {
                val intent   :   Intent  =   Intent(context, VipMemberIntro::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Both preference holders are assigned only inside setupContent after the appContext check, so
     * if that check returns early, reading either one throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionManager: SessionPreferences

    private lateinit var localStore: UserPreferences

    private lateinit var binding: VipMemberIntroBinding

    private val tag =   VipMemberIntro::class.java.simpleName

    /**
     * Inflates one row, sets its title and value, and appends it to parentLayout; a null activity
     * adds nothing, so a row can be skipped silently.
     */
    private fun addProfileRow(title:String="", value:String="",activity: Activity?=null,parentLayout:LinearLayout)
    {
        if (activity==null) return;
        val inflater : LayoutInflater
                =   activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflating with a null parent drops the root layout params from the XML, which is why
        // explicit params are built and attached below.
        val view  = inflater.inflate(R.layout.item_list_profile_view, null)

        // The double-bang throws a NullPointerException if the row layout lacks either id, rather
        // than adding a half-filled row.
        val title_profile_item  =   view.findViewById<TextView>(R.id.title_content_profile)!!
        val value_profile_item  =   view.findViewById<TextView>(R.id.value_content_profile)!!

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        // setMargins takes raw pixels, so these gaps shrink visually on denser screens; the bottom
        // margin is twice the others to separate consecutive rows.
        params.setMargins(8,8,8,16)
        view.layoutParams=params

        title_profile_item.text=title

        // An empty value shows " - " as a placeholder, for example value "" gives " - ", while any
        // other non-empty string except "hide" is shown verbatim.
        if (value.length>0)
        {
            // the value "hide" hides the value view instead of showing it as text
            if (value=="hide")
            {
                hide(value_profile_item)
            }else{
                value_profile_item.text = value
            }

        }else value_profile_item.text = " - "

        parentLayout.addView(view)
    }


    /**
     * Starts as an empty ProfileJSON and is replaced only when the session holds a non-null
     * profile, so it is never null.
     */
    private var storedProfile: ProfileJSON
            =   ProfileJSON()

    override fun onBackPressed()
    {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before setupContent runs, because
        // setupContent writes into the binding's containers and toolbar.
        binding =   VipMemberIntroBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupContent()

        setupListeners()

        setupExtras()
    }

    fun setupListeners()
    {

    }

    fun setupContent()
    {
        // The local value only gates the rest of the method: when appContext is null, nothing
        // below runs, so no rows, toolbar or preferences are set up.
        val context = AppController.appContext?:return
        sessionManager  =   SessionPreferences.getInstance(this)

        localStore      =   UserPreferences.getInstance(this)
        // The toolbar is configured with a null third argument; whatever the helper does with it
        // is decided inside setupToolbar.
        setupToolbar(this, binding.toolbarVipMember, null)

        // A null profile from the session leaves the previous storedProfile in place instead of
        // clearing it.
        sessionManager.profile?.let { storedProfile = it }

        // Clearing first keeps a second call from appending duplicate rows beneath the existing
        // ones.
        binding.layoutVipMemberFeature.removeAllViews()


            addProfileRow(
                "Kenapa Berbayar ?",
                "Memang terdapat aplikasi jodoh yang gratis, tapi kalau gratis artinya yang belum kuat secara Finansial dan belum matang secara mental (seperti : Pelajar, ABG, Belum berpenghasilan dll) ikutan daftar, juga yang memalsukan identitas, akhirnya jadi ajang iseng yang tidak bertanggung jawab. Kasihan yang mau serius? Karena kami mengutamakan layanan serta menjaga kualitas, keseriusan member. Demikian semoga dimengerti.",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Menunjukkan keseriusan",
                "Menyatakan tingkat keseriusan, secara finansial. karena tanda VIP bisa dilihat member lain",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Filter Semua Kriteria",
                "Anda bisa atur semua filter pencarian dengan VIP member",
                this,
                binding.layoutVipMemberFeature
            )


            addProfileRow(
                "Akun anda akan muncul di depan!",
                "Sistem Rekomendasi Kami akan merekomendasikan anda di halaman depan pencarian kami.",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Sembunyikan dari pencarian",
                "Jika tidak ingin merasa terganggu dengan pesan baru, anda bisa menyembunyikan akun dari pencarian",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Bonus Koin!",
                "Dengan upgrade berbayar anda akan mendapat bonus koin banyak",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Blur Foto",
                "Anda bisa blur foto sementara, dan hanya peserta yang anda ijinkan yang dapat melihat foto anda",
                this,
                binding.layoutVipMemberFeature
            )


            // The value is joined with explicit newlines, and the lone "\n" leaves a blank line
            // between the first paragraph and the rest inside one TextView.
            addProfileRow(
                "Pindah lokasi GPS",
                "Aplikasi taaruf bekerja sesuai koordinat GPS, metode pencarian peserta menggunakan radius terdekat dari titik GPS peserta\n" +
                        "\n" +
                        "VIP Member bisa pindah lokasi titik koordinat,\n" +
                        "kondisi seperti jika kita sedang merantau di kota, dan ingin mencari calon peserta dari kampung halaman kita.\n" +
                        "Perlu diketahui, belum tentu ada peserta yang menggunakan aplikasi di sekitar lokasi yg dipilih",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Lihat yg suka!",
                "anda bisa melihat siapa saja yang suka dengan anda",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Hapus pesan!",
                "Bisa menghapus pesan",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Pencarian tanpa batas",
                "Free member ada batasan dalam hasil pencarian. VIP member tidak terbatas",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Tanda khusus",
                "Tanda VIP Member di profile anda.",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Radius",
                "Pencarian bisa radius 1000 km lebih. Jakarta - Banyuwangi 1044km",
                this,
                binding.layoutVipMemberFeature
            )

            addProfileRow(
                "Kirim dan terima gambar",
                "VIP member bisa mengirim gambar melalui pesan dan bisa menerima gambar",
                this,
                binding.layoutVipMemberFeature
            )



            // The second container is cleared separately, so each container holds only its own
            // rows regardless of how often this method runs.
            binding.layoutVipMemberQuestion.removeAllViews()

            addProfileRow(
                "berapa lama VIP member berlaku?",
                "VIP member hanya sekali bayar dan berlaku selamanya, selama kita masih beroperasi",
                this,
                binding.layoutVipMemberQuestion
            )


            addProfileRow(
                "Bagaimana Cara Bayarnya?",
                "Cara pembayaran bisa dengan OVO, GOPAY, Transfer Bank",
                this,
                binding.layoutVipMemberQuestion
            )



            addProfileRow(
                "Saya tidak punya rekening, bagaimana?",
                "Silahkan Hubungi kami agar kami pandu bayar lewat alfamart",
                this,
                binding.layoutVipMemberQuestion
            )


            addProfileRow(
                "Kapan VIP member saya aktif?",
                "VIP member Akan langsung aktif setelah anda bayar dengan kode UNIK pada nominal transaksi, sesuai pada tagihan",
                this,
                binding.layoutVipMemberQuestion
            )


    }
    fun setupExtras()
    {
        val context = AppController.appContext?:return

    }
}
