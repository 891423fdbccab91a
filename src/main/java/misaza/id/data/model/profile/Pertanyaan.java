/*
 * Holds five optional text answers mapped to the JSON keys pertanyaan1 through pertanyaan5 and
 * passed between Android components as a Parcelable. Data goes in through the constructors or
 * setters and out through the getters; writeToParcel and the Creator, via the Parcel constructor,
 * move it across a Parcel in one fixed field order. equals and hashCode compare all five fields,
 * with null treated as an ordinary value.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Pertanyaan implements Parcelable {
    /**
     * The platform requires this exact field name to find the Parcel factory.
     */
    public static final Creator CREATOR = new Creator();
    @SerializedName("pertanyaan1")
    private String pertanyaan1;
    @SerializedName("pertanyaan2")
    private String pertanyaan2;
    @SerializedName("pertanyaan3")
    private String pertanyaan3;
    @SerializedName("pertanyaan4")
    private String pertanyaan4;
    @SerializedName("pertanyaan5")
    private String pertanyaan5;

    /**
     * Gives an all-null instance, which is also where Gson starts before copying in the keys
     * present in the JSON.
     */
    public Pertanyaan() {
        this(null, null, null, null, null);
    }

    public Pertanyaan(String pertanyaan1, String pertanyaan2, String pertanyaan3, String pertanyaan4, String pertanyaan5) {
        this.pertanyaan1 = pertanyaan1;
        this.pertanyaan2 = pertanyaan2;
        this.pertanyaan3 = pertanyaan3;
        this.pertanyaan4 = pertanyaan4;
        this.pertanyaan5 = pertanyaan5;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public Pertanyaan(String pertanyaan1, String pertanyaan2, String pertanyaan3, String pertanyaan4, String pertanyaan5, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 17 (1 + 16) nulls pertanyaan1 and pertanyaan5 and keeps the middle
        // three; bit 16 is the highest one used. The marker is never read.
        this((defaultsMask & 1) != 0 ? null : pertanyaan1, (defaultsMask & 2) != 0 ? null : pertanyaan2, (defaultsMask & 4) != 0 ? null : pertanyaan3, (defaultsMask & 8) != 0 ? null : pertanyaan4, (defaultsMask & 16) != 0 ? null : pertanyaan5);
    }

    public Pertanyaan(Parcel parcel) {
        // Arguments are read left to right, so the reads fill pertanyaan1 through pertanyaan5 in
        // the same order writeToParcel writes them; reordering either side swaps answers.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pertanyaan)) {
            return false;
        }
        Pertanyaan pertanyaan = (Pertanyaan) obj;
        // Null-safe comparison; two null answers count as equal.
        if (!Intrinsics.areEqual(this.pertanyaan1, pertanyaan.pertanyaan1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pertanyaan2, pertanyaan.pertanyaan2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pertanyaan3, pertanyaan.pertanyaan3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pertanyaan4, pertanyaan.pertanyaan4)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pertanyaan5, pertanyaan.pertanyaan5)) {
            return false;
        }
        return true;
    }

    public final String getPertanyaan1() {
        return this.pertanyaan1;
    }

    public final String getPertanyaan2() {
        return this.pertanyaan2;
    }

    public final String getPertanyaan3() {
        return this.pertanyaan3;
    }

    public final String getPertanyaan4() {
        return this.pertanyaan4;
    }

    public final String getPertanyaan5() {
        return this.pertanyaan5;
    }

    @Override
    public int hashCode() {
        String pertanyaan1 = this.pertanyaan1;
        // Each earlier field is multiplied by one more factor of 31. Example: only pertanyaan1 =
        // "a" (hash 97) gives 97 * 31^4 = 89581537, while only pertanyaan5 = "a" gives 97.
        int hashPertanyaan1 = (pertanyaan1 == null ? 0 : pertanyaan1.hashCode()) * 31;
        String pertanyaan2 = this.pertanyaan2;
        int hashPertanyaan2 = (hashPertanyaan1 + (pertanyaan2 == null ? 0 : pertanyaan2.hashCode())) * 31;
        String pertanyaan3 = this.pertanyaan3;
        int hashPertanyaan3 = (hashPertanyaan2 + (pertanyaan3 == null ? 0 : pertanyaan3.hashCode())) * 31;
        String pertanyaan4 = this.pertanyaan4;
        int hashPertanyaan4 = (hashPertanyaan3 + (pertanyaan4 == null ? 0 : pertanyaan4.hashCode())) * 31;
        String pertanyaan5 = this.pertanyaan5;
        int hashPertanyaan5 = 0;
        if (pertanyaan5 != null) {
            hashPertanyaan5 = pertanyaan5.hashCode();
        }
        return hashPertanyaan4 + hashPertanyaan5;
    }

    /**
     * Mutating a field changes hashCode, so an instance used as a hash key should not be changed
     * while stored.
     */
    public final void setPertanyaan1(String pertanyaan1) {
        this.pertanyaan1 = pertanyaan1;
    }

    public final void setPertanyaan2(String pertanyaan2) {
        this.pertanyaan2 = pertanyaan2;
    }

    public final void setPertanyaan3(String pertanyaan3) {
        this.pertanyaan3 = pertanyaan3;
    }

    public final void setPertanyaan4(String pertanyaan4) {
        this.pertanyaan4 = pertanyaan4;
    }

    public final void setPertanyaan5(String pertanyaan5) {
        this.pertanyaan5 = pertanyaan5;
    }

    @Override
    public String toString() {
        return "Pertanyaan(pertanyaan1=" + this.pertanyaan1 + ", pertanyaan2=" + this.pertanyaan2 + ", pertanyaan3=" + this.pertanyaan3 + ", pertanyaan4=" + this.pertanyaan4 + ", pertanyaan5=" + this.pertanyaan5 + ")";
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws at once on a null parcel, so nothing is written partially.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Null answers are written as null and read back as null.
        parcel.writeString(this.pertanyaan1);
        parcel.writeString(this.pertanyaan2);
        parcel.writeString(this.pertanyaan3);
        parcel.writeString(this.pertanyaan4);
        parcel.writeString(this.pertanyaan5);
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<Pertanyaan> {
        private Creator() {
        }

        @Override
        public Pertanyaan createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Consumes the five strings written by writeToParcel.
            return new Pertanyaan(parcel);
        }

        @Override
        public Pertanyaan[] newArray(int size) {
            return new Pertanyaan[size];
        }
    }
}
