/*
 * Writes JSON text from Gson-style Maps and Lists, reads a whole stream into a string, and makes
 * time-stamped image file names. mapToJson and appendValue call each other to descend through
 * nested maps and lists. They all append into one StringBuilder that the caller supplies, and
 * appendString quotes every key and text value.
 */
package com.brileto.yoto.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 数据转换
 */
public class ConvertUtils {

    /**
     * 把 Gson 解析出的 Map 重新写成 JSON。Gson 把所有数字读成 Double，这里把整数值写回整数
     * （例如 100.0 写成 100），以便交给需要原始 JSON 的接口（如 Ping++ 的 charge）。
     */
    public static StringBuilder mapToJson(Map map, StringBuilder sb) {
        // Appends into sb and returns that same builder, so a nested call writes in place; keys go
        // through String.valueOf, so any key becomes a quoted string.
        sb.append('{');
        boolean first = true;
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (!first) {
                sb.append(',');
            }
            first = false;
            appendString(String.valueOf(entry.getKey()), sb);
            sb.append(':');
            appendValue(entry.getValue(), sb);
        }
        sb.append('}');
        return sb;
    }

    private static void appendValue(Object value, StringBuilder sb) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof Map) {
            mapToJson((Map) value, sb);
        } else if (value instanceof List) {
            sb.append('[');
            List list = (List) value;
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                appendValue(list.get(i), sb);
            }
            sb.append(']');
        } else if (value instanceof Double) {
            double d = (Double) value;
            // Whole numbers print without a fraction: 100.0 becomes 100, while 1.5 stays 1.5;
            // infinities are excluded because rint leaves them unchanged.
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                sb.append((long) d);
            } else {
                sb.append(d);
            }
        } else if (value instanceof Number || value instanceof Boolean) {
            // Other numbers and booleans go out unquoted; any remaining type is quoted as its
            // toString text.
            sb.append(value);
        } else {
            appendString(value.toString(), sb);
        }
    }

    private static void appendString(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    /**
     * 读出输入流的全部内容（UTF-8）
     */
    public static String toString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is closed only after it has been read to the end.
        is.close();
        // Decoding the whole buffer at once keeps multi-byte UTF-8 characters whole even when they
        // straddle two 4096-byte reads.
        return out.toString("UTF-8");
    }

    /**
     * 以当前时间生成图片文件名，例如 IMG_20170930_140509123.jpg
     */
    public static String generateFileName() {
        // Millisecond precision keeps names distinct for calls at least 1 ms apart; the clock is
        // read in the default zone.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
    }
}
