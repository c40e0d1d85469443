/*
 * Lists notes by name and date. Tapping a card opens a MaterialDialog titled with the note's name.
 * Its custom view holds a WebView that renders the note's description as HTML.
 */
package com.pelsator.thecambridge.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.ModelDesNotesGetSet;

import java.util.ArrayList;
import java.util.List;

public class AdapterDesNotes extends RecyclerView.Adapter<AdapterDesNotes.MyViewHolder> {
	private Activity activity;
	private LayoutInflater layoutInflater;
	private String product_id;
	private List<ModelDesNotesGetSet.SNotice> PaperList = new ArrayList<>();
	Animation animFadein;
	private ProgressDialog pDialog;

	public AdapterDesNotes(Activity activity) {
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
	}

	/**
	 * Uses the caller's list by reference and redraws all rows.
	 */
	public void addAll(List<ModelDesNotesGetSet.SNotice> lst) {
		PaperList = lst;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_des_notes, parent, false);
		return new MyViewHolder(itemView);
	}


	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		holder.txtPdfdate.setText(PaperList.get(position).date);
		holder.txtPdf.setText(PaperList.get(position).name);
		// Replaced on each bind and tied to that bind's position, so recycled cards open the note
		// they show.
		holder.card_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String n = PaperList.get(position).name;
				String des = PaperList.get(position).description;
				MaterialDialog dialog = new MaterialDialog.Builder(activity).title(n)
						.customView(R.layout.today_event_dialog, true).positiveText(R.string.agree).show();
				// today_event_dialog must contain a WebView with the id web_discrip. Otherwise
				// findViewById returns null and the load call below throws.
				View view = dialog.getCustomView();
				WebView discrip = (WebView) view.findViewById(R.id.web_discrip);
				// A null base URL makes the WebView use about:blank as the page origin. With
				// loadDataWithBaseURL, des is taken as raw HTML and needs no percent-encoding.
				discrip.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);

			}
		});


	}

	@Override
	public int getItemCount() {
		return PaperList.size();
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {
		TextView txtPdfdate, txtPdf;
		CardView card_view;

		public MyViewHolder(View view) {
			super(view);
			txtPdfdate = (TextView) view.findViewById(R.id.txtPdfdate);
			txtPdf = (TextView) view.findViewById(R.id.txtPdf);
			card_view = (CardView) view.findViewById(R.id.card_view);

		}
	}

}
