/*
 * Represents one profile card in a swipeable stack. A binder fills the widget fields and swipe
 * frame, then onResolved loads the photo and writes name, age, membership, gender, job and
 * distance into them. Taps store the profile's index and id in SessionPreferences and open
 * ViewProfile. Becoming the stack head saves a last-viewed snapshot, and directional swipes are
 * mapped onto Callback methods. While the card is dragged, the frame's opacity falls with distance
 * from the touch start.
 */
package misaza.id.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.SwipeDirection;

import misaza.id.R;
import misaza.id.data.model.ProfileData;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.profile.ViewProfile;

@Layout(R.layout.tinder_card_view)
public class TinderCard {

    private ProfileData mProfile;

    /**
     * Widget fields are package-private so that the binders in this package can assign them and
     * null them in unbind.
     */
    ImageView profileImageView;

    TextView nameAgeTxt;

    ImageButton infoBtn;

    TextView locationNameTxt;

    LinearLayout genderContainer;

    LinearLayout vip_container;

    ImageView genderIcon;

    TextView ageText;

    TextView verifText;

    ImageView imgverif;

    private ImageButton btnAcc;

    private ImageButton btnRjt;

    private Context mContext;
    private Callback mCallback;

    /**
     * The card's frame: set by the swipe binders' bindSwipeView, faded by onSwipeTouch, and made
     * opaque again in onResolved and onSwipeCancelState.
     */
    android.view.View mSwipeView;

    /**
     * Width and height of the card holder; their diagonal is the drag length at which
     * onSwipeTouch's alpha reaches zero.
     */
    private Point mCardViewHolderSize;

    SessionPreferences session;
    UserPreferences userPreferences;
    /**
     * One snapshot per card, overwritten each time onSwipeHead saves it.
     */
    ProfileJSON profileView = new ProfileJSON();


    /**
     * Each card builds its own SessionPreferences and UserPreferences from the context; the
     * binders' unbind later sets them to null.
     */
    public TinderCard(Context context, ProfileData profile, Point size, Callback callback) {
        mContext = context;
        mProfile = profile;
        session = new SessionPreferences(mContext);
        userPreferences = new UserPreferences(mContext);
        mCardViewHolderSize = size;
        mCallback = callback;
        btnAcc = btnAcc;
        btnRjt = btnRjt;
    }

    /**
     * Writes the profile's index and id plus two fixed values to the session before starting
     * ViewProfile, then tells the callback that a profile was opened. onSwipeHead installs an
     * identical handler on the photo.
     */
    public void onClick() {
        session.setInt("indexku",mProfile.index);
        session.setString("pid",mProfile.id);
        session.setString("asalprofile","19");
        session.setString("isvip","");
        Intent i = new Intent(mContext,ViewProfile.class);
        mContext.startActivity(i);
        mCallback.onProfileOpened();
    }

    public void onResolved() {

        RequestOptions options = new RequestOptions();
        // The gender string drives two separate checks. A case-insensitive match on "perempuan"
        // picks the photo placeholder, while a case-sensitive contains("Laki") picks the badge, so
        // a value matching neither gets the boy placeholder and the female badge.
        String jk=mProfile.jeniskelamin;

        if(jk.equalsIgnoreCase("perempuan")) {
            // The current time in milliseconds is appended as id, so every call builds a different
            // URL string; the blur flag follows as isblur.
            Glide.with(mContext.getApplicationContext()).load(mProfile.foto1 + "&id=" + String.valueOf(System.currentTimeMillis())+"&isblur="+mProfile.blur).
                    apply(options.placeholder(R.drawable.placegirl)).into(profileImageView);
        }
        else {
            Glide.with(mContext.getApplicationContext()).load(mProfile.foto1 + "&id=" + String.valueOf(System.currentTimeMillis())+"&isblur="+mProfile.blur).
                    apply(options.placeholder(R.drawable.palceboy)).into(profileImageView);
        }
        int widthImage;
        // The photo is made square. Its side is the stored hfinal value, or layoutwith when hfinal
        // is 0.
        if(userPreferences.getIntByKey("hfinal")==0){
            widthImage=userPreferences.getIntByKey("layoutwith");
        }else{
            widthImage=userPreferences.getIntByKey("hfinal");
        }
        profileImageView.getLayoutParams().height = widthImage;
        profileImageView.getLayoutParams().width = widthImage;

        nameAgeTxt.setText(mProfile.getName());


        // The distance string is parsed as a whole number, with an empty string counting as 0.
        // Values of 1000 or more are shown in whole kilometres by integer division: 2500 becomes
        // "2 km", while 999 stays "999 m".
        int jarak=Integer.parseInt((mProfile.getJarak().equalsIgnoreCase("") ? "0" : mProfile.getJarak()));
        String sstr=" m";
        if(jarak>=1000) {
             jarak = jarak / 1000;
             sstr=" km";
        }


        // Only the string "1" selects the VIP badge and colours; any other value gets the FREE
        // styling.
        if(mProfile.is_verified.equalsIgnoreCase("1")) {
            imgverif.setImageResource(R.drawable.ic_verified);
            verifText.setText("VIP");
            verifText.setTextColor(mContext.getResources().getColor(R.color.green_500));
            vip_container.setBackgroundResource(R.drawable.bg_vip_member);
        }
        else {
            verifText.setText("FREE");
            verifText.setTextColor(mContext.getResources().getColor(R.color.orange_300));
            imgverif.setImageResource(R.drawable.ic_unverified);
            vip_container.setBackgroundResource(R.drawable.bg_free_member);
        }
        ageText.setText(mProfile.umur);

        if(jk.contains("Laki")) {
            genderContainer.setBackgroundResource(R.drawable.bg_male);
            genderIcon.setImageResource(R.drawable.male);
        }
        else  {
            genderContainer.setBackgroundResource(R.drawable.bg_female);
            genderIcon.setImageResource(R.drawable.female);
        }
        // The job falls back to " - " when it is null, empty or the text "null". With no job and a
        // distance of 350, the line reads " - , (350 m)".
        String peks=(mProfile.pekerjaan==null||mProfile.pekerjaan.equalsIgnoreCase("")||mProfile.pekerjaan.equalsIgnoreCase("null") ? " - " : mProfile.pekerjaan);


        locationNameTxt.setText(peks+", ("+jarak+""+sstr+")");
        // Resets opacity in case an earlier drag left this frame faded.
        mSwipeView.setAlpha(1);
    }

