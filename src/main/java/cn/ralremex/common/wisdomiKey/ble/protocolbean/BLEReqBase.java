/*
 * Holds a message head and a body and joins them into one request. The constructor builds the head
 * from its three values, and getBleReq copies the head bytes and then the body.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

public class BLEReqBase {
	protected MessaeHead MessageHead;
	private byte[] messageBody;

	public MessaeHead getMessageHead() {
		return MessageHead;
	}

	public void setMessageHead(MessaeHead messageHead) {
		MessageHead = messageHead;
	}

	public byte[] getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(byte[] messageBody) {
		this.messageBody = messageBody;
	}

	public BLEReqBase(String idHead, byte uId, byte encryptType) {
		MessaeHead mh = new MessaeHead();
		mh.setIdHead(idHead);
		mh.setuId(uId);
		mh.setEncryptType(encryptType);
		setMessageHead(mh);
	}

	/**
	 * The body must be set first, or this throws NullPointerException. A 4-byte head and a 16-byte
	 * body give a 20-byte request with the body at offset 4.
	 */
	public byte[] getBleReq() {
		// head followed by body
		byte[] bleReq = new byte[MessageHead.GetMessageHead().length
				+ getMessageBody().length];
		MessageHead.GetMessageHead();
		byte[] bleMessaeHead = MessageHead.GetMessageHead();
		System.arraycopy(bleMessaeHead, 0, bleReq, 0, bleMessaeHead.length);
		System.arraycopy(getMessageBody(), 0, bleReq, bleMessaeHead.length,
				getMessageBody().length);
		return bleReq;
	}
}
