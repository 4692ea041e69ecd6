/*
 * Checks that R.java and the compiled resources agree, by walking R's nested classes with
 * reflection. For each int field whose id resolves, its entry name (dots read as underscores) and
 * its type must match the field and its class. A field whose id does not resolve, while its name
 * does under that type, is reported too. Each styleable int array may hold only attr ids of the
 * app's package. Every mismatch is collected, so one failure lists them all.
 */
package com.valrirex.nas;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The compiled resources give every R.java field whose resource exists the id R.java holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyExistingResourceHasTheIdOfRJava() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int found = 0;
        // The simple name of each nested class, such as "string", is the resource type used for
        // the lookups below.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                // Styleable arrays are the only int[] fields; the top byte 0x7f picks the app's
                // own ids, so framework attrs are skipped.
                if (field.getType() == int[].class) {
                    for (int attr : (int[]) field.get(null)) {
                        if (attr >>> 24 == 0x7f && nameOf(res, attr) != null && !"attr".equals(res.getResourceTypeName(attr))) {
                            wrong.add(field.getName() + " holds a non-attr id " + Integer.toHexString(attr));
                        }
                    }
                    continue;
                }
                // Styleable int fields are indexes into those arrays, not resource ids, so they
                // take no id check.
                if (kind.equals("styleable") || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name = nameOf(res, id);
                int byName = res.getIdentifier(field.getName(), kind, "com.valrirex.nas");
                if (name != null) {
                    found++;
                    // Entry names may hold dots where R fields hold underscores: an entry
                    // "Theme.App" has the field Theme_App.
                    if (!name.replace('.', '_').equals(field.getName()) || !kind.equals(res.getResourceTypeName(id))) {
                        wrong.add(kind + "." + field.getName() + " resolves to " + res.getResourceTypeName(id) + "/" + name);
                    }
                } else if (byName != 0) {
                    wrong.add(kind + "." + field.getName() + " exists as " + Integer.toHexString(byName));
                }
            }
        }
        // Keeps the test from passing when no resource resolves at all.
        assertTrue("no resource of R.java was found", found > 0);
        // Comparing with "" makes the failure message print every mismatch.
        assertEquals("", String.join("\n", wrong));
    }

    private static String nameOf(Resources res, int id) {
        try {
            return res.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
