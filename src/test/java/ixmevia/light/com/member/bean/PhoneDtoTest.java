/*
 * Checks how PhoneDto derives its index letter from a contact name and how its natural ordering
 * sorts a mixed list of Latin, Chinese and numeric names, with digit-led names placed after every
 * letter.
 */
package ixmevia.light.com.member.bean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PhoneDtoTest {

    @Test
    public void pinyinIsTheUpperCaseFirstLetterAndOthersSortLast() {
        // The letter is the upper-cased first letter of the name's pinyin, so 张 gives Z and 阿
        // gives A; the leading space of " tom" is skipped and t becomes T; a name led by a digit,
        // or a null name, gets "#".
        assertEquals("Z", new PhoneDto("张三", "1").getPinyin());
        assertEquals("A", new PhoneDto("阿明", "1").getPinyin());
        assertEquals("T", new PhoneDto(" tom", "1").getPinyin());
        assertEquals("#", new PhoneDto("110", "1").getPinyin());
        assertEquals("#", new PhoneDto(null, "1").getPinyin());

        List<PhoneDto> contacts = new ArrayList<>();
        for (String name : Arrays.asList("110", "张三", "tom", "王芳", "Amy")) {
            contacts.add(new PhoneDto(name, "1"));
        }
        // Sorting uses PhoneDto's own compareTo: Amy (A), tom (T), 王芳 (W) and 张三 (Z) come out in
        // letter order, and "110" with letter "#" comes last even though it was added first.
        Collections.sort(contacts);
        List<String> names = new ArrayList<>();
        for (PhoneDto contact : contacts) {
            names.add(contact.getName());
        }
        assertEquals(Arrays.asList("Amy", "tom", "王芳", "张三", "110"), names);
    }
}
