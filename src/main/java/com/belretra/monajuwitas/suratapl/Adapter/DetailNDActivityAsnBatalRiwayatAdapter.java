/*
 * Renders DetailNDActivityAsnBatalModel records in the same gridview_pegikut row layout and the
 * same way as the non-Riwayat adapter, but fills the second and third text views with rank and
 * echelon data instead of position and travel data. The Viewholder caches the views and hides the
 * checkbox once per inflated row, and onBindViewHolder only sets text for a position. The list is
 * kept by reference, so getItemCount follows its current size.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityAsnBatalModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class DetailNDActivityAsnBatalRiwayatAdapter extends RecyclerView.Adapter<DetailNDActivityAsnBatalRiwayatAdapter.Viewholder> {
    private List<DetailNDActivityAsnBatalModel> pengikutbatalList ;

    public DetailNDActivityAsnBatalRiwayatAdapter(List<DetailNDActivityAsnBatalModel> pengikutbatalList) {
        this.pengikutbatalList = pengikutbatalList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_pegikut, viewGroup, false);
        return new Viewholder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        DetailNDActivityAsnBatalModel model = pengikutbatalList.get(position);
        viewholder.namapengikutspt.setText(model.getNama_asn()+"   (" + model.getNip_asn() + ")");
        // The view named for jabatan receives getPangkat here, so the layout labels do not match
        // the data shown.
        viewholder.jabatanpengukutspt.setText(model.getPangkat());
        // The view named for destination and date receives getEselon alone, with no extra
        // formatting.
        viewholder.tujuantanggaldinass.setText(model.getEselon());
    }

    @Override
    public int getItemCount() {
        return pengikutbatalList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView namapengikutspt, tujuantanggaldinass, jabatanpengukutspt;
        public CheckBox checkboxpilihann;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            namapengikutspt = itemView.findViewById(R.id.pengikutspt);
            jabatanpengukutspt = itemView.findViewById(R.id.jabatanpengikutspt);
            tujuantanggaldinass = itemView.findViewById(R.id.tujuantanggaldinas);
            checkboxpilihann = itemView.findViewById(R.id.checkboxpilihan);
            // hide checkbox
            checkboxpilihann.setVisibility(View.GONE);
        }
    }
}
