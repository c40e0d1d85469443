/*
 * A menu screen with one button that opens a chooser of four co-curricular categories. Each choice
 * starts CoCurricularDetails with the same six extra keys, filled with values for that category
 * only. Each category supplies two service URLs, two image folder URLs and two JSON key names.
 * Nothing is kept between choices; every pick builds a new Intent.
 */
package com.pelsator.thecambridge.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.pelsator.thecambridge.R;

public class CoCurricularActivity extends BaseActivity {
    Button btncocirricular,mainbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_co_curricular);

        // Only this button is looked up and wired in the layout.
        btncocirricular = (Button) findViewById(R.id.cocirricular);

        btncocirricular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectActivity();
            }
        });
    }
    /**
     * Builds and shows the chooser each time the button is tapped.
     */
    private void selectActivity() {
        // The dialog passes the tapped index, which is looked up in this array; labels here and in
        // the checks below must match exactly.
        final CharSequence[] options = {"Activities", "Day Celebration", "Monthly Plan", "Festivals"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CoCurricularActivity.this);
        builder.setTitle("Select Activity");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Matching by label text, not index, means reordering the array does not change
                // which extras each choice sends.
                if (options[item].equals("Activities")) {
                    // The six putExtra keys are the same in every branch, so adding a category
                    // means supplying all six values.
                    Intent coCurricularDetailsIntent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    coCurricularDetailsIntent.putExtra("imgdataurl", "http://portal.example/webservice/WebServiceAndroid.asmx/GetCo_ActivityImage");
                    coCurricularDetailsIntent.putExtra("imagepath", "http://portal.example/assets/Activity/");
                    coCurricularDetailsIntent.putExtra("objimgname", "Activity_Image");
                    coCurricularDetailsIntent.putExtra("activityname", "http://portal.example/webservice/WebServiceAndroid.asmx/GetNew_Activity");
                    coCurricularDetailsIntent.putExtra("newimgpath", "http://portal.example/assets/Acti_Image/");
                    coCurricularDetailsIntent.putExtra("objname", "New_Activity");
                    startActivity(coCurricularDetailsIntent);
                } else if (options[item].equals("Day Celebration")) {
                    Intent coCurricularDetailsIntent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    coCurricularDetailsIntent.putExtra("imgdataurl", "http://portal.example/webservice/WebServiceAndroid.asmx/GetDay_ActivityImage");
                    // The space in this folder name is already written as %20, since the path goes
                    // out as given.
                    coCurricularDetailsIntent.putExtra("imagepath", "http://portal.example/assets/Day%20Activity/");
                    coCurricularDetailsIntent.putExtra("objimgname", "Day_Image");
                    coCurricularDetailsIntent.putExtra("activityname", "http://portal.example/webservice/WebServiceAndroid.asmx/GetNew_Day");
                    coCurricularDetailsIntent.putExtra("newimgpath", "http://portal.example/assets/Computer/");
                    coCurricularDetailsIntent.putExtra("objname", "New_Day");
                    startActivity(coCurricularDetailsIntent);

                } else if (options[item].equals("Monthly Plan")) {
                    Intent coCurricularDetailsIntent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    coCurricularDetailsIntent.putExtra("imgdataurl", "http://portal.example/webservice/WebServiceAndroid.asmx/Getmonth_ActivityImage");
                    coCurricularDetailsIntent.putExtra("imagepath", "http://portal.example/assets/A_Month/");
                    coCurricularDetailsIntent.putExtra("objimgname", "Month_Image");
                    coCurricularDetailsIntent.putExtra("activityname", "http://portal.example/webservice/WebServiceAndroid.asmx/GetNew_Month");
                    coCurricularDetailsIntent.putExtra("newimgpath", "http://portal.example/assets/Dance_Image/");
                    coCurricularDetailsIntent.putExtra("objname", "New_Month");
                    startActivity(coCurricularDetailsIntent);
                } else if (options[item].equals("Festivals")) {
                    Intent coCurricularDetailsIntent = new Intent(CoCurricularActivity.this, CoCurricularDetails.class);
                    coCurricularDetailsIntent.putExtra("imgdataurl", "http://portal.example/webservice/WebServiceAndroid.asmx/GetFestival_ActivityImage");
                    coCurricularDetailsIntent.putExtra("imagepath", "http://portal.example/assets/Festival/");
                    coCurricularDetailsIntent.putExtra("objimgname", "Festival_Image");
                    coCurricularDetailsIntent.putExtra("activityname", "http://portal.example/webservice/WebServiceAndroid.asmx/GetNew_Festival");
                    coCurricularDetailsIntent.putExtra("newimgpath", "http://portal.example/assets/Fes_Image/");
                    coCurricularDetailsIntent.putExtra("objname", "New_Festival");
                    startActivity(coCurricularDetailsIntent);
                }
            }
        });
        // show both creates the dialog and displays it; the choice is handled by the listener
        // above.
        builder.show();
    }
}
