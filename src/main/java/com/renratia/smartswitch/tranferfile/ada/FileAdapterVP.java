/*
 * Supplies the four tabs of a pager. The title array sets both the tab count and the tab labels,
 * and getItem maps each index to a new fragment for that tab.
 */
package com.renratia.smartswitch.tranferfile.ada;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renratia.smartswitch.tranferfile.fra.FragmentApp;
import com.renratia.smartswitch.tranferfile.fra.FragmentPhoto;
import com.renratia.smartswitch.tranferfile.fra.FragmentSong;
import com.renratia.smartswitch.tranferfile.fra.FragmentVideo;

public class FileAdapterVP extends FragmentPagerAdapter {
    private String[] title = new String[]{"Songs", "Photos", "Videos", "Applications"};

    public FileAdapterVP(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The mapping is 0 songs, 1 photos, 2 videos. Any other index, in practice 3, gives the
        // app fragment, so the order here must match title.
        switch (position) {
            case 1:
                return new FragmentPhoto();
            case 2:
                return new FragmentVideo();
            case 0:
                return new FragmentSong();
            default:
                return new FragmentApp();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 to 3, or the array access throws.
        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
