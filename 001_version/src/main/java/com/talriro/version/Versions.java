package com.talriro.version;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This is a helper class for making product version info and obtaining different versions
 * of particular classes.
 */
public abstract class Versions {

    //  Local logger
    private static Logger log4j = Logger.getLogger(Versions.class);

    /**
     * controls if java package info is added to version info
     * default is true
     */
    private static boolean showJavaVersions = true;

    /**
     * product name
     */
    private static String productName = "N/A";

    /**
     * product version
     */
    private static String productVersion = "N/A";

    /**
     * product build
     */
    private static String productBuild = "";

    /**
     * kind of the product, e.g. "lite version"
     */
    private static String limitTo = "";

    /**
     * line of works, shown before the product name
     */
    private static String lineWorks = "";

    /**
     * company line
     */
    private static String company = "";

    /**
     * first copyright line
     */
    private static String copyright1 = Localization.getLabel("copyright_info");

    /**
     * second copyright line
     */
    private static String copyright2 = Localization.getLabel("all_rights_reserved");

    /**
     * product name logo resource
     */
    private static String productNameLogoResource = null;

    /**
     * shows project specific info if not null
     */
    private static IVersionInfo project_info = null;

    /**
     * Built on first getRoot and kept, so later setter calls or property changes show up only
     * after resetRoot or a direct buildInfo call.
     */
    private static IVersionInfo root = null;

    /**
     * return the VersionInfo root object
     */
    public static IVersionInfo getRoot() {
        if (root == null) {
            root = buildInfo();
        }

        return root;
    }

    /**
     * forgets the built VersionInfo tree, so that the next getRoot() builds it anew
     */
    public static void resetRoot() {
        root = null;
    }

    /**
     * Sets project specific version information
     * 
     * @param vi
     *            project specific version information
     */
    public static void setProjectInfo(IVersionInfo vi) {

        project_info = vi;
    }

    /**
     * utility method to get java property info object
     * 
     * @param name
     *            the property name
     * @return the IVersionInfo for the given java property with the property's
     *         name and value
     */
    private static IVersionInfo getJavaPropertyInfo(String name) {

        String propName, propValue;

        // strip the prefix up to the first dot
        propName = name.substring(name.indexOf(".") + 1, name.length());

        propValue = System.getProperty(name);

        // class.path is too long to be on one line so tokenize it
        if ("class.path".equals(propName)) {
            // Only ";" splits the path, and each entry is put on its own line, e.g. "a.jar;b.jar"
            // becomes "\na.jar\nb.jar".
            propValue = tokenize(propValue, ";");
        }
        return new VersionInfo(propName, propValue);
    }

    /**
     * get IVersionInfo instance for a chart plugin
     * 
     * @param plugin
     *            the system property key of the plugin
     * @return returns a new VersionInfo instance
     */
    private static IVersionInfo getChartPluginInfo(String plugin) {

        String propValue;

        propValue = System.getProperty(plugin);

        // The value is null when the property is not set.
        return new VersionInfo(plugin, propValue);
    }

    /**
     * Tokenize the string
     * 
     * @param s
     *            the string to tokenize
     * @param delims
     *            the delimiters
     * @return a string with delimiters replaced by new lines
     */
    private static String tokenize(String s, String delims) {
        // Null or blank input is returned unchanged; otherwise every token, the first one too, is
        // preceded by a newline.
        if (s == null || s.trim().length() == 0)
            return s;
        StringTokenizer st = new StringTokenizer(s, delims);
        StringBuffer sb = new StringBuffer();

        while (st.hasMoreElements()) {
            Object o = st.nextElement();
            sb.append("\n");
            sb.append(o);
        }
        return sb.toString();
    }

    /**
     * Return version info from Package
     * 
     * @param p
     *            package to extract version info from
     * @param showJava
     *            wether to show Java versions
     * @return returns a version info object
     */
    private static IVersionInfo getPackageInfo(Package p, boolean showJava) {

        VersionInfo result = null;

        if (showJava) {
            // A package without an implementation version is shown as "N/A".
            String version = p.getImplementationVersion() == null ? "N/A" : p.getImplementationVersion();
            result = new VersionInfo(p.getName(), version);
        } else {
            // Plain prefix tests, so names such as "javax..." or "sun..." are hidden too; for a
            // hidden package the result stays null.
            if (!(p.getName().startsWith("java") || p.getName().startsWith("sun") || p.getName().startsWith(
                    "com.sun"))) {
                String version = p.getImplementationVersion() == null ? "N/A" : p.getImplementationVersion();
                result = new VersionInfo(p.getName(), version);
            }
        }
        return result;
    }

