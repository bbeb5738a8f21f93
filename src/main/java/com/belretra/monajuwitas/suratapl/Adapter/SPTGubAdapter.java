/*
 * Displays fixed SPTModel entries built in the constructor instead of a list passed in. It reuses
 * the gridview_spt row layout. Each row shows the month in the view with ID perihal and maksud in
 * the view with ID no.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.SPTModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.ArrayList;
import java.util.List;

public class SPTGubAdapter extends RecyclerView.Adapter<SPTGubAdapter.Viewholder> {



    /**
     * Owned by the adapter; the constructor leaves it with two entries, so the list shows two
     * rows.
     */
    List<SPTModel> mItems = new ArrayList<>();
    public SPTGubAdapter() {
        // fixed sample entries
        SPTModel judul = new SPTModel();
        judul.setBulan("1");
        judul.setMaksud("Denied");
        mItems.add(judul);



        // A fresh object is needed because the list stores references. Changing the first object
        // instead would change the entry already added and give two rows with month "2".
        judul = new SPTModel();
        judul.setBulan("2");
        judul.setMaksud("Denied");
        mItems.add(judul);


    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_spt, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        SPTModel data = mItems.get(position);
        holder.bulan.setText(data.getBulan());
        holder.maksud.setText(data.getMaksud());





    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView maksud, bulan;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // maksud goes into the view with ID no and bulan into the view with ID perihal, so the
            // month appears where the letter layout puts its category.
            maksud = itemView.findViewById(R.id.no);
            bulan = itemView.findViewById(R.id.perihal);
        }
    }
}
