/*
 * Shows the match screen: a message naming the matched person, both profile photos cropped to
 * circles, a button that starts a chat and a button that closes the screen. All data comes from
 * SessionPreferences: the user's own photo from the stored profile, and the other person's name,
 * photo and ids from keys ending in target. onCreate must set the layout before setupViews, which
 * looks the views up and attaches the handlers.
 */
package misaza.id.front.home;

import com.bumptech.glide.request.RequestOptions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.chat.PesanPeserta;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public class SelamatCocok extends AppCompatActivity {

    SessionPreferences prefs;
    UserPreferences helper;
    ProfileJSON profile;
    public  View rootView=null;
    TextView matchText;
    LinearLayout sendMessageLayout;
    ImageView user1Pic,user2Pic;
    ImageButton crossButton;
    boolean isMatched=false;

    private void setupViews() {
        prefs =new SessionPreferences(this);
        helper = new UserPreferences(this);
        profile =prefs.getProfile();

        user1Pic=findViewById(R.id.user1_pic);
        user2Pic=findViewById(R.id.user2_pic);
        crossButton=findViewById(R.id.cross_btn);
        sendMessageLayout=findViewById(R.id.send_message_layout);

        matchText=findViewById(R.id.match_txt);
        matchText.setText("Kalian saling suka, "+prefs.getString("namatarget") +" juga suka denganmu!");

        // The own photo is requested only when the profile exists and its first photo URL is
        // non-null and non-empty; otherwise user1Pic keeps what the layout gives it.
        if (profile!=null && profile.getFoto1Url()!=null && !profile.getFoto1Url().equalsIgnoreCase("")) {
            // Both photos use ic_user as placeholder and error image, and a half-size thumbnail is
            // shown while the full image loads.
            Glide.with(this).load(profile.getFoto1Url()).thumbnail(0.5f).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(user1Pic);
        }


        // the timestamp parameter keeps the image from being served from cache
        Glide.with(this).load(prefs.getString("fototarget")+"&id="+System.currentTimeMillis()).thumbnail(0.5f).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.ic_user).placeholder(R.drawable.ic_user).into(user2Pic);
        // Copies the matched person's stored name, ids and photo into the keys used for the chat
        // recipient, then opens PesanPeserta; the intent carries no extras, so these keys are the
        // only data passed on.
        sendMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefs.setString("nama_penerima", prefs.getString("namatarget"));
                prefs.setString("nama_plat","");
                prefs.setString("penerimaregid", prefs.getString("regidtarget"));
                prefs.setString("penerima_id", prefs.getString("pidtarget"));
                prefs.setString("ppfoto1", prefs.getString("fototarget"));
                prefs.setString("relid", prefs.getString("relidtarget"));
                prefs.setString("approved","0");
                prefs.setString("is_verified","2");

                Intent i =new Intent(SelamatCocok.this, PesanPeserta.class);
                startActivity(i);
                // Called right after startActivity so the new screen slides in from the bottom.
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);


            }
        });

        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates to the default back handling, which closes this screen.
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because setupViews looks its views up; in the other order
        // findViewById would return null.
        setContentView(R.layout.fragment_match);

        setupViews();

        isMatched=true;

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
