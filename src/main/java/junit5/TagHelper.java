/*
 * Reads JUnit Platform test tags whose string form starts with "capabilities=" or "testConfig="
 * and turns them into string arrays. Each prefix has a check for whether such a tag exists and a
 * getter that uses only the first matching tag.
 */
package junit5;

import java.util.Optional;

import org.junit.platform.engine.TestTag;
import org.junit.platform.launcher.TestIdentifier;

public class TagHelper {
    private static final String CAPABILITIES = "capabilities=";
    private static final String TEST_CONFIG = "testConfig=";

    public static boolean hasCapibilityTag(TestIdentifier testIdentifier) {
        return testIdentifier.getTags().stream()
                .anyMatch(testTag -> testTag.toString().startsWith(CAPABILITIES));
    }

    public static String[] getCapibilityTag(TestIdentifier testIdentifier) {
        String[] result = new String[0];
        Optional<TestTag> optionalTestTag =
                testIdentifier
                        .getTags()
                        .stream()
                        .filter(testTag -> testTag.toString().startsWith(CAPABILITIES))
                        .findFirst();
        if(optionalTestTag.isPresent()) {
            // Cuts off the prefix and splits the rest on commas, so "capabilities=a,b" gives
            // ["a","b"]. With no matching tag, the empty array is returned.
            result=optionalTestTag.get().toString().substring(CAPABILITIES.length()).split(",");
        }
        return result;
    }

    public static boolean hasTestConfigTag(TestIdentifier testIdentifier) {
        return testIdentifier.getTags().stream()
                .anyMatch(testTag -> testTag.toString().startsWith(TEST_CONFIG));
    }

    public static String[] getTestConfigTag(TestIdentifier testIdentifier) {
        String[] result = new String[0];
        Optional<TestTag> optionalTestTag =
                testIdentifier
                        .getTags()
                        .stream()
                        .filter(testTag -> testTag.toString().startsWith(TEST_CONFIG))
                        .findFirst();
        if(optionalTestTag.isPresent()) {
            // Splits the same way, so a bare "testConfig=" gives [""] (length one), not an empty
            // array.
            result=optionalTestTag.get().toString().substring(TEST_CONFIG.length()).split(",");
        }
        return result;
    }
}
