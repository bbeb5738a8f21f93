/*
 * Lists official letters. Each row shows the number, date, a purpose sentence built from category
 * and subject, agency, category, action and a status note. The category text is colored green when
 * it equals AppConstants.DALAM_DAERAH and orange when it equals AppConstants.LUAR_DAERAH. Rows
 * come from the list given to the constructor.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Utils.AppConstants;

import java.util.List;

public class SPTAdapter extends RecyclerView.Adapter<SPTAdapter.Viewholder> {
    private List<NotaDinasModel> mItems;
    public SPTAdapter(List<NotaDinasModel> mItems) {
        this.mItems = mItems;
    }


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_spt, parent, false);
        return new Viewholder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        NotaDinasModel data = mItems.get(position);
        holder.no.setText(data.getNumnota());
        holder.tanggalpergi.setText(data.getTglnota());

        // For example, category "X" and subject "Y" give "Perjalanan Dinas  X dalam Rangka Y",
        // with two spaces after "Dinas".
        holder.perihal.setText("Perjalanan Dinas  "+data.getNmkategori()+" dalam Rangka "+data.getPerihal());

        holder.namainstansi.setText(data.getNmopd());
        holder.statusbaca.setText(data.getNmkategori());
        holder.ketperiksaa.setText(data.getNmtindakan());
        holder.statuslanjutann.setText("*catatan : "+data.getNmstatus());

        // The match is exact and case-sensitive. A category that equals neither constant leaves
        // the text color unchanged on that view.
        if (data.getNmkategori().equals(AppConstants.DALAM_DAERAH)){
            holder.statusbaca.setTextColor(Color.parseColor("#7ebe76"));
        }else

            if (data.getNmkategori().equals(AppConstants.LUAR_DAERAH)){
                holder.statusbaca.setTextColor(Color.parseColor("#f5b39d"));
            }


    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Field names differ from view IDs: perihal is the view with ID pengirim, and statusbaca is
     * the view with ID perihal.
     */
    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView no, tanggalpergi, perihal, statusbaca, namainstansi, ketperiksaa,statuslanjutann;
        public Viewholder(@NonNull View itemView) {
            super(itemView);

            no= itemView.findViewById(R.id.no);
            tanggalpergi=itemView.findViewById(R.id.tanggal);
            perihal=itemView.findViewById(R.id.pengirim);
            statusbaca=itemView.findViewById(R.id.perihal);

            namainstansi=itemView.findViewById(R.id.namadinas);
            ketperiksaa=itemView.findViewById(R.id.ketperiksa);
            statuslanjutann=itemView.findViewById(R.id.statuslanjutan);



        }
    }
}
