/*
 * Holds one order's summary as plain Serializable data: identifiers, a service code, a booked day
 * and period, order and payment status codes with their display text, a total price and a set of
 * int flags. Every field has a plain getter and setter with no checks, so any int can be stored
 * even if it matches no constant below. A status code and its text are set separately and are
 * never kept in step here.
 */
package com.ralrarex.homeservice.app.model;

import java.io.Serializable;

public class SimpleOrder implements Serializable {

	/**
	 * Order status codes; a new instance starts at ORDER_STATUS_WAIT through the order_status
	 * initializer.
	 */
	public static final int ORDER_STATUS_WAIT = 0;

	public static final int ORDER_STATUS_COMPLETE = 1;

	public static final int ORDER_STATUS_CANCEL = 2;

	/**
	 * Payment status codes; pay_status starts at PAY_STATUS_NONE.
	 */
	public static final int PAY_STATUS_NONE = 0;

	public static final int PAY_STATUS_COMPLETE = 1;

	/**
	 * Named codes for sid; the field starts at SID_MAINTAIN, and setSid stores any int without
	 * checking it against these.
	 */
	public static final int SID_MAINTAIN = 1;

	public static final int SID_REPAIR = 2;

	public static final int SID_RECYCLE = 4;

	public static final int SID_REPLACE = 5;

	private String order_id;

	private String order_sn;

	private int sid = SID_MAINTAIN;

	private String book_day;
	private String book_day_desc;
	private String book_period;

	private int order_status = ORDER_STATUS_WAIT;

	private int pay_status = PAY_STATUS_NONE;

	/**
	 * Stored as a float, so decimal amounts are binary approximations and exact equality
	 * comparisons on them are unreliable.
	 */
	private float total_price;

	/**
	 * Display text for the status codes, held independently of order_status and pay_status.
	 */
	private String order_status_desc;

	private String pay_status_desc;

	/**
	 * Capability flags kept as ints rather than booleans; nothing in this class limits them to
	 * particular values.
	 */
	private int can_alipay;
	private int can_refund;

	private int can_comment;
	private int can_cancel;

	private int can_delete;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public int getPay_status() {
		return pay_status;
	}

	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}

	public float getTotal_price() {
		return total_price;
	}

	public void setTotal_price(float total_price) {
		this.total_price = total_price;
	}

	public int getCan_comment() {
		return can_comment;
	}

	public void setCan_comment(int can_comment) {
		this.can_comment = can_comment;
	}

	public String getOrder_status_desc() {
		return order_status_desc;
	}

	public void setOrder_status_desc(String order_status_desc) {
		this.order_status_desc = order_status_desc;
	}

	public String getPay_status_desc() {
		return pay_status_desc;
	}

	public void setPay_status_desc(String pay_status_desc) {
		this.pay_status_desc = pay_status_desc;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getBook_day() {
		return book_day;
	}

	public void setBook_day(String book_day) {
		this.book_day = book_day;
	}

	public String getBook_day_desc() {
		return book_day_desc;
	}

	public void setBook_day_desc(String book_day_desc) {
		this.book_day_desc = book_day_desc;
	}

	public String getBook_period() {
		return book_period;
	}

	public void setBook_period(String book_period) {
		this.book_period = book_period;
	}

	public int getCan_refund() {
		return can_refund;
	}

	public void setCan_refund(int can_refund) {
		this.can_refund = can_refund;
	}

	public int getCan_alipay() {
		return can_alipay;
	}

	public void setCan_alipay(int can_alipay) {
		this.can_alipay = can_alipay;
	}

	public int getCan_cancel() {
		return can_cancel;
	}

	public void setCan_cancel(int can_cancel) {
		this.can_cancel = can_cancel;
	}

	public int getCan_delete() {
		return can_delete;
	}

	public void setCan_delete(int can_delete) {
		this.can_delete = can_delete;
	}

}
