/*
 * Checks that the resource IDs in use match a fresh aapt build. The first test runs aapt to
 * regenerate R.java, pulls its class and int field names out by regex, and compares them with the
 * fields of R found by reflection. The second test checks that each field of the resources.R
 * wrapper has the same int value as the field of the same name in R.
 */
package com.minezo.zjwdxgz;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class ResourcesTest {

    @Test
    public void rNamesExactlyTheResourcesThatAaptCompiles() throws Exception {
        File out = new File("target/aapt");
        out.mkdirs();
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", out.getPath()).inheritIO().start();
        // A nonzero exit means R.java may be missing or stale, so the test stops here.
        assertEquals(0, aapt.waitFor());
        Map<String, TreeSet<String>> compiled = new TreeMap<>();
        // Group 1 matches a class header and group 2 matches an int field, so each field is filed
        // under the class header seen most recently.
        Matcher m = Pattern.compile("class (\\w+)|int (\\w+)=")
                .matcher(new String(Files.readAllBytes(new File(out, "R.java").toPath()), "UTF-8"));
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
            } else {
                compiled.computeIfAbsent(type, t -> new TreeSet<>()).add(m.group(2));
            }
        }
        Map<String, TreeSet<String>> named = new TreeMap<>();
        for (Class<?> c : R.class.getClasses()) {
            for (Field field : c.getFields()) {
                named.computeIfAbsent(c.getSimpleName(), t -> new TreeSet<>()).add(field.getName());
            }
        }
        // Sorted maps and sets make this comparison ignore order.
        assertEquals(named, compiled);
    }

    @Test
    public void wrapperHoldsTheSameIdsAsR() throws Exception {
        for (Class<?> c : com.minezo.zjwdxgz.resources.R.class.getClasses()) {
            for (Field field : c.getFields()) {
                // R$Type is the binary name of the nested class, and the message names the
                // Type.field that differs.
                assertEquals(c.getSimpleName() + "." + field.getName(), Class.forName(R.class.getName() + "$"
                        + c.getSimpleName()).getField(field.getName()).getInt(null), field.getInt(null));
            }
        }
    }
}
