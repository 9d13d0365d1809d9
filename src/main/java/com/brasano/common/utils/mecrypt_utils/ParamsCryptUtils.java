/*
 * Builds an MD5 signature for a string map. sortParams copies the entries into a TreeMap ordered
 * by MapKeyComparator. buildSign then joins them as key=value& in that order, skipping the SIGN
 * and callback keys. It drops the trailing ampersand, appends the secret and hashes the result.
 */
package com.brasano.common.utils.mecrypt_utils;

import com.brasano.common.utils.LogUtil;
import com.brasano.common.utils.StringUtils;
import com.brasano.common.utils.mecrypt_utils.md5.Md5Encrypt;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ParamsCryptUtils {
    /**
     * 构造签名
     */
    public static String buildSign(Map<String, String> params, String secret) {
        // 参数排序
        Map<String, String> sortedParams = sortParams(params);
        
        // 定义 StringBuffer
        StringBuffer sb = new StringBuffer();

        // 排序后的参数变成字符串
        Set<String> entrys = sortedParams.keySet();
        for (String key : entrys) {
            if (StringUtils.contentEquals("SIGN",key)
                    || StringUtils.equalsIgnoreCase("callback", key)) {
                continue;
            }
            sb.append(key + "=" + sortedParams.get(key) + "&");
        }
        // 拼接密钥
        String params_str = sb.substring(0, sb.length()-1);
        String sign_str = params_str + secret;
        LogUtil.logDebug("sign ------> " + params_str);
        // 返回签名字符串
        return Md5Encrypt.md5(sign_str);
    }

    /**
     * 参数排序
     */
    public static Map<String, String> sortParams(Map<String, String> params) {
        // Null or empty input yields null rather than an empty map.
        if (params == null || params.isEmpty()) {
            return null;
        }
        // String.compareTo orders by UTF-16 code unit, so uppercase keys come before lowercase
        // ones.
        Map<String, String> sortedParams = new TreeMap<String, String>(new MapKeyComparator());
        sortedParams.putAll(params);
        return sortedParams;
    }
}