    /**
     * Builds the version info tree. Used for display.
     * 
     * @return the root of the version info tree
     */
    public static IVersionInfo buildInfo() {

        // This replaces the cached root as well, so calling buildInfo directly also refreshes what
        // getRoot returns; the version is the time of the build.
        root = new VersionInfo("Version Info", (new Date()).toString());

        String[] java_props = {"java.version", "java.vendor", "java.home", "java.vm.version", "java.class.path"};
        String[] os_props = {"os.name", "os.version", "os.arch"};
        String[] user_props = {"user.name", "user.home", "user.dir"};

        // PRODUCT
        if (!"true".equals(System.getProperty("disable.version.product"))) {
            VersionInfo product = new VersionInfo("[ Product ]", "");
            product.addSubmodule(new VersionInfo("name", Versions.getProductName()));
            product.addSubmodule(new VersionInfo("version", Versions.getProductVersion()));
            product.addSubmodule(new VersionInfo("copyright", Versions.getCopyright1() + " / "
                    + Versions.getCopyright2()));
            root.addSubmodule(product);
        }

        // LOAD PLUGINS
        {
            VersionInfo plugins = new VersionInfo("[ Registered Plug-ins ]", "");
            String no_of_plugins = System.getProperties().getProperty("plugin.num");
            int no_of_plugins_int;
            try {
                // An unset property makes parseInt throw NumberFormatException too, so unset or
                // non-numeric means 0 plug-ins; a negative count adds none.
                no_of_plugins_int = Integer.parseInt(no_of_plugins);
            } catch (NumberFormatException e) {
                no_of_plugins_int = 0;
            }

            for (int i = 0; i < no_of_plugins_int; ++i) {
                // Keys run from "plugin.0" to "plugin.(n-1)".
                plugins.addSubmodule(getChartPluginInfo("plugin." + i));
            }

            // The plug-in section is added even when it has no entries.
            root.addSubmodule(plugins);
        }

        // JAVA
        if (!"true".equals(System.getProperty("disable.version.java"))) {
            VersionInfo java = new VersionInfo("[ Java ]", "");
            for (int i = 0; i < java_props.length; i++) {
                java.addSubmodule(getJavaPropertyInfo(java_props[i]));
            }
            root.addSubmodule(java);
        }

        // MEMORY
        if (!"true".equals(System.getProperty("disable.version.memory"))) {
            VersionInfo jmem = new VersionInfo("[ VM Memory ]", "");
            // Values are in bytes and show the state at build time.
            Long mem = new Long(Runtime.getRuntime().totalMemory());
            jmem.addSubmodule(new VersionInfo("total", mem.toString()));
            mem = new Long(Runtime.getRuntime().freeMemory());
            jmem.addSubmodule(new VersionInfo("free", mem.toString()));
            root.addSubmodule(jmem);
        }

        // OS
        if (!"true".equals(System.getProperty("disable.version.os"))) {
            VersionInfo os = new VersionInfo("[ OS ]", "");
            for (int i = 0; i < os_props.length; i++) {
                os.addSubmodule(getJavaPropertyInfo(os_props[i]));
            }
            root.addSubmodule(os);
        }

        // ENCODING
        if (!"true".equals(System.getProperty("disable.version.encoding"))) {
            VersionInfo encoding = new VersionInfo("[ File encoding ]", "");
            encoding.addSubmodule(getJavaPropertyInfo("file.encoding"));
            root.addSubmodule(encoding);
        }

        // USER
        if (!"true".equals(System.getProperty("disable.version.user"))) {
            VersionInfo user = new VersionInfo("[ User ]", "");
            for (int i = 0; i < user_props.length; i++) {
                user.addSubmodule(getJavaPropertyInfo(user_props[i]));
            }
            root.addSubmodule(user);
        }

        // NETWORK
        if (!"true".equals(System.getProperty("disable.version.net"))) {
            VersionInfo inet = new VersionInfo("[ Network ]", "");

            InetAddress host = null;
            String server_name;
            try {
                host = InetAddress.getLocalHost();
                server_name = host.getHostName();
                // The count entry comes before the per-address entries; if the host cannot be
                // resolved, the section is still added with whatever entries were made before the
                // exception.
                Integer no_of_addresses = new Integer(InetAddress.getAllByName(server_name).length);
                inet.addSubmodule(new VersionInfo("no of IPs", no_of_addresses.toString()));
                for (int j = 0; j < no_of_addresses.intValue(); ++j) {
                    host = InetAddress.getAllByName(server_name)[j];
                    inet.addSubmodule(new VersionInfo("hostname", host.getHostName()));
                    inet.addSubmodule(new VersionInfo("ip address", host.getHostAddress()));
                }
            } catch (UnknownHostException e) {
                log4j.debug("Unknown address = " + host, e);
            }
            root.addSubmodule(inet);
        }

        // hide java.* packages versions if 'disable.version.jdklibs' property is true
        if ("true".equals(System.getProperty("disable.version.jdklibs"))) {
            // The static flag stays false afterwards, so later builds keep hiding these packages
            // even if the property is removed, until setShowJavaVersions(true).
            showJavaVersions = false;
        }

        // PACKAGES FOR MANIFEST
        VersionInfo packages = new VersionInfo("[ Modules ]", "");
        Package[] pcks = Package.getPackages();
        int subcount = 0;
        for (int i = 0; i < pcks.length; i++) {
            // getPackageInfo returns null for packages hidden by showJavaVersions, and those are
            // skipped.
            if (getPackageInfo(pcks[i], showJavaVersions) != null) {
                packages.addSubmodule(getPackageInfo(pcks[i], showJavaVersions));
                subcount++;
            }
        }
        // The modules section is added only if at least one package was kept.
        if (subcount > 0) {
            root.addSubmodule(packages);
        }

        if (!"true".equals(System.getProperty("disable.version.caps"))) {
            IVersionInfo server_info = CapsServerRegistry.getInstance().getServerInfo();
            root.addSubmodule(server_info);
        }

        // allow application specific info
        if (project_info != null) {
            VersionInfo pi = new VersionInfo("[ Project specific info ]", "");
            // Adding the project info here sets its parent to this wrapper node.
            pi.addSubmodule(project_info);
            root.addSubmodule(pi);
        }

        return root;
    }

