/*
 * Shows one article from the backend and lets the user react to it and comment on it. onCreate
 * wires the controls and then starts an ArticleTask for the detail operation. Reactions, comments
 * and pull-to-refresh each start another ArticleTask on their own path, and each task builds its
 * request with request(). Every successful reply goes through show(), which replaces the comments
 * array that CommentAdapter reads. ArticleTask encrypts the request off the main thread and
 * handles the reply back on it.
 */
package misaza.id.front.home.akun;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.binding.ArticlePreviewBinding;
import base.BaseActivity;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import util.ActivityUtils;

/**
 * Layar baca artikel: the article chosen in a list (its id under "id_artikel" in the session
 * preferences), its body in the WebView, the view count, the reaction counters, the comments and
 * a comment field that config "be" ("hidekomentar" = "1") hides.
 */
public class PreviewArtikel extends BaseActivity {

    ArticlePreviewBinding binding;
    UserPreferences userPreferences;
    SessionPreferences sessionPreferences;
    ProfileJSON profile;
    /**
     * Starts as an empty array, so the adapter attached in onCreate reports zero items until the
     * first reply arrives.
     */
    JSONArray comments = new JSONArray();

    /**
     * No extras are passed; the caller stores the article id under "id_artikel" in session
     * preferences beforehand, and request() reads it on every call.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PreviewArtikel.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ArticlePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        userPreferences = new UserPreferences(this);
        sessionPreferences = new SessionPreferences(this);
        // Must be set before the first request() call at the end of onCreate, because every
        // request reads the id, email and token from it.
        profile = sessionPreferences.getProfile();

        binding.commentList.setLayoutManager(new LinearLayoutManager(this));
        binding.commentList.setNestedScrollingEnabled(false);
        binding.commentList.setAdapter(new CommentAdapter());
        // Only the exact stored string "1" hides the comments; any other value leaves them
        // visible.
        if (userPreferences.getString("hidekomentar").equals("1")) {
            binding.commentContainer.setVisibility(View.GONE);
        }

        // A refresh rebuilds the request, so it picks up the current id and tokens; onPostExecute
        // stops the spinner whatever the outcome.
        binding.swipeRefresh.setOnRefreshListener(() -> new ArticleTask(ApiClient.ARTICLE_DETAIL_PATH, request()).execute());
        binding.sendMessageButton.setOnClickListener(v -> sendComment());
        // onPostExecute passes every reaction reply to show(), like the detail reply, so a
        // reaction reply must carry the full article under "res" or it ends in the generic error
        // toast.
        onReaction(binding.ctSuka, "suka");
        onReaction(binding.ctBiasa, "biasa");
        onReaction(binding.ctInspirasi, "inspirasi");
        onReaction(binding.ctSedih, "sedih");
        onReaction(binding.ctSemangat, "semangat");

        // The loading view is shown only for this first load, but onPostExecute hides it after
        // every task.
        binding.articleLoading.setVisibility(View.VISIBLE);
        new ArticleTask(ApiClient.ARTICLE_DETAIL_PATH, request()).execute();
    }

    /** The fields every article request carries. */
    JSONObject request() {
        // A fresh object on each call lets callers put() extra fields without touching other
        // requests; "last_login" is the date at call time.
        JSONObject request = new JSONObject();
        try {
            request.put("id_user", profile.getIduser());
            request.put("email", profile.getEmail());
            request.put("auth", profile.getToken());
            request.put("token", userPreferences.getTokenPermission());
            request.put("last_login", ApiClient.getCurrentDate());
            request.put("id_artikel", sessionPreferences.getString("id_artikel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    void onReaction(LinearLayout button, String kind) {
        button.setOnClickListener(v -> {
            try {
                // put() returns the same object, so "reaksi" is added on top of the shared fields.
                new ArticleTask(ApiClient.ARTICLE_REACTION_PATH, request().put("reaksi", kind)).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    void sendComment() {
        // Input is trimmed first, so text made only of spaces counts as empty.
        String text = binding.messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "Komentar tidak boleh kosong", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The text passes through ApiClient.encode before sending; comments in the reply are
            // shown through ApiClient.formatText in the adapter.
            new ArticleTask(ApiClient.ARTICLE_COMMENT_PATH, request().put("komentar", ApiClient.encode(text))).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The field is cleared as soon as the task starts, before any reply.
        binding.messageInput.setText("");
        ActivityUtils.hideKeyboard(this);
    }

    /** Shows the article as every article operation answers it. */
    void show(JSONObject article) throws JSONException {
        // getString and getInt throw when judul, konten, dilihat, a reaction count or komentar is
        // missing, and onPostExecute turns that into the error toast; author and created_at fall
        // back to empty text.
        binding.articleTitle.setText(article.getString("judul"));
        binding.author.setText(article.optString("author"));
        binding.createdAt.setText(article.optString("created_at"));
        String body = article.getString("konten");
        // The reading time strips tags, splits on whitespace and divides the word count by 200
        // with integer division, with a floor of 1: 450 words gives 2, 150 words gives 0, raised
        // to 1.
        binding.timeRead.setText(Math.max(1, body.replaceAll("<[^>]*>", " ").trim().split("\\s+").length / 200) + " menit baca");
        binding.viewCount.setText(article.getInt("dilihat") + " kali dilihat");
        binding.counterSuka.setText(article.getString("suka"));
        binding.counterBiasa.setText(article.getString("biasa"));
        binding.counterInspirasi.setText(article.getString("inspirasi"));
        binding.counterSedih.setText(article.getString("sedih"));
        binding.counterSemangat.setText(article.getString("semangat"));
        binding.webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
        // The array is swapped first and the adapter told afterwards, so getItemCount reads the
        // new length.
        comments = article.getJSONArray("komentar");
        binding.commentList.getAdapter().notifyDataSetChanged();
    }

    /**
     * An AsyncTask runs only once, so every action creates a new instance.
     */
    class ArticleTask extends AsyncTask<Void, Void, String> {
        final String path;
        final JSONObject request;
        /**
         * The key is the stored religion status followed by a fixed suffix, read when the task is
         * created; the same key encrypts the request and decrypts the reply.
         */
        final String key = userPreferences.getReligionStatus() + "id.app.taarufnikah";

        ArticleTask(String path, JSONObject request) {
            this.path = path;
            this.request = request;
        }

        @Override
        protected String doInBackground(Void... voids) {
            JSONObject body = new JSONObject();
            try {
                body.put("data", ApiClient.encrypt(key, request.toString()));
            } catch (JSONException e) {
                return null;
            }
            return ApiClient.decrypt(key, ApiClient.post(body.toString(), sessionPreferences.getBaseUrl() + path));
        }

        @Override
        protected void onPostExecute(String response) {
            // When ActivityUtils.isActivityValid reports false, the reply is dropped before any
            // view is touched.
            if (!ActivityUtils.isActivityValid(PreviewArtikel.this)) return;
            binding.articleLoading.setVisibility(View.GONE);
            binding.swipeRefresh.setRefreshing(false);
            try {
                JSONObject json = new JSONObject(response);
                // The status is compared to "1" ignoring case; any other status shows the server's
                // "hasil" text, which is empty when that field is absent.
                if (json.getString("status").equalsIgnoreCase("1")) {
                    show(json.getJSONObject("res"));
                } else {
                    Toast.makeText(PreviewArtikel.this, json.optString("hasil"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException | NullPointerException e) {
                // Covers any reply that does not parse, has no status, or lacks a field that
                // show() requires.
                Toast.makeText(PreviewArtikel.this, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the outer comments field on every call, so replacing that array and notifying is all a
     * reload needs.
     */
    class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return comments.length();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; the
            // three text views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_komentar, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each field uses optString, so a missing name, text or time shows as empty.
            JSONObject comment = comments.optJSONObject(position);
            ((TextView) holder.itemView.findViewById(R.id.komentar_nama)).setText(comment.optString("nama"));
            ((TextView) holder.itemView.findViewById(R.id.komentar_isi)).setText(ApiClient.formatText(comment.optString("komentar")));
            ((TextView) holder.itemView.findViewById(R.id.komentar_waktu)).setText(comment.optString("created_at"));
        }
    }
}