    public void onSwipeCancelState() {
        mSwipeView.setAlpha(1);
    }

    /**
     * Called when the card becomes the stack head. It records the index and id in the session and,
     * when the id is non-empty, parses it as an int and saves a last-viewed snapshot.
     */
    public void onSwipeHead(){
        session.setInt("indexku",mProfile.index);
        session.setString("pid",mProfile.id);
        if(mProfile.id!=null && !mProfile.id.isEmpty()){
            profileView.setIduser(Integer.parseInt(mProfile.id));
            profileView.setNama(mProfile.getName());
            profileView.setEmail(mProfile.email);
            profileView.setRegid(mProfile.regid);
            profileView.setFireid(mProfile.fireid);
            profileView.setFoto1(mProfile.foto1);
            session.saveLastViewedProfile(profileView);
        }
        // The photo gets its tap handler only here, once the card has reached the head.
        profileImageView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                session.setInt("indexku",mProfile.index);
                session.setString("pid",mProfile.id);
                session.setString("asalprofile","19");
                session.setString("isvip","");
                Intent i = new Intent(mContext,ViewProfile.class);
                mContext.startActivity(i);
                mCallback.onProfileOpened();
            }
        });
        mCallback.onHeadLoaded();
    }

    /**
     * Directions are compared by getDirection() value. TOP calls onSwipeUp, the three right-hand
     * directions call onSwipeRight, and the three left-hand ones call onSwipeLeft; any other
     * direction fires nothing.
     */
    public void onSwipeInDirectional(SwipeDirection direction){
        if(direction.getDirection() == SwipeDirection.TOP.getDirection()){
            mCallback.onSwipeUp();
        }else if(direction.getDirection() == SwipeDirection.RIGHT.getDirection()
                || direction.getDirection() == SwipeDirection.RIGHT_BOTTOM.getDirection()
                || direction.getDirection() == SwipeDirection.RIGHT_TOP.getDirection()){
            mCallback.onSwipeRight();
        }else if(direction.getDirection() == SwipeDirection.LEFT.getDirection()
                || direction.getDirection() == SwipeDirection.LEFT_BOTTOM.getDirection()
                || direction.getDirection() == SwipeDirection.LEFT_TOP.getDirection()){
            mCallback.onSwipeLeft();
        }
    }

    /**
     * Same mapping as onSwipeInDirectional, applied when the card leaves in that direction.
     */
    public void onSwipeOutDirectional(SwipeDirection direction){
        if(direction.getDirection() == SwipeDirection.TOP.getDirection()){
            mCallback.onSwipeUp();
        }else if(direction.getDirection() == SwipeDirection.RIGHT.getDirection()
                || direction.getDirection() == SwipeDirection.RIGHT_BOTTOM.getDirection()
                || direction.getDirection() == SwipeDirection.RIGHT_TOP.getDirection()){
            mCallback.onSwipeRight();
        }else if(direction.getDirection() == SwipeDirection.LEFT.getDirection()
                || direction.getDirection() == SwipeDirection.LEFT_BOTTOM.getDirection()
                || direction.getDirection() == SwipeDirection.LEFT_TOP.getDirection()){
            mCallback.onSwipeLeft();
        }
    }

    // Fades the card out as it is dragged away from where the touch started.
    public void onSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent){
        // Alpha is 1 minus the drag length over the holder's diagonal. For a 300×400 holder the
        // diagonal is 500, so a drag 150 right and 200 down (length 250) gives alpha 0.5, and
        // drags longer than 500 give a negative value.
        float distanceX = xCurrent - xStart;
        float distanceY = yCurrent - yStart;

        float distanceObj1 = (float) Math.sqrt(Math.pow(mCardViewHolderSize.x, 2) + Math.pow(mCardViewHolderSize.y, 2));
        float distanceObj2 = (float) Math.sqrt(Math.pow(distanceX, 2) + Math.pow(distanceY, 2));

        float alpha = 1 - distanceObj2 / distanceObj1;
        Log.d("DEBUG", "onSwipeTouch " +
                " xStart : " + xStart +
                " yStart : " + yStart +
                " xCurrent : " + xCurrent +
                " yCurrent : " + yCurrent +
                " distance : " + distanceObj2  +
                " TotalLength : " + distanceObj1 +
                " alpha : " + alpha);
        ((FrameLayout) mSwipeView).setAlpha(alpha);
    }

    /**
     * Only logs the direction; no state changes.
     */
    public void onSwipingDirection(SwipeDirection direction){
        Log.d("DEBUG", "SwipingDirection " + direction.name());
    }

    /**
     * Implemented by the card's owner. onSwipeLeft, onSwipeRight and onSwipeUp come from the
     * directional hooks, onProfileOpened from taps, and onHeadLoaded from onSwipeHead.
     */
    public interface Callback{
        void onSwipeLeft();
        void onSwipeRight();
        void onSwipeUp();
        void onProfileOpened();
        void onHeadLoaded();
    }
}
