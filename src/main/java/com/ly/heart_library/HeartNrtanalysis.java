package com.ly.heart_library;

/** Implemented by the library's caller: receives the bracelet's data as hex bytes with spaces. */
public interface HeartNrtanalysis {
    /**
     * data has the form of EXTRA_DATA, for example "16 4E".
     */
    void setdata(String data, HeartBleService service);
}
