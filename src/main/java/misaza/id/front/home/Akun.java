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
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.front.profile.ViewProfile;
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

    Unbinder unbinder;
    UserPreferences prefs;
    SessionPreferences session;

    final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBalance();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_akun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        prefs = new UserPreferences(getActivity());
        session = new SessionPreferences(getActivity());

        ProfileJSON profile = session.getProfile();
        if (profile != null) {
            nameText.setText(profile.getNamaTrimmed());
            email_text.setText(profile.getEmail());
            zodiacText.setText(profile.getUsiaText());
            boolean vip = profile.getIsVerified() != null && profile.getIsVerified() == 1;
            verifText.setText(vip ? "VIP" : "FREE");
            boolean verified = profile.getCardVerified() != null && profile.getCardVerified() == 1;
            card_verified.setText(verified ? "Identitas terverifikasi" : "Identitas belum terverifikasi");
            imgverif.setImageResource(verified ? R.drawable.ic_verified : R.drawable.ic_unverified);
            if (profile.getFoto1Url().length() > 20) {
                Glide.with(this).load(profile.getFoto1Url())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.ic_user))
                        .into(profile_image);
            }
            vprofile.setOnClickListener(v -> {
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
        btn_edit.setOnClickListener(v -> EditCVTaaruf.start(getActivity()));
        pengumuman.setText(prefs.getString("app_news"));
        showBalance();
        getActivity().registerReceiver(balanceReceiver, new IntentFilter("updatesaldo"));
        return rootView;
    }

    void showBalance() {
        txtBalance.setText(prefs.getFloatBalance() + " Koin");
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(balanceReceiver);
        unbinder.unbind();
        super.onDestroyView();
    }
}
