/*
 * Lists fee receipts with one row per FeesModel, showing the receipt number, the receipt date and
 * the total paid. The adapter only displays data and has no click handling. Each bind reads the
 * model at that position and writes its three values into views found once by MyViewHolder.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.models.FeesModel;

import java.util.List;

public class FeesDetailAdapter extends RecyclerView.Adapter<FeesDetailAdapter.MyViewHolder>{

    private Context context;
    private List<FeesModel> feesModels;

    public FeesDetailAdapter(Context context, List<FeesModel> feesModels) {
        this.feesModels = feesModels;
        this.context = context;
    }

    @Override
    public FeesDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fees_list_adp, viewGroup, false);
        FeesDetailAdapter.MyViewHolder myViewHolder = new FeesDetailAdapter.MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(FeesDetailAdapter.MyViewHolder holder, final int position) {

        FeesModel feesModel = feesModels.get(position);
        holder.txt_receipno.setText(feesModel.getFeeReceiptNo());
        holder.txt_receipdate.setText(feesModel.getReceiptDate());
        // Values are shown exactly as the model returns them; no formatting, currency or totals
        // are added here.
        holder.txt_totalpaid_fee.setText(feesModel.getTotalPaidFee());
    }

    @Override
    public int getItemCount() {

        // The count comes from the list passed in, so an empty list shows no rows.
        return feesModels.size();
    }

    /**
     * Holds the three text views of a fee row, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_receipno,txt_receipdate,txt_totalpaid_fee;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_receipno=(TextView) itemView.findViewById(R.id.txt_receipno);
            txt_receipdate=(TextView) itemView.findViewById(R.id.txt_receipdate);
            txt_totalpaid_fee=(TextView) itemView.findViewById(R.id.txt_totalpaid_fee);
        }
    }
}
