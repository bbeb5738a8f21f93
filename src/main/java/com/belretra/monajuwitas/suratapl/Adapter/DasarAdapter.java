/*
 * Shows a list of plain strings in a RecyclerView, one row per string, each with its position
 * number in front. The constructor keeps a reference to the given list, onCreateViewHolder
 * inflates a gridview_dokumenpendukung row, and the Viewholder caches its two text views.
 * onBindViewHolder then fills those views for one position, and getItemCount reads the same list,
 * so later changes to it need an adapter notify call before they show.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class DasarAdapter extends RecyclerView.Adapter<DasarAdapter.Viewholder> {
    // list string
    List<String> dpList;

    public DasarAdapter(List<String> dpList) {

        this.dpList = dpList;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // mainkan xml
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_dokumenpendukung, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder viewholder, int position) {
        // ganti text dari adapter
        String data = dpList.get(position);
        viewholder.docpendukung.setText(data);
        // Numbering starts at 1, so position 0 shows "1. " and position 4 shows "5. ".
        int nomor = position + 1;
        viewholder.nomorr.setText(String.valueOf(nomor) + ". ");

    }

    @Override
    public int getItemCount() {
        return dpList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView docpendukung, nomorr;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            // ini untuk yang ada di folder layout
            docpendukung = itemView.findViewById(R.id.nomorketdasar);
            nomorr = itemView.findViewById(R.id.nomor);


        }
    }
}
