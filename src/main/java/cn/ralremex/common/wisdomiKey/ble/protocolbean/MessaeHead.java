/*
 * Reads and rebuilds a three-byte header of idHead, uId and encryptType, with no length byte or
 * payload.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

public class MessaeHead {
	
	public MessaeHead() {
		
	}
	
	/**
	 * buffer needs at least three bytes. idHead is kept as signed decimal text, so 0x5A becomes
	 * "90" and 0xA5 becomes "-91".
	 */
	public MessaeHead(byte[] buffer) {
		setIdHead(Byte.toString(buffer[0]));
		setuId(buffer[1]);
		setEncryptType(buffer[2]);
	}
	
	/**
	 * ID头部一个字节
	 */
	private String idHead; 
	
	/**
	 * 用户id一个字节
	 */
	private byte uId; 
		
	/**
	 * 加密算法类型一个字节
	 */
	private byte encryptType; 

	public String getIdHead() {
		return idHead;
	}

	public void setIdHead(String idHead) {
		this.idHead = idHead;
	}

	public byte getuId() {
		return uId;
	}

	public void setuId(byte uId) {
		this.uId = uId;
	}

	public byte getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(byte encryptType) {
		this.encryptType = encryptType;
	}

	public byte[] GetMessageHead() {
		
		byte[] ret = new byte[3];
		// idHead holds the signed decimal text of the byte; other text uses its first encoded byte.
		try {
			// Byte.parseByte("-91") returns 0xA5, so a header read by the buffer constructor comes
			// back byte for byte.
			ret[0] = Byte.parseByte(getIdHead());
		} catch (NumberFormatException e) {
			ret[0] = getIdHead().getBytes()[0];
		}
		ret[1] = getuId();
		ret[2] = getEncryptType();
		return ret;
	}
	
}
