/*
 * Holds the shared vocabulary that the BLE scanning, UART and configuration components and their
 * activities use to talk to each other: broadcast action and extra keys, Messenger what codes,
 * handler type selectors, vehicle status bit masks, result texts and permission request codes. The
 * int codes are grouped by channel, and values repeat across groups (1 is both a UART start and a
 * scan start). A code therefore only has meaning together with the handler type that receives it,
 * as IncomingHandler shows by switching on handler type before reading msg.what. A few static
 * fields are not final and act as process-wide mutable state.
 */
package cn.ralremex.common.wisdomiKey.ble.scanner;

public class Constants {
        
        /* 广播格式定义 */
        
        /**
         * 智能钥匙广播格式定义
         * 
         * @note 以下常量字段英文内容是key值，不可更改
         */
        // BroadCast for Cache KeybMac,--0
        public static String CONNECT_MAC = "cn.ralremex.common.wisdomiKe.CONNECT_MAC";
        // BroadCast Action与数据Key要保存一致
        public static final String BROADCAST_BLE_STATE_ON = "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_STATE_ON";
        /**
         * Each action string shares the package-style prefix of its siblings, so a receiver
         * filtering on one action never matches another by accident.
         */
        public static final String BROADCAST_BLE_STATE_OFF = "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_STATE_OFF";
        public static final String BROADCAST_CONNECTION_STATE = "cn.ralremex.common.wisdomiKe.BROADCAST_CONNECTION_STATE";
        public static final String BROADCAST_CFG_CONNECTION_STATE = "cn.ralremex.common.wisdomiKe.BROADCAST_CFG_CONNECTION_STATE";
        public static final String BROADCAST_NET_STATE_ON = "cn.ralremex.common.wisdomiKe.BROADCAST_NET_STATE_ON";

        /**
         * Extra keys name the value inside an intent, separate from the action that announces it,
         * so one key can travel with several actions.
         */
        public static final String EXTRA_CONNECTION_STATE = "cn.ralremex.common.wisdomiKe.EXTRA_CONNECTION_STATE";
        public static final String EXTRA_NET_CONNECTION_STATE = "cn.ralremex.common.wisdomiKe.EXTRA_NET_CONNECTION_STATE";
 
        // BroadCast for Cache RSSI-----1
        public static final String BROADCAST_BLE_RSSI = "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_RSSI";
        /**
         * Not final: any code in the process can overwrite this cached reading, and every reader
         * sees the last write; it starts at -1000 until something assigns it.
         */
        public static int RSSI_DATA = -1000;
        public static final String BROADCAST_BLE_CFG_RSSI = "cn.ralremex.common.wisdomiKe.BROADCAST_BLE_CFG_RSSI";

        // BroadCast for Cache ODO-----2
        public static final String BROADCAST_VEHICLE_ODO = "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_ODO";
        /**
         * Like RSSI_DATA, a mutable process-wide cache that starts at 0 until assigned.
         */
        public static int ODO_DATA = 0;
        
        // BroadCast for Cache TRIP-----4
        public static final String BROADCAST_VEHICLE_TRIP = "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_RTIP";

        // BroadCast for Cache VEHICLE_STATUS-----3
        public static final String BROADCAST_VEHICLE_STATUS = "cn.ralremex.common.wisdomiKe.BROADCAST_VEHICLE_STATUS";
        /**
         * Typed as Object and starting null, so readers must cast it and handle the null that
         * holds until a status arrives.
         */
        public static Object VEHICLE_STATUS = null;
        
        // BroadCast for Network Request Error
		public static final String BROADCAST_ERROR = "cn.ralremex.common.wisdomiKe.BROADCAST_ERROR";
        
		/**
		 * A compile-time false constant, so any expression that reads it folds to false.
		 */
		public static final boolean EXTRA_BLUETOOTH_PROFILE_CONNECT_STATE = false;
  
