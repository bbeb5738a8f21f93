/*
 * Shows the history of an SPT using the same row layout as the letter tracking list. Each row
 * shows the date, a note and the status, plus an icon chosen from the status text. Rows come from
 * the list given to the constructor.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.RiwayatSPTNEWModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class TrackingSPTRecyclerViewAdapter extends RecyclerView.Adapter<TrackingSPTRecyclerViewAdapter.Viewholder> {
    private List<RiwayatSPTNEWModel> trackingList;
    public TrackingSPTRecyclerViewAdapter(List<RiwayatSPTNEWModel> trackingList) {
        this.trackingList = trackingList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares gridview_tracking_notadinas, so the views below must be looked up by that
        // layout's IDs.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_tracking_notadinas, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        RiwayatSPTNEWModel data = trackingList.get(position);
        // The date and catatan go into the jabatan and teruskan views.
        holder.tanggal.setText(data.getTanggal());
        holder.catatan.setText(data.getCatatan());
        // The same status string fills the text view and selects the icon below.
        holder.status.setText(data.getStatus());

        // Exact text match: "Setuju" gets the approve icon, "Tolak" the reject icon, and any other
        // status the in-progress icon. Every branch sets an icon, so a recycled row never keeps
        // the previous one.
        if (data.getStatus().equals("Setuju")){
            holder.imgv.setImageResource(R.drawable.ikon_setuju);
        }else
            if (data.getStatus().equals("Tolak")){
                holder.imgv.setImageResource(R.drawable.ikon_tolak);
            }else {
                holder.imgv.setImageResource(R.drawable.ikon_proses);
            }



    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView tanggal, catatan,status;
        public ImageView imgv;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            tanggal = itemView.findViewById(R.id.jabatan);
            catatan = itemView.findViewById(R.id.teruskan);
            imgv = itemView.findViewById(R.id.img);
            status =itemView.findViewById(R.id.status);
        }
    }
}
