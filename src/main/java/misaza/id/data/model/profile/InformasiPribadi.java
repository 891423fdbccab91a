/*
 * Wraps one nullable free-text string, mapped to the JSON key "informasi" by Gson, and makes it
 * Parcelable. The Parcel constructor and writeToParcel each handle that single string. equals and
 * hashCode both depend only on it.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InformasiPribadi implements Parcelable {

    /**
     * Android requires this exact public static name to unparcel the type. The null argument only
     * selects the marker constructor of the creator.
     */
    public static final InformasiPribadiCreator CREATOR = new InformasiPribadiCreator(null);

    @SerializedName("informasi")
    private String informasi;

    public InformasiPribadi() {
        // The cast to String picks the one-string constructor, so the object starts with informasi
        // null.
        this((String) null);
    }

    public InformasiPribadi(
            String informasi
    ) {
        this.informasi = informasi;
    }

    /**
     * Default-arguments constructor: bit 1 of {@code mask} replaces the argument with null.
     */
    public InformasiPribadi(String informasi, int mask, DefaultConstructorMarker marker) {
        // Only bit 0 matters here: mask 1 gives null, and mask 0 keeps the argument. Higher bits
        // are ignored, and the marker is never read.
        this((mask & 1) != 0 ? null : informasi);
    }

    public InformasiPribadi(Parcel parcel) {
        this(
                parcel.readString()
        );
    }

    public final String getInformasi() {
        return informasi;
    }

    public final void setInformasi(String informasi) {
        this.informasi = informasi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InformasiPribadi)) {
            return false;
        }

        InformasiPribadi rhs = (InformasiPribadi) other;
        // Null-safe, so two instances that both hold null are equal.
        return (Intrinsics.areEqual(this.informasi, rhs.informasi));
    }

    @Override
    public int hashCode() {
        // Objects.hashCode returns 0 for null, which keeps this consistent with equals.
        return Objects.hashCode(informasi);
    }

    @Override
    public String toString() {
        return "InformasiPribadi(" +
                "informasi=" + this.informasi +
                ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The single string written here is exactly what the Parcel constructor reads back.
        parcel.writeString(this.informasi);
    }

    public static final class InformasiPribadiCreator implements Parcelable.Creator {
        public InformasiPribadiCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public InformasiPribadi createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new InformasiPribadi(parcel);
        }

        @Override
        public InformasiPribadi[] newArray(int size) {
            return new InformasiPribadi[size];
        }

        private InformasiPribadiCreator() {
        }
    }
}
