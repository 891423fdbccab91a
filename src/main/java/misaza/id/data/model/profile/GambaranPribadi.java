/*
 * Holds a profile's personal-description answers as fourteen nullable strings, each mapped by
 * Gson's @SerializedName to the JSON key written above it. Instances come from the no-argument
 * constructor, the full constructor, the null-mask constructor or a Parcel. The Parcel constructor
 * and writeToParcel share one positional field order. The nested creator in CREATOR is what
 * Android uses to rebuild objects and arrays. equals, hashCode and toString all compare or print
 * the same fourteen fields.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GambaranPribadi implements Parcelable {

    /**
     * Android finds the unparceling factory through this exact field name. The null argument only
     * selects the marker constructor of the creator.
     */
    public static final GambaranPribadiCreator CREATOR = new GambaranPribadiCreator(null);

    /**
     * The annotation string, not the Java field name, is the key Gson reads and writes. Changing
     * it changes the JSON format.
     */
    @SerializedName("orang_terdekat")
    private String orang_terdekat;

    @SerializedName("saya_sukai")
    private String saya_sukai;

    @SerializedName("tidak_sukai")
    private String tidak_sukai;

    @SerializedName("sifat_positif")
    private String sifat_positif;

    @SerializedName("sifat_negatif")
    private String sifat_negatif;

    /**
     * Like the other fields, pendidikan is stored, compared, hashed, printed and parcelled. It
     * takes part in equals and the Parcel layout even though no accessor below reads or writes it.
     */
    @SerializedName("pendidikan")
    private String pendidikan;

    @SerializedName("ketika_marah")
    private String ketika_marah;

    @SerializedName("pemicu_amarah")
    private String pemicu_amarah;

    @SerializedName("waktu_luang")
    private String waktu_luang;

    @SerializedName("merokok")
    private String merokok;

    @SerializedName("bertato")
    private String bertato;

    @SerializedName("idola")
    private String idola;

    @SerializedName("pasangan_sebagai")
    private String pasangan_sebagai;

    @SerializedName("informasi_tambahan")
    private String informasi_tambahan;

    /**
     * Starts with every field null. Gson uses this constructor when present, so any key that is
     * absent from the JSON stays null.
     */
    public GambaranPribadi() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Assigns each argument unchanged, and null is allowed for every field.
     */
    public GambaranPribadi(
            String orang_terdekat,
            String saya_sukai,
            String tidak_sukai,
            String sifat_positif,
            String sifat_negatif,
            String pendidikan,
            String ketika_marah,
            String pemicu_amarah,
            String waktu_luang,
            String merokok,
            String bertato,
            String idola,
            String pasangan_sebagai,
            String informasi_tambahan
    ) {
        this.orang_terdekat = orang_terdekat;
        this.saya_sukai = saya_sukai;
        this.tidak_sukai = tidak_sukai;
        this.sifat_positif = sifat_positif;
        this.sifat_negatif = sifat_negatif;
        this.pendidikan = pendidikan;
        this.ketika_marah = ketika_marah;
        this.pemicu_amarah = pemicu_amarah;
        this.waktu_luang = waktu_luang;
        this.merokok = merokok;
        this.bertato = bertato;
        this.idola = idola;
        this.pasangan_sebagai = pasangan_sebagai;
        this.informasi_tambahan = informasi_tambahan;
    }

    /**
     * Default-arguments constructor: every bit set in {@code mask} replaces the
     * matching argument (lowest bit first) with null.
     */
    public GambaranPribadi(
            String orang_terdekat,
            String saya_sukai,
            String tidak_sukai,
            String sifat_positif,
            String sifat_negatif,
            String pendidikan,
            String ketika_marah,
            String pemicu_amarah,
            String waktu_luang,
            String merokok,
            String bertato,
            String idola,
            String pasangan_sebagai,
            String informasi_tambahan,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit k of the mask (1 << k, k from zero) nulls the k-th argument. For example, mask
        // 0x2001 nulls orang_terdekat and informasi_tambahan and keeps the other twelve. The final
        // test uses == 0 with swapped branches, which has the same result. The marker argument is
        // never read.
        this(
                (mask & 1) != 0 ? null : orang_terdekat,
                (mask & 2) != 0 ? null : saya_sukai,
                (mask & 4) != 0 ? null : tidak_sukai,
                (mask & 8) != 0 ? null : sifat_positif,
                (mask & 0x10) != 0 ? null : sifat_negatif,
                (mask & 0x20) != 0 ? null : pendidikan,
                (mask & 0x40) != 0 ? null : ketika_marah,
                (mask & 0x80) != 0 ? null : pemicu_amarah,
                (mask & 0x100) != 0 ? null : waktu_luang,
                (mask & 0x200) != 0 ? null : merokok,
                (mask & 0x400) != 0 ? null : bertato,
                (mask & 0x800) != 0 ? null : idola,
                (mask & 0x1000) != 0 ? null : pasangan_sebagai,
                (mask & 0x2000) == 0 ? informasi_tambahan : null
        );
    }

    /**
     * Reads fourteen strings left to right in the order writeToParcel writes them. The first value
     * fills orang_terdekat and the sixth fills pendidikan. Any change to the field list must be
     * made here and in writeToParcel together, or values land in the wrong fields.
     */
    public GambaranPribadi(Parcel parcel) {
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
     * Accessors expose camelCase names over the snake_case fields. Each setter stores its argument
     * unchanged, null included.
     */
    public final String getOrangTerdekat() {
        return orang_terdekat;
    }

    public final void setOrangTerdekat(String orangTerdekat) {
        this.orang_terdekat = orangTerdekat;
    }

    public final String getSayaSukai() {
        return saya_sukai;
    }

    public final void setSayaSukai(String sayaSukai) {
        this.saya_sukai = sayaSukai;
    }

    public final String getTidakSukai() {
        return tidak_sukai;
    }

    public final void setTidakSukai(String tidakSukai) {
        this.tidak_sukai = tidakSukai;
    }

    public final String getSifatPositif() {
        return sifat_positif;
    }

    public final void setSifatPositif(String sifatPositif) {
        this.sifat_positif = sifatPositif;
    }

    public final String getSifatNegatif() {
        return sifat_negatif;
    }

    public final void setSifatNegatif(String sifatNegatif) {
        this.sifat_negatif = sifatNegatif;
    }

    public final String getKetikaMarah() {
        return ketika_marah;
    }

    public final void setKetikaMarah(String ketikaMarah) {
        this.ketika_marah = ketikaMarah;
    }

    public final String getPemicuAmarah() {
        return pemicu_amarah;
    }

    public final void setPemicuAmarah(String pemicuAmarah) {
        this.pemicu_amarah = pemicuAmarah;
    }

    public final String getWaktuLuang() {
        return waktu_luang;
    }

    public final void setWaktuLuang(String waktuLuang) {
        this.waktu_luang = waktuLuang;
    }

    public final String getMerokok() {
        return merokok;
    }

    public final void setMerokok(String merokok) {
        this.merokok = merokok;
    }

    public final String getBertato() {
        return bertato;
    }

    public final void setBertato(String bertato) {
        this.bertato = bertato;
    }

    public final String getIdola() {
        return idola;
    }

    public final void setIdola(String idola) {
        this.idola = idola;
    }

    public final String getPasanganSebagai() {
        return pasangan_sebagai;
    }

    public final void setPasanganSebagai(String pasanganSebagai) {
        this.pasangan_sebagai = pasanganSebagai;
    }

    public final String getInformasiTambahan() {
        return informasi_tambahan;
    }

    public final void setInformasiTambahan(String informasiTambahan) {
        informasi_tambahan = informasiTambahan;
    }

    /**
     * Returning 0 declares that no file descriptors are in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true at once for the same reference, and false for null or any non-GambaranPribadi.
     * It then compares all fourteen fields null-safely through Intrinsics.areEqual, stopping at
     * the first difference. The class is final, so equality stays symmetric.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GambaranPribadi)) {
            return false;
        }

        GambaranPribadi rhs = (GambaranPribadi) other;
        if (!Intrinsics.areEqual(this.orang_terdekat, rhs.orang_terdekat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saya_sukai, rhs.saya_sukai)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tidak_sukai, rhs.tidak_sukai)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sifat_positif, rhs.sifat_positif)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sifat_negatif, rhs.sifat_negatif)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendidikan, rhs.pendidikan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ketika_marah, rhs.ketika_marah)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pemicu_amarah, rhs.pemicu_amarah)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waktu_luang, rhs.waktu_luang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merokok, rhs.merokok)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bertato, rhs.bertato)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idola, rhs.idola)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pasangan_sebagai, rhs.pasangan_sebagai)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.informasi_tambahan, rhs.informasi_tambahan)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash and, for each later field, multiplies by 31 and adds
        // that field's hash, with null counted as 0. Equal objects therefore hash alike, and an
        // all-null instance hashes to 0.
        int result = this.orang_terdekat == null ? 0 : this.orang_terdekat.hashCode();
        result = result * 31 + (this.saya_sukai == null ? 0 : this.saya_sukai.hashCode());
        result = result * 31 + (this.tidak_sukai == null ? 0 : this.tidak_sukai.hashCode());
        result = result * 31 + (this.sifat_positif == null ? 0 : this.sifat_positif.hashCode());
        result = result * 31 + (this.sifat_negatif == null ? 0 : this.sifat_negatif.hashCode());
        result = result * 31 + (this.pendidikan == null ? 0 : this.pendidikan.hashCode());
        result = result * 31 + (this.ketika_marah == null ? 0 : this.ketika_marah.hashCode());
        result = result * 31 + (this.pemicu_amarah == null ? 0 : this.pemicu_amarah.hashCode());
        result = result * 31 + (this.waktu_luang == null ? 0 : this.waktu_luang.hashCode());
        result = result * 31 + (this.merokok == null ? 0 : this.merokok.hashCode());
        result = result * 31 + (this.bertato == null ? 0 : this.bertato.hashCode());
        result = result * 31 + (this.idola == null ? 0 : this.idola.hashCode());
        result = result * 31 + (this.pasangan_sebagai == null ? 0 : this.pasangan_sebagai.hashCode());
        result = result * 31 + (this.informasi_tambahan == null ? 0 : this.informasi_tambahan.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields under their snake_case names, with null shown as "null".
        return "GambaranPribadi(orang_terdekat=" + this.orang_terdekat + ", saya_sukai="
                + this.saya_sukai + ", tidak_sukai=" + this.tidak_sukai
                + ", sifat_positif=" + this.sifat_positif + ", sifat_negatif="
                + this.sifat_negatif + ", pendidikan=" + this.pendidikan
                + ", ketika_marah=" + this.ketika_marah
                + ", pemicu_amarah=" + this.pemicu_amarah
                + ", waktu_luang=" + this.waktu_luang
                + ", merokok=" + this.merokok
                + ", bertato=" + this.bertato
                + ", idola=" + this.idola
                + ", pasangan_sebagai=" + this.pasangan_sebagai
                + ", informasi_tambahan=" + this.informasi_tambahan
                + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Rejects a null parcel with an exception naming "parcel" before writing anything.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the fields in declaration order, and that order is the layout the Parcel
        // constructor relies on. The flags argument is ignored.
        parcel.writeString(this.orang_terdekat);
        parcel.writeString(this.saya_sukai);
        parcel.writeString(this.tidak_sukai);
        parcel.writeString(this.sifat_positif);
        parcel.writeString(this.sifat_negatif);
        parcel.writeString(this.pendidikan);
        parcel.writeString(this.ketika_marah);
        parcel.writeString(this.pemicu_amarah);
        parcel.writeString(this.waktu_luang);
        parcel.writeString(this.merokok);
        parcel.writeString(this.bertato);
        parcel.writeString(this.idola);
        parcel.writeString(this.pasangan_sebagai);
        parcel.writeString(this.informasi_tambahan);
    }

    /**
     * Rebuilds GambaranPribadi values for Android. Its public constructor takes a marker only to
     * reach the private no-argument constructor.
     */
    public static final class GambaranPribadiCreator implements Parcelable.Creator {
        public GambaranPribadiCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public GambaranPribadi createFromParcel(Parcel parcel) {
            // Guards against a null parcel, then delegates to the positional Parcel constructor.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new GambaranPribadi(parcel);
        }

        @Override
        public GambaranPribadi[] newArray(int size) {
            // Every element of the returned array starts null.
            return new GambaranPribadi[size];
        }

        private GambaranPribadiCreator() {
        }
    }
}
