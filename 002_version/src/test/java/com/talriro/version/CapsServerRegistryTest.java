/*
 * Checks servers registered as instances and by class name in the shared registry. Both kinds are
 * decoded from DefaultServer's flat module lists into nested modules and listed in
 * Versions.getInfo() with class, host and port. Each test removes its registrations in a finally
 * block because the registry is a singleton.
 */
package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talriro.caps.DefaultServer;
import com.talriro.caps.ServerConfig;

import org.junit.Test;

public class CapsServerRegistryTest {

	/** the modules below the given one, as name{sub-modules} */
	private static String modules(IVersionInfo info) {
		StringBuilder text = new StringBuilder();
		for(IVersionInfo sub : info.getSubmodules()) {
			text.append(sub.getModuleName()).append('{').append(modules(sub)).append('}');
		}
		return text.toString();
	}

	@Test
	public void nestedAndLeafModulesAndALoneProductModuleAreDecodedInPlace() {
		CapsServerRegistry registry = CapsServerRegistry.getInstance();
		// Registered first, tree is expected ahead of solo in the combined result.
		registry.register("tree", new DefaultServer(new ServerConfig("localhost", (short) 4712),
				new String[] {"Srv", "core", "io", "net", "db"}, new String[] {"2", "1", "1", "1", "1"},
				new short[] {2, 2, 0, 0, 0}));
		registry.register("solo", new DefaultServer(new ServerConfig("localhost", (short) 4712),
				new String[] {"Solo"}, new String[] {"1"}, new short[] {0}));
		try {
			// Srv's count of 2 covers core and db, and core's 2 covers io and net; Solo alone,
			// with count 0, stays a leaf.
			assertEquals("tree{Srv{core{io{}net{}}db{}}}solo{Solo{}}", modules(registry.getServerInfo()));
		} finally {
			registry.unregister("tree");
			registry.unregister("solo");
		}
	}

	@Test
	public void serversByInstanceAndByClassNameShowHostPortAndModules() {
		DefaultServer server = new DefaultServer(new ServerConfig("localhost", (short) 4712),
				new String[] {"Srv", "core"}, new String[] {"2.0", "2.0.1"}, new short[] {1, 0});
		// The served server answers for the class-name entry, so both entries are expected to list
		// the same modules.
		DefaultServer.serve(server);
		CapsServerRegistry registry = CapsServerRegistry.getInstance();
		assertTrue(registry.register("instance", server));
		// Registering the same name again is refused, even with the same server.
		assertFalse(registry.register("instance", server));
		registry.register("by class", DefaultServer.class.getName());
		assertEquals("com.talriro.caps.DefaultServer", registry.getServerClass("instance"));
		String info;
		try {
			Versions.resetRoot();
			info = Versions.getInfo();
		} finally {
			registry.unregister("by class");
			assertTrue(registry.unregister("instance"));
		}

		String modules = "com.talriro.caps.DefaultServer[ localhost:4712 ]\n        +-- Srv, 2.0\n              +-- core, 2.0.1\n";
		assertTrue(info, info.contains("instance, " + modules));
		assertTrue(info, info.contains("by class, " + modules));
		assertNull(registry.getServerClass("instance"));
		assertFalse(registry.unregister("instance"));
	}
}
