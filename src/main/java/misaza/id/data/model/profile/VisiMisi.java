/*
 * Holds twelve optional text answers mapped to JSON keys through @SerializedName and passed
 * between Android components as a Parcelable. Callers fill it through the constructors or setters
 * and read it through the getters. writeToParcel flattens the twelve fields in declaration order,
 * and the Creator rebuilds the object through the Parcel constructor, which must read them back in
 * that same order. equals, hashCode and toString each cover all twelve fields.
 */
package misaza.id.data.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VisiMisi implements Parcelable {
    /**
     * Android looks up this exact static field name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator();
    /**
     * The annotation string, not the Java field name, is the JSON key; changing it breaks matching
     * with existing JSON.
     */
    @SerializedName("belajar")
    private String belajar;
    @SerializedName("hubungan")
    private String hubungan;
    @SerializedName("marah")
    private String marah;
    @SerializedName("masalah")
    private String masalah;
    @SerializedName("memahami")
    private String memahami;
    @SerializedName("mendidik")
    private String mendidik;
    @SerializedName("misi")
    private String misi;
    @SerializedName("rencana")
    private String rencana;
    @SerializedName("rumahtangga")
    private String rumahtangga;
    @SerializedName("tambahan")
    private String tambahan;
    @SerializedName("visi")
    private String visi;
    @SerializedName("waktu")
    private String waktu;

    /**
     * Gson uses a no-argument constructor when one exists, so a parsed object keeps null for every
     * key absent from the JSON.
     */
    public VisiMisi() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Every other constructor ends here; any argument may be null.
     */
    public VisiMisi(String belajar, String hubungan, String marah, String masalah, String memahami, String mendidik, String misi, String rencana, String rumahtangga, String tambahan, String visi, String waktu) {
        this.belajar = belajar;
        this.hubungan = hubungan;
        this.marah = marah;
        this.masalah = masalah;
        this.memahami = memahami;
        this.mendidik = mendidik;
        this.misi = misi;
        this.rencana = rencana;
        this.rumahtangga = rumahtangga;
        this.tambahan = tambahan;
        this.visi = visi;
        this.waktu = waktu;
    }

    // Every bit set in defaultsMask replaces the matching argument with null.
    public VisiMisi(String belajar, String hubungan, String marah, String masalah, String memahami, String mendidik, String misi, String rencana, String rumahtangga, String tambahan, String visi, String waktu, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 3 (1 + 2) forces belajar and hubungan to null and keeps the other ten
        // arguments; bit 2048 covers waktu, the last field. The marker is never read.
        this((defaultsMask & 1) != 0 ? null : belajar, (defaultsMask & 2) != 0 ? null : hubungan, (defaultsMask & 4) != 0 ? null : marah, (defaultsMask & 8) != 0 ? null : masalah, (defaultsMask & 16) != 0 ? null : memahami, (defaultsMask & 32) != 0 ? null : mendidik, (defaultsMask & 64) != 0 ? null : misi, (defaultsMask & 128) != 0 ? null : rencana, (defaultsMask & 256) != 0 ? null : rumahtangga, (defaultsMask & 512) != 0 ? null : tambahan, (defaultsMask & 1024) != 0 ? null : visi, (defaultsMask & 2048) != 0 ? null : waktu);
    }

    public VisiMisi(Parcel parcel) {
        // Java evaluates these twelve reads left to right, so the first goes to belajar and the
        // last to waktu; the order must match writeToParcel exactly or answers shift into
        // neighbouring fields.
        this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut before the twelve comparisons.
        if (this == obj) {
            return true;
        }
        // Rejects null and other types; the class is final, so no subclass can break symmetry.
        if (!(obj instanceof VisiMisi)) {
            return false;
        }
        VisiMisi visiMisi = (VisiMisi) obj;
        // Intrinsics.areEqual is null-safe: two nulls match, and otherwise the first value's
        // equals decides; the first differing field returns false.
        if (!Intrinsics.areEqual(this.belajar, visiMisi.belajar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hubungan, visiMisi.hubungan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marah, visiMisi.marah)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.masalah, visiMisi.masalah)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memahami, visiMisi.memahami)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mendidik, visiMisi.mendidik)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.misi, visiMisi.misi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rencana, visiMisi.rencana)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rumahtangga, visiMisi.rumahtangga)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tambahan, visiMisi.tambahan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visi, visiMisi.visi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waktu, visiMisi.waktu)) {
            return false;
        }
        return true;
    }

    public final String getBelajar() {
        return this.belajar;
    }

    public final String getHubungan() {
        return this.hubungan;
    }

    public final String getMarah() {
        return this.marah;
    }

    public final String getMasalah() {
        return this.masalah;
    }

    public final String getMemahami() {
        return this.memahami;
    }

    public final String getMendidik() {
        return this.mendidik;
    }

    public final String getMisi() {
        return this.misi;
    }

    public final String getRencana() {
        return this.rencana;
    }

    public final String getRumahtangga() {
        return this.rumahtangga;
    }

    public final String getTambahan() {
        return this.tambahan;
    }

    public final String getVisi() {
        return this.visi;
    }

    public final String getWaktu() {
        return this.waktu;
    }

    @Override
    public int hashCode() {
        String belajar = this.belajar;
        // Folds fields in declaration order as 31 * running + fieldHash, with null as 0 and waktu
        // added last without a multiply. Example: only waktu = "a" gives 97; only tambahan = "a"
        // gives 97 * 31 * 31 = 93217, because visi and waktu each follow it. Overflow wraps, and
        // equal objects still hash equally because the same fields feed equals.
        int hashBelajar = (belajar == null ? 0 : belajar.hashCode()) * 31;
        String hubungan = this.hubungan;
        int hashHubungan = (hashBelajar + (hubungan == null ? 0 : hubungan.hashCode())) * 31;
        String marah = this.marah;
        int hashMarah = (hashHubungan + (marah == null ? 0 : marah.hashCode())) * 31;
        String masalah = this.masalah;
        int hashMasalah = (hashMarah + (masalah == null ? 0 : masalah.hashCode())) * 31;
        String memahami = this.memahami;
        int hashMemahami = (hashMasalah + (memahami == null ? 0 : memahami.hashCode())) * 31;
        String mendidik = this.mendidik;
        int hashMendidik = (hashMemahami + (mendidik == null ? 0 : mendidik.hashCode())) * 31;
        String misi = this.misi;
        int hashMisi = (hashMendidik + (misi == null ? 0 : misi.hashCode())) * 31;
        String rencana = this.rencana;
        int hashRencana = (hashMisi + (rencana == null ? 0 : rencana.hashCode())) * 31;
        String rumahtangga = this.rumahtangga;
        int hashRumahtangga = (hashRencana + (rumahtangga == null ? 0 : rumahtangga.hashCode())) * 31;
        String tambahan = this.tambahan;
        int hashTambahan = (hashRumahtangga + (tambahan == null ? 0 : tambahan.hashCode())) * 31;
        String visi = this.visi;
        int hashVisi = (hashTambahan + (visi == null ? 0 : visi.hashCode())) * 31;
        String waktu = this.waktu;
        int hashWaktu = 0;
        if (waktu != null) {
            hashWaktu = waktu.hashCode();
        }
        return hashVisi + hashWaktu;
    }

    /**
     * Setters change values that equals and hashCode depend on, so an instance should not be
     * mutated while stored in a hash-based collection.
     */
    public final void setBelajar(String belajar) {
        this.belajar = belajar;
    }

    public final void setHubungan(String hubungan) {
        this.hubungan = hubungan;
    }

    public final void setMarah(String marah) {
        this.marah = marah;
    }

    public final void setMasalah(String masalah) {
        this.masalah = masalah;
    }

    public final void setMemahami(String memahami) {
        this.memahami = memahami;
    }

    public final void setMendidik(String mendidik) {
        this.mendidik = mendidik;
    }

    public final void setMisi(String misi) {
        this.misi = misi;
    }

    public final void setRencana(String rencana) {
        this.rencana = rencana;
    }

    public final void setRumahtangga(String rumahtangga) {
        this.rumahtangga = rumahtangga;
    }

    public final void setTambahan(String tambahan) {
        this.tambahan = tambahan;
    }

    public final void setVisi(String visi) {
        this.visi = visi;
    }

    public final void setWaktu(String waktu) {
        this.waktu = waktu;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null".
        return "VisiMisi(belajar=" + this.belajar + ", hubungan=" + this.hubungan + ", marah=" + this.marah + ", masalah=" + this.masalah + ", memahami=" + this.memahami + ", mendidik=" + this.mendidik + ", misi=" + this.misi + ", rencana=" + this.rencana + ", rumahtangga=" + this.rumahtangga + ", tambahan=" + this.tambahan + ", visi=" + this.visi + ", waktu=" + this.waktu + ")";
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws at once on a null parcel before any field is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This order is the contract with the Parcel constructor; adding a field means adding it
        // at the same position on both sides.
        parcel.writeString(this.belajar);
        parcel.writeString(this.hubungan);
        parcel.writeString(this.marah);
        parcel.writeString(this.masalah);
        parcel.writeString(this.memahami);
        parcel.writeString(this.mendidik);
        parcel.writeString(this.misi);
        parcel.writeString(this.rencana);
        parcel.writeString(this.rumahtangga);
        parcel.writeString(this.tambahan);
        parcel.writeString(this.visi);
        parcel.writeString(this.waktu);
    }

    @Override 
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<VisiMisi> {
        /**
         * Private so CREATOR holds the only instance.
         */
        private Creator() {
        }

        @Override
        public VisiMisi createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back exactly the twelve strings writeToParcel wrote.
            return new VisiMisi(parcel);
        }

        @Override
        public VisiMisi[] newArray(int size) {
            // Array slots start null until the platform fills them.
            return new VisiMisi[size];
        }
    }
}
