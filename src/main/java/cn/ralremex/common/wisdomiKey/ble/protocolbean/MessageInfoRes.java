/*
 * Splits a received BLE packet into header fields and a hex body, then decrypts and parses that
 * body as a protobuf MessageInfo.Message and wraps it in a matching response bean. The byte-array
 * constructor (or the setters) must fill the body first, because every parsing method reads it
 * from this object. getMessageBody(key) and getBoorowCarMessage(key) differ in how they pick the
 * decryption routine and in which submessages they look for. The no-argument getMessageBody parses
 * the body without decrypting it. Each parsing method returns a plain Object, or null when none of
 * its checked fields is set, so callers must test the type with instanceof.
 */
package cn.ralremex.common.wisdomiKey.ble.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

public class MessageInfoRes {
    private final static String TAG = MessageInfoRes.class.getName();

    private String idHead;  //数据包ID头
    private String uId;  //终端ID

    private int encryptType; //加密类型： 1 DecryptOld    2 Decrypt

    /**
     * Read from the fourth header byte but not used to cut the body; the body is everything that
     * follows the header.
     */
    private int messageLen; //包体长度

    private String body;  //包体

    /**
     * Filled only by the parsing methods when the heartbeat carries an action. It holds lowercase
     * hex text from Integer.toHexString, so action 129 is stored as "81".
     */
    private String answerAction;//应答的响应类型(终端心跳:80,开锁:81,上锁:82,启动:83,熄火:84,开启后备箱:85,关闭车窗:86)

    public String getIdHead() {
        return idHead;
    }

