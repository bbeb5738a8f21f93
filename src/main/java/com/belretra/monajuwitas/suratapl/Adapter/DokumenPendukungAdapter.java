/*
 * Lists attachment file names from DetailNDActivityLampiranModel records, numbered from 1, in
 * gridview_dokumenpendukung rows. onCreateViewHolder inflates a row, and the Viewholder finds the
 * name and number views once. onBindViewHolder writes getNama_file and the number for a position.
 * getItemCount and binding both read dpList, which is held by reference.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityLampiranModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.List;

public class DokumenPendukungAdapter extends RecyclerView.Adapter<DokumenPendukungAdapter.Viewholder> {
    // list lampiran
    private List<DetailNDActivityLampiranModel>dpList;
    private List<String>cList;

    public DokumenPendukungAdapter(List<DetailNDActivityLampiranModel> dpList) {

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
        DetailNDActivityLampiranModel model = dpList.get(position);
        viewholder.docpendukung.setText(model.getNama_file());
        // Java evaluates the + operators left to right, so position+1 is added as ints before the
        // string is appended: position 2 gives "3.  ", not "21.  ".
        viewholder.nomorr.setText(position+1+".  ");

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
