/*
 * Holds one row of a brand pick list: the brand name, an image name and the sort letter used to
 * group rows. Unlike Vehicle it is not Serializable, so it cannot go into a Bundle as it is.
 */
package cn.ralremex.common.wisdomiKey.entity;

/**
 * 车辆品牌实体类(品牌选择列表)
 */
public class VBrand {

	private String brand; // 品牌名称
	private String img; // 品牌图片名(列表中换成品牌拼音)
	private String sortLetters; // 拼音首字母，非字母为#

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
