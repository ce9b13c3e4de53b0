/*
 * Backs a ViewPager with a list of fragments, each paired with a page title and a pendo id. The
 * three lists are parallel and stay index-aligned, because both add methods insert into all three
 * at the same index.
 */
package com.mellator.sytalin.common.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {
    //region (Variables)
    private final List fragments = new ArrayList<>();
    private final List titles = new ArrayList<>();
    private final List pendoIds = new ArrayList<>();
    //endregion

    //region (Constructor)
    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }
    //endregion

    //region (Fragments)
    public void addFrag(Fragment fragment, String title, String pendoId) {
        fragments.add(fragment);
        titles.add(title);
        pendoIds.add(pendoId);
    }

    /**
     * Inserts at index 0 in all three lists and shifts the existing pages; after addFrag(A) and
     * then addFragFirst(B), position 0 returns B and B's title.
     */
    public void addFragFirst(Fragment fragment, String title, String pendoId) {
        fragments.add(0, fragment);
        titles.add(0, title);
        pendoIds.add(0, pendoId);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    //endregion

    //region Tile
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
    //endregion

    //region Pendo id
    public String getPendoId(int position) {
        return (String) pendoIds.get(position);
    }
    //endregion
}
