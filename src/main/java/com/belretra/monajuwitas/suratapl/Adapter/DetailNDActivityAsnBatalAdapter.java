/*
 * Renders DetailNDActivityAsnBatalModel records as rows of the gridview_pegikut layout.
 * onCreateViewHolder inflates a row, and the Viewholder looks up three text views and a checkbox,
 * hiding the checkbox so only text appears. onBindViewHolder fills the texts from the model at
 * that position. The list is held by reference, so its size drives getItemCount, and any later
 * change to it needs an adapter notify call.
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

public class DetailNDActivityAsnBatalAdapter extends RecyclerView.Adapter<DetailNDActivityAsnBatalAdapter.Viewholder> {
    private List<DetailNDActivityAsnBatalModel> pengikutbatalList ;

    public DetailNDActivityAsnBatalAdapter(List<DetailNDActivityAsnBatalModel> pengikutbatalList) {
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
        // Name and NIP are joined as the name, three spaces, then the NIP in parentheses, e.g. "X"
        // and "123" give "X   (123)".
        viewholder.namapengikutspt.setText(model.getNama_asn()+"   (" + model.getNip_asn() + ")");
        viewholder.jabatanpengukutspt.setText(model.getJabatan());
        // The getTujuan and getTgldinas values are joined with a comma and two spaces into one
        // line.
        viewholder.tujuantanggaldinass.setText(model.getTujuan()+",  "+model.getTgldinas());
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
