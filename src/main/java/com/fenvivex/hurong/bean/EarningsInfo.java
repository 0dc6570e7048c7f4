package com.fenvivex.hurong.bean;

/**
 * 收益明细（Trade/TradeRecord 的一条记录，与余额明细同样的字段）
 */
public class EarningsInfo extends BalanceListInfo {
}
