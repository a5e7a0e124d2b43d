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

    private List<BugFragment> bugFragments = new ArrayList<>();

    /**
     * Builds two BugFragments, with PARAM_BUG_TYPE 0 at index 0 and 1 at index 1, in that order.
     */
    public BugPagerAdapter(FragmentManager fm) {
        super(fm);

        BugFragment bugFragment1 = new BugFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("PARAM_BUG_TYPE", 0);
        bugFragment1.setArguments(bundle1);
        bugFragments.add(bugFragment1);

        BugFragment bugFragment2 = new BugFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("PARAM_BUG_TYPE", 1);
        bugFragment2.setArguments(bundle2);
        bugFragments.add(bugFragment2);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 1 throws IndexOutOfBoundsException.
        return bugFragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 2 after construction.
        return bugFragments == null ? 0 : bugFragments.size();
    }
}
