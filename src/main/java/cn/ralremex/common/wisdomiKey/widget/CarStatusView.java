/*
 * A FrameLayout that inflates the car-status layout and shows or hides overlay icons for the lock,
 * windows, trunk, hood and engine. onFinishInflate must run first: it inflates the layout and
 * binds every ImageView that the handlers later dereference. loadStatus walks a map of string keys
 * to integer flags and sends each known key to a small handler, which sets one icon's visibility.
 * A null or empty map instead goes through setStatusImage to initCarStatus, which hides every
 * overlay. refreshWindowDoorLockView separately rewrites a list of drawable ids from three maps
 * keyed by door index 0 to 3.
 */
package cn.ralremex.common.wisdomiKey.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralremex.common.wisdomiKey.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 自定义View：车辆状态
 */
public class CarStatusView extends FrameLayout {

	private static final String TAG = CarStatusView.class.getName();

	/**
	 * The ImageView fields stay null until onFinishInflate binds them, so calling any handler
	 * earlier throws NullPointerException.
	 */
	private ImageView imv_car_status_trunk;//尾箱 0x00000800
	private ImageView imv_car_status_tianchuang;
	private ImageView imv_car_status_chesuo;//车锁 0x00000040,1<<6
	private ImageView imv_car_status_zuohouchechuang;
	private ImageView imv_car_status_zuohouchemen2;
	private ImageView imv_car_status_zuoqianchechuang;
	private ImageView imv_car_status_zuoqianchemen2;
	private ImageView imv_car_status_hoop;
	private ImageView imv_car_status_engine_on;
	private ImageView imv_car_status_engine_off;
	//驾驶室
	private ImageView imv_car_status_zuohouchechuang1;
	private ImageView imv_car_status_zuohouchemen;
	private ImageView imv_car_status_zuoqianchechuang1;
	private ImageView imv_car_status_zuoqianchemen;
	private ImageView imv_car_status_youqianchechuang;
	private ImageView imv_car_status_youqianchemen2;
	private ImageView imv_car_status_youhouchemen2;
	private ImageView imv_car_status_youhouchechuang;
	private ImageView imv_car_status_youhouchechuang1;
	private ImageView imv_car_status_youhouchemen;
	private ImageView imv_car_status_youqianchechuang1;
	private ImageView imv_car_status_youqianchemen;

	private ImageView imv_homepage_car_close_right_up;
	private ImageView imv_homepage_car_close_left_up;
	private ImageView imv_homepage_car_close_right_down;
	private ImageView imv_homepage_car_close_left_down;

	private ImageView mFixImg;
	private TextView mFixTxt;


	//按正车头驾驶室 左前车门 右前车门 左后车门 右后车门的顺序 0～3
	private HashMap<Integer, Integer> mDoorLockStatusMap = new HashMap<Integer, Integer>();
	/**
	 * Door and window maps use the same 0 to 3 index as the lock map; refreshWindowDoorLockView
	 * treats a stored 0 as the state that triggers the next check, and a missing key the same as a
	 * non-zero value.
	 */
	private HashMap<Integer, Integer> mDoorStatusMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mWindowStatusMap = new HashMap<Integer, Integer>();

