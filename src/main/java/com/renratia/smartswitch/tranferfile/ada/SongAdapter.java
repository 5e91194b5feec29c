/*
 * Shows song items in a RecyclerView as text-only rows: name, duration and size, with a marker
 * when checked. Duration and size are formatted by the MyUntil helpers. The list is the caller's
 * own, held by reference, and a tap sends the row's position to FileItemClick.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ite.ItemSongVideo;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.Holder> {
    private ArrayList<ItemSongVideo> arrSong;
    private FileItemClick fileItemClick;

    public SongAdapter(ArrayList<ItemSongVideo> arrSong, FileItemClick fileItemClick) {
        this.arrSong = arrSong;
        this.fileItemClick = fileItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Rebinding sets every field, so a recycled row never keeps text or marker state from a
        // previous song.
        ItemSongVideo song = arrSong.get(position);
        // set choose
        if (song.isCheck()) holder.imChoose.setVisibility(View.VISIBLE);
        else holder.imChoose.setVisibility(View.INVISIBLE);
        // set name
        holder.tvName.setText(song.getName());
        // set duration
        holder.tvDur.setText(MyUntil.long2Time(song.getDur()));
        // set size
        holder.tvSize.setText(MyUntil.long2Size(song.getSize()));
    }

    @Override
    public int getItemCount() {
        return arrSong.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imChoose;
        TextView tvName, tvDur, tvSize;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        Holder(View itemView) {
            super(itemView);

            imChoose = itemView.findViewById(R.id.im_choose);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDur = itemView.findViewById(R.id.tv_dur);
            tvSize = itemView.findViewById(R.id.tv_size);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition reflects the current layout, so the caller indexes arrSong with
            // it.
            fileItemClick.onItemClick(getLayoutPosition());
        }
    }
}
