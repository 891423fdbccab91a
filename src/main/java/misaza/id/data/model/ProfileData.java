/*
 * Holds one profile as mostly public strings, built either by a constructor or by Gson, whose
 * annotations bind the JSON keys name and jarak. The two constructors differ only in whether they
 * take taaruf_only. Both copy their arguments, leave every field they do not take at null, and
 * derive the numeric pid by parsing id. name is private and read through getName, while jarak is
 * readable both directly and through getJarak.
 */
package misaza.id.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData {


    public String id, email;

    /**
     * Private, so outside code reads it only through getName; SerializedName ties it to the JSON
     * key name.
     */
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Expose only has effect when Gson is built to skip fields without it. In that mode, name and
     * jarak are the only fields Gson reads or writes here.
     */
    @SerializedName("jarak")
    @Expose
    public String jarak;
    public String umur, tanggallahir, jeniskelamin, foto1, foto2, foto3, foto4, foto5, foto6, bio, last_login, alamat, kota, pekerjaan, pendidikan;
    public String agama, suku, status, anak, hobi, merokok, bertato, tinggi, berat, tipebadan, anakke, darisaudara, kesiapan,target,kriteria,hallain;
    public String is_verified, u_swiped, waktu, fireid, regid, blur, taaruf_only;
    /**
     * Numeric copy of id, filled by parsing id in both constructors.
     */
    public Long pid;
    /**
     * Position value supplied by the caller and stored as given.
     */
    public int index;

    public ProfileData(String id, String email, String name, String jarak, String umur, String tanggallahir, String jeniskelamin, String foto1,
                       String last_login, String pekerjaan, String is_verified, String u_swiped, String waktu, String fireid, String regid, String blur,
                       String taaruf_only, int index){

        this.id = id;
        this.taaruf_only = taaruf_only;
        this.email = email;
        this.name = name;
        this.jarak = jarak;
        this.umur = umur;
        this.tanggallahir = tanggallahir;
        this.jeniskelamin = jeniskelamin;
        this.foto1 = foto1;
        // foto2 through hallain are not parameters, so these lines assign each field to itself and
        // it stays null.
        this.foto2 = foto2;
        this.foto3 = foto3;
        this.foto4 = foto4;
        this.foto5 = foto5;
        this.foto6 = foto6;
        this.bio = bio;
        this.last_login = last_login;
        this.alamat = alamat;
        this.kota = kota;
        this.pekerjaan = pekerjaan;
        this.pendidikan = pendidikan;
        this.agama = agama;
        this.suku = suku;
        this.status = status;
        this.anak = anak;
        this.hobi = hobi;
        this.merokok = merokok;
        this.bertato = bertato;
        this.tinggi = tinggi;
        this.berat = berat;
        this.tipebadan = tipebadan;
        this.anakke = anakke;
        this.darisaudara = darisaudara;
        this.kesiapan = kesiapan;
        this.target = target;
        this.kriteria = kriteria;
        this.hallain = hallain;
        this.is_verified = is_verified;
        this.u_swiped = u_swiped;
        this.waktu = waktu;
        this.fireid = fireid;
        this.regid = regid;

        this.index = index;
        this.blur = blur;
        // Long.parseLong throws NumberFormatException when id is null or not a plain decimal long.
        // For example, id "1024" gives pid 1024, while "12a" stops construction.
        this.pid = Long.parseLong(id);
    }

    public String getJarak() {
        return jarak;
    }

    public String getName() {
        return name;
    }

    /**
     * Same as the other constructor minus taaruf_only, which therefore stays null.
     */
    public ProfileData(String id, String email, String name, String jarak, String umur, String tanggallahir, String jeniskelamin, String foto1,
                       String last_login, String pekerjaan, String is_verified, String u_swiped, String waktu, String fireid, String regid, String blur,
                        int index){

        this.id = id;
        this.email = email;
        this.name = name;
        this.jarak = jarak;
        this.umur = umur;
        this.tanggallahir = tanggallahir;
        this.jeniskelamin = jeniskelamin;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
        this.foto4 = foto4;
        this.foto5 = foto5;
        this.foto6 = foto6;
        this.bio = bio;
        this.last_login = last_login;
        this.alamat = alamat;
        this.kota = kota;
        this.pekerjaan = pekerjaan;
        this.pendidikan = pendidikan;
        this.agama = agama;
        this.suku = suku;
        this.status = status;
        this.anak = anak;
        this.hobi = hobi;
        this.merokok = merokok;
        this.bertato = bertato;
        this.tinggi = tinggi;
        this.berat = berat;
        this.tipebadan = tipebadan;
        this.anakke = anakke;
        this.darisaudara = darisaudara;
        this.kesiapan = kesiapan;
        this.target = target;
        this.kriteria = kriteria;
        this.hallain = hallain;
        this.is_verified = is_verified;
        this.u_swiped = u_swiped;
        this.waktu = waktu;
        this.fireid = fireid;
        this.regid = regid;

        this.index = index;
        this.blur = blur;
        // Same parse as in the other constructor, so a non-numeric id fails here too.
        this.pid = Long.parseLong(id);
    }

}
