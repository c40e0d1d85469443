/*
 * Shows exam results, one row per subject. Each row has a serial number starting at 1, the subject
 * name, the total marks, the obtained marks and a grade. On each bind it reads a font preference;
 * for two known names it applies a matching asset font in bold at 16 sp. The obtained marks are
 * coloured by comparing them with the subject's minimum. Tapping a row shows a toast with the
 * subject name.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.Common;
import com.pelsator.thecambridge.activitys.ModelSetGetResult;

import java.util.ArrayList;
import java.util.List;

public class AdapterExamSubjectList extends RecyclerView.Adapter<AdapterExamSubjectList.MyViewHolder> {
	private Activity activity;
	private LayoutInflater layoutInflater;
	private String product_id;
	private List<ModelSetGetResult.Result> PaperList = new ArrayList<>();
	Animation animFadein;
	private ProgressDialog pDialog;
	/**
	 * minMarks and obtainedMarks are reused across binds.
	 */
	int minMarks = 0, obtainedMarks = 0;
	String LanguageFont;

	public AdapterExamSubjectList(Activity activity) {
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
	}

	/**
	 * Uses the caller's list by reference and redraws every row.
	 */
	public void addAll(List<ModelSetGetResult.Result> lst) {
		PaperList = lst;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_subject, parent, false);
		return new MyViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		// An empty or unknown value matches neither font name, so the subject keeps whatever
		// typeface the view already has.
		LanguageFont = Common.getPreferenceString(activity, "LanguageFont", "");

		// The "" + makes a String, so setText takes text and not a resource id. Position 0 shows
		// "1".
		holder.tv_no.setText("" + (position + 1));
		holder.tv_subject.setText(PaperList.get(position).subName);

		if (LanguageFont.equals("NILKANTH")) {
			// Font path
			Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/NILKANTH.TTF");
			// Applying font
			holder.tv_subject.setTypeface(typeface);
			// Text Size Tag
			holder.tv_subject.setTextSize(16);
			// The two-argument setTypeface makes a bold style from the face just set.
			// setTextSize(16) is in sp.
			holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);

		} else if (LanguageFont.equals("ANUJA")) {
			// Font path
			Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/ANUJA.TTF");
			// Applying font
			holder.tv_subject.setTypeface(typeface);
			// Text Size Tag
			holder.tv_subject.setTextSize(16);
			holder.tv_subject.setTypeface(holder.tv_subject.getTypeface(), Typeface.BOLD);
		}

		// String.valueOf passes the marks as text; a bare int would be read as a string resource
		// id.
		holder.tv_mahtam.setText(String.valueOf(PaperList.get(position).totalTh));
		holder.tv_melvel.setText(String.valueOf(PaperList.get(position).obtainedTh));

		// Tied to the position of this bind, so a recycled row names the subject it currently
		// shows.
		holder.layout_scrll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "" + PaperList.get(position).subName, Toast.LENGTH_SHORT).show();
			}
		});


		/* Check For Fail Or Pass */
		obtainedMarks = PaperList.get(position).obtainedTh;
		minMarks = PaperList.get(position).minTh;

		// Marks are red when the obtained marks are below the minimum. For example, min 35 with
		// 34 obtained shows red, 35 passes. A passing row gets the colour of its total column, so a
		// reused row does not stay red.
		if (minMarks > obtainedMarks) {
			holder.tv_melvel.setTextColor(Color.parseColor("#E53935"));

		} else {
			holder.tv_melvel.setTextColor(holder.tv_mahtam.getTextColors());
		}


		/* Show a dash when no grade is given */
		if (PaperList.get(position).subGrade.equals("")) {
			// subGrade must not be null, since equals is called on it.
			holder.tv_grad.setText("-");
		} else {
			holder.tv_grad.setText(PaperList.get(position).subGrade);

		}

	}

	@Override
	public int getItemCount() {
		// The row count equals the size of the list from addAll, which starts empty.
		return PaperList.size();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_no, tv_subject, tv_mahtam, tv_melvel, tv_grad;
		LinearLayout layout_scrll;


		public MyViewHolder(View view) {
			super(view);
			tv_no = view.findViewById(R.id.tv_no);
			tv_subject = view.findViewById(R.id.tv_subject);
			tv_mahtam = view.findViewById(R.id.tv_mahtam);
			tv_melvel = view.findViewById(R.id.tv_melvel);
			tv_grad = view.findViewById(R.id.tv_grad);
			layout_scrll = view.findViewById(R.id.layout_scrll);


		}
	}

}
