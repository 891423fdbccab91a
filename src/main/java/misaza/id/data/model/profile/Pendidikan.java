package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Education section of the CV (pendidikan_json). Holds six nullable, mutable strings. Every
 * constructor, equals, hashCode, toString and both parcel methods list the fields in the same
 * order. Adding a field means updating all of them together.
 */
public final class Pendidikan implements Parcelable {
    public static final Creator CREATOR = new Creator();
    @SerializedName("pendidikan")
    private String pendidikan;
    @SerializedName("hafalan")
    private String hafalan;
    @SerializedName("keahlian")
    private String keahlian;
    @SerializedName("prestasi")
    private String prestasi;
    @SerializedName("keilmuan")
    private String keilmuan;
    @SerializedName("keterangan")
    private String keterangan;

    public Pendidikan(String pendidikan, String hafalan, String keahlian, String prestasi, String keilmuan, String keterangan) {
        this.pendidikan = pendidikan;
        this.hafalan = hafalan;
        this.keahlian = keahlian;
        this.prestasi = prestasi;
        this.keilmuan = keilmuan;
        this.keterangan = keterangan;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public Pendidikan(String pendidikan, String hafalan, String keahlian, String prestasi, String keilmuan, String keterangan, int defaultsMask, DefaultConstructorMarker marker) {
        // The bits run one per argument in order, from pendidikan at 1 to keterangan at 32.
        this((defaultsMask & 1) != 0 ? null : pendidikan, (defaultsMask & 2) != 0 ? null : hafalan, (defaultsMask & 4) != 0 ? null : keahlian, (defaultsMask & 8) != 0 ? null : prestasi, (defaultsMask & 16) != 0 ? null : keilmuan, (defaultsMask & 32) != 0 ? null : keterangan);
    }

    /**
     * All fields null. Used by the editors (Pendidikan() in Kotlin), which then fill it through the
     * setters, and by Gson.
     */
    public Pendidikan() {
        this(null, null, null, null, null, null, 63, null);
    }

    public Pendidikan(Parcel parcel) {
        // The reads are taken left to right in the order writeToParcel writes.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pendidikan)) {
            return false;
        }
        Pendidikan other = (Pendidikan) obj;
        if (!Intrinsics.areEqual(this.pendidikan, other.pendidikan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hafalan, other.hafalan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keahlian, other.keahlian)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prestasi, other.prestasi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keilmuan, other.keilmuan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keterangan, other.keterangan)) {
            return false;
        }
        return true;
    }

    public final String getPendidikan() {
        return this.pendidikan;
    }

    public final String getHafalan() {
        return this.hafalan;
    }

    public final String getKeahlian() {
        return this.keahlian;
    }

    public final String getPrestasi() {
        return this.prestasi;
    }

    public final String getKeilmuan() {
        return this.keilmuan;
    }

    public final String getKeterangan() {
        return this.keterangan;
    }

    /**
     * Uses the same six fields as equals, so equal objects hash equal. Each step multiplies by
     * 31 with wrapping int overflow, and a null adds 0, so an all-null instance hashes to 0.
     */
    @Override
    public int hashCode() {
        int hashPendidikan = (this.pendidikan == null ? 0 : this.pendidikan.hashCode()) * 31;
        int hashHafalan = (hashPendidikan + (this.hafalan == null ? 0 : this.hafalan.hashCode())) * 31;
        int hashKeahlian = (hashHafalan + (this.keahlian == null ? 0 : this.keahlian.hashCode())) * 31;
        int hashPrestasi = (hashKeahlian + (this.prestasi == null ? 0 : this.prestasi.hashCode())) * 31;
        int hashKeilmuan = (hashPrestasi + (this.keilmuan == null ? 0 : this.keilmuan.hashCode())) * 31;
        // keterangan is added last, without a final multiplication by 31.
        return hashKeilmuan + (this.keterangan == null ? 0 : this.keterangan.hashCode());
    }

    /**
     * Setters change fields that equals and hashCode read. Do not change an instance while it is
     * held in a hash-based set or map.
     */
    public final void setPendidikan(String pendidikan) {
        this.pendidikan = pendidikan;
    }

    public final void setHafalan(String hafalan) {
        this.hafalan = hafalan;
    }

    public final void setKeahlian(String keahlian) {
        this.keahlian = keahlian;
    }

    public final void setPrestasi(String prestasi) {
        this.prestasi = prestasi;
    }

    public final void setKeilmuan(String keilmuan) {
        this.keilmuan = keilmuan;
    }

    public final void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }

    @Override
    public String toString() {
        return "Pendidikan(pendidikan=" + this.pendidikan + ", hafalan=" + this.hafalan + ", keahlian=" + this.keahlian + ", prestasi=" + this.prestasi + ", keilmuan=" + this.keilmuan + ", keterangan=" + this.keterangan + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor. Null
        // strings survive the round trip as null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.pendidikan);
        parcel.writeString(this.hafalan);
        parcel.writeString(this.keahlian);
        parcel.writeString(this.prestasi);
        parcel.writeString(this.keilmuan);
        parcel.writeString(this.keterangan);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds the public static CREATOR field by that name, so it must keep that name.
     */
    public static final class Creator implements Parcelable.Creator<Pendidikan> {
        private Creator() {
        }

        @Override
        public Pendidikan createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Pendidikan(parcel);
        }

        @Override
        public Pendidikan[] newArray(int size) {
            return new Pendidikan[size];
        }
    }
}
