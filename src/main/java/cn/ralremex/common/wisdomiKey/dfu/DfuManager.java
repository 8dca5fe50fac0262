/*
 * Declares an empty class with no fields or methods.
 */
package cn.ralremex.common.wisdomiKey.dfu;

public class DfuManager {
}
