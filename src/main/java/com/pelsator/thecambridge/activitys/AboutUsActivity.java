/*
 * Screen that loads the school's "about us" text once, from a Volley GET request, and shows it as
 * HTML. onCreate builds a cancelable progress dialog and starts the request through
 * AppController's queue. On success, parseAboutUsResponse takes the Detail string of the first
 * object in the "Aboutus" array and renders it into the text view. Both the success and error
 * paths end by hiding the dialog.
 */
package com.pelsator.thecambridge.activitys;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.application.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity {

    private static final String TAG = "About Us";

    TextView txt;

    /**
     * Holds the last parsed HTML; stays empty if parsing fails.
     */
    String Details="";

    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        txt = (TextView)findViewById(R.id.textView);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        // Cancelable, so the user can dismiss the wait dialog while the request is still running;
        // the later hide call then does nothing.
        pDialog.setCancelable(true);

        makeJsonObjectRequest();

    }

    private void makeJsonObjectRequest() {
        showpDialog();

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                "http://school.example/webservice/WebServiceAndroid.asmx/GetAboutus", null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        parseAboutUsResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // String.valueOf turns a null error message into the text "null" instead of
                // throwing.
                Toast.makeText(getApplicationContext(),
                        String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                hidepDialog();

            }
        });

        // Volley delivers both listeners on the main thread, so the views and the dialog can be
        // touched directly in them.
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    private void parseAboutUsResponse(JSONObject jsonObject) {

        Log.d(TAG, jsonObject.toString());

        String jsonstring = jsonObject.toString();

        try {
            // Only element 0 of "Aboutus" is used; a missing key or an empty array throws
            // JSONException and goes to the toast below.
            Details = new JSONObject(jsonstring).getJSONArray("Aboutus").getJSONObject(0).getString("Detail");

            // Html.fromHtml without flags is deprecated from API 24 (N), so older devices use it
            // and newer ones pass FROM_HTML_MODE_COMPACT; the two conditions never both hold.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                txt.setText(Html.fromHtml(Details));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txt.setText(Html.fromHtml(Details, Html.FROM_HTML_MODE_COMPACT));
            }
        } catch (final JSONException e) {
            // The response callback already runs on the UI thread, so this Runnable executes
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "Json parsing error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        // Reached after both success and parse failure, so the dialog closes either way.
        hidepDialog();
    }

    private void showpDialog() {
        // The isShowing checks make show and hide idempotent.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
