/*
 * Part of the replacement of the app's backend (see ReplacementServer): vice keys and borrowed
 * cars (server-api.md §1.7, §1.8), one record seen from both sides, and the BLE service's paths
 * of §3 (/getsecretKey, /setBorrowAuth, /upSecretKeyV1, /syncBleDataV1).
 */
package cn.ralremex.common.wisdomiKey.server;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Account;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Call;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.KeyRecord;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Refusal;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Route;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Vehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class KeyRoutes {

    static void register(final ReplacementServer s) {
        // ---- the owner's side
        s.on("Post_AddViceKey", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                String holder = ReplacementServer.phone(c, "viceAccount");
                long sTime = c.time("sTime");
                long eTime = c.time("eTime");
                long now = System.currentTimeMillis();
                if (holder.equals(a.mobile)) {
                    throw new Refusal("NG_11004", "不能把钥匙分给自己");
                }
                if (sTime <= 0 || eTime <= sTime || eTime < now) {
                    throw new Refusal("NG_11005", "钥匙的起止时间不正确");
                }
                int permis = c.num("permis", 0);
                if (permis != 2 && permis != 4) {
                    throw new Refusal("NG_101", "permis只能是2或4");
                }
                for (KeyRecord o : s.keys) {
                    if (o.vehicle == v && o.viceAccount.equals(holder) && ReplacementServer.usable(o, now)) {
                        throw new Refusal("NG_11004", "该手机号已有此车的有效钥匙");
                    }
                }
                KeyRecord k = new KeyRecord();
                k.id = s.newId();
                k.owner = a;
                k.vehicle = v;
                k.viceAccount = holder;
                k.viceType = ReplacementServer.VICE_TYPE_VIRTUAL;
                k.viceName = c.opt("viceName") == null ? "" : c.opt("viceName");
                k.sTime = sTime;
                k.eTime = eTime;
                k.permis = permis;
                k.createTime = now;
                k.upTime = now;
                s.allocate(k, v);
                s.keys.add(k);
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                s.message(holder, "MSG_MAIN_TIP_TYPE", "MSG_TIP_SUB_VICE_KEY_NEW_TYPE", "您收到一把新钥匙",
                        a.mobile + "把车辆" + v.plateNum + "的钥匙借给了您，有效期" + f.format(new Date(sTime)) + "至"
                                + f.format(new Date(eTime)));
                return ReplacementServer.ok("钥匙已分发");
            }
        });
        s.on("Post_ViceKeyListByParam", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (int i = s.keys.size() - 1; i >= 0; i--) {
                    KeyRecord k = s.keys.get(i);
                    if (k.owner == a && matches(k, c)) {
                        all.add(viceJson(k));
                    }
                }
                return ReplacementServer.page(all, c, 10, "vRcords", "NG_11010", "暂无副钥匙");
            }
        });
        s.on("Post_Set_Vice_Key_UName", new Route() {
            public Object handle(Call c) {
                KeyRecord k = owned(s, c);
                k.viceName = c.need("viceName");
                k.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("名称已修改");
            }
        });
        s.on("Post_UP_Vice_Key_End_Time", new Route() {
            public Object handle(Call c) {
                KeyRecord k = owned(s, c);
                long eTime = c.time("eTime");
                if (k.valid != 1) {
                    throw new Refusal("NG_11004", "该钥匙已被收回");
                }
                if (eTime <= k.sTime || eTime < System.currentTimeMillis()) {
                    throw new Refusal("NG_11005", "结束时间不正确");
                }
                k.eTime = eTime;
                k.upTime = System.currentTimeMillis();
                return ReplacementServer.ok("结束时间已修改");
            }
        });
        s.on("Post_Del_Vice_Key", new Route() {
            public Object handle(Call c) {
                KeyRecord k = owned(s, c);
                ReplacementServer.checkPassword(k.owner, c.opt("password"));
                if (k.valid != 1) {
                    throw new Refusal("NG_11004", "该钥匙已被收回");
                }
                s.revoke(k, "车主收回");
                return ReplacementServer.ok("钥匙已收回");
            }
        });

        // ---- the holder's side
        s.on("Post_BorrowListByParam", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String mac = ReplacementServer.normMac(c.opt("mac"));
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (int i = s.keys.size() - 1; i >= 0; i--) {
                    KeyRecord k = s.keys.get(i);
                    if (k.viceAccount.equals(a.mobile) && ReplacementServer.VICE_TYPE_VIRTUAL.equals(k.viceType)
                            && matches(k, c) && (mac.length() == 0 || mac.equals(k.vehicle.mac))) {
                        all.add(borrowJson(k, a));
                    }
                }
                return ReplacementServer.page(all, c, 6, "vRcords", "NG_11011", "暂无借车");
            }
        });
        s.on("Post_Del_Boorow_Car", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                KeyRecord k = VehicleRoutes.borrowed(s, a, c.need("Id"), false);
                if (k.valid == 1) {
                    k.valid = 0;
                    k.upTime = System.currentTimeMillis();
                    s.message(k.owner.mobile, "MSG_MAIN_TIP_TYPE", "MSG_TIP_SUB_BORROW_CAR_DEL_TYPE", "钥匙已归还",
                            a.mobile + "已归还车辆" + k.vehicle.plateNum + "的钥匙");
                }
                ReplacementServer.release(a, "2", k.id);
                return ReplacementServer.ok("钥匙已归还");
            }
        });

        // ---- BLE service paths
        s.on("getsecretKey", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String mac = ReplacementServer.normMac(c.need("mac"));
                long now = System.currentTimeMillis();
                for (KeyRecord k : s.keys) {
                    if (k.viceAccount.equals(a.mobile) && ReplacementServer.VICE_TYPE_VIRTUAL.equals(k.viceType)
                            && mac.equals(k.vehicle.mac) && ReplacementServer.usable(k, now) && k.sTime <= now
                            && s.vehicles.contains(k.vehicle)) {
                        // the key the car holds: it decrypts the auth request with it
                        return ReplacementServer.obj("code", "200", "reason", "授权密钥已下发",
                                "keyTime", k.vehicle.keyTime, "key", k.vehicle.key);
                    }
                }
                throw new Refusal("NG_11004", "没有该车辆的有效钥匙");
            }
        });
        s.on("setBorrowAuth", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c.opt("viceAccount"), c.opt("authKey"));
                KeyRecord k = s.key(c.need("Id"));
                if (k == null || !k.viceAccount.equals(a.mobile) || !k.vehicle.id.equals(c.opt("vId"))) {
                    throw new Refusal("NG_11003", "借车记录不存在");
                }
                k.key = c.need("keys");
                k.borrowMark = c.num("borrowMark", 0);
                k.authState = 1;
                k.upTime = System.currentTimeMillis();
                return ReplacementServer.obj("code", "200", "reason", "授权已记录", "keyTime", k.upTime);
            }
        });
        s.on("upSecretKeyV1", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.auth(c), c.need("vId"));
                String key = c.need("secretKey");
                byte[] raw = ReplacementServer.unhex(key);
                if (raw == null || raw.length != 16) {
                    throw new Refusal("NG_101", "secretKey须为32位十六进制");
                }
                v.key = key.toUpperCase();
                v.keyTime = System.currentTimeMillis();
                return ReplacementServer.obj("code", "200", "reason", "主密钥已同步", "keyTime", v.keyTime);
            }
        });
        s.on("syncBleDataV1", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.byId(c.opt("accountId")), c.need("vId"));
                v.odo = Math.max(v.odo, c.num("odo", v.odo));
                v.upTime = System.currentTimeMillis();
                return ReplacementServer.obj("code", "200", "reason", "同步成功", "keyTime", v.keyTime);
            }
        });
    }

    /** A key record of the calling owner named by Id and viceAccount. */
    static KeyRecord owned(ReplacementServer s, Call c) {
        Account a = s.auth(c);
        KeyRecord k = s.key(c.need("Id"));
        if (k == null || k.owner != a || !k.viceAccount.equals(c.need("viceAccount"))) {
            throw new Refusal("NG_11003", "钥匙不存在");
        }
        return k;
    }

    /**
     * The list filters: vId; status 12001 all, 12002 valid, 12003 taken back, 12004 expired
     * (anything else: all); sTime/eTime in ms (0 or text = unset) bound the key's period.
     */
    static boolean matches(KeyRecord k, Call c) {
        long now = System.currentTimeMillis();
        String vId = c.opt("vId");
        if (vId != null && vId.length() > 0 && !vId.equals(k.vehicle.id)) {
            return false;
        }
        String status = c.opt("status");
        boolean expired = k.eTime > 0 && k.eTime < now;
        if ("12002".equals(status) && (k.valid != 1 || expired)
                || "12003".equals(status) && k.valid != 0
                || "12004".equals(status) && (k.valid != 1 || !expired)) {
            return false;
        }
        long sTime = c.time("sTime");
        long eTime = c.time("eTime");
        return (sTime <= 0 || k.sTime >= sTime) && (eTime <= 0 || (k.eTime > 0 && k.eTime <= eTime));
    }

    static Map<String, Object> viceJson(KeyRecord k) {
        Vehicle v = k.vehicle;
        return ReplacementServer.obj("Id", k.id, "account", k.owner.mobile, "viceAccount", k.viceAccount,
                "viceType", k.viceType, "viceName", k.viceName, "sTime", k.sTime, "eTime", k.eTime, "vId", v.id,
                "BLENum", v.bleNum, "plateNum", v.plateNum, "vin", v.vin, "brand", v.brand, "img", v.img,
                "isViceValid", k.valid, "authNum", k.authNum, "permis", k.permis, "authMark", k.authMark,
                "authRandom", k.authRandom, "createTime", k.createTime, "upTime", k.upTime);
    }

    static Map<String, Object> borrowJson(KeyRecord k, Account holder) {
        Vehicle v = k.vehicle;
        int inUse = "2".equals(holder.curSwitch) && k.id.equals(holder.curVId) ? 1 : 0;
        return ReplacementServer.obj("Id", k.id, "accountId", k.owner.id, "account", k.owner.mobile,
                "viceAccountId", holder.id, "viceAccount", k.viceAccount, "viceType", k.viceType,
                "borrowName", k.owner.nickName.length() > 0 ? k.owner.nickName : k.owner.mobile,
                "sTime", k.sTime, "eTime", k.eTime, "vId", v.id, "BLENum", v.bleNum, "MAC", v.mac,
                "plateNum", v.plateNum, "vin", v.vin, "brand", v.brand, "img", v.img, "isBorrowValid", k.valid,
                "borrowCurUse", inUse, "authNum", k.authNum, "authMark", k.authMark, "authRandom", k.authRandom,
                "authState", k.authState, "borrowMark", k.borrowMark, "permis", k.permis, "key", k.key);
    }
}
