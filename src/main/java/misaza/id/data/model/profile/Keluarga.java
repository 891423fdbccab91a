package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Family section of the CV (keluarga_json). Holds nine nullable, mutable strings; anak_ke and
 * dari_saudara keep the spinner text. The three wali fields (nomor_wali, nama_wali,
 * hubungan_wali) are the editor's Kotlin properties nomorWali, namaWali and hubunganWali.
 * Every constructor, equals, hashCode, toString and both parcel methods list the fields in the
 * same order. Adding a field means updating all of them together.
 */
public final class Keluarga implements Parcelable {
    public static final Creator CREATOR = new Creator();
    @SerializedName("ayah")
    private String ayah;
    @SerializedName("ibu")
    private String ibu;
    @SerializedName("anak_ke")
    private String anak_ke;
    @SerializedName("dari_saudara")
    private String dari_saudara;
    @SerializedName("domisili")
    private String domisili;
    @SerializedName("nomor_wali")
    private String waliPhone;
    @SerializedName("nama_wali")
    private String waliName;
    @SerializedName("hubungan_wali")
    private String waliRelationship;
    @SerializedName("informasi_tambahan")
    private String informasi_tambahan;

    public Keluarga(String ayah, String ibu, String anak_ke, String dari_saudara, String domisili, String waliPhone, String waliName, String waliRelationship, String informasi_tambahan) {
        this.ayah = ayah;
        this.ibu = ibu;
        this.anak_ke = anak_ke;
        this.dari_saudara = dari_saudara;
        this.domisili = domisili;
        this.waliPhone = waliPhone;
        this.waliName = waliName;
        this.waliRelationship = waliRelationship;
        this.informasi_tambahan = informasi_tambahan;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public Keluarga(String ayah, String ibu, String anak_ke, String dari_saudara, String domisili, String waliPhone, String waliName, String waliRelationship, String informasi_tambahan, int defaultsMask, DefaultConstructorMarker marker) {
        // The bits run one per argument in order, from ayah at 1 to informasi_tambahan at 256.
        this((defaultsMask & 1) != 0 ? null : ayah, (defaultsMask & 2) != 0 ? null : ibu, (defaultsMask & 4) != 0 ? null : anak_ke, (defaultsMask & 8) != 0 ? null : dari_saudara, (defaultsMask & 16) != 0 ? null : domisili, (defaultsMask & 32) != 0 ? null : waliPhone, (defaultsMask & 64) != 0 ? null : waliName, (defaultsMask & 128) != 0 ? null : waliRelationship, (defaultsMask & 256) != 0 ? null : informasi_tambahan);
    }

    /**
     * All fields null. Used by the editors (Keluarga() in Kotlin), which then fill it through the
     * setters, and by Gson.
     */
    public Keluarga() {
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public Keluarga(Parcel parcel) {
        // The reads are taken left to right in the order writeToParcel writes.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Keluarga)) {
            return false;
        }
        Keluarga other = (Keluarga) obj;
        if (!Intrinsics.areEqual(this.ayah, other.ayah)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ibu, other.ibu)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anak_ke, other.anak_ke)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dari_saudara, other.dari_saudara)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.domisili, other.domisili)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waliPhone, other.waliPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waliName, other.waliName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waliRelationship, other.waliRelationship)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.informasi_tambahan, other.informasi_tambahan)) {
            return false;
        }
        return true;
    }

    public final String getAyah() {
        return this.ayah;
    }

    public final String getIbu() {
        return this.ibu;
    }

    public final String getAnakKe() {
        return this.anak_ke;
    }

    public final String getDariSaudara() {
        return this.dari_saudara;
    }

    public final String getDomisili() {
        return this.domisili;
    }


    public final String getInformasiTambahan() {
        return this.informasi_tambahan;
    }

    // The wali fields are set only through these JSON-named accessors, which Kotlin sees as
    // the properties nomorWali, namaWali and hubunganWali.
    public final String getNomorWali() {
        return this.waliPhone;
    }

    public final void setNomorWali(String waliPhone) {
        this.waliPhone = waliPhone;
    }

    public final String getNamaWali() {
        return this.waliName;
    }

    public final void setNamaWali(String waliName) {
        this.waliName = waliName;
    }

    public final String getHubunganWali() {
        return this.waliRelationship;
    }

    public final void setHubunganWali(String waliRelationship) {
        this.waliRelationship = waliRelationship;
    }

    /**
     * Uses the same nine fields as equals, so equal objects hash equal. Each step multiplies by
     * 31 with wrapping int overflow, and a null adds 0, so an all-null instance hashes to 0.
     */
    @Override
    public int hashCode() {
        int hashAyah = (this.ayah == null ? 0 : this.ayah.hashCode()) * 31;
        int hashIbu = (hashAyah + (this.ibu == null ? 0 : this.ibu.hashCode())) * 31;
        int hashAnakKe = (hashIbu + (this.anak_ke == null ? 0 : this.anak_ke.hashCode())) * 31;
        int hashDariSaudara = (hashAnakKe + (this.dari_saudara == null ? 0 : this.dari_saudara.hashCode())) * 31;
        int hashDomisili = (hashDariSaudara + (this.domisili == null ? 0 : this.domisili.hashCode())) * 31;
        int hashWaliPhone = (hashDomisili + (this.waliPhone == null ? 0 : this.waliPhone.hashCode())) * 31;
        int hashWaliName = (hashWaliPhone + (this.waliName == null ? 0 : this.waliName.hashCode())) * 31;
        int hashWaliRelationship = (hashWaliName + (this.waliRelationship == null ? 0 : this.waliRelationship.hashCode())) * 31;
        // informasi_tambahan is added last, without a final multiplication by 31.
        return hashWaliRelationship + (this.informasi_tambahan == null ? 0 : this.informasi_tambahan.hashCode());
    }

    /**
     * Setters change fields that equals and hashCode read. Do not change an instance while it is
     * held in a hash-based set or map.
     */
    public final void setAyah(String ayah) {
        this.ayah = ayah;
    }

    public final void setIbu(String ibu) {
        this.ibu = ibu;
    }

    public final void setAnakKe(String anak_ke) {
        this.anak_ke = anak_ke;
    }

    public final void setDariSaudara(String dari_saudara) {
        this.dari_saudara = dari_saudara;
    }

    public final void setDomisili(String domisili) {
        this.domisili = domisili;
    }

    public final void setInformasiTambahan(String informasi_tambahan) {
        this.informasi_tambahan = informasi_tambahan;
    }

    @Override
    public String toString() {
        return "Keluarga(ayah=" + this.ayah + ", ibu=" + this.ibu + ", anak_ke=" + this.anak_ke + ", dari_saudara=" + this.dari_saudara + ", domisili=" + this.domisili + ", waliPhone=" + this.waliPhone + ", waliName=" + this.waliName + ", waliRelationship=" + this.waliRelationship + ", informasi_tambahan=" + this.informasi_tambahan + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor. Null
        // strings survive the round trip as null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.ayah);
        parcel.writeString(this.ibu);
        parcel.writeString(this.anak_ke);
        parcel.writeString(this.dari_saudara);
        parcel.writeString(this.domisili);
        parcel.writeString(this.waliPhone);
        parcel.writeString(this.waliName);
        parcel.writeString(this.waliRelationship);
        parcel.writeString(this.informasi_tambahan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the public static CREATOR field by that name, so it must keep that name.
     */
    public static final class Creator implements Parcelable.Creator<Keluarga> {
        private Creator() {
        }

        @Override
        public Keluarga createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Keluarga(parcel);
        }

        @Override
        public Keluarga[] newArray(int size) {
            return new Keluarga[size];
        }
    }
}
