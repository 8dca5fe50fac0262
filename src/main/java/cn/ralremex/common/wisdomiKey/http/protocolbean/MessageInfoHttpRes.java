/*
 * Decrypts an encrypted server reply held as a string and turns it into a heart-beat answer or a
 * configuration answer. The body is set at construction. getResMessageBody and getCfgRes each
 * decrypt it with either a caller-supplied hex key or a default key, hex-decode the plaintext,
 * parse it as a protobuf MessageInfo.Message, and then pick a result by an operation code. Both
 * methods store that code, as lowercase hex, in answerAction, so getAnswerAction reflects
 * whichever of the two last found a code.
 */
package cn.ralremex.common.wisdomiKey.http.protocolbean;

import android.util.Log;

import cn.ralremex.common.wisdomiKey.ble.protocolbean.ConfigResponse;
import cn.ralremex.common.wisdomiKey.ble.protocolbean.HeartBeat;
import cn.ralremex.common.wisdomiKey.common.Utils;
import cn.ralremex.common.wisdomiKey.entity.protobuf.MessageInfo;
import cn.ralremex.common.wisdomiKey.util.AES128EncryptUtil;

public class MessageInfoHttpRes {
    private static final String TAG =  MessageInfoHttpRes.class.getName();
    /**
     * Encrypted reply text; both parsing methods decrypt it afresh on every call and never
     * overwrite it, so they can be run repeatedly on the same reply.
     */
    private String body;
    /**
     * Operation code of the last parsed reply, in lowercase hex without leading zeros (0x8C
     * becomes "8c"); stays null until a reply carrying a code is parsed.
     */
    private String answerAction;
    MessageInfo.Message.Builder builder;

    public MessageInfoHttpRes(String body) {
        builder = MessageInfo.Message.newBuilder();
        setBody(body);
    }

    public String getAnswerAction() {
        return answerAction;
    }

    public void setAnswerAction(String answerAction) {
        this.answerAction = answerAction;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /***
     * 解密服务器返回的消息，并按操作码解析心跳应答
     * @param KEY 十六进制密钥，为空时使用默认密钥
     * @return 解析出的HeartBeat，无匹配操作码时为null
     * @throws Exception
     */
    public Object getResMessageBody(String KEY) throws Exception {
        String reMsg = null;
        //解密
        if(KEY != null && KEY.length()>0 ){
            // A non-null, non-empty KEY is read as hex text and turned into raw key bytes; null or
            // "" falls back to the shared default key.
            reMsg = AES128EncryptUtil.Decrypt(getBody(), Utils.hexStringToByteArray(KEY));
        }else{
            reMsg = AES128EncryptUtil.Decrypt(getBody(), Utils.AES_KEY_1);
        }
        Log.i(TAG,"解密后:"+reMsg);

        // The decrypted text is itself a hex string, so it is turned into bytes before protobuf
        // parsing; bytes that are not a valid Message make parseFrom throw, and the exception
        // reaches the caller through the throws clause.
        MessageInfo.Message testBuf = MessageInfo.Message.parseFrom(Utils.hexStringToByteArray(reMsg));

        Log.i(TAG,"---------:"+testBuf.toString());
        HeartBeat heartBeat = null;
        // Without an action field no case is tried, the result stays null and answerAction keeps
        // its earlier value.
        if(testBuf.getHeartBeat().hasAction()){

                int action = testBuf.getHeartBeat().getAction();
                setAnswerAction(Integer.toHexString(action));
                testBuf.getHeartBeat().getActionId();
                // Matching is on Integer.toHexString, which is lowercase and unpadded: action 0x8C
                // gives "8c" and hits that case below, while a code with no case returns null even
                // though answerAction has already been set.
                switch (Integer.toHexString(action)){
                    // Every listed code builds the same HeartBeat from the whole message; the
                    // cases differ only in their log line.
                    case "80" :
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "84" :
                        Log.i(TAG,"熄火应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "83" :
                        Log.i(TAG,"启动应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "82" :
                        Log.i(TAG,"上锁应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;
                    case "81" :
                        Log.i(TAG,"开锁应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);

                        break;
                    case "85" :
                        Log.i(TAG,"开启后备箱应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "86" :
                        Log.i(TAG,"关闭车窗应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "87" :
                        Log.i(TAG,"打开车窗应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "92" ://切换为正常模式
                        Log.i(TAG,"切换到正常模式应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "90" ://切换为拦截车辆模式
                        Log.i(TAG,"拦截车辆模式应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);
                        break;

                    case "8c" ://切换为洗车模式
                        Log.i(TAG,"切换至洗车模式应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);

                        break;

                    case "8d" ://切换为代客泊车模式
                        Log.i(TAG,"切换到代客泊车模式应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);

                        break;

                    case "8e" ://切换为解防模式
                        Log.i(TAG,"切换到解防模式应答"+testBuf.toString());
                        heartBeat = new HeartBeat(testBuf);

                        break;

                    // Unlisted codes leave heartBeat null.
                    default:
                        break;

            }
        }

        return heartBeat;
    }

    /***
     * 解密服务器返回的消息，并按参数编号解析配置应答
     * @param KEY 十六进制密钥，为空时使用默认密钥
     * @return 解析出的ConfigResponse，无匹配参数编号时为null
     * @throws Exception
     */
    public Object getCfgRes(String KEY) throws Exception {
        String reMsg = null;
        //解密
        if(KEY != null && KEY.length()>0 ){
            // Same key choice and decoding as getResMessageBody; only the field inspected
            // afterwards differs.
            reMsg = AES128EncryptUtil.Decrypt(getBody(), Utils.hexStringToByteArray(KEY));
        }else{
            reMsg = AES128EncryptUtil.Decrypt(getBody(), Utils.AES_KEY_1);
        }
        Log.i(TAG,"解密后:"+reMsg);

        MessageInfo.Message testBuf = MessageInfo.Message.parseFrom(Utils.hexStringToByteArray(reMsg));

        ConfigResponse cfgResponse = null;
        // The configuration answer is keyed by its argument id instead of a heart-beat action;
        // without an id the method returns null.
        if(testBuf.getCfgResponse().hasArgId()){

            int actionId = testBuf.getCfgResponse().getArgId();
            setAnswerAction(Integer.toHexString(actionId));
            testBuf.getCfgResponse().getRes();
            // The id's hex text picks the case: id 17 becomes "11" and matches that label, while
            // id 4 gives "4", which has no case and no default branch, so null is returned.
            switch (Integer.toHexString(actionId)){

                // Each listed id builds the same ConfigResponse from the whole message.
                case "1" :
                    Log.i(TAG,"设置心跳发送间隔应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "2" :
                    Log.i(TAG,"置点火汇报时间间隔应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "3" :
                    Log.i(TAG,"设置熄火汇报时间间隔应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "5" :
                    Log.i(TAG,"设置远程车辆预热时间应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "6" :
                    Log.i(TAG,"设置连续驾驶时间门限应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "7" :
                    Log.i(TAG,"设置当天累计驾驶时间门限应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "8" :
                    Log.i(TAG,"设置最小休息时间应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "9" :
                    Log.i(TAG,"设置最小休息时间应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
                case "11" :
                    Log.i(TAG,"设置终端主密钥应答"+testBuf.toString());
                    cfgResponse = new ConfigResponse(testBuf);

                    break;
            }
        }

        return cfgResponse;
    }



}
