/*
 * Creates tabel_jodoh with an autoincrement id and one text column for each COLUMNS entry. It
 * holds a single writable database handle that open() sets. The transaction and compileStatement
 * methods pass straight through to that handle, so callers can batch inserts. The remaining
 * methods count, delete or read rows by u_id and is_swiped.
 */
package misaza.id.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import misaza.id.data.model.ProfileData;

/**
 * The app's local SQLite store. tabel_jodoh keeps every profile the user met: swiped on the
 * cards (is_swiped "1" pass, "2" like) or seen in the chat list ("3"), keyed by u_id.
 */
public class TaarufDatabase extends SQLiteOpenHelper {

    /**
     * The column order here is the table's order after id. The schema is built only when the
     * database file is first created.
     */
    private static final String[] COLUMNS = {"u_name", "u_jarak", "u_umur", "u_email", "u_tanggallahir", "u_bio",
            "u_jeniskelamin", "u_foto1", "u_foto2", "u_foto3", "u_foto4", "u_foto5", "u_foto6", "u_last_login",
            "u_alamat", "u_kota", "u_pekerjaan", "u_pendidikan", "u_agama", "u_suku", "u_status", "u_anak", "u_hobi",
            "u_merokok", "u_bertato", "u_tinggi", "u_berat", "u_tipebadan", "u_anakke", "u_darisaudara",
            "u_kesiapan", "u_target", "u_kriteria", "u_hallain", "u_is_verified", "u_id", "is_swiped", "waktu", "is_blur"};

    private SQLiteDatabase db;

    public TaarufDatabase(Context context) {
        // Version 1, and onUpgrade does nothing, so the table is shaped only by onCreate on a new
        // database.
        super(context, "taaruf.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("create table tabel_jodoh (id integer primary key autoincrement");
        for (String column : COLUMNS) sql.append(", `").append(column).append("` text");
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Must run before any other method here, because db stays null until then.
        db = getWritableDatabase();
    }

    public void beginTransaction() {
        // Callers pair this with endTransaction. setTransactionSuccessful must be called in
        // between for the work to be committed; otherwise it is rolled back.
        db.beginTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return db.compileStatement(sql);
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public int countJodoh() {
        return count("select count(*) from tabel_jodoh", new String[0]);
    }

    public int countJodohByUserId(String userId) {
        return count("select count(*) from tabel_jodoh where u_id = ?", new String[]{userId});
    }

    private int count(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            // An empty result gives 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void deleteAllJodoh() {
        db.delete("tabel_jodoh", null, null);
    }

    /** Forgets the chat partner's row. */
    public void deleteChat(String userId) {
        // Only the chat row ("3") is removed; a swipe row for the same user stays.
        db.delete("tabel_jodoh", "u_id = ? and is_swiped = '3'", new String[]{userId});
    }

    /** The profiles passed on the cards, newest first, for a replay. */
    public List<ProfileData> getSwipedProfiles() {
        List<ProfileData> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("select u_id, u_email, u_name, u_jarak, u_umur, u_tanggallahir, u_jeniskelamin, u_foto1, "
                + "u_last_login, u_pekerjaan, u_is_verified, is_swiped, waktu, is_blur from tabel_jodoh "
                + "where is_swiped = ? order by id desc", new String[]{"1"})) {
            while (c.moveToNext()) {
                list.add(new ProfileData(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                        c.getString(11), c.getString(12), "", "", c.getString(13), "0", list.size()));
            }
        }
        return list;
    }
}