		public static final String EXTRA_SMART_KEY_CFG_STATE="com.example.bluetooth.le.EXTRA_SMART_KEY_CFG_STATE";
        /**
         * Together with 22, 23, 24 and 25 this forms the contiguous block 21 to 25 of data extras,
         * which sits apart from the 81 to 87 command block.
         */
        public static final int EXTRA_DEVICE_RSSI=21;
        public static final int EXTRA_CFG_DEVICE_RSSI=25;
        /**
		 * UI界面数据接收KEY定义
		 */
        public static final int EXTRA_VEHICLE_ODO=22;
        public static final int EXTRA_VEHICLE_TRIP=23;
        public static final int EXTRA_VEHICLE_STATUS=24;

        /**
         * Command codes sent as msg.what to the BLE UART service handler; IncomingHandler maps 81
         * to 85 and 86 to one BleService call each, while 87 has no case there and reaches its
         * default.
         */
        public static final int UI_OPEN_LOCK=81;
        public static final int UI_CLOSE_LOCK=82;
        public static final int UI_START_ENGINE=83;
        public static final int UI_STOP_ENGINE=84;
        public static final int UI_OPEN_TRUNK=85;
        public static final int UI_CLOSE_WIN=86;
        public static final int UI_OPEN_WIN=87;
        /**
         * Value 17 also appears as HANDLE_NET_STATE_WIFI_ON_MOBIL_OFF; the two never meet because
         * they go to different handler types.
         */
        public static final int UI_UP_SECRET_KEY=17;
        
       
        /**
         * In decimal these are 140, 141, 142, 144 and 146, above the 81 to 87 block, so a switch
         * can hold both sets without duplicate case labels.
         */
        public static final int UI_CAR_WASH_MODEL=0x8c;
        public static final int UI_CAR_VALET_PARKING=0x8d;
        public static final int UI_CAR_UN_SECURITY=0x8e;
        public static final int UI_CAR_INTERCEPT_MODEL=0x90;
        public static final int UI_CAR_NORMAL_MODEL=0x92;
        
        
        /**
         * Codes 90 to 93 continue just above the command block for updates pushed up to the UI.
         */
        public static final int UP_UI_VEHICLE_STATUS=90;
        public static final int UP_UI_VEHICLE_TRIP=91;
        public static final int UP_UI_HTTP_STATE_TRIP=92;
        public static final int UP_UI_HTTP_UN_READ_MSG_COUNT=93;
        /**
         * Both carry their setting as the string under key "value" in a Bundle placed in msg.obj,
         * which IncomingHandler reads before calling BleService.
         */
        public static final int UI_UP_OVER_SPEED_VALE=29;
        public static final int UI_UP_CONTIN_DRIV_TIME=6;
        
        /**
		 * 连锁器UI配置数据定义
		 */
        public static final int UI_CFG_SMART_KEY_AUTH=170;
      


        /**
         * 连锁器接收状态定义
         */
        public static final String BLE_RES_EXCUTE_STATE_1 = "下发指令执行成功";
        /**
         * Human-readable outcomes of a command sent to the device: 1 success, 2 failure, 3 refused
         * by the device, 4 device busy, 5 command expired, 6 invalid command or format, 7 invalid
         * parameter, 8 insufficient permission.
         */
        public static final String BLE_RES_EXCUTE_STATE_2 = "下发指令执行失败";
        public static final String BLE_RES_EXCUTE_STATE_3 = "设备拒绝执行下发的指令";
        public static final String BLE_RES_EXCUTE_STATE_4 = "设备系统繁忙";
        public static final String BLE_RES_EXCUTE_STATE_5 = "下发的指令过期";
        public static final String BLE_RES_EXCUTE_STATE_6 = "无效的下发指令或格式有误";
        public static final String BLE_RES_EXCUTE_STATE_7 = "下发的指令[无效的参数]";
        public static final String BLE_RES_EXCUTE_STATE_8 = "权限不足";
        
