/*
 * Shows the approval trail of a letter. Each row gives the position, who it was forwarded to, the
 * status and a note, plus an icon chosen from the action text. Rows come from the list given to
 * the constructor.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityTrackingModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class  TrackingNotaDinasRecyclerViewAdapter extends RecyclerView.Adapter<TrackingNotaDinasRecyclerViewAdapter.Viewholder> {
    private List<DetailNDActivityTrackingModel> trackingList;
    public TrackingNotaDinasRecyclerViewAdapter(List<DetailNDActivityTrackingModel> trackingList) {
        this.trackingList = trackingList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_tracking_notadinas, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        final DetailNDActivityTrackingModel data = trackingList.get(position);
        holder.jabatan.setText(data.getJabatan());
        holder.teruskan.setText(data.getTeruskan());
        holder.status.setText(data.getStatus());
        // Prefixed with "catatan : "; a null note shows as "catatan : null".
        holder.catatann.setText("catatan : " +data.getCatatan());

        // Exact text match: "Disetujui" gets the approve icon, "Tidak Disetujui" the reject icon,
        // and any other text the in-progress icon. Every branch sets an icon, so a recycled row
        // never keeps the previous one.
        if (data.getTindakan().equals("Disetujui")){
            holder.imgv.setImageResource(R.drawable.ikon_setuju);
        }else
            if (data.getTindakan().equals("Tidak Disetujui")){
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
        public TextView jabatan, teruskan,status,catatann;
        public ImageView imgv;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            jabatan = itemView.findViewById(R.id.jabatan);
            teruskan = itemView.findViewById(R.id.teruskan);
            imgv = itemView.findViewById(R.id.img);
            status =itemView.findViewById(R.id.status);
            catatann = itemView.findViewById(R.id.catatan);

        }
    }
}
