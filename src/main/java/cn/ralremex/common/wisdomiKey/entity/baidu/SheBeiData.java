/*
 * Holds twelve public string fields with no methods, each defaulting to the empty string, so a
 * fresh instance has no null fields.
 */
package cn.ralremex.common.wisdomiKey.entity.baidu;

public class SheBeiData {
	public String shebeiID = "";
	public String shebeiName = "";
	public String shebeiNumber = "";
	public String shebeiPhone = "";
	public String shebeiType = "";
	public String contactMan = "";
	public String contactPhone = "";
	public String createTime = "";
	public String overTime = "";
	public String loginPwd = "";
	public String remark = "";
	public String belongUser = "";

}
