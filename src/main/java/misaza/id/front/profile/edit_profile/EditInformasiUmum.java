/*
 * Loads a list of questions with the user's saved answers from the server, shows them as editable
 * rows, and posts the non-empty answers back. initData builds the preference helpers, the list
 * layout and the progress dialog, then starts LoadPertanyaanTask. That task fills pertanyaanList
 * and attaches a PertanyaanAdapter whose text watchers write edits straight into the same
 * DataPertanyaan objects. The send button runs SaveJawabanTask, which reads those objects and, on
 * success, sets the "blmdisimpan" session string to "ok". onBackPressed checks that string to
 * choose between a confirmation dialog and going straight to EditCVTaaruf.
 */
package misaza.id.front.profile.edit_profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import app.binding.FragmentPertanyaanBinding;
import api.ApiClient;
import misaza.id.R;
import misaza.id.data.model.DataPertanyaan;
import misaza.id.front.profile.EditCVTaaruf;
import misaza.id.helper.SessionPreferences;
import misaza.id.helper.UserPreferences;

public class EditInformasiUmum  extends BaseActivity {
    private Context context;
    private ProgressDialog progressDialog;
    UserPreferences appSession;
    SessionPreferences userPrefs;
    private FragmentPertanyaanBinding binding;
    private LinearLayoutManager layoutManager;
    /**
     * Shared question list. The adapter holds this same list object, and the text watchers and
     * SaveJawabanTask read and write its DataPertanyaan entries, so it is refilled in place rather
     * than replaced.
     */
    private List pertanyaanList=new ArrayList<>();
    private EditInformasiUmum.PertanyaanAdapter adapter;
    /**
     * Must run after the binding is inflated, since it sets the layout manager on
     * binding.pertanyaanList. It resets the "blmdisimpan" flag to the empty string each time the
     * screen opens, and onBackPressed treats that as unsaved until a save succeeds. It then starts
     * the first load.
     */
    private void initData() {
        appSession = new UserPreferences(this);
        userPrefs = new SessionPreferences(this);
        userPrefs.setString("blmdisimpan","");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.pertanyaanList.setLayoutManager(layoutManager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        new LoadPertanyaanTask("").execute();
    }

    /**
     * The isShowing check avoids calling show on a dialog that is already visible, since both
     * tasks call this from onPreExecute.
     */
    private void showProgressDialog() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    /**
     * Adapter over the shared question list. Each row shows a numbered question and an EditText
     * prefilled with the stored answer.
     */
    private  class PertanyaanAdapter extends RecyclerView.Adapter<PertanyaanAdapter.PertanyaanViewHolder> {
        private final List items;
        public PertanyaanAdapter(Context context, List items) {
            this.items = items;

        }
        /**
         * Returns 0 for a null list, so an adapter without data renders no rows instead of
         * throwing.
         */
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }


        public void onBindViewHolder(PertanyaanViewHolder holder, int position) {
            bindItem(holder, position);
        }

        /**
         * Numbers rows from 1, so position 0 with question "X" shows "1. X". The watcher looks up
         * pertanyaanList at the position captured at bind time and overwrites that item's jawaban
         * after every edit. This is how typed text reaches SaveJawabanTask without any save step
         * in the row itself.
         */
        public void bindItem(final PertanyaanViewHolder holder, final int position) {
            DataPertanyaan itemHolder =
                    (DataPertanyaan) items.get(position);
            int no = position + 1;

            holder.tvPertanyaan.setText(no + ". " + itemHolder.pertanyaan);
            holder.etJawaban.setText(itemHolder.jawaban);
            holder.etJawaban.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    DataPertanyaan changedJawab = (DataPertanyaan) pertanyaanList.get(position);
                    changedJawab.jawaban = editable.toString();
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
            });
        }


        /**
         * Inflates item_list_pertanyaan without attaching it to the parent, because RecyclerView
         * attaches the row itself.
         */
        public PertanyaanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_list_pertanyaan, viewGroup, false);
            return new PertanyaanViewHolder(v);
        }


        protected class PertanyaanViewHolder extends RecyclerView.ViewHolder {
            public TextView tvPertanyaan;
            public EditText etJawaban;

            public PertanyaanViewHolder(View view) {
                super(view);
                tvPertanyaan = (TextView) view.findViewById(R.id.pertanyaan);
                etJawaban = (EditText) view.findViewById(R.id.etjawaban);
            }
        }

    }
    /**
     * The null check lets this run even if no dialog was created, and the isShowing check skips
     * dismissing a dialog that is already hidden.
     */
    private void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The back button always opens EditCVTaaruf without the unsaved check that onBackPressed
     * applies. The send button starts a new SaveJawabanTask for each click.
     */
    private void setClickListeners() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_prof = new Intent(EditInformasiUmum.this, EditCVTaaruf.class);
                startActivity(intent_prof);
            }
        });
        binding.sendPertanyaan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveJawabanTask("").execute();
            }
        });
    }
    /**
     * Uses the context field set in onCreate. It skips the dialog while the activity is finishing,
     * since its window may already be going away. "Keluar" opens EditCVTaaruf, and "Batal" does
     * nothing beyond closing the dialog, so the user stays on this screen.
     */
    void showExitConfirmDialog(){
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            builder.setMessage("Informasi belum disimpan, anda yakin ingin keluar?");
            builder.setPositiveButton("Keluar",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent_prof = new Intent(EditInformasiUmum.this, EditCVTaaruf.class);
                            startActivity(intent_prof);
                        }
                    });
            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                }
            });
            builder.show();
        }
    }
    /**
     * An empty flag means no save has succeeded since initData reset it, so the user is asked to
     * confirm. Any other value, such as the "ok" set by SaveJawabanTask, opens EditCVTaaruf
     * directly. super.onBackPressed is not called, so the default back handling is skipped.
     */
    @Override
    public void onBackPressed() {

        if(userPrefs.getString("blmdisimpan").equalsIgnoreCase(""))
        showExitConfirmDialog();
        else{Intent intent= new Intent(this, EditCVTaaruf.class);
            startActivity(intent);}

    }
    /**
     * Order matters here. The binding must exist before initData touches its list and before
     * setClickListeners wires its buttons. The context field must also be set before any dialog is
     * built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentPertanyaanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context=this;
        initData();
        setClickListeners();
    }


/**
 * Inner, non-static task, so it can use the activity's dialog, preferences, binding and shared
 * list. onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
 * thread.
 */
