/*
 * Carries four String values describing a bank in a mutable holder whose getters and setters only
 * read and write the fields. maxtimesMoney is kept as text, so any numeric limit must be parsed by
 * the caller.
 */
package com.fenvivex.hurong.bean;

public class BankNameListInfo {
	
	private String bankcode;
	private String bank_name;
	private String logoimg;
	private String maxtimesMoney;
	
	
	public String getbankcode() {
		return bankcode;
	}
	public void setbankcode(String bankcode) {
		this.bankcode = bankcode;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getLogoimg() {
		return logoimg;
	}
	public void setLogoimg(String logoimg) {
		this.logoimg = logoimg;
	}
	public String getMaxtimesMoney() {
		return maxtimesMoney;
	}
	public void setMaxtimesMoney(String maxtimesMoney) {
		this.maxtimesMoney = maxtimesMoney;
	}
	
}
