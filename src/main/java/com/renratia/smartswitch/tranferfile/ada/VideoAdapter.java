/*
 * Shows video items in a RecyclerView with a thumbnail, name, duration, size and a marker when
 * checked. The thumbnail is loaded by Glide from getUriPack, and duration and size are formatted
 * by MyUntil. The list is held by reference, so the caller updates it and notifies the adapter. A
 * tap sends the row's position to FileItemClick.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ite.ItemSongVideo;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private ArrayList<ItemSongVideo> arrVideo;
    private FileItemClick fileItemClick;

    public VideoAdapter(ArrayList<ItemSongVideo> arrVideo, FileItemClick fileItemClick) {
        this.arrVideo = arrVideo;
        this.fileItemClick = fileItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every field is set on each bind, so a recycled row shows nothing left over from a
        // previous video.
        ItemSongVideo video = arrVideo.get(position);
        // set choose
        if (video.isCheck()) holder.imChoose.setVisibility(View.VISIBLE);
        else holder.imChoose.setVisibility(View.INVISIBLE);

        // set img
        Glide.with(holder.im.getContext())
                .load(video.getUriPack()).apply(
                RequestOptions.centerCropTransform().placeholder(R.drawable.ic_place_video)
                        .priority(Priority.NORMAL)).into(holder.im);

        // set name
        holder.tvName.setText(video.getName());
        // set duration
        holder.tvDur.setText(MyUntil.long2Time(video.getDur()));
        // set size
        holder.tvSize.setText(MyUntil.long2Size(video.getSize()));
    }

    @Override
    public int getItemCount() {
        return arrVideo.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView im, imChoose;
        TextView tvName, tvDur, tvSize;

        Holder(View itemView) {
            super(itemView);

            // im is the thumbnail target, found once here and reused by every later bind.
            im = itemView.findViewById(R.id.im_video);
            imChoose = itemView.findViewById(R.id.im_choose);

            tvName = itemView.findViewById(R.id.tv_name);
            tvDur = itemView.findViewById(R.id.tv_dur);
            tvSize = itemView.findViewById(R.id.tv_size);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is from the current layout, which the caller uses to index arrVideo.
            fileItemClick.onItemClick(getLayoutPosition());
        }
    }
}
