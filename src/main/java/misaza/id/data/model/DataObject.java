/*
 * Carries one row of per-user conversation data as public strings, all filled by constructors that
 * copy their arguments unchanged. The three constructors share the same first twenty String
 * parameters, and since every parameter is a String, Java picks among them by argument count
 * alone. Fields that the chosen constructor does not take stay null, so readers must expect null
 * for them.
 */
package misaza.id.data.model;

public class DataObject {

    /**
     * Kept as text exactly as received; nothing here converts it to a number.
     */
    public String jarak;
    public String pesan;
    public String pengirim;
    public String imgurl;
    public String jeniskelamin, tanggalahir, umur;
    public String last_login;
    public String is_verified;
    public String kota;
    public String pekerjaan;
    public String relid;
    public String penerimaregid;
    public String penerima_id;
    /**
     * read1/read2 and request1/request2 come in pairs and are stored exactly as passed; no
     * constructor relates or checks the two values of a pair.
     */
    public String read1, read2;
    public String fireid;
    public String request1, request2;
    public String is_blur;
    /**
     * jawaban is set only by the 21-argument constructor; no constructor sets idunik, so it starts
     * null.
     */
    public String jawaban, idunik;
    /**
     * Not assigned by any constructor, so it starts null.
     */
    public String id;

    /**
     * Set only by the 22-argument constructor.
     */
    public String card_verified;

    /**
     * Takes twenty-one arguments: the common twenty plus jawaban. For example, a call passing 21
     * strings lands here and leaves card_verified null.
     */
    public DataObject(String pengirim, String pesan, String imgurl, String jeniskelamin, String tanggalahir,
                      String umur, String jarak, String last_login, String is_verified, String relid, String penerimaregid,
                      String penerima_id, String read1, String read2, String kota, String pekerjaan, String fireid,
                      String request1, String request2, String is_blur, String jawaban){
        this.pesan = pesan;
        this.pengirim = pengirim;
        this.imgurl = imgurl;
        this.jeniskelamin = jeniskelamin;
        this.jarak = jarak;
        this.tanggalahir = tanggalahir;
        this.umur = umur;
        this.last_login = last_login;
        this.is_verified = is_verified;
        this.relid = relid;
        this.penerimaregid = penerimaregid;
        this.penerima_id = penerima_id;
        this.read1 = read1;
        this.read2 = read2;
        this.kota = kota;
        this.pekerjaan = pekerjaan;
        this.fireid = fireid;
        this.request1 = request1;
        this.request2 = request2;
        this.is_blur = is_blur;
        this.jawaban = jawaban;
    }

    /**
     * Takes twenty arguments, the common set only, so both jawaban and card_verified stay null.
     */
    public DataObject(String pengirim, String pesan, String imgurl, String jeniskelamin, String tanggalahir,
                      String umur, String jarak, String last_login, String is_verified, String relid, String penerimaregid,
                      String penerima_id, String read1, String read2, String kota, String pekerjaan, String fireid,
                      String request1, String request2, String is_blur){
        this.pesan = pesan;
        this.pengirim = pengirim;
        this.imgurl = imgurl;
        this.jeniskelamin = jeniskelamin;
        this.jarak = jarak;
        this.tanggalahir = tanggalahir;
        this.umur = umur;
        this.last_login = last_login;
        this.is_verified = is_verified;
        this.relid = relid;
        this.penerimaregid = penerimaregid;
        this.penerima_id = penerima_id;
        this.read1 = read1;
        this.read2 = read2;
        this.kota = kota;
        this.pekerjaan = pekerjaan;
        this.fireid = fireid;
        this.request1 = request1;
        this.request2 = request2;
        this.is_blur = is_blur;
    }

    /**
     * Takes twenty-two arguments: the common twenty, then card_verified, then one more string.
     * This path leaves jawaban null.
     */
    public DataObject(String pengirim, String pesan, String imgurl, String jeniskelamin, String tanggalahir, String umur, String jarak, String last_login, String is_verified, String relid, String penerimaregid, String penerima_id, String read1, String read2, String kota, String pekerjaan, String fireid, String request1, String request2, String is_blur, String card_verified, String extra) {
        this.pesan = pesan;
        this.pengirim = pengirim;
        this.imgurl = imgurl;
        this.jeniskelamin = jeniskelamin;
        this.jarak = jarak;
        this.tanggalahir = tanggalahir;
        this.umur = umur;
        this.last_login = last_login;
        this.is_verified = is_verified;
        this.relid = relid;
        this.penerimaregid = penerimaregid;
        this.penerima_id = penerima_id;
        this.read1 = read1;
        this.read2 = read2;
        this.kota = kota;
        this.pekerjaan = pekerjaan;
        this.fireid = fireid;
        this.request1 = request1;
        this.request2 = request2;
        this.is_blur = is_blur;
        this.card_verified = card_verified;
    }
}
