/*
 * Keeps an in-memory per-minute lookup quota, shared through a lazily created singleton. Each
 * lookup takes one unit through isLookupQuotaOk, and an unused lookup can be handed back. A
 * runnable rescheduled every minute adds one unit per elapsed whole minute, capped at the
 * subscription's current limit.
 */
package me.lannolix.client.service;

import android.os.Handler;
import android.os.SystemClock;

import me.lannolix.client.utils.AppUtil;
import me.lannolix.client.utils.L;

public class WatchDog
{
    private static WatchDog INSTANCE = null;
    /**
     * Bound to the thread of the first getInstance call, which must have a looper; refills run on
     * that thread.
     */
    private Handler handler = new Handler();
    private Runnable relaxator = new Relaxator();
    private int runsLeft;

    private WatchDog()
    {
        handler.postDelayed(relaxator, 1000 * 60);
        runsLeft = AppUtil.getInstance().getSubscription().getLookupPerMinuteLimit();
    }

    private final class Relaxator implements Runnable
    {
        private long lastRun = 0;

        public Relaxator()
        {
            lastRun = SystemClock.elapsedRealtime();
        }

        @Override
        public void run()
        {
            int maxRunsLeft = AppUtil.getInstance().getSubscription().getLookupPerMinuteLimit();

            L.d("runsLeft before =" + runsLeft);
            long now = SystemClock.elapsedRealtime();
            // Only whole minutes count: 125000 ms since the last refill gives a delta of 2, so 1
            // unit left with a limit of 5 becomes 3.
            int delta = (int) ((now - lastRun) / 60000);
            runsLeft += delta;
            if (runsLeft > maxRunsLeft)
                runsLeft = maxRunsLeft;

            lastRun = now;
            L.d("runsLeft after =" + runsLeft);
            handler.postDelayed(this, 1000 * 60);
        }
    };

    public boolean isLookupQuotaOk()
    {
        L.v(runsLeft + "");
        // The count is decremented even when the lookup is refused, e.g. 0 becomes -1 and returns
        // false. Later refills must cover that deficit first.
        return --runsLeft >= 0;
    }

    public void returnUnusedLookup()
    {
        runsLeft++;
    }

    public static WatchDog getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new WatchDog();

        return INSTANCE;
    }

    public void updateRuns(int runs)
    {
        runsLeft = runs;
    }
}
