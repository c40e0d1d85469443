/*
 * Shows the student's fee receipts and fee totals from two GET requests that onCreate starts one
 * after the other. The student id comes from the "MyPref" preferences, and each request carries it
 * as the StudentId query parameter. GetFeeDetail refills feesModels from the FeeDetail array and
 * notifies FeesDetailAdapter, which was built on that list, and only GetFeeDetail drives the
 * progress dialog. GetFeeTotal formats the first FeeTotal row into tv_total_fee. Each reply is
 * stored in its own field on OkHttp's worker thread and parsed in a Runnable posted to the UI
 * thread, so the two can finish in either order.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.FeesDetailAdapter;
import com.pelsator.thecambridge.models.FeesModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selected child's paid fee receipts (Getfeedetail) and the fee and paid totals (GetFeeTotal).
 */
public class FeesActivity extends BaseActivity {
    private ProgressDialog pDialog;
    RecyclerView rv_fees;
    TextView tv_total_fee;
    FeesDetailAdapter feesDetailAdapter;
    /**
     * Handed to the adapter in onCreate and refilled by GetFeeDetail, which then notifies the
     * adapter.
     */
    List<FeesModel> feesModels = new ArrayList<>();
    /**
     * Separate fields for the two replies keep the concurrent callbacks from overwriting each
     * other's text.
     */
    String Studentid = "", responceapi = "", responcetotal = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feesactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // An empty string when no id has been saved, which is then sent as an empty StudentId
        // value.
        Studentid = pref.getString("id", "");

        tv_total_fee = (TextView) findViewById(R.id.tv_total_fee);
        rv_fees = (RecyclerView) findViewById(R.id.rv_fees);
        feesDetailAdapter = new FeesDetailAdapter(this, feesModels);
        rv_fees.setLayoutManager(new LinearLayoutManager(this));
        rv_fees.setItemAnimator(new DefaultItemAnimator());
        rv_fees.setAdapter(feesDetailAdapter);

        // Created before GetFeeDetail, whose first step shows it.
        pDialog = new ProgressDialog(FeesActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        GetFeeDetail();
        GetFeeTotal();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void GetFeeDetail() {
        showpDialog();
        OkHttpClient client = new OkHttpClient();
        // addQueryParameter percent-encodes the id, so for example "A 12" is sent as "A%2012".
        HttpUrl url = HttpUrl.parse(Glob.Getfeedetail).newBuilder()
                .addQueryParameter("StudentId", Studentid)
                .build();
        Log.e("urlfeedetail", url.toString());
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcefeedetail", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responceapi = response.body().string();
                // Closed before the status check, so an error status ends the wait and leaves the
                // list unchanged.
                hidepDialog();
                Log.e("responcefeedetail", responceapi);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responceapi).getJSONArray("FeeDetail");
                                // Cleared first so that a second call replaces the receipts
                                // instead of adding duplicates.
                                feesModels.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject fee = jsonArray.getJSONObject(i);
                                    // A row missing any of these five keys throws JSONException,
                                    // which is caught below before the adapter is notified.
                                    feesModels.add(new FeesModel(fee.getString("TotalPaidFee"),
                                            fee.getString("FeeReceiptNo"),
                                            fee.getString("ReceiptDate"),
                                            fee.getString("FeeDetailID"),
                                            fee.getString("FeeMafi")));
                                }
                                // One full rebind after the loop rather than one notification per
                                // row.
                                feesDetailAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    public void GetFeeTotal() {
        // Runs without the progress dialog, so only GetFeeDetail's reply closes it.
        OkHttpClient client = new OkHttpClient();
        HttpUrl url = HttpUrl.parse(Glob.GetFeeTotal).newBuilder()
                .addQueryParameter("StudentId", Studentid)
                .build();
        Log.e("urlfeetotal", url.toString());
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The total text is left as it was.
                Log.e("responcefeetotal", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responcetotal = response.body().string();
                Log.e("responcefeetotal", responcetotal);
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray jsonArray = new JSONObject(responcetotal).getJSONArray("FeeTotal");
                                // An empty FeeTotal array leaves the total text untouched, and
                                // only row 0 is used even if more rows arrive.
                                if (jsonArray.length() > 0) {
                                    JSONObject total = jsonArray.getJSONObject(0);
                                    // results_fee_total receives TotalFee and then TotalPaidFee as
                                    // its two format arguments, so for example "25000" and "15000"
                                    // fill its first and second placeholders.
                                    tv_total_fee.setText(getString(R.string.results_fee_total,
                                            total.getString("TotalFee"), total.getString("TotalPaidFee")));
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
        // The isShowing guard lets repeat calls pass without showing the dialog twice.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
