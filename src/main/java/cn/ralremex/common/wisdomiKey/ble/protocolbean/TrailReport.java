/*
 * Holds one trip report's twenty integer counters, copied from the Trail submessage of a parsed
 * MessageInfo.Message, and carries them between Android components as a Parcelable. The protobuf
 * constructor fills the fields, and writeToParcel with CREATOR moves them through a Parcel. Those
 * two walk the fields in one fixed order, which is the only thing tying each written int to its
 * field. Any added or reordered field must therefore change both together.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;

/********
 * 行程上报
 */
public class TrailReport implements Parcelable{
    private final static String TAG = TrailReport.class.getName();

    /**
     * Copied from the same Trail uid that MessageInfoRes checks with hasUid to decide that a
     * message is a trip report.
     */
    private  int uid;
    private  int trailNO;//行程序号
    private  int startODO;//起始ODO
    private  int stopODO;//停止ODO
    private  int spendTime;//行程耗时
    private  int avgSpd;//平均速度
    private  int maxSpd;//最大速度
    private  int idleTime;//慢速时间 含怠速
    private  int lowSpdTime;//低速时间
    private  int higSpdTime;//高速时间
    private  int overSpdTime;//超速时间
    private  int overSpdTimes;//超速次数
    private  int breakTimes;//急刹车次数
    private  int breakTime;//急刹车累计时间
    private  int breakhardTimes;//硬刹车次数
    private  int maxBreakValue;//最大刹车值
    private  int turnTimes;//转弯次数
    private  int urgTurnTimes;//急转弯次数
    private  int urgAccTimes;//急加速次数
    private  int urgAccValue;//最大急加速值

    public static String getTAG() {
        return TAG;
    }

    public int getUid() {
        return uid;
    }

    /**
     * The setters accept any int, including negative values that the protobuf constructor would
     * skip.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTrailNO() {
        return trailNO;
    }

    public void setTrailNO(int trailNO) {
        this.trailNO = trailNO;
    }

    public int getStartODO() {
        return startODO;
    }

    public void setStartODO(int startODO) {
        this.startODO = startODO;
    }

    public int getStopODO() {
        return stopODO;
    }

    public void setStopODO(int stopODO) {
        this.stopODO = stopODO;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }

    public int getAvgSpd() {
        return avgSpd;
    }

    public void setAvgSpd(int avgSpd) {
        this.avgSpd = avgSpd;
    }

    public int getMaxSpd() {
        return maxSpd;
    }

    public void setMaxSpd(int maxSpd) {
        this.maxSpd = maxSpd;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public int getLowSpdTime() {
        return lowSpdTime;
    }

    public void setLowSpdTime(int lowSpdTime) {
        this.lowSpdTime = lowSpdTime;
    }

    public int getHigSpdTime() {
        return higSpdTime;
    }

    public void setHigSpdTime(int higSpdTime) {
        this.higSpdTime = higSpdTime;
    }

    public int getOverSpdTime() {
        return overSpdTime;
    }

    public void setOverSpdTime(int overSpdTime) {
        this.overSpdTime = overSpdTime;
    }

    public int getOverSpdTimes() {
        return overSpdTimes;
    }

    public void setOverSpdTimes(int overSpdTimes) {
        this.overSpdTimes = overSpdTimes;
    }

    public int getBreakTimes() {
        return breakTimes;
    }

    public void setBreakTimes(int breakTimes) {
        this.breakTimes = breakTimes;
    }

    public int getBreakTime() {
        return breakTime;
    }

    public void setBreakTime(int breakTime) {
        this.breakTime = breakTime;
    }

    public int getBreakhardTimes() {
        return breakhardTimes;
    }

    public void setBreakhardTimes(int breakhardTimes) {
        this.breakhardTimes = breakhardTimes;
    }

    public int getMaxBreakValue() {
        return maxBreakValue;
    }

    public void setMaxBreakValue(int maxBreakValue) {
        this.maxBreakValue = maxBreakValue;
    }

    public int getTurnTimes() {
        return turnTimes;
    }

    public void setTurnTimes(int turnTimes) {
        this.turnTimes = turnTimes;
    }

    public int getUrgTurnTimes() {
        return urgTurnTimes;
    }

    public void setUrgTurnTimes(int urgTurnTimes) {
        this.urgTurnTimes = urgTurnTimes;
    }

    public int getUrgAccTimes() {
        return urgAccTimes;
    }

    public void setUrgAccTimes(int urgAccTimes) {
        this.urgAccTimes = urgAccTimes;
    }

    public int getUrgAccValue() {
        return urgAccValue;
    }

    public void setUrgAccValue(int urgAccValue) {
        this.urgAccValue = urgAccValue;
    }


    /**
     * Used by CREATOR, which then assigns fields directly rather than through the setters; every
     * counter starts at 0.
     */
    public TrailReport() {
    }

