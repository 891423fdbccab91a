/*
 * A Gson- and Parcelable-ready holder of thirteen nullable strings, each bound by @SerializedName
 * to a JSON key spelled like its field, including the snake_case keys olahraga_sunnah and
 * aktivitas_lain. It travels between components through writeToParcel, which writes the fields in
 * their declaration order. KeagamaanCreator restores instances through the Parcel constructor,
 * which reads the strings back in that order. Accessors use camelCase names such as
 * getOlahragaSunnah, even though the fields themselves stay snake_case. equals and hashCode
 * compare and mix all thirteen fields alike.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Keagamaan implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances; the null argument
     * only selects the marker constructor.
     */
    public static final KeagamaanCreator CREATOR = new KeagamaanCreator(null);
    @SerializedName("aqidah")
    private String aqidah;
    /**
     * The JSON key is spelled madzab, so the server payload must use that exact spelling for Gson
     * to fill it.
     */
    @SerializedName("madzab")
    private String madzab;
    @SerializedName("ormas")
    private String ormas;
    @SerializedName("ulama")
    private String ulama;
    @SerializedName("kajian")
    private String kajian;
    @SerializedName("organisasi")
    private String organisasi;
    @SerializedName("shalat")
    private String shalat;
    @SerializedName("alquran")
    private String alquran;
    @SerializedName("sunnah")
    private String sunnah;
    @SerializedName("puasa")
    private String puasa;
    @SerializedName("iswaf")
    private String iswaf;
    @SerializedName("olahraga_sunnah")
    private String olahraga_sunnah;
    @SerializedName("aktivitas_lain")
    private String aktivitas_lain;

    public Keagamaan() {
        // Yields an instance with all thirteen fields null, the same result as the mask
        // constructor with every bit set.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public Keagamaan(String aqidah, String madzab, String ormas, String ulama, String kajian, String organisasi, String shalat, String alquran, String sunnah, String puasa, String iswaf, String olahraga_sunnah, String aktivitas_lain) {
        this.aqidah = aqidah;
        this.madzab = madzab;
        this.ormas = ormas;
        this.ulama = ulama;
        this.kajian = kajian;
        this.organisasi = organisasi;
        this.shalat = shalat;
        this.alquran = alquran;
        this.sunnah = sunnah;
        this.puasa = puasa;
        this.iswaf = iswaf;
        this.olahraga_sunnah = olahraga_sunnah;
        this.aktivitas_lain = aktivitas_lain;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public Keagamaan(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n (counting 1, 2, 4 … 4096) matches the nth argument. Worked example: a mask of
        // 8191, which is 1+2+…+4096, nulls all thirteen arguments, while a mask of 4096 nulls only
        // str13, which is aktivitas_lain.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10, (i & 1024) != 0 ? null : str11, (i & 2048) != 0 ? null : str12, (i & 4096) != 0 ? null : str13);
    }

    public final void setSunnah(String str) {
        this.sunnah = str;
    }

    public final void setUlama(String str) {
        this.ulama = str;
    }

    /**
     * Returns the snake_case field aktivitas_lain; the same camelCase-to-snake_case mapping holds
     * for getOlahragaSunnah.
     */
    public final String getAktivitasLain() {
        return this.aktivitas_lain;
    }

    public final String getAlquran() {
        return this.alquran;
    }

    public final String getAqidah() {
        return this.aqidah;
    }

    public final String getIswaf() {
        return this.iswaf;
    }

    public final String getKajian() {
        return this.kajian;
    }

    public final String getMadzab() {
        return this.madzab;
    }

    public final String getOlahragaSunnah() {
        return this.olahraga_sunnah;
    }

    public final String getOrganisasi() {
        return this.organisasi;
    }

    public final String getOrmas() {
        return this.ormas;
    }

    public final String getPuasa() {
        return this.puasa;
    }

    public final String getShalat() {
        return this.shalat;
    }

    public final String getSunnah() {
        return this.sunnah;
    }

    public final String getUlama() {
        return this.ulama;
    }

    public final void setAktivitasLain(String str) {
        this.aktivitas_lain = str;
    }

    public final void setAlquran(String str) {
        this.alquran = str;
    }

    public final void setAqidah(String str) {
        this.aqidah = str;
    }

    public final void setIswaf(String str) {
        this.iswaf = str;
    }

    public final void setKajian(String str) {
        this.kajian = str;
    }

    public final void setMadzab(String str) {
        this.madzab = str;
    }

    public final void setOlahragaSunnah(String str) {
        this.olahraga_sunnah = str;
    }

    public final void setOrganisasi(String str) {
        this.organisasi = str;
    }

    /**
     * Writes in field declaration order, not in the scattered order the setters appear in the
     * class. The Parcel constructor depends on exactly this sequence, and null fields are written
     * as null strings that read back as null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.aqidah);
        parcel.writeString(this.madzab);
        parcel.writeString(this.ormas);
        parcel.writeString(this.ulama);
        parcel.writeString(this.kajian);
        parcel.writeString(this.organisasi);
        parcel.writeString(this.shalat);
        parcel.writeString(this.alquran);
        parcel.writeString(this.sunnah);
        parcel.writeString(this.puasa);
        parcel.writeString(this.iswaf);
        parcel.writeString(this.olahraga_sunnah);
        parcel.writeString(this.aktivitas_lain);
    }

    public final void setOrmas(String str) {
        this.ormas = str;
    }

    public final void setPuasa(String str) {
        this.puasa = str;
    }

    public final void setShalat(String str) {
        this.shalat = str;
    }

    public int describeContents() {
        // 0 declares no file descriptors, which fits because only strings are written.
        return 0;
    }

    public Keagamaan(Parcel parcel) {
        // Left-to-right argument evaluation makes the thirteen readString calls match the writes
        // one for one. Adding a field means adding a write and a read at the same position, or
        // every later field shifts.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public String toString() {
        // Concatenation prints absent fields as the text null.
        return "Keagamaan(aqidah=" + this.aqidah + ", madzab=" + this.madzab + ", ormas=" + this.ormas + ", ulama=" + this.ulama + ", kajian=" + this.kajian + ", organisasi=" + this.organisasi + ", shalat=" + this.shalat + ", alquran=" + this.alquran + ", sunnah=" + this.sunnah + ", puasa=" + this.puasa + ", iswaf=" + this.iswaf + ", olahraga_sunnah=" + this.olahraga_sunnah + ", aktivitas_lain=" + this.aktivitas_lain + ")";
    }

    public int hashCode() {
        String str = this.aqidah;
        // Each field is folded in with a factor of 31, and a null field adds 0. For example, with
        // only aqidah set to hash h, the result is h·31^12, wrapping on int overflow.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        str = this.madzab;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.ormas;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.ulama;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.kajian;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.organisasi;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.shalat;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.alquran;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.sunnah;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.puasa;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.iswaf;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.olahraga_sunnah;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.aktivitas_lain;
        return result + (str != null ? str.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if (!(other instanceof Keagamaan)) {
            return false;
        }
        Keagamaan keagamaan = (Keagamaan) other;
        // areEqual counts two nulls as equal and otherwise uses String.equals. It covers the same
        // thirteen fields as hashCode, so equal instances hash alike.
        return Intrinsics.areEqual(this.aqidah, keagamaan.aqidah) && Intrinsics.areEqual(this.madzab, keagamaan.madzab) && Intrinsics.areEqual(this.ormas, keagamaan.ormas) && Intrinsics.areEqual(this.ulama, keagamaan.ulama) && Intrinsics.areEqual(this.kajian, keagamaan.kajian) && Intrinsics.areEqual(this.organisasi, keagamaan.organisasi) && Intrinsics.areEqual(this.shalat, keagamaan.shalat) && Intrinsics.areEqual(this.alquran, keagamaan.alquran) && Intrinsics.areEqual(this.sunnah, keagamaan.sunnah) && Intrinsics.areEqual(this.puasa, keagamaan.puasa) && Intrinsics.areEqual(this.iswaf, keagamaan.iswaf) && Intrinsics.areEqual(this.olahraga_sunnah, keagamaan.olahraga_sunnah) && Intrinsics.areEqual(this.aktivitas_lain, keagamaan.aktivitas_lain);
    }

    /**
     * Rebuilds instances for the Parcel framework by delegating to the Parcel constructor and
     * supplies typed arrays for it to fill.
     */
    public static final class KeagamaanCreator implements Creator<Keagamaan> {
        public KeagamaanCreator(DefaultConstructorMarker marker) {
            this();
        }

        public Keagamaan createFromParcel(Parcel parcel) {
            // Rejects a null parcel before the Parcel constructor would read from it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Keagamaan(parcel);
        }

        public Keagamaan[] newArray(int size) {
            return new Keagamaan[size];
        }

        private KeagamaanCreator() {
        }
    }
}
