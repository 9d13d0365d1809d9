/*
 * Completes request parameters in two steps that must stay in this order: add the stored token,
 * then sign the finished map with ApiSettings' secret.
 */
package com.brasano.common.api;

import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.mecrypt_utils.ParamsCryptUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Finishes a request's parameters: the signed-in user's token (kept in SP "token") where the
 * request needs one, then the signature "SIGN" over all of them with the shared secret.
 */
public class ParamsManager {

    /** Parameters of a request that carries nothing else, signed. */
    public static Map<String, String> createParams(boolean tokenRequired) {
        Map<String, String> params = new HashMap<>();
        signParams(params, tokenRequired);
        return params;
    }

    /**
     * The map is changed in place. The token goes in first so that the signature covers it. A map
     * that is still empty gets no SIGN, so createParams(false) returns an empty map. SPUtils is
     * read with an empty default, so a signed-out user sends token="".
     */
    public static void signParams(Map<String, String> params, boolean tokenRequired) {
        if (tokenRequired) {
            params.put("token", SPUtils.get("token", ""));
        }
        if (!params.isEmpty()) {
            params.put("SIGN", ParamsCryptUtils.buildSign(params, ApiSettings.signSecret()));
        }
    }

    private ParamsManager() {
    }
}
