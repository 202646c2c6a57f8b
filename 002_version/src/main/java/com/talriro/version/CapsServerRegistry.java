package com.talriro.version;

import com.talriro.caps.DefaultServer;
import com.talriro.caps.ServerConfig;
import com.talriro.caps.types.short_sequenceHolder;
import com.talriro.caps.types.string_sequenceHolder;
import com.talriro.utility.TalriRoClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.omg.CORBA.ShortHolder;

/**
 * This class provides a registry for CAPS Servers. Servers that register here must
 * implement the x_get_versions() functionality.
 * 
 *
 */
public class CapsServerRegistry {

	private static Logger log4j = Logger.getLogger(CapsServerRegistry.class);
	
	/** port number as string */
	private String portno = "";
	
	/** hostname as string */
	private String hostname = "N/A";

	private static CapsServerRegistry instance = null;
	
	/** registered CAPS Servers */
	private Hashtable<String, String> registry = null;
	
	/**
	 * LinkedHashMap keeps insertion order for the report.
	 */
	private Map<String, DefaultServer> serverInstances = null;
	
	
	private CapsServerRegistry() {
		registry = new Hashtable<String, String>();
		serverInstances = new LinkedHashMap<String, DefaultServer>();
	}
	
	/**
	 * Gets the version information for all CAPS Servers that are registered --e.g. 
	 * added a record to the CAPS Server registry.
	 * 
	 * @return IVersionInfo version information for all CAPS Servers as a tree of submodules.
	 */
	public IVersionInfo getServerInfo() {
		IVersionInfo versionInfo = new VersionInfo("[ CAPS Server ]", "");
		// Servers registered as instances come first, in registration order. Class-name
		// registrations follow in Hashtable key order, which is unspecified.
		for(Map.Entry<String, DefaultServer> entry : serverInstances.entrySet()) {
			DefaultServer server = entry.getValue();
			IVersionInfo submodule = call_x_get_versions(entry.getKey(), server);
			if(submodule != null) {
				versionInfo.addSubmodule(submodule);
			}
		}
		
		Enumeration<String> enumKeys = registry.keys();
		while(enumKeys.hasMoreElements()) {
			String key = enumKeys.nextElement();
			IVersionInfo submodule = call_x_get_versions(key, getServerClass(key));
			if(submodule != null) {
				versionInfo.addSubmodule(submodule);
			}
		}
		return versionInfo;
	}
	
	
	/**
	 * Gets the unique instance.
	 * 
	 * @return CapsServerRegistry
	 */
	public static CapsServerRegistry getInstance() {
		// Created on first use.
		if(instance == null) {
			instance = new CapsServerRegistry();
		}
		return instance;
	}
	
	/**
	 * Adds a new record to the Server registry.
	 * 
	 * @param servername Name of the CAPS Server (key)
	 * @param server_classname Java classname of the CAPS Server as a string (value)
	 * @return boolean
	 */
	public boolean register(String servername, String server_classname) {
		boolean ok = false;
		// An existing name is kept and false is returned. The two maps are checked separately, so
		// one name can be in both and is then reported twice.
		if(!registry.containsKey(servername)) {
			registry.put(servername, server_classname);
			ok = true;
		}
		return ok;
	}
		
	/**
	 * Adds a new record to the Server registry.
	 * 
	 * @param servername Name of the CAPS Server (key)
	 * @param server DefaultServer instance of the CAPS Server
	 * @return boolean
	 */
	public boolean register(String servername, DefaultServer server) {
		boolean ok = false;
		if(!serverInstances.containsKey(servername)) {
			serverInstances.put(servername, server);
			ok = true;
		}
		return ok;
	}
	
	/**
	 * Removes a record from the registry.
	 * @param servername String Name of the CAPS Server (key)
	 * @return boolean has a record been removed or not
	 */
	public boolean unregister(String servername) {
		boolean ok = false;
		// A name in both maps is removed from the class-name map first; a second call removes the
		// instance.
		if(registry.containsKey(servername)) {
			registry.remove(servername);
			ok = true;
		}
		else if(serverInstances.containsKey(servername)) {
			serverInstances.remove(servername);
			ok = true;
		}
		return ok;
	}
	
