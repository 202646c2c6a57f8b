package com.talriro.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talriro.caps.DefaultServer;
import com.talriro.caps.ServerConfig;

import org.junit.Test;

public class CapsServerRegistryTest {

	@Test
	public void serverByClassNameShowsHostPortAndModulesAndAMissingClassItsException() {
		DefaultServer.serve(new DefaultServer(new ServerConfig("localhost", (short) 4711),
				new String[] {"Srv", "core", "db"}, new String[] {"2.0", "2.0.1", "1.4"}, new short[] {2, 0, 0}));
		CapsServerRegistry registry = CapsServerRegistry.getInstance();
		assertTrue(registry.register("srv", DefaultServer.class.getName()));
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
		assertTrue(info, info.contains("missing, no.such.Server[ N/A:N/A ]\nEXCEPTION: java.lang.ClassNotFoundException: no.such.Server"));
		assertFalse(registry.unregister("srv"));
		assertNull(registry.getServerClass("srv"));
	}
}
