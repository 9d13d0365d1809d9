package com.brasano.common.utils.mecrypt_utils;

import java.util.Comparator;

/**
 * Map的key排序
 */
public class MapKeyComparator implements Comparator<String> {
    /**
     * 重写排序规则,进行比较
     */
    @Override
    public int compare(String str1, String str2) {
        // 升序排序
        return str1.compareTo(str2);
    }
}
