/*
 * A phone-book contact that computes its index letter once, in the constructor. firstLetter
 * upper-cases a Latin initial and maps a Chinese initial to a letter by its GB2312 code. compareTo
 * orders contacts by that letter alone with "#" last, so a sort groups contacts for the index bar.
 */
package ixmevia.light.com.member.bean;

import java.nio.charset.Charset;

/**
 * 手机通讯录联系人：姓名、号码，以及索引栏用的大写首字母（非字母为 "#"，排在最后）
 */
public class PhoneDto implements Comparable<PhoneDto> {

    /**
     * GB2312 一级汉字按拼音排序，各首字母第一个字的区位码（末项为一级汉字结束之后）
     */
    private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * There are 23 letters for 24 codes: range i is [GB_CODES[i], GB_CODES[i+1]), so i + 1 never
     * passes the end of the table.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String telPhone;
    private String pinyin;

    public PhoneDto(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
        this.pinyin = firstLetter(name);
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    /**
     * 姓名的大写首字母，如 "张三" 为 "Z"，"tom" 为 "T"，其他为 "#"
     */
    public String getPinyin() {
        return pinyin;
    }

    private static String firstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // A one-byte result, such as a digit, skips the lookup; a two-byte code outside every
        // range falls through; both end as "#".
        if (bytes.length == 2) {
            // Masking with 0xFF undoes sign extension; e.g. bytes 0xB0 and 0xC5 give 0xB0C5, which
            // falls in range 1 and returns "B".
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    @Override
    public int compareTo(PhoneDto another) {
        // Equal letters compare as 0, so a stable sort keeps the input order inside a letter.
        if (pinyin.equals(another.pinyin)) {
            return 0;
        }
        if ("#".equals(pinyin)) {
            return 1;
        }
        if ("#".equals(another.pinyin)) {
            return -1;
        }
        return pinyin.compareTo(another.pinyin);
    }
}
