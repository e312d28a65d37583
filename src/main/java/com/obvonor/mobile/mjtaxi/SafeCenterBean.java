package com.obvonor.mobile.mjtaxi;

/**
 * The safety links of an order, as MjTakeTaxiActivity names them; the same as the 易联 one.
 */
public class SafeCenterBean extends com.obvonor.mobile.map.SafeCenterBean {
}
