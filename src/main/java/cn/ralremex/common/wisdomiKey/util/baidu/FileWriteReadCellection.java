/*
 * Static helpers that read and write files in the app's private storage through
 * Context.openFileInput and openFileOutput, plus a check of a byte array's leading bytes against
 * byte-order marks. readFile decodes as UTF-8 and writeFile encodes with String.getBytes, the
 * platform default, which is UTF-8 on Android, so text written by one reads back through the
 * other.
 */
package cn.ralremex.common.wisdomiKey.util.baidu;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

/**
 * 文件读取处理集合
 */
public class FileWriteReadCellection {

	/**
	 * 判断编码格式
	 * 
	 * @param headerb
	 *            头文字节数组
	 * @return 返回编码格式字符串
	 */
	// 指定大小和原始bytes数组，提取bytes中的头，然后判断编码
	private static String codetype(byte[] headerb) {
		// 取bytes数组前三位
		byte[] b = new byte[3];
		// Needs at least three bytes, otherwise arraycopy throws; input matching no mark is
		// reported as GB2312.
		System.arraycopy(headerb, 0, b, 0, 3);
		if (b[0] == -1 && b[1] == -2) {
			return "UTF-16";
		} else if (b[0] == -2 && b[1] == -1) {
			return "UNICODE";
		} else if (b[0] == -17 && b[1] == -69 && b[2] == -65) {
			return "UTF-8";
		} else {
			return "GB2312";
		}
	}

	/**
	 * 读取文件，函数的参数和方法名告诉我们，本地文件读，所以要用FileInputStream，
	 * 将文件读出作为字符串返回
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readFile(Context context, String fileName) {
		String res = null;
		try {
			FileInputStream infile = context.openFileInput(fileName);
			try {
			// available() is taken as the file size and a single read fills the buffer; any
			// exception, including a missing file, makes the method return null.
			int length = infile.available();
			// 先读到bytes数组中，再将bytes转成String输出
			byte[] buffer = new byte[length];
			infile.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			} finally {
				infile.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 写文件，第一个参数是Context引用，
	 * 
	 * @param context
	 * @param fileName
	 *            第二个是欲写入的文件名，String型， 注意不要包含路径分隔符之类，
	 * @param text
	 *            第三个是要写入的内容，也是String
	 * @return 返回值为boolean型，为true时写入成功，其它情况写入失败
	 */
	public static boolean writeFile(Context context, String fileName,
			String text) {
		boolean bRet = false;
		try {
			// ...openFileOutput()是Context类里提供的方法，第一个参数表明文件写入模式，
			// MODE_APPEND是追加，另外还有MODE_PRIVATE，
			// MODE_WORLD_READABLE，MODE_WORLD_WRITEABLE等模式
			FileOutputStream openfileOutput = context.openFileOutput(fileName, 0);
			openfileOutput.write(text.getBytes());
			openfileOutput.close();
			// True only after both the write and the close have succeeded.
			bRet = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bRet;
	}

}
