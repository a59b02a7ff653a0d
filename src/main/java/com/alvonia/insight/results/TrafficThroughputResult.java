package com.alvonia.insight.results;

/**
 * The traffic of a quarter hour with one mobile operator (MCC, MNC): per technology and
 * direction the representative rate in bit/s (Rv) and its sample count, and the bytes moved on
 * mobile and Wi-Fi.
 */
public class TrafficThroughputResult extends BaseResult {

    public TrafficThroughputResult(String projectId, String guid) {
        super(projectId, guid);
    }

    /**
     * This is the quarter hour the row covers; Year through Quarter give its date and time parts.
     */
    public String TimestampBin = "";
    public int Year;
    public int Month;
    public int Day;
    public int Hour;
    public int Quarter;
    /**
     * Rows are kept apart by mobile operator, given by this MCC and MNC pair.
     */
    public String MCC = "";
    public String MNC = "";

    /**
     * Representative rates in bit/s per technology, with Rx for received and Tx for sent traffic.
     */
    public long RvMobile2gRx;
    public long RvMobile2gTx;
    public long RvMobile3gRx;
    public long RvMobile3gTx;
    public long RvMobile4gRx;
    public long RvMobile4gTx;
    public long RvWifiRx;
    public long RvWifiTx;
    /**
     * Each count is the number of samples behind the rate of the same name.
     */
    public int RvMobile2gRxSamples;
    public int RvMobile2gTxSamples;
    public int RvMobile3gRxSamples;
    public int RvMobile3gTxSamples;
    public int RvMobile4gRxSamples;
    public int RvMobile4gTxSamples;
    public int RvWifiRxSamples;
    public int RvWifiTxSamples;

    /**
     * Bytes are split only into mobile and Wi-Fi, not by technology.
     */
    public long TrafficBytesRxMobile;
    public long TrafficBytesTxMobile;
    public long TrafficBytesRxWifi;
    public long TrafficBytesTxWifi;
}
