/*
 * Holds one message record as public strings filled straight from constructor arguments;
 * attachment_url is not among them, so it stays null until assigned directly.
 */
package misaza.id.data.model;

public class DataChat {

    public String pengirim_id;
    public String penerima_id;

    public String relid;
    public String message;
    public String created_at;
    public String idchat, id_unik, img_url, admin_name, is_admin;

    public String attachment_url;

    /**
     * Argument order differs from field order: message comes first, and the pengirim and penerima
     * arguments land in the pengirim_id and penerima_id fields.
     */
    public DataChat( String message, String pengirim, String penerima, String created_at, String idchat, String relid, String id_unik, String img_url, String is_admin, String admin_name){
        this.idchat = idchat;
        this.relid = relid;
        this.message = message;
        this.created_at = created_at;
        this.pengirim_id = pengirim;
        this.penerima_id = penerima;
        this.id_unik = id_unik;
        this.img_url = img_url;
        this.admin_name = admin_name;
        this.is_admin = is_admin;
    }

}
