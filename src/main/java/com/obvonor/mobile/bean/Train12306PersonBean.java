/*
 * Holds the passengers linked to a 12306 account: an envelope whose DataBean wraps a memberLinkers
 * list. Each entry gives a name, certificate, passenger type, check status, whether buying is
 * allowed and a mobile number, all as strings read through getters.
 */
package com.obvonor.mobile.bean;

import java.util.List;

/**
 * The passengers of a 12306 account, reply of GET /Appshop/train/passenger/queryTraveler12306:
 * {"rcode","desc","data":{"memberLinkers":[{"passengerName","certType","certNo","passengerType",
 * "checkStatus","canBuyNow","mobileNo"}]}}. A certNo with '*' is masked; checkStatus 1 已验证,
 * -1 未通过验证, 0 待校验, 2 预通过验证, 3 请报验; canBuyNow "Y" may buy.
 */
public class Train12306PersonBean {

    private String rcode;
    private String desc;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MemberLinkersBean> memberLinkers;

        public List<MemberLinkersBean> getMemberLinkers() {
            return memberLinkers;
        }

        public static class MemberLinkersBean {
            private String passengerName;
            private String certType;
            private String certNo;
            private String passengerType;
            /**
             * A string, so status tests compare text, as in "1".equals(checkStatus), not numbers;
             * "-1" includes its sign.
             */
            private String checkStatus;
            /**
             * Only exactly "Y" means allowed; String.equals is case-sensitive, so "y" does not
             * match.
             */
            private String canBuyNow;
            private String mobileNo;

            public String getPassengerName() {
                return passengerName;
            }

            public String getCertType() {
                return certType;
            }

            public String getCertNo() {
                return certNo;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public String getCanBuyNow() {
                return canBuyNow;
            }

            public String getMobileNo() {
                return mobileNo;
            }
        }
    }
}
