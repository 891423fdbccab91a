/*
 * Shows and sends the messages of one conversation. Each request is built from the saved profile
 * and session values by request, then encrypted and posted by post, which also decrypts the reply.
 * LoadMessagesTask replaces the whole message list, and SendMessageTask appends one entry built
 * locally once the server accepts it. Both tasks build their request in onPreExecute on the main
 * thread and do the network call in the background. They touch messages, the adapter and the views
 * only in onPostExecute. The receiver is registered in onCreate and removed in onDestroy, and each
 * broadcast starts a full reload.
 */
package misaza.id.front.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import misaza.id.R;
import misaza.id.data.model.DataChat;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.profile.ViewProfile;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import relation.RelationFragment;
import util.ActivityUtils;

/**
 * The conversation with one partner, whose details the caller puts in the session (nama_penerima,
 * penerima_id, ppfoto1, relid, p_umur, p_kota, fireid, penerimaregid, ...). The "unique_name"
 * broadcast of a push received in the foreground reloads the messages.
 */
public class PesanPeserta extends AppCompatActivity {

    SessionPreferences session;
    UserPreferences prefs;
    ProfileJSON profile;
    EditText input;
    RecyclerView list;
    /**
     * Shared by both tasks and the adapter; it is changed only in onPostExecute on the main
     * thread, each time followed by the matching adapter notification.
     */
    final List<DataChat> messages = new ArrayList<>();
    final MessageAdapter adapter = new MessageAdapter();

