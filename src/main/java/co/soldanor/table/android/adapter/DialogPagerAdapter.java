/*
 * Supplies DialogTabla's view pager with its pages. getItem builds a new fragment for each
 * position, and getCount and getPageTitle both read TITLES, so the page count and the titles stay
 * in step with that array.
 */
package co.soldanor.table.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.soldanor.table.android.fragments.LessonFragment;
import co.soldanor.table.android.fragments.LoopsFragment;
import co.soldanor.table.android.fragments.RecordFragment;
import co.soldanor.table.android.fragments.SongsFragment;

/**
 * The four pages of DialogTabla, in the order its option button expects: Record, Lesson, Loops,
 * Songs.
 */
public class DialogPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array's length sets the page count. getItem's switch must cover every index here, or
     * getItem returns null for that position.
     */
    private static final String[] TITLES = {"Record", "Lesson", "Loops", "Songs"};

    public DialogPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RecordFragment.newInstance();
            case 1:
                return LessonFragment.newInstance();
            case 2:
                return LoopsFragment.newInstance();
            case 3:
                return SongsFragment.newInstance();
        }
        // Reached only for a position outside 0 to 3.
        return null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
