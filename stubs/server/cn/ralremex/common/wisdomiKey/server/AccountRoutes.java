/*
 * Part of the replacement of the app's backend (see ReplacementServer): the account routes of
 * server-api.md §1.1-1.3 and §1.12 (register, forget password, login, change password and phone,
 * password check, the three account flags, the visitor car, about).
 */
package cn.ralremex.common.wisdomiKey.server;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Account;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Call;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.KeyRecord;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Message;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Refusal;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Route;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    static void register(final ReplacementServer s) {
        // ---- register
        s.on("Post_Get_Reg_SMS_Code", new Route() {
            public Object handle(Call c) {
                return s.sendSms(unused(s, ReplacementServer.phone(c, "account")), ReplacementServer.SMS_REGISTER, null);
            }
        });
        s.on("Post_Register", new Route() {
            public Object handle(Call c) {
                String phone = unused(s, ReplacementServer.phone(c, "account"));
                s.checkSms(phone, ReplacementServer.SMS_REGISTER, null, c.opt("smsCode"));
                s.markVerified(phone, ReplacementServer.SMS_REGISTER);
                return ReplacementServer.ok("验证成功，请设置密码");
            }
        });
        s.on("Post_RegSetPass", new Route() {
            public Object handle(Call c) {
                String phone = unused(s, c.need("account"));
                String pwd = c.need("password");
                if (!s.wasVerified(phone, ReplacementServer.SMS_REGISTER, true)) {
                    throw new Refusal("NG_1021", "请先完成短信验证");
                }
                Account a = new Account();
                a.id = s.newId();
                a.mobile = phone;
                a.pwd = pwd;
                s.accounts.add(a);
                return ReplacementServer.ok("注册成功");
            }
        });

        // ---- forget password
        s.on("Post_Forget_SMS_Code", new Route() {
            public Object handle(Call c) {
                String phone = ReplacementServer.phone(c, "account");
                existing(s, phone);
                return s.sendSms(phone, ReplacementServer.SMS_FORGET_PASS, null);
            }
        });
        s.on("Post_Forget_Pass_Next", new Route() {
            public Object handle(Call c) {
                String phone = c.need("account");
                existing(s, phone);
                s.checkSms(phone, ReplacementServer.SMS_FORGET_PASS, null, c.opt("smsCode"));
                s.markVerified(phone, ReplacementServer.SMS_FORGET_PASS);
                return ReplacementServer.ok("验证成功，请设置新密码");
            }
        });
        Route setForgotten = new Route() {
            public Object handle(Call c) {
                Account a = existing(s, c.need("account"));
                String pwd = c.need("password");
                if (!s.wasVerified(a.mobile, ReplacementServer.SMS_FORGET_PASS, true)
                        && !s.wasVerified(a.mobile, ReplacementServer.SMS_CHANGE_PASS, true)) {
                    throw new Refusal("NG_1021", "请先完成短信验证");
                }
                a.pwd = pwd;
                a.authKey = null;
                return ReplacementServer.ok("密码已重置，请重新登录");
            }
        };
        s.on("Post_Forget_UP_Pass", setForgotten);
        s.on("Post_UP_Pass_Sumbit", setForgotten);

        // ---- login
        s.on("Post_signIn", new Route() {
            public Object handle(Call c) {
                Account a = existing(s, c.need("account"));
                ReplacementServer.checkPassword(a, c.need("password"));
                a.authKey = s.randomHex(16);
                List<Map<String, Object>> cars = new ArrayList<Map<String, Object>>();
                boolean box = false;
                for (Vehicle v : s.vehicles) {
                    if (v.owner == a) {
                        cars.add(ReplacementServer.vehicleJson(v, a));
                        box |= v.bleNum.length() > 0;
                    }
                }
                Map<String, Object> m = ReplacementServer.ok("登录成功");
                m.put("accountId", a.id);
                m.put("uType", box ? "bluetooth" : "visitor");
                m.put("mobile", a.mobile);
                m.put("nickName", a.nickName);
                m.put("authKey", a.authKey);
                m.put("curVId", a.curVId);
                m.put("curSwitch", a.curSwitch);
                m.put("soundTip", a.soundTip);
                m.put("vibrateTip", a.vibrateTip);
                m.put("tipVolume", a.tipVolume);
                m.put("autoOpenlock", a.autoOpenlock);
                m.put("skin", a.skin);
                m.put("vRcords", cars);
                return m;
            }
        });

        // ---- change password (old password + SMS, then the new one)
        s.on("Post_UPPassSMSCode", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                ReplacementServer.checkPassword(a, c.opt("password"));
                return s.sendSms(a.mobile, ReplacementServer.SMS_CHANGE_PASS, null);
            }
        });
        s.on("Post_UPPassAuth", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                ReplacementServer.checkPassword(a, c.opt("password"));
                s.checkSms(a.mobile, ReplacementServer.SMS_CHANGE_PASS, null, c.opt("smsCode"));
                s.markVerified(a.mobile, ReplacementServer.SMS_CHANGE_PASS);
                return ReplacementServer.ok("验证成功，请设置新密码");
            }
        });
        s.on("Post_UPPassNew", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String pwd = c.need("password");
                if (!s.wasVerified(a.mobile, ReplacementServer.SMS_CHANGE_PASS, true)) {
                    throw new Refusal("NG_1021", "请先完成短信验证");
                }
                a.pwd = pwd;
                a.authKey = null;
                return ReplacementServer.ok("密码已修改，请重新登录");
            }
        });

        // ---- change phone (current phone by SMS, then the new phone by SMS)
        s.on("Post_Change_Phone_SMS_Code", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                if (!a.mobile.equals(c.need("mobile"))) {
                    throw new Refusal("NG_1022", "不是当前账号的手机号");
                }
                return s.sendSms(a.mobile, ReplacementServer.SMS_CHANGE_PHONE_OLD, null);
            }
        });
        s.on("Post_Change_Phone_SMS_Code_Auth", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                if (!a.mobile.equals(c.need("mobile"))) {
                    throw new Refusal("NG_1022", "不是当前账号的手机号");
                }
                s.checkSms(a.mobile, ReplacementServer.SMS_CHANGE_PHONE_OLD, null, c.opt("smsCode"));
                s.markVerified(a.mobile, ReplacementServer.SMS_CHANGE_PHONE_OLD);
                return ReplacementServer.ok("验证成功，请输入新手机号");
            }
        });
        s.on("Post_New_Phone_SMS_Code", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                return s.sendSms(newPhone(s, a, c), ReplacementServer.SMS_CHANGE_PHONE_NEW, a.mobile);
            }
        });
        s.on("Post_Change_Phone_Auth", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String phone = newPhone(s, a, c);
                s.checkSms(phone, ReplacementServer.SMS_CHANGE_PHONE_NEW, a.mobile, c.opt("smsCode"));
                s.wasVerified(a.mobile, ReplacementServer.SMS_CHANGE_PHONE_OLD, true);
                for (KeyRecord k : s.keys) {
                    if (k.viceAccount.equals(a.mobile)) {
                        k.viceAccount = phone;
                    }
                }
                for (Message m : s.messages) {
                    if (m.phone.equals(a.mobile)) {
                        m.phone = phone;
                    }
                }
                a.mobile = phone;
                a.authKey = null;
                return ReplacementServer.ok("手机号已更换，请用新手机号登录");
            }
        });

        // ---- password check before a guarded step
        s.on("Post_Verify_Pass_AuthKey", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                ReplacementServer.checkPassword(a, c.opt("password"));
                return ReplacementServer.ok("密码正确");
            }
        });

        // ---- account flags (login echoes them)
        s.on("Post_NearUNLock", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                a.autoOpenlock = flag(c, "autoOpenlock");
                return ReplacementServer.ok(a.autoOpenlock == 1 ? "已开启靠近开锁" : "已关闭靠近开锁");
            }
        });
        s.on("Post_SoundTip", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                a.soundTip = flag(c, "soundTip");
                return ReplacementServer.ok(a.soundTip == 1 ? "已开启声音提示" : "已关闭声音提示");
            }
        });
        s.on("Post_VibrationTip", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                a.vibrateTip = flag(c, "vibrateTip");
                return ReplacementServer.ok(a.vibrateTip == 1 ? "已开启震动提示" : "已关闭震动提示");
            }
        });

        // ---- visitor car (a car without a box, kept on the account) and about
        s.on("Get_VisitorCarInfo", new Route() {
            public Object handle(Call c) {
                Account a = existing(s, c.need("account"));
                boolean box = false;
                for (Vehicle v : s.vehicles) {
                    box |= v.owner == a && v.bleNum.length() > 0;
                }
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "uType", box ? "bluetooth" : "visitor",
                        "plateNum", a.visitorPlate, "brand", a.visitorBrand, "img", a.visitorImg,
                        "model", a.visitorModel, "color", a.visitorColor);
            }
        });
        s.on("Post_FeiCarinfoSave", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                a.visitorPlate = c.need("plateNum");
                a.visitorBrand = c.need("brand");
                a.visitorImg = c.opt("brandImg") == null ? "" : c.opt("brandImg");
                a.visitorModel = c.opt("model") == null ? "" : c.opt("model");
                a.visitorColor = c.opt("color") == null ? "" : c.opt("color");
                return ReplacementServer.ok("车辆信息已保存");
            }
        });
        s.on("Get_AboutQizhi", new Route() {
            public Object handle(Call c) {
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "content",
                        "wisdomiKey后台的本地替代服务：账号" + s.accounts.size() + "个，车辆" + s.vehicles.size() + "辆");
            }
        });

        // ---- feedback (SystemFeedbackActivity): one of the three SYS_CONST categories and a text
        s.on("Post_Feedback", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String type = c.need("type");
                if (!type.equals("SYS_FEEDBACK_ASK") && !type.equals("SYS_FEEDBACK_PROBLEM")
                        && !type.equals("SYS_FEATURE_SUGGESTIONS")) {
                    throw new Refusal("NG_101", "反馈类型不正确");
                }
                System.out.println("[反馈] " + a.mobile + " (" + type + "): " + c.need("content"));
                return ReplacementServer.ok("感谢您的反馈");
            }
        });
    }

    static Account existing(ReplacementServer s, String phone) {
        Account a = s.byMobile(phone);
        if (a == null) {
            throw new Refusal("NG_1008", "账号不存在");
        }
        return a;
    }

    /** A phone no account has yet; else NG_1011. */
    static String unused(ReplacementServer s, String phone) {
        if (s.byMobile(phone) != null) {
            throw new Refusal("NG_1011", "该手机号已注册");
        }
        return phone;
    }

    /** The new phone of a phone change: unused, and the current phone has passed its SMS step. */
    static String newPhone(ReplacementServer s, Account a, Call c) {
        String phone = unused(s, ReplacementServer.phone(c, "mobile"));
        if (!s.wasVerified(a.mobile, ReplacementServer.SMS_CHANGE_PHONE_OLD, false)) {
            throw new Refusal("NG_1021", "请先验证原手机号");
        }
        return phone;
    }

    static int flag(Call c, String name) {
        String v = c.need(name);
        if (!"0".equals(v) && !"1".equals(v)) {
            throw new Refusal("NG_101", name + "只能是0或1");
        }
        return Integer.parseInt(v);
    }
}
