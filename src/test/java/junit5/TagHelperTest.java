/*
 * Checks that TagHelper reads the values of "capabilities=" and "testConfig=" tags from JUnit
 * TestIdentifiers. It builds each identifier by running JUnit discovery on one method of the
 * nested Sample class. Methods carrying other tags, such as "fast", or no tags at all show which
 * tags the readers skip.
 */
package junit5;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.platform.engine.discovery.DiscoverySelectors.selectMethod;
import static org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder.request;

import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.TestPlan;
import org.junit.platform.launcher.core.LauncherFactory;

class TagHelperTest {
    static class Sample {
        @Test @Tag("capabilities=chrome") @Tag("fast") void capabilities() {}
        @Test @Tag("testConfig=smoke") @Tag("fast") void testConfig() {}
        @Test @Tag("capabilities=") void bare() {}
        @Test void untagged() {}
    }

    /**
     * Discovers only the named Sample method, then walks each root's descendants and keeps the
     * first one that is a test, skipping engine and class containers.
     */
    private static TestIdentifier identifier(String method) {
        TestPlan plan = LauncherFactory.create()
                .discover(request().selectors(selectMethod(Sample.class, method)).build());
        return plan.getRoots().stream()
                .flatMap(root -> plan.getDescendants(root).stream())
                .filter(TestIdentifier::isTest)
                .findFirst().orElseThrow();
    }

    @Test
    void readsCapabilities() {
        TestIdentifier chrome = identifier("capabilities"), untagged = identifier("untagged");
        assertTrue(TagHelper.hasCapibilityTag(chrome));
        // The "fast" tag on the same method does not show up, so only the capabilities prefix is
        // read.
        assertArrayEquals(new String[] {"chrome"}, TagHelper.getCapibilityTag(chrome));
        // A tag that ends right after "=" still gives one empty-string value, not an empty array.
        assertArrayEquals(new String[] {""}, TagHelper.getCapibilityTag(identifier("bare")));
        assertFalse(TagHelper.hasCapibilityTag(untagged));
        assertArrayEquals(new String[0], TagHelper.getCapibilityTag(untagged));
    }

    @Test
    void readsTestConfig() {
        TestIdentifier smoke = identifier("testConfig"), untagged = identifier("untagged");
        assertTrue(TagHelper.hasTestConfigTag(smoke));
        assertArrayEquals(new String[] {"smoke"}, TagHelper.getTestConfigTag(smoke));
        assertFalse(TagHelper.hasTestConfigTag(untagged));
        assertArrayEquals(new String[0], TagHelper.getTestConfigTag(untagged));
    }
}
