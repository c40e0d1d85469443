/*
 * Loads a PDF list with one Volley GET, copies each entry of the answer's array into a PdfModel by
 * hand, and gives the list to RecyclerVeiwAdapter along with the class name and isFrom. The
 * request URL, the array key and isFrom come from three fields, so changing them points the same
 * screen at another service. A progress dialog covers the request and is hidden on both success
 * and error.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.RecyclerVeiwAdapter;
import com.pelsator.thecambridge.models.PdfModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PDF notices (GetPdfData); a tap downloads the PDF and opens it. AsssignmentActivity and
 * QuestionPaperActivity are the same list of other PDFs.
 */
public class PdfListActivity extends BaseActivity {

    ArrayList<PdfModel> pdfModelArrayList;

    RecyclerView recyclerView;

    /**
     * The simple class name serves as the log tag and is also passed to the adapter.
     */
    private String TAG = getClass().getSimpleName();

    /** The list's service, the key of its answer and where the adapter fetches the files from. */
    String url = Glob.GetPdfData, key = "Pdf", isFrom = Glob.FROM_NOTICE;

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdflistactivity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        // The dialog must exist before this call, since the request shows it at once.
        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {

        showpDialog();

        // Volley delivers both listeners on the main thread, so views are touched directly.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        // A fresh list is built for each answer; an empty array gives an empty
                        // list and an empty screen.
                        pdfModelArrayList = new ArrayList<>();
                        try {
                            JSONArray json = response.getJSONArray(key);

                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.getJSONObject(i);
                                PdfModel pdfModel = new PdfModel();
                                // Name, PdfFilePath, Date and pdf_Date must each be present; a
                                // missing one throws and ends the loop, keeping only the entries
                                // read before it.
                                pdfModel.setName(jsonObject.getString("Name"));
                                pdfModel.setPdfFilePath(jsonObject.getString("PdfFilePath"));
                                pdfModel.setDate(jsonObject.getString("Date"));
                                pdfModel.setPdf_Date(jsonObject.getString("pdf_Date"));
                                pdfModelArrayList.add(pdfModel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs after the try, so the dialog closes and the adapter is set even
                        // when parsing failed part-way.
                        hidepDialog();

                        RecyclerVeiwAdapter recyclerVeiwAdapter = new RecyclerVeiwAdapter(PdfListActivity.this, pdfModelArrayList, TAG, isFrom);
                        recyclerView.setLayoutManager(new LinearLayoutManager(PdfListActivity.this));
                        recyclerView.setAdapter(recyclerVeiwAdapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error: " + error.getMessage());
                // String.valueOf turns a null message into the text "null" instead of failing.
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // A new request queue is made on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(req);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // When reached from a notification, back starts MainStartActivity and finishes this screen
        // instead of returning.
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(PdfListActivity.this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
