/*
 * Lists the activity's songs in a vertical one-column list and toggles selection on tap. The
 * adapter holds the activity's song list itself, so onItemClick flips the tapped item's flag
 * there, passes the resulting flag to changeFileNumber to adjust the selected count, and asks the
 * adapter to redraw.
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
import com.renratia.smartswitch.tranferfile.ada.SongAdapter;

public class FragmentSong extends BaseFragment implements FileItemClick {
    private SongAdapter songAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the empty label only when the shared song list has no items at creation time.
        if(activity.getArrSong().size() == 0)
            view.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);

        RecyclerView rv = view.findViewById(R.id.rv);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(layoutManager);

        songAdapter = new SongAdapter(activity.getArrSong(),this);
        rv.setAdapter(songAdapter);


    }


    @Override
    public void onItemClick(int position) {
        // The new flag is read back after the flip, so changeFileNumber gets true on select and
        // false on deselect.
        activity.getArrSong().get(position).setCheck(!activity.getArrSong().get(position).isCheck());
        activity.changeFileNumber(activity.getArrSong().get(position).isCheck());
        // Rebinds all rows rather than the single changed position.
        songAdapter.notifyDataSetChanged();

    }
}