    /**
     * Android looks up this static field to rebuild a TrailReport from a Parcel.
     */
    public static final Parcelable.Creator<TrailReport> CREATOR = new Parcelable.Creator<TrailReport>() {

        @Override
        public TrailReport createFromParcel(Parcel source) {

            // Reads uid first and urgAccValue last. Because every value is a plain int, a mismatch
            // with writeToParcel would shift each later value into the wrong field without raising
            // any error.
            TrailReport trailReport = new TrailReport();
            trailReport.uid = source.readInt();
            trailReport.trailNO = source.readInt();
            trailReport.startODO = source.readInt();
            trailReport.stopODO = source.readInt();
            trailReport.spendTime = source.readInt();
            trailReport.avgSpd = source.readInt();
            trailReport.maxSpd = source.readInt();
            trailReport.idleTime = source.readInt();
            trailReport.lowSpdTime = source.readInt();
            trailReport.higSpdTime = source.readInt();
            trailReport.overSpdTime = source.readInt();
            trailReport.overSpdTimes = source.readInt();
            trailReport.breakTimes = source.readInt();
            trailReport.breakTime = source.readInt();
            trailReport.breakhardTimes = source.readInt();
            trailReport.maxBreakValue = source.readInt();
            trailReport.turnTimes = source.readInt();
            trailReport.urgTurnTimes = source.readInt();
            trailReport.urgAccTimes = source.readInt();
            trailReport.urgAccValue = source.readInt();

            return trailReport;
        }

        @Override
        public TrailReport[] newArray(int size) {
            return new TrailReport[size];
        }
    };

    /**
     * Copies each Trail value only when it is zero or more; a negative value leaves that field at
     * 0. For example, a getMaxSpd() of -5 gives maxSpd 0. Unset Trail fields return their protobuf
     * default and pass the check like any other non-negative number.
     */
    public TrailReport(MessageInfo.Message newTestBuild) {
        // getTrail() is called again for every field. If the message has no Trail, each getter
        // reads the default instance.
        if (newTestBuild.getTrail().getUid() >= 0)
            setUid(newTestBuild.getTrail().getUid());
        if (newTestBuild.getTrail().getTrailNO() >= 0)
            setTrailNO(newTestBuild.getTrail().getTrailNO());
        if (newTestBuild.getTrail().getStartODO() >= 0)
            setStartODO(newTestBuild.getTrail().getStartODO());
        if (newTestBuild.getTrail().getStopODO() >= 0)
            setStopODO(newTestBuild.getTrail().getStopODO());
        if (newTestBuild.getTrail().getSpendTime() >= 0)
            setSpendTime(newTestBuild.getTrail().getSpendTime());
        if (newTestBuild.getTrail().getAvgSpd() >= 0)
            setAvgSpd(newTestBuild.getTrail().getAvgSpd());
        if (newTestBuild.getTrail().getMaxSpd()>= 0)
            setMaxSpd(newTestBuild.getTrail().getMaxSpd());
        if (newTestBuild.getTrail().getIdleTime()>= 0)
            setIdleTime(newTestBuild.getTrail().getIdleTime());
        if (newTestBuild.getTrail().getLowSpdTime() >= 0)
            setLowSpdTime(newTestBuild.getTrail().getLowSpdTime());
        if (newTestBuild.getTrail().getHigSpdTime()>= 0)
            setHigSpdTime(newTestBuild.getTrail().getHigSpdTime());
        if (newTestBuild.getTrail().getOverSpdTime() >= 0)
            setOverSpdTime(newTestBuild.getTrail().getOverSpdTime());
        if (newTestBuild.getTrail().getOverSpdTimes() >= 0)
            setOverSpdTimes(newTestBuild.getTrail().getOverSpdTimes());
        if (newTestBuild.getTrail().getBreakTimes() >= 0)
            setBreakTimes(newTestBuild.getTrail().getBreakTimes());
        if (newTestBuild.getTrail().getBreakTime() >= 0)
            setBreakTime(newTestBuild.getTrail().getBreakTime());
        if (newTestBuild.getTrail().getBreakhardTimes() >= 0)
            setBreakhardTimes(newTestBuild.getTrail().getBreakhardTimes());
        if (newTestBuild.getTrail().getMaxBreakValue() >= 0)
            setMaxBreakValue(newTestBuild.getTrail().getMaxBreakValue());
        if (newTestBuild.getTrail().getTurnTimes() >= 0)
            setTurnTimes(newTestBuild.getTrail().getTurnTimes());
        if (newTestBuild.getTrail().getUrgTurnTimes() >= 0)
            setUrgTurnTimes(newTestBuild.getTrail().getUrgTurnTimes());
        if (newTestBuild.getTrail().getUrgAccTimes() >= 0)
            setUrgAccTimes(newTestBuild.getTrail().getUrgAccTimes());
        // After this constructor none of the copied fields is negative, while objects built
        // through the setters or from a Parcel carry no such check.
        if (newTestBuild.getTrail().getUrgAccValue() >= 0)
            setUrgAccValue(newTestBuild.getTrail().getUrgAccValue());
    }

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(uid);
        parcel.writeInt(trailNO);
        parcel.writeInt(startODO);
        parcel.writeInt(stopODO);
        parcel.writeInt(spendTime);
        parcel.writeInt(avgSpd);
        parcel.writeInt(maxSpd);
        parcel.writeInt(idleTime);
        parcel.writeInt(lowSpdTime);
        parcel.writeInt(higSpdTime);
        parcel.writeInt(overSpdTime);
        parcel.writeInt(overSpdTimes);
        parcel.writeInt(breakTimes);
        parcel.writeInt(breakTime);
        parcel.writeInt(breakhardTimes);
        parcel.writeInt(maxBreakValue);
        parcel.writeInt(turnTimes);
        parcel.writeInt(urgTurnTimes);
        parcel.writeInt(urgAccTimes);
        parcel.writeInt(urgAccValue);
    }
}
