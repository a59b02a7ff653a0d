package app.callerid;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calldorado.android.ClientConfig;

/** Debug page "Statistics": how the stats are sent, as the server's config says. */
public class StatisticsCalldoradoFragment extends Fragment {

    /**
     * The page name travels in the arguments under PAGE_NAME_KEY, so it is kept when the fragment
     * is recreated.
     */
    public static StatisticsCalldoradoFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("PAGE_NAME_KEY", "Statistics");
        StatisticsCalldoradoFragment fragment = new StatisticsCalldoradoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the container, so this page must be created with a parent
        // view.
        Context context = container.getContext();
        ClientConfig clientConfig = CalldoradoManager.getInstance(context).getClientConfig();
        ScrollView scrollView = DebugViews.createScrollView(context);
        TextView settingsView = new TextView(context);
        settingsView.setTextColor(Color.BLACK);
        // The values are read once, when the view is built, and do not follow later changes of the
        // config.
        settingsView.setText("\nStats enabled = " + clientConfig.isStatsEnabled()
                + "\nStats server = " + clientConfig.getStatsDns()
                + "\nEvents per upload = " + clientConfig.getStatBundleSize());
        scrollView.addView(settingsView);
        return scrollView;
    }
}
