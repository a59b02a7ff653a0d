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

import java.util.ArrayList;

/** Debug page "Stats": the stats events stored and not sent yet (StatEventDatabase). */
public class StatsFragment extends Fragment {

    public static StatsFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("PAGE_NAME_KEY", "Stats");
        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is taken from the container, so a parent view is needed.
        Context context = container.getContext();
        ArrayList events = StatEventDatabase.getInstance(context).getEvents();
        // For example, two events give the count line, a blank line, and then one line per event's
        // toString.
        StringBuilder text = new StringBuilder("\nStats events not sent yet = " + events.size() + "\n");
        for (Object event : events) {
            text.append('\n').append(event);
        }
        ScrollView scrollView = DebugViews.createScrollView(context);
        TextView eventsView = new TextView(context);
        eventsView.setTextColor(Color.BLACK);
        eventsView.setText(text);
        scrollView.addView(eventsView);
        return scrollView;
    }
}
