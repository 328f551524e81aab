/*
 * Holds one seller statistics snapshot that CountFragment fills with Gson from the statistics
 * endpoint's result object, so each field name must match a JSON key. Every figure is kept as a
 * String, alongside a list of PersonPhone entries.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class Statistics {
	
	/**
	 * Kept as text rather than a number. CountFragment displays supercount, todayBackRate,
	 * xfzCount and sjCount exactly as received. It parses totalOrderMoney into a BigDecimal, so
	 * that field must hold a numeric string when present and it shows 0.00 when it is null.
	 */
	private String    supercount;
	//代理数量
	private String totalOrderMoney;
	//总收入
	private String totalWaitReturnScore;
	//总账户
	private String totalReturnScore;
	//余额
	private String todayOrderMoney;
	//今日消费
	private String todayReturnScore;
	//今日收益
	private String todayBackRate;
	//今日收益率	
	private String xfzCount;
	//消费者数量
	private String sjCount;
	//	商家数量
	private List<PersonPhone> rollInfos;

	public String getSupercount() {
		return supercount;
	}

	public void setSupercount(String supercount) {
		this.supercount = supercount;
	}

	public String getTotalOrderMoney() {
		return totalOrderMoney;
	}

	public void setTotalOrderMoney(String totalOrderMoney) {
		this.totalOrderMoney = totalOrderMoney;
	}

	public String getTotalWaitReturnScore() {
		return totalWaitReturnScore;
	}

	public void setTotalWaitReturnScore(String totalWaitReturnScore) {
		this.totalWaitReturnScore = totalWaitReturnScore;
	}

	public String getTotalReturnScore() {
		return totalReturnScore;
	}

	public void setTotalReturnScore(String totalReturnScore) {
		this.totalReturnScore = totalReturnScore;
	}

	public String getTodayOrderMoney() {
		return todayOrderMoney;
	}

	public void setTodayOrderMoney(String todayOrderMoney) {
		this.todayOrderMoney = todayOrderMoney;
	}

	public String getTodayReturnScore() {
		return todayReturnScore;
	}

	public void setTodayReturnScore(String todayReturnScore) {
		this.todayReturnScore = todayReturnScore;
	}

	public String getTodayBackRate() {
		return todayBackRate;
	}

	public void setTodayBackRate(String todayBackRate) {
		this.todayBackRate = todayBackRate;
	}

	public String getXfzCount() {
		return xfzCount;
	}

	public void setXfzCount(String xfzCount) {
		this.xfzCount = xfzCount;
	}

	public String getSjCount() {
		return sjCount;
	}

	public void setSjCount(String sjCount) {
		this.sjCount = sjCount;
	}

	/**
	 * CountFragment reads each entry's name, tel and msg and builds one display line per entry
	 * with the name and phone masked.
	 */
	public List<PersonPhone> getRollInfos() {
		return rollInfos;
	}

	public void setRollInfos(List<PersonPhone> rollInfos) {
		this.rollInfos = rollInfos;
	}
	


}
