/*
 * Holds one message record. Setters store values unchanged.
 */
package cn.ralremex.common.wisdomiKey.entity;

/**
 * 消息实体类
 *
 * 由MessagesResult的消息列表记录填充。
 */
public class Message {

	private String messageId; // 消息ID
	private String customerId; // 用户ID
	private String type; // 消息类型
	/**
	 * Milliseconds kept as a double. Callers converting to a date must cast it to long.
	 */
	private double time; // 消息时间(毫秒)
	/**
	 * Only 1 and 0 are described; other values are stored without checks.
	 */
	private int isRead; // 是否已读：1已读，0未读
	private long readTime; // 阅读时间
	private String title; // 标题

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setReadTime(long readTime) {
		this.readTime = readTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
