// Stands for AndroidPicker's WheelFormatter (com.github.gzuliyujiang.wheelview, not served): the
// text a wheel shows for an item.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
