/*
 * Carries a status code, a reason text and two unread counts through plain getters and setters,
 * with no checks on any value. Being Serializable lets it go into a Bundle or Intent extra as one
 * object. The two counts default to zero and the two strings to null until set.
 */
package cn.ralremex.common.wisdomiKey.entity;

import java.io.Serializable;

/**
 * 未读消息数实体类
 *
 * 由UnReadMsgCount.getUnreadMsgTotalCount填充，经Bundle传给主界面。
 */
public class Un_Read_Msg_Count implements Serializable {

	private String code; // 状态码
	private String reason; // 原因
	private int sysMsgCount; // 系统消息未读数
	private int unreadMsgTotalCount; // 未读消息总数

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getSysMsgCount() {
		return sysMsgCount;
	}

	public void setSysMsgCount(int sysMsgCount) {
		this.sysMsgCount = sysMsgCount;
	}

	public int getUnreadMsgTotalCount() {
		return unreadMsgTotalCount;
	}

	public void setUnreadMsgTotalCount(int unreadMsgTotalCount) {
		this.unreadMsgTotalCount = unreadMsgTotalCount;
	}
}
