// Stand-in for the maker's CAPS library: where a CAPS server listens.
package com.talriro.caps;

/**
 * Host and port of a CAPS server.
 */
public class ServerConfig {

	private String host;

	private short port;

	/**
	 * Constructs the configuration.
	 * @param host Host name of the server.
	 * @param port Port of the server.
	 */
	public ServerConfig(String host, short port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * @return Host name of the server.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @return Port of the server.
	 */
	public short getPort() {
		return port;
	}
}
