/*
 * A Gson- and Parcelable-ready holder of ten nullable strings: five jawaban fields and five
 * pertanyaan fields, each bound to a JSON key of the same name by @SerializedName. Instances cross
 * process or component boundaries by writeToParcel, which writes the ten strings in a fixed order.
 * JawabanCreator rebuilds them through the Parcel constructor, which reads the strings back in
 * that same order. equals, hashCode and toString all cover the full set of ten fields, so two
 * instances with the same strings compare equal and hash alike.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Jawaban implements Parcelable {
    /**
     * Android's Parcelable contract needs a public static field named CREATOR; it is built through
     * the marker constructor with null, which just delegates to the private no-arg constructor.
     */
    public static final JawabanCreator CREATOR = new JawabanCreator(null);
    /**
     * No constructor or setter rejects null, so any of these fields may be null, whether it came
     * from a missing JSON key, the mask constructor or a parcel.
     */
    @SerializedName("jawaban1")
    private String jawaban1;
    @SerializedName("jawaban2")
    private String jawaban2;
    @SerializedName("jawaban3")
    private String jawaban3;
    @SerializedName("jawaban4")
    private String jawaban4;
    @SerializedName("jawaban5")
    private String jawaban5;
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

    public static final class JawabanCreator implements Creator<Jawaban> {
        /**
         * The marker argument is ignored; it only gives the outer class a public way to reach the
         * private constructor.
         */
        public JawabanCreator(DefaultConstructorMarker marker) {
            this();
        }

        public Jawaban createFromParcel(Parcel parcel) {
            // Fails fast on a null parcel instead of letting the Parcel constructor dereference
            // it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Jawaban(parcel);
        }

        public Jawaban[] newArray(int size) {
            // Returns an array of nulls that the Parcel framework fills one element at a time.
            return new Jawaban[size];
        }

        private JawabanCreator() {
        }
    }

    public Jawaban(String jawaban1, String jawaban2, String jawaban3, String jawaban4, String jawaban5, String pertanyaan1, String pertanyaan2, String pertanyaan3, String pertanyaan4, String pertanyaan5) {
        this.jawaban1 = jawaban1;
        this.jawaban2 = jawaban2;
        this.jawaban3 = jawaban3;
        this.jawaban4 = jawaban4;
        this.jawaban5 = jawaban5;
        this.pertanyaan1 = pertanyaan1;
        this.pertanyaan2 = pertanyaan2;
        this.pertanyaan3 = pertanyaan3;
        this.pertanyaan4 = pertanyaan4;
        this.pertanyaan5 = pertanyaan5;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public Jawaban(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Worked example: a mask of 5 (bits 1 and 4) turns str and str3 into null and passes the
        // other eight through, while a mask of 1023 nulls all ten.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : str9, (i & 512) != 0 ? null : str10);
    }

    public final String getJawaban1() {
        return this.jawaban1;
    }

    public final String getJawaban2() {
        return this.jawaban2;
    }

    public final String getJawaban3() {
        return this.jawaban3;
    }

    public final String getJawaban4() {
        return this.jawaban4;
    }

    public final String getJawaban5() {
        return this.jawaban5;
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

    public final void setJawaban1(String str) {
        this.jawaban1 = str;
    }

    public final void setJawaban2(String str) {
        this.jawaban2 = str;
    }

    public final void setJawaban3(String str) {
        this.jawaban3 = str;
    }

    public final void setJawaban4(String str) {
        this.jawaban4 = str;
    }

    public final void setJawaban5(String str) {
        this.jawaban5 = str;
    }

    public final void setPertanyaan1(String str) {
        this.pertanyaan1 = str;
    }

    public final void setPertanyaan2(String str) {
        this.pertanyaan2 = str;
    }

    public final void setPertanyaan3(String str) {
        this.pertanyaan3 = str;
    }

    public final void setPertanyaan4(String str) {
        this.pertanyaan4 = str;
    }

    public final void setPertanyaan5(String str) {
        this.pertanyaan5 = str;
    }

    /**
     * The write order here is the contract with the Parcel constructor below. Null fields are
     * written as null strings and come back as null, so partially filled instances round-trip
     * unchanged.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.jawaban1);
        parcel.writeString(this.jawaban2);
        parcel.writeString(this.jawaban3);
        parcel.writeString(this.jawaban4);
        parcel.writeString(this.jawaban5);
        parcel.writeString(this.pertanyaan1);
        parcel.writeString(this.pertanyaan2);
        parcel.writeString(this.pertanyaan3);
        parcel.writeString(this.pertanyaan4);
        parcel.writeString(this.pertanyaan5);
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits since only strings are written.
        return 0;
    }

    public Jawaban(Parcel parcel) {
        // Java evaluates arguments left to right, so the ten readString calls consume values in
        // the order writeToParcel wrote them. Reordering either side silently swaps fields rather
        // than failing.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public String toString() {
        // String concatenation renders null fields as the text null.
        return "Jawaban(jawaban1=" + this.jawaban1 + ", jawaban2=" + this.jawaban2 + ", jawaban3=" + this.jawaban3 + ", jawaban4=" + this.jawaban4 + ", jawaban5=" + this.jawaban5 + ", pertanyaan1=" + this.pertanyaan1 + ", pertanyaan2=" + this.pertanyaan2 + ", pertanyaan3=" + this.pertanyaan3 + ", pertanyaan4=" + this.pertanyaan4 + ", pertanyaan5=" + this.pertanyaan5 + ")";
    }

    public int hashCode() {
        String str = this.jawaban1;
        // Folds each field's hash with a factor of 31, and a null field contributes 0. For
        // example, if only jawaban1 is set with hash h, the result is h·31^9, wrapping on int
        // overflow.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        str = this.jawaban2;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.jawaban3;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.jawaban4;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.jawaban5;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.pertanyaan1;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.pertanyaan2;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.pertanyaan3;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.pertanyaan4;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = this.pertanyaan5;
        return result + (str != null ? str.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without further checks.
        if (!(other instanceof Jawaban)) {
            return false;
        }
        Jawaban jawaban = (Jawaban) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals. It
        // compares the same ten fields that hashCode mixes, which keeps equal objects hashing
        // alike.
        return Intrinsics.areEqual(this.jawaban1, jawaban.jawaban1) && Intrinsics.areEqual(this.jawaban2, jawaban.jawaban2) && Intrinsics.areEqual(this.jawaban3, jawaban.jawaban3) && Intrinsics.areEqual(this.jawaban4, jawaban.jawaban4) && Intrinsics.areEqual(this.jawaban5, jawaban.jawaban5) && Intrinsics.areEqual(this.pertanyaan1, jawaban.pertanyaan1) && Intrinsics.areEqual(this.pertanyaan2, jawaban.pertanyaan2) && Intrinsics.areEqual(this.pertanyaan3, jawaban.pertanyaan3) && Intrinsics.areEqual(this.pertanyaan4, jawaban.pertanyaan4) && Intrinsics.areEqual(this.pertanyaan5, jawaban.pertanyaan5);
    }
}