public class LoadPertanyaanTask extends AsyncTask<URL, Void, String> {
    String param, response;
    JSONObject requestJson = null;
    JSONObject jsonObject = new JSONObject();

    public LoadPertanyaanTask(String param) {
        this.param = param;
    }

    /**
     * Builds the request on the main thread. Session fields go into requestJson: the user id twice
     * (as id and id_user), location, both tokens, email, and the current date as last_login. Its
     * string is passed to ApiClient.encrypt with a key made from the religion status plus a fixed
     * suffix, and the result is stored under "data".
     */
    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("loading data... ");
        showProgressDialog();
        requestJson = new JSONObject();
        try {

            requestJson.put("id", userPrefs.getUserId());
            requestJson.put("longitude", userPrefs.getLongitude());
            requestJson.put("latitude", userPrefs.getLatitude());
            requestJson.put("token", appSession.getTokenPermission());
            requestJson.put("auth", userPrefs.getAuthToken());
            requestJson.put("last_login", ApiClient.getCurrentDate());
            requestJson.put("email", userPrefs.getEmail());
            requestJson.put("id_user", userPrefs.getUserId());
            String completePostString =
                    ApiClient.encrypt(appSession.getReligionStatus() + "id.app.taarufnikah", requestJson.toString());
            jsonObject.put("data", completePostString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts jsonObject to the base URL plus the load path. The reply is passed through
     * ApiClient.decrypt with the same key as the request and returned to onPostExecute.
     */
    @Override
    protected String doInBackground(URL... urls) {
        String urlCon = userPrefs.getBaseUrl() + ApiClient.LOAD_PERTANYAAN_PATH;

        String postBody = jsonObject.toString();

        response = ApiClient.decrypt(appSession.getReligionStatus() + "id.app.taarufnikah",
                ApiClient.post(postBody, urlCon));

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        List<DataPertanyaan> newList = new ArrayList<>();

        // A null reply, or one without the text "status", is treated as a failure before any JSON
        // parsing is attempted.
        if (result == null || !result.contains("status")) {
            Toast.makeText(EditInformasiUmum.this, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    hideLoading();
        } else {
            try {
                JSONObject jsonObjectz = new JSONObject(result);
                // Only a status of "1" (case-insensitive) counts as success. The "res" field holds
                // the question array as a string, so it is parsed a second time.
                if (jsonObjectz.getString("status").equalsIgnoreCase("1")) {
                    newList.clear();
                    String response = jsonObjectz.getString("res");

                    JSONArray arr1 = new JSONArray(response);
                    for (int z = 0; z < arr1.length(); z++) {
                        String pertanyaan_id = arr1.getJSONObject(z).getString("id");
                        String pertanyaan = arr1.getJSONObject(z).getString("pertanyaan");
                        String debugedQuestion = arr1.getJSONObject(z).getString("jpertanyaan");
                        // jpertanyaan replaces pertanyaan unless it is empty or the literal text
                        // "null". For example, a jpertanyaan of "null" keeps the pertanyaan value.
                        pertanyaan = (debugedQuestion != null && !debugedQuestion.equalsIgnoreCase("null") && !debugedQuestion.isEmpty()) ? debugedQuestion : pertanyaan;
                        String jawaban = arr1.getJSONObject(z).getString("jawaban");
                        // The answer gets the same "null"/empty test. A real answer goes through
                        // ApiClient.formatText; otherwise the row starts with an empty string,
                        // which SaveJawabanTask later skips.
                        jawaban = (jawaban != null && !jawaban.equalsIgnoreCase("null") && !jawaban.isEmpty()) ? ApiClient.formatText(jawaban) : "";
                        DataPertanyaan cvt = new DataPertanyaan(pertanyaan_id, pertanyaan, jawaban, "");
                        newList.add(cvt);
                    }
                    // The list is refilled in place with clear and addAll, so the watchers and
                    // SaveJawabanTask keep pointing at the same list object. The view cache is
                    // sized to the number of questions, so rows scrolled off screen stay cached
                    // rather than being rebound. An empty result hides the send button because
                    // there is nothing to answer.
                    if(newList.size()>0) {
                        binding.pertanyaanList.removeAllViews();
                        pertanyaanList.clear();
                        pertanyaanList.addAll(newList);
                        adapter = new EditInformasiUmum.PertanyaanAdapter(EditInformasiUmum.this, pertanyaanList);
                        binding.pertanyaanList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        binding.pertanyaanList.setItemViewCacheSize(pertanyaanList.size());
                        hideLoading();
                        binding.sendPertanyaan.setVisibility(View.VISIBLE);
                    }
                    else
                    {   hideLoading();
                        binding.sendPertanyaan.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(EditInformasiUmum.this, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            } catch (JSONException js) {
                js.printStackTrace();
                Toast.makeText(EditInformasiUmum.this, "Data tidak ditemukan, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        }
    }
}

/**
 * Each click creates a new instance, so jsonJawabanArray starts empty for every send.
 */
public class SaveJawabanTask extends AsyncTask<URL, Void, String> {
    String param, response;
    JSONObject requestJson = null;
    JSONObject jsonObject = new JSONObject();
    JSONArray jsonJawabanArray = new JSONArray();
    JSONObject jawabanJson = null;

    public SaveJawabanTask(String param) {
        this.param = param;
    }


    /**
     * Only rows with a non-empty jawaban are sent. With three questions answered "a", "" and "b",
     * the array gets two objects. All entries share one created_at value taken before the loop,
     * and the answer text passes through ApiClient.encode. The array goes in as a string under
     * jsondata, then the request is encrypted the same way as in LoadPertanyaanTask.
     */
    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("loading data... ");
        showProgressDialog();
        requestJson = new JSONObject();
        try {

            String date_created = ApiClient.getCurrentDate();
            for (int y = 0; y < pertanyaanList.size(); y++) {
                jawabanJson = new JSONObject();
                if (((DataPertanyaan) pertanyaanList.get(y)).jawaban.length() > 0) {
                    jawabanJson.put("pertanyaan", ((DataPertanyaan) pertanyaanList.get(y)).pertanyaan);
                    jawabanJson.put("pertanyaan_id", ((DataPertanyaan) pertanyaanList.get(y)).pertanyaan_id);
                    jawabanJson.put("jawaban", ApiClient.encode(((DataPertanyaan) pertanyaanList.get(y)).jawaban));
                    jawabanJson.put("created_at", date_created);
                    jsonJawabanArray.put(jawabanJson);
                }
            }
            requestJson.put("id", userPrefs.getUserId());
            requestJson.put("longitude", userPrefs.getLongitude());
            requestJson.put("latitude", userPrefs.getLatitude());
            requestJson.put("token", appSession.getTokenPermission());
            requestJson.put("auth", userPrefs.getAuthToken());
            requestJson.put("last_login", ApiClient.getCurrentDate());
            requestJson.put("email", userPrefs.getEmail());
            requestJson.put("id_user", userPrefs.getUserId());
            requestJson.put("jsondata", jsonJawabanArray.toString());
            String completePostString =
                    ApiClient.encrypt(appSession.getReligionStatus() + "id.app.taarufnikah", requestJson.toString());
            jsonObject.put("data", completePostString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same post-and-decrypt flow as the load task, but against the save path.
     */
    @Override
    protected String doInBackground(URL... urls) {
        String urlCon = userPrefs.getBaseUrl() + ApiClient.SAVE_JAWABAN_PATH;

        String postBody = jsonObject.toString();

        response = ApiClient.decrypt(appSession.getReligionStatus() + "id.app.taarufnikah",
                ApiClient.post(postBody, urlCon));

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        new ArrayList<>();
        // Same pre-check as for the load reply. On any failure path the "blmdisimpan" flag is not
        // touched.
        if (result == null || !result.contains("status")) {
            Toast.makeText(EditInformasiUmum.this, "Data gagal dikirim, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
           hideLoading();
        } else {
            try {
                JSONObject jsonObjectz = new JSONObject(result);
                String status = jsonObjectz.getString("status");
                // Only status "1" marks the data as saved, by setting "blmdisimpan" to "ok". That
                // value lets onBackPressed skip the confirmation dialog.
                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(EditInformasiUmum.this, "Data berhasil dikirim, silahkan cek di profile anda", Toast.LENGTH_SHORT).show();
                    hideLoading();
                    userPrefs.setString("blmdisimpan","ok");
                } else {
                    Toast.makeText(EditInformasiUmum.this, "gagal, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }
            } catch (JSONException js) {
                js.printStackTrace();
                Toast.makeText(EditInformasiUmum.this, "Data gagal dikirim, coba beberapa saat  lagi", Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        }
    }
}
}
