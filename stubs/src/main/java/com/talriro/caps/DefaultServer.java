// Stand-in for the maker's CAPS library: a CAPS server that reports the modules its caller gives it.
package com.talriro.caps;

import com.talriro.caps.types.short_sequenceHolder;
import com.talriro.caps.types.string_sequenceHolder;

import org.omg.CORBA.ShortHolder;

/**
 * A CAPS server and its modules, in the flat form that <code>x_get_versions</code> sends:
 * names, versions and the number of sub-modules of each, the product module first.
 * The static members serve the one server set with {@link #serve(DefaultServer)}, so that
 * the class itself can be registered by its name.
 */
public class DefaultServer {

	private static DefaultServer served = null;

	private ServerConfig config;

	private string_sequenceHolder names = new string_sequenceHolder();

	private string_sequenceHolder versions = new string_sequenceHolder();

	private short_sequenceHolder numSubmodules = new short_sequenceHolder();

	/**
	 * Constructs the server.
	 * @param config Host and port of the server.
	 * @param names Module names.
	 * @param versions Module versions.
	 * @param numSubmodules Number of sub-modules of each module.
	 */
	public DefaultServer(ServerConfig config, String[] names, String[] versions, short[] numSubmodules) {
		this.config = config;
		this.names.value = names;
		this.versions.value = versions;
		this.numSubmodules.value = numSubmodules;
	}

	/**
	 * Sets the server that the static members of this class serve.
	 * @param server The server.
	 */
	public static void serve(DefaultServer server) {
		served = server;
	}

	/**
	 * @return Host of the served server.
	 */
	public static String getNodeId() {
		return served.getServerConfig().getHost();
	}

	/**
	 * @return Port of the served server.
	 */
	public static short getPort() {
		return served.getServerConfig().getPort();
	}

	/**
	 * @return The served server, which answers <code>x_get_versions</code>.
	 */
	public static DefaultServer getFunctions() {
		return served;
	}

	/**
	 * Fills the holders with this server's modules.
	 * @param x_modules_tot Number of modules.
	 * @param x_module_name Module names.
	 * @param x_module_version Module versions.
	 * @param x_num_submodules Number of sub-modules of each module.
	 */
	public void x_get_versions(ShortHolder x_modules_tot, string_sequenceHolder x_module_name,
			string_sequenceHolder x_module_version, short_sequenceHolder x_num_submodules) {
		x_modules_tot.value = (short) getXModulesTot();
		x_module_name.value = names.value;
		x_module_version.value = versions.value;
		x_num_submodules.value = numSubmodules.value;
	}

	/**
	 * @return Host and port of this server.
	 */
	public ServerConfig getServerConfig() {
		return config;
	}

	/**
	 * @return Number of modules.
	 */
	public int getXModulesTot() {
		return names.value.length;
	}

	/**
	 * @return Module names.
	 */
	public string_sequenceHolder getXModuleName() {
		return names;
	}

	/**
	 * @return Module versions.
	 */
	public string_sequenceHolder getXModuleVersion() {
		return versions;
	}

	/**
	 * @return Number of sub-modules of each module.
	 */
	public short_sequenceHolder getXNumSubModules() {
		return numSubmodules;
	}
}
