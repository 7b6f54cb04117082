/*
 * Produces the Base64 HMAC-SHA256 of a user id, keyed with the class's constant key and encoded
 * without line breaks.
 */
package ixmevia.light.com.member.signature;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * IM 登录签名（UserSig）：用应用的 IM 密钥对用户 id 做 HMAC-SHA256，结果为 Base64。
 */
public class GenerateTestUserSig {

    /**
     * 签名密钥：the stand-in IM service's key (placeholder, not a real service key)
     */
    public static final String SECRETKEY = "member-im-stand-in-secret-key";

    public static String genTestUserSig(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes("UTF-8"), "HmacSHA256"));
            // String.valueOf turns a null userId into the text "null", so null still gets a
            // signature. NO_WRAP keeps the output on a single line.
            return Base64.encodeToString(mac.doFinal(String.valueOf(userId).getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure is swallowed and an empty string is returned, so callers have to check
            // the result instead of catching an exception.
            e.printStackTrace();
            return "";
        }
    }
}
