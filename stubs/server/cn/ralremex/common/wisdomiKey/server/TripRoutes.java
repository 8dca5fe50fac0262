/*
 * Part of the replacement of the app's backend (see ReplacementServer): trips (sent in by
 * /forwardTripReportV1), positions (loaded through ReplacementServer.addPosition), trip state,
 * messages and the geocoder (server-api.md §1.10, §1.11, §2, §3).
 */
package cn.ralremex.common.wisdomiKey.server;

import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Account;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Call;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.KeyRecord;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Message;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Position;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Refusal;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Route;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Trip;
import cn.ralremex.common.wisdomiKey.server.ReplacementServer.Vehicle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Registers in-memory handlers on the ReplacementServer for trip reports, track playback, vehicle
 * state, account messages and a geocoder that only formats the coordinates as text.
 * forwardTripReportV1 creates the Trip for a vehicle id and trip number, or overwrites the
 * existing one. It sets the trip's end to the arrival time and raises the vehicle's odometer. The
 * query routes read the shared trips, positions and messages lists. Their helpers sort trips
 * newest first and positions oldest first. A trip's positions are those tagged with its number, or
 * untagged ones inside its time range. MessageDetail is the only read that changes state: it marks
 * the message read.
 */
final class TripRoutes {

    static void register(final ReplacementServer s) {
        // ---- trips come in from the car through the app's BLE service
        s.on("forwardTripReportV1", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.ownVehicle(s.byId(c.opt("accountId")), c.need("vId"));
                int tripNo = c.num("tripNo", -1);
                if (tripNo < 0) {
                    throw new Refusal("NG_101", "缺少参数tripNo");
                }
                Trip t = trip(s, v.id, tripNo);
                if (t == null) {
                    t = new Trip();
                    s.trips.add(t);
                }
                t.vId = v.id;
                t.customerId = v.owner.id;
                t.tripNo = tripNo;
                t.uid = c.num("uId", 0);
                t.startODO = c.num("startODO", 0);
                t.stopODO = c.num("stopODO", 0);
                t.tripTime = c.num("tripTime", 0);
                t.avgSpeed = c.num("avgSpeed", 0);
                t.maxSpeed = c.num("maxSpeed", 0);
                t.idleTime = c.num("idleTime", 0);
                t.lowMove = c.num("lowMove", 0);
                t.higSpdTime = c.num("higSpdTime", 0);
                t.overFast = c.num("overFast", 0);
                t.overSpds = c.num("overSpds", 0);
                t.brakes = c.num("brakes", 0);
                t.brakeTime = c.num("brakeTime", 0);
                t.breakhards = c.num("breakhards", 0);
                t.maxBreakValue = c.num("maxBreakValue", 0);
                t.turns = c.num("turns", 0);
                t.urgTurns = c.num("urgTurns", 0);
                t.urgAccs = c.num("urgAccs", 0);
                t.urgAccValue = c.num("urgAccValue", 0);
                // the report carries no clock: it ends when it arrives and lasted tripTime seconds
                t.rcvTime = System.currentTimeMillis();
                t.endTime = t.rcvTime;
                t.startTime = t.endTime - t.tripTime * 1000L;
                v.odo = Math.max(v.odo, t.stopODO);
                return ReplacementServer.ok("行程已保存");
            }
        });

        s.on("Post_TripReportListByParam", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String vId = c.opt("vId");
                String uid = c.opt("plateNum");
                String vice = c.opt("viceAccountId");
                int days = c.num("day", 0);
                long from = c.time("startTime");
                long to = c.time("endTime");
                if (days > 0) {
                    from = Math.max(from, System.currentTimeMillis() - days * 86400000L);
                }
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (Trip t : newestFirst(s)) {
                    Vehicle v = s.vehicle(t.vId);
                    if (v == null || v.owner != a || (vId != null && vId.length() > 0 && !vId.equals(t.vId))
                            || (uid != null && uid.length() > 0 && !uid.equals(String.valueOf(t.uid)))
                            || (vice != null && vice.length() > 0 && !drivenBy(s, t, v, vice))
                            || (from > 0 && t.startTime < from) || (to > 0 && t.endTime > to)) {
                        continue;
                    }
                    all.add(tripJson(t));
                }
                return ReplacementServer.page(all, c, 10, "tRcords", "NG_11055", "暂无行程");
            }
        });
        s.on("tripReportSummaryV1", new Route() {
            public Object handle(Call c) {
                // every key is read even on error, so a refusal carries the whole record too
                Trip t = null;
                Map<String, Object> m;
                try {
                    Account a = s.auth(c);
                    s.ownVehicle(a, c.need("vId"));
                    t = trip(s, c.need("vId"), c.num("tripNO", -1));
                    if (t == null) {
                        throw new Refusal("NG_11055", "行程不存在");
                    }
                    m = ReplacementServer.ok("查询成功");
                } catch (Refusal f) {
                    m = ReplacementServer.fail(f.code, f.getMessage());
                    t = new Trip();
                    t.vId = c.opt("vId") == null ? "" : c.opt("vId");
                    t.customerId = "";
                }
                m.putAll(tripJson(t));
                m.put("tripNo", t.tripNo);
                m.put("brakeTime", t.brakeTime);
                m.put("maxBreakValue", t.maxBreakValue);
                m.put("turns", t.turns);
                m.put("urgTurns", t.urgTurns);
                m.put("urgAccValue", t.urgAccValue);
                return m;
            }
        });
        s.on("dayTripReportListV1", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                Vehicle v = s.ownVehicle(a, c.need("vId"));
                long dayStart = dayStart(c.need("day"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                List<Trip> sorted = newestFirst(s);
                Collections.reverse(sorted);
                for (Trip t : sorted) {
                    if (t.vId.equals(v.id) && t.startTime >= dayStart && t.startTime < dayStart + 86400000L) {
                        list.add(tripJson(t));
                    }
                }
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "count", list.size(), "tRcords", list);
            }
        });

        // ---- positions
        s.on("PlayBackV1", new Route() {
            public Object handle(Call c) {
                String vId = c.need("objectId");
                long from = c.time("stime");
                long to = c.time("etime");
                int speed = c.num("speed", -1);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Position p : track(s, vId)) {
                    long ms = p.gpsTime * 1000L;
                    if ((from <= 0 || ms >= from) && (to <= 0 || ms <= to) && (speed <= 0 || p.speed >= speed)) {
                        list.add(positionJson(p));
                    }
                }
                return positions(list);
            }
        });
        s.on("PlayBackByTripNoV1", new Route() {
            public Object handle(Call c) {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Position p : tripTrack(s, c.need("vId"), c.num("tripNo", -1))) {
                    list.add(positionJson(p));
                }
                return positions(list);
            }
        });
        s.on("getLoLatAtTripNoV1", new Route() {
            public Object handle(Call c) {
                List<Position> track = tripTrack(s, c.need("vId"), c.num("tripNo", -1));
                int start = c.num("isStartStop", 1);
                if (track.isEmpty()) {
                    throw new Refusal("NG_11056", "暂无该行程的位置数据");
                }
                Position p = track.get(start == 1 ? 0 : track.size() - 1);
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "lon", p.lon, "lat", p.lat,
                        "isStartStop", start);
            }
        });
        s.on("ObjectTracks", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.vehicle(c.need("ObjectID"));
                List<Position> track = track(s, c.need("ObjectID"));
                if (v == null || track.isEmpty()) {
                    throw new Refusal("NG_11056", "暂无车辆位置");
                }
                Position p = track.get(track.size() - 1);
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "customerId", v.owner.id, "vId", v.id,
                        "vPlateNum", v.plateNum, "online", online(p), "simNum", "", "imei", v.imei,
                        "TransType", online(p), "gpsTime", p.gpsTime * 1000L, "rcvTime", p.gpsTime * 1000L, "lon", p.lon, "lat", p.lat,
                        "speed", p.speed, "dirct", p.dirct, "odo", p.odo, "mGPSFlag", 1, "isAlarm", 0,
                        "contacterTel", v.owner.mobile, "gprsSig", 0, "gnssNum", 0, "vbat", 0);
            }
        });
        s.on("tripStateV1", new Route() {
            public Object handle(Call c) {
                Vehicle v = s.vehicle(c.need("vId"));
                if (v == null) {
                    throw new Refusal("NG_11002", "车辆不存在");
                }
                List<Position> track = track(s, v.id);
                Position p = track.isEmpty() ? null : track.get(track.size() - 1);
                Trip t = null;
                for (Trip o : newestFirst(s)) {
                    if (o.vId.equals(v.id)) {
                        t = o;
                        break;
                    }
                }
                if (t == null) {
                    t = new Trip();
                }
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "vId", v.id,
                        "gpsTime", String.valueOf(p == null ? 0 : p.gpsTime * 1000L), "onLine", p == null ? 0 : online(p),
                        "odo", v.odo, "distance", t.stopODO - t.startODO, "tripTime", t.tripTime,
                        "avgSpeed", t.avgSpeed, "maxSpeed", t.maxSpeed, "breakhards", t.breakhards,
                        "urgAccs", t.urgAccs, "idleTime", t.idleTime, "overFast", t.overFast, "vbat", "0",
                        "isFLDoor", 0, "isFRDoor", 0, "isBLDoor", 0, "isBRDoor", 0, "isTrunk", v.isTrunk,
                        "isFDoor", 0, "isLock", v.isLock, "isHBrake", 0, "isMainSeatbelt", 0, "isEngine", v.isEngine,
                        "isHeadlight", 0, "isGearP", v.isEngine == 1 ? 0 : 1, "isGearN", 0, "isGearR", 0,
                        "isGearD", 0, "isAC", 0, "ON", v.isEngine, "isRrm", 0);
            }
        });

        // ---- messages
        s.on("MessageListByParam", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
                for (int i = s.messages.size() - 1; i >= 0; i--) {
                    Message m = s.messages.get(i);
                    if (m.phone.equals(a.mobile)) {
                        all.add(ReplacementServer.obj("id", m.id, "customerId", a.id, "type", m.type, "time", m.time,
                                "isRead", m.isRead, "readTime", m.readTime, "title", m.title));
                    }
                }
                if (all.isEmpty()) {
                    throw new Refusal("NG_11001", "暂无消息");
                }
                return ReplacementServer.page(all, c, 6, "vRcords", "NG_11069", "没有更多消息");
            }
        });
        s.on("MessageDetail", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                String id = c.need("id");
                for (Message m : s.messages) {
                    if (m.id.equals(id) && m.phone.equals(a.mobile)) {
                        if (m.isRead == 0) {
                            m.isRead = 1;
                            m.readTime = System.currentTimeMillis();
                        }
                        return ReplacementServer.obj("code", "200", "reason", "查询成功", "title", m.title,
                                "content", m.content, "type", m.type, "subType", m.subType, "time", m.time);
                    }
                }
                throw new Refusal("NG_11003", "消息不存在");
            }
        });
        s.on("unReadMsgCountV1", new Route() {
            public Object handle(Call c) {
                Account a = s.auth(c);
                int unread = 0;
                for (Message m : s.messages) {
                    if (m.phone.equals(a.mobile) && m.isRead == 0) {
                        unread++;
                    }
                }
                return ReplacementServer.obj("code", "200", "reason", "查询成功", "sysMsgCount", unread,
                        "unreadMsgTotalCount", unread);
            }
        });

        // ---- geocoder: plain text made from the coordinates
        s.on("api/v1/GeocoderV3", new Route() {
            public Object handle(Call c) {
                String[] pos = c.need("pos").split(",");
                try {
                    double lon = Double.parseDouble(pos[0].trim());
                    double lat = Double.parseDouble(pos[1].trim());
                    return String.format("%s%.4f度，%s%.4f度附近", lon < 0 ? "西经" : "东经", Math.abs(lon),
                            lat < 0 ? "南纬" : "北纬", Math.abs(lat));
                } catch (RuntimeException e) {
                    return "";
                }
            }
        });
    }

    static Trip trip(ReplacementServer s, String vId, int tripNo) {
        for (Trip t : s.trips) {
            if (t.vId.equals(vId) && t.tripNo == tripNo) {
                return t;
            }
        }
        return null;
    }

    static List<Trip> newestFirst(ReplacementServer s) {
        List<Trip> list = new ArrayList<Trip>(s.trips);
        Collections.sort(list, new Comparator<Trip>() {
            public int compare(Trip x, Trip y) {
                return Long.valueOf(y.startTime).compareTo(x.startTime);
            }
        });
        return list;
    }

    /** Whether the holder viceAccountId (account id or phone) drove trip t: its uid is their borrowMark. */
    static boolean drivenBy(ReplacementServer s, Trip t, Vehicle v, String vice) {
        for (KeyRecord k : s.keys) {
            Account holder = s.byMobile(k.viceAccount);
            if (k.vehicle == v && k.borrowMark == t.uid
                    && (k.viceAccount.equals(vice) || (holder != null && holder.id.equals(vice)))) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> tripJson(Trip t) {
        return ReplacementServer.obj("vId", t.vId, "customerId", t.customerId, "uid", t.uid, "tripNO", t.tripNo,
                "startODO", t.startODO, "stopODO", t.stopODO, "distance", t.stopODO - t.startODO,
                "tripTime", t.tripTime, "avgSpeed", t.avgSpeed, "maxSpeed", t.maxSpeed, "idleTime", t.idleTime,
                "lowMove", t.lowMove, "higSpdTime", t.higSpdTime, "overFast", t.overFast, "overSpds", t.overSpds,
                "brakes", t.brakes, "breakhards", t.breakhards, "urgAccs", t.urgAccs, "startTime", t.startTime,
                "endTime", t.endTime, "rcvTime", t.rcvTime);
    }

    /** The day a "day" parameter names (ms or s since 1970, or yyyy-MM-dd and like), from local midnight. */
    static long dayStart(String day) {
        long ms = -1;
        if (day.matches("\\d{10,13}")) {
            ms = Long.parseLong(day) * (day.length() == 10 ? 1000L : 1L);
        } else {
            String[] patterns = {"yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy.MM.dd"};
            for (String f : patterns) {
                try {
                    SimpleDateFormat fmt = new SimpleDateFormat(f);
                    fmt.setLenient(false);
                    ms = fmt.parse(day).getTime();
                    break;
                } catch (ParseException e) {
                    // try the next form
                }
            }
        }
        if (ms < 0) {
            throw new Refusal("NG_101", "日期格式不正确: " + day);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** The positions of a vehicle, oldest first. */
    static List<Position> track(ReplacementServer s, String vId) {
        List<Position> list = new ArrayList<Position>();
        for (Position p : s.positions) {
            if (p.vId.equals(vId)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Position>() {
            public int compare(Position x, Position y) {
                return Long.valueOf(x.gpsTime).compareTo(y.gpsTime);
            }
        });
        return list;
    }

    /** The positions of a trip: those loaded with its number, else those inside its time range. */
    static List<Position> tripTrack(ReplacementServer s, String vId, int tripNo) {
        Trip t = trip(s, vId, tripNo);
        List<Position> list = new ArrayList<Position>();
        for (Position p : track(s, vId)) {
            if (p.tripNo == tripNo || (p.tripNo == 0 && t != null && p.gpsTime * 1000L >= t.startTime
                    && p.gpsTime * 1000L <= t.endTime)) {
                list.add(p);
            }
        }
        return list;
    }

    static int online(Position p) {
        return System.currentTimeMillis() / 1000L - p.gpsTime <= 600 ? 1 : 0;
    }

    static Map<String, Object> positionJson(Position p) {
        return ReplacementServer.obj("dirct", p.dirct, "gnssFlag", 1, "sim", "", "lat", p.lat,
                "lon", p.lon, "gpsTime", p.gpsTime * 1000L, "odo", p.odo, "rcvTime", p.gpsTime * 1000L, "speed", p.speed,
                "onLine", online(p));
    }

    /** An empty track is refused without tRcords: the app's parser needs at least one point. */
    static Map<String, Object> positions(List<Map<String, Object>> list) {
        if (list.isEmpty()) {
            throw new Refusal("NG_11056", "该时间段内暂无轨迹");
        }
        return ReplacementServer.obj("code", "200", "reason", "查询成功", "count", list.size(), "tRcords", list);
    }
}
