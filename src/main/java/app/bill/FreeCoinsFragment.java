/*
 * Runs the free-coins tab, which offers three ways to earn coins: watching a rewarded video ad,
 * sharing the app to one of three social apps, and an optional review row. All coin state lives in
 * the UserPreferences instance, and every grant writes the new balance and then broadcasts the
 * "updatesaldo" action. The ad flow is a loop: initialize the SDK, load an ad, mark the row ready,
 * show the ad, then load again after each show ends. Share grants are limited by a stored share
 * counter that is compared against the share reward.
 */
package app.bill;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import api.ApiClient;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.helper.LogUtils;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.SoundPlayer;
import misaza.id.helper.UserPreferences;

public class FreeCoinsFragment extends Fragment implements IUnityAdsInitializationListener {

    /**
     * Inflated once in onCreateView and returned to the framework. Every view lookup below reads
     * from it, so the lookups only work after the inflate.
     */
    public View rootView=null;
    TextView shareText, helpText, videoText,freeCoinText;
    LinearLayout helpLayout, shareLayout, videoLayout;
    Context appContext;
    UserPreferences coinStore;
    /**
     * Gate for the video row. loadRewardedAd sets it to false before a load completes, and the
     * load listener sets it to true. Because onCreateView calls loadRewardedAd before it returns,
     * it already holds a value by the time the row can be clicked.
     */
    Boolean videoReady;
    /**
     * Replaced in onCreateView by the profile read from SessionPreferences. Its user id is added
     * as the referrer in the WhatsApp share text.
     */
    ProfileJSON profile=new ProfileJSON();
    /**
     * Assigned inside onCreateView. loadRewardedAd passes this listener to every load request.
     */
    private IUnityAdsLoadListener loadListener;
    /**
     * Passed to each UnityAds.show call. It credits the reward and starts the next load.
     */
    private IUnityAdsShowListener showListener;
    SessionPreferences profileStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


            rootView = inflater.inflate(R.layout.tab_free, container,
                    false);

            // Coin balance, rewards, share counter, help-row flags and locale are all read from
            // and written to this store. The many conditions below therefore see the values
            // persisted by earlier runs.
            coinStore = new UserPreferences(getActivity());
            profileStore = new SessionPreferences(getActivity());
            profile = profileStore.getProfile();
            shareText = (TextView) rootView.findViewById(R.id.bagikan);
            helpText = (TextView) rootView.findViewById(R.id.txtHelp);
            videoText = (TextView) rootView.findViewById(R.id.txtvideo);
            freeCoinText = (TextView) rootView.findViewById(R.id.koingratis);
            appContext = getActivity();
            helpLayout = (LinearLayout) rootView.findViewById(R.id.lhelp);
            shareLayout = (LinearLayout) rootView.findViewById(R.id.lshare);
            videoLayout = (LinearLayout) rootView.findViewById(R.id.lvideo);
            // The third argument is the SDK's test-mode flag. This fragment is the initialization
            // listener, so onInitializationComplete triggers the first ad load.
            UnityAds.initialize(getActivity(), ApiClient.gameId, false, this);
            // Whether the ad fails to show or finishes, the label returns to loading and a new ad
            // is requested. As a result each ad is shown at most once.
            showListener = new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    LogUtils.logWarning("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                    videoText.setText("Lihat video +" + coinStore.getRewardVideo() + " Koin. (loading...)");
                    // The "2" argument is ignored by loadRewardedAd, which always loads
                    // ApiClient.rewardedPlacementId.
                    requestRewardedAd(FreeCoinsFragment.this, "2");
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    LogUtils.logDebug("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    LogUtils.logDebug("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    LogUtils.logDebug("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
                    // Only a fully watched ad pays out. A skipped completion state still reaches
                    // the reload below, but it adds no coins.
                    if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                        Toast.makeText(appContext, "Koin + " + coinStore.getRewardVideo(), Toast.LENGTH_SHORT).show();
                        // Stops any sound that is playing so the cash sound played after the
                        // balance update does not overlap it.
                        if (SoundPlayer.playing == true) {
                            SoundPlayer.stop();
                        }
                        // Adds the video reward to the stored balance. For example, a balance of
                        // 10 with a reward of 5 becomes 15.
                        coinStore.setFloatBalance(coinStore.getFloatBalance() + coinStore.getRewardVideo());
                        Intent refresh = new Intent("updatesaldo");
                        // The app-wide broadcast lets any receiver registered for "updatesaldo"
                        // refresh its balance display.
                        AppController.getInstance().sendBroadcast(refresh);
                        SoundPlayer.play(appContext, R.raw.cash);
                    }

                    videoText.setText("Lihat video +" + coinStore.getRewardVideo() + " Koin. (loading...)");
                    requestRewardedAd(FreeCoinsFragment.this, "2");
                }
            };
            // A successful load switches the label to ready and opens the videoReady gate. A
            // failed load only logs: videoReady stays false and the label stays on loading,
            // because this listener requests no retry.
            loadListener = new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    videoText.setText("Lihat video +" + coinStore.getRewardVideo() + " Koin. (ready...)");
                    videoReady = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    LogUtils.logWarning("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                }
            };
            videoText.setText("Lihat video +" + coinStore.getRewardVideo() + " Koin. (loading...)");
            // Shows the daily-login reward amount read from the store. Nothing else in this
            // fragment uses that value.
            freeCoinText.setText("Login tiap hari dapatkan  +" + coinStore.getGdl() + " Koin.");

