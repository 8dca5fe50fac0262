/*
 * Holds the result of a configuration request, an argument id and a result code. The values are
 * read from the CfgResponse part of a protobuf message and passed between Android components as a
 * Parcelable.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

public class ConfigResponse implements Parcelable {
	
	private static final String TAG = ConfigResponse.class.getName();

	/**
	 * 配置项ID
	 */
	private int argId;
	
	/**
	 * 配置结果
	 */
	private int res;
	
	public int getArgId() {
		return argId;
	}

	public void setArgId(int argId) {
		this.argId = argId;
	}

	public int getRes() {
		return res;
	}

	public void setRes(int res) {
		this.res = res;
	}
	
    public ConfigResponse(MessageInfo.Message testBuf) {
        // A negative value is skipped and leaves the field at 0.
        if (testBuf.getCfgResponse().getArgId() >= 0)
            this.setArgId(testBuf.getCfgResponse().getArgId());
        if ((testBuf.getCfgResponse().getRes() >= 0))
            this.setRes(testBuf.getCfgResponse().getRes());
    }

    public ConfigResponse() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // argId is written first and then res. createFromParcel reads them in the same order, so
        // both places must change together.
        dest.writeInt(this.argId);
        dest.writeInt(this.res);
    }
	
    
	public static final Parcelable.Creator<ConfigResponse> CREATOR = new Creator<ConfigResponse>() {
        public ConfigResponse createFromParcel(Parcel source) {
        	// Rebuilds through the empty constructor, assigning the fields directly in write
        	// order.
        	ConfigResponse cfgRes = new ConfigResponse();
        	cfgRes.argId = source.readInt();
        	cfgRes.res = source.readInt();
            return cfgRes;
        }

        // Used when a typed array is unparceled; its entries start as null.
        public ConfigResponse[] newArray(int size) {
            return new ConfigResponse[size];
        }
    };
	
}
