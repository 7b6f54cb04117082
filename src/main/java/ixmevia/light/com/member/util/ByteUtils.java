/*
 * Static helpers for raw 16-bit PCM byte buffers, for printing bytes as binary text, and for
 * posting a byte buffer to a server. The channel converters treat data as interleaved 2-byte
 * samples and only copy bytes, so they never read sample values or byte order. Each binary-string
 * helper gives eight characters per byte, most significant bit first. The upload helper makes a
 * blocking HTTP call and returns the raw response body.
 */
package ixmevia.light.com.member.util;

import android.util.Log;

import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ByteUtils {
    public static final int SAMPLE_RATE = 16000;
    private static final int MONO = 1;
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int BITS_PER_SAMPLE = 16;
    private static final boolean LITTLE_ENDIAN = false;

    /**
     * Keeps the first 2-byte sample of each 4-byte frame and drops the second, so frame L0 L1 R0
     * R1 becomes L0 L1. The input length must be a multiple of 4, or the read of data[i] runs past
     * the end of the array.
     */
    public static byte[] StereoToMono(byte[] data) throws Exception {
        int i = 0;
        byte[] resultData = new byte[data.length / 2];
        int outIndex = 0;
        while (i < data.length) {
            resultData[outIndex++] = data[i];
            i += 1;
            resultData[outIndex++] = data[i];
            i += 3;
        }
        return resultData;
    }

    /**
     * 单声道转双声道，每个16位采样复制到左右两个声道
     */
    public static byte[] MonoToStereo(byte[] data) {
        // Each 2-byte sample is written twice in a row, so bytes A B become A B A B. The input
        // length must be even because data[i + 1] is read without a bound check.
        byte[] resultData = new byte[data.length * 2];
        int outIndex = 0;
        for (int i = 0; i < data.length; ) {
            resultData[outIndex++] = data[i];
            resultData[outIndex++] = data[i + 1];
            resultData[outIndex++] = data[i];
            resultData[outIndex++] = data[i + 1];
            i += 2;
        }
        return resultData;
    }

    /**
     * 根据byte数组，生成二进制字符串
     *
     * @return 二进制字符串
     */
    public static String getBinaryStrFromByteArr(byte[] bArr) {
        // Appends eight characters per byte in array order, so an empty array gives "" and two
        // bytes give sixteen characters.
        String result = "";
        for (byte b : bArr) {
            result += getBinaryStrFromByte(b);
        }
        return result;
    }

    /**
     * 根据byte，生成二进制字符串
     *
     * @return 二进制字符串
     */
    public static String getBinaryStrFromByte(byte b) {
        String result = "";
        byte a = b;
        // Each pass reads the current lowest bit and prepends it, then shifts right, so bit i of
        // the original byte is read on pass i. For b = 5 (00000101), pass 0 sees 5 turn into 4 and
        // writes "1", pass 1 sees 2 stay 2 and writes "0", and so on, giving "00000101".
        for (int i = 0; i < 8; i++) {
            byte c = a;
            // 先右移再左移，清掉最低位
            a = (byte) (a >> 1);
            a = (byte) (a << 1);
            // 清掉最低位后不变说明最低位是0
            if (a == c) {
                result = "0" + result;
            } else {
                result = "1" + result;
            }
            // Arithmetic shift copies the sign bit in for negative bytes, but only eight passes
            // run, so only the original eight bits are ever read; -1 gives "11111111".
            a = (byte) (a >> 1);
        }
        return result;
    }

    /**
     * 根据byte，生成二进制字符串
     * 方法一，对2取余后右移
     *
     * @return 二进制字符串
     */
    public String getBinaryStrFromByte2(byte b) {
        String result = "";
        // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes 255 and prints as
        // "11111111" rather than with a minus sign.
        int a = b & 0xFF;
        for (int i = 0; i < 8; i++) {
            result = a % 2 + result;
            a >>= 1;
        }
        return result;
    }

    /**
     * 根据byte，生成二进制字符串
     * 方法二，对2取余后除以2
     *
     * @return 二进制字符串
     */
    public String getBinaryStrFromByte3(byte b) {
        String result = "";
        int a = b & 0xFF;
        for (int i = 0; i < 8; i++) {
            result = a % 2 + result;
            a /= 2;
        }
        return result;
    }

    /**
     * Sends buf as a single multipart form part named "file" with an empty file name, and sets a
     * "token" header of element followed by a fresh random UUID, so the header differs on every
     * call.
     */
    public static byte[] upload(String baseUrl, String element, byte[] buf) throws Exception {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "", RequestBody.create(MediaType.parse("multipart/form-data"), buf))
                .build();
        Request request = new Request.Builder().header("token", element + UUID.randomUUID()).url(baseUrl).post(requestBody).build();
        // execute() blocks until the response arrives, so this must run off Android's main thread,
        // where network calls are rejected.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        byte[] buff=response.body().bytes();
        // String.valueOf on a byte array logs the array's identity text, not the response
        // contents.
        Log.i("RTASRTest", String.valueOf(buff));
        return buff;
    }
}
