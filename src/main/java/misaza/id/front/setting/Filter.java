/*
 * Lets the user tune profile-search filters (sort order, radius, age range, four switches, three
 * spinners and a hide-me toggle) and stores each choice in UserPreferences, emptying the shared
 * profile lists in AppController so the next search starts fresh. onCreate inflates the layout,
 * then initViews restores widget state and attaches listeners, then bindClickListeners wires the
 * back button and location view. Most controls are gated on profile.getIsVerified(): 1 unlocks
 * them, while 0 shows a toast or an upgrade dialog. The "berubah" flag, raised by switch changes,
 * tells onBackPressed to reset paging, and UpdateShowMeTask sends the hide-me choice to the
 * server.
 */
package misaza.id.front.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import io.apptik.widget.MultiSlider;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import misaza.id.AppController;
import misaza.id.R;
import misaza.id.data.model.profile.ProfileJSON;
import misaza.id.front.main.HomeMainActivity;
import misaza.id.front.vipMember.VipFragment;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;
import api.ApiClient;

public class Filter extends BaseActivity {
	

	TextView distanceText;
	TextView ageRangeText;
	private RadioButton selectedSortButton;
	ImageButton backButton;
	Switch hideSwitch;
	UserPreferences preferences;
	SessionPreferences session;
	public View rootView = null;	
	ProfileJSON profile = new ProfileJSON();
	RoundRectView locationView;
	LinearLayout hiddenLayout;
	Switch vipSwitch;
	Switch siapTaarufOnlySwitch;
	Switch verifikasiSwitch;
	private Spinner statusSpinner;
	Switch hideBlurSwitch;
	private Spinner educationSpinner;
	private Spinner lastOnlineSpinner;
	private ProgressDialog progressDialog;	
	private int defaultMode = 1;	
	boolean initialized = false;
	private RadioGroup sortRadioGroup;
	/**
	 * Lets the radius upgrade dialog appear once per drag past the free limit;
	 * RadiusSliderListener lowers it when showing the dialog and RadiusDialogListener raises it
	 * again when the dialog's Ok is pressed.
	 */
	Boolean radiusPromptPending = true;

	

