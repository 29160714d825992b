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

    @Test
    public void idsArePackedAndDistinctWithinTheirType() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Map<Integer, String> seen = new HashMap<>();
            Set<Integer> typeBytes = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                typeBytes.add((id >>> 16) & 0xff);
                String other = seen.put(id, name);
                assertTrue(name + " shares its id with " + other, other == null);
            }
            assertEquals(type.getSimpleName() + " type bytes " + typeBytes, 1, typeBytes.size());
        }
    }

    @Test
    public void styleableIndexesPickTheirAttributes() throws Exception {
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
                if (!attr.startsWith("android_")) {
                    assertEquals(name, R.attr.class.getField(attr).getInt(null), ids[i]);
                }
            }
        }
        assertTrue("indexes of no set: " + indexes, indexes.isEmpty());
    }
}
