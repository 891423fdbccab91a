/*
 * Holds one record as five public strings, each set once by the constructor in parameter order,
 * with no parsing, checks or defaults applied.
 */
package misaza.id.data.model;

public class DataArtikel {

    public String id_artikel;
    public String judul;
    public String konten;
    public String img_url;
    public String created_at;

    public DataArtikel(String id_artikel, String judul, String konten, String img_url, String created_at){
        this.id_artikel = id_artikel;
        this.judul = judul;
        this.konten = konten;
        this.img_url = img_url;
        this.created_at = created_at;
    }
}
