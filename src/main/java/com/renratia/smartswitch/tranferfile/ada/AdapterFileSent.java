/*
 * Backs a list of items being sent and draws each row in one of three states based on where it
 * sits relative to the row now sending. The shared fields countFileSend and progress are written
 * by setProgressItem, which then asks the list to redraw, and getView reads them on every row it
 * binds. Rows before countFileSend are drawn as finished, the row equal to it shows the current
 * percent with a spinning icon, and later rows show zero. The row's file icon is chosen from the
 * item's type.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.cus.ViewProgress;
import com.renratia.smartswitch.tranferfile.ite.ItemBase;
import com.renratia.smartswitch.tranferfile.unt.MyUntil;

import java.util.List;

public class AdapterFileSent extends ArrayAdapter<ItemBase> {
    /**
     * countFileSend is the index of the row now sending, and progress is the percent shown on that
     * row only. Both start at 0, so until setProgressItem is called row 0 is drawn as in progress
     * at 0%.
     */
    private int countFileSend = 0, progress;

    public AdapterFileSent(@NonNull Context context, int resource, @NonNull List<ItemBase> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // recycle view
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_file_sent, parent, false);

            holder.viewProgess = convertView.findViewById(R.id.view_progress_item_file);
            holder.imFile = convertView.findViewById(R.id.im_item_file);
            holder.imSending = convertView.findViewById(R.id.im_sending_item_file);
            holder.tvFile = convertView.findViewById(R.id.tv_name_item_file);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemBase item = getItem(position);
        if (item != null) {
            // For example, after setProgressItem(2, 40), rows 0 and 1 show 100 with a check, row 2
            // shows 40 and spins, and rows 3 and on show 0.
            if (position < countFileSend) {
                // send done
                holder.viewProgess.setProgess(100);
                holder.imSending.setImageResource(R.drawable.ic_check);
                // A recycled view may still carry the rotation from the in-progress row, so it is
                // cleared here.
                holder.imSending.clearAnimation();
                holder.tvFile.setSelected(false);
            } else if (position == countFileSend) {
                // in progress
                holder.viewProgess.setProgess(progress);
                holder.imSending.setImageResource(R.drawable.im_scan);
                // Every progress update rebinds this row, so the rotation starts only when none is
                // attached; otherwise each update would restart it.
                if (holder.imSending.getAnimation() == null)
                    holder.imSending.startAnimation(MyUntil.animRotate(500));
                holder.tvFile.setSelected(true);
            } else {
                // not sending yet
                holder.viewProgess.setProgess(0);
                holder.imSending.setImageResource(R.drawable.im_scan);
                holder.imSending.clearAnimation();
                holder.tvFile.setSelected(false);
            }

            // init name
            holder.tvFile.setText(item.getName());

            // init icon
            switch (item.getType()) {
                // For type 4, getUriPack is used as a package name for the installed app's icon.
                // If no such package is found, icon144 is shown instead.
                case 4:
                    try {
                        Drawable icon = getContext().getPackageManager().getApplicationIcon(item.getUriPack());

                        holder.imFile.setImageDrawable(icon);
                    } catch (PackageManager.NameNotFoundException e) {
                        holder.imFile.setImageResource(R.drawable.icon144);

                    }
                    break;
                // Types 2 and 3 load getUriPack through Glide. Any type not listed leaves imFile
                // as it was.
                case 2:
                case 3:
                    Glide.with(getContext()).load(item.getUriPack()).into(holder.imFile);
                    break;
                case 1:
                    holder.imFile.setImageResource(R.drawable.ic_music);
                    break;
            }
        }

        return convertView;
    }

    private class ViewHolder {
        ViewProgress viewProgess;
        ImageView imFile, imSending;
        TextView tvFile;
    }

    /**
     * Sets both fields together, then notifyDataSetChanged rebinds every visible row, so earlier
     * rows flip to finished in the same pass.
     */
    public void setProgressItem(int position, int percent) {
        progress = percent;
        countFileSend = position;
        notifyDataSetChanged();
    }
}
