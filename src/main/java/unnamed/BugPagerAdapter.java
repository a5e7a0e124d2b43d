/*
 * Supplies a pager with two BugFragment pages that differ only in the PARAM_BUG_TYPE argument each
 * one receives. Both fragments are built in the constructor and kept in a list. getItem hands out
 * those same instances by position, and getCount reports the list size. Page 0 carries type 0 and
 * page 1 carries type 1.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellelio.bike.ui.activity.bike.BugFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行报修fragment 的viewPager adapter
 */

public class BugPagerAdapter extends FragmentPagerAdapter {

    /**
     * List order sets page order: index 0 is the type 0 fragment and index 1 is the type 1
     * fragment.
     */
    private List<BugFragment> bugFragments = new ArrayList<>();

    /**
     * Arguments are set before any fragment is attached, which is when Android expects
     * setArguments to be called.
     */
    public BugPagerAdapter(FragmentManager fm) {
        super(fm);

        BugFragment bikeBugFragment = new BugFragment();
        Bundle bikeBugBundle = new Bundle();
        bikeBugBundle.putInt("PARAM_BUG_TYPE", 0);
        bikeBugFragment.setArguments(bikeBugBundle);
        bugFragments.add(bikeBugFragment);

        BugFragment lockBugFragment = new BugFragment();
        Bundle lockBugBundle = new Bundle();
        lockBugBundle.putInt("PARAM_BUG_TYPE", 1);
        lockBugFragment.setArguments(lockBugBundle);
        bugFragments.add(lockBugFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages not already in the FragmentManager. A
        // position outside 0 to 1 throws IndexOutOfBoundsException.
        return bugFragments.get(position);
    }

    @Override
    public int getCount() {
        // Always returns 2, since the list is filled in the constructor and never changed.
        return bugFragments == null ? 0 : bugFragments.size();
    }
}
