package cn.ralremex.common.wisdomiKey.pickerview.adapter;

/**
 * Source of the items a wheel shows, looked up by index.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Gets the index of the given item.
     *
     * @param o the item to look up
     * @return the index of the item
     */
    int indexOf(T o);
}
