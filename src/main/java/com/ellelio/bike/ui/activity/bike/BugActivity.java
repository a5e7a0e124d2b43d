/*
 * Shows fault reporting as a two-sided SwitchBox whose pages come from BugPagerAdapter, under a
 * titled bar, and starts on the left side.
 */
package com.ellelio.bike.ui.activity.bike;

import butterknife.BindView;

import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.common.MvpActivity;
import com.ellelio.bike.ui.widget.SwitchBox;

import unnamed.BugPagerAdapter;

public class BugActivity extends MvpActivity {
    @BindView(R.id.switchBox)
    public SwitchBox switchBox;

    @Override
    public void initViews() {
        titleBar.setActivity(this).setTitle(R.string.activity_bug_title);

        switchBox.setAdapter(new BugPagerAdapter(getSupportFragmentManager()));
        switchBox.selectLeft();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bug;
    }

    /**
     * Returning true turns on the base activity's content helper for this screen.
     */
    @Override
    public boolean usesContentHelper() {
        return true;
    }
}
