package com.obvonor.mobile.mjtaxi;

/**
 * The taxi date helpers under the name MjTakeTaxiActivity uses; they are the 易联 screen's.
 */
public class DateUtils extends com.obvonor.mobile.map.DateUtils {
}
