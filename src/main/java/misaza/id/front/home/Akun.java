/*
 * Fills the account tab from the saved profile and preferences and wires its buttons to other
 * screens. onCreateView sets the profile fields and the profile-dependent actions when a profile
 * exists. It then wires the store, help, report, settings and edit actions, shows the announcement
 * and the balance, and starts the article row. The balance receiver is registered on the host
 * activity when the view is created and unregistered when the view is destroyed, once each per
 * view. ArticleRowTask fetches the first article page in the background and fills both
 * ArticleRowAdapter and the shared article list.
 */
package misaza.id.front.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.setting.Settings;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.front.profile.ViewProfile;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.front.webview.ShowUrlActivity;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

/**
 * Account tab: the user's photo, name, email, coin balance (refreshed on "updatesaldo"), the
 * announcement from the config and the verification state, with the account's actions.
 */
public class Akun extends Fragment {

    ImageView profile_image;
    LinearLayout btn_vip_menu;
    LinearLayout vprofile;
    LinearLayout btn_bantuan;
    LinearLayout btn_report;
    TextView email_text;
    LinearLayout btn_setting;
    LinearLayout article_container;
    LinearLayout tutotial_container;
    TextView btn_edit;
    TextView btn_topup;
    LinearLayout btn_bagikan;
    TextView txtBalance;
    TextView txtArticleTitle;
    TextView tv_tutorial_title;
    TextView btn_list_artikel;
    TextView tv_article_name;
    ImageView imgverif;
    TextView verifText;
    TextView nameText;
    TextView card_verified;
    TextView zodiacText;
    TextView pengumuman;
    RecyclerView HorizontalmRecyclerView;
    RecyclerView recycler_view_tutorial;

    /**
     * Released in onDestroyView after the receiver is removed.
     */
    Unbinder unbinder;
    UserPreferences prefs;
    SessionPreferences session;

