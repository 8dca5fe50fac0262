/*
 * Exercises the four DAO classes against the SQLite database that Robolectric gives the app, in
 * one test that runs in a fixed order. An account is first updated and then inserted, and
 * `sqlite_master` is checked for all four tables. Vehicles, borrowed cars and vice keys are then
 * saved through each DAO's `insertOrReplace` and read back with filtered queries. Round trips are
 * judged by comparing the `ContentValues` each DAO's `CreatParms` builds from the row read back,
 * so every written column is checked without relying on entity `equals`. The helper builders at
 * the bottom fill every field so that each column takes part in those comparisons.
 */
package cn.ralremex.common.wisdomiKey.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;
import java.util.List;

import cn.ralremex.common.wisdomiKey.database.sqlite.SQLiteHelper;
import cn.ralremex.common.wisdomiKey.entity.Account;
import cn.ralremex.common.wisdomiKey.entity.BorrowCar;
import cn.ralremex.common.wisdomiKey.entity.Vehicle;
import cn.ralremex.common.wisdomiKey.entity.ViceKey;

/**
 * On a fresh start the first DAO call creates the four tables (SQLiteHelper over SQLiteDateBaseConfig and the
 * database resources), and rows written as LoginActivity and the list screens write them read back the same.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * Shared by the builders and the query filters: the borrowed car's `viceAccount` and the vice
	 * key's `account` are both set to `MOBILE`, which is why the later `viceAccount=` and
	 * `account=` filters find them.
	 */
	private static final String MOBILE = "13800138000";
	private static final String UID = "u1";

	@Test
	public void freshStartCreatesTablesAndRowsReadBack() {
		Context context = RuntimeEnvironment.getApplication();
		// Taken once for the rows' times, while the validity filters below compare against a fresh
		// `System.currentTimeMillis()`. A row ending one day after `now` stays valid and one that
		// ended a day before `now` drops out.
		long now = System.currentTimeMillis();

		// LoginActivity.initLoginViewMsg: update the account row, insert it when there is none
		DBAccount dbAccount = new DBAccount(context);
		Account account = new Account();
		account.setuId(UID);
		account.setuType("1");
		account.setAuthKey("auth-1");
		account.setMobile(MOBILE);
		account.setNickName("张三");
		account.setCurVId("v1");
		account.setCurSwitch("1");
		account.setSoundTip(1);
		account.setVibrateTip(0);
		account.setTipVolume(0.5f);
		account.setAutoOpenlock(1);
		account.setSkin(2);
		ContentValues accountValues = dbAccount.CreatParms(account);
		// The values are quoted with `sqlEscapeString`, so the filter reads `mobile='13800138000'
		// and uId='u1'`.
		String where = " mobile=" + DatabaseUtils.sqlEscapeString(MOBILE) + " and uId=" + DatabaseUtils.sqlEscapeString(UID);
		// On a fresh database no row matches yet, so the test expects the update to report false
		// and the insert to succeed.
		assertFalse(dbAccount.UpdateAccount(where, accountValues));
		assertTrue(dbAccount.InsertAccount(accountValues));

		// A second helper on the same context opens the database only to inspect `sqlite_master`;
		// its cursor and database are closed before the DAOs are used again.
		SQLiteDatabase db = new SQLiteHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' and name in ('Account','Vehicle','BorrowCar','ViceKey')", null);
		assertEquals(4, cursor.getCount());
		cursor.close();
		db.close();

		// Every column of the stored account, including the float tip volume 0.5, must come back
		// unchanged.
		assertEquals(accountValues, dbAccount.CreatParms(dbAccount.findAccount(UID)));
		account.setCurVId("v2");
		assertTrue(dbAccount.UpdateAccount(where, dbAccount.CreatParms(account)));
		// With an empty filter exactly one row is expected, which shows the second update changed
		// the row in place rather than adding one.
		assertEquals(1, dbAccount.GetAccount("").size());
		assertEquals("v2", dbAccount.findAccount(UID).getCurVId());

		// LoginActivity: the growing vehicle list is saved after each record, so the first one is saved twice
		DBVehicle dbVehicle = new DBVehicle(context);
		LinkedList<Vehicle> vRcords = new LinkedList<Vehicle>();
		// The list is saved after each add. The first pass saves v1 and the second saves v1 and
		// v2, so v1 is written twice, and the count of two below shows the repeat replaced it.
		for (int i = 1; i <= 2; i++) {
			vRcords.add(vehicle("v" + i, now));
			dbVehicle.insertOrReplace(vRcords);
		}
		// The filter text starts with "and", so it is appended to a condition the DAO builds
		// itself.
		List<Vehicle> vehicles = dbVehicle.GetVehicle("and uId='" + UID + "'");
		assertEquals(2, vehicles.size());
		assertEquals(dbVehicle.CreatParms(vRcords.get(1)), dbVehicle.CreatParms(dbVehicle.findVehicle("v2", UID)));

		// BorrowCarListFragment: the server list is saved, the offline list reads the valid ones
		DBBorrowCar dbBorrowCar = new DBBorrowCar(context);
		LinkedList<BorrowCar> borrows = new LinkedList<BorrowCar>();
		// Both borrows are marked valid, so only `eTime` separates them: b1 ends a day from now
		// and b2 ended a day ago.
		borrows.add(borrow("b1", now + 86400000L));
		borrows.add(borrow("b2", now - 86400000L));
		dbBorrowCar.insertOrReplace(borrows);
		// Saving the same list twice must still leave one row per borrow id.
		dbBorrowCar.insertOrReplace(borrows);
		List<BorrowCar> validBorrows = dbBorrowCar.GetBorrowCar("and viceAccount=" + DatabaseUtils.sqlEscapeString(MOBILE)
				+ " and isBorrowValid=1 and eTime>" + System.currentTimeMillis());
		assertEquals(1, validBorrows.size());
		assertEquals(dbBorrowCar.CreatParms(borrows.get(0)), dbBorrowCar.CreatParms(validBorrows.get(0)));
		// b2 is still stored after it expired; only the `eTime` condition in the query left it
		// out.
		assertEquals(dbBorrowCar.CreatParms(borrows.get(1)), dbBorrowCar.CreatParms(dbBorrowCar.findBorrowCar("b2", MOBILE)));

		// ViceKeyListFragment: the server list is saved, the offline list reads this account's valid keys
		DBViceKey dbViceKey = new DBViceKey(context);
		LinkedList<ViceKey> viceKeys = new LinkedList<ViceKey>();
		// k1 is valid and k2 is not, while both share the same start and end times, so only
		// `isViceValid` separates them in the filter.
		viceKeys.add(viceKey("k1", 1, now));
		viceKeys.add(viceKey("k2", 0, now));
		dbViceKey.insertOrReplace(viceKeys);
		// The second save carries the changed nickname, and the comparison below shows the stored
		// row took it.
		viceKeys.get(0).setViceName("李四");
		dbViceKey.insertOrReplace(viceKeys);
		List<ViceKey> validKeys = dbViceKey.GetViceKey("and account='" + MOBILE + "' and isViceValid=1 and eTime>" + System.currentTimeMillis());
		assertEquals(1, validKeys.size());
		assertEquals(dbViceKey.CreatParms(viceKeys.get(0)), dbViceKey.CreatParms(validKeys.get(0)));
		// An empty filter is expected to return both keys, valid or not, with no duplicate from
		// the second save.
		assertEquals(2, dbViceKey.GetViceKey("").size());

	}

	/**
	 * The digits after the "v" of `vId` are appended to the plate and IMEI, so "v1" gets plate
	 * "粤B12341" and a distinct IMEI per vehicle.
	 */
	private static Vehicle vehicle(String vId, long now) {
		Vehicle v = new Vehicle();
		v.setuId(UID);
		v.setvId(vId);
		v.setCurUse(1);
		v.setdType("D1");
		v.setVin("1M8GDM9AXKP042788");
		v.setBLENumber("ble-" + vId);
		v.setMAC("C0:11:22:33:44:55");
		v.setGPSNumber("gps-" + vId);
		v.setPlateNum("粤B1234" + vId.substring(1));
		v.setColor("白");
		v.setBrand("奥迪");
		v.setModel("A4");
		v.setImg("aodi");
		v.setOdo(1200);
		v.setUpTime(now);
		v.setKey("00112233445566778899AABBCCDDEEFF");
		v.setKeyTime(now);
		v.setImei("86000000000000" + vId.substring(1));
		return v;
	}

	private static BorrowCar borrow(String id, long eTime) {
		BorrowCar b = new BorrowCar();
		b.setBorrwId(id);
		b.setAccountId("u9");
		b.setAccount("13900139000");
		b.setViceAccountId(UID);
		b.setViceAccount(MOBILE);
		b.setViceType("1");
		b.setBorrowName("借车" + id);
		// Start is two days before end, so b1 (ending tomorrow) started yesterday and b2 (ending
		// yesterday) started three days ago.
		b.setsTime(eTime - 2 * 86400000L);
		b.seteTime(eTime);
		b.setvId("v9");
		b.setBLENum("ble-9");
		b.setMAC("C0:11:22:33:44:99");
		b.setPlateNum("粤B9999");
		b.setVin("11111111111111111");
		b.setBrand("本田");
		b.setImg("bentian");
		b.setIsBorrowValid(1);
		b.setBorrowCurUse(0);
		b.setAuthNum(3);
		b.setAuthMark(2);
		b.setAuthRandom(77);
		b.setAuthState(0);
		b.setKey("FFEEDDCCBBAA99887766554433221100");
		b.setActionId(6);
		b.setBorrowMark(5);
		b.setOdo(300);
		// Unlike the vehicle's millisecond `long`, this up-time setter takes a float, here 12.5.
		b.setUpTime(12.5f);
		b.setPermis(4);
		return b;
	}

	/**
	 * `valid` goes to `isViceValid`; the times are always `now` to `now` plus one day, so every
	 * key built here is inside its time window.
	 */
	private static ViceKey viceKey(String id, int valid, long now) {
		ViceKey k = new ViceKey();
		k.setViceKeyId(id);
		k.setAccount(MOBILE);
		k.setViceAccount("13700137000");
		k.setViceType("1");
		k.setViceName("王五");
		k.setsTime(now);
		k.seteTime(now + 86400000L);
		k.setvId("v1");
		k.setBLENum("ble-v1");
		k.setPlateNum("粤B12341");
		k.setVin("1M8GDM9AXKP042788");
		k.setBrand("奥迪");
		k.setImg("aodi");
		k.setAuthNum(1);
		k.setAuthMark(2);
		k.setAuthRandom(99);
		k.setPermis(4);
		k.setIsViceValid(valid);
		return k;
	}
}
