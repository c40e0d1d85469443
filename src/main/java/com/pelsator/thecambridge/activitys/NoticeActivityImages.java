/*
 * Fetches the image notices with one OkHttp GET and shows them in a single-column grid. onCreate
 * starts the request before the list and its adapter exist. This works because the response
 * reaches the UI thread through runOnUiThread, which can only run after onCreate returns, and only
 * then are the notices passed to adapterNoticeList. A progress dialog covers the request and
 * closes on success or failure. The back button returns to MainStartActivity when
 * Glob.isFromNotyfication is set.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterNoticeList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The image notices (GetNotice_Detail); a tap opens NoticeDetalisActivity.
 */
public class NoticeActivityImages extends BaseActivity {

    /**
     * responceapi holds the raw body read on OkHttp's thread so the UI-thread runnable can parse
     * it; Status holds the "Notice_Detail" array as text.
     */
    String responceapi = "", Status = "";
    RecyclerView rv_notice_list;
    AdapterNoticeList adapterNoticeList;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticeactivityimages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        GetNoticeList();

        rv_notice_list = (RecyclerView) findViewById(R.id.rv_notice_list);
        adapterNoticeList = new AdapterNoticeList(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        rv_notice_list.setLayoutManager(mLayoutManager);
        rv_notice_list.setItemAnimator(new DefaultItemAnimator());
        rv_notice_list.setAdapter(adapterNoticeList);
    }

    public void GetNoticeList() {
        OkHttpClient client = new OkHttpClient();
        // A new dialog is made on each call, so show and hide always act on the one for the latest
        // request.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);
        showpDialog();

        Request request = new Request.Builder()
                .url(Glob.GetNotice_Detail)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenotice", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is kept in responceapi before the runnable
                // uses it.
                responceapi = response.body().string();
                hidepDialog();
                Log.e("responcenotice", responceapi);

                // A non-2xx answer is logged but leaves the list as it was.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(responceapi);
                                // getString turns the JSON array back into text, so an empty list
                                // reads exactly "[]"; a missing key throws JSONException, which is
                                // caught below and leaves the list empty.
                                Status = jsonObject.getString("Notice_Detail");
                                if (!Status.equals("[]")) {
                                    // Gson maps the whole body onto ModelSetGetNotice, and its
                                    // noticeDetail list goes to the adapter as is.
                                    ModelSetGetNotice modelSetGetNotice = new Gson().fromJson(responceapi, new TypeToken<ModelSetGetNotice>() {
                                    }.getType());
                                    adapterNoticeList.addAll(modelSetGetNotice.noticeDetail);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, MainStartActivity is started and this screen finished
        // instead of a plain back.
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(NoticeActivityImages.this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
