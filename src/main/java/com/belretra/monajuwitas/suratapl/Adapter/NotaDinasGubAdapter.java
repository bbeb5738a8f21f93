/*
 * Adapter for SPTNewModel rows in the gridview_notadinas layout, starting with an empty list it
 * creates itself. The Viewholder caches the no and tanggal text views. onBindViewHolder reads the
 * model at a position but writes nothing to the views. Since mItems is package-private, code in
 * this package can fill it, and getItemCount then follows its size.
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

import java.util.ArrayList;
import java.util.List;

public class NotaDinasGubAdapter extends RecyclerView.Adapter<NotaDinasGubAdapter.Viewholder> {
    List<SPTNewModel> mItems;

    public NotaDinasGubAdapter() {
        // Starting with an empty list rather than null makes getItemCount return 0 instead of
        // throwing.
        this.mItems = new ArrayList<>();
        new SPTNewModel();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // main di xml
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_notadinas, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        SPTNewModel currentModel = mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        TextView no,tanggal;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // ini untuk yang ada di folder layout
            no = itemView.findViewById(R.id.no);
            tanggal = itemView.findViewById(R.id.tanggal);

        }
    }
}
