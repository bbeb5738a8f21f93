/*
 * Shows a list of unsigned report entries as cards, each showing the month and report name of one
 * ModelSimbangdaBelum item. Binding reads the item at the bound position. A tap on the card opens
 * SimbangdaPDFBelum with the entry's send id, file address and report name as intent extras. A
 * second tap path, on the whole item view, passes the adapter position to an optional
 * OnItemClickListener, which the owner sets through setOnItemClickListener.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.R;

import java.util.ArrayList;

public class AdapterSimbangdaBelum extends RecyclerView.Adapter<AdapterSimbangdaBelum.ModelSimbangdaBelumViewHolder> {

    private Context mContext;
    private OnItemClickListener mListener;
    private int lastPosition = -1;

    /**
     * The list on screen. The constructor keeps the caller's list itself, not a copy, so
     * getItemCount and binding follow whatever the caller later puts in it.
     */
    private ArrayList<ModelSimbangdaBelum> mModelSimbangdaBelum;
    /**
     * A separate copy taken at construction and replaced by AdapterSimbangdaBelumFull. Binding and
     * counting never read it.
     */
    private ArrayList<ModelSimbangdaBelum> mModelSimbangdaBelumFull;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AdapterSimbangdaBelum(Context context, ArrayList<ModelSimbangdaBelum> modelSimbangdaBelum) {
        mContext = context;
        mModelSimbangdaBelum = modelSimbangdaBelum;
        mModelSimbangdaBelumFull = new ArrayList<>(modelSimbangdaBelum);
    }

    /**
     * Replaces only the copy. The displayed list stays as it is, and no change is signalled to the
     * RecyclerView.
     */
    public void AdapterSimbangdaBelumFull(ArrayList<ModelSimbangdaBelum> modelSimbangdaBelum) {
        mModelSimbangdaBelumFull = new ArrayList<>(modelSimbangdaBelum);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;

    }

    @Override
    public ModelSimbangdaBelumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_simbangda_belum, parent, false);
        return new ModelSimbangdaBelumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ModelSimbangdaBelumViewHolder holder, final int position) {

        // The values are captured in finals at bind time, so the card listener below carries this
        // row's data. When the holder is reused, the next bind sets a new listener for the new
        // row.
        ModelSimbangdaBelum modelNow = mModelSimbangdaBelum.get(position);
        final String id_pimpinan_skpd = modelNow.getmIdPimpinanSkpd();
        final String id_kirim = modelNow.getmIdKirim();
        final String nama_laporan = modelNow.getmNamaLaporan();
        final String nama_file_laporan = modelNow.getmNamaFileLaporan();
        final String status = modelNow.getmStatus();
        final String nama_skpd = modelNow.getmNamaSkpd();
        final String nip_pimpinan_skpd = modelNow.getmNip();
        final String nama_pimpinan_skpd = modelNow.getmNamaPimpinan();
        final String jabatan_pimpinan_skpd = modelNow.getmJabatan();
        final String alamat_file = modelNow.getmAlamatFile();
        final String nama_bulan = modelNow.getmNamaBulan();

        holder.mTxtBulan.setText(nama_bulan);
        holder.mTxtJudul.setText(nama_laporan);

        holder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, SimbangdaPDFBelum.class);
                i.putExtra("id_kirim", id_kirim);
                i.putExtra("alamat_file", alamat_file);
                // The report name, not getmNamaFileLaporan, is sent under the key nama_file.
                // SimbangdaPDFBelum later posts it as nama_laporan when signing.
                i.putExtra("nama_file", nama_laporan);
                mContext.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mModelSimbangdaBelum.size();
    }

    public class ModelSimbangdaBelumViewHolder extends RecyclerView.ViewHolder {
        public CardView mCard;
        public TextView mTxtJudul, mTxtBulan;


        public ModelSimbangdaBelumViewHolder(View itemView) {
            super(itemView);
            mCard = itemView.findViewById(R.id.card);
            mTxtJudul = itemView.findViewById(R.id.simbangda_belum_judul);
            mTxtBulan = itemView.findViewById(R.id.simbangda_belum_bulan);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // getAdapterPosition gives NO_POSITION while the row is being removed or
                        // before the adapter has placed it. Such taps are dropped instead of
                        // passing -1 to the listener.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
