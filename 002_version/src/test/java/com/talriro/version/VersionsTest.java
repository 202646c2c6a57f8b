/*
 * Checks that Versions gives the same info text each time, hands out a new root once a search key
 * is set, and finds a module's version by name at any depth of the tree.
 */
package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

public class VersionsTest {

	@After
	public void clearProjectInfo() {
		// Project info is static, and resetting it keeps one test's project tree out of the next.
		Versions.setProjectInfo(null);
	}

	@Test
	public void infoIsTheSameTextEachTime() {
		Versions.resetRoot();
		String info = Versions.getInfo();

		assertTrue(info, info.contains("[ Product ]\n    +-- name, "));
		assertEquals(info, Versions.getInfo());
	}

	@Test
	public void settingASearchKeyMakesTheNextRootANewTree() {
		IVersionInfo root = Versions.getRoot();

		SearchVersionInfoVisitor.getInstance().setKey(new VersionInfo("anything"));

		assertNotSame(root, Versions.getRoot());
	}

	@Test
	public void moduleVersionIsFoundByNameAnywhereInTheTreeOrThrows() throws Exception {
		VersionInfo project = new VersionInfo("viewer", "4.0");
		VersionInfo core = new VersionInfo("viewer-core", "4.1");
		core.addSubmodule(new VersionInfo("viewer-db", "4.2"));
		project.addSubmodule(core);
		Versions.setProjectInfo(project);
		Versions.resetRoot();
		IVersionInfo root = Versions.getRoot();

		// viewer-db sits two levels under the project module and is still found.
		assertEquals("4.2", root.getVersionInfo("viewer-db"));
		try {
			root.getVersionInfo("viewer-gui");
			fail("no exception for a module that is not there");
		} catch(Exception e) {
			// The message must name the module that was asked for.
			assertTrue(e.getMessage(), e.getMessage().contains("viewer-gui"));
		}
	}
}
