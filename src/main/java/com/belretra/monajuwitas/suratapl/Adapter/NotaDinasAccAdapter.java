/*
 * Shows SPTNewModel items as rows of the gridview_notadinas layout. onCreateViewHolder inflates a
 * row, and the Viewholder looks up the text views by id. onBindViewHolder builds the display
 * strings from one model: a status, a date range and a purpose sentence, plus the getNmopd value.
 * The list passed in is kept by reference and sized by getItemCount.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class NotaDinasAccAdapter extends RecyclerView.Adapter<NotaDinasAccAdapter.Viewholder> {
    // list SPT
    private List<SPTNewModel>mItems;

    public NotaDinasAccAdapter(List<SPTNewModel>mItems) {
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // mainkan xml
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_notadinas, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // ganti text dari adapter

        SPTNewModel model = mItems.get(position);
        // The view with id "no" shows the getNmstatus value, not a letter number.
        viewholder.nosurat.setText(model.getNmstatus());
        // Departure and return are shown as one range separated by "  s/d  ".
        viewholder.tanggalpergi.setText(model.getPergi() + "  s/d  " +model.getPulang());
        // The sentence is "Perjalanan " + getNmkategori + " dalam Rangka " + getMaksud. A null
        // value would appear as the text "null".
        viewholder.perihal.setText("Perjalanan " +model.getNmkategori() + " dalam Rangka " +model.getMaksud());
        viewholder.opdd.setText(model.getNmopd());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView nosurat, tanggalpergi, tanggalpulang, perihal, opdd, statusperiksa;

    public Viewholder(@NonNull View itemView) {
            super(itemView);
            // ini untuk yang ada di folder layout
            nosurat = itemView.findViewById(R.id.no);
            tanggalpergi = itemView.findViewById(R.id.tanggal);
            tanggalpulang = itemView.findViewById(R.id.pengirim);
            perihal = itemView.findViewById(R.id.perihal);
            opdd = itemView.findViewById(R.id.opd);

        }
    }
}