            // Hides the help row once the "isfiturready" counter is above 5. The Review button
            // raises that counter by one on each confirm, so the row disappears the next time this
            // view is created after the sixth confirm. The checks below cannot make it visible
            // again.
            if (coinStore.getIntByKey("isfiturready") > 5) {
                helpLayout.setVisibility(View.GONE);
            }

            // Both visible variants require the same conditions: a balance under 8, an
            // "iskanfiturreadu" counter above 5, and the locale "id". Mode "2" shows a message
            // taken from the store, mode "1" shows a fixed label, and any other mode hides the
            // row.
            if (coinStore.getString("helpbutton").equalsIgnoreCase("2") && coinStore.getFloatBalance() < 8 && coinStore.getIntByKey("iskanfiturreadu") > 5 && coinStore.getString("locale").equalsIgnoreCase("id")) {
                helpText.setText(coinStore.getString("oposehtxt"));
            } else if (coinStore.getString("helpbutton").equalsIgnoreCase("1") && coinStore.getFloatBalance() < 8 && coinStore.getIntByKey("iskanfiturreadu") > 5 && coinStore.getString("locale").equalsIgnoreCase("id")) {
                helpText.setText("Review Kami");
            } else {
                helpLayout.setVisibility(View.GONE);
            }
            shareText.setText("Bagikan dan dapatkan +" + coinStore.getRewardShare() + " Koin");


            helpLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs a live activity. A click that arrives after the fragment is
                    // detached or while the activity is finishing does nothing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setCancelable(true);
                    // The conditions are checked again at click time because the balance and
                    // counters may have changed since the row was set up. Mode "1", and any case
                    // where the conditions no longer hold, gets the fixed message.
                    if (coinStore.getString("helpbutton").equalsIgnoreCase("2") && coinStore.getFloatBalance() < 8 && coinStore.getIntByKey("iskanfiturreadu") > 5 && coinStore.getString("locale").equalsIgnoreCase("id")) {
                        alert.setMessage(coinStore.getString("oposehtxt"));
                    } else {
                        alert.setMessage("Review kami");
                    }