	/**
	 * No child views exist after this constructor; they are created and bound in onFinishInflate.
	 */
	public CarStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * [车状态解析：根据车门锁状态 设置车锁图标的显示]
	 * 
	 * @param entry
	 */
	private void carDoorLockStatus(Map.Entry<String, Integer> entry) {
		// A value of 1 hides the lock icon and any other value shows it; a null value throws
		// NullPointerException when it is unboxed for the comparison.
		Integer status = (Integer) entry.getValue();
		if (status == 1) {
			imv_car_status_chesuo.setVisibility(View.INVISIBLE);
		} else {
			imv_car_status_chesuo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * [车状态解析：车窗状态，目前不做处理]
	 * 
	 * @param list
	 * @param status
	 */
	private void carWindowStatus(ArrayList<Integer> list, long status) {
	}

	/**
	 * [车状态解析：根据车辆启动状态 设置引擎图标的显示]
	 * 
	 * @param entry
	 */
	private void carStartStatus(Map.Entry<String, Integer> entry) {
		// Exactly one of the two engine icons is left visible: 1 shows the ignition-on icon, and
		// any other value shows the ignition-off icon.
		Integer status = entry.getValue();
		if (status == 1) {
			imv_car_status_engine_on.setVisibility(View.VISIBLE);
			imv_car_status_engine_off.setVisibility(View.INVISIBLE);
		} else {
			imv_car_status_engine_off.setVisibility(View.VISIBLE);
			imv_car_status_engine_on.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * [车状态解析：根据车门状态 设置驾驶室图标的显示]
	 * 
	 * @param entry
	 */
	private void carDoorStatus(Map.Entry<String, Integer> entry) {

		// An empty key is skipped, and keys outside the four cases fall to default with no change;
		// a null key throws at equals.
		Integer status = null;
		if (!entry.getKey().equals("")) {
			status = (Integer) entry.getValue();
			// Key to view: 0x00000100 drives youqianchechuang1, 0x00000080 zuoqianchechuang1,
			// 0x00000200 zuohouchechuang1, and 0x00000400 youhouchechuang1; in each case 1 shows
			// the icon and anything else hides it.
			switch (entry.getKey()) {
			/** 驾驶室---0x00000100*/
			case "0x00000100":
				if (status == 1) {
					imv_car_status_youqianchechuang1.setVisibility(View.VISIBLE);
				} else {
					imv_car_status_youqianchechuang1.setVisibility(View.INVISIBLE);
				}
				break;
			/** 驾驶室---0x00000080 */
			case "0x00000080":
				if (status == 1) {
					imv_car_status_zuoqianchechuang1.setVisibility(View.VISIBLE);
				} else {
					imv_car_status_zuoqianchechuang1.setVisibility(View.INVISIBLE);
				}
				break;
			/** 驾驶室---0x00000200 */
			case "0x00000200":
				if (status == 1) {
					imv_car_status_zuohouchechuang1.setVisibility(View.VISIBLE);
				} else {
					imv_car_status_zuohouchechuang1.setVisibility(View.INVISIBLE);
				}
				break;
			/** 驾驶室---0x00000400 */
			case "0x00000400":
				if (status == 1) {
					imv_car_status_youhouchechuang1.setVisibility(View.VISIBLE);
				} else {
					imv_car_status_youhouchechuang1.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * [车状态解析：根据车辆尾箱状态 设置尾箱图标的显示]
	 * 
	 * @param entry
	 */
	private void carTrunkStatus(
			Map.Entry<String, Integer> entry
	) {
		// A value of 1 shows the trunk icon and any other value hides it.
		Integer status = entry.getValue();
		if (status == 1) {
			imv_car_status_trunk.setVisibility(View.VISIBLE);
		} else {
			imv_car_status_trunk.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * [车状态解析：根据车辆引擎盖状态 设置引擎盖图标的显示]
	 * 
	 * @param entry
	 */
	private void carHoopStatus(Map.Entry<String, Integer> entry) {
		// A value of 1 shows the hood icon and any other value hides it.
		Integer status = entry.getValue();
		if (status == 1) {
			imv_car_status_hoop.setVisibility(View.VISIBLE);
		} else {
			imv_car_status_hoop.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * [车状态解析：将车辆天窗状态 填充到 状态集合]
	 * 
	 * @param list
	 * @param status
	 */
	public void carTopWindowStatus(ArrayList<Integer> list, long status) {
		// Only a status of 0 appends the sunroof error drawable; any other value leaves the list
		// unchanged.
		if (status == 0) {
			list.add(R.drawable.img_car_status_err_tianchuang);
		}
	}

	/**
	 * [将状态值转为16进制，不足8位的在高位补0；目前返回null]
	 * 
	 * @param dec
	 * @return
	 */
	private byte[] getStatusBytes(long dec) {
		byte[] byteStatus = null;

		// 先转为16进制
		String hex = Integer.toHexString((int) dec);

		// 不足8位的在高位补0
		StringBuilder sbTmp = new StringBuilder();
		for (int i = 0; i < 8 - hex.length(); i++) {
			sbTmp.append(0);
		}

		return byteStatus;
	}

	/**
	 * [将四个车门车窗状态填充到状态集合中]
	 * 
	 * @param list
	 */
	private void refreshWindowDoorLockView(ArrayList<Integer> list) {

		// 列表前四项依次为 左前，右前，左后，右后
		outer:
		while (true) {
			// The list must already hold at least four entries (as loadStatus builds it), or
			// remove(index) throws IndexOutOfBoundsException. Indices 0 to 3 are replaced in place
			// by remove then add, so the list size stays the same.
			if (mDoorStatusMap.get(0) != null &&
                ((Integer) mDoorStatusMap.get(0)).intValue() == 0) {
				if (mWindowStatusMap.get(0) != null &&
                    ((Integer) mWindowStatusMap.get(0)).intValue() == 0) {
					list.remove(0);
					list.add(0, R.drawable.img_car_status_err_zuoqianchechuang1);
				}
				if (mDoorStatusMap.get(1) == null ||
                    ((Integer) mDoorStatusMap.get(1)).intValue() != 0) {
					// The plain break leaves the enclosing while(true), because an if is not a
					// loop; control then goes to the final add below.
					break;
				}
				if (mWindowStatusMap.get(1) != null &&
                    ((Integer) mWindowStatusMap.get(1)).intValue() == 0) {
					list.remove(1);
					list.add(1, R.drawable.img_car_status_err_youqianchechuang1);
				}
				if (mDoorStatusMap.get(2) == null ||
                    ((Integer) mDoorStatusMap.get(2)).intValue() != 0) {
					break;
				}
				if (mWindowStatusMap.get(2) != null &&
                    ((Integer) mWindowStatusMap.get(2)).intValue() == 0) {
					list.remove(2);
					list.add(2, R.drawable.img_car_status_err_zuohouchechuang1);
				}
			}

			// This block is reached when door 0 is missing or non-zero, or when doors 0 to 2 all
			// read 0. Each time door 3 reads 0, it may swap index 3 and append further error
			// drawables to the end of the list.
			while (mDoorStatusMap.get(3) != null &&
                ((Integer) mDoorStatusMap.get(3)).intValue() == 0) {
				if (mWindowStatusMap.get(3) != null &&
                    ((Integer) mWindowStatusMap.get(3)).intValue() == 0) {
					list.remove(3);
					list.add(3, R.drawable.img_car_status_err_youhouchechuang1);
					if (mWindowStatusMap.get(0) != null &&
                        ((Integer) mWindowStatusMap.get(0)).intValue() == 0) {
						list.add(R.drawable.img_car_status_err_zuoqianchechuang);
					}
					if (mDoorLockStatusMap.get(0) != null &&
                        ((Integer) mDoorLockStatusMap.get(0)).intValue() == 0) {
						list.add(R.drawable.img_car_status_err_zuoqianchemen2);
						if (mWindowStatusMap.get(1) != null &&
                            ((Integer) mWindowStatusMap.get(1)).intValue() == 0) {
							list.add(R.drawable.img_car_status_err_youqianchechuang);
						}
						if (mDoorLockStatusMap.get(1) != null &&
                            ((Integer) mDoorLockStatusMap.get(1)).intValue() != 0) {
						}
						list.add(R.drawable.img_car_status_err_youqianchemen2);
						if (mWindowStatusMap.get(2) != null &&
                            ((Integer) mWindowStatusMap.get(2)).intValue() == 0) {
							list.add(R.drawable.img_car_status_err_zuohouchechuang);
						}
						if (mDoorLockStatusMap.get(2) != null &&
                            ((Integer) mDoorLockStatusMap.get(2)).intValue() == 0) {
							list.add(R.drawable.img_car_status_err_zuohouchemen2);
						}
						// This continue re-tests the door-3 condition of the inner while. The maps
						// are not changed inside the loop, so the same branch is taken again.
						continue;
					}
					// This break leaves only the inner while; the break after it then leaves the
					// outer loop.
					break;
				}
				if (mWindowStatusMap.get(3) != null &&
                    ((Integer) mWindowStatusMap.get(3)).intValue() == 0) {
					list.add(R.drawable.img_car_status_err_youhouchechuang);
				}
				if (mDoorLockStatusMap.get(3) != null &&
                    ((Integer) mDoorLockStatusMap.get(3)).intValue() == 0) {
					break;
				}
				// Restarts the outer loop from the door-0 checks.
				continue outer;
			}
			break;
		}
		// Every exit from the loops reaches this line, so the right-rear door drawable is always
		// the last element appended.
		list.add(R.drawable.img_car_status_err_youhouchemen2);
	}

	@Override
	protected void onFinishInflate() {
		// The layout is inflated into this view before any lookup, because findViewById only finds
		// children that already exist; an id missing from the layout yields null.
		super.onFinishInflate();
		// 加载布局
		inflate(getContext(), R.layout.view_car_status, this);

		imv_car_status_trunk = (ImageView) findViewById(R.id.imv_car_status_trunk);// 尾箱
		imv_car_status_tianchuang = (ImageView) findViewById(R.id.imv_car_status_tianchuang);// 天窗
		imv_car_status_chesuo = (ImageView) findViewById(R.id.imv_car_status_chesuo);// 车锁
		imv_car_status_zuohouchechuang = (ImageView) findViewById(R.id.imv_car_status_zuohouchechuang);// 左后车窗
		imv_car_status_zuohouchemen2 = (ImageView) findViewById(R.id.imv_car_status_zuohouchemen2);// 左后车门反锁
		imv_car_status_zuoqianchechuang = (ImageView) findViewById(R.id.imv_car_status_zuoqianchechuang);// 左前车窗
		imv_car_status_zuoqianchemen2 = (ImageView) findViewById(R.id.imv_car_status_zuoqianchemen2);// 左前车门反锁
		imv_car_status_hoop = (ImageView) findViewById(R.id.imv_car_status_hoop);// 引擎盖
		imv_car_status_engine_on = (ImageView) findViewById(R.id.imv_car_status_engine_on);// 引擎点火
		imv_car_status_engine_off = (ImageView) findViewById(R.id.imv_car_status_engine_off);// 引擎熄火

		imv_car_status_zuohouchechuang1 = (ImageView) findViewById(R.id.imv_car_status_zuohouchechuang1);//左后车窗
		imv_car_status_zuohouchemen = (ImageView) findViewById(R.id.imv_car_status_zuohouchemen);//左后车门
		imv_car_status_zuoqianchechuang1 = (ImageView) findViewById(R.id.imv_car_status_zuoqianchechuang1);//左前车窗
		imv_car_status_zuoqianchemen = (ImageView) findViewById(R.id.imv_car_status_zuoqianchemen);//左前车门
		imv_homepage_car_close_right_up = (ImageView) findViewById(R.id.imv_homepage_car_close_right_up);
		imv_homepage_car_close_left_up = (ImageView) findViewById(R.id.imv_homepage_car_close_left_up);
		imv_homepage_car_close_right_down = (ImageView) findViewById(R.id.imv_homepage_car_close_right_down);
		imv_homepage_car_close_left_down = (ImageView) findViewById(R.id.imv_homepage_car_close_left_down);

		imv_car_status_youqianchechuang = (ImageView) findViewById(R.id.imv_car_status_youqianchechuang);
		imv_car_status_youqianchemen2 = (ImageView) findViewById(R.id.imv_car_status_youqianchemen2);
		imv_car_status_youhouchemen2 = (ImageView) findViewById(R.id.imv_car_status_youhouchemen2);
		imv_car_status_youhouchechuang = (ImageView) findViewById(R.id.imv_car_status_youhouchechuang);
		imv_car_status_youhouchechuang1 = (ImageView) findViewById(R.id.imv_car_status_youhouchechuang1);
		imv_car_status_youhouchemen = (ImageView) findViewById(R.id.imv_car_status_youhouchemen);
		imv_car_status_youqianchechuang1 = (ImageView) findViewById(R.id.imv_car_status_youqianchechuang1);
		imv_car_status_youqianchemen = (ImageView) findViewById(R.id.imv_car_status_youqianchemen);



		// These two forbid-mode views are bound here, but initCarStatus never changes them.
		mFixImg = (ImageView) findViewById(R.id.iv_main_forbid_mode);
		mFixTxt = (TextView) findViewById(R.id.iv_main_forbid_txt);

	}

	/**
	 * [加载车辆状态信息，显示到图像上]
	 * 
	 * @param statusMap
	 */
	public void loadStatus(Map<String, Integer> statusMap) {
		// The four base images are added in the order left-up, right-up, left-down, right-down;
		// this fills the indices 0 to 3 that refreshWindowDoorLockView overwrites.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(R.drawable.car_close_left_up);
		list.add(R.drawable.car_close_right_up);
		list.add(R.drawable.car_close_left_down);
		list.add(R.drawable.car_close_right_down);
		// A null or empty map resets the view: setStatusImage(null) falls through to
		// initCarStatus, which hides every overlay.
		if (statusMap == null || statusMap.size() == 0) {
			setStatusImage(null);
		} else {
			// Entries are handled in the map's iteration order, each on its own. Keys must match
			// the exact strings below, for example "0x00000040"; "0x40" and any other key are
			// ignored, because the switch has no default.
			Iterator<?> iter = statusMap.entrySet().iterator();
			if (!iter.hasNext()) {
				refreshWindowDoorLockView(list);
				setStatusImage(list);
				return;
			}
			while (iter.hasNext()) {
				Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iter
						.next();
				((Integer) entry.getValue()).intValue();

				switch (entry.getKey()) {
				/** 车锁 ---0x00000040 */
				case "0x00000040":
					carDoorLockStatus(entry);
					break;
				/** 车窗---0x00000080 驾驶室*/
				case "0x00000080":
					carDoorStatus(entry);
					break;
				/** 车窗---0x00000100 */
				case "0x00000100":
					carDoorStatus(entry);
					break;
				case "0x00000200":
					carDoorStatus(entry);
					break;
				case "0x00000400":
					carDoorStatus(entry);
					break;
				/** 尾箱---0x00000800 */
				case "0x00000800":
					carTrunkStatus(entry);
					break;
				/** 引擎盖---0x00001000 */
				case "0x00001000":
					carHoopStatus(entry);
					break;
				}
			}
		}
	}

	/**
	 * [设置车辆对应的状态图标]
	 * 
	 * @param list
	 */
	private void setStatusImage(ArrayList<Integer> list) {
		// A non-empty list leaves the current visibilities unchanged; only a null or empty list
		// resets them.
		if (list != null && list.size() > 0) {

		} else {
			initCarStatus();
		}
	}

	/** 清空canvas画布 恢复初始状态 */
	public void clearCanvas() {
		// The call chain is loadStatus(null), then setStatusImage(null), then initCarStatus, which
		// hides every overlay icon.
		loadStatus(null);
	}

	/** 初始化车辆状态 */
	private void initCarStatus() {
		// Every status overlay bound in onFinishInflate is set INVISIBLE, except the four homepage
		// close images and the forbid-mode image and text.
		imv_car_status_trunk.setVisibility(View.INVISIBLE);
		imv_car_status_tianchuang.setVisibility(View.INVISIBLE);
		imv_car_status_chesuo.setVisibility(View.INVISIBLE);
		imv_car_status_zuohouchechuang.setVisibility(View.INVISIBLE);
		imv_car_status_zuohouchemen2.setVisibility(View.INVISIBLE);
		imv_car_status_zuoqianchechuang.setVisibility(View.INVISIBLE);
		imv_car_status_zuoqianchemen2.setVisibility(View.INVISIBLE);
		imv_car_status_hoop.setVisibility(View.INVISIBLE);
		imv_car_status_engine_on.setVisibility(View.INVISIBLE);
		imv_car_status_engine_off.setVisibility(View.INVISIBLE);

		imv_car_status_zuohouchechuang1.setVisibility(View.INVISIBLE);
		imv_car_status_zuohouchemen.setVisibility(View.INVISIBLE);
		imv_car_status_zuoqianchechuang1.setVisibility(View.INVISIBLE);
		imv_car_status_zuoqianchemen.setVisibility(View.INVISIBLE);
		imv_car_status_youqianchechuang.setVisibility(View.INVISIBLE);
		imv_car_status_youqianchemen2.setVisibility(View.INVISIBLE);
		imv_car_status_youhouchemen2.setVisibility(View.INVISIBLE);
		imv_car_status_youhouchechuang.setVisibility(View.INVISIBLE);
		imv_car_status_youhouchechuang1.setVisibility(View.INVISIBLE);
		imv_car_status_youhouchemen.setVisibility(View.INVISIBLE);
		imv_car_status_youqianchechuang1.setVisibility(View.INVISIBLE);
		imv_car_status_youqianchemen.setVisibility(View.INVISIBLE);
	}

}