    final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each push reloads the whole conversation rather than adding the pushed message, so
            // several quick pushes start independent loads and the last one to finish decides what
            // is shown.
            new LoadMessagesTask().execute();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesan_peserta_activity);
        session = new SessionPreferences(this);
        prefs = new UserPreferences(this);
        profile = session.getProfile();

        ((TextView) findViewById(R.id.peserta_nama)).setText(session.getString("nama_penerima"));
        ((TextView) findViewById(R.id.peserta_info)).setText(session.getString("p_umur") + " Tahun, " + session.getString("p_kota"));
        ActivityUtils.loadImage((ImageView) findViewById(R.id.peserta_foto), session.getString("ppfoto1"));
        findViewById(R.id.peserta_header).setOnClickListener(v -> {
            // The profile screen is given the partner's id under "pid", copied from "penerima_id",
            // along with fixed "asalprofile" and "isvip" values.
            session.setString("pid", session.getString("penerima_id"));
            session.setString("asalprofile", "12");
            session.setString("isvip", "11");
            startActivity(new Intent(this, ViewProfile.class));
        });
        findViewById(R.id.btn_relasi).setOnClickListener(v -> RelationFragment.show(this));

        list = findViewById(R.id.list_pesan);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input field.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        input = findViewById(R.id.input_pesan);
        findViewById(R.id.btn_kirim_pesan).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, getString(R.string.chat_empty_message), Toast.LENGTH_SHORT).show();
                return;
            }
            new SendMessageTask(text).execute();
        });

        // Registered here and unregistered in onDestroy; the two calls must stay paired, one
        // register for each unregister.
        registerReceiver(pushReceiver, new IntentFilter("unique_name"));
        new LoadMessagesTask().execute();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    /** The caller's identity every request carries. */
    JSONObject request() throws Exception {
        // profile comes from the session; if it is null, the first getter throws, and the callers'
        // catch leaves an empty request that is still sent.
        JSONObject req = new JSONObject();
        req.put("id_user", profile.getIduser());
        req.put("email", profile.getEmail());
        req.put("auth", profile.getToken());
        req.put("token", prefs.getTokenPermission());
        req.put("relid", session.getString("relid"));
        req.put("penerima_id", session.getString("penerima_id"));
        req.put("last_login", ApiClient.getCurrentDate());
        return req;
    }

    /** Posts the request under the list key; the decrypted reply, or null. */
    String post(JSONObject req, String path) throws Exception {
        // The key is rebuilt on every call from the currently stored religion status and a fixed
        // suffix, and the same key decrypts the reply.
        String key = prefs.getReligionStatus() + "id.app.taarufnikah";
        JSONObject envelope = new JSONObject();
        envelope.put("data", ApiClient.encrypt(key, req.toString()));
        return ApiClient.decrypt(key, ApiClient.post(envelope.toString(), session.getBaseUrl() + path));
    }

    /** Loads every message of the conversation and shows them, the newest at the bottom. */
    class LoadMessagesTask extends AsyncTask<Void, Void, List<DataChat>> {
        JSONObject req;

        @Override
        protected void onPreExecute() {
            try {
                // Built here on the main thread so the background step only does the network call;
                // on any failure an empty request is still posted.
                req = request();
            } catch (Exception e) {
                req = new JSONObject();
            }
        }

        @Override
        protected List<DataChat> doInBackground(Void... voids) {
            try {
                // A null or malformed reply, a status other than "1" or a missing field all end in
                // null, which onPostExecute reports with a toast.
                JSONObject reply = new JSONObject(post(req, ApiClient.CHAT_MESSAGES_PATH));
                if (!reply.getString("status").equals("1")) return null;
                // "res" holds the array as text, so it is read as a string and parsed a second
                // time.
                JSONArray res = new JSONArray(reply.getString("res"));
                List<DataChat> rows = new ArrayList<>();
                for (int i = 0; i < res.length(); i++) {
                    JSONObject m = res.getJSONObject(i);
                    // Server text passes through formatText before display. The six fields read
                    // with getString are required, so one missing field drops the whole load,
                    // while the last four default to empty.
                    rows.add(new DataChat(ApiClient.formatText(m.getString("message")), m.getString("pengirim_id"),
                            m.getString("penerima_id"), m.getString("created_at"), m.getString("idchat"), m.getString("relid"),
                            m.optString("id_unik"), m.optString("img_url"), m.optString("is_admin"), m.optString("admin_name")));
                }
                return rows;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<DataChat> rows) {
            if (!ActivityUtils.isActivityValid(PesanPeserta.this)) return;
            if (rows == null) {
                Toast.makeText(PesanPeserta.this, "Data tidak ditemukan, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
                return;
            }
            messages.clear();
            // The list is replaced, not merged, so entries added locally after a send are replaced
            // by whatever the server returns.
            messages.addAll(rows);
            // The relation sheet sends the last message's id as "idchat".
            if (!rows.isEmpty()) prefs.setString("idchat", rows.get(rows.size() - 1).idchat);
            adapter.notifyDataSetChanged();
            // The guard avoids scrolling to position -1 on an empty conversation.
            if (!messages.isEmpty()) list.scrollToPosition(messages.size() - 1);
        }
    }

    /** Sends one text message; on success it joins the list and the field is cleared. */
    class SendMessageTask extends AsyncTask<Void, Void, String> {
        final String text;
        JSONObject req;

        SendMessageTask(String text) {
            this.text = text;
        }

        @Override
        protected void onPreExecute() {
            try {
                req = request();
                // One timestamp feeds both created_at and id_unik, so the hash and the sent time
                // match; for relid "7", time T and text "hi" the hash input is "7" + T + "hi".
                String createdAt = ApiClient.getCurrentDate();
                req.put("pengirim_id", String.valueOf(profile.getIduser()));
                req.put("nama", profile.getNama());
                // The server gets the encoded text, while the local entry added on success keeps
                // the raw text.
                req.put("message", ApiClient.encode(text));
                req.put("created_at", createdAt);
                req.put("id_unik", ApiClient.md5(session.getString("relid") + createdAt + text));
                req.put("penerimaregid", session.getString("penerimaregid"));
                // The partner's "fireid" from the session is sent as "penerimafireid", next to
                // "penerimaregid".
                req.put("penerimafireid", session.getString("fireid"));
            } catch (Exception e) {
                req = new JSONObject();
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return post(req, ApiClient.SEND_MESSAGE_PATH);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (!ActivityUtils.isActivityValid(PesanPeserta.this)) return;
            try {
                // A null result makes the constructor throw, so a failed post ends in the failure
                // toast instead of a crash.
                JSONObject reply = new JSONObject(result);
                if (reply.getString("status").equals("1")) {
                    // The entry is rebuilt from the sent request plus the server's "idchat", with
                    // an empty image, is_admin "0" and no admin name.
                    messages.add(new DataChat(text, req.getString("pengirim_id"), req.getString("penerima_id"),
                            req.getString("created_at"), reply.optString("idchat"), req.getString("relid"),
                            req.getString("id_unik"), "", "0", ""));
                    adapter.notifyItemInserted(messages.size() - 1);
                    list.scrollToPosition(messages.size() - 1);
                    // The field is cleared only on success, so a failed message stays for another
                    // try.
                    input.setText("");
                } else {
                    Toast.makeText(PesanPeserta.this, reply.optString("hasil"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(PesanPeserta.this, "Pesan gagal dikirim, coba beberapa saat lagi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** One row a message: the user's own on the right, the partner's on the left. */
    class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pesan, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DataChat chat = messages.get(position);
            // Ownership is decided by comparing the sender id with the user's own id as strings,
            // so "12" matches user 12 but "012" would not.
            boolean mine = chat.pengirim_id.equals(String.valueOf(profile.getIduser()));
            TextView text = holder.itemView.findViewById(R.id.pesan_text);
            text.setText(chat.message);
            // Color and gravity are both set on every bind, because recycled rows keep the
            // previous row's settings; the cast below requires the root of item_pesan to be a
            // LinearLayout.
            text.setBackgroundColor(getResources().getColor(mine ? R.color.chat_bubble_mine : R.color.chat_bubble_partner));
            ((TextView) holder.itemView.findViewById(R.id.pesan_waktu)).setText(chat.created_at);
            ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
