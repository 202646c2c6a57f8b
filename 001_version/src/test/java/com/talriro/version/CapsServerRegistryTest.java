/*
 * Checks how the CAPS server registry turns a server's flat module lists into a tree, and how its
 * entries appear in Versions.getInfo(). An entry registered by class name is expected to show the
 * server last passed to DefaultServer.serve. That is why serve runs before the info is read. The
 * registry is a shared singleton, so each test unregisters its names in a finally block.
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
		// Renders the sub-tree as name{children} with no separators, so the whole nesting can be
		// compared as one string.
		StringBuilder text = new StringBuilder();
		for(IVersionInfo sub : info.getSubmodules()) {
			text.append(sub.getModuleName()).append('{').append(modules(sub)).append('}');
		}
		return text.toString();
	}

	@Test
	public void nestedAndLeafModulesAndALoneProductModuleAreDecodedInPlace() {
		CapsServerRegistry registry = CapsServerRegistry.getInstance();
		registry.register("srv", DefaultServer.class.getName());
		try {
			// The counts follow the modules in pre-order. Srv has 2 (core and db) and core has 2
			// (io and net), while the rest have none, giving srv{Srv{core{io{}net{}}db{}}}.
			DefaultServer.serve(new DefaultServer(new ServerConfig("localhost", (short) 4711),
					new String[] {"Srv", "core", "io", "net", "db"}, new String[] {"2", "1", "1", "1", "1"},
					new short[] {2, 2, 0, 0, 0}));
			assertEquals("srv{Srv{core{io{}net{}}db{}}}", modules(registry.getServerInfo()));
			// Serving another server under the same registered name changes the decoded tree, here
			// to one module with no sub-modules.
			DefaultServer.serve(new DefaultServer(new ServerConfig("localhost", (short) 4711),
					new String[] {"Solo"}, new String[] {"1"}, new short[] {0}));
			assertEquals("srv{Solo{}}", modules(registry.getServerInfo()));
		} finally {
			registry.unregister("srv");
		}
	}

	@Test
	public void serverByClassNameShowsHostPortAndModulesAndAMissingClassItsException() {
		DefaultServer.serve(new DefaultServer(new ServerConfig("localhost", (short) 4711),
				new String[] {"Srv", "core", "db"}, new String[] {"2.0", "2.0.1", "1.4"}, new short[] {2, 0, 0}));
		CapsServerRegistry registry = CapsServerRegistry.getInstance();
		assertTrue(registry.register("srv", DefaultServer.class.getName()));
		// A second registration under a name already taken is refused with false.
		assertFalse(registry.register("srv", "other.Server"));
		registry.register("missing", "no.such.Server");
		String info;
		try {
			Versions.resetRoot();
			info = Versions.getInfo();
		} finally {
			registry.unregister("missing");
			assertTrue(registry.unregister("srv"));
		}

		assertTrue(info, info.contains("[ CAPS Server ]\n"));
		assertTrue(info, info.contains("srv, com.talriro.caps.DefaultServer[ localhost:4711 ]\n"
				+ "        +-- Srv, 2.0\n              +-- core, 2.0.1\n              +-- db, 1.4\n"));
		// A class that cannot be loaded is expected to show N/A for host and port, followed by a
		// line naming the exception.
		assertTrue(info, info.contains("missing, no.such.Server[ N/A:N/A ]\nEXCEPTION: java.lang.ClassNotFoundException: no.such.Server"));
		assertFalse(registry.unregister("srv"));
		assertNull(registry.getServerClass("srv"));
	}
}
