/*
 * Binds a list of ModelSimbangdaSudah records to cards in a RecyclerView, showing each record's
 * report name and month. Tapping a card opens SimbangdaPDFSudah for that record. The list passed
 * to the constructor is kept by reference, so later changes to it appear only after the caller
 * notifies the adapter. A card tap passes the record's id_kirim, alamat_file and nama_file_laporan
 * as string extras under those keys, which SimbangdaPDFSudah reads back in onCreate. An optional
 * OnItemClickListener receives the adapter position of a tap on the row view.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.SudahTTD;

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

public class AdapterSimbangdaSudah extends RecyclerView.Adapter<AdapterSimbangdaSudah.ModelSimbangdaSudahViewHolder> {
    private Context mContext;
    private ArrayList<ModelSimbangdaSudah> mModelSimbangdaSudah;
    private ArrayList<ModelSimbangdaSudah> mModelSimbangdaSudahFull;

    private int lastPosition = -1;
    private OnItemClickListener mListener;

    public void AdapterSimbangdaSudahFull(ArrayList<ModelSimbangdaSudah> mModelSimbangdaSudah) {
        this.mModelSimbangdaSudahFull = new ArrayList<>(mModelSimbangdaSudah);
    }

    /**
     * Callback for row taps; it receives the position at the moment of the tap, not the record, so
     * the receiver must index the same list the adapter shows.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row-tap callbacks off, because the click
     * handler checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class ModelSimbangdaSudahViewHolder extends RecyclerView.ViewHolder {
        public CardView mCard;
        public TextView mTxtJudul;
        public TextView mTxtBulan;


        /**
         * The card and the two text views are looked up once per holder, so onBindViewHolder only
         * sets text and listeners when a holder is reused for another record.
         */
        public ModelSimbangdaSudahViewHolder(View itemView) {
            super(itemView);
            mCard = itemView.findViewById(R.id.card);
            mTxtJudul = itemView.findViewById(R.id.simbangda_sudah_judul);
            mTxtBulan = itemView.findViewById(R.id.simbangda_sudah_bulan);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition reflects moves since binding and returns NO_POSITION
                        // while the item is being removed or the data changed before the next
                        // layout; such taps are dropped instead of reporting a stale index.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public AdapterSimbangdaSudah(Context context, ArrayList<ModelSimbangdaSudah> modelSimbangdaSudah) {
        mContext = context;
        mModelSimbangdaSudah = modelSimbangdaSudah;
        mModelSimbangdaSudahFull = new ArrayList<>(modelSimbangdaSudah);
    }

    @Override
    public ModelSimbangdaSudahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_simbangda_sudah; attachToRoot is false because RecyclerView adds the
        // view itself, while parent still supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_simbangda_sudah,
                parent, false);
        return new ModelSimbangdaSudahViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModelSimbangdaSudahViewHolder holder, int position) {
        // position comes from RecyclerView and lies in 0 to getItemCount() - 1, which is the size
        // of this same list, so get does not go out of range unless the list changed without a
        // notify.
        ModelSimbangdaSudah modellist = mModelSimbangdaSudah.get(position);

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


        // A new listener is set on every bind, so a recycled card opens the record it shows now;
        // the three values are final locals captured from that record.
        holder.mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SimbangdaPDFSudah.class);
                intent.putExtra("id_kirim", id_kirim);
                intent.putExtra("alamat_file", alamat_file);
                intent.putExtra("nama_file_laporan", nama_file_laporan);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mModelSimbangdaSudah.size();
    }
}
