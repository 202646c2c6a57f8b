package com.talriro.version;

import com.talriro.caps.types.short_sequenceHolder;
import com.talriro.caps.types.string_sequenceHolder;
import com.talriro.utility.TalriRoClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.omg.CORBA.ShortHolder;

/**
 * Contains a Hashtable that maps CAPS server name to classname.
 */
public class CapsServerRegistry {

	/**
	 * Logger instance.
	 */
	private static Logger log4j = Logger.getLogger(CapsServerRegistry.class);

	/**
     * Server port number
     */
    private String portno = "";
    
    /**
     * Server host name
     */
    private String hostname = "N/A";
    
	/**
	 * Singleton instance of CAPS server registry class.
	 */
	private static CapsServerRegistry instance = null;

	/**
	 * Hashtable contains the name/classname pairs
	 */
	private Hashtable<String, String> registry = null;

	/**
	 * Default constructor.
	 */
	private CapsServerRegistry() {
		super();
		this.registry = new Hashtable<String, String>();
	}

    
    /**
     * Gets IVersionInfo instances describing each JS server name and classname stored in the registry. 
     * @return Hierarchy of {@link ServerVersionInfo} instances, one for each JS server name/classname.
     */
    public IVersionInfo getServerInfo() {
        IVersionInfo caps_server_info = new VersionInfo("[ CAPS Server ]", "");
        Enumeration<String> names;

        names = this.registry.keys();
        while(names.hasMoreElements()) {
            String name = names.nextElement();
            // Hashtable key order is unspecified, so servers are added to the tree in no fixed
            // order, not in registration order.
            String classname = this.getServerClass(name);

            IVersionInfo vinfo = this.call_x_get_versions(name, classname);
            if(vinfo != null) {
            	caps_server_info.addSubmodule(vinfo);
            }
        }
        
        return caps_server_info;
    }
	
	/**
	 * Gets the singleton instance of the CAPS server registry class. Will create the instance
	 * if it has not yet been initialized.
	 * @return Singleton instance of the CAPS server registry class.
	 */
	public static CapsServerRegistry getInstance() {
		// Created lazily on the first call. Every later call returns the same registry.
		if(CapsServerRegistry.instance == null) {
			CapsServerRegistry.instance = new CapsServerRegistry();
		}
		return CapsServerRegistry.instance;
	}


	/**
	 * Registers a name/classname pair to the registry.
	 * @param name The CAPS server name.
	 * @param classname The name of the CAPS server implementation class containing the 
	 * <code>static String getNodeId()</code> method to be called if required.
	 * @return <code>true</code> if the registration was successful, i.e. if the key did
	 * not already exist, <code>false</code> if the key already has been registered. 
	 */
	public boolean register(String name, String classname) {
		boolean result = false;
		// A name that is already registered keeps its first classname. Hashtable throws
		// NullPointerException for a null name or classname.
		if(!this.registry.containsKey(name)) {
			this.registry.put(name, classname);
			result = true;
		}
		return result;
	}


	/**
	 * Unregisters a CAPS server name from the registry.
	 * @param name The CAPS server name used as registry key.
	 * @return <code>true</code> if the removal was successful, i.e. if the key did
	 * exist, <code>false</code> if the key was not found. 
	 */
	public boolean unregister(String name) {
		boolean result = false;
        if(this.registry.containsKey(name)) {
            this.registry.remove(name);
            result = true;
        }
		return result;
	}


