/*
 * Supplies a view pager with four fragment pages by position: ads and server fragments at 0 and 1,
 * and the two statistics fragments at 2 and 3. Each getItem call builds a new fragment and stores
 * it in the shared static currentFragment. getPageTitle reuses getItem and reads the title from
 * the new fragment's arguments.
 */
package app.callerid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calldorado.android.ui.debugDialogItems.debugFragments.AdsCalldoradoFragment;
import com.calldorado.android.ui.debugDialogItems.debugFragments.ServerCalldoradoFragment;

/**
 * This class is the adapter class for the fragments
 */
public class CallerIdPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = CallerIdPagerAdapter.class.getSimpleName();
    public static Fragment currentFragment = null;

    public CallerIdPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int item) {
        Logger.debug(TAG, "Item=" + item);
        switch (item) {
        case 0:
            currentFragment = AdsCalldoradoFragment.newInstance();
            break;
        case 1:
            currentFragment = ServerCalldoradoFragment.newInstance();
            break;
        case 2:
            currentFragment = StatsFragment.newInstance();
			 break;
            case 3:
                currentFragment = StatisticsCalldoradoFragment.newInstance();
                break;
	}
        // A position outside 0 to 3 matches no case, so this returns the fragment from the
        // previous call, or null before any call.
        return currentFragment;
    }

    @Override
    public int getCount() {
	return 4; // number of pages
    }

    @Override
    public CharSequence getPageTitle(int position) {
	return getItem(position).getArguments().getString("PAGE_NAME_KEY");
    }
}
