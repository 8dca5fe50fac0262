/*
 * Holds sixteen public string fields with no methods. All default to the empty string except
 * uUserName, which starts as null, so callers must expect null there on a fresh instance.
 */
package cn.ralremex.common.wisdomiKey.entity.baidu;

public class UserData {
	public String uUserID = "";
	public String uHoldID = "";
	public String uRecords = "";
	public String uCurrectt = "";
	public String uPageCount = "";
	public String uCreateTime = "";
	public String uPageSize = "";
	public String uUserTitle = "";
	public String uParentName = "";
	public String uUserName;
	public String uUserType = "";
	public String uName = "";
	public String uContacter = "";
	public String uContacterPhone = "";
	public String uAdress = "";
	public String uPassword = "";

}
