/*
 * Holds eleven optional text answers that Gson maps to and from the JSON keys named in the
 * @SerializedName annotations, and that Android can carry between components as a Parcelable.
 * Values enter through a constructor or the setters and leave through the getters. To cross a
 * Parcel, writeToParcel flattens the fields and the nested Creator rebuilds the object through the
 * Parcel constructor, so write order and read order must match field for field. equals, hashCode
 * and toString all cover the same eleven fields.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersiapanPernikahan implements Parcelable {
    /**
     * Android locates the Parcel factory through a public static field that must be named CREATOR;
     * renaming or removing it stops the platform from rebuilding instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
    /**
     * Each annotation string is the JSON key Gson reads and writes, so a Java field can be renamed
     * freely, but editing the string changes the wire format.
     */
    @SerializedName("restu")
    private String restu;
    @SerializedName("ilmu")
    private String ilmu;
    @SerializedName("jangka")
    private String jangka;
    @SerializedName("acara")
    private String acara;
    @SerializedName("domisili")
    private String domisili;
    @SerializedName("karir")
    private String karir;
    @SerializedName("jangka_pendek")
    private String jangka_pendek;
    @SerializedName("jangka_panjang")
    private String jangka_panjang;
    @SerializedName("pasangan_bekerja")
    private String pasangan_bekerja;
    @SerializedName("keturunan")
    private String keturunan;
    @SerializedName("informasi_tambahan")
    private String informasi_tambahan;

    /**
     * Gson uses a no-argument constructor when a class has one, so a parsed object starts with
     * every field null and only keys present in the JSON get filled in.
     */
    public PersiapanPernikahan() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Every other constructor funnels into this one, so all field assignment happens here; null is
     * accepted for every argument.
     */
    public PersiapanPernikahan(String restu, String ilmu, String jangka, String acara, String domisili, String karir, String jangka_pendek, String jangka_panjang, String pasangan_bekerja, String keturunan, String informasi_tambahan) {
        this.restu = restu;
        this.ilmu = ilmu;
        this.jangka = jangka;
        this.acara = acara;
        this.domisili = domisili;
        this.karir = karir;
        this.jangka_pendek = jangka_pendek;
        this.jangka_panjang = jangka_panjang;
        this.pasangan_bekerja = pasangan_bekerja;
        this.keturunan = keturunan;
        this.informasi_tambahan = informasi_tambahan;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public PersiapanPernikahan(String restu, String ilmu, String jangka, String acara, String domisili, String karir, String jangka_pendek, String jangka_panjang, String pasangan_bekerja, String keturunan, String informasi_tambahan, int defaultsMask, DefaultConstructorMarker marker) {
        // Worked example: a mask of 5 (1 + 4) forces restu and jangka to null whatever was passed
        // and keeps the other nine arguments; bit 1024 covers the last field. The marker argument
        // is never read and only keeps this signature distinct.
        this((defaultsMask & 1) != 0 ? null : restu, (defaultsMask & 2) != 0 ? null : ilmu, (defaultsMask & 4) != 0 ? null : jangka, (defaultsMask & 8) != 0 ? null : acara, (defaultsMask & 16) != 0 ? null : domisili, (defaultsMask & 32) != 0 ? null : karir, (defaultsMask & 64) != 0 ? null : jangka_pendek, (defaultsMask & 128) != 0 ? null : jangka_panjang, (defaultsMask & 256) != 0 ? null : pasangan_bekerja, (defaultsMask & 512) != 0 ? null : keturunan, (defaultsMask & 1024) != 0 ? null : informasi_tambahan);
    }

    public PersiapanPernikahan(Parcel parcel) {
        // Java evaluates arguments left to right, so the first readString fills restu and the
        // eleventh fills informasi_tambahan; this sequence must stay identical to the one in
        // writeToParcel or values land in the wrong fields.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut that skips the eleven field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make the
        // comparison asymmetric.
        if (!(obj instanceof PersiapanPernikahan)) {
            return false;
        }
        PersiapanPernikahan persiapanPernikahan = (PersiapanPernikahan) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so null fields compare without throwing; the first mismatch ends the method with
        // false.
        if (!Intrinsics.areEqual(this.restu, persiapanPernikahan.restu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ilmu, persiapanPernikahan.ilmu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jangka, persiapanPernikahan.jangka)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acara, persiapanPernikahan.acara)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domisili, persiapanPernikahan.domisili)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.karir, persiapanPernikahan.karir)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jangka_pendek, persiapanPernikahan.jangka_pendek)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jangka_panjang, persiapanPernikahan.jangka_panjang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pasangan_bekerja, persiapanPernikahan.pasangan_bekerja)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keturunan, persiapanPernikahan.keturunan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.informasi_tambahan, persiapanPernikahan.informasi_tambahan)) {
            return false;
        }
        return true;
    }

    public final String getAcara() {
        return this.acara;
    }

    public final String getDomisili() {
        return this.domisili;
    }

    public final String getIlmu() {
        return this.ilmu;
    }

    public final String getInformasiTambahan() {
        return this.informasi_tambahan;
    }

    public final String getJangka() {
        return this.jangka;
    }

    public final String getJangkaPanjang() {
        return this.jangka_panjang;
    }

    public final String getJangkaPendek() {
        return this.jangka_pendek;
    }

    public final String getKarir() {
        return this.karir;
    }

    public final String getKeturunan() {
        return this.keturunan;
    }

    public final String getPasanganBekerja() {
        return this.pasangan_bekerja;
    }

    public final String getRestu() {
        return this.restu;
    }

    @Override
    public int hashCode() {
        String restu = this.restu;
        // Builds 31 * running + fieldHash in field order, with a null field counting as 0, and the
        // last field is added without a final multiply. Example: all fields null gives 0; only
        // informasi_tambahan = "a" gives 97. Overflow wraps silently, and since the same fields
        // feed equals, equal objects get equal hashes.
        int hashRestu = (restu == null ? 0 : restu.hashCode()) * 31;
        String ilmu = this.ilmu;
        int hashIlmu = (hashRestu + (ilmu == null ? 0 : ilmu.hashCode())) * 31;
        String jangka = this.jangka;
        int hashJangka = (hashIlmu + (jangka == null ? 0 : jangka.hashCode())) * 31;
        String acara = this.acara;
        int hashAcara = (hashJangka + (acara == null ? 0 : acara.hashCode())) * 31;
        String domisili = this.domisili;
        int hashDomisili = (hashAcara + (domisili == null ? 0 : domisili.hashCode())) * 31;
        String karir = this.karir;
        int hashKarir = (hashDomisili + (karir == null ? 0 : karir.hashCode())) * 31;
        String jangkaPendek = this.jangka_pendek;
        int hashJangkaPendek = (hashKarir + (jangkaPendek == null ? 0 : jangkaPendek.hashCode())) * 31;
        String jangkaPanjang = this.jangka_panjang;
        int hashJangkaPanjang = (hashJangkaPendek + (jangkaPanjang == null ? 0 : jangkaPanjang.hashCode())) * 31;
        String pasanganBekerja = this.pasangan_bekerja;
        int hashPasanganBekerja = (hashJangkaPanjang + (pasanganBekerja == null ? 0 : pasanganBekerja.hashCode())) * 31;
        String keturunan = this.keturunan;
        int hashKeturunan = (hashPasanganBekerja + (keturunan == null ? 0 : keturunan.hashCode())) * 31;
        String informasiTambahan = this.informasi_tambahan;
        int hashInformasiTambahan = 0;
        if (informasiTambahan != null) {
            hashInformasiTambahan = informasiTambahan.hashCode();
        }
        return hashKeturunan + hashInformasiTambahan;
    }

    /**
     * Setters change fields that equals and hashCode read, so altering an object already stored in
     * a hash-based collection leaves it under its old hash.
     */
    public final void setAcara(String acara) {
        this.acara = acara;
    }

    public final void setDomisili(String domisili) {
        this.domisili = domisili;
    }

    public final void setIlmu(String ilmu) {
        this.ilmu = ilmu;
    }

    public final void setInformasiTambahan(String informasi_tambahan) {
        this.informasi_tambahan = informasi_tambahan;
    }

    public final void setJangka(String jangka) {
        this.jangka = jangka;
    }

    public final void setJangkaPanjang(String jangka_panjang) {
        this.jangka_panjang = jangka_panjang;
    }

    public final void setJangkaPendek(String jangka_pendek) {
        this.jangka_pendek = jangka_pendek;
    }

    public final void setKarir(String karir) {
        this.karir = karir;
    }

    public final void setKeturunan(String keturunan) {
        this.keturunan = keturunan;
    }

    public final void setPasanganBekerja(String pasangan_bekerja) {
        this.pasangan_bekerja = pasangan_bekerja;
    }

    public final void setRestu(String restu) {
        this.restu = restu;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the labels use the JSON-style field names rather than
        // the getter names.
        return "PersiapanPernikahan(restu=" + this.restu + ", ilmu=" + this.ilmu + ", jangka=" + this.jangka + ", acara=" + this.acara + ", domisili=" + this.domisili + ", karir=" + this.karir + ", jangka_pendek=" + this.jangka_pendek + ", jangka_panjang=" + this.jangka_panjang + ", pasangan_bekerja=" + this.pasangan_bekerja + ", keturunan=" + this.keturunan + ", informasi_tambahan=" + this.informasi_tambahan + ")";
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails fast with an exception on a null parcel, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeString also records null, so a null field comes back as null from readString in the
        // Parcel constructor.
        parcel.writeString(this.restu);
        parcel.writeString(this.ilmu);
        parcel.writeString(this.jangka);
        parcel.writeString(this.acara);
        parcel.writeString(this.domisili);
        parcel.writeString(this.karir);
        parcel.writeString(this.jangka_pendek);
        parcel.writeString(this.jangka_panjang);
        parcel.writeString(this.pasangan_bekerja);
        parcel.writeString(this.keturunan);
        parcel.writeString(this.informasi_tambahan);
    }

    @Override 
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<PersiapanPernikahan> {
        /**
         * Private so the CREATOR field holds the only instance.
         */
        private Creator() {
        }

        @Override
        public PersiapanPernikahan createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor, which consumes exactly the eleven strings
            // writeToParcel produced.
            return new PersiapanPernikahan(parcel);
        }

        @Override
        public PersiapanPernikahan[] newArray(int size) {
            // Every slot of the returned array starts null; the platform fills it when
            // unmarshalling arrays of this type.
            return new PersiapanPernikahan[size];
        }
    }
}
