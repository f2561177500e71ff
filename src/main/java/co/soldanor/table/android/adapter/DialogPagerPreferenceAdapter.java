/*
 * Single-page FragmentPagerAdapter that supplies a PreferenceFragment for the dialog's pager.
 */
package co.soldanor.table.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.soldanor.table.android.fragments.PreferenceFragment;

public class DialogPagerPreferenceAdapter extends FragmentPagerAdapter {

    public DialogPagerPreferenceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PreferenceFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Every page has an empty title.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return "";
    }

}
