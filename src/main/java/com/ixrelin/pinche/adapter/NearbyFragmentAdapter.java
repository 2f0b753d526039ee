package com.ixrelin.pinche.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** The nearby lists' tabs: each fragment also gets "tag", which list it belongs to. */
public class NearbyFragmentAdapter extends MyRouteFragmentAdapter {
    private final int tag;

    public NearbyFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments, int tag) {
        super(fm, titles, fragments);
        this.tag = tag;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        Bundle args = fragment.getArguments();
        args.putInt("tag", tag);
        return fragment;
    }
}
