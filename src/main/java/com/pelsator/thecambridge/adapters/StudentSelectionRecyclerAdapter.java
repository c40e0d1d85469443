/*
 * Lists the logged-in students as tappable cards, each showing the student's name in a typeface
 * picked by the item's language font and a photo that Glide loads from the portal's Student
 * folder. Tapping a card saves that student's font name as the "LanguageFont" preference through
 * Common, then opens StudentZoneActivity with the row's index as the "pos" extra. The list passed
 * in is read by position, so its order decides which index each card sends.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.activitys.StudentZoneActivity;
import com.pelsator.thecambridge.models.LoggedSudentModel;

import java.util.List;

public class StudentSelectionRecyclerAdapter extends RecyclerView.Adapter<StudentSelectionRecyclerAdapter.MyViewHolder> {

    List<LoggedSudentModel> stringArrayList;

    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView btnStudent;
        CardView card_click;
        ImageView userimg;

        public MyViewHolder(View view) {
            super(view);
            btnStudent = (TextView) view.findViewById(R.id.btnStudent);
            card_click = (CardView) view.findViewById(R.id.card_click);
            userimg= (ImageView) view.findViewById(R.id.userimg);
        }
    }


    public StudentSelectionRecyclerAdapter(Context context, List<LoggedSudentModel> stringArrayList) {
        this.stringArrayList = stringArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_row_student_recyler, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // set the data in items
        final LoggedSudentModel loggedSudentModel = stringArrayList.get(position);
        holder.btnStudent.setText(loggedSudentModel.getS_Name());
        // Font names are compared exactly and case-sensitively; any other value, including a
        // different case, gets the layout's default typeface and size. A null font throws here.
        if (loggedSudentModel.getLanguageFont().equals("NILKANTH")) {
            // Each custom font is loaded from the app's assets on every bind, set at 22sp, then
            // made bold by re-applying the current typeface with the BOLD style; createFromAsset
            // throws if the asset file with that exact name is not packaged.
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/NILKANTH.TTF");
            holder.btnStudent.setTypeface(custom_font);
            holder.btnStudent.setTextSize(22);
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(),Typeface.BOLD);
        }else if (loggedSudentModel.getLanguageFont().equals("ANUJA")) {
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/ANUJA.TTF");
            holder.btnStudent.setTypeface(custom_font);
            holder.btnStudent.setTextSize(22);
            holder.btnStudent.setTypeface(holder.btnStudent.getTypeface(),Typeface.BOLD);
        }else {
            // Any other font falls back to the system bold typeface at 18sp; setting both typeface
            // and size here also resets a recycled row that last showed a custom font at 22sp.
            holder.btnStudent.setTypeface(Typeface.DEFAULT_BOLD);
            holder.btnStudent.setTextSize(18);
        }

        // The photo URL is the fixed Student folder path plus the item's photo file name, loaded
        // asynchronously into the card's image view.
        Glide.with(context).load("http://school-portal.example/Schools/school-portal.example/Student/"+loggedSudentModel.getStudentPhoto()).into(holder.userimg);

        holder.card_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font preference is written before startActivity, so it is already stored
                // when the next screen is launched.
                Common.setPreferenceString(context,"LanguageFont",loggedSudentModel.getLanguageFont());

                Intent intent = new Intent(context, StudentZoneActivity.class);

                // position is the final parameter captured at bind time, so the extra carries the
                // index this card had when it was last bound.
                intent.putExtra("pos",position);
                context.startActivity(intent);


            }
        });


    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

}
