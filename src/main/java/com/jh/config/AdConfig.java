package com.jh.config;

/**
 * An adapter's platform config.
 */
public class AdConfig {
    /** The ad platform's id, used in logs and reports. */
    public int platId;
    /** The platform's ids, comma-separated, such as "appId,unitId". */
    public String adIdVals;
    /** The ad slot this config serves. */
    public String adzCode;
}