        /**
         * Separate from the command outcomes, this message confirms that a driving report was
         * received.
         */
        public static final String BLE_RES_EXCUTE_STATE_9 = "行驶报告接收成功";
        
      
        //send activity handler
        public final static int HANDLE_MESSAGE_TYPE_BLE_UART = 1;
        /**
         * Shares value 1 with HANDLE_MESSAGE_TYPE_BLE_UART; a Java switch rejects duplicate case
         * labels, so these pairs can only sit in different per-handler switches, as they do in
         * IncomingHandler.
         */
        public final static int HANDLE_MESSAGE_TYPE_BLE_SCAN = 1;
        public final static int HANDLE_MESSAGE_TYPE_BLE_CFG_UART = 2;
        public final static int HANDLE_MESSAGE_TYPE_BLE_SCAN_MAC = 2;
        
        public final static int HANDLE_MESSAGE_TYPE_STOP_UART = 3;
        public final static int HANDLE_MESSAGE_TYPE_STOP_SCAN = 3;
        
        public final static int HANDLE_MESSAGE_TYPE_CFG_STOP_SCAN = 6;
        public final static int HANDLE_MESSAGE_TYPE_CHANGE_THE_SCANNING_PERIOD = 4;
        public final static int HANDLE_MESSAGE_TYPE_BLE_CFG_SCAN = 5;
        public final static int HANDLE_MESSAGE_TYPE_OTHER_STOP_UART = 4;
        public final static int HANDLE_MESSAGE_TYPE_STOP_CFG_UART = 5;
        public final static int HANDLE_MESSAGE_TYPE_CHANGE_THE_CFG_SCANNING_PERIOD = 7;
 
        /**
         * Sent from the scan service back to the activity side: 1 carries a normal scan result
         * Bundle, 2 a configuration scan result Bundle.
         */
        public final static int HANDLE_MESSAGE_TYPE_SEND_ACTIVITY_BLE_DATA = 1;
        public final static int HANDLE_MESSAGE_TYPE_SEND_ACTIVITY_BLE_CFG_DATA = 2;
        //send service handler
        public final static int HANDLE_OTHER_MESSAGE_TYPE_STATE_BLE_DISCONNECTED = 5;
       
        
        /**
         * Shares value 3 with the stop codes; it is only distinct within its own handler.
         */
        public final static int HANDLE_MESSAGE_TYPE_AUTO_CLOSE_TIME = 3;
        
        /**
         * Off is 0 and on is 1, so the switch state maps directly onto a stored int.
         */
        public final static int AUTO_CLOSE_SWITCH_OFF=0;
        public final static int AUTO_CLOSE_SWITCH_ON=1;
        
        //BLE state
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CONNECTED= 1;
        
        /**
         * Connection life-cycle codes for the main BLE link run from 1 to 15; value 5 is taken by
         * HANDLE_OTHER_MESSAGE_TYPE_STATE_BLE_DISCONNECTED rather than a state here.
         */
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_READY= 2;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_DISCONNECTING= 3;
        
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_DISCONNECTED= 4;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_LINK_LOSS= 6;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_SERVICE_DISCOVERED= 7;
        
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_BONDING= 8;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_BOND= 9;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_ERROR= 10;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_STATE_ON= 11;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_STATE_OFF= 12;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BORROW_AUTHORIZE_NETWORK= 13;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BORROW_INVALID= 14;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_STATE_SCAN= 15;
        //cfg
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_CONNECTED= 28;
        
        /**
         * Configuration-link states use 26 to 35, above the 21 to 25 extras, so the same receiver
         * can tell a config state from a main-link state by value alone.
         */
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_DISCONNECTING= 26;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_DISCONNECTED= 27;
        
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_ERROR= 29;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_SERVICE_DISCOVERED= 30;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_READY= 31;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_LINK_LOSS= 32;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_STATE_SCAN= 33;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_RES_SUCESS= 34;
        public final static int HANDLE_MESSAGE_TYPE_STATE_BLE_CFG_RES_FAIL= 35;
        
          
    //HANDLE_NET_STATE     
        public final static int HANDLE_NET_STATE_WIFI_MOBIL_ON= 16;
        /**
         * Network states 16 to 20 describe the Wi-Fi and mobile combinations; 20 is the plain
         * network-on signal.
         */
        public final static int HANDLE_NET_STATE_WIFI_ON_MOBIL_OFF= 17;
        public final static int HANDLE_NET_STATE_WIFI_OFF_MOBIL_ON= 18;
        public final static int HANDLE_NET_STATE_WIFI_OFF_MOBIL_OFF= 19;
        public final static int HANDLE_NET_STATE_ON= 20;
         
