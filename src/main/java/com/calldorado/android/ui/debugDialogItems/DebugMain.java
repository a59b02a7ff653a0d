package com.calldorado.android.ui.debugDialogItems;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;

import app.callerid.CallerIdPagerAdapter;
import app.callerid.DebugViews;

/**
 * The SDK's debug tools as pages (CallerIdPagerAdapter: ads, server, stats, statistics), with their
 * titles in a tab strip. The SDK settings screen opens it on its hidden debug gesture.
 */
public class DebugMain extends FragmentActivity {

    /** Whether a page holds a binding to AdLoadingService; the ads page unbinds on stop while it does. */
    public static boolean isServiceBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // a FragmentPagerAdapter's pages are kept under the id of their container
        pager.setId(DebugViews.nextId());
        ViewPager.LayoutParams tabParams = new ViewPager.LayoutParams();
        tabParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tabParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tabParams.gravity = Gravity.TOP;
        // The tab strip, added as a child of the pager with top gravity, is kept above the pages
        // and shows the titles from the adapter's getPageTitle.
        pager.addView(new PagerTabStrip(this), tabParams);
        // Pages are fragments of the support fragment manager, so their restore on recreation
        // depends on the pager id set above.
        pager.setAdapter(new CallerIdPagerAdapter(getSupportFragmentManager()));
        setContentView(pager);
    }
}