	/**
	 * Gets the java classname for a given CAPS Server name.
	 * 
	 * @param servername Name of the CAPS Server (key) to be retrieved
	 * @return String Java classname or null, if the key cannot be found in the registry
	 */
	public String getServerClass(String servername) {
		String classname = null;
		// The class-name map wins when a name is in both. getCanonicalName gives null for
		// anonymous and local classes.
		if(registry.containsKey(servername)) {
			classname = registry.get(servername);
		}
		else if(serverInstances.containsKey(servername)) {
			DefaultServer server = serverInstances.get(servername);
			if(server != null) {
				classname = server.getClass().getCanonicalName();
			}
		}
		return classname;
	}
	
	/**
	 * Returns the live map, so changes made by the caller affect the registry.
	 */
	protected 	Hashtable<String, String> getRegistry() { return registry; }
	
	/**
	 * Gets the version information for a given CAPS Server.
	 * 
	 * @param servername String Name of the CAPS Server
	 * @param serverInstance 
	 * @return IVersionInfo
	 */
	private IVersionInfo call_x_get_versions(String servername, DefaultServer serverInstance) {
		// Failures are recorded on the returned entry instead of thrown, so one unreachable server
		// does not stop the others from being listed.
		ServerVersionInfo versionInfo = new ServerVersionInfo(servername, serverInstance.getClass().getCanonicalName());
		
		try {
			ServerConfig config =  serverInstance.getServerConfig();
			
			versionInfo.setPort(Short.toString(config.getPort()));
			versionInfo.setHost(config.getHost());
			
			// Decoding starts at position 0 with a count of 1: exactly one top module, whose
			// subtree fills the rest of the arrays.
			int x_modules_tot = serverInstance.getXModulesTot();
			string_sequenceHolder x_module_names = serverInstance.getXModuleName();
			string_sequenceHolder x_module_versions = serverInstance.getXModuleVersion();
			short_sequenceHolder x_num_submodules = serverInstance.getXNumSubModules();
			
			/* now decode the result */
			decodeResult(versionInfo, 0, 1, 
	                 x_modules_tot, 
	                 x_module_names, 
	                 x_module_versions, 
	                 x_num_submodules);
		}
		catch (Exception e) {
			log4j.debug("Could not get the version of the server " + servername + "!", e);
			versionInfo.setException(e);
		}
		return versionInfo;
	}
	
