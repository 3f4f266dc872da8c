// Stand-in for timeselector's TextUtil (org.feezu.liuli:timeselector, not on Maven Central).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
