package com.talriro.version;

/**
 * Version node for one server that also carries host, port and the exception from a failed query.
 * Host and port default to "N/A".
 */
public class ServerVersionInfo extends VersionInfo {

	private Exception exception = null;
	private String port = "N/A";
	private String host = "N/A";

	/**
	 * Constructor with no parameters
	 */
	public ServerVersionInfo() {
		super();
	}

	/**
	 * Constructor with given CAPS server name.
	 * 
	 * @param name String representing name
	 */
	public ServerVersionInfo(String name) {
		super(name);
	}

	/**
	 * Constructor with given CAPS server name, and version.
	 * 
	 * @param name String representing name
	 * @param version String representing version
	 */
	public ServerVersionInfo(String name, String version) {
		super(name, version);
	}

	/**
	 * Gets the exception for the failed server connection.
	 * @return The exception for the failed server connection.
	 */
	public Exception getException() {
		return this.exception;
	}

	/**
	 * Sets the exception for the failed server connection.
	 * @param exception The exception for the failed server connection.
	 */
	protected void setException(Exception exception) {
		this.exception = exception;
	}
	
	/* (non-Javadoc)
	 * @see com.talriro.version.VersionInfo#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(this.getModuleName());

		if((this.getModuleVersion() != null) && (this.getModuleVersion().length() > 0)) {
	         buffer.append(", ").append(this.getModuleVersion());
		}
		// Appended with no separator. Example: "srv, 1.0[ N/A:N/A ]" with the defaults.
		buffer.append("[ ").append(this.host).append(":").append(this.port).append(" ]");
		if(this.getException() != null) {
			// The exception goes on its own line.
			buffer.append("\nEXCEPTION: ").append(this.getException());
		}
			
		return buffer.toString();
	}

	protected void setPort(String portno) {
		this.port = portno;
	}

	protected void setHost(String host) {
		this.host = host;
	}

    /* (non-Javadoc)
     * @see com.talriro.version.VersionInfo#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        ServerVersionInfo rclone = new ServerVersionInfo(this.getModuleName(), this.getModuleVersion());

		// copy parent
		rclone.setParentModule(this.getParentModule());
		// Exception, port and host are copied by reference, not cloned.
		rclone.setException(this.exception);
		rclone.setPort(this.port);
		rclone.setHost(this.host);

		IVersionInfo submodule = null;

		// copy sub-modules
		for(int i=0; i<this.getSubmodules().size(); i++) {
			submodule = this.getSubmodules().get(i);
			if(submodule != null) {
				// Submodules are cloned recursively. Null entries are skipped.
				rclone.addSubmodule((IVersionInfo) submodule.clone());
			}
		}
		
		return rclone;
    }
}
