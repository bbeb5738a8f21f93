/*
 * Shows a read-only list of employees. Each row shows the name with the NIP in parentheses, the
 * position, and the destination with the trip date. The row's selection control is hidden. Rows
 * come straight from the list given to the constructor, with no click handling or callbacks.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityPegawaiModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class PengikutSPTTolakAdapter extends RecyclerView.Adapter<PengikutSPTTolakAdapter.Viewholder> {

    private List<DetailNDActivityPegawaiModel> pengikutList;

    public PengikutSPTTolakAdapter( List<DetailNDActivityPegawaiModel> pengikutList) {
        this.pengikutList = pengikutList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_pegikuttolak, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {

        final DetailNDActivityPegawaiModel dataPengikutSPT = pengikutList.get(position);

        // For example, name "A" and NIP "123" give "A   (123)". A null value is printed as "null"
        // by string concatenation.
        holder.namapengikutspt.setText(dataPengikutSPT.getNama_asn()+ "   (" +dataPengikutSPT.getNip_asn()+ ")" );
        holder.jabatanpengukutspt.setText(dataPengikutSPT.getJabatan());
        // Destination, a comma and two spaces, then the trip date.
        holder.tujuantanggaldinass.setText(dataPengikutSPT.getTujuan()+",  "+dataPengikutSPT.getTgldinas());
        // GONE hides the control and also frees its space in the row, so the text views are laid
        // out without it.
        holder.checkboxpilihann.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return pengikutList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView namapengikutspt, jabatanpengukutspt, tujuantanggaldinass;
        /**
         * Held as a plain ImageView because only its visibility is changed.
         */
        public ImageView checkboxpilihann;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            namapengikutspt=itemView.findViewById(R.id.pengikutspt);
            jabatanpengukutspt=itemView.findViewById(R.id.jabatanpengikutspt);
            tujuantanggaldinass=itemView.findViewById(R.id.tujuantanggaldinas);
            checkboxpilihann = itemView.findViewById(R.id.checkboxpilihan);
        }
    }
}
