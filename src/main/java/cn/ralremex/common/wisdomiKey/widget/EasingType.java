/*
 * Selects the IN, OUT or INOUT form of the elastic curve.
 */
package cn.ralremex.common.wisdomiKey.widget;

public class EasingType {

    public enum Type{
        IN,OUT,INOUT
    }

}
