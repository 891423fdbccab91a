/*
 * Holds one named location as five public strings; latitude and longitude stay text, so callers
 * must parse them before doing any arithmetic.
 */
package misaza.id.data.model;

public class DataLokasi {

    public String id;
    public String referer_id;
    public String nama;
    public String latitude;
    public String longitude;

    public DataLokasi(String id, String referer_id, String nama, String latitude, String longitude){
        this.id = id;
        this.nama = nama;
        this.referer_id = referer_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
