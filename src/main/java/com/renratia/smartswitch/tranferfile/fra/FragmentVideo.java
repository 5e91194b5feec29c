/*
 * Lists the activity's videos in a vertical one-column list and toggles selection on tap. The
 * adapter and the activity share one list, so onItemClick flips the tapped item's checked flag in
 * that list, hands the new flag to changeFileNumber so the activity's selected count stays in
 * step, and then refreshes the whole list.
 */
package com.renratia.smartswitch.tranferfile.fra;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ada.FileItemClick;
import com.renratia.smartswitch.tranferfile.ada.VideoAdapter;

public class FragmentVideo extends BaseFragment implements FileItemClick {
    private VideoAdapter videoAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty label is made visible when no videos were found; the list is built regardless.
        if(activity.getArrVideo().size() == 0)
            view.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);

        RecyclerView rv = view.findViewById(R.id.rv);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);

        videoAdapter = new VideoAdapter(activity.getArrVideo(),this);
        rv.setAdapter(videoAdapter);


    }


    @Override
    public void onItemClick(int position) {
        // Toggling here changes the activity's own item, so the selection persists across tab
        // switches.
        activity.getArrVideo().get(position).setCheck(!activity.getArrVideo().get(position).isCheck());
        activity.changeFileNumber(activity.getArrVideo().get(position).isCheck());
        // A full refresh redraws every row, including the toggled one.
        videoAdapter.notifyDataSetChanged();

    }
}
