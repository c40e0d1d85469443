/*
 * Fetches the founder rows once with a Volley JsonObjectRequest, parses them into
 * trusyMessageModelArrayList, and then attaches an inner adapter that reads that field directly.
 * Each row shows a name, a description rendered as HTML in a WebView, and a photo that Glide loads
 * from Glob.Founder plus the row's image name. Volley runs both listeners on the main thread. A
 * JSON error keeps the rows parsed so far, while a network error leaves the RecyclerView without
 * an adapter.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.Glob;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.TrusyMessageModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The trustees' message: every row of GetFounder_Detail with its name, HTML text and photo from the
 * Founder folder.
 */
public class TrustyActivity extends BaseActivity {

    /**
     * Set to a new list on each response; the inner adapter has no list of its own and reads this
     * field on every count and bind.
     */
    ArrayList<TrusyMessageModel> trusyMessageModelArrayList;

    RecyclerView recyclerView;

    private String TAG = "Trusty Message";

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trustyactivity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The dialog is built before makeJsonObjectRequest, so the show and hide helpers always
        // find it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {

        showpDialog();

        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, Glob.GetFounder_Detail, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(TAG, response.toString());

                        // Assigned before parsing, so the adapter made below never sees a null
                        // list, even when the array is missing.
                        trusyMessageModelArrayList = new ArrayList<>();

                        try {
                            // JSONException if the key is missing or not an array; inside the
                            // loop, the first row missing Name, Description or Image ends parsing
                            // there.
                            JSONArray json = response.getJSONArray("Founder_Detail");

                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.getJSONObject(i);
                                TrusyMessageModel trusyMessageModel = new TrusyMessageModel();
                                trusyMessageModel.settrustyName(jsonObject.getString("Name"));
                                trusyMessageModel.settrustyDesc(jsonObject.getString("Description"));
                                trusyMessageModel.settrustyImg(jsonObject.getString("Image"));
                                trusyMessageModelArrayList.add(trusyMessageModel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Runs whether or not parsing failed, so a partial list is still shown.
                        hidepDialog();

                        recyclerView.setLayoutManager(new LinearLayoutManager(TrustyActivity.this));
                        // Created only after the list is filled, because the adapter reads the
                        // field with no copy of its own.
                        recyclerView.setAdapter(new TrustyRecyclerAdapter());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error no adapter is set, so the list stays blank.
                Log.e(TAG, "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();
            }
        });

        // A new request queue is created for this single request.
        Volley.newRequestQueue(this).add(req);
    }

    /**
     * A non-static inner class, so it can read trusyMessageModelArrayList and pass
     * TrustyActivity.this to Glide; getItemCount reflects the field's current size.
     */
    class TrustyRecyclerAdapter extends RecyclerView.Adapter<TrustyRecyclerAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trusty_message, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            // i is the adapter position, within 0 to getItemCount minus 1.
            TrusyMessageModel trusyMessageModel = trusyMessageModelArrayList.get(i);

            holder.txttrustyname.setText(trusyMessageModel.gettrustyName());
            // The description is treated as HTML and decoded as UTF-8 with no base URL, so
            // relative links in it cannot resolve; each bind reloads the WebView.
            holder.txttrustymsg.loadDataWithBaseURL(null, trusyMessageModel.gettrustyDesc(), "text/html", "utf-8", null);
            // Glide.with(activity) ties the load to this activity's lifecycle; an Image value such
            // as x.jpg is loaded from Glob.Founder followed by x.jpg.
            Glide.with(TrustyActivity.this)
                    .load(Glob.Founder + trusyMessageModel.gettrustyImg())
                    .into(holder.imgtrusty);
        }

        @Override
        public int getItemCount() {
            return trusyMessageModelArrayList.size();
        }

        /**
         * Holds the three row views so each bind does not look them up again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txttrustyname;
            WebView txttrustymsg;
            ImageView imgtrusty;

            MyViewHolder(View view) {
                super(view);
                txttrustyname = (TextView) view.findViewById(R.id.txttrustyname);
                txttrustymsg = (WebView) view.findViewById(R.id.txttrustymsg);
                imgtrusty = (ImageView) view.findViewById(R.id.imgtrusty);
            }
        }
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
}
