/*
 * Shows a tickable list of employees, each with name, position and trip count, and keeps a running
 * list of the IDs whose checkboxes are ticked. onBindViewHolder fills each row from the shared
 * model list and wires the checkbox click. A click writes the ticked state back into that row's
 * model and adds the checkbox text to hasil or removes it. After every click the whole hasil list
 * goes to the PushDataAdapter given to the constructor, so the host always gets the current
 * selection.
 */
package com.belretra.monajuwitas.suratapl.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityPegawaiModel;
import com.belretra.monajuwitas.suratapl.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PengikutSPTAdapter extends RecyclerView.Adapter<PengikutSPTAdapter.Viewholder> {
    private List<DetailNDActivityPegawaiModel> pengikutList;
    /**
     * Ticked employee IDs in click order. One list lives for the adapter's lifetime and is passed
     * by reference to onPushData after every click.
     */
    ArrayList<String> hasil = new ArrayList<>();
    private PushDataAdapter onPushData;

    public interface getAllData {
        void onGetAllData(String data);
    }

    /**
     * Callback supplied by the host through the constructor; the click handler below calls only
     * onPushData.
     */
    public interface PushDataAdapter {
        void onPushData(ArrayList<String> txt);
        void pushDataHashMap(HashMap<String,String> compose);
    }

    public PengikutSPTAdapter(List<DetailNDActivityPegawaiModel> pengikutList, PushDataAdapter onPushData) {
        this.pengikutList = pengikutList;
        this.onPushData = onPushData;
    }


    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_pegikut, parent, false);
        return new Viewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Viewholder holder, final int posisi) {

        final DetailNDActivityPegawaiModel dataPengikutSPT = pengikutList.get(posisi);

        holder.namapengikutspt.setText(dataPengikutSPT.getNama_asn());
        holder.jabatanpengukutspt.setText(dataPengikutSPT.getJabatan());

        // A missing count shows as 0. A string such as "16" parses to 16, and a non-numeric string
        // makes parseInt throw NumberFormatException.
        int jml_hari = 0;
        if (dataPengikutSPT.getBlnhari()==null){
            jml_hari = 0;
        }else {
            jml_hari  = Integer.parseInt(dataPengikutSPT.getBlnhari());
        }

        holder.tujuantanggaldinass.setText("Jumlah Perjadin : "+jml_hari);

        // A count of 15 or more (for example 15) gets the red background, and 14 gets the primary
        // color. Both branches set a color, so a recycled row never keeps the previous row's
        // background.
        if(jml_hari >= 15){
            holder.tujuantanggaldinass.setBackgroundResource(R.color.merah);
        }else {
            holder.tujuantanggaldinass.setBackgroundResource(R.color.colorPrimary);
        }

        // The checkbox label is the employee ID, and the click handler adds that label to hasil or
        // removes it, so hasil holds IDs rather than names.
        holder.cekboxgridvieww.setText(dataPengikutSPT.getId_asn());
        // The tick is restored from the model because row views are recycled and would otherwise
        // show another row's state.
        holder.cekboxgridvieww.setChecked(dataPengikutSPT.isSelected());
        holder.cekboxgridvieww.setTag(posisi);


        holder.cekboxgridvieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state.
                if (checkBox.isChecked()){
                    pengikutList.get(posisi).setSelected(checkBox.isChecked());
                    hasil.add(checkBox.getText().toString());
                    Log.d("ceked",String.valueOf(dataPengikutSPT.getId_asn()));
                }else {
                    pengikutList.get(posisi).setSelected(false);
                    // remove(Object) drops the first equal string; if the ID is not in the list,
                    // nothing changes.
                    hasil.remove(checkBox.getText().toString());
                    Log.d("unceked",String.valueOf(dataPengikutSPT.getId_asn()));
                }

                // Sent on every click, including an empty list once every box is unticked.
                onPushData.onPushData(hasil);

            }
        });

    }


    @Override
    public int getItemCount() {
        return pengikutList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{
        public TextView namapengikutspt, jabatanpengukutspt, tujuantanggaldinass;
        CheckBox cekboxgridvieww;
        public Viewholder(@NonNull View itemView) {
            super(itemView);
            namapengikutspt=itemView.findViewById(R.id.pengikutspt);
            jabatanpengukutspt=itemView.findViewById(R.id.jabatanpengikutspt);
            tujuantanggaldinass=itemView.findViewById(R.id.tujuantanggaldinas);
            cekboxgridvieww = itemView.findViewById(R.id.checkboxpilihan);

        }
    }
}
