/*
 * Lets a data object supply its own display text for a picker view.
 */
package cn.ralremex.common.wisdomiKey.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