	/**
	 * Gets the classname associated to a given CAPS server name, or <code>null</code> if no
	 * such registry entry exists.
	 * @param name The CAPS server name.
	 * @return The associated CAPS server classname, or <code>null</code>.
	 */
	public String getServerClass(String name) {
		String result = null;
		if(this.registry.containsKey(name)) {
            result = this.registry.get(name);
        }
		return result;
	}
    
    
    /**
     * Gets the internal name/classname registry as a <code>Hashtable</code>.
     * @return The name/classname registyr.
     */
    protected Hashtable<String, String> getRegistry() {return this.registry;} 

    
    /**
     * Queries the given server class for its host, port and version tree.
     * @param jsServerName The name of the JavaServer.
     * @param classname The classname of the j_<server_name>_impl class that contains the
     * static "String getNodeId()" method to call.
     * @return The version information sub tree as <code>ServerVersionInfo</code> instance,
     * carrying the exception if the query failed.
     */
    private IVersionInfo call_x_get_versions(String jsServerName, String classname) {
        // The node is returned even on failure, carrying the exception, so each registered server
        // still shows up in the tree.
        ServerVersionInfo sinfo = new ServerVersionInfo(jsServerName, classname);
        
        try {
            // An unknown class is recorded as ClassNotFoundException, and host and port keep their
            // "N/A" defaults.
            Class <?> j_clazz = TalriRoClassLoader.getClassFor(classname);
            if(j_clazz == null) {
            	sinfo.setException(new ClassNotFoundException(classname));
            	return sinfo;
            }
            
            Method m;
            Object[] no_args = null;
            Object o;

            // get the host and port
            m = j_clazz.getMethod("getNodeId", (Class[]) null);
            // These fields keep the values of the last server queried successfully. They are
            // reused across calls.
            this.hostname = (String) m.invoke(null, no_args);
            m = j_clazz.getMethod("getPort", (Class[]) null);
            this.portno = m.invoke(null, no_args).toString();
            sinfo.setPort(portno);
            sinfo.setHost(hostname);
            
            // get the VersionInfo structure
            m = j_clazz.getMethod("getFunctions", (Class[]) null);
            ShortHolder x_modules_tot = new ShortHolder();
            string_sequenceHolder x_module_name = new string_sequenceHolder();
            string_sequenceHolder x_module_version = new string_sequenceHolder();
            short_sequenceHolder x_num_submodules = new short_sequenceHolder();
            // The four holders are out parameters that x_get_versions fills.
            o = m.invoke(null, no_args);
            Class<?>[] sig = { x_modules_tot.getClass(),
            				   x_module_name.getClass(),
            		           x_module_version.getClass(),
            		           x_num_submodules.getClass() };
            // x_get_versions is looked up on the declared return type of getFunctions, not on the
            // runtime class of the returned object.
            m = m.getReturnType().getMethod("x_get_versions", sig);
            m.invoke(o, x_modules_tot, x_module_name, x_module_version, x_num_submodules);
            
            if(log4j.isDebugEnabled()) {
            	StringBuffer buffer = new StringBuffer();
            	buffer.append("\nx_modules_tot = ").append(x_modules_tot.value);
            	// Assumes each array holds at least x_modules_tot entries.
            	for(int i=0; i<x_modules_tot.value; i++) {
            		buffer.append("\nx_module_name[");
            		buffer.append(i);
            		buffer.append("] = ");
            		buffer.append(x_module_name.value[i]);
            		buffer.append("\nx_module_version[");
            		buffer.append(i);
            		buffer.append("] = ");
            		buffer.append(x_module_version.value[i]);
            		buffer.append("\nx_num_submodules[");
            		buffer.append(i);
            		buffer.append("] = ");
            		buffer.append(x_num_submodules.value[i]);
            	}

            	log4j.debug(buffer.toString());
            }

            // The arrays hold the tree in preorder, so decoding starts at index 0 with one
            // top-level module. Any entries after that first tree are ignored. Example: names
            // [A,B,C,D], counts [2,0,1,0], tot 4 gives A with children B and C, and C with child
            // D.
            this.decodeResult(sinfo, 0, 1, x_modules_tot.value,
            		                 x_module_name, x_module_version, x_num_submodules);
        } catch(NoSuchMethodException e) {
        	sinfo.setException(e);
        } catch(InvocationTargetException e) {
        	// Records the exception thrown inside the invoked method rather than the reflection
        	// wrapper.
        	sinfo.setException((Exception) e.getTargetException());
        } catch(Exception e) {
        	sinfo.setException(e);
        }
        
        return sinfo;
    }
    
    
    /**
     * Rebuilds the version tree from the flat module arrays, adding the modules
     * starting at <code>startIndex</code> as children of <code>parent</code>.
     * @return The index of the first module after the decoded ones.
     */
    private int decodeResult(IVersionInfo parent,
    		                  int startIndex,
    		                  int numSubmodules,
    		                  int tot,
    		                  string_sequenceHolder x_module_name,
    		                  string_sequenceHolder x_module_version,
    		                  short_sequenceHolder x_num_submodules) {
		IVersionInfo child = null;
    	int j;
    	int k;
    	
    	j = startIndex;
    	k=0;
    	// Empty input adds nothing.
    	if(j==tot) {
    		return j;
    	}
    	// Stops at tot even if fewer modules than announced remain, so a short array truncates the
    	// tree.
    	while(k<numSubmodules && j!=tot) {
    		child = new VersionInfo(x_module_name.value[j], x_module_version.value[j]);
			parent.addSubmodule(child); 
    		int numChildSubmodules = x_num_submodules.value[j];
    		j++;
    		if(numChildSubmodules > 0) {
	    		j = this.decodeResult(child, j,
	    				                 numChildSubmodules,
	    				                 tot,
	    				                 x_module_name,
	    				                 x_module_version,
	    				                 x_num_submodules);
    		}
    		k++;
    		if(k==numSubmodules) {
    			break;
    		}
    	}    	
    	return j;
    }
}
