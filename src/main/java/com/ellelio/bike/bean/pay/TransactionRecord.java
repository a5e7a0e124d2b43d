package com.ellelio.bike.bean.pay;

/**
 * fillcategory	String 账户分类
 * filldate	String 充值/消费日期
 * fillmoney	double 充值/消费金额
 * tradeby	String 交易者
 */
public class TransactionRecord {

    public String fillcategory;

    public String filldate;

    /**
     * Amount is a double, so sums of many records can pick up rounding error.
     */
    public double fillmoney;

    public String tradeby;
}
