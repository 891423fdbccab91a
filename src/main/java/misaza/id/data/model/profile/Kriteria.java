/*
 * Partner criteria are held as a mutable, parcelable value object. Gson fills the private fields
 * straight from the JSON keys named in the annotations, and Kotlin callers reach them through the
 * get/set pairs as properties. Passing an instance between screens goes through writeToParcel,
 * which writes the eleven strings in field order, and CREATOR, which reads them back in that same
 * order through the Parcel constructor. equals and hashCode both depend on every field, so
 * changing a field with a setter changes its hash; an instance kept in a hash-based set or map
 * should not be changed while it is there.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Partner criteria section of the CV (kriteria_json). Holds eleven nullable, mutable strings;
 * numbers such as tinggi_badan, berat_badan and usia are kept as the text the user typed. Every
 * constructor, equals, hashCode, toString and both parcel methods list the fields in the same
 * order. Adding a field means updating all of them together.
 */
public final class Kriteria implements Parcelable {
    /**
     * Android finds the rebuild factory through a public static field that must be named CREATOR.
     * The private Creator constructor makes this field the only instance.
     */
    public static final Creator CREATOR = new Creator();
    /**
     * The annotated names, not the Java field names, are the JSON keys. A field can be renamed
     * safely while its annotation stays the same, but editing the annotation changes which JSON
     * key fills it.
     */
    @SerializedName("bentuk_fisik")
    private String bentuk_fisik;
    @SerializedName("warna_kulit")
    private String warna_kulit;
    @SerializedName("tinggi_badan")
    private String tinggi_badan;
    @SerializedName("berat_badan")
    private String berat_badan;
    @SerializedName("usia")
    private String usia;
    @SerializedName("domisili")
    private String domisili;
    @SerializedName("suku")
    private String suku;
    @SerializedName("pendidikan")
    private String pendidikan;
    @SerializedName("sifat")
    private String sifat;
    @SerializedName("status_pernikahan")
    private String status_pernikahan;
    @SerializedName("kriteria_tambahan")
    private String kriteria_tambahan;

