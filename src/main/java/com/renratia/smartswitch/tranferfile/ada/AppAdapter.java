/*
 * Shows app items in a RecyclerView with an icon, name, formatted size and a marker when checked.
 * The list is held by reference, not copied, so changes the caller makes to it appear after the
 * caller notifies the adapter. A tap on a row sends that row's position to FileItemClick.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ite.ItemApplication;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    private ArrayList<ItemApplication> arrApp;
    private FileItemClick fileItemClick;

    public AppAdapter(ArrayList<ItemApplication> arrApp, FileItemClick fileItemClick) {
        this.arrApp = arrApp;
        this.fileItemClick = fileItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position indexes arrApp directly, so the list must not shrink without notifying the
        // adapter.
        ItemApplication app = arrApp.get(position);

        // set choose
        if (app.isCheck()) holder.imChoose.setVisibility(View.VISIBLE);
        else holder.imChoose.setVisibility(View.GONE);
        // set size
        holder.tvSize.setText(MyUntil.long2Size(app.getSize()));
        // set name
        holder.tvName.setText(app.getName());

        // Glide shows ic_place_app until the icon loads, and center-crops it to the square set up
        // in Holder.
        Glide.with(holder.im.getContext())
                .load(app.getIcon()).apply(
                RequestOptions.centerCropTransform().placeholder(R.drawable.ic_place_app)
                        .priority(Priority.NORMAL)).into(holder.im);

    }

    @Override
    public int getItemCount() {
        return arrApp.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView im, imChoose;
        TextView tvName, tvSize;

        /**
         * Runs once per created holder, so the icon size and click listener are set up once and
         * reused on every bind.
         */
        Holder(View itemView) {
            super(itemView);

            im = itemView.findViewById(R.id.im_item_photo);

            // make the icon square
            int imVHeight = (int) ((itemView.getContext().getResources().getDisplayMetrics().widthPixels -
                    itemView.getContext().getResources().getDimension(R.dimen.p) * 3) / 3);
            // imVHeight is one third of the screen width after taking off three gaps of dimension
            // p, truncated to int. For example, a width of 1080 px with p = 16 px gives (1080 −
            // 48) / 3 = 344 px on both sides. RelativeLayout params assume im sits in a
            // RelativeLayout.
            RelativeLayout.LayoutParams paramCV = new RelativeLayout.LayoutParams(imVHeight, imVHeight);
            im.setLayoutParams(paramCV);

            imChoose = itemView.findViewById(R.id.im_choose);

            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the row's position as currently laid out, which the caller
            // uses to index its own list.
            fileItemClick.onItemClick(getLayoutPosition());
        }
    }
}
