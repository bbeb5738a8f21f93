/*
 * Lists DetailSPTPegawaiNEWModel records using the gridview_pegikuttolak row layout, one row per
 * record. onCreateViewHolder inflates the row and the Viewholder caches three text views by id.
 * onBindViewHolder then writes the name with NIP, the getJabatan value and the getInstansi value
 * for the given position. Because the list is stored by reference, getItemCount reflects its live
 * size.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailSPTPegawaiNEWModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class DetailSPTNEWPegawaiAdapter extends RecyclerView.Adapter<DetailSPTNEWPegawaiAdapter.Viewholder> {
    private List<DetailSPTPegawaiNEWModel> pengikutList ;

    public DetailSPTNEWPegawaiAdapter(List<DetailSPTPegawaiNEWModel> pengikutList) {
        this.pengikutList = pengikutList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_pegikuttolak, viewGroup, false);
        return new Viewholder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        DetailSPTPegawaiNEWModel model = pengikutList.get(position);
        // The output is the name, three spaces, then the NIP in parentheses, e.g. "X" and "9" give
        // "X   (9)".
        viewholder.pengikutsptt.setText(model.getNama_asn()+"   (" + model.getNip_asn() + ")");
        viewholder.jabatanpengikutsptt.setText(model.getJabatan());
        // The view whose id is tujuantanggaldinas shows the getInstansi value, unchanged.
        viewholder.tujuantanggaldinass.setText(model.getInstansi());
    }

    @Override
    public int getItemCount() {
        return pengikutList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView pengikutsptt, tujuantanggaldinass, jabatanpengikutsptt;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            pengikutsptt = itemView.findViewById(R.id.pengikutspt);
            jabatanpengikutsptt = itemView.findViewById(R.id.jabatanpengikutspt);
            tujuantanggaldinass = itemView.findViewById(R.id.tujuantanggaldinas);
        }
    }
}