                    alert.setPositiveButton("Review", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // A coin bonus is only possible in mode "2". It pays 30 coins only
                            // while "isfiturready" is 0, which means only on the first confirm.
                            // For example, a counter of 0 gives +30 and becomes 1, and later
                            // confirms only increase the counter.
                            if (coinStore.getString("helpbutton").equalsIgnoreCase("2") && coinStore.getFloatBalance() < 8 && coinStore.getIntByKey("iskanfiturreadu") > 5 && coinStore.getString("locale").equalsIgnoreCase("id")) {
                                if (coinStore.getIntByKey("isfiturready") == 0) {
                                    coinStore.setFloatBalance(coinStore.getFloatBalance() + 30);
                                    Intent refresh = new Intent("updatesaldo");
                                    AppController.getInstance().sendBroadcast(refresh);
                                }
                                coinStore.setInt("isfiturready", coinStore.getIntByKey("isfiturready") + 1);
                            }
                            // The share URL opens in every mode, whether or not coins were granted
                            // above.
                            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.getShareUrl()));
                            browse.setFlags(8192);
                            startActivity(browse);
                        }
                    });

                    alert.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });

                    alert.show();

                }
            });


            String HOUR = new SimpleDateFormat("dd").format(new Date());
            String MONTH = new SimpleDateFormat("MM").format(new Date());
            String YEAR = new SimpleDateFormat("yyyy").format(new Date());

            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The option positions are the switch cases below: 0 is Facebook, 1 is
                    // Twitter, 2 is WhatsApp, and 3 is the cancel option, which does nothing.
                    String[] share_options = new String[4];
                    share_options[0] = "Bagikan ke Facebook";
                    share_options[1] = "Bagikan ke Twitter";
                    share_options[2] = "Bagikan ke Grup whatsapp";

                    share_options[3] = "Batal";


                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }


                    // Builds the dialog on the activity stored in appContext at view creation. The
                    // check above confirms that activity is still alive.
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(appContext);
                    dialog.setItems(share_options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 1:

                                    // The two branches differ only in the dialog message. When the
                                    // share counter is below the share reward the generic message
                                    // is shown; otherwise the reward amount is shown. The share
                                    // action and the grant request are the same in both branches.
                                    if (coinStore.getShareCount() < coinStore.getRewardShare()) {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(appContext);
                                        alert.setCancelable(true);
//add a title string
                                        alert.setTitle(getResources().getString(R.string.bagikan_tw));
                                        alert.setMessage("Bagikan Ke teman-teman anda agar semakin banyak pengguna, dan kesempatan mencari pasangan jadi lebih mudah.");
                                        alert.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                final PackageManager pm = getActivity().getPackageManager();

                                                // If the Twitter app is installed, the text is sent
                                                // straight to its compose activity. Otherwise a web
                                                // intent is opened through a chooser, so a browser
                                                // can handle it.
                                                if (isAppInstalled(FreeCoinsFragment.this, "com.twitter.android", pm)) {
                                                    //Sharing Code to show list of applications that can receive share intent
                                                    final Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                                                    tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                                                    String strtext = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id";
                                                    tweetIntent.setType("text/*");
                                                    tweetIntent.putExtra(android.content.Intent.EXTRA_TEXT, strtext);
                                                    startActivity(Intent.createChooser(tweetIntent, "Share with"));
                                                } else {
                                                    //Sharing code to show browser if twitter app is not installed
                                                    String strtext = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id";
                                                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + strtext);
                                                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(Intent.createChooser(browser, "Share with"));

                                                }
                                                // Runs as soon as the share screen is launched,
                                                // whether or not anything is posted. The credit
                                                // itself is decided two seconds later by
                                                // grantCoinsDelayed.
                                                grantShareCoins(FreeCoinsFragment.this);


                                            }
                                        });
                                        alert.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        });

                                        alert.show();

                                    } else {
                                        // Same share flow as the branch above, but the message
                                        // shows the share reward amount.
                                        AlertDialog.Builder a = new AlertDialog.Builder(appContext);
                                        a.setCancelable(true);
//add a title string
                                        a.setTitle(getResources().getString(R.string.bagikan_tw));
                                        a.setMessage("Bagikan dan dapatkan tambahan koin \n\n+" + coinStore.getRewardShare() + " koin");
                                        a.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                final PackageManager pm = getActivity().getPackageManager();

                                                if (isAppInstalled(FreeCoinsFragment.this, "com.twitter.android", pm)) {
                                                    //Sharing Code to show list of applications that can receive share intent
                                                    final Intent tweetIntent = new Intent(Intent.ACTION_SEND);
                                                    tweetIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                                                    String strtext = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id";
                                                    tweetIntent.setType("text/*");
                                                    tweetIntent.putExtra(android.content.Intent.EXTRA_TEXT, strtext);
                                                    startActivity(Intent.createChooser(tweetIntent, "Share with"));
                                                } else {
                                                    //Sharing code to show browser if twitter app is not installed
                                                    String strtext = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id";
                                                    Uri uri = Uri.parse("https://twitter.com/intent/tweet?text=" + strtext);
                                                    Intent browser = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(Intent.createChooser(browser, "Share with"));

                                                }
                                                grantShareCoins(FreeCoinsFragment.this);


                                            }
                                        });
                                        a.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        });

                                        a.show();
                                    }

                                    break;
                                case 0:

                                    // The Facebook branches hand all work to shareToFacebook,
                                    // which also grants coins itself. Unlike the other targets,
                                    // this path does not call grantShareCoins.
                                    if (coinStore.getShareCount() < coinStore.getRewardShare()) {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(appContext);
                                        alert.setCancelable(true);
//add a title string
                                        alert.setTitle(getResources().getString(R.string.bagikan_fb));
                                        alert.setMessage("Bagikan Ke teman-teman anda agar semakin banyak pengguna, dan kesempatan mencari pasangan jadi lebih mudah.");
                                        alert.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                shareToFacebook();


                                            }
                                        });
                                        alert.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {


                                            }
                                        });

                                        alert.show();

                                    } else {
                                        AlertDialog.Builder a = new AlertDialog.Builder(appContext);
                                        a.setCancelable(true);
//add a title string
                                        a.setTitle(getResources().getString(R.string.bagikan_fb));
                                        a.setMessage("Bagikan dan dapatkan tambahan koin \n\n+" + coinStore.getRewardShare() + " koin");
                                        a.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                shareToFacebook();

                                            }
                                        });
                                        a.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                            }
                                        });

                                        a.show();
                                    }
                                    break;
                                case 2:

                                    if (coinStore.getShareCount() < coinStore.getRewardShare()) {
                                        AlertDialog.Builder alert = new AlertDialog.Builder(appContext);
                                        alert.setCancelable(true);
//add a title string
                                        alert.setTitle(getResources().getString(R.string.bagikan_wa));
                                        alert.setMessage("Bagikan Ke teman-teman anda agar semakin banyak pengguna, dan kesempatan mencari pasangan jadi lebih mudah.");
                                        alert.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {


                                                // The store link includes the current user's id as
                                                // the referrer parameter, which ties installs to the
                                                // person who shared.
                                                String text = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id&referrer=" + profile.getIduser();

                                                PackageManager pm = appContext.getPackageManager();
                                                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

                                                try {
                                                    // The text is URL-encoded because it goes into the
                                                    // query string. encode declares a checked exception,
                                                    // which is one reason for the surrounding try.
                                                    String url = "https://wa.me/?text=" + URLEncoder.encode(text, "UTF-8");
                                                    PackageManager pms = getActivity().getPackageManager();
                                                    // The consumer app is preferred. If it is missing,
                                                    // the intent targets the business app package.
                                                    if (isAppInstalled(FreeCoinsFragment.this, "com.whatsapp", pms)) {
                                                        whatsappIntent.setPackage("com.whatsapp");
                                                    } else {
                                                        whatsappIntent.setPackage("com.whatsapp.w4b");
                                                    }
                                                    whatsappIntent.setData(Uri.parse(url));
                                                    // If neither package can handle the view intent,
                                                    // nothing starts and no coins are requested, so this
                                                    // check also keeps unsent shares from being paid.
                                                    if (whatsappIntent.resolveActivity(pm) != null) {
                                                        appContext.startActivity(whatsappIntent);
                                                        // On this path the grant is requested only after the
                                                        // activity actually starts.
                                                        grantShareCoins(FreeCoinsFragment.this);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                        alert.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                            }
                                        });

                                        alert.show();

                                    } else {
                                        AlertDialog.Builder a = new AlertDialog.Builder(appContext);
                                        a.setCancelable(true);
//add a title string
                                        a.setTitle(getResources().getString(R.string.bagikan_wa));
                                        // This message asks for shares to at least two groups. The
                                        // code below still runs one share and one grant request
                                        // per confirm.
                                        a.setMessage("Bagikan ke minimal 2 grup whatsapp dan dapatkan tambahan koin \n\n+" + coinStore.getRewardShare() + " koin");
                                        a.setPositiveButton("bagikan", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {


                                                String text = "Taaruf ID : Cari Jodoh Siap Nikah https://play.google.com/store/apps/details?id=misaza.id&referrer=" + profile.getIduser();

                                                PackageManager pm = appContext.getPackageManager();
                                                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

                                                try {
                                                    String url = "https://wa.me/?text=" + URLEncoder.encode(text, "UTF-8");
                                                    PackageManager pms = getActivity().getPackageManager();
                                                    if (isAppInstalled(FreeCoinsFragment.this, "com.whatsapp", pms)) {
                                                        whatsappIntent.setPackage("com.whatsapp");
                                                    } else {
                                                        whatsappIntent.setPackage("com.whatsapp.w4b");
                                                    }
                                                    whatsappIntent.setData(Uri.parse(url));
                                                    if (whatsappIntent.resolveActivity(pm) != null) {
                                                        appContext.startActivity(whatsappIntent);
                                                        grantShareCoins(FreeCoinsFragment.this);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }


                                            }
                                        });
                                        a.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                            }
                                        });

                                        a.show();
                                    }


                                    break;
                                case 3:
                                    break;
                            }
                        }
                    });

                    dialog.show();


                }
            });

        // Shows the ad only when a load has completed since the last load request. Otherwise it
        // shows a toast and starts no new load.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(videoReady){
                    showRewardedAd();
                }else{
                    Toast.makeText(getActivity(),"belum ada video yang bisa ditampilkan",Toast.LENGTH_SHORT).show();
                }

            }
        });

        videoText.setText("Lihat video +" + coinStore.getRewardVideo() + " Koin. (loading...)");

        // Starts a load right away. onInitializationComplete also starts one, so two load requests
        // for the same placement may be made.
        loadRewardedAd("2");

        return rootView;
    }


    /**
     * Static bridge to the instance check, called from the anonymous listeners with
     * FreeCoinsFragment.this.
     */
    static boolean isAppInstalled(FreeCoinsFragment fragment, String packageName, PackageManager pm) {
        return fragment.checkPackageInstalled(packageName, pm);
    }
    /**
     * The adUnitId argument is passed along, but loadRewardedAd does not use it.
     */
    static void requestRewardedAd(FreeCoinsFragment fragment, String adUnitId) {
        fragment.loadRewardedAd(adUnitId);
    }
    /**
     * Tests whether a package is installed by asking PackageManager for its info. A
     * NameNotFoundException means it is not installed and returns false; any successful lookup
     * returns true.
     */
    private boolean checkPackageInstalled(String packageName, PackageManager pm) {
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Called by the SDK after the initialize call in onCreateView succeeds. It requests the first
     * rewarded ad.
     */
    @Override
    public void onInitializationComplete() {
        loadRewardedAd("2");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        LogUtils.logWarning("UnityAdsExample", "Unity Ads initialization failed with error: [" + error + "] " + message);
    }

    /**
     * Always loads the placement from ApiClient. Clearing videoReady right after the request
     * blocks the video row until onUnityAdsAdLoaded reports the new ad.
     */
    private void loadRewardedAd(String adUnitId) {
        UnityAds.load(ApiClient.rewardedPlacementId, loadListener);
        videoReady=false;
    }

    /**
     * Uses default show options. Every outcome reaches showListener, which pays on completion and
     * reloads in every case.
     */
    public void showRewardedAd() {
        UnityAds.show(getActivity(), ApiClient.rewardedPlacementId, new UnityAdsShowOptions(), showListener);
    }

    /**
     * The no-argument Handler posts to the calling thread's Looper, and the task runs 2000 ms
     * later. The share counter is checked when the task runs, not when it is scheduled. For
     * example, a counter of 10 and a reward of 3 adds 3 to the balance and leaves the counter at
     * 7. A counter of 1 or less grants nothing.
     */
    private void grantCoinsDelayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (coinStore.getShareCount() > 1) {
                    coinStore.setFloatBalance(coinStore.getFloatBalance() + coinStore.getRewardShare());
                    coinStore.setShareCount(coinStore.getShareCount() - coinStore.getRewardShare());
                    Intent refresh = new Intent("updatesaldo");
                    AppController.getInstance().sendBroadcast(refresh);

                }
            }
        }, 2000);
    }

    /**
     * Static entry point used by the share dialogs to schedule the delayed grant.
     */
    static void grantShareCoins(FreeCoinsFragment fc) {
        fc.grantCoinsDelayed();
    }

    /**
     * Sends the text only to the Facebook package. If no activity there can receive it,
     * startActivity throws and the catch opens a web sharer instead. The random number ranges from
     * 1 to 9999999 because nextInt(9999999) returns 0 to 9999998.
     */
    public void shareToFacebook() {
        try {
            int rand =
                    1 + new Random().nextInt(9999999);
            String description = getResources().getString(R.string.app_des);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, description + "#Taaruf ID\n" + "Get it on Google Play\nhttps://play.google.com/store/apps/details?id=misaza.id&referrer=utm_source%3D" + rand);
            share.setPackage("com.facebook.katana");
            startActivity(share);
            // Mode "0" never pays for Facebook shares. In other modes the grant happens at once,
            // with no delay, and only when the counter is at least the reward. For example, a
            // counter of 5 and a reward of 5 adds 5 coins and sets the counter to 0.
            if (!coinStore.getString("helpbutton").equalsIgnoreCase("0")) {
                if (coinStore.getShareCount() < coinStore.getRewardShare())

                    return;
                coinStore.setFloatBalance(coinStore.getFloatBalance() + coinStore.getRewardShare());
                coinStore.setShareCount(coinStore.getShareCount() - coinStore.getRewardShare());
                Intent refresh = new Intent("updatesaldo");
                AppController.getInstance().sendBroadcast(refresh);
            }
        } catch (Exception e) {
            // Facebook app not available: fall back to the web sharer
            int rand =
                    1 + new Random().nextInt(9999999);
            // The fallback path uses a different gate, a counter above 1, before paying the same
            // reward. For example, a counter of 6 and a reward of 5 adds 5 coins and leaves 1.
            // This grant happens before the web sharer is opened.
            if (!coinStore.getString("helpbutton").equalsIgnoreCase("0")) {
                if (coinStore.getShareCount() > 1) {

                    coinStore.setFloatBalance(coinStore.getFloatBalance() + coinStore.getRewardShare());
                    coinStore.setShareCount(coinStore.getShareCount() - coinStore.getRewardShare());
                    Intent refresh = new Intent("updatesaldo");
                    AppController.getInstance().sendBroadcast(refresh);
                }
            }

            String shareBody = getResources().getString(R.string.app_des);
            // Builds a view intent whose data is the web sharer URL. It is not bound to a package,
            // so any browser can open it. The text and subject extras travel along with the
            // intent.
            Intent sendIntent = new Intent();
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n" + "Get it on Google Play\nhttps://play.google.com/store/apps/details?id=misaza.id&referrer=utm_source%3D" + rand);
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "#Taaruf ID");
            sendIntent.setData(Uri.parse("https://facebook.com/sharer.php?u=https://play.google.com/store/apps/details?id=misaza.id&referrer=utm_source%3D" + rand));
            startActivity(sendIntent);

        }

    }

}
