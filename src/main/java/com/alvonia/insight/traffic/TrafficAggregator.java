/*
 * Groups per-second traffic samples into UTC quarter-hour periods and, when a sample lands in a
 * new period, reports the finished one. Wi-Fi samples are kept in one list, while mobile samples
 * go into OperatorBuckets, grouped by MCC/MNC pair and by 2G, 3G or 4G. A report reduces each
 * technology and direction to one percentile rate and writes it to the results database. Each
 * operator also gets one combined entry for the stats database. The whole object is saved as
 * Base64 text in the settings every fifth mobile sample, so it can be restored after a restart,
 * and that saved text is cleared after each report. addSample is the only entry point, and the
 * first call always starts a period.
 */
package com.alvonia.insight.traffic;

import android.util.Base64;

import app.callerid.DeviceSnapshot;

import com.alvonia.insight.InsightCore;
import com.alvonia.insight.controller.RadioController;
import com.alvonia.insight.data.IspInfo;
import com.alvonia.insight.data.LocationInfo;
import com.alvonia.insight.data.RadioInfo;
import com.alvonia.insight.data.TimeInfo;
import com.alvonia.insight.data.WifiInfo;
import com.alvonia.insight.database.metrics.LocationMetrics;
import com.alvonia.insight.enums.ConnectionTypes;
import com.alvonia.insight.enums.FileTypes;
import com.alvonia.insight.enums.MeasurementDirections;
import com.alvonia.insight.enums.NetworkGenerations;
import com.alvonia.insight.enums.NetworkTechnologyType;
import com.alvonia.insight.geoip.GeoIpLookup;
import com.alvonia.insight.results.NetworkTrafficThroughputResult;
import com.alvonia.insight.results.TrafficThroughputResult;
import com.alvonia.insight.utils.TimeUtils;
import com.alvonia.insight.utils.time.TimeParts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TrafficAggregator implements Serializable {

    private static final String LOG_TAG = TrafficAggregator.class.getSimpleName();
    /**
     * Created lazily in addSample with the UTC zone and moved to each sample's timestamp, so
     * during a report it still holds the time of the sample that ended the period.
     */
    private Calendar calendar;

    // Current period metadata
    private int quarter = 0;
    private int hour = 0;
    private int day = 0;
    /**
     * These stay 0 until the first period starts, and flushAndReport treats a year of 0 as nothing
     * to report.
     */
    private int year = 0;

    /**
     * Counts mobile samples with a known generation. reset() leaves it alone, so the every-fifth
     * save keeps counting across periods.
     */
    private int sampleCount = 0;

    /**
     * Null until reset() runs. The first addSample call always resets before adding, because
     * quarter starts at 0 and a computed quarter is always 1 to 4.
     */
    private ArrayList<SampleBucket> samples;
    /**
     * Wi-Fi byte deltas summed over the current period, including ticks whose rates were zero.
     */
    private long wifiRxBytes, wifiTxBytes;
    private OperatorBuckets operatorBuckets;
    private IspInfo ispInfo;
    private DeviceSnapshot deviceSnapshot;

    /**
     * Reverses serialize(): it decodes URL-safe, unpadded Base64 without line breaks, then reads
     * the Java object. Any exception is printed and null is returned, and the caller replaces null
     * with a fresh aggregator.
     */
    static TrafficAggregator deserialize(String s) {
        TrafficAggregator result = null;
        try {
            byte[] data = Base64.decode(s, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            result = (TrafficAggregator) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes one polling tick. Rates are in bit/s, and byte counts are the deltas since the
     * previous tick. radioInfo must be non-null, because its network type is read unconditionally.
     * A change of day of month, hour or quarter first reports and clears the finished period, and
     * only then is the sample added to the new one.
     */
    void addSample(TimeInfo timeInfo, long wifiBpsRx, long wifiBpsTx, long mobileBpsRx, long mobileBpsTx, long mobileBytesRx, long mobileBytesTx, long wifiBytesRx, long wifiBytesTx, RadioInfo radioInfo, WifiInfo wifiInfo, LocationInfo locationInfo, DeviceSnapshot deviceSnapshot) {
        if (this.calendar == null) {
            this.calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
        }
        this.calendar.setTimeInMillis(timeInfo.TimestampMillis);
        // Check if values are different, and accumulate metadata
        boolean flush = false;
        int _day = calendar.get(Calendar.DAY_OF_MONTH);
        if (_day != this.day) {
            flush = true;
        }
        int _hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (_hour != this.hour) {
            flush = true;
        }
        // Quarter runs from 1 to 4: minutes 0 to 14 give 1, and minute 37 gives 1 + 37 / 15 = 3.
        int _quarter = 1 + (calendar.get(Calendar.MINUTE) / 15);
        if (this.quarter != _quarter) {
            flush = true;
        }

        if (flush) {
            // The report runs before reset() and before the period fields change, so it still sees
            // the finished period's samples and the day, hour and quarter they were collected
            // under.
            flushAndReport();
            reset();
            // clear the isp info so that a new one will be fetched
            this.ispInfo = new IspInfo();
            this.year = calendar.get(Calendar.YEAR);
            this.day = _day;
            this.hour = _hour;
            this.quarter = _quarter;
        }

        // Only the newest snapshot is kept, and it is used for every result of the period,
        // including samples added earlier.
        this.deviceSnapshot = deviceSnapshot;

        // The lookup repeats on each Wi-Fi sample until SuccessfulIspLookup is set, and after that
        // the stored info is reused until the next period replaces it.
        if (wifiInfo != null && (radioInfo.ConnectionType == ConnectionTypes.WiFi)) {
            // Try to fetch ISP if we don't have it yet
            if (this.ispInfo == null || !this.ispInfo.SuccessfulIspLookup) {
                this.ispInfo = GeoIpLookup.getInstance().lookupIsp(wifiInfo, true);
            }
        }
        // Only ticks with a positive Wi-Fi rate become samples, while the byte totals below still
        // count every tick.
        if ((wifiBpsRx > 0 || wifiBpsTx > 0) && wifiInfo != null) {
            this.samples.add(new SampleBucket(wifiBpsRx, wifiBpsTx, wifiInfo, radioInfo, locationInfo, timeInfo));
        }
        this.wifiRxBytes += wifiBytesRx;
        this.wifiTxBytes += wifiBytesTx;

        // Samples whose network type maps to no generation skip the operator buckets and also the
        // periodic save.
        NetworkGenerations generation = RadioController.getNetworkGeneration(radioInfo.NetworkType);
        if(generation != null){
            this.operatorBuckets.addSample(radioInfo.MCC, radioInfo.MNC, mobileBpsRx, mobileBpsTx, generation, mobileBytesRx, mobileBytesTx, radioInfo, locationInfo, timeInfo);
            // The post-increment makes the 1st, 6th, 11th and later mobile samples save the state,
            // which TrafficMonitor restores when it is next constructed.
            if(sampleCount++ % 5 == 0){ // save it every 5 samples
                InsightCore.getInsightSettings().setTrafficState(this.serialize());
            }
        }

    }

    /**
     * Direction 1 reads rxBps and direction 2 reads txBps, and any other value matches nothing.
     * Samples with a zero rate in that direction are dropped, and the rest are sorted ascending.
     * The pick is at the 80th percentile for up to 20 samples, the 95th for up to 50 and the 99th
     * above that. With no match, an empty SampleBucket with zero rates is returned.
     */
    private SampleBucket pickRepresentativeSample(ArrayList<SampleBucket> source, int direction) {
        ArrayList<SampleBucket> filtered = new ArrayList<>();
        for (SampleBucket s : source) {
            if (direction == 1) {
                if(s.rxBps > 0) filtered.add(s);
            } else if (direction == 2) {
                if(s.txBps > 0 ) filtered.add(s);
            }
        }
        int count = filtered.size();
        SampleBucket selected;
        if (count == 0) {
            selected = new SampleBucket();
        } else {
            if (direction == 1) {
                Collections.sort(filtered, new RxSampleComparator());
            } else if (direction == 2) {
                Collections.sort(filtered, new TxSampleComparator());
            }
            double percentile = 0.8D;
            if (count > 50) {
                percentile = 0.99D;
            } else if (count > 20 ) {
                percentile = 0.95D;
            }
            // Example with 10 samples: position = 9 * 0.8 = 7.2, pIndex is 7 and the fraction 0.2
            // rounds to 0, so index 7 is picked. With 30 samples: 29 * 0.95 = 27.55, the fraction
            // rounds up and index 28 is picked.
            double position = (double) (count - 1) * percentile;
            int pIndex = (int) position;
            double interpolated = position - (double) pIndex;
            // A position below 1, which covers one or two samples at 80%, takes the smallest rate.
            if (position < 1.0D) {
                selected = filtered.get(0);
            } else if (position >= (double) count) {
                selected = filtered.get(count - 1);
            } else {
                // Keeps the rounded index inside the list when pIndex is already the last element.
                if(count <= pIndex + 1){
                    selected = filtered.get(pIndex);
                } else{
                    // The fraction is rounded to the nearer neighbour, so the result is always one
                    // real sample and never a value between two rates.
                    int tIndex = (int) Math.round(interpolated) + pIndex;
                    selected = filtered.get(tIndex );
                }
            }
        }
        return selected;
    }

    /**
     * Reports the period held in the fields, before reset() clears them. A technology and
     * direction is written only with at least 10 positive-rate samples. Wi-Fi results go only to
     * the results database, while each operator also produces one TrafficThroughputResult for the
     * stats database.
     */
    private void flushAndReport() {
        // Don't write if data is invalid
        if(year == 0 || this.operatorBuckets == null || this.samples == null){
            return;
        }
        // Wifi details for the final entry
        int wifiRxSampleCount = countSamples(this.samples, 1);
        SampleBucket wifiRxRepresentativeSample = pickRepresentativeSample(this.samples, 1);
        long wifiRxBps = wifiRxRepresentativeSample.rxBps;

        int wifiTxSampleCount = countSamples(this.samples, 2);
        SampleBucket wifiTxRepresentativeSample = pickRepresentativeSample(this.samples, 2);
        long wifiTxBps = wifiTxRepresentativeSample.txBps;

        // A change of the wifi network within the period clears the ISP info
        String tempSsid = "";
        for (SampleBucket sampleBucket : this.samples) {
            // Consecutive SSIDs are compared, and an empty SSID as the previous value does not
            // count. So '', 'A' keeps the ISP info, while 'A', 'B' or 'A', '' replaces it with an
            // empty one before the Wi-Fi results below copy it.
            if (!sampleBucket.wifiSsid.equals(tempSsid) && !tempSsid.equals("")) {
                this.ispInfo = new IspInfo();
                break;
            }
            tempSsid = sampleBucket.wifiSsid;
        }

        // Collects the location of each chosen downlink sample for the stats database. It is
        // shared by every operator entry in the loop below, and each entry sets only the
        // generations that qualify.
        LocationMetrics statsMetrics = new LocationMetrics();

        // DB write for Wifi
        if (wifiRxSampleCount >= 10) {

            NetworkTrafficThroughputResult entry = buildResult(NetworkTechnologyType.WiFi, MeasurementDirections.Downlink, wifiRxRepresentativeSample, wifiRxSampleCount, wifiRxBytes);
            InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, entry);
            statsMetrics.wifiLatitude = entry.LocationInfo.LocationLatitude;
            statsMetrics.wifiLongitude = entry.LocationInfo.LocationLongitude;
        }
        if (wifiTxSampleCount >= 10) {
            NetworkTrafficThroughputResult entry = buildResult(NetworkTechnologyType.WiFi, MeasurementDirections.Uplink, wifiTxRepresentativeSample, wifiTxSampleCount, wifiTxBytes);
            InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, entry);
        }

        // DB write for Mobile
        for (OperatorBuckets.GenerationTotals g : operatorBuckets.getBuckets()) {
            TrafficThroughputResult entry = new TrafficThroughputResult(InsightCore.getInsightConfig().PROJECT_ID(), InsightCore.getGUID());
            // The UTC calendar holds the time of the sample that triggered the flush, so it is
            // moved back to the start of the finished period and then converted here to the
            // device's default time zone.
            GregorianCalendar greg = (GregorianCalendar)this.calendar.clone();
            // A smaller day of month means the period ended in the previous month. Example: stored
            // day 31, hour 23, quarter 4 and a triggering sample on the 1st at 00:02 move the
            // month back one and set the time to 23:45 on day 31.
            if (greg.get(Calendar.DAY_OF_MONTH) < this.day) {
                greg.add(Calendar.MONTH, -1);
            }
            greg.set(Calendar.DAY_OF_MONTH, this.day);
            greg.set(Calendar.HOUR_OF_DAY, this.hour);
            greg.set(Calendar.MINUTE, (this.quarter - 1) * 15);
            greg.set(Calendar.SECOND, 0);
            greg.set(Calendar.MILLISECOND, 0);
            // Compute the instant in UTC before the time zone changes
            greg.getTimeInMillis();
            greg.setTimeZone(TimeZone.getDefault());
            entry.Day = greg.get(Calendar.DAY_OF_MONTH);
            entry.Hour = greg.get(Calendar.HOUR_OF_DAY);
            entry.Quarter = 1 + (greg.get(Calendar.MINUTE) / 15);
            entry.Month = greg.get(Calendar.MONTH)+1;
            entry.Year = greg.get(Calendar.YEAR);
            // Offset of the default zone at the period start, for example 7,200,000 ms for UTC+2.
            // The entry's date fields above are already local values.
            int localOffset = greg.getTimeZone().getOffset(greg.getTimeInMillis());
            entry.TimestampBin = TimeUtils.formatTimestampBin(entry.Year,entry.Month,entry.Day,entry.Hour,(entry.Quarter-1)*15,0,0,true, localOffset);
            entry.MCC = g.mcc;
            entry.MNC = g.mnc;
            // Each generation and direction is reported only with at least 10 samples; otherwise
            // its entry fields keep their defaults.
            int rxSampleCount = countSamples(g.gen2Samples, 1);
            if (rxSampleCount >= 10) {
                entry.RvMobile2gRxSamples = rxSampleCount;
                SampleBucket rxRepresentativeSample = pickRepresentativeSample(g.gen2Samples, 1);
                entry.RvMobile2gRx = rxRepresentativeSample.rxBps;

                NetworkTrafficThroughputResult result = buildResult(NetworkTechnologyType.Mobile2G, MeasurementDirections.Downlink, rxRepresentativeSample, rxSampleCount, g.gen2Rx);
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, result);
                statsMetrics.gen2Latitude = result.LocationInfo.LocationLatitude;
                statsMetrics.gen2Longitude = result.LocationInfo.LocationLongitude;
            }
            rxSampleCount = countSamples(g.gen3Samples, 1);
            if (rxSampleCount >= 10) {
                entry.RvMobile3gRxSamples = rxSampleCount;
                SampleBucket rxRepresentativeSample = pickRepresentativeSample(g.gen3Samples, 1);
                entry.RvMobile3gRx = rxRepresentativeSample.rxBps;
                NetworkTrafficThroughputResult result = buildResult(NetworkTechnologyType.Mobile3G, MeasurementDirections.Downlink, rxRepresentativeSample, rxSampleCount, g.gen3Rx);
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, result);
                statsMetrics.gen3Latitude = result.LocationInfo.LocationLatitude;
                statsMetrics.gen3Longitude = result.LocationInfo.LocationLongitude;
            }
            rxSampleCount = countSamples(g.gen4Samples, 1);
            if (rxSampleCount >= 10) {
                entry.RvMobile4gRxSamples = rxSampleCount;
                SampleBucket rxRepresentativeSample = pickRepresentativeSample(g.gen4Samples, 1);
                entry.RvMobile4gRx = rxRepresentativeSample.rxBps;
                NetworkTrafficThroughputResult result = buildResult(NetworkTechnologyType.Mobile4G, MeasurementDirections.Downlink, rxRepresentativeSample, rxSampleCount, g.gen4Rx);
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, result);
                statsMetrics.gen4Latitude = result.LocationInfo.LocationLatitude;
                statsMetrics.gen4Longitude = result.LocationInfo.LocationLongitude;
            }
            int txSampleCount = countSamples(g.gen2Samples, 2);
            if (txSampleCount >= 10) {
                entry.RvMobile2gTxSamples = txSampleCount;
                SampleBucket txRepresentativeSample = pickRepresentativeSample(g.gen2Samples, 2);
                entry.RvMobile2gTx = txRepresentativeSample.txBps;
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, buildResult(NetworkTechnologyType.Mobile2G, MeasurementDirections.Uplink, txRepresentativeSample, txSampleCount, g.gen2Tx));
            }
            txSampleCount = countSamples(g.gen3Samples, 2);
            if (txSampleCount >= 10) {
                entry.RvMobile3gTxSamples = txSampleCount;
                SampleBucket txRepresentativeSample = pickRepresentativeSample(g.gen3Samples, 2);
                entry.RvMobile3gTx = txRepresentativeSample.txBps;
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, buildResult(NetworkTechnologyType.Mobile3G, MeasurementDirections.Uplink, txRepresentativeSample, txSampleCount, g.gen3Tx));
            }
            txSampleCount = countSamples(g.gen4Samples, 2);
            if (txSampleCount >= 10) {
                entry.RvMobile4gTxSamples = txSampleCount;
                SampleBucket txRepresentativeSample = pickRepresentativeSample(g.gen4Samples, 2);
                entry.RvMobile4gTx = txRepresentativeSample.txBps;
                InsightCore.getDatabaseHelper().addResult(FileTypes.NTR, buildResult(NetworkTechnologyType.Mobile4G, MeasurementDirections.Uplink, txRepresentativeSample, txSampleCount, g.gen4Tx));
            }
            // Byte totals are always copied, even when no rate qualifies.
            entry.TrafficBytesRxMobile = g.totalRx;
            entry.TrafficBytesTxMobile = g.totalTx;
            // The Wi-Fi figures of the whole period are repeated in every operator's entry.
            if (wifiRxSampleCount >= 10) {
                entry.RvWifiRx = wifiRxBps;
                entry.RvWifiRxSamples = wifiRxSampleCount;
                entry.TrafficBytesRxWifi = wifiRxBytes;
            }
            if (wifiTxSampleCount >= 10) {
                entry.RvWifiTx = wifiTxBps;
                entry.RvWifiTxSamples = wifiTxSampleCount;
                entry.TrafficBytesTxWifi = wifiTxBytes;
            }
            if(InsightCore.getInsightConfig().STATSMANAGER_ENABLED()){
                InsightCore.getStatsDatabase().addTrafficThroughputResult(entry, statsMetrics);
            }
        }
        // clean settings
        InsightCore.getInsightSettings().setTrafficState("");
    }

    /**
     * Uses the same direction codes and positive-rate filter as pickRepresentativeSample, so the
     * count equals the size of the list that method sorts.
     */
    private int countSamples(ArrayList<SampleBucket> source, int direction) {
        int count = 0;
        for (SampleBucket s : source) {
            if (direction == 1) {
                if(s.rxBps > 0) ++count;
            } else if (direction == 2) {
                if(s.txBps > 0) ++count;
            }
        }
        return count;
    }

    /**
     * Starts an empty period. The period fields, ispInfo, calendar and sampleCount are handled in
     * addSample instead.
     */
    private void reset() {
        samples = new ArrayList<>();
        wifiRxBytes = 0;
        wifiTxBytes = 0;
        operatorBuckets = new OperatorBuckets();
    }

    /**
     * Writes the whole aggregator, including the calendar, the samples with their info objects and
     * the operator buckets, so all of these must be serializable. On IOException an empty string
     * is returned, which TrafficMonitor's constructor treats like no saved state.
     */
    private String serialize() {
        String str;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);
            oos.close();
            str = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
        } catch (IOException e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Turns one representative sample into a per-technology result. The timestamp comes from the
     * sample's own time, not the period start. For Downlink the rx rate is the main value and tx
     * the concurrent one, Uplink swaps them, and any other direction leaves both unset.
     */
    private NetworkTrafficThroughputResult buildResult(NetworkTechnologyType technologyType, MeasurementDirections direction, SampleBucket sample, int sampleCount, long totalBytes) {
        NetworkTrafficThroughputResult result = new NetworkTrafficThroughputResult(InsightCore.getInsightConfig().PROJECT_ID(), InsightCore.getGUID());
        result.TimestampBin = formatTimestamp(sample.timeInfo);
        if (this.deviceSnapshot != null) {
            result.DeviceInfoOS = this.deviceSnapshot.os;
            result.DeviceInfoOSVersion = this.deviceSnapshot.osVersion;
            result.DeviceInfoSimOperator = this.deviceSnapshot.simOperator;
            result.DeviceInfoSimOperatorName = this.deviceSnapshot.simOperatorName;
            result.DeviceInfoSimState = this.deviceSnapshot.simState;
            result.DeviceInfoPowerSaveMode = this.deviceSnapshot.powerSaveMode;
        }
        result.Technology = technologyType;
        result.TrafficDirection = direction;
        if(direction == MeasurementDirections.Downlink){
            result.ThroughputRv = sample.rxBps;
            result.ThroughputRvConcurrent = sample.txBps;
        }else if(direction == MeasurementDirections.Uplink){
            result.ThroughputRv = sample.txBps;
            result.ThroughputRvConcurrent = sample.rxBps;
        }

        result.Samples = sampleCount;
        result.TrafficBytes = totalBytes;
        // A null info object leaves the result's default in place, and mobile samples always carry
        // a null wifiInfo.
        if (sample.radioInfo != null) {
            result.RadioInfo = sample.radioInfo;
        }
        if (sample.wifiInfo != null) {
            result.WifiInfo = sample.wifiInfo;
        }
        if (sample.locationInfo != null) {
            result.LocationInfo = sample.locationInfo;
        }
        if (sample.timeInfo != null) {
            result.TimeInfo = sample.timeInfo;
        }

        // ISP info is attached to Wi-Fi results only.
        if (this.ispInfo != null && technologyType == NetworkTechnologyType.WiFi) {
            result.IspInfoWifi = this.ispInfo;
        }

        return result;
    }

    /**
     * TimestampOffset is read as hours and turned into milliseconds, so 5.5 gives 19,800,000. The
     * minute is floored to the start of its quarter: 15 * (1 + 37 / 15 - 1) = 30.
     */
    private String formatTimestamp(TimeInfo timeInfo) {
        int localOffset = (int) (timeInfo.TimestampOffset * 1000.0 * 60.0 * 60.0);
        TimeParts timeParts = TimeUtils.toTimeParts(timeInfo.TimestampMillis, localOffset);
        return TimeUtils.formatTimestampBin(
                timeParts.year,
                timeParts.month,
                timeParts.day,
                timeParts.hour,
                15 * (1 + (timeParts.minute / 15) - 1),
                0,
                0,
                true, localOffset
        );
    }

    /**
     * Groups mobile samples by exact MCC/MNC string match, keeping the order in which the pairs
     * were first seen.
     */
    final class OperatorBuckets implements Serializable {
        private ArrayList<GenerationTotals> buckets = new ArrayList<>();

        public void addSample(String mcc, String mnc, long bps_rx, long bps_tx, NetworkGenerations networkGeneration, long rxTotal, long txTotal, RadioInfo radioInfo, LocationInfo locationInfo, TimeInfo timeInfo) {
            GenerationTotals totals = null;
            for (int i = 0; i < buckets.size(); i++) {
                GenerationTotals candidate = buckets.get(i);
                if (candidate.mcc.equals(mcc) && candidate.mnc.equals(mnc)) {
                    totals = candidate;
                    break;
                }
            }
            if (totals == null) {
                totals = new GenerationTotals();
                totals.mcc = mcc;
                totals.mnc = mnc;
                buckets.add(totals);
            }
            totals.addSample(bps_rx, bps_tx, networkGeneration, rxTotal, txTotal, radioInfo, locationInfo, timeInfo);
        }

        /**
         * Returns an array copy of the list for flushAndReport to iterate.
         */
        GenerationTotals[] getBuckets() {
            GenerationTotals[] array;
            array = buckets.toArray(new GenerationTotals[buckets.size()]);
            return array;
        }

        /**
         * Holds one operator's byte totals and its rate samples, split into 2G, 3G and 4G.
         */
        final class GenerationTotals implements Serializable {
            public String mcc = "";
            public String mnc = "";

            long totalRx = 0, totalTx = 0;
            long gen2Rx = 0, gen2Tx = 0, gen3Rx = 0, gen3Tx = 0, gen4Rx = 0, gen4Tx = 0;


            ArrayList<SampleBucket> gen2Samples = new ArrayList<>(), gen3Samples = new ArrayList<>(), gen4Samples = new ArrayList<>();

            /**
             * Byte deltas are added on every call, but a sample is kept only when a rate is
             * positive. totalRx and totalTx grow even for a generation no branch matches, so they
             * can exceed the sum of the per-generation totals.
             */
            public void addSample(long b_rx, long b_tx, NetworkGenerations networkGeneration, long rxTotal, long txTotal, RadioInfo radioInfo, LocationInfo locationInfo,
                                  TimeInfo timeInfo) {
                if (networkGeneration == NetworkGenerations.Gen2) {
                    this.gen2Rx += rxTotal;
                    this.gen2Tx += txTotal;
                    if(b_rx > 0 || b_tx > 0){
                        // Mobile samples carry no Wi-Fi info, so their wifiSsid stays empty.
                        this.gen2Samples.add(new SampleBucket(b_rx, b_tx, null, radioInfo, locationInfo, timeInfo));
                    }
                } else if (networkGeneration == NetworkGenerations.Gen3) {
                    this.gen3Rx += rxTotal;
                    this.gen3Tx += txTotal;
                    if(b_rx > 0 || b_tx > 0){
                        this.gen3Samples.add(new SampleBucket(b_rx, b_tx, null, radioInfo, locationInfo, timeInfo));
                    }
                } else if (networkGeneration == NetworkGenerations.Gen4) {
                    this.gen4Rx += rxTotal;
                    this.gen4Tx += txTotal;
                    if(b_rx > 0 || b_tx > 0){
                        this.gen4Samples.add(new SampleBucket(b_rx, b_tx, null, radioInfo, locationInfo, timeInfo));
                    }
                }
                this.totalRx += rxTotal;
                this.totalTx += txTotal;
            }
        }
    }

    /**
     * One polling tick's rates in bit/s, together with the info objects current at that tick.
     */
    final class SampleBucket implements Serializable {
        long rxBps;
        long txBps;
        WifiInfo wifiInfo;
        RadioInfo radioInfo;
        LocationInfo locationInfo;
        TimeInfo timeInfo;
        String wifiSsid = "";

        /**
         * Placeholder with zero rates and empty info objects, returned when no sample matches a
         * direction, so callers can read its fields without null checks.
         */
        SampleBucket() {
            this.wifiInfo = new WifiInfo();
            this.radioInfo = new RadioInfo();
            this.locationInfo = new LocationInfo();
            this.timeInfo = new TimeInfo();
        }

        SampleBucket(long rxBps, long txBps, WifiInfo wifiInfo, RadioInfo radioInfo, LocationInfo locationInfo, TimeInfo timeInfo) {
            this.rxBps = rxBps;
            this.txBps = txBps;
            this.wifiInfo = wifiInfo;
            this.radioInfo = radioInfo;
            this.locationInfo = locationInfo;
            this.timeInfo = timeInfo;
            // A null wifiInfo or SSID leaves wifiSsid as the empty string, which the SSID-change
            // scan does not treat as a previous network.
            if (wifiInfo != null && wifiInfo.WifiSSID_Full != null) {
                this.wifiSsid = wifiInfo.WifiSSID_Full;
            }
        }
    }

    /**
     * Sorts by ascending rx rate, so the percentile index counts up from the slowest sample.
     */
    final class RxSampleComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            SampleBucket s1 = (SampleBucket) o1;
            SampleBucket s2 = (SampleBucket) o2;
            return Long.valueOf(s1.rxBps).compareTo(s2.rxBps);
        }
    }

    /**
     * Sorts by ascending tx rate, matching RxSampleComparator for the uplink pick.
     */
    final class TxSampleComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            SampleBucket s1 = (SampleBucket) o1;
            SampleBucket s2 = (SampleBucket) o2;
            return Long.valueOf(s1.txBps).compareTo(s2.txBps);
        }
    }
}
