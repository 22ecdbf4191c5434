/*
 * Formats a Double through BigDecimal.valueOf, which starts from the digits that Double.toString
 * gives.
 */
package com.brileto.yoto.utils;

import java.math.BigDecimal;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 金额显示为普通数字，不用科学计数法，去掉末尾的 0，例如 1.0E7 显示为 10000000，12.50 显示为 12.5
     */
    public static String formatBigDecimalNotE(Double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
