/*
 * Holds one record as four public strings copied unchanged from the constructor, including
 * created_at, which is kept as text rather than a date.
 */
package misaza.id.data.model;

public class DataPertanyaan {

    public String pertanyaan_id;
    public String pertanyaan;
    public String jawaban;
    public String created_at;

    public DataPertanyaan(String pertanyaan_id, String pertanyaan, String jawaban, String created_at){
        this.pertanyaan_id = pertanyaan_id;
        this.pertanyaan = pertanyaan;
        this.jawaban = jawaban;
        this.created_at = created_at;
    }
}
