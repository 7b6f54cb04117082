/*
 * Masks phone numbers, and measures or clears the app's internal and external cache directories.
 * Sizes are summed recursively by getFolderSize and formatted by getFormatSize in the largest unit
 * that keeps the value at 1 or more. Clearing deletes everything inside both cache directories but
 * keeps the directories themselves.
 */
package ixmevia.light.com.member.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具：手机号打码、缓存大小与清除
 */
public class CommonUtil {

    /**
     * 手机号中间打码：长度大于6时第4到第7位换成*，例如 "12345678901" 变成 "123****8901"；
     * 更短的原样返回
     */
    public static String phoneReplaceWithStar(String phone) {
        if (phone == null || phone.length() <= 6) {
            return phone;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char ch = phone.charAt(i);
            // Only indexes 3 to 6 are masked whatever the length, so a 7-character input "1234567"
            // becomes "123****".
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    /**
     * 缓存大小（内部缓存 + 外部缓存），例如 "0.0KB"、"1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and getFolderSize
        // counts that as 0 bytes.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除缓存（内部缓存 + 外部缓存中的所有文件）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for unreadable directories or on I/O errors, and such directories
        // are counted as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. Failed deletes are ignored, so files that cannot be removed simply
                // stay.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * 格式化大小：不足1KB按KB保留一位小数，其余 KB/MB/GB/TB 保留两位小数
     */
    private static String getFormatSize(double size) {
        // Example: 1310720 bytes is 1280 KB, which is at least 1 MB, so the result is 1.25MB. 512
        // bytes is 0.5 KB, so the result is 0.5KB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return BigDecimal.valueOf(kiloByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return BigDecimal.valueOf(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return BigDecimal.valueOf(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return BigDecimal.valueOf(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        return BigDecimal.valueOf(teraBytes).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }
}
