/*
 * Checks the constants of the generated R class by reflection. The first test requires that every
 * nested type except styleable has ids in package byte 0x7f, that these ids share one type byte
 * and that none repeats. The second test requires that each styleable int index lies inside the
 * array its name prefix names, and that the entry there equals the attribute id. That id comes
 * from R.attr, or from the framework table for names marked android_. It also requires that no
 * index is left without an array.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** The framework attribute ids (android.R.attr) that the android_ indexes stand for. */
    private static final String[] FRAMEWORK_ATTRS = {
        "icon 0x01010002", "enabled 0x0101000e", "windowAnimationStyle 0x010100ae", "gravity 0x010100af",
        "layout_gravity 0x010100b3", "id 0x010100d0", "focusable 0x010100da", "checked 0x01010106",
        "maxWidth 0x0101011f", "itemTextAppearance 0x0101012c", "horizontalDivider 0x0101012d",
        "verticalDivider 0x0101012e", "headerBackground 0x0101012f", "itemBackground 0x01010130",
        "itemIconDisabledAlpha 0x01010131", "minWidth 0x0101013f", "dropDownSelector 0x01010175",
        "popupBackground 0x01010176", "visible 0x01010194", "menuCategory 0x010101de",
        "orderInCategory 0x010101df", "checkableBehavior 0x010101e0", "title 0x010101e1",
        "titleCondensed 0x010101e2", "alphabeticShortcut 0x010101e3", "numericShortcut 0x010101e4",
        "checkable 0x010101e5", "inputType 0x01010220", "dropDownWidth 0x01010262", "imeOptions 0x01010264",
        "onClick 0x0101026f", "dropDownHorizontalOffset 0x010102ac", "dropDownVerticalOffset 0x010102ad",
        "preserveIconSpacing 0x01010435"};

    @Test
    public void idsArePackedAndDistinctWithinTheirType() throws Exception {
        // getDeclaredClasses also returns non-public nested types. Styleable is skipped because it
        // holds arrays and indexes rather than ids.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Map<Integer, String> seen = new HashMap<>();
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                // An id is laid out as package byte, type byte, then a 16-bit entry, so 0x7f0a0003
                // has package 0x7f and type 0x0a.
                assertEquals(name, 0x7f, id >>> 24);
                typeBytes.add((id >>> 16) & 0xff);
                // put returns the name already stored for this id, so a non-null result means two
                // fields share an id.
                String other = seen.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
            }
            assertEquals(type.getSimpleName() + " type bytes " + typeBytes, 1, typeBytes.size());
        }
    }

    @Test
    public void styleableIndexesPickTheirAttributes() throws Exception {
        Map<String, Integer> framework = new HashMap<>();
        for (String attr : FRAMEWORK_ATTRS) {
            String[] parts = attr.split(" ");
            // Integer.decode reads the 0x prefix as hexadecimal.
            framework.put(parts[0], Integer.decode(parts[1]));
        }
        // Every int field starts here and is removed when a set claims it, so any name left at the
        // end matched no array.
        Set<String> indexes = new HashSet<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() == int.class) {
                indexes.add(field.getName());
            }
        }
        for (Field set : R.styleable.class.getDeclaredFields()) {
            if (set.getType() != int[].class) {
                continue;
            }
            int[] ids = (int[]) set.get(null);
            // Index names take the form set name, underscore, attribute. The underscore keeps a
            // set named Foo from claiming FooBar_x.
            String prefix = set.getName() + "_";
            for (Field index : R.styleable.class.getDeclaredFields()) {
                String name = index.getName();
                if (index.getType() != int.class || !name.startsWith(prefix)) {
                    continue;
                }
                indexes.remove(name);
                int i = index.getInt(null);
                assertTrue(name + " = " + i + " outside " + ids.length, i >= 0 && i < ids.length);
                String attr = name.substring(prefix.length());
                // A framework name missing from the table makes get return null, which fails
                // against the boxed array entry.
                if (attr.startsWith("android_")) {
                    assertEquals(name, framework.get(attr.substring("android_".length())), (Integer) ids[i]);
                } else {
                    // getField throws when R.attr has no such attribute, which fails the test.
                    assertEquals(name, R.attr.class.getField(attr).getInt(null), ids[i]);
                }
            }
        }
        assertTrue("indexes of no set: " + indexes, indexes.isEmpty());
    }
}
