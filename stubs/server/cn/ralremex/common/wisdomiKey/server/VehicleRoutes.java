/*
 * Part of the replacement of the app's backend (see ReplacementServer): the vehicle routes of
 * server-api.md §1.4-1.6 and §1.9 (garage list, info and edits, add by box, bind/unbind box and
 * GPS, transfer, delete, switch and cancel current use, config, smart hardware key, remote
 * commands answered as the car would).
 */
package cn.ralremex.common.wisdomiKey.server;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Account;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Call;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.KeyRecord;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Refusal;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Route;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers that edit in-memory Vehicle and KeyRecord state on the ReplacementServer.
 * They cover garage listing and edits, box and GPS binding, transfer, deletion, current-vehicle
 * switching, one hardware key per vehicle, and remote commands. Each confirm route passes checkSms
 * the same SMS type and subject that its send route gave sendSms. Transfer and deletion first
 * revoke every valid key of the vehicle. Command routes decrypt cmd with the vehicle key, set the
 * lock, engine or trunk flags, and store an encrypted reply in answers under the IMEI.
 * Post_QUERY_ACTION_RESULT returns that reply later; a null entry means the command got no answer.
 */
final class VehicleRoutes {

    static void register(final ReplacementServer s) {
        // ---- garage list (both names are the same list)
        Route list = new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Vehicle v : s.vehicles) {
                    if (v.owner == a) {
                        all.add(ReplacementServer.vehicleJson(v, a));
                    }
                }
                return ReplacementServer.page(all, c, 6, "vRcords", "NG_11001", "暂无车辆，请先添加车辆");
            }
        };
        s.on("ownerVListByParamV", list);
        s.on("vehicleSelector", list);

        s.on("Post_VInfo", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Map<String, Object> m = ReplacementServer.ok("查询成功");
                m.putAll(ReplacementServer.vehicleJson(s.ownVehicle(a, c.need("vId")), a));
                return m;
            }
        });
        s.on("Post_SetPlateNum", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.auth(c), c.need("vId"));
                v.plateNum = c.need("plateNum");
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("车牌号已修改");
            }
        });
        s.on("Post_SetVIN", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.auth(c), c.need("vId"));
                v.vin = c.need("vin");
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("车架号已修改");
            }
        });
        s.on("Post_SetBrand", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.auth(c), c.need("vId"));
                v.brand = c.need("brand");
                if (c.opt("img") != null && c.opt("img").length() > 0) {
                    v.img = c.opt("img");
                }
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("品牌已修改");
            }
        });
        s.on("Post_VCfgParam", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "vId", v.id, "uId", a.id,
                        "plateNum", v.plateNum, "brand", v.brand, "img", v.img, "BLENumber", v.bleNum,
                        "keyTime", v.keyTime, "imei", v.imei);
            }
        });

        // ---- add a vehicle by its box, bind and unbind a box
        s.on("Post_AddVSMSCode", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(a.mobile, ReplacementServer.SMS_BOX, freeBox(s, c));
            }
        });
        s.on("Post_AddVActiv", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String box = freeBox(s, c);
                s.checkSms(a.mobile, ReplacementServer.SMS_BOX, box, c.opt("smsCode"));
                Vehicle v = new Vehicle();
                v.id = s.newId();
                v.owner = a;
                v.bleNum = box;
                v.mac = s.boxes.get(box);
                v.key = s.randomHex(16);
                v.keyTime = System.currentTimeMillis();
                v.upTime = v.keyTime;
                s.vehicles.add(v);
                Map<String, Object> m = ReplacementServer.ok("车辆添加成功");
                m.putAll(ReplacementServer.vehicleJson(v, a));
                return m;
            }
        });
        s.on("Post_VBindWisdomActiv", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                String box = freeBox(s, c);
                if (v.bleNum.length() > 0) {
                    throw new Refusal("NG_1013", "该车辆已绑定七智盒子，请先解绑");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_BOX, box, c.opt("smsCode"));
                v.bleNum = box;
                v.mac = s.boxes.get(box);
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("七智盒子绑定成功");
            }
        });
        s.on("Post_UN_Bind_SMS_CODE", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(a.mobile, ReplacementServer.SMS_UNBIND_BOX, null);
            }
        });
        s.on("Post_UN_Bind_Validate", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                if (v.bleNum.length() == 0 || !v.bleNum.equalsIgnoreCase(c.need("BLENum"))) {
                    throw new Refusal("NG_1016", "该车辆未绑定此七智盒子");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_UNBIND_BOX, null, c.opt("smsCode"));
                v.bleNum = "";
                v.mac = "";
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("七智盒子已解绑");
            }
        });

        // ---- bind and unbind the GPS device (IMEI)
        s.on("Post_AddIMEISMSCode", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(a.mobile, ReplacementServer.SMS_GPS, freeImei(s, c));
            }
        });
        s.on("Post_VBindGPSActiv", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                String imei = freeImei(s, c);
                if (v.imei.length() > 0) {
                    throw new Refusal("NG_1013", "该车辆已绑定GPS设备，请先解绑");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_GPS, imei, c.opt("smsCode"));
                v.imei = imei;
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("GPS设备绑定成功");
            }
        });
        s.on("Post_UN_Bind_GPS_SMS_CODE", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(a.mobile, ReplacementServer.SMS_UNBIND_GPS, null);
            }
        });
        s.on("Post_UN_Bind_GPS_Validate", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                if (v.imei.length() == 0 || !v.imei.equalsIgnoreCase(c.need("imei"))) {
                    throw new Refusal("NG_11006", "该车辆未绑定此GPS设备");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_UNBIND_GPS, null, c.opt("smsCode"));
                s.answers.remove(v.imei);
                v.imei = "";
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("GPS设备已解绑");
            }
        });

        // ---- transfer to another account (the code goes to the receiving phone)
        s.on("Post_Transfer_Get_SMS_Code", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Account to = receiver(s, a, c);
                s.sendSms(to.mobile, ReplacementServer.SMS_TRANSFER, a.mobile);
                return ReplacementServer.ok("验证码已发送至对方手机");
            }
        });
        s.on("Post_Transfer_Vehicle_Validate", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Account to = receiver(s, a, c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                s.checkSms(to.mobile, ReplacementServer.SMS_TRANSFER, a.mobile, c.opt("smsCode"));
                dropKeys(s, v, "车辆已过户");
                ReplacementServer.release(a, "1", v.id);
                v.owner = to;
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("车辆已过户给" + to.mobile);
            }
        });
        s.on("Post_Del_Car", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                dropKeys(s, v, "车辆已删除");
                ReplacementServer.release(a, "1", v.id);
                s.answers.remove(v.imei);
                s.vehicles.remove(v);
                return ReplacementServer.ok("车辆已删除");
            }
        });

        // ---- current vehicle: "1" an own vehicle (vId), "2" a borrowed one (borrow Id)
        s.on("Post_Switch_vehilce", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String id = c.need("vId");
                String type = c.need("curSwitch");
                Vehicle v;
                if ("1".equals(type)) {
                    v = s.ownVehicle(a, id);
                } else if ("2".equals(type)) {
                    v = borrowed(s, a, id, true).vehicle;
                } else {
                    throw new Refusal("NG_101", "curSwitch只能是1或2");
                }
                a.curVId = id;
                a.curSwitch = type;
                return ReplacementServer.obj("code", "200", "reason", "已切换当前车辆", "curVId", id, "curSwitch", type,
                        "actionKey", String.valueOf(v.actionKey), "proNum", v.bleNum);
            }
        });
        s.on("Post_Canel_Cur_Use", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String id = c.need("vId");
                return ReplacementServer.ok(ReplacementServer.release(a, c.need("curSwitch"), id) ? "已取消使用" : "该车辆当前未在使用");
            }
        });

        // ---- smart hardware key (one valid fob per vehicle, viceType 13001)
        s.on("Post_HardwareKeySMSCode", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(a.mobile, ReplacementServer.SMS_HARDWARE_KEY, c.need("BLENum").toLowerCase());
            }
        });
        s.on("Post_AddHardwareKey", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                String fob = c.need("BLENum").toLowerCase();
                String mac = ReplacementServer.normMac(c.need("mac"));
                if (fob(s, v) != null) {
                    throw new Refusal("NG_11004", "该车辆已有智能钥匙，请先删除");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_HARDWARE_KEY, fob, c.opt("smsCode"));
                KeyRecord k = new KeyRecord();
                k.id = s.newId();
                k.owner = a;
                k.vehicle = v;
                k.viceAccount = a.mobile;
                k.viceType = ReplacementServer.VICE_TYPE_HARDWARE;
                k.viceName = "智能钥匙";
                k.bleNum = fob;
                k.mac = mac;
                k.permis = 4;
                k.sTime = System.currentTimeMillis();
                k.createTime = k.sTime;
                k.upTime = k.sTime;
                s.allocate(k, v);
                s.keys.add(k);
                return ReplacementServer.ok("智能钥匙添加成功");
            }
        });
        s.on("Post_HardwareKey", new Route() {
            public Object handle(Call c) {
                return fobJson(s, fobOf(s, c), "查询成功");
            }
        });
        s.on("Post_UpHardwareKeyCfg", new Route() {
            public Object handle(Call c) {
                KeyRecord k = fobOf(s, c);
                k.authRandom = 1 + s.random.nextInt(0xFFFF);
                k.upTime = System.currentTimeMillis();
                return fobJson(s, k, "智能钥匙配置已更新");
            }
        });
        s.on("Post_Del_Smart_Key", new Route() {
            public Object handle(Call c) {
                s.revoke(fobOf(s, c), "智能钥匙已删除");
                return ReplacementServer.ok("智能钥匙已删除");
            }
        });

        // ---- remote commands over GPRS, kept per IMEI and answered as the car would
        command(s, "Post_OPEN_LOCK", 0x81);
        command(s, "Post_CLOSE_LOCK", 0x82);
        command(s, "Post_START_ENGINE", 0x83);
        command(s, "Post_STOP_ENGINE", 0x84);
        command(s, "Post_OPEN_TRUNK", 0x85);
        s.on("Post_UP_SECRET_KEY", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = withImei(s, c);
                if (v.owner != a) {
                    throw new Refusal("NG_11002", "只有车主可以更新主密钥");
                }
                String oldKey = v.key;
                byte[] frame = ReplacementServer.unhex(c.need("cmd"));
                if (frame != null && frame.length % 16 == 4 && frame[0] == 0x24) {
                    byte[] body = new byte[frame.length - 4];
                    System.arraycopy(frame, 4, body, 0, body.length);
                    frame = body;
                }
                Object req = ReplacementServer.unpb(ReplacementServer.aes(false, oldKey, frame)).get(5);
                String answer = null;
                if (req instanceof byte[]) {
                    Map<Integer, Object> cfg = ReplacementServer.unpb((byte[]) req);
                    Object argId = cfg.get(1);
                    Object arr = cfg.get(3);
                    if (argId instanceof Long && (Long) argId == 0x11) {
                        int res = arr instanceof byte[] && ((byte[]) arr).length == 16 ? 1 : 0;
                        // cfgResponse (Message field 6) = {argId 1, res 2}, under the old key
                        answer = ReplacementServer.sealForApp(oldKey,
                                ReplacementServer.pb(6, ReplacementServer.pb(1, 0x11, 2, res)));
                        if (res == 1) {
                            v.key = ReplacementServer.hex((byte[]) arr);
                            v.keyTime = System.currentTimeMillis();
                        }
                    }
                }
                s.answers.put(v.imei, answer);
                return ReplacementServer.ok("指令已下发");
            }
        });
        s.on("Post_QUERY_ACTION_RESULT", new Route() {
            public Object handle(Call c) {
                s.auth(c);
                String imei = c.need("imei");
                if (!s.answers.containsKey(imei) || s.byImei(imei) == null) {
                    throw new Refusal("NG_11007", "没有待查询的指令");
                }
                String answer = s.answers.get(imei);
                if (answer == null) {
                    throw new Refusal("NG_11007", "车辆未响应指令");
                }
                return ReplacementServer.ok(answer);
            }
        });
    }

    /** The box named by BLENum: it must exist and be bound to no vehicle. */
    static String freeBox(ReplacementServer s, Call c) {
        String box = c.need("BLENum").toLowerCase();
        if (!s.boxes.containsKey(box)) {
            throw new Refusal("NG_1016", "七智盒子编号不存在");
        }
        if (s.byBox(box) != null) {
            throw new Refusal("NG_1013", "该七智盒子已绑定车辆");
        }
        return box;
    }

    static String freeImei(ReplacementServer s, Call c) {
        String imei = c.need("imei").toLowerCase();
        if (s.byImei(imei) != null) {
            throw new Refusal("NG_1013", "该GPS设备已绑定车辆");
        }
        return imei;
    }

    static Account receiver(ReplacementServer s, Account a, Call c) {
        Account to = s.byMobile(ReplacementServer.phone(c, "mobile"));
        if (to == null) {
            throw new Refusal("NG_1008", "对方账号不存在");
        }
        if (to == a) {
            throw new Refusal("NG_1022", "不能过户给自己");
        }
        return to;
    }

    /** A borrow of a named by id; inForce: one that may be used now. */
    static KeyRecord borrowed(ReplacementServer s, Account a, String id, boolean inForce) {
        KeyRecord k = s.key(id);
        if (k == null || !k.viceAccount.equals(a.mobile) || !ReplacementServer.VICE_TYPE_VIRTUAL.equals(k.viceType)) {
            throw new Refusal("NG_11003", "借车记录不存在");
        }
        if (inForce && (!ReplacementServer.usable(k, System.currentTimeMillis()) || k.sTime > System.currentTimeMillis())) {
            throw new Refusal("NG_11004", "该钥匙已失效或未到生效时间");
        }
        return k;
    }

    static void dropKeys(ReplacementServer s, Vehicle v, String why) {
        for (KeyRecord k : s.keys) {
            if (k.vehicle == v && k.valid == 1) {
                s.revoke(k, why);
            }
        }
    }

    static KeyRecord fob(ReplacementServer s, Vehicle v) {
        for (KeyRecord k : s.keys) {
            if (k.vehicle == v && k.valid == 1 && ReplacementServer.VICE_TYPE_HARDWARE.equals(k.viceType)) {
                return k;
            }
        }
        return null;
    }

    static KeyRecord fobOf(ReplacementServer s, Call c) {
        KeyRecord k = fob(s, s.ownVehicle(s.auth(c), c.need("vId")));
        if (k == null) {
            throw new Refusal("NG_11003", "该车辆暂无智能钥匙");
        }
        return k;
    }

    static Map<String, Object> fobJson(ReplacementServer s, KeyRecord k, String reason) {
        return ReplacementServer.obj("code", "200", "reason", reason, "viceKeyId", k.id, "account", k.owner.mobile,
                "viceType", k.viceType, "vId", k.vehicle.id, "BLENum", k.bleNum, "mac", k.mac,
                "plateNum", k.vehicle.plateNum, "isViceValid", k.valid, "permis", k.permis, "authNum", k.authNum,
                "authMark", k.authMark, "authRandom", k.authRandom, "createTime", k.createTime, "upTime", k.upTime,
                "vMac", k.vehicle.mac, "vKey", k.vehicle.key);
    }

    static Vehicle withImei(ReplacementServer s, Call c) {
        Vehicle v = s.byImei(c.need("imei"));
        if (v == null) {
            throw new Refusal("NG_11006", "未找到绑定该GPS设备的车辆");
        }
        return v;
    }

    /**
     * One action command: the car decrypts cmd with its key and, when it holds actionRequest
     * (Message field 4) with this action, does it and answers heartBeat (Message field 3:
     * actionRes 2, actionId 3, odo 4, action 6) with actionId + 1, padded with 0xFF and encrypted
     * with its key; what it cannot read gets no answer.
     */
    static void command(final ReplacementServer s, String route, final int action) {
        s.on(route, new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = withImei(s, c);
                if (v.owner != a && !mayDrive(s, a, v, action)) {
                    throw new Refusal("NG_11002", "无权操作该车辆");
                }
                Object req = ReplacementServer.unpb(ReplacementServer.aes(false, v.key,
                        ReplacementServer.unhex(c.need("cmd")))).get(4);
                String answer = null;
                if (req instanceof byte[]) {
                    Map<Integer, Object> ar = ReplacementServer.unpb((byte[]) req);
                    if (ar.containsValue(Long.valueOf(action))) {
                        long actionId = 0;
                        for (Object o : ar.values()) {
                            if (o instanceof Long && (Long) o != action) {
                                actionId = (Long) o;
                            }
                        }
                        if (action == 0x81 || action == 0x82) {
                            v.isLock = action == 0x82 ? 1 : 0;
                        } else if (action == 0x83 || action == 0x84) {
                            v.isEngine = action == 0x83 ? 1 : 0;
                        } else {
                            v.isTrunk = 1;
                        }
                        v.actionKey = (int) actionId + 1;
                        answer = ReplacementServer.sealForApp(v.key,
                                ReplacementServer.pb(3, ReplacementServer.pb(2, 1, 3, v.actionKey, 4, v.odo, 6, action)));
                    }
                }
                s.answers.put(v.imei, answer);
                return ReplacementServer.ok("指令已下发");
            }
        });
    }

    /** A borrower may lock/unlock with permis 2 and do everything with permis 4. */
    static boolean mayDrive(ReplacementServer s, Account a, Vehicle v, int action) {
        long now = System.currentTimeMillis();
        for (KeyRecord k : s.keys) {
            if (k.vehicle == v && k.viceAccount.equals(a.mobile) && ReplacementServer.usable(k, now)
                    && k.sTime <= now && (k.permis >= 4 || action == 0x81 || action == 0x82)) {
                return true;
            }
        }
        return false;
    }
}
