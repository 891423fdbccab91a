/*
 * Holds a profile's physical-description answers as fourteen nullable strings, each bound by
 * Gson's @SerializedName to the JSON key written above it. Instances come from the no-argument
 * constructor, the full constructor, the null-mask constructor or a Parcel. The Parcel constructor
 * and writeToParcel must use the same field order, because the strings are read back by position
 * only. Android rebuilds objects and arrays through the nested creator held in CREATOR. equals,
 * hashCode and toString all cover the same fourteen fields.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GambaranFisik implements Parcelable {

    /**
     * Android looks up a public static field named exactly CREATOR to unparcel this type, so
     * renaming it stops unparceling. The null argument only picks the marker constructor, which
     * delegates to the private no-argument one.
     */
    public static final GambaranFisikCreator CREATOR = new GambaranFisikCreator(null);

    /**
     * Gson matches on this annotation string, not on the Java field name. Editing the string
     * changes which JSON key is read and written, while the Java name can change freely.
     */
    @SerializedName("bentuk_fisik")
    private String bentuk_fisik;

    @SerializedName("warna_kulit")
    private String warna_kulit;

    @SerializedName("tipe_rambut")
    private String tipe_rambut;

    @SerializedName("warna_rambut")
    private String warna_rambut;

    @SerializedName("warna_mata")
    private String warna_mata;

    @SerializedName("cacat_fisik")
    private String cacat_fisik;

    /**
     * Height is kept as text, like every field here. No numeric parsing, unit or range check
     * happens in this class, so whatever the JSON or the caller supplies is stored as is.
     */
    @SerializedName("tinggi_badan")
    private String tinggi_badan;

    @SerializedName("berat_badan")
    private String berat_badan;

    @SerializedName("olahraga")
    private String olahraga;

    @SerializedName("riwayat_penyakit")
    private String riwayat_penyakit;

    @SerializedName("tanda_lahir")
    private String tanda_lahir;

    @SerializedName("perawatan_rutin")
    private String perawatan_rutin;

    @SerializedName("model_busana")
    private String model_busana;

    @SerializedName("informas_tambahan")
    private String informas_tambahan;

    /**
     * Gson uses a no-argument constructor when one exists. A JSON key that is absent therefore
     * leaves its field null rather than failing.
     */
    public GambaranFisik() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores each argument exactly as given, with no validation. Null is accepted for every one of
     * the fourteen fields.
     */
    public GambaranFisik(
            String bentuk_fisik,
            String warna_kulit,
            String tipe_rambut,
            String warna_rambut,
            String warna_mata,
            String cacat_fisik,
            String tinggi_badan,
            String berat_badan,
            String olahraga,
            String riwayat_penyakit,
            String tanda_lahir,
            String perawatan_rutin,
            String model_busana,
            String informas_tambahan
    ) {
        this.bentuk_fisik = bentuk_fisik;
        this.warna_kulit = warna_kulit;
        this.tipe_rambut = tipe_rambut;
        this.warna_rambut = warna_rambut;
        this.warna_mata = warna_mata;
        this.cacat_fisik = cacat_fisik;
        this.tinggi_badan = tinggi_badan;
        this.berat_badan = berat_badan;
        this.olahraga = olahraga;
        this.riwayat_penyakit = riwayat_penyakit;
        this.tanda_lahir = tanda_lahir;
        this.perawatan_rutin = perawatan_rutin;
        this.model_busana = model_busana;
        this.informas_tambahan = informas_tambahan;
    }

    /**
     * Default-arguments constructor: every bit set in {@code mask} replaces the
     * matching argument (lowest bit first) with null.
     */
    public GambaranFisik(
            String bentuk_fisik,
            String warna_kulit,
            String tipe_rambut,
            String warna_rambut,
            String warna_mata,
            String cacat_fisik,
            String tinggi_badan,
            String berat_badan,
            String olahraga,
            String riwayat_penyakit,
            String tanda_lahir,
            String perawatan_rutin,
            String model_busana,
            String informas_tambahan,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit k of the mask (value 1 << k, k counted from zero) nulls the k-th argument. For
        // example, mask 0x41 = 0x40 | 0x01 nulls bentuk_fisik and tinggi_badan and keeps the other
        // twelve. The last test checks == 0 with its branches swapped, which has the same effect
        // as the rest. The marker is never read; it only gives this constructor a signature of its
        // own.
        this(
                (mask & 1) != 0 ? null : bentuk_fisik,
                (mask & 2) != 0 ? null : warna_kulit,
                (mask & 4) != 0 ? null : tipe_rambut,
                (mask & 8) != 0 ? null : warna_rambut,
                (mask & 0x10) != 0 ? null : warna_mata,
                (mask & 0x20) != 0 ? null : cacat_fisik,
                (mask & 0x40) != 0 ? null : tinggi_badan,
                (mask & 0x80) != 0 ? null : berat_badan,
                (mask & 0x100) != 0 ? null : olahraga,
                (mask & 0x200) != 0 ? null : riwayat_penyakit,
                (mask & 0x400) != 0 ? null : tanda_lahir,
                (mask & 0x800) != 0 ? null : perawatan_rutin,
                (mask & 0x1000) != 0 ? null : model_busana,
                (mask & 0x2000) == 0 ? informas_tambahan : null
        );
    }

    /**
     * Reads fourteen strings in the order writeToParcel wrote them. Java evaluates arguments left
     * to right, so the first readString lands in bentuk_fisik. Adding, removing or reordering a
     * field must be mirrored in both places, or every later value shifts into the wrong field.
     */
    public GambaranFisik(Parcel parcel) {
        this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        );
    }

    /**
     * The accessors use camelCase names while the fields keep the snake_case JSON spelling. Each
     * setter below stores its argument unchanged, null included, and none of them checks or trims
     * the text.
     */
    public final String getBentukFisik() {
        return bentuk_fisik;
    }

    public final void setBentukFisik(String bentukFisik) {
        this.bentuk_fisik = bentukFisik;
    }

    public final String getWarnaKulit() {
        return warna_kulit;
    }

    public final void setWarnaKulit(String warnaKulit) {
        this.warna_kulit = warnaKulit;
    }

    public final String getTipeRambut() {
        return tipe_rambut;
    }

    public final void setTipeRambut(String tipeRambut) {
        this.tipe_rambut = tipeRambut;
    }

    public final String getWarnaRambut() {
        return warna_rambut;
    }

    public final void setWarnaRambut(String warnaRambut) {
        this.warna_rambut = warnaRambut;
    }

    public final String getWarnaMata() {
        return warna_mata;
    }

    public final void setWarnaMata(String warnaMata) {
        this.warna_mata = warnaMata;
    }

    public final String getCacatFisik() {
        return cacat_fisik;
    }

    public final void setCacatFisik(String cacatFisik) {
        this.cacat_fisik = cacatFisik;
    }

    public final String getTinggiBadan() {
        return tinggi_badan;
    }

    public final void setTinggiBadan(String tinggiBadan) {
        this.tinggi_badan = tinggiBadan;
    }

    public final String getBeratBadan() {
        return berat_badan;
    }

    public final void setBeratBadan(String beratBadan) {
        this.berat_badan = beratBadan;
    }

    public final String getOlahraga() {
        return olahraga;
    }

    public final void setOlahraga(String olahraga) {
        this.olahraga = olahraga;
    }

    public final String getRiwayatPenyakit() {
        return riwayat_penyakit;
    }

    public final void setRiwayatPenyakit(String riwayatPenyakit) {
        this.riwayat_penyakit = riwayatPenyakit;
    }

    public final String getTandaLahir() {
        return tanda_lahir;
    }

    public final void setTandaLahir(String tandaLahir) {
        this.tanda_lahir = tandaLahir;
    }

    public final String getPerawatanRutin() {
        return perawatan_rutin;
    }

    public final void setPerawatanRutin(String perawatanRutin) {
        this.perawatan_rutin = perawatanRutin;
    }

    public final String getModelBusana() {
        return model_busana;
    }

    public final void setModelBusana(String modelBusana) {
        this.model_busana = modelBusana;
    }

    public final String getInformasTambahan() {
        return informas_tambahan;
    }

    public final void setInformasTambahan(String informasTambahan) {
        this.informas_tambahan = informasTambahan;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. Intrinsics.areEqual
     * treats two nulls as equal and null against non-null as different; otherwise it calls equals.
     * Only another GambaranFisik can match, and since the class is final no subclass can break
     * symmetry.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GambaranFisik)) {
            return false;
        }

        GambaranFisik rhs = (GambaranFisik) other;
        if (!Intrinsics.areEqual(this.bentuk_fisik, rhs.bentuk_fisik)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warna_kulit, rhs.warna_kulit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tipe_rambut, rhs.tipe_rambut)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warna_rambut, rhs.warna_rambut)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warna_mata, rhs.warna_mata)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacat_fisik, rhs.cacat_fisik)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tinggi_badan, rhs.tinggi_badan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.berat_badan, rhs.berat_badan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.olahraga, rhs.olahraga)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.riwayat_penyakit, rhs.riwayat_penyakit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tanda_lahir, rhs.tanda_lahir)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.perawatan_rutin, rhs.perawatan_rutin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model_busana, rhs.model_busana)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.informas_tambahan, rhs.informas_tambahan)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 and counts null as 0, so objects that are equal
        // under equals hash alike. An instance with all fields null hashes to 0; int overflow
        // simply wraps.
        int result = this.bentuk_fisik == null ? 0 : this.bentuk_fisik.hashCode();
        result = result * 31 + (this.warna_kulit == null ? 0 : this.warna_kulit.hashCode());
        result = result * 31 + (this.tipe_rambut == null ? 0 : this.tipe_rambut.hashCode());
        result = result * 31 + (this.warna_rambut == null ? 0 : this.warna_rambut.hashCode());
        result = result * 31 + (this.warna_mata == null ? 0 : this.warna_mata.hashCode());
        result = result * 31 + (this.cacat_fisik == null ? 0 : this.cacat_fisik.hashCode());
        result = result * 31 + (this.tinggi_badan == null ? 0 : this.tinggi_badan.hashCode());
        result = result * 31 + (this.berat_badan == null ? 0 : this.berat_badan.hashCode());
        result = result * 31 + (this.olahraga == null ? 0 : this.olahraga.hashCode());
        result = result * 31 + (this.riwayat_penyakit == null ? 0 : this.riwayat_penyakit.hashCode());
        result = result * 31 + (this.tanda_lahir == null ? 0 : this.tanda_lahir.hashCode());
        result = result * 31 + (this.perawatan_rutin == null ? 0 : this.perawatan_rutin.hashCode());
        result = result * 31 + (this.model_busana == null ? 0 : this.model_busana.hashCode());
        result = result * 31 + (this.informas_tambahan == null ? 0 : this.informas_tambahan.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field under its snake_case name, and null values appear as the text "null".
        return "GambaranFisik(bentuk_fisik=" + this.bentuk_fisik + ", warna_kulit="
                + this.warna_kulit + ", tipe_rambut=" + this.tipe_rambut
                + ", warna_rambut=" + this.warna_rambut + ", warna_mata="
                + this.warna_mata + ", cacat_fisik=" + this.cacat_fisik
                + ", tinggi_badan=" + this.tinggi_badan
                + ", berat_badan=" + this.berat_badan
                + ", olahraga=" + this.olahraga
                + ", riwayat_penyakit=" + this.riwayat_penyakit
                + ", tanda_lahir=" + this.tanda_lahir
                + ", perawatan_rutin=" + this.perawatan_rutin
                + ", model_busana=" + this.model_busana
                + ", informas_tambahan=" + this.informas_tambahan
                + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast with an exception naming "parcel" when a null parcel is passed, before
        // anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each writeString stores one nullable string, and this order defines the layout that the
        // Parcel constructor reads back. The flags argument is not used.
        parcel.writeString(this.bentuk_fisik);
        parcel.writeString(this.warna_kulit);
        parcel.writeString(this.tipe_rambut);
        parcel.writeString(this.warna_rambut);
        parcel.writeString(this.warna_mata);
        parcel.writeString(this.cacat_fisik);
        parcel.writeString(this.tinggi_badan);
        parcel.writeString(this.berat_badan);
        parcel.writeString(this.olahraga);
        parcel.writeString(this.riwayat_penyakit);
        parcel.writeString(this.tanda_lahir);
        parcel.writeString(this.perawatan_rutin);
        parcel.writeString(this.model_busana);
        parcel.writeString(this.informas_tambahan);
    }

    /**
     * Android calls this creator to rebuild GambaranFisik values. The public marker constructor is
     * the only way to create one from outside, and it only delegates to the private no-argument
     * constructor.
     */
    public static final class GambaranFisikCreator implements Parcelable.Creator {
        public GambaranFisikCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public GambaranFisik createFromParcel(Parcel parcel) {
            // Applies the same null guard as writeToParcel, then hands the parcel to the
            // positional Parcel constructor.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GambaranFisik(parcel);
        }

        @Override
        public GambaranFisik[] newArray(int size) {
            // Every element of the new array starts null; the caller fills it.
            return new GambaranFisik[size];
        }

        private GambaranFisikCreator() {
        }
    }
}
