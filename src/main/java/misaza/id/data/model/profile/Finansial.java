/*
 * Holds six optional strings that Gson fills from JSON keys and Android passes between components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must change together.
 * equals, hashCode and toString compare, hash and print all six fields, treating null as an
 * ordinary value.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Finansial implements Parcelable {
    @SerializedName("rumah")
    private String rumah;
    @SerializedName("kendaraan")
    private String kendaraan;
    @SerializedName("tabungan")
    private String tabungan;
    @SerializedName("rencana")
    private String rencana;
    @SerializedName("usaha")
    private String usaha;
    @SerializedName("informasi_lain")
    private String informasi_lain;

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; it is built
     * through the marker constructor with null.
     */
    public static final FinansialCreator CREATOR = new FinansialCreator(null);

    /**
     * Gives Gson a no-argument constructor; every field starts null.
     */
    public Finansial() {
        this(null, null, null, null, null, null);
    }

    public Finansial(String rumah, String kendaraan, String tabungan, String rencana, String usaha, String informasi_lain) {
        this.rumah = rumah;
        this.kendaraan = kendaraan;
        this.tabungan = tabungan;
        this.rencana = rencana;
        this.usaha = usaha;
        this.informasi_lain = informasi_lain;
    }

    public final String getInformasiLain() {
        return informasi_lain;
    }

    public final String getKendaraan() {
        return kendaraan;
    }

    public final String getRencana() {
        return rencana;
    }

    public final String getRumah() {
        return rumah;
    }

    public final String getTabungan() {
        return tabungan;
    }

    public final String getUsaha() {
        return usaha;
    }

    public final void setInformasiLain(String str) {
        this.informasi_lain = str;
    }

    public final void setKendaraan(String str) {
        this.kendaraan = str;
    }

    public final void setRencana(String str) {
        this.rencana = str;
    }

    public final void setRumah(String str) {
        this.rumah = str;
    }

    public final void setTabungan(String str) {
        this.tabungan = str;
    }

    public final void setUsaha(String str) {
        this.usaha = str;
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor; swapping two lines would
     * swap those fields on the receiving side. Null strings are written and read back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.rumah);
        parcel.writeString(this.kendaraan);
        parcel.writeString(this.tabungan);
        parcel.writeString(this.rencana);
        parcel.writeString(this.usaha);
        parcel.writeString(this.informasi_lain);
    }

    // Each set bit of the mask leaves the matching field null
    public Finansial(String str, String str2, String str3, String str4, String str5, String str6, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6);
    }

    public Finansial(Parcel parcel) {
        // Arguments are evaluated left to right, so the six reads fill rumah through
        // informasi_lain in the order writeToParcel wrote them.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Finansial)) {
            return false;
        }
        Finansial finansial = (Finansial) obj;
        // Intrinsics.areEqual is null-safe, so two fields that are both null count as equal.
        if ((!Intrinsics.areEqual(this.rumah, finansial.rumah)) || (!Intrinsics.areEqual(this.kendaraan, finansial.kendaraan)) || (!Intrinsics.areEqual(this.tabungan, finansial.tabungan)) || (!Intrinsics.areEqual(this.rencana, finansial.rencana)) || (!Intrinsics.areEqual(this.usaha, finansial.usaha)) || (!Intrinsics.areEqual(this.informasi_lain, finansial.informasi_lain))) {
            return false;
        }
        return true;
    }

    /**
     * Folds the six field hashes left to right, multiplying by 31 between them, with null counting
     * as 0. Example: with only informasi_lain set to "a", the first five fields give 0 and the
     * method returns 97.
     */
    public int hashCode() {
        String str = this.rumah;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.kendaraan;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tabungan;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.rencana;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.usaha;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.informasi_lain;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Example output with only rumah set to "x": Finansial(rumah=x, kendaraan=null, tabungan=null,
     * rencana=null, usaha=null, informasi_lain=null).
     */
    public String toString() {
        return "Finansial(rumah=" + ((Object) this.rumah) + ", kendaraan=" + ((Object) this.kendaraan) + ", tabungan=" + ((Object) this.tabungan) + ", rencana=" + ((Object) this.rencana) + ", usaha=" + ((Object) this.usaha) + ", informasi_lain=" + ((Object) this.informasi_lain) + ')';
    }

    /**
     * Parcelable.Creator implementation; its private no-argument constructor is reached only
     * through the public marker overload, whose argument is ignored.
     */
    public static final class FinansialCreator implements Creator {
        private FinansialCreator() {
        }

        public FinansialCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Delegates to the Parcel constructor, which owns the read order.
         */
        public Finansial createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Finansial(parcel);
        }

        /**
         * Returns an array of i nulls for the framework to fill.
         */
        public Finansial[] newArray(int i) {
            return new Finansial[i];
        }
    }
}
