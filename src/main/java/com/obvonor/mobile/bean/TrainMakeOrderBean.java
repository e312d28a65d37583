package com.obvonor.mobile.bean;

import java.util.List;

/**
 * A new train order as ReserveTrainTicketsActivity sends it to /Appshop/train/order (JSON body):
 * the train, the seat class, the passengers, the contact and the options chosen.
 */
public class TrainMakeOrderBean {

    public String trainNo;
    public String fromStation;
    public String toStation;
    public String trainDate;//yyyy-MM-dd
    public String seatName;
    public String chooseSeats;//在线选座，如 "1A1C"
    public boolean acceptNoSeat;
    public double insurance;//出行保障，每位乘客
    public String remark;
    public String contactPerson;
    public String contactPhone;
    public List<PassengersBean> passengers;

    public static class PassengersBean {
        public String passengerName;
        public String passengerType;//"1" 成人, "0" 儿童
        public String idType;
        public String idNo;
        public String phone;
    }
}
