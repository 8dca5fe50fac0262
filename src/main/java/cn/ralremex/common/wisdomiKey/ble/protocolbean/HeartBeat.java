/*
 * Carries a vehicle heartbeat as nine int fields: status, action result and id, odo, fuel, action,
 * receive status, RSSI and voltage. The values are copied from the HeartBeat part of a protobuf
 * message and moved between Android components as a Parcelable. The protobuf constructor and the
 * parcel methods are separate ways in. writeToParcel and createFromParcel must handle the fields
 * in the same order.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

public class HeartBeat implements Parcelable {
	
	private static final String TAG = HeartBeat.class.getName();
	
	/**
	 * 车辆状态
	 */
	private int vehStatus;
	
	/**
	 * 动作结果
	 */
	private int actionRes;
	
	/**
	 * 动作ID
	 */
	private int actionId;
	
	/**
	 * 里程
	 */
	private int odo;
	
	/**
	 * 油量
	 */
	private int fuel;
	
	/**
	 * 动作
	 */
	private int action;
	
	/**
	 * 接收状态
	 */
	private int recvSta;
	
	/**
	 * Rssi值
	 */
	private int rssi;
	
	/**
	 * 车电压
	 */
	private int vehVolt;

	public int getVehStatus() {
		return vehStatus;
	}

	public void setVehStatus(int vehStatus) {
		this.vehStatus = vehStatus;
	}

	public int getActionRes() {
		return actionRes;
	}

	public void setActionRes(int actionRes) {
		this.actionRes = actionRes;
	}
	
	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}
	
	public int getOdo() {
		return odo;
	}

	public void setOdo(int odo) {
		this.odo = odo;
	}
	
	public int getFuel() {
		return fuel;
	}

	public void setFuel(int fuel) {
		this.fuel = fuel;
	}
	
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
	
	public int getRecvSta() {
		return recvSta;
	}

	public void setRecvSta(int recvSta) {
		this.recvSta = recvSta;
	}
	
	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
	
	public int getVehVolt() {
		return vehVolt;
	}

	public void setVehVolt(int vehVolt) {
		this.vehVolt = vehVolt;
	}

	public HeartBeat() {
		
	}
	
    /**
     * Only the HeartBeat sub-message of testBuf is read, and testBuf must be non-null.
     */
    public HeartBeat(MessageInfo.Message testBuf) {
       // Each field is copied only when it is non-negative, and a negative value leaves it at 0.
       // rssi, a signal strength such as -60, is copied whenever the car sends it.
       if (testBuf.getHeartBeat().getVehStatus() >= 0)
            this.setVehStatus(testBuf.getHeartBeat().getVehStatus());
        if ((testBuf.getHeartBeat().getActionRes() >= 0))
            this.setActionRes(testBuf.getHeartBeat().getActionRes());
        if ((testBuf.getHeartBeat().getActionId() >= 0))
            this.setActionId(testBuf.getHeartBeat().getActionId());
        if ((testBuf.getHeartBeat().getOdo() >= 0))
            this.setOdo(testBuf.getHeartBeat().getOdo());
        if ((testBuf.getHeartBeat().getFuel() >= 0))
            this.setFuel(testBuf.getHeartBeat().getFuel());
        if ((testBuf.getHeartBeat().getAction() >= 0))
            this.setAction(testBuf.getHeartBeat().getAction());
        if ((testBuf.getHeartBeat().getRecvSta() >= 0))
            this.setRecvSta(testBuf.getHeartBeat().getRecvSta());
        if ((testBuf.getHeartBeat().hasRssi()))
            this.setRssi(testBuf.getHeartBeat().getRssi());
        if ((testBuf.getHeartBeat().getVehVolt() >= 0))
            this.setVehVolt(testBuf.getHeartBeat().getVehVolt());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    	// The nine ints are written in declaration order, and createFromParcel reads them in
    	// exactly this order. Swapping odo and fuel here but not there would deliver fuel as odo.
    	parcel.writeInt(this.vehStatus);
    	parcel.writeInt(this.actionRes);
    	parcel.writeInt(this.actionId);
    	parcel.writeInt(this.odo);
    	parcel.writeInt(this.fuel);
    	parcel.writeInt(this.action);
    	parcel.writeInt(this.recvSta);
    	parcel.writeInt(this.rssi);
    	parcel.writeInt(this.vehVolt);
    }
	
	public static final Parcelable.Creator<HeartBeat> CREATOR = new Creator<HeartBeat>() {
        public HeartBeat createFromParcel(Parcel source) {
        	// Rebuilds through the empty constructor, assigning the private fields directly in the
        	// order writeToParcel used.
        	HeartBeat heartBeat = new HeartBeat();
        	heartBeat.vehStatus = source.readInt();
        	heartBeat.actionRes = source.readInt();
        	heartBeat.actionId = source.readInt();
        	heartBeat.odo = source.readInt();
        	heartBeat.fuel = source.readInt();
        	heartBeat.action = source.readInt();
        	heartBeat.recvSta = source.readInt();
        	heartBeat.rssi = source.readInt();
        	heartBeat.vehVolt = source.readInt();
            return heartBeat;
        }

        // Used when a typed array is unparceled; its entries start as null.
        public HeartBeat[] newArray(int size) {
            return new HeartBeat[size];
        }
    };
	
}
