/*
 * Lists the activity's photos in a three-column grid and lets a tap select or deselect one. The
 * adapter is given the activity's own list, so a tap flips the item's flag in place, tells the
 * activity the new flag so its selected-file count follows, and refreshes the grid.
 */
package com.renratia.smartswitch.tranferfile.fra;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renratia.smartswitch.tranferfile.R;
import com.renratia.smartswitch.tranferfile.ada.FileItemClick;
import com.renratia.smartswitch.tranferfile.ada.PhotoAdapter;

public class FragmentPhoto extends BaseFragment implements FileItemClick {
    private PhotoAdapter photoAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no photos the empty label is shown, but the grid and adapter are still created
        // below.
        if(activity.getArrPhoto().size() == 0)
            view.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);

        RecyclerView rv = view.findViewById(R.id.rv);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);

        photoAdapter = new PhotoAdapter(activity.getArrPhoto(),this);
        rv.setAdapter(photoAdapter);


    }

    @Override
    public void onItemClick(int position) {
        // The item is toggled inside the activity's list, so the change is visible wherever that
        // list is read.
        activity.getArrPhoto().get(position).setCheck(!activity.getArrPhoto().get(position).isCheck());
        activity.changeFileNumber(activity.getArrPhoto().get(position).isCheck());
        // Redraws every cell so the new check mark appears.
        photoAdapter.notifyDataSetChanged();

    }
}