	/**
	 * Gets the version information for a given CAPS Server.
	 * 
	 * @param servername String Name of the CAPS Server
	 * @param serverClassName String Java classname of the CAPS Server to be contacted
	 * @return IVersionInfo
	 */
	private IVersionInfo call_x_get_versions(String servername, String serverClassName) {
		
		ServerVersionInfo versionInfo = new ServerVersionInfo(servername, serverClassName);
		
		try {
			/* if anything goes wrong with the expected calls the program will give up */
			Class<?> cls = TalriRoClassLoader.getClassFor(serverClassName);
			
			// An unloadable class still yields an entry, carrying a ClassNotFoundException.
			if(cls == null) {
				versionInfo.setException(new ClassNotFoundException(serverClassName));
				return versionInfo;
			}
			
			Method method;
			
			// Invoked with a null target, so getNodeId, getPort and getFunctions must be static
			// methods without arguments. Any failure lands in the catch blocks and is stored on
			// the result.
			method = cls.getMethod("getNodeId", (Class[]) null);				
			hostname = (String) method.invoke(null, (Object[]) null);
			method = cls.getMethod("getPort", (Class[]) null);
			portno = method.invoke(null, (Object[]) null).toString();
			
			versionInfo.setPort(portno);
			versionInfo.setHost(hostname);
						
			method = cls.getMethod("getFunctions", (Class[]) null);			
			
			// Out-parameters: x_get_versions fills their value fields, which are read afterwards.
			ShortHolder x_modules_tot = new ShortHolder();
			string_sequenceHolder x_module_names = new string_sequenceHolder();
			string_sequenceHolder x_module_versions = new string_sequenceHolder();
			short_sequenceHolder x_num_submodules = new short_sequenceHolder();
			
			Object returnVal = method.invoke(null, (Object[]) null);
			
			// x_get_versions is looked up on the declared return type of getFunctions. Its
			// parameters must be exactly these four holder classes.
			Class<?>[] params = new Class<?>[4];				
			
			params[0] = x_modules_tot.getClass();
			params[1] = x_module_names.getClass();
			params[2] = x_module_versions.getClass();
			params[3] = x_num_submodules.getClass();
			
			/* look up x_get_versions on the returned object's type */
			method = method.getReturnType().getMethod("x_get_versions", params);
			/* call the method with real parameters */
			method.invoke(returnVal, x_modules_tot, x_module_names, x_module_versions, x_num_submodules);
			
			/* print the data */
			if(log4j.isDebugEnabled()) {
				StringBuffer sb = new StringBuffer();
				sb.append("\nx_modules_tot = ").append(x_modules_tot.value);
				// Reads the first x_modules_tot entries of each array. Shorter arrays raise an
				// exception that is recorded on the result, even though only the logging failed.
				for(int i = 0; i < x_modules_tot.value; i++) {
					sb.append("\nx_module_name[");
					sb.append(i);
					sb.append("] = ");
					sb.append(x_module_names.value[i]);
					
					sb.append("\nx_module_version[");
					sb.append(i);
					sb.append("] = ");
					sb.append(x_module_versions.value[i]);
					
					sb.append("\nx_num_submodules[");
					sb.append(i);
					sb.append("] = ");
					sb.append(x_num_submodules.value[i]);
					
				}
				log4j.debug(sb.toString());
			}
			/* here we have to decode x_module_names, x_module_versions
				sequences according to the number of submodules a certain
				module has. So therefore we must start from 0. At position 0
				there will always be the topmost module (product module). */
			decodeResult(versionInfo, 0, 1, 
			                 x_modules_tot.value, 
			                 x_module_names, 
			                 x_module_versions, 
			                 x_num_submodules);
		}
		catch (NoSuchMethodException e) {
			versionInfo.setException(e);
		}
		catch (InvocationTargetException e) {
			// Records the exception thrown inside the reflected method rather than its wrapper.
			versionInfo.setException((Exception) e.getTargetException());
		}
		catch (Exception e) {
			versionInfo.setException(e);
		}
		
		return versionInfo;
		 
	}

	/**
	 * Decodes the results of x_get_versions --a call to the CAPS Server.
	 * 
	 * @param info
	 * @param startpos int
	 * @param num_submodules int
	 * @param tot_modules int
	 * @param names string_sequenceHolder
	 * @param versions string_sequenceHolder
	 * @param submodules
	 * @return int position of the first module after the decoded ones
	 */
	private int decodeResult(IVersionInfo info, int startpos, 
	                 				  int num_submodules, int tot_modules, 
	                 				  string_sequenceHolder names, string_sequenceHolder versions,
	                 				  short_sequenceHolder submodules) {
		
		// Names, versions and child counts are parallel arrays holding the module tree in
		// pre-order, each entry followed directly by its children. Example with entries A, B, C, D
		// and counts 2, 0, 1, 0: A gets B and C, C gets D, and the call returns 4.
		int pos = startpos;
		int num_decoded = 0;
		
		// When the start is already at the end of the data, nothing is added and the position
		// comes back unchanged.
		if(pos == tot_modules) {
			return pos;
		}

		/* if there are more than 0 submodules, begin with position startpos to
		 * read submodules --> just as we are told to do :)
		 * */
		while(num_decoded < num_submodules && pos != tot_modules) {
			/* add this new version information to the module */
			IVersionInfo subVersionInfo = new VersionInfo(names.value[pos], versions.value[pos]);
			// The loop also stops at tot_modules, so announcing more children than the data holds
			// gives a partial tree, not an error. The arrays must hold at least tot_modules
			// entries.
			info.addSubmodule(subVersionInfo);
			/* get the number of submodules of this submodule (which is located at pos: submodules[pos]). */
			short num_sub = submodules.value[pos];
			pos++;
			/* decode the next submodules for submodules of this module (which is at position pos - 1). */
			if(num_sub > 0) {
				// Returns the position just after the child's whole subtree, so the next sibling
				// is read from there. A count of zero or below adds no children.
				pos = decodeResult(subVersionInfo, pos, num_sub, tot_modules, names, versions, submodules);
			}
			num_decoded++;
			if(num_decoded == num_submodules) {
				return pos;
			}
		}
		return pos;
	}

}
