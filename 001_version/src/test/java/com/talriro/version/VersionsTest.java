/*
 * Checks the tree that Versions.buildInfo() builds from static settings and system properties. It
 * covers product data, plug-ins listed through plugin.num and plugin.N, project info, and sections
 * switched off by the disable.version properties.
 */
package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class VersionsTest {

	@After
	public void clearProperties() {
		for(String key : new String[] {"disable.version.os", "disable.version.jdklibs", "plugin.num", "plugin.0", "plugin.1"}) {
			System.clearProperty(key);
		}
		Versions.setShowJavaVersions(true);
		Versions.setProjectInfo(null);
	}

	static IVersionInfo section(IVersionInfo root, String name) {
		// Returns the first direct child with that name, or null; only the top level is searched.
		for(IVersionInfo module : root.getSubmodules()) {
			if(module.getModuleName().equals(name)) {
				return module;
			}
		}
		return null;
	}

	@Test
	public void treeHoldsProductPluginsAndProjectInfoAndLeavesOutDisabledSections() {
		Versions.setProductName("Viewer");
		System.setProperty("disable.version.os", "true");
		// plugin.num gives how many plugin.N keys to read. Each key becomes a sub-module named by
		// the key, with the property value as its version.
		System.setProperty("plugin.num", "2");
		System.setProperty("plugin.0", "charts 1.0");
		System.setProperty("plugin.1", "maps 2.0");
		Versions.setProjectInfo(new VersionInfo("project", "7.1"));

		IVersionInfo root = Versions.buildInfo();

		assertEquals(new VersionInfo("name", "Viewer"), section(root, "[ Product ]").getSubmodules().get(0));
		assertEquals(Arrays.asList(new VersionInfo("plugin.0", "charts 1.0"), new VersionInfo("plugin.1", "maps 2.0")),
				section(root, "[ Registered Plug-ins ]").getSubmodules());
		assertNotNull(section(root, "[ Java ]"));
		assertNull(section(root, "[ OS ]"));
		assertEquals(new VersionInfo("project", "7.1"), section(root, "[ Project specific info ]").getSubmodules().get(0));
	}

	@Test
	public void jdkLibsSwitchHidesJavaPackages() {
		// JDK packages are listed by default, with java.lang at version N/A. The property set
		// below must remove every name starting with java.
		assertTrue(section(Versions.buildInfo(), "[ Modules ]").getSubmodules().contains(new VersionInfo("java.lang", "N/A")));

		System.setProperty("disable.version.jdklibs", "true");
		for(IVersionInfo module : section(Versions.buildInfo(), "[ Modules ]").getSubmodules()) {
			assertFalse(module.getModuleName(), module.getModuleName().startsWith("java"));
		}
	}

	@Test
	public void infoIsTheTreeAsIndentedTextTheSameEachTime() {
		Versions.setProductName("Viewer");
		Versions.resetRoot();

		String info = Versions.getInfo();

		assertTrue(info, info.contains("[ Product ]\n    +-- name, Viewer\n"));
		assertEquals(info, Versions.getInfo());
	}
}