    //HANDLER TYPE    
       
        public final static int HANDLER_TYPE_ACTIVITY = 1;
        /**
         * Passed to the IncomingHandler constructor to pick which component its Context is cast
         * to; IncomingHandler acts on 1, 2, 3, 4 and 8, and the rest reach its default branch.
         */
        public final static int HANDLER_TYPE_SERVICE = 2;
        public final static int HANDLER_TYPE_BLE_ACTIVITY = 3;
        public final static int HANDLER_TYPE_BLE_SERVICE = 4;
        public final static int HANDLER_TYPE_NET_ACTIVITY = 5;
        public final static int HANDLER_TYPE_NET_SERVICE = 6;
        public final static int HANDLER_TYPE_BLE_CFG_SCAN_TYPE_SERVICE= 7;
        public final static int HANDLER_TYPE_BLE_CFG_SERVICE= 8;
        public final static int HANDLER_TYPE_CFG_ACTIVITY = 9;
        public final static int HANDLER_TYPE_BLE_CFG_ACTIVITY = 10;
       
        
        //ODO FAULT LIGHT FLAG   
        public final static String VEHICLE_BLE_HEAT_BEAT="0x40000000";
        /**
         * Each mask is kept as hexadecimal text rather than an int, and each sets exactly one bit,
         * with no two sharing a bit; for example 0x00000040 is bit 6 (value 64).
         */
        public final static String VEHICLE_STATUS_BTSTA="0x20000000";
        public final static String VEHICLE_GEAR_R="0x10000000";
        public final static String VEHICLE_GEAR_N="0x04000000";
        public final static String VEHICLE_GEAR_D="0x08000000";
        public final static String VEHICLE_GEAR_P="0x02000000";
        public final static String VEHICLE_OVER_SPEED="0x01000000";
        public final static String VEHICLE_HIGH_SPEED="0x00800000";
        public final static String VEHICLE_STATUS_STARTER="0x00400000";
        public final static String VEHICLE_LOW_SPEED="0x00200000";
        public final static String VEHICLE_ACC_POWER="0x00100000";
        public final static String VEHICLE_FAULT_LIGHT="0x00080000";//故障灯
        public final static String VEHICLE_STATUS_AC="0x00040000";
        public final static String VEHICLE_MAIN_DRIVE_SEAT_BELT="0x00010000";//主驾安安全带安全
        public final static String VEHICLE_VICE_DRIVE_SEAT_BELT="0x00020000";//副驾驶驾安全带安全
        public final static String VEHICLE_STATUS_ON_POWER_ON="0x00000002";
        public final static String VEHICLE_START_STOP="0x00000010";
        public final static String VEHICLE_HEADLIGHT="0x00002000";//线上自动大灯开关
        public final static String VEHICLE_STATUS_BREAK="0x00004000";
        public final static String VEHICLE_STATUS_HBREAK="0x00008000";
        public final static String VEHICLE_STATUS_ENGINE="0x00000001";
       
        public final static String VEHICLE_STATUS_CARARM="0x00000004";
       
        public final static String VEHICLE_STATUS_SYSARM="0x00000008";

        
        public final static String VEHICLE_STATUS_IDLE="0x00000020";
        public final static String VEHICLE_STATUS_LOCK="0x00000040";
        public final static String VEHICLE_STATUS_FLDOOR="0x00000080";
        public final static String VEHICLE_STATUS_BLDOOR="0x00000200";
        
        public final static String VEHICLE_STATUS_FRDOOR="0x00000100";
        public final static String VEHICLE_STATUS_TDOOR="0x00000800";
        public final static String VEHICLE_STATUS_FDOOR="0x00001000";
        
        public final static String VEHICLE_STATUS_BRDOOR="0x00000400";
        
     //request code
        public static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
        /**
         * Distinct request codes, so the permission result callback can tell which of the three
         * requests it is answering.
         */
        public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 2;
        public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 3;

}