    public void setIdHead(String idHead) {
        this.idHead = idHead;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getMessageLen() {
        return messageLen;
    }

    public void setMessageLen(int messageLen) {
        this.messageLen = messageLen;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAnswerAction() {
        return answerAction;
    }

    public void setAnswerAction(String answerAction) {
        this.answerAction = answerAction;
    }

    //响应报文bean
    public MessageInfoRes() {
    }


    /**
     * Reads the packet as hex text in two-character fields. Characters 0-1 hold the first byte and
     * 2-3 the second; 4-5 and 6-7 are parsed in radix 16 as encryption type and body length;
     * everything from 8 on is the body. If the third and fourth bytes are 0x02 and 0x10,
     * encryptType is 2 and messageLen is 16. Hex text shorter than eight characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public MessageInfoRes(byte[] v) {
        String rece_str = Utils.toHexString(v);
        // The first field is passed through Utils.convertHexToString, while the terminal ID is
        // kept as raw hex text.
        String idHead = Utils.convertHexToString(rece_str.substring(0, 2));   //数据包ID头
        String uId = rece_str.substring(2, 4);   //终端ID

        int encryptType = Integer.parseInt(rece_str.substring(4, 6), 16); //加密类型： 1 DecryptOld    2 Decrypt
        int messageLen = Integer.parseInt(rece_str.substring(6, 8), 16); //包体长度
        String body = rece_str.substring(8, rece_str.length());  //包体

        setIdHead(idHead);
        setuId(uId);
        setEncryptType(encryptType);
        setMessageLen(messageLen);
        setBody(body);
    }

    MessageInfo.Message.Builder builder = MessageInfo.Message.newBuilder();

    /*
        * 通信包
        * @return 根据使用不同的返回类型,用户需要进行判断处理
        * */
    public Object getMessageBody(String key) throws Exception {
        // Chooses the decryption routine by comparing key with the fixed literal, not by
        // encryptType; only that literal goes through DecryptOld. The decrypted hex is then
        // parsed, and the submessages are tested in this order: heartbeat action, auth cusCode,
        // trail uid, cfg argId. The first one set decides the bean. A null key throws
        // NullPointerException.
        Object messageBean = null;
        String deBody = "";
        if (key.equals("30303030303030303030303030303030"))
        {
            //解密
            deBody = AES128EncryptUtil.DecryptOld(getBody(), Utils.hexStringToByteArray(key.trim()));

        } else {
            //解密
            deBody = AES128EncryptUtil.Decrypt(getBody(), Utils.hexStringToByteArray(key.trim()));
        }
        //组装成可理解的 message
        byte[] v = Utils.hexStringToByteArray(deBody);
        // An unset submessage getter returns the protobuf default instance, whose has-checks are
        // false, so each test below yields false rather than throwing when that submessage is
        // absent.
        MessageInfo.Message testBuf1 = MessageInfo.Message.parseFrom(v);
        if (testBuf1.getHeartBeat().hasAction()) {
            int actionA = testBuf1.getHeartBeat().getAction();
            // answerAction is recorded before the switch, so it is set even for an action outside
            // 80 to 86. For such an action no case matches and the method returns null.
            setAnswerAction(Integer.toHexString(actionA));
            testBuf1.getHeartBeat().getActionId();
            // Every listed action builds the same HeartBeat bean, and the cases differ only in log
            // text. Action 131, for example, becomes "83" and logs the start reply.
            switch (Integer.toHexString(actionA)) {
                case "80":

                    Log.i(TAG, "终端心跳应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "81":
                    Log.i(TAG, "开锁应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "82":
                    Log.i(TAG, "上锁应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "83":
                    Log.i(TAG, "启动应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "84":
                    Log.i(TAG, "熄火应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "85":
                    Log.i(TAG, "开启后备箱应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
                case "86":
                    Log.i(TAG, "关闭车窗应答：" + testBuf1.toString());
                    messageBean = new HeartBeat(testBuf1);
                    break;
            }
        } else if (testBuf1.getAuthResponse().hasCusCode()) {
            Log.i(TAG, "-----认证应答----:" + testBuf1.toString());

            messageBean = new AuthResponse(testBuf1);
        } else if(testBuf1.getTrail().hasUid()){
            Log.i(TAG, "-----行程报告----:" + testBuf1.toString());

            messageBean = new TrailReport(testBuf1);
        }
        else if (testBuf1.getCfgResponse().hasArgId()) {
            Log.i(TAG, "-----设置参数应答----:" + testBuf1.toString());

            messageBean = new ConfigResponse(testBuf1);
        }


        return messageBean;
    }
    /**
     * Unlike getMessageBody(key), a key other than the fixed literal picks the routine from
     * encryptType: 1 uses DecryptOld, 2 uses Decrypt, and the key "AUTH" passes the body through
     * undecrypted. It checks heartbeat, trail and auth only, in that order, so a config response
     * yields null here. The key is not trimmed before hex conversion.
     */
    public Object getBoorowCarMessage(String key) throws Exception {
        Object messageBean = null;
        String deBody = "";
        //解密
        if (key.equals("30303030303030303030303030303030"))
        {
            if(key.equals("AUTH")){ //认证

                deBody =getBody();
            }else {
                //解密
                deBody = AES128EncryptUtil.DecryptOld(getBody(), Utils.hexStringToByteArray(key));
            }
        } else {
            if(key.equals("AUTH")){ //认证
                deBody =getBody();
            }else {
                // With any other encryptType no case runs, and deBody stays empty when it reaches
                // hex conversion and parsing.
                switch (this.getEncryptType()) {
                    case 1:
                        //旧版解密
                        deBody = AES128EncryptUtil.DecryptOld(getBody(), Utils.hexStringToByteArray(key));
                        break;
                    case 2:
                        //AES解密
                        deBody = AES128EncryptUtil.Decrypt(getBody(), Utils.hexStringToByteArray(key));
                        break;
                }
            }
        }
        Log.i(TAG,"解密后:" + deBody);
        //组装成可理解的 message
        byte[] v = Utils.hexStringToByteArray(deBody);
        MessageInfo.Message testBuf = MessageInfo.Message.parseFrom(v);
        Log.i(TAG, "-----借车应答信息----:" + testBuf.toString());
        if (testBuf.getHeartBeat().hasAction()) {

            int actionA = testBuf.getHeartBeat().getAction();
            setAnswerAction(Integer.toHexString(actionA));
            testBuf.getHeartBeat().getActionId();
            switch (Integer.toHexString(actionA)) {
                case "80":

                    Log.i(TAG, "借车终端心跳应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "81":
                    Log.i(TAG, "开锁应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "82":
                    Log.i(TAG, "上锁应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "83":
                    Log.i(TAG, "启动应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "84":
                    Log.i(TAG, "熄火应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "85":
                    Log.i(TAG, "开启后备箱应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
                case "86":
                    Log.i(TAG, "关闭车窗应答"+ testBuf.toString());
                    messageBean = new HeartBeat(testBuf);
                    break;
            }
        } else if (testBuf.getTrail().hasUid()) {
            Log.i(TAG, "借车行程报告"+ testBuf.toString());
            messageBean = new TrailReport(testBuf);
        }else if(testBuf.getAuthResponse().hasCusCode()) {
            Log.i(TAG, "-----认证应答----:" + testBuf.toString());

            messageBean = new AuthResponse(testBuf);
        }
        return messageBean;
    }

    /*
    * 配置物理钥匙通信包
    * */
    public Object getMessageBody() throws Exception {
        // Parses the stored body directly as hex protobuf with no decryption. It returns a
        // ConfigKeyResponse only when resCode is set, and null otherwise.
        Object messageBean = null;

        //组装成可理解的 message
        byte[] v = Utils.hexStringToByteArray(getBody());
        MessageInfo.Message testBuf1 = MessageInfo.Message.parseFrom(v);

        if (testBuf1.getConfigKeyResponse().hasResCode()) {
            Log.i(TAG, "配置物理钥匙应答：" + testBuf1.toString());
            messageBean = new ConfigKeyResponse(testBuf1);
        }


        return messageBean;
    }

}
