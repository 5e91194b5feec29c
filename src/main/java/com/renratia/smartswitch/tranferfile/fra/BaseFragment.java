/*
 * Base for the file-picker tabs: it stores the hosting activity, cast to FileActivity, so
 * subclasses can reach the shared file lists through the field activity. It also inflates one
 * common layout for every subclass.
 */
package com.renratia.smartswitch.tranferfile.fra;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renratia.smartswitch.tranferfile.FileActivity;
import com.renratia.smartswitch.tranferfile.R;

public class BaseFragment extends Fragment {
    FileActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment sits in any other activity. It runs
        // in onCreate, so activity is set before a subclass's onViewCreated reads it.
        activity = (FileActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base,container,false);
    }

}
