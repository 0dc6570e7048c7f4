/*
 * Holds one account's money figures as seven separate strings, each with its own getter and
 * setter. No value is computed here: asset is stored as given rather than summed from the others,
 * so it matches them only if whoever fills the bean makes it so.
 */
package com.fenvivex.hurong.bean;

public class MyAssetInfo {

	/**
	 * All amounts are text and start null. Parse them before doing arithmetic, since string
	 * comparison puts "9" after "10".
	 */
	private String balanceAmount;
	private String usableAmount;
	private String frozenAmount;
	private String unRepayAmount;
	private String dsbjAmount;
	private String profitAmount;
	private String asset;
	
	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public String getUsableAmount() {
		return usableAmount;
	}

	public void setUsableAmount(String usableAmount) {
		this.usableAmount = usableAmount;
	}

	public String getFrozenAmount() {
		return frozenAmount;
	}

	public void setFrozenAmount(String frozenAmount) {
		this.frozenAmount = frozenAmount;
	}

	public String getUnRepayAmount() {
		return unRepayAmount;
	}

	public void setUnRepayAmount(String unRepayAmount) {
		this.unRepayAmount = unRepayAmount;
	}

	public String getDsbjAmount() {
		return dsbjAmount;
	}

	public void setDsbjAmount(String dsbjAmount) {
		this.dsbjAmount = dsbjAmount;
	}

	public String getProfitAmount() {
		return profitAmount;
	}

	public void setProfitAmount(String profitAmount) {
		this.profitAmount = profitAmount;
	}

	public String getAsset() {
		return asset;
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}
	
}