    // --------------------------------------------------------------------------
    // Setters for product,vers,copyright, build
    // --------------------------------------------------------------------------
    public static void setProductName(String name) {

        productName = name;
    }

    public static void setProductVersion(String version) {

        productVersion = version;
    }

    public static void setProductBuild(String build) {

        productBuild = build;
    }

    /**
     * sets the kind of the product, e.g. "lite version"
     * 
     * @param limit
     *            the kind of the product
     */
    public static void setLimitTo(String limit) {

        limitTo = limit;
    }

    /**
     * sets the line of works, shown before the product name
     * 
     * @param works
     *            the line of works
     */
    public static void setLineWorks(String works) {

        lineWorks = works;
    }

    /**
     * sets the company line
     * 
     * @param name
     *            the company
     */
    public static void setCompany(String name) {

        company = name;
    }

    public static void setCopyright1(String name) {

        copyright1 = name;
    }

    public static void setCopyright2(String name) {

        copyright2 = name;
    }

    public static void setProductNameLogoResource(String resource) {

        productNameLogoResource = resource;
    }

    public static void setShowJavaVersions(boolean b) {

        showJavaVersions = b;
    }

    // --------------------------------------------------------------------------
    // Getters for product, vers, copyright, build
    // --------------------------------------------------------------------------
    public static String getProductName() {

        return (productName);
    }

    public static String getProductVersion() {

        return (productVersion);
    }

    public static String getProductBuild() {

        return (productBuild);
    }

    /**
     * @return the kind of the product, empty if none was set
     */
    public static String getLimitTo() {

        return (limitTo);
    }

    /**
     * @return the line of works, empty if none was set
     */
    public static String getLineWorks() {

        return (lineWorks);
    }

    /**
     * @return the company line, empty if none was set
     */
    public static String getCompany() {

        return (company);
    }

    public static String getCopyright1() {

        return (copyright1);
    }

    public static String getCopyright2() {

        return (copyright2);
    }

    /**
     * get product name logo resource
     * 
     * @return the resource if one was set, else null
     * @see Versions#setProductNameLogoResource
     */
    public static String getProductNameLogoResource() {

        return (productNameLogoResource);
    }

    /**
     * return the version info as string
     * 
     * @return returns the version info as string
     */
    public static String getInfo() {

        // create visitor
        PrintVersionInfoVisitor printer = PrintVersionInfoVisitor.getInstance();
        // false if the view shouldn't be sorted
        printer.setSort(false);
        // indentation level of the output
        printer.setIndent(1);
        // create a ByteArrayOutputStream to capture the output
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The shared printer is set up again on each call, so its output goes to this in-memory
        // buffer and not to an earlier writer.
        printer.setWriter(new PrintStream(os));

        log4j.debug("\n*** execute PrintVersionInfoVisitor");
        // to start the visitor call the visitVersionInfo method with the root
        // node
        printer.visitVersionInfo(getRoot());
        // The buffer is turned into a string with the platform default charset.
        log4j.debug(os.toString());
        return os.toString();
    }
}
