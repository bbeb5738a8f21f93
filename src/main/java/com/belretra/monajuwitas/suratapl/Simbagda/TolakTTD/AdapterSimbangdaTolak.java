/*
 * Binds a list of ModelSimbangdaTolak records to cards in a RecyclerView, showing each record's
 * report name and month. Tapping a card starts SimbangdaPDFTolak for that record. The constructor
 * keeps the caller's list by reference, so edits to it show only after the caller notifies the
 * adapter. A card tap sends id_kirim, alamat_file and nama_file_laporan as string extras under
 * those exact keys, which SimbangdaPDFTolak reads in onCreate. A separate optional
 * OnItemClickListener receives the adapter position of a tap on the row view.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.TolakTTD;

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

public class AdapterSimbangdaTolak extends RecyclerView.Adapter<AdapterSimbangdaTolak.ModelSimbangdaTolakViewHolder> {
    private Context mContext;
    private ArrayList<ModelSimbangdaTolak> mModelSimbangdaTolak;
    private ArrayList<ModelSimbangdaTolak> mModelSimbangdaTolakFull;

    private int lastPosition = -1;
    private OnItemClickListener mListener;

    public void AdapterSimbangdaTolakFull(ArrayList<ModelSimbangdaTolak> mModelSimbangdaTolak) {
        this.mModelSimbangdaTolakFull = new ArrayList<>(mModelSimbangdaTolak);
    }

    /**
     * Row-tap callback; it gets a position, not a record, so the receiver has to look it up in the
     * same list this adapter displays.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Overwrites any previous listener; null disables row-tap callbacks, since the click handler
     * tests for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ModelSimbangdaTolakViewHolder extends RecyclerView.ViewHolder {
        public CardView mCard;
        public TextView mTxtJudul;
        public TextView mTxtBulan;


        /**
         * Views are found once when the holder is created, so rebinding a recycled holder only
         * updates text and listeners.
         */
        public ModelSimbangdaTolakViewHolder(View itemView) {
            super(itemView);
            mCard = itemView.findViewById(R.id.card);
            mTxtJudul = itemView.findViewById(R.id.simbangda_sudah_judul);
            mTxtBulan = itemView.findViewById(R.id.simbangda_sudah_bulan);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition follows moves since binding and gives NO_POSITION
                        // during removal or before the layout catches up with a data change, so
                        // such taps are ignored rather than reporting a wrong index.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public AdapterSimbangdaTolak(Context context, ArrayList<ModelSimbangdaTolak> modelSimbangdaTolak) {
        mContext = context;
        mModelSimbangdaTolak = modelSimbangdaTolak;
        mModelSimbangdaTolakFull = new ArrayList<>(modelSimbangdaTolak);
    }

    @Override
    public ModelSimbangdaTolakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the item_simbangda_sudah layout and its ids; attachToRoot is false because
        // RecyclerView attaches the view, while parent provides the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_simbangda_sudah,
                parent, false);
        return new ModelSimbangdaTolakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModelSimbangdaTolakViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, the size of this same list,
        // so this lookup stays in range as long as the list only changes together with a notify.
        ModelSimbangdaTolak modellist = mModelSimbangdaTolak.get(position);

        final String id_pimpinan_skpd = modellist.getmIdPimpinanSkpd();
        final String id_kirim = modellist.getmIdKirim();
        final String judul = modellist.getmNamaLaporan();
        final String nama_file_laporan = modellist.getmNamaFileLaporan();
        final String status = modellist.getmStatus();
        final String nama_skpd = modellist.getmNamaSkpd();
        final String nip = modellist.getmNip();
        final String nama_pimpinan = modellist.getmNamaPimpinan();
        final String jabatan = modellist.getmJabatan();
        final String bulan = modellist.getmNamaBulan();
        final String alamat_file = modellist.getmAlamatFile();


        holder.mTxtJudul.setText(judul);
        holder.mTxtBulan.setText(bulan);


        // The listener is replaced on each bind, so a reused card always opens the record it now
        // shows; the extras come from final locals of that record.
        holder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SimbangdaPDFTolak.class);
                intent.putExtra("id_kirim", id_kirim);
                intent.putExtra("alamat_file", alamat_file);
                intent.putExtra("nama_file_laporan", nama_file_laporan);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModelSimbangdaTolak.size();
    }
}
