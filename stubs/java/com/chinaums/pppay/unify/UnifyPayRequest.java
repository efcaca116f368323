// Stand-in for the ChinaUMS UnifyPay SDK's UnifyPayRequest (com.chinaums.pppay, not served by any registry).
package com.chinaums.pppay.unify;

/** A payment order for one pay channel ("01": WeChat). */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
