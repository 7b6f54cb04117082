package ixmevia.light.com.member.signature;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * IM 登录签名（UserSig）
 * The signature is an HMAC-SHA256 over the user id, the app id, the signing time and the validity
 * period, keyed with SECRETKEY. The result is Base64 (no wrap) of a JSON object holding those
 * fields and the Base64 signature under "TLS.sig".
 */
public class GenerateTestUserSig {

    /**
     * IM 应用 id（stand-in IM service）
     */
    public static final int SDKAPPID = 1400000000;

    /**
     * 签名有效期：7天（秒）
     */
    private static final long EXPIRETIME = 604800;

    /**
     * 签名密钥：the stand-in IM service's key (placeholder, not a real service key)
     */
    public static final String SECRETKEY = "member-im-stand-in-secret-key";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(utf8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(utf8)), Base64.NO_WRAP);

            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", SDKAPPID);
            json.put("TLS.expire", EXPIRETIME);
            json.put("TLS.time", time);
            json.put("TLS.sig", sig);
            return Base64.encodeToString(json.toString().getBytes(utf8), Base64.NO_WRAP);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }
    }
}
