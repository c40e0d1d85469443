/*
 * Shows every image of one celebration in a three-column grid. onCreate reads the "imgId" and
 * "imgName" extras, uses the name as the title, and starts two independent requests. A Volley
 * request fetches the image list, turns each file name into a full URL in the static
 * celebImgStringArrayList and hands that list to CelebrationRecyclerAdapter. An OkHttp request
 * asks whether downloads are allowed and writes "Yes" or "No" into Constants.Cheeckdonload. Either
 * can finish first, since they share no state.
 */
package com.pelsator.thecambridge.activitys;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.adapters.CelebrationRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CelebImageActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances and replaced with a new list on each successful
     * response.
     */
    public static ArrayList<String> celebImgStringArrayList;
    public RecyclerView imgRecyclerView;
    private RequestQueue requestQueue;
    String responceapi = "";
    String Status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celeb_image);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        imgRecyclerView = (RecyclerView) findViewById(R.id.imgCelebRecyclerView);
        setTitle(getIntent().getStringExtra("imgName"));
        makeJsonObjectRequest(getIntent().getStringExtra("imgId"), getIntent().getStringExtra("imgName"));

        checkDownloadPermission();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    public void makeJsonObjectRequest(String celeId, final String celeName) {

        // A new Volley queue is created for each call.
        requestQueue = Volley.newRequestQueue(this);
        String serviceUrl = "http://portal.example/webservice/WebServiceAndroid.asmx/GetFinalimage?Celebration=" +
                celeName + "&Id=" + celeId;
        // Removes every space in the whole URL, including inside the name, e.g. "Annual Day"
        // becomes "AnnualDay".
        final String url = serviceUrl.replace(" ", "").trim();
        Log.e("url ", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A reply without "FinalImage" throws JSONException; the error is logged and
                    // the grid stays empty.
                    JSONArray jsonArray = response.getJSONArray("FinalImage");
                    Log.e("response", response.toString());
                    celebImgStringArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String imgName = jsonObject.getString("Image");

                        // Each entry's "Image" value is a file name joined to a fixed gallery
                        // folder.
                        String imgPath = "http://portal.example/Schools/portal.example/Galaryimages/" + imgName;
                        Log.e("image path", imgPath);
                        celebImgStringArrayList.add(imgPath);
                    }
                    // The layout manager and adapter are set only once data has arrived, so the
                    // grid is empty until then.
                    imgRecyclerView.setLayoutManager(new GridLayoutManager(CelebImageActivity.this, 3));
                    CelebrationRecyclerAdapter celebrationRecyclerAdapter = new CelebrationRecyclerAdapter(CelebImageActivity.this, celebImgStringArrayList);
                    imgRecyclerView.setAdapter(celebrationRecyclerAdapter);

                } catch (JSONException e) {
                    Log.e("parse json Exception", e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are only logged; the user sees an empty grid.
                Log.e("Error in volley request", error.toString());

            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    // Asks the server whether image downloads are allowed and stores the answer in Constants
    public void checkDownloadPermission() {
        OkHttpClient client = new OkHttpClient();
        JSONObject postdata = new JSONObject();
        try {
            postdata.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.newCall(new Request.Builder().url("http://portal.example/webservice/WebServiceAndroid.asmx/ImageDownloadPermission").get().build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("resdonlod", "fail");
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // The body is read before the success check, so the reply is logged for
                        // any status.
                        responceapi = response.body().string();
                        Log.e("resdonlod", responceapi);
                        if (response.isSuccessful()) {
                            try {

                                try {
                                    JSONObject jsonObject = new JSONObject(responceapi);

                                    Status = jsonObject.getString("AllowDownload");
                                    // Only the exact text "Yes" allows downloads; anything else,
                                    // such as "yes", stores "No". A failed call, a non-2xx status
                                    // or a parse error leaves Constants.Cheeckdonload as it was.
                                    if (Status.equals("Yes")) {
                                        Constants.Cheeckdonload = "Yes";

                                    } else {
                                        Constants.Cheeckdonload = "No";
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                    }
                });


    }
}
