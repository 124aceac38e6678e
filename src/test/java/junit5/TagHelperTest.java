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
        assertTrue(TagHelper.hasCapibilityTag(identifier("capabilities")));
        assertArrayEquals(new String[] {"chrome"}, TagHelper.getCapibilityTag(identifier("capabilities")));
        assertArrayEquals(new String[] {""}, TagHelper.getCapibilityTag(identifier("bare")));
        assertFalse(TagHelper.hasCapibilityTag(identifier("untagged")));
        assertArrayEquals(new String[0], TagHelper.getCapibilityTag(identifier("untagged")));
    }

    @Test
    void readsTestConfig() {
        assertTrue(TagHelper.hasTestConfigTag(identifier("testConfig")));
        assertArrayEquals(new String[] {"smoke"}, TagHelper.getTestConfigTag(identifier("testConfig")));
        assertFalse(TagHelper.hasTestConfigTag(identifier("untagged")));
        assertArrayEquals(new String[0], TagHelper.getTestConfigTag(identifier("untagged")));
    }
}