    /**
     * The constructor stores each argument as given, with no checks, so any field may be null or
     * empty. The setters and Gson can later overwrite any of them.
     */
    public Kriteria(String bentuk_fisik, String warna_kulit, String tinggi_badan, String berat_badan, String usia, String domisili, String suku, String pendidikan, String sifat, String status_pernikahan, String kriteria_tambahan) {
        this.bentuk_fisik = bentuk_fisik;
        this.warna_kulit = warna_kulit;
        this.tinggi_badan = tinggi_badan;
        this.berat_badan = berat_badan;
        this.usia = usia;
        this.domisili = domisili;
        this.suku = suku;
        this.pendidikan = pendidikan;
        this.sifat = sifat;
        this.status_pernikahan = status_pernikahan;
        this.kriteria_tambahan = kriteria_tambahan;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public Kriteria(String bentuk_fisik, String warna_kulit, String tinggi_badan, String berat_badan, String usia, String domisili, String suku, String pendidikan, String sifat, String status_pernikahan, String kriteria_tambahan, int defaultsMask, DefaultConstructorMarker marker) {
        // The bits run one per argument in order, from bentuk_fisik at 1 to kriteria_tambahan at 1024.
        this((defaultsMask & 1) != 0 ? null : bentuk_fisik, (defaultsMask & 2) != 0 ? null : warna_kulit, (defaultsMask & 4) != 0 ? null : tinggi_badan, (defaultsMask & 8) != 0 ? null : berat_badan, (defaultsMask & 16) != 0 ? null : usia, (defaultsMask & 32) != 0 ? null : domisili, (defaultsMask & 64) != 0 ? null : suku, (defaultsMask & 128) != 0 ? null : pendidikan, (defaultsMask & 256) != 0 ? null : sifat, (defaultsMask & 512) != 0 ? null : status_pernikahan, (defaultsMask & 1024) != 0 ? null : kriteria_tambahan);
    }

    /**
     * All fields null. Used by the editors (Kriteria() in Kotlin), which then fill it through the
     * setters, and by Gson.
     */
    public Kriteria() {
        // 2047 is 1+2+4+…+1024, the eleven mask bits all set, so every argument becomes null. The
        // null marker is not used by the masked constructor.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public Kriteria(Parcel parcel) {
        // The reads are taken left to right in the order writeToParcel writes.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing an object with itself returns true at once, before any field is compared.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof Kriteria)) {
            return false;
        }
        Kriteria other = (Kriteria) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls String.equals, so the
        // comparison is case-sensitive and a null never equals an empty string. The checks stop at
        // the first field that differs.
        if (!Intrinsics.areEqual(this.bentuk_fisik, other.bentuk_fisik)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warna_kulit, other.warna_kulit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tinggi_badan, other.tinggi_badan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.berat_badan, other.berat_badan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usia, other.usia)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domisili, other.domisili)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suku, other.suku)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendidikan, other.pendidikan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sifat, other.sifat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status_pernikahan, other.status_pernikahan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kriteria_tambahan, other.kriteria_tambahan)) {
            return false;
        }
        return true;
    }

    /**
     * Getters return the stored reference, null included. Callers that parse tinggi_badan,
     * berat_badan or usia as numbers must handle null and text that isn't a number.
     */
    public final String getBentukFisik() {
        return this.bentuk_fisik;
    }

    public final String getWarnaKulit() {
        return this.warna_kulit;
    }

    public final String getTinggiBadan() {
        return this.tinggi_badan;
    }

    public final String getBeratBadan() {
        return this.berat_badan;
    }

    public final String getUsia() {
        return this.usia;
    }

    public final String getDomisili() {
        return this.domisili;
    }

    public final String getSuku() {
        return this.suku;
    }

    public final String getPendidikan() {
        return this.pendidikan;
    }

    public final String getSifat() {
        return this.sifat;
    }

    public final String getStatusPernikahan() {
        return this.status_pernikahan;
    }

    public final String getKriteriaTambahan() {
        return this.kriteria_tambahan;
    }

    /**
     * Uses the same eleven fields as equals, so equal objects hash equal. Each step multiplies by
     * 31 with wrapping int overflow, and a null adds 0, so an all-null instance hashes to 0.
     */
    @Override
    public int hashCode() {
        // Worked example: with only kriteria_tambahan set to "a" (hash 97), the result is 97. With
        // only status_pernikahan set to "a", the result is 97*31 = 3007. A value in an earlier
        // field is multiplied by 31 once for each step that follows it.
        int hashBentukFisik = (this.bentuk_fisik == null ? 0 : this.bentuk_fisik.hashCode()) * 31;
        int hashWarnaKulit = (hashBentukFisik + (this.warna_kulit == null ? 0 : this.warna_kulit.hashCode())) * 31;
        int hashTinggiBadan = (hashWarnaKulit + (this.tinggi_badan == null ? 0 : this.tinggi_badan.hashCode())) * 31;
        int hashBeratBadan = (hashTinggiBadan + (this.berat_badan == null ? 0 : this.berat_badan.hashCode())) * 31;
        int hashUsia = (hashBeratBadan + (this.usia == null ? 0 : this.usia.hashCode())) * 31;
        int hashDomisili = (hashUsia + (this.domisili == null ? 0 : this.domisili.hashCode())) * 31;
        int hashSuku = (hashDomisili + (this.suku == null ? 0 : this.suku.hashCode())) * 31;
        int hashPendidikan = (hashSuku + (this.pendidikan == null ? 0 : this.pendidikan.hashCode())) * 31;
        int hashSifat = (hashPendidikan + (this.sifat == null ? 0 : this.sifat.hashCode())) * 31;
        int hashStatusPernikahan = (hashSifat + (this.status_pernikahan == null ? 0 : this.status_pernikahan.hashCode())) * 31;
        // kriteria_tambahan is added last, without a final multiplication by 31.
        return hashStatusPernikahan + (this.kriteria_tambahan == null ? 0 : this.kriteria_tambahan.hashCode());
    }

    /**
     * Setters replace the field in place with no null or format check. The change shows up in
     * equals, hashCode, toString and the next writeToParcel.
     */
    public final void setBentukFisik(String bentuk_fisik) {
        this.bentuk_fisik = bentuk_fisik;
    }

    public final void setWarnaKulit(String warna_kulit) {
        this.warna_kulit = warna_kulit;
    }

    public final void setTinggiBadan(String tinggi_badan) {
        this.tinggi_badan = tinggi_badan;
    }

    public final void setBeratBadan(String berat_badan) {
        this.berat_badan = berat_badan;
    }

    public final void setUsia(String usia) {
        this.usia = usia;
    }

    public final void setDomisili(String domisili) {
        this.domisili = domisili;
    }

    public final void setSuku(String suku) {
        this.suku = suku;
    }

    public final void setPendidikan(String pendidikan) {
        this.pendidikan = pendidikan;
    }

    public final void setSifat(String sifat) {
        this.sifat = sifat;
    }

    public final void setStatusPernikahan(String status_pernikahan) {
        this.status_pernikahan = status_pernikahan;
    }

    public final void setKriteriaTambahan(String kriteria_tambahan) {
        this.kriteria_tambahan = kriteria_tambahan;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so this output can't tell a
        // null field from one holding the word "null".
        return "Kriteria(bentuk_fisik=" + this.bentuk_fisik + ", warna_kulit=" + this.warna_kulit + ", tinggi_badan=" + this.tinggi_badan + ", berat_badan=" + this.berat_badan + ", usia=" + this.usia + ", domisili=" + this.domisili + ", suku=" + this.suku + ", pendidikan=" + this.pendidikan + ", sifat=" + this.sifat + ", status_pernikahan=" + this.status_pernikahan + ", kriteria_tambahan=" + this.kriteria_tambahan + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel fails here, before anything is written. The flags argument is not used, so
        // the output is the same whatever flags are passed.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the wire format the Parcel constructor reads back. Reordering,
        // adding or removing a write without the matching change there shifts every later field
        // into the wrong slot.
        parcel.writeString(this.bentuk_fisik);
        parcel.writeString(this.warna_kulit);
        parcel.writeString(this.tinggi_badan);
        parcel.writeString(this.berat_badan);
        parcel.writeString(this.usia);
        parcel.writeString(this.domisili);
        parcel.writeString(this.suku);
        parcel.writeString(this.pendidikan);
        parcel.writeString(this.sifat);
        parcel.writeString(this.status_pernikahan);
        parcel.writeString(this.kriteria_tambahan);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors, which fits because only strings are
        // written.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<Kriteria> {
        private Creator() {
        }

        @Override
        public Kriteria createFromParcel(Parcel parcel) {
            // This check rejects a null parcel before the constructor starts reading from it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Kriteria(parcel);
        }

        @Override
        public Kriteria[] newArray(int size) {
            // The array's slots start as null. Parcel uses this to size typed arrays of Kriteria.
            return new Kriteria[size];
        }
    }
}
