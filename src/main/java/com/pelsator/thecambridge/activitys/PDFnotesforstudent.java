/*
 * Fires three GET requests at once, one per kind of note, each with the same StandardID and
 * Division query, and feeds each answer to its own adapter and list. The requests share one
 * progress dialog, which is shown before each and hidden as each answer or failure arrives, so it
 * closes when the first one returns. Every answer is checked under the "SNotice" key, and the kind
 * number picks the Gson model and adapter.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.AdapterDesNotes;
import com.pelsator.thecambridge.adapters.AdapterImgesNotes;
import com.pelsator.thecambridge.adapters.AdapterPdfnotes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notes of one standard and division (extras StandardID, Division): PDF notes (GetSNotice),
 * image notes (GetSNoticeImage) and text notes (GetSNoticeDescription).
 */
public class PDFnotesforstudent extends BaseActivity {
    private ProgressDialog pDialog;
    RecyclerView rv_pdf_notes, rv_img_notes, rv_des_notes;
    AdapterPdfnotes adapterPdfnotes;
    AdapterImgesNotes adapterImgesNotes;
    AdapterDesNotes adapterDesNotes;
    String StandardID = "", Division = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfnotesforstudent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // These extras go straight into the query; a missing one becomes the text "null" there.
        StandardID = getIntent().getStringExtra("StandardID");
        Division = getIntent().getStringExtra("Division");
        // Made once here because all three requests show and hide this same dialog.
        pDialog = new ProgressDialog(PDFnotesforstudent.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        rv_pdf_notes = (RecyclerView) findViewById(R.id.rv_pdf_notes);
        rv_img_notes = (RecyclerView) findViewById(R.id.rv_img_notes);
        rv_des_notes = (RecyclerView) findViewById(R.id.rv_des_notes);
        adapterPdfnotes = new AdapterPdfnotes(this);
        adapterImgesNotes = new AdapterImgesNotes(this);
        adapterDesNotes = new AdapterDesNotes(this);
        rv_pdf_notes.setLayoutManager(new LinearLayoutManager(this));
        rv_img_notes.setLayoutManager(new LinearLayoutManager(this));
        rv_des_notes.setLayoutManager(new LinearLayoutManager(this));
        rv_pdf_notes.setAdapter(adapterPdfnotes);
        rv_img_notes.setAdapter(adapterImgesNotes);
        rv_des_notes.setAdapter(adapterDesNotes);

        // For StandardID "5" and Division "A" this gives "StandardID=5&Division=A", which is
        // appended to each service's base URL.
        String query = "StandardID=" + StandardID + "&Division=" + Division;
        // The three calls run in parallel, so the lists may fill in any order.
        GetNotes(Glob.GetstudentPdffile + query, 0);
        GetNotes(Glob.GetSNoticeImage + query, 1);
        GetNotes(Glob.GetSNoticeDescription + query, 2);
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
        if (Glob.isFromNotyfication) {
            Intent i = new Intent(PDFnotesforstudent.this, MainStartActivity.class);
            startActivity(i);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /** Loads one kind of notes: 0 PDF, 1 image, 2 description. */
    public void GetNotes(final String url, final int kind) {
        OkHttpClient client = new OkHttpClient();
        showpDialog();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("responcenotes", "fail");
                hidepDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("urlnotes", url);
                // The body can be read only once, so it is kept in a final local for the UI-thread
                // runnable.
                final String responceapi = response.body().string();
                hidepDialog();
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // getString renders the array as text, so an empty list is exactly
                                // "[]" and the adapter is left untouched; a missing key throws
                                // JSONException and is caught below.
                                if (new JSONObject(responceapi).getString("SNotice").equals("[]")) return;
                                Gson gson = new Gson();
                                // kind 0 maps to the PDF model and adapter, 1 to images, and any
                                // other value to descriptions; each list is taken from the model's
                                // sNotice field.
                                if (kind == 0) {
                                    adapterPdfnotes.addAll(gson.fromJson(responceapi, ModelSetGetStudentpdf.class).sNotice);
                                } else if (kind == 1) {
                                    adapterImgesNotes.addAll(gson.fromJson(responceapi, ModelImgesNotesGetSet.class).sNotice);
                                } else {
                                    adapterDesNotes.addAll(gson.fromJson(responceapi, ModelDesNotesGetSet.class).sNotice);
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
}
