/*
 * A screen that fetches the audio list from a web service and shows it in a single-column
 * RecyclerView through AdapterAdioList. onCreate starts the request and then builds the list.
 * OkHttp runs the call on its own thread; the response text is kept in responceapi and parsed on
 * the UI thread, where the list goes to the adapter unless DisplayList is an empty array. A
 * progress dialog covers the request, and network failure or unparsable JSON each show a toast.
 */
package com.pelsator.thecambridge.adapters;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.BaseActivity;
import com.pelsator.thecambridge.models.GetAdioList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioListActivity extends BaseActivity {

    String responceapi="", Status="";
    RecyclerView rv_adio_list;
    AdapterAdioList adapterAdioList;
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Called before the adapter exists. This works because the adapter is only used inside a
        // runOnUiThread runnable, which is queued on the main thread and cannot run until this
        // onCreate returns.
        GetAudioList();

        rv_adio_list = (RecyclerView)findViewById(R.id.rv_adio_list);
        adapterAdioList = new AdapterAdioList(this);
        // A grid with a single span lays its rows out like a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_adio_list.setLayoutManager(mLayoutManager);
        rv_adio_list.setItemAnimator(new DefaultItemAnimator());
        rv_adio_list.setAdapter(adapterAdioList);
    }
    public void GetAudioList() {
        OkHttpClient client = new OkHttpClient();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("", "");
            // The dialog is created here, so showpDialog and hidepDialog depend on GetAudioList
            // having run first; otherwise pDialog is null.
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            showpDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String audioListUrl = "http://portal.example/webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date=";
        // A plain GET with no body. enqueue returns at once, and the result arrives in one of the
        // callbacks below.
        Request request = new Request.Builder()
                .url(audioListUrl)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responceexam", "fail");
                hidepDialog();
                // onFailure runs on an OkHttp background thread, so the toast is posted to the UI
                // thread.
                AudioListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AudioListActivity.this, "Please Check Your internet connection...!", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                Log.e("urlexam", "http://portal.example/webservice/WebServiceAndroid.asmx/UserDisplay_Audio?date=");
                // A response body can be read only once, so it is saved to the field for the
                // runnable to parse later.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responceexam", responceapi);

                // A non-2xx status does nothing beyond the dialog dismissal above, and the list
                // stays as it was.
                if (response.isSuccessful()) {
                    try {

                        AudioListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);
                                    // getString returns the DisplayList array as JSON text, so an
                                    // empty list compares equal to "[]" and leaves the adapter
                                    // untouched. A missing key throws JSONException and shows the
                                    // toast.
                                    Status = jsonObject.getString("DisplayList");
                                    if (!Status.equals("[]")) {
                                        Gson gson = new Gson();
                                        // Gson maps the whole response into GetAdioList, and its
                                        // displayList replaces the adapter's data.
                                        GetAdioList audioList = gson.fromJson(responceapi, new TypeToken<GetAdioList>() {
                                        }.getType());
                                        adapterAdioList.addAll(audioList.displayList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(AudioListActivity.this, "Something is wrong,May be network problem", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                }
            }
        });

    }
    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();

    }
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