	/**
	 * Relies on progressDialog having been created in initViews; calling it before then fails on
	 * the null field.
	 */
	private void showProgress() {

		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Safe to call at any time, including before initViews or after the dialog was cancelled by
	 * the user.
	 */
	private void dismissProgress() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Order matters here: the profile is loaded before any listener reads it, the switch listeners
	 * are attached before their checked state is restored, and the sort and hide listeners are
	 * attached after restoring so the initial state does not clear caches or start a server
	 * update.
	 */
	private void initViews() {

		sortRadioGroup = (RadioGroup) findViewById(R.id.radiogrupurutkan);
		preferences = new UserPreferences(this);
		session = new SessionPreferences(this);
		profile = session.getProfile();
		backButton =  findViewById(R.id.back_btn);
		hideSwitch =  findViewById(R.id.switchshohide);
		hiddenLayout = (LinearLayout) findViewById(R.id.l_sembunyi);
		distanceText = findViewById(R.id.distance_txt);
		ageRangeText = findViewById(R.id.age_range_txt);
		locationView = findViewById(R.id.pilih_lokasi_txt);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);

		// A stored sort value of "1" selects the recommended button; any other value, including an
		// empty one, selects the range button.
		if (preferences.getSortBy().equalsIgnoreCase("1")) {

			sortRadioGroup.check(R.id.recomend_btn);

		}else {

			sortRadioGroup.check(R.id.range_btn);

		}

		vipSwitch = findViewById(R.id.switchvip);
		siapTaarufOnlySwitch = findViewById(R.id.siaptaarufonly);
		verifikasiSwitch = findViewById(R.id.switchverifikasi);
		hideBlurSwitch = findViewById(R.id.hideblur);
		statusSpinner = findViewById(R.id.statusid);
		educationSpinner = findViewById(R.id.pendiikanid);
		lastOnlineSpinner = findViewById(R.id.lastonline);

		// Each visit starts with no pending change, so onBackPressed only resets paging when
		// something was toggled during this visit.
		preferences.setInt("berubah", 0);

		// For an unverified profile (isVerified 0) the toast is shown and nothing is saved, so the
		// preference keeps its old value; a null profile or null isVerified is not gated and the
		// choice is stored.
		vipSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if (profile != null && profile.getIsVerified() != null) {
					if (profile.getIsVerified().equals(0)) {

						Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
						return;
					}
				}
				if (isChecked) {

					preferences.setInt("switchvip", 1);
					preferences.setInt("berubah", 1);

				}else{

					preferences.setInt("switchvip", 0);
					preferences.setInt("berubah", 1);

				}


			}
		});

		// Same gate as the VIP switch, storing 1 or 0 under "hideblur" and raising "berubah".
		hideBlurSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if (profile != null && profile.getIsVerified() != null) {
					if (profile.getIsVerified().equals(0)) {

						Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
						return;
					}
				}
				if (isChecked) {

					preferences.setInt("hideblur", 1);
					preferences.setInt("berubah", 1);

				}else{

					preferences.setInt("hideblur", 0);
					preferences.setInt("berubah", 1);
				}


			}
		});
		// Only the visibility changes; the listener below is still attached, so the stored
		// "switchverifikasi" value is left as it was.
		if (preferences.getString("is_verifikasi_enabled").equalsIgnoreCase("0")) {
			verifikasiSwitch.setVisibility(View.GONE);
		}
		// Same gate as the VIP switch, storing 1 or 0 under "siaptaarufonly" and raising
		// "berubah".
		siapTaarufOnlySwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (profile != null && profile.getIsVerified() != null) {
                    if (profile.getIsVerified().equals(0)) {

                        Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
                        return;
                    }
                }
                if (isChecked) {

                    preferences.setInt("siaptaarufonly", 1);
                    preferences.setInt("berubah", 1);

                }else{

                    preferences.setInt("siaptaarufonly", 0);
                    preferences.setInt("berubah", 1);

                }


            }
        });

		// Same gate as the VIP switch, storing 1 or 0 under "switchverifikasi" and raising
		// "berubah".
		verifikasiSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if (profile != null && profile.getIsVerified() != null) {
					if (profile.getIsVerified().equals(0)) {

						Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
						return;
					}
				}
				if (isChecked) {

					preferences.setInt("switchverifikasi", 1);
					preferences.setInt("berubah", 1);

				}else{

					preferences.setInt("switchverifikasi", 0);
					preferences.setInt("berubah", 1);

				}


			}
		});


		// Because the listeners above are already attached, restoring a switch to checked fires
		// its listener, which writes back the same value and sets "berubah" to 1; e.g. a stored
		// "switchvip" of 1 marks the visit as changed before the user touches anything.
		if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {

				if (preferences.getIntByKey("switchvip") == 1) {
					vipSwitch.setChecked(true);

				}else{
					vipSwitch.setChecked(false);
				}

				if (preferences.getIntByKey("siaptaarufonly") == 1) {
					siapTaarufOnlySwitch.setChecked(true);

				}else{
					siapTaarufOnlySwitch.setChecked(false);
				}

				if (preferences.getIntByKey("hideblur") == 1) {
					hideBlurSwitch.setChecked(true);

				}else{
					hideBlurSwitch.setChecked(false);
				}

				if (preferences.getIntByKey("switchverifikasi") == 1) {
					verifikasiSwitch.setChecked(true);

				}else{
					verifikasiSwitch.setChecked(false);
				}
				
				// The hide-me row is shown only when the "hideme" setting is exactly "1" (case
				// ignored).
				if (preferences.getString("hideme").equalsIgnoreCase("1")) {
					
					
					hiddenLayout.setVisibility(View.VISIBLE);	
									
				}else{
					
					hiddenLayout.setVisibility(View.GONE);
				}
				
				// A showme of 1 means the account is visible in search, so the hide switch starts
				// unchecked; its listener is not attached yet, so this does not start an
				// UpdateShowMeTask.
				if (profile.getShowme().equals(1)) {
					
					hideSwitch.setChecked(false);
					
					
				}else{
					hideSwitch.setChecked(true);
				}
				
				// Spinners are restored by looking up the stored label in their adapter, so the
				// saved text must match an entry exactly for the right row to be selected.
				educationSpinner.setSelection(((ArrayAdapter<String>) educationSpinner.getAdapter()).getPosition(preferences.getEducationFilter()));
				lastOnlineSpinner.setSelection(((ArrayAdapter<String>) lastOnlineSpinner.getAdapter()).getPosition(preferences.getLastOnline()));

				Resources res = getResources();

				// A profile whose gender is "perempuan" gets the men status list; any other or
				// missing gender gets the women list, and the stored status label is then looked
				// up in that list.
				if (profile != null && profile.getJeniskelamin() != null &&  profile.getJeniskelamin().equalsIgnoreCase("perempuan")  ) {

					ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, res.getStringArray(R.array.android_dropdown_status_men_search));

					statusSpinner.setAdapter(dataAdapter);

					statusSpinner.setSelection(((ArrayAdapter<String>) statusSpinner.getAdapter()).getPosition(preferences.getMaritalStatusFilter()));

				} else {

					ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, res.getStringArray(R.array.android_dropdown_status_women_search));

					statusSpinner.setAdapter(dataAdapter);

					statusSpinner.setSelection(((ArrayAdapter<String>) statusSpinner.getAdapter()).getPosition(preferences.getMaritalStatusFilter()));
				}

		}else{
			// Unverified (or unknown) profiles get the same status list choice, but all three
			// spinners are then reset to their first entry without animation, so stored filter
			// labels are not shown.
			Resources res = getResources();

			if (profile != null && profile.getJeniskelamin() != null && profile.getJeniskelamin().equalsIgnoreCase("perempuan")) {

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, res.getStringArray(R.array.android_dropdown_status_men_search));

				statusSpinner.setAdapter(dataAdapter);

				statusSpinner.setSelection(((ArrayAdapter<String>) statusSpinner.getAdapter()).getPosition(preferences.getMaritalStatusFilter()));

			}else{

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, res.getStringArray(R.array.android_dropdown_status_women_search));

				statusSpinner.setAdapter(dataAdapter);

				statusSpinner.setSelection(((ArrayAdapter<String>) statusSpinner.getAdapter()).getPosition(preferences.getMaritalStatusFilter()));
			}

			// These resets happen before the listeners below are attached, so they do not trigger
			// the premium toast.
			lastOnlineSpinner.setSelection(0, false);
			statusSpinner.setSelection(0, false);
			educationSpinner.setSelection(0, false);

			// These listeners store nothing; they only toast for unverified users, since spinner
			// values are saved in onBackPressed and only for verified profiles.
			lastOnlineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

					if (profile != null && profile.getIsVerified() != null) {
						if (profile.getIsVerified().equals(0)) {

							Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
							return;
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});


			educationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

					if (profile != null && profile.getIsVerified() != null) {
						if (profile.getIsVerified().equals(0)) {

							Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
							return;
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});


			statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {

					if (profile != null && profile.getIsVerified() != null) {
						if (profile.getIsVerified().equals(0)) {

							Toast.makeText(Filter.this, getResources().getString(R.string.premium_aktif_setting), Toast.LENGTH_LONG ).show();
							return;
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}

		// Sort changes are saved and clear the cached lists immediately, but do not raise
		// "berubah", so paging is not reset on back for a sort-only change.
		sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			  @Override
			  public void onCheckedChanged(RadioGroup group, int checkedId) {

				    // find which radio button is selected
				    selectedSortButton = (RadioButton) findViewById(checkedId);
				    
				    selectedSortButton.getText().toString();

				    // The recommended button writes "1" and the range button "0", matching the
				    // check made at the top of initViews.
				    if (checkedId == R.id.recomend_btn) {
						preferences.setSortBy("1");
						clearCachedLists();

				    } else if (checkedId == R.id.range_btn) {
						preferences.setSortBy("0");
						clearCachedLists();

				    }

			  }

		});
		
		
		
		// s1 is the single-thumb radius slider and s2 the two-thumb age slider; s1's maximum comes
		// from getMaxRadiusRange before its thumb is set to the stored radius.
		MultiSlider s1 = (MultiSlider) findViewById(R.id.range_slider5);
		MultiSlider s2 = (MultiSlider) findViewById(R.id.range_slider6);

		s1.setMax(preferences.getMaxRadiusRange());
		s1.getThumb(0).setValue(preferences.getSearchRadius());
		// The initial label is always plain "N km"; the "<" and "km+" forms only appear once
		// RadiusSliderListener handles a move.
		distanceText.setText(preferences.getSearchRadius() + " km");
		ageRangeText.setText(preferences.getMinAge() + " - "	+ preferences.getMaxAge() + " Tahun");

		// Radius moves are handled by RadiusSliderListener, which applies the free-user limit and
		// may show the upgrade prompt.
		s1.setOnThumbValueChangeListener(new RadiusSliderListener(this, s1));

		s2.getThumb(0).setValue(preferences.getMinAge());
		s2.getThumb(1).setValue(preferences.getMaxAge());
		ageRangeText.setText(preferences.getMinAge() + " - "	+ preferences.getMaxAge() + " Tahun");

		// Thumb 0 writes the minimum age and any other thumb the maximum; e.g. with min 25, moving
		// thumb 1 to 35 stores 35 and shows "25 - 35 Tahun". Each move clears the cached lists but
		// does not raise "berubah".
		s2.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {

			@Override
			public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {

				if (thumbIndex == 0) {

					preferences.setMinAge(value);
					ageRangeText.setText(preferences.getMinAge() + " - "	+ preferences.getMaxAge() + " Tahun");

				}else {

					preferences.setMaxAge(value);
					ageRangeText.setText(preferences.getMinAge() + " - "	+ preferences.getMaxAge() + " Tahun");
				}

				clearCachedLists();

			}

		});
		
		// A banner is added only when ads are on ("ikl" is "1"), the profile is unverified and
		// "sudahdiklik" is below 2; "fbads" set to "1" picks the Facebook banner, otherwise AdMob.
		if (preferences.getString("ikl").equalsIgnoreCase("1") && profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(0) && preferences.getIntByKey("sudahdiklik") < 2 ) {
			
			LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adscontainer);			
			
			if (preferences.getString("fbads").equalsIgnoreCase("1")) {
				
				ApiClient.showFacebookBanner(adcontainer, this);
				
			} else {
		
				ApiClient.showAdMobBanner(adcontainer, this);

			}
			
		}		
				
	
		
		
		// Checked means hide, so it sends showme "0"; unchecked sends "1". Unverified profiles
		// instead get an upgrade dialog whose Upgrade button opens VipFragment and finishes this
		// screen, while Batal does nothing.
		hideSwitch.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				
				if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {	
	
						if (isChecked) {
							
		
							new UpdateShowMeTask("0").execute();
							
							
						}else {
							
		
							new UpdateShowMeTask("1").execute();
							
						}
						
						
				}else{
						
						AlertDialog.Builder alert = new AlertDialog.Builder(Filter.this);
						alert.setCancelable(true);
						alert.setTitle(getResources().getString(R.string.premiumtitle));
						alert.setMessage("Sembunyikan akun saya dari pencarian?, peserta lain tidak akan dapat mencari anda dalam pencarian. \n\n" + getResources().getString(R.string.premiumdes));
						alert.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								
								Intent intent = new Intent(Filter.this, VipFragment.class);
								startActivity(intent);
							
								overridePendingTransition(R.anim.in_from_bottom,
										R.anim.out_to_top);
								finish();										
							}
						})
								.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
									}
								});	
						alert.show();
				}				
				
				
				
			}
		});
		

	
	}
	
	/**
	 * Runs one show-me update: onPreExecute builds and encrypts the payload on the UI thread,
	 * doInBackground posts it and decrypts the reply, and onPostExecute applies the result to the
	 * saved profile.
	 */
	public class UpdateShowMeTask extends AsyncTask<URL, Void, String> {

		JSONObject obj = null;
		/**
		 * Receives only the encrypted "data" field in onPreExecute; this is what is posted, not
		 * obj.
		 */
		JSONObject params = new JSONObject();
		String showMe;
		String response;

		public UpdateShowMeTask(String showMe) {
			super();
			this.showMe = showMe;
		}


		/**
		 * The URL arguments are ignored; the task is executed with none and posts to the session
		 * base URL plus ApiClient.SHOWME_PATH, decrypting with the same key built in onPreExecute.
		 */
		protected String doInBackground(URL... url) {
			String key = preferences.getReligionStatus()+"YOUR_KEY_SUFFIX";

			response = ApiClient.decrypt(key,
					ApiClient.post(params.toString(), session.getBaseUrl() + ApiClient.SHOWME_PATH));

			return response;
		}


		/**
		 * The plain request holds the profile's location, email, user id and auth token plus the
		 * requested showme value and the current date; the key is getReligionStatus() followed by
		 * a fixed suffix, shared with doInBackground.
		 */
		protected void onPreExecute() {
			progressDialog.setMessage("Loading... ");
			showProgress();
			obj = new JSONObject();
			try {
				obj.put("longitude", profile.getLongitude());
				obj.put("latitude", profile.getLatitude());
				obj.put("email", profile.getEmail());
				obj.put("id_user", profile.getIduser());
				obj.put("auth", profile.getToken());
				obj.put("showme", showMe);
				obj.put("token", preferences.getTokenPermission());
				obj.put("last_login", ApiClient.getCurrentDate());


				String encrypt = preferences.getReligionStatus()+ "YOUR_KEY_SUFFIX";

				String encryptdata = ApiClient
						.encrypt(encrypt, obj.toString());

				params.put("data", encryptdata);

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			dismissProgress();

			if (result != null && result.contains("status")) {


				try {

					JSONObject jobj = new JSONObject(result);
					String status = jobj.getString("status");

					if (status.equalsIgnoreCase("1")) {

						if (Filter.this != null && !Filter.this.isFinishing()){

							// The local showme and saved profile are updated only after the server
							// confirms, so a failed update leaves the stored profile unchanged
							// while the switch still shows the new position.
							if (showMe.equalsIgnoreCase("1")) {

								profile.setShowme(1);
								session.saveProfile(profile);

                        Toast.makeText(Filter.this,
                                "Update berhasil, akun anda akan muncul dalam pencarian",
                                Toast.LENGTH_SHORT).show();

							} else {

								profile.setShowme(0);
								session.saveProfile(profile);

                        Toast.makeText(Filter.this,
                                "Update berhasil, akun anda tidak akan muncul dalam pencarian",
                                Toast.LENGTH_SHORT).show();
							}

						}
					}

				}catch (JSONException jo){

				}

			}else {

				if (Filter.this != null && !Filter.this.isFinishing()){

					AlertDialog.Builder alert_ = new AlertDialog.Builder(Filter.this);
					alert_.setCancelable(true);
					alert_.setMessage("Update gagal, coba lagi beberapa saat");
					alert_.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface_, int i) {
						}
					});
					alert_.show();
				}

			}
		}

	}


	/**
	 * The screen is left by starting HomeMainActivity or Settings rather than by calling super, so
	 * every exit through back (including the back button view) passes through the saving below.
	 */
	@Override
	public void onBackPressed() {

		
		// A change during this visit resets both paging positions to 0 and empties the cached
		// lists.
		if (preferences.getIntByKey("berubah") ==1) {
			
			preferences.setInt("berubah", 0);
			preferences.setInt("currentPage", 0);
			preferences.setInt("currentPageSwipe", 0);		
			clearCachedLists();
		}
		
		// Only verified profiles have spinner choices saved: labels for status, education and last
		// online, plus the education position as a string.
		if (profile != null && profile.getIsVerified() != null) {
			if (profile.getIsVerified().equals(1)) {				
				
				preferences.setMaritalStatusFilter(statusSpinner.getSelectedItem().toString());
				preferences.setEducation(educationSpinner.getSelectedItem().toString());
				preferences.setEducationValue(String.valueOf(educationSpinner.getSelectedItemPosition()));
				preferences.setLastOnline(lastOnlineSpinner.getSelectedItem().toString());

				// Last-online positions 1 to 8 map to 1, 4, 8, 16, 24, 48, 72 and 96; e.g.
				// position 3 stores 8. Position 0, or any position above 8, leaves the stored
				// number unchanged.
				if (lastOnlineSpinner.getSelectedItemPosition()!=0){
					if (lastOnlineSpinner.getSelectedItemPosition() == 1) {
						preferences.setLastOnlineValue(1);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 2){
						preferences.setLastOnlineValue(4);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 3){
						preferences.setLastOnlineValue(8);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 4){
						preferences.setLastOnlineValue(16);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 5){
						preferences.setLastOnlineValue(24);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 6){
						preferences.setLastOnlineValue(48);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 7){
						preferences.setLastOnlineValue(72);
					}else if (lastOnlineSpinner.getSelectedItemPosition() == 8){
						preferences.setLastOnlineValue(96);
					}
				}
				clearCachedLists();

			}
		}
		
		// An origin of "main" is consumed (reset to empty) and returns to HomeMainActivity; any
		// other origin returns to Settings.
		if (session.getString("origin").equalsIgnoreCase("main")) {

			session.setString("origin", "");

			Intent i = new Intent(this, HomeMainActivity.class);
			startActivity(i);


		}else{

			Intent i = new Intent(this, Settings.class);
			startActivity(i);

		}
		
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_pencarian_activity);					

		// initViews must run first because it assigns backButton and locationView, which
		// bindClickListeners dereferences.
		initViews();
		bindClickListeners();

		initialized = true;

	}

	/**
	 * The back button reuses onBackPressed so saving and navigation happen the same way; the
	 * location view opens SettingLokasi for verified profiles and otherwise shows the same upgrade
	 * dialog as the hide switch.
	 */
	private void bindClickListeners() {

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		locationView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				if (profile != null && profile.getIsVerified() != null && profile.getIsVerified().equals(1)) {

								Intent i = new Intent(Filter.this,
										SettingLokasi.class);
								startActivity(i);


				}else{

						AlertDialog.Builder alert = new AlertDialog.Builder(Filter.this);
						alert.setCancelable(true);
						alert.setTitle(getResources().getString(R.string.premiumtitle));
						alert.setMessage("Pindah Lokasi Koordinat? \n\n" + getResources().getString(R.string.premiumdes));
						alert.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								
								Intent intent = new Intent(Filter.this, VipFragment.class);
								startActivity(intent);
							
								overridePendingTransition(R.anim.in_from_bottom,
										R.anim.out_to_top);
								finish();	
							}
						})
								.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
									}
								});

						alert.show();
				}


			}


		});
	}

	@Override
	public void onResume() {
		super.onResume();

	}


	/**
	 * Each non-null list is cleared and then replaced with a new empty list, so both existing
	 * holders of the old list and later readers see no profiles; a null list stays null.
	 */
	void clearCachedLists() {
		if (AppController.cachedProfiles != null) {
			AppController.cachedProfiles.clear();
			AppController.cachedProfiles = new ArrayList<>();
		}

		if (AppController.profiles != null) {
			AppController.profiles.clear();
			AppController.profiles = new ArrayList<>();
		}
	}

}
