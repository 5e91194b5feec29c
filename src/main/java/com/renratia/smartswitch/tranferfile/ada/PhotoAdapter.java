/*
 * Shows photo items as square grid cells in a RecyclerView. Each cell loads its image from
 * getUriPack and shows a marker when the item is checked. A tap sends the cell's position to
 * FileItemClick, and the list is the caller's own, held by reference.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    private ArrayList<ItemBase> arrPhoto;
    private FileItemClick fileItemClick;

    public PhotoAdapter(ArrayList<ItemBase> arrPhoto, FileItemClick fileItemClick) {
        this.arrPhoto = arrPhoto;
        this.fileItemClick = fileItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide shows ic_place until the image loads and center-crops it into the cell. The marker
        // uses GONE, so it takes no space when the item is unchecked.
        ItemBase photo = arrPhoto.get(position);
        // set icon
        Glide.with(holder.im.getContext())
                .load(photo.getUriPack()).apply(
                RequestOptions.centerCropTransform().placeholder(R.drawable.ic_place)
                        .priority(Priority.NORMAL)).into(holder.im);
        // set choose
        if (photo.isCheck()) holder.imChoose.setVisibility(View.VISIBLE);
        else holder.imChoose.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrPhoto.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        ImageView im, imChoose;

        Holder(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.cv);
            // The cell side is the screen width divided by 3 in integer math, so 1080 px gives 360
            // and 1000 px gives 333, with any remainder dropped. LinearLayout params assume the
            // card's parent is a LinearLayout.
            int imVHeight = itemView.getContext().getResources().getDisplayMetrics().widthPixels / 3;
            LinearLayout.LayoutParams paramCV = new LinearLayout.LayoutParams(imVHeight, imVHeight);
            cv.setLayoutParams(paramCV);

            im = itemView.findViewById(R.id.im_item_photo);
            imChoose = itemView.findViewById(R.id.im_choose);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is from the current layout, which the caller maps into its own list.
            fileItemClick.onItemClick(getLayoutPosition());
        }
    }
}
