/*
 * Shows a student's leave requests as rows with from/to dates, reason, request date and a coloured
 * status label, and lets the student cancel a request. The cancel button opens a confirmation
 * dialog. A "yes" disables the button and sends an asynchronous OkHttp GET carrying the request
 * id. The reply is parsed on OkHttp's background thread, and every view change is passed to the UI
 * thread through the context cast to Activity, so the context must be an Activity. On success the
 * row is marked cancelled and the leave request screen is started again in place of the current
 * one; every failure path goes through cancelFailed, which re-enables the button.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.LeaveRequestActivity;
import com.pelsator.thecambridge.models.StudentLeaveReqModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.MyViewHolder> {

    /**
     * Rows backing the list; the adapter keeps the caller's list reference and reads it by
     * position in onBindViewHolder and by size in getItemCount.
     */
    List<StudentLeaveReqModel> StudentLeaveReqModelArrayList;
    /**
     * Used for resources, dialogs and toasts, and cast to Activity for runOnUiThread, finish and
     * starting the next screen.
     */
    private Context context;
    private static final String TAG = "RVG";

    public LeaveRequestAdapter(Context context, List<StudentLeaveReqModel> StudentLeaveReqModelArrayList) {
        this.StudentLeaveReqModelArrayList = StudentLeaveReqModelArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leave_request, parent, false);
        MyViewHolder rcv = new MyViewHolder(v);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {

        // The model at adapter position i fills the four text views; the status label and button
        // state are set below from its approval code.
        final StudentLeaveReqModel studentLeaveReqModel = StudentLeaveReqModelArrayList.get(i);
        holder.txtstud_frmdate.setText(studentLeaveReqModel.getF_Date());
        holder.txtstud_todate.setText(studentLeaveReqModel.getT_Date());
        holder.txtstud_resion.setText(studentLeaveReqModel.getReasone());
        holder.txtstud_reqdate.setText(studentLeaveReqModel.getTodayDate());

        // Recycled rows may carry a disabled button from a rejected or cancelled request
        holder.btnstud_cancel.setEnabled(true);
        // Approval codes are compared as strings: "0" pending (red), "1" approved (green), "2"
        // rejected and "3" cancelled (both red, with cancel disabled). Any other code leaves the
        // label's text and colour as the recycled row last had them.
        if (studentLeaveReqModel.getAprove().equals("0")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Panding));
        } else if (studentLeaveReqModel.getAprove().equals("1")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.green));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Approved));
        } else if (studentLeaveReqModel.getAprove().equals("2")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Rejected));
            holder.btnstud_cancel.setEnabled(false);
        } else if (studentLeaveReqModel.getAprove().equals("3")) {
            holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
            holder.txtstud_approve.setText(context.getResources().getString(R.string.Cancelled));
            holder.btnstud_cancel.setEnabled(false);
        }
        // The listener is replaced on every bind, so it always refers to the model id and holder
        // of the row now shown.
        holder.btnstud_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBasic(context, studentLeaveReqModel.getId(), holder);

            }
        });
    }
  /**
   * Asks for confirmation before cancelling; only the positive button sends a request, and the
   * negative one just dismisses the dialog.
   */
  public void showBasic(Context context,final String id,final MyViewHolder holder) {
      new MaterialDialog.Builder(context)
              .title(R.string.stringcancel_leave)
              .content(R.string.cancel_leave_discription, true)
              .positiveText(R.string.yes)
              .negativeText(R.string.no)
              .onPositive(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                      requestForCancel(id, holder);
                      // Disabling right after the request is queued stops further taps while it is
                      // in flight; cancelFailed turns the button back on if the cancel does not go
                      // through.
                      holder.btnstud_cancel.setEnabled(false);

                  }
              })
              .onNegative(new MaterialDialog.SingleButtonCallback() {
                  @Override
                  public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                      dialog.dismiss();

                  }
              })
              .show();
  }

    /**
     * Sends the cancel for one request id, with 10-second connect and write timeouts and a
     * 30-second read timeout. OkHttp runs both callbacks off the main thread, which is why every
     * view change below goes through runOnUiThread.
     */
    private void requestForCancel(final String t_id,final MyViewHolder holder) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        String baseUrl ="http://school.example/webservice/WebServiceAndroid.asmx/LeaveRequest_update1";
         // HttpUrl appends the id as an encoded query parameter, so an id of 42 gives the base URL
         // followed by ?Id=42.
         HttpUrl.Builder Urlbuilder = HttpUrl.parse(baseUrl).newBuilder();
            Urlbuilder.addQueryParameter("Id", t_id);
          String cancelUrl = Urlbuilder.build().toString();
        Log.e(TAG, "FeedBackUrl_cancel___" + cancelUrl);

        Request request = new Request.Builder().url(cancelUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "FeedbackResponse_Fail..cancel.." + e);
                cancelFailed(holder, "Please Check Your internet connection...!");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String cancelResponse = response.body().string();
                Log.e(TAG, "FeedbackResponse_cancel__" + cancelResponse);
                try {
                    JSONObject jsonObject = new JSONObject(cancelResponse);
                    Log.e(TAG, "Feedback_jsonObject__cancel_" + jsonObject);
                     // The reply is an object whose "LeaveRequest_Form" member is parsed again as
                     // its own object. getString returns the JSON text of a nested object, so this
                     // works whether the member is a nested object or a string holding one.
                     JSONObject jsonObjectForm = new JSONObject(jsonObject.getString("LeaveRequest_Form"));
                    Log.e(TAG, "Feedback_jsonObject__cancel__" + jsonObjectForm);
                    // Only the exact string "true" counts as success; any other value, such as
                    // "false", goes to the failure branch.
                    if (jsonObjectForm.getString("success").toString().equals("true")) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                holder.txtstud_approve.setText("Cancelled");
                                holder.txtstud_approve.setTextColor(context.getResources().getColor(R.color.red));
                                Toast.makeText(context, "Your Cancel Leave Request Sumited Successfully..", Toast.LENGTH_SHORT).show();
                                // A new LeaveRequestActivity is started and the current activity
                                // finished, so the label and toast set just above are visible only
                                // until the new screen replaces this one.
                                context.startActivity(new Intent(context,LeaveRequestActivity.class));
                                ((Activity) context).finish();
                            }
                        });
                    } else {
                        Log.e(TAG, "False Response--cancel-"+jsonObjectForm.getString("success").toString());
                        cancelFailed(holder, "Your Cancel Leave Request Failed..");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelFailed(holder, "Error: " + e.getMessage());
                }
            }
        });
    }

    // The cancel did not go through: say so, and let the user try again
    private void cancelFailed(final MyViewHolder holder, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Callers run on OkHttp's background thread, so the button and toast are touched
                // only inside this UI-thread runnable.
                holder.btnstud_cancel.setEnabled(true);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return StudentLeaveReqModelArrayList.size();
    }


    /**
     * Looks up each row's views by id once when the holder is created, so binding only sets
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtstud_frmdate,
                txtstud_todate,
                txtstud_resion,
                txtstud_approve,
                txtstud_reqdate;
        Button btnstud_cancel;

        public MyViewHolder(View view) {
            super(view);

            txtstud_frmdate = (TextView) view.findViewById(R.id.txtstud_frmdate);
            txtstud_todate = (TextView) view.findViewById(R.id.txtstud_todate);
            txtstud_resion = (TextView) view.findViewById(R.id.txtstud_resion);
            txtstud_approve = (TextView) view.findViewById(R.id.txtstud_approve);
            txtstud_reqdate = (TextView) view.findViewById(R.id.txtstud_reqdate);
            btnstud_cancel = (Button) view.findViewById(R.id.btnstud_cancel);
        }
    }
}
