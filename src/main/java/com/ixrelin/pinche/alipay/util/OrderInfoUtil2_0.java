/*
 * Builds the parameters of an Alipay app payment and turns them into strings. buildOrderParamMap
 * makes the map. buildOrderParam gives the URL-encoded pairs. getSign signs the same pairs,
 * unencoded, with the given RSA private key. Both outputs list the pairs in sorted key order, so
 * the signed text matches what is sent.
 */
package com.ixrelin.pinche.alipay.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Builds and signs (RSA2) the order string that the Alipay SDK's payV2 takes. */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, String outTradeNo, String timestamp, String totalAmount) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        // totalAmount and outTradeNo are put into the JSON text as they are. They must contain no
        // quotes or backslashes.
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + totalAmount + "\",\"subject\":\"1\",\"out_trade_no\":\"" + outTradeNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", timestamp);
        params.put("version", "1.0");
        return params;
    }

    /** key=value pairs, values URL-encoded, joined by &amp;. */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /** "sign=" and the URL-encoded RSA2 signature of the sorted pairs; empty when the key is not a PKCS#8 key. */
    public static String getSign(Map<String, String> map, String rsaKey) {
        String sign;
        try {
            // The key must be Base64 text of a PKCS#8 RSA private key. Any failure in decoding,
            // signing or encoding falls into the catch.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(android.util.Base64.decode(rsaKey, android.util.Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes("UTF-8"));
            // Base64 can contain '+', '/' and '=', so the signature is URL-encoded before it joins
            // the query string.
            sign = URLEncoder.encode(android.util.Base64.encodeToString(signature.sign(), android.util.Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            // On failure the result is just "sign=".
            sign = "";
        }
        return "sign=" + sign;
    }

    /**
     * Keys are sorted because HashMap has no fixed order. For {b=2, a="x y"} the signing text is
     * "a=x y&b=2", and the encoded text is "a=x+y&b=2".
     */
    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(encode ? encode(map.get(key)) : map.get(key));
        }
        return text.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback is not reached
            // in practice.
            return value;
        }
    }
}