    final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The balance is read from preferences each time, so whoever sends "updatesaldo" must
            // store the new value first.
            showBalance();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_akun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getActivity is used for both preference objects, so the fragment must be attached while
        // its view is created.
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());

        ProfileJSON profile = session.getProfile();
        // Without a saved profile the name, photo and verification stay as the layout has them,
        // and the profile and share rows get no click action.
        if (profile != null) {
            nameText.setText(profile.getNamaTrimmed());
            email_text.setText(profile.getEmail());
            zodiacText.setText(profile.getUsiaText());
            // VIP depends on isVerified and the identity badge on cardVerified; a null value
            // counts as not set for either.
            boolean vip = profile.getIsVerified() != null && profile.getIsVerified() == 1;
            verifText.setText(vip ? "VIP" : "FREE");
            boolean verified = profile.getCardVerified() != null && profile.getCardVerified() == 1;
            card_verified.setText(verified ? "Identitas terverifikasi" : "Identitas belum terverifikasi");
            imgverif.setImageResource(verified ? R.drawable.ic_verified : R.drawable.ic_unverified);
            // Only a URL longer than 20 characters is loaded; a shorter one keeps the layout's
            // image, and a failed load shows ic_user, circle-cropped.
            if (profile.getFoto1Url().length() > 20) {
                Glide.with(this).load(profile.getFoto1Url())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_user))
                        .into(profile_image);
            }
            vprofile.setOnClickListener(v -> {
                // The user's own id is stored under "pid" before the profile screen is launched.
                session.setString("pid", String.valueOf(profile.getIduser()));
                ViewProfile.launch(getActivity());
            });
            btn_bagikan.setOnClickListener(v -> {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Cari jodoh dengan cara taaruf di misaza: "
                        + "https://play.google.com/store/apps/details?id=misaza.id&referrer=" + profile.getIduser());
                startActivity(Intent.createChooser(share, "Bagikan"));
            });
        }
        // The store (VIP and coins), the help and the "kritik dan saran" pages, whose back returns home (origset "1").
        btn_vip_menu.setOnClickListener(v -> startActivity(new Intent(getActivity(), VipFragment.class)));
        btn_topup.setOnClickListener(v -> startActivity(new Intent(getActivity(), VipFragment.class)));
        btn_bantuan.setOnClickListener(v -> {
            session.setString("origset", "1");
            startActivity(new Intent(getActivity(), ShowUrlActivity.class)
                    .putExtra("url", session.getBaseUrl() + "/bantuan").putExtra("KEY_HEADER", getString(R.string.akun_bantuan)));
        });
        btn_report.setOnClickListener(v -> {
            session.setString("origset", "1");
            startActivity(new Intent(getActivity(), ShowUrlActivity.class)
                    .putExtra("url", session.getBaseUrl() + "/kritik").putExtra("KEY_HEADER", getString(R.string.akun_report)));
        });
        btn_setting.setOnClickListener(v -> startActivity(new Intent(getActivity(), Settings.class)));
        btn_edit.setOnClickListener(v -> EditCVTaaruf.start(getActivity()));
        // Shows the stored "app_news" text as the announcement.
        pengumuman.setText(prefs.getString("app_news"));
        showBalance();
        // Paired with the unregister in onDestroyView.
        getActivity().registerReceiver(balanceReceiver, new IntentFilter("updatesaldo"));
        showArticles();
        return rootView;
    }

    // Articles: the row holds the list's first page (kept in AppController.articleList, which the
    // list then reuses); a tap opens the reader, "Lihat semua artikel" the list. The tutorial row
    // has no source in the app, so it stays empty.
    void showArticles() {
        HorizontalmRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(
                getActivity(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        HorizontalmRecyclerView.setAdapter(new ArticleRowAdapter());
        btn_list_artikel.setOnClickListener(v -> startActivity(new Intent(getActivity(), misaza.id.front.home.akun.ListArtikel.class)));
        // The task's constructor reads the session and the preferences, so it must be created
        // after both are set in onCreateView.
        new ArticleRowTask().execute();
    }

    class ArticleRowTask extends android.os.AsyncTask<Void, Void, String> {
        final org.json.JSONObject request = new org.json.JSONObject();
        /**
         * Same key scheme as the other requests: stored religion status plus a fixed suffix, and
         * the same key decrypts the reply.
         */
        final String key = prefs.getReligionStatus() + "id.app.taarufnikah";

        ArticleRowTask() {
            // A null profile throws on the first put, inside the try, so the exception is
            // swallowed and the request stays empty.
            ProfileJSON profile = session.getProfile();
            try {
                request.put("id_user", profile.getIduser());
                request.put("email", profile.getEmail());
                request.put("auth", profile.getToken());
                request.put("token", prefs.getTokenPermission());
                request.put("last_login", api.ApiClient.getCurrentDate());
                // Page 0 asks for the first page only.
                request.put("page", 0);
            } catch (org.json.JSONException | NullPointerException ignored) {
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            // JSONObject.quote escapes the encrypted text, so the hand-built body is a valid
            // object with one "data" string.
            String body = "{\"data\":" + org.json.JSONObject.quote(api.ApiClient.encrypt(key, request.toString())) + "}";
            return api.ApiClient.decrypt(key, api.ApiClient.post(body, session.getBaseUrl() + api.ApiClient.ARTICLE_LIST_PATH));
        }

        @Override
        protected void onPostExecute(String response) {
            // The view may be gone or the call may have failed by the time the reply arrives;
            // either case leaves the row as it is.
            if (HorizontalmRecyclerView == null || response == null) return;
            try {
                org.json.JSONObject json = new org.json.JSONObject(response);
                if (!json.getString("status").equalsIgnoreCase("1")) return;
                org.json.JSONArray res = new org.json.JSONArray(json.getString("res"));
                // The cast holds because showArticles sets an ArticleRowAdapter before starting
                // the task.
                ArticleRowAdapter adapter = (ArticleRowAdapter) HorizontalmRecyclerView.getAdapter();
                // Cleared before filling, so a repeated load replaces the row rather than
                // appending to it.
                adapter.articles.clear();
                for (int i = 0; i < res.length(); i++) {
                    org.json.JSONObject a = res.getJSONObject(i);
                    adapter.articles.add(new misaza.id.data.model.DataArtikel(a.getString("id"),
                            a.getString("judul"), a.getString("konten"), a.getString("img_url"), a.getString("created_at")));
                }
                // Reached only after every entry parsed, so a malformed item leaves the shared
                // list unchanged.
                misaza.id.AppController.articleList.clear();
                misaza.id.AppController.articleList.addAll(adapter.articles);
                adapter.notifyDataSetChanged();
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    class ArticleRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final java.util.List<misaza.id.data.model.DataArtikel> articles = new java.util.ArrayList<>();

        @Override
        public int getItemCount() {
            return articles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_aktif_article_vertical, parent, false);
            // Each card gets a fixed 160 dp width in the horizontal row, set on the inflated
            // params in place of the layout's own width.
            view.getLayoutParams().width = misaza.id.helper.DisplayUtil.dpToPx(160);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            misaza.id.data.model.DataArtikel article = articles.get(position);
            ((TextView) holder.itemView.findViewById(R.id.judul_artikel)).setText(article.judul);
            ((TextView) holder.itemView.findViewById(R.id.text_img)).setText(article.judul.substring(0, 1));
            holder.itemView.findViewById(R.id.img_container).setBackgroundColor(android.graphics.Color.parseColor("#"
                    + api.ApiClient.COLORS[new java.util.Random().nextInt(api.ApiClient.COLORS.length - 2)]));
            // Only an image URL longer than 10 characters is loaded; otherwise the placeholder
            // letter and color are all the card shows.
            if (article.img_url != null && article.img_url.length() > 10) {
                Glide.with(Akun.this).load(article.img_url).into((ImageView) holder.itemView.findViewById(R.id.artile_image));
            }
            holder.itemView.setOnClickListener(v -> {
                // The article id is stored under "id_artikel" before the reader starts.
                session.setString("id_artikel", article.id_artikel);
                misaza.id.front.home.akun.PreviewArtikel.start(getActivity());
            });
        }
    }

    void showBalance() {
        // The balance is shown with a " Koin" suffix, so 150 becomes "150 Koin".
        txtBalance.setText(prefs.getFloatBalance() + " Koin");
    }

    @Override
    public void onDestroyView() {
        // Removed before unbinding, so no broadcast calls showBalance on views that are being
        // released.
        getActivity().unregisterReceiver(balanceReceiver);
        unbinder.unbind();
        super.onDestroyView();
    }
}
