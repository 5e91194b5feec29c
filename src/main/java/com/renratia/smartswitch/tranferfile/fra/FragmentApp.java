/*
 * Shows the activity's app list in a three-column grid and toggles an item's checked flag on tap.
 * The adapter wraps the same list the activity holds, so onItemClick changes shared state, reports
 * the new flag to the activity's file counter, then redraws.
 */
package com.renratia.smartswitch.tranferfile.fra;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ada.AppAdapter;
import com.renratia.smartswitch.tranferfile.ada.FileItemClick;

public class FragmentApp extends BaseFragment implements FileItemClick {
    private AppAdapter appAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty label is only made visible here, and the grid is still set up on the empty
        // list.
        if(activity.getArrApp().size() == 0)
            view.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);

        RecyclerView rv = view.findViewById(R.id.rv);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);

        appAdapter = new AppAdapter(activity.getArrApp(),this);
        rv.setAdapter(appAdapter);


    }

    @Override
    public void onItemClick(int position) {
        // Flips the flag on the shared item; changeFileNumber then receives the new value, true
        // after checking and false after unchecking.
        activity.getArrApp().get(position).setCheck(!activity.getArrApp().get(position).isCheck());
        activity.changeFileNumber(activity.getArrApp().get(position).isCheck());
        // notifyDataSetChanged rebinds every cell, not only the tapped one.
        appAdapter.notifyDataSetChanged();

    }
}
