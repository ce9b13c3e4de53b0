/*
 * Checks that the constants in AppResources are the ids Android assigns at run time. Resources are
 * listed by scanning src/main/res: folders other than values give a type from the folder prefix
 * and a name from each file name, and values files are searched by regex for named entries. Each
 * type/name pair is looked up as a field in the AppResources nested class named after its type,
 * and only pairs that have such a field are compared with getIdentifier.
 */
package com.mellator.sytalin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers in AppResources hold at run time: each resource the project writes has the id its AppResources field gives. */
@RunWith(RobolectricTestRunner.class)
public class ResourceNumbersTest {

    /**
     * Group 1 is the tag, group 2 the type of an item tag, group 3 the name; for example item
     * type="id" name="x" yields id/x, string name="y" yields string/y.
     */
    private static final Pattern VALUE = Pattern.compile("<(string|color|dimen|integer|bool|style|attr|item type=\"(\\w+)\")\\s+name=\"([^\"]+)\"");

    @Test
    public void everyWrittenResourceHasItsAppResourcesNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> written = new ArrayList<>();
        for (File dir : new File("src/main/res").listFiles()) {
            // Qualifiers after the first dash are dropped, so "drawable-hdpi" gives "drawable" and
            // "values-sv" gives "values"; the same resource may then be checked once per folder.
            String type = dir.getName().split("-")[0];
            for (File f : dir.listFiles()) {
                if (!type.equals("values")) {
                    // Removes everything from the first dot, so "frame.9.png" gives "frame".
                    written.add(type + "/" + f.getName().replaceFirst("\\..*$", ""));
                    continue;
                }
                Matcher m = VALUE.matcher(Files.readString(f.toPath()));
                while (m.find()) {
                    written.add((m.group(2) != null ? m.group(2) : m.group(1)) + "/" + m.group(3));
                }
            }
        }
        int checked = 0;
        for (String resource : written) {
            String[] typeAndName = resource.split("/");
            // Field names have dots replaced by underscores ("Theme.App" becomes Theme_App), while
            // getIdentifier gets the name as written.
            Integer number = number(typeAndName[0], typeAndName[1].replace('.', '_'));
            if (number == null) continue;
            int id = context.getResources().getIdentifier(typeAndName[1], typeAndName[0], context.getPackageName());
            assertEquals(resource, (int) number, id);
            checked++;
        }
        // Guards against passing when no written resource matched any AppResources field.
        assertTrue("resources checked: " + checked, checked > 0);
    }

    private static Integer number(String type, String name) {
        try {
            // Looks up the nested class such as AppResources$string; a missing class or field is a
            // ReflectiveOperationException and yields null, so the pair is skipped.
            return Class.forName(AppResources.class.getName() + "$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
