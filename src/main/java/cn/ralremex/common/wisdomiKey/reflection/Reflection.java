package cn.ralremex.common.wisdomiKey.reflection;

import java.lang.reflect.Constructor;

/**
 * 反射工具
 */
public class Reflection {

	/**
	 * 按类名和构造函数参数类型新建对象
	 *
	 * @param className 完整类名
	 * @param args 构造函数参数
	 * @param argsType 构造函数参数类型，与args一一对应
	 * @return 新建的对象
	 */
	public Object newInstance(String className, Object[] args, Class<?>[] argsType) throws Exception {
		Class<?> newClass = Class.forName(className);
		Constructor<?> constructor = newClass.getConstructor(argsType);
		return constructor.newInstance(args);
	}
}
