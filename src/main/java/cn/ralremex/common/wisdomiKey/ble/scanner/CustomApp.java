/*
 * Holds a MyApplication reference behind a getter and setter while implementing Parcelable, with
 * describeContents reporting no special contents (0).
 */
package cn.ralremex.common.wisdomiKey.ble.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralremex.common.wisdomiKey.common.MyApplication;

public class CustomApp implements Parcelable{
	private MyApplication myApplication;
	public MyApplication getMyApplication() {
		return myApplication;
	}

	public void setMyApplication(MyApplication myApplication) {
		this.myApplication = myApplication;
	}

	@Override
	public int describeContents() {
	
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
