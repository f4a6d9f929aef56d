package com.ralnoro.postgres.ha;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Enumeration;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The High Availability Java Driver for PostgreSQL
 */
public class Driver implements java.sql.Driver {
	private static final Logger logger = Logger.getLogger(Driver.class);
	private static final String className = Driver.class.getSimpleName();
	
	/**Logging layouts */
	private static final String loadWarning = className + "#connect The driver is already loaded.";
	private static final String connectLayout = className + "#connect Connected in %d milliseconds";
	private static final String versionLayout = className + "#connect Acme %d.%d High Availability Driver for PostgreSQL JDBC4 (build %04d)";
	private static final String openErrorLayout = className + "()" + " Invalid Log4J configuration.";
	private static final String resourceWarning =  className + "#connect No high availability properties were loaded: Resource unavailable.";
	
	/** The major version for the driver */
	private static final int MAJORVERSION = 9;
	
	/** The minor version for the driver */
	private static final int MINORVERSION = 4;
	
	/** The build number of the driver */
	private static final int BUILDNUMBER = 8;
	
	/** The JDBC URL type for the PostgreSQL driver */
	private static final String _JDBCTYPE = "jdbc:postgresql:";
	
	/** The JDBC URL type for the HA PostgreSQL driver */
	private static final String _HAJDBCTYPE = "jdbc:hapostgresql:";
	
	/** Enable feature to return active server if true*/
	private static boolean _activeServerEnabled = false;
	
	static {
		try {
			// Registration runs once at class load; a failure here aborts class initialization, so
			// the driver cannot be used at all.
			java.sql.DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			logger.info("Driver registerDriver failure:", e);
			throw new RuntimeException("Can't register High Availability Postgres driver!");
		}
	}

	/** References to PostgreSQL driver objects */
	private java.sql.Driver _pgDriver;
	/**
	 * The registered instance is shared and connect overwrites these four fields on every call, so
	 * the getters below reflect the most recent connect only; synchronized keeps two connects from
	 * interleaving those writes.
	 */
	private java.sql.Connection _pgConn = null;
	
	/** The JDBC URL for PostgreSQL */
	private String _pgUrl;
	
	/** All properties for this driver and the PostgreSQL driver */
	private Properties _props;
	
	/** The descriptive table of the HA properties */
	private static final Object knownProperties[][] = {
	    {"activeServerCount",                  Boolean.TRUE, "Number of active servers in the active server list."},
	    {"activeServerDBX",                    Boolean.FALSE, "Active server property that is analagous to \"PGDBNAME\" on Active Server X; where X is 1, 2, ... , N."},
	    {"activeServerHostX",                  Boolean.FALSE, "Active server property that is analagous to \"PGHOST\" on Active Server X; where X is 1, 2, ... , N."},
	    {"activeServerPortX",                  Boolean.FALSE, "Active server property that is analagous to \"PGPORT\" on Active Server X; where X is 1, 2, ... , N."},
	};
	
	public Driver() throws SQLException {
		try {
			// Logging for this package is turned off only when Log4J has no appender anywhere; if
			// any appender exists, the levels set by that configuration stay untouched.
			if (isLog4jNotConfigured()) {
				Logger.getLogger("com.ralnoro.postgres.ha").setLevel(Level.OFF);
			}
		} catch (Exception e) {
			logger.debug(e.getMessage());
			logger.warn(openErrorLayout);
		}
	}
	
	/**
	 * Method to check that neither the root logger nor any other logger has an appender.
	 * @return	true if Log4J is not configured
	 */
	private static boolean isLog4jNotConfigured() {
	    Enumeration<?> appenders = Logger.getRootLogger().getAllAppenders();

	    if (appenders.hasMoreElements()) {
	      return false;
	    }
	    Enumeration<?> loggers = LogManager.getCurrentLoggers();

	    Logger configuredLogger;
	    // Walks every current logger and stops at the first with an appender; running out of
	    // loggers means nothing is configured.
	    do
	    {
	      if (!loggers.hasMoreElements())
	        return true;
	      configuredLogger = (Logger)loggers.nextElement();
	    }
	    while (!configuredLogger.getAllAppenders().hasMoreElements());

	    return false;
	  }


	/**
	 * Method to connect to the Postgres server.
	 */
	@Override
	public synchronized java.sql.Connection connect(String url, Properties info)
	throws SQLException {
		logger.info(String.format(versionLayout, MAJORVERSION, MINORVERSION, BUILDNUMBER));
		java.sql.Connection conn = null;
		
		if (url == null) {
			throw new SQLException("A null URL cannot be handled by the driver.");
		}
		
		try {
			// Loads the PostgreSQL driver class so it registers itself before
			// DriverManager.getDriver is asked about the converted URL.
			Class.forName("org.postgresql.Driver");
		} catch (ClassNotFoundException e) {
			throw new SQLException("The PostgreSQL JDBC is not registered and cannot be loaded.");
		}
		
		// CONVERT URL TYPE: 'jdbc:hapostgresql:' TO 'jdbc:postgresql:'
		_pgUrl = convertURL(url);

		// GET HA PROPERTIES.
		if (info == null) {
			_props = new Properties();
		} else {
			// The caller's Properties object is used as is, so the HA properties merged below are
			// written into that same object.
			_props = info;
		}
		
		// GET POSTGRESQL DRIVER IF IT CAN BE FOUND
		_pgDriver = pgDriver(_pgUrl, _props);
		if (_pgDriver == null) {
			throw new SQLException("No driver available for URL \"" + _pgUrl + "\"");
		}
		
		// OBTAIN THE HIGH AVAILABILITY SPECIFIC PROPERTIES BY USING THE RESOURCE FILE
		Properties haProps = new Properties();
		try {
			// The resource is looked up at the classpath root; if it is missing, unreadable or
			// badly formed, connect continues with no HA properties, which means passthrough mode.
			InputStream xmlStream = getClass().getResourceAsStream("/ha-jdbc-properties.xml");
            if (xmlStream == null) {
            	logger.warn(resourceWarning);
            } else {
				haProps.loadFromXML(xmlStream);
				logger.info("Driver#connect High availability properties were loaded from 'ha-jdbc-properties.xml'");
			}
		} catch (InvalidPropertiesFormatException exception) {
			logger.warn("Driver#connect No high availability properties were loaded: Invalid file syntax");
		} catch (IOException exception) {
			logger.warn("Driver#connect No high availability properties were loaded: File I/O error");
		}
		
		/*
		 * The ha-jdbc-properties.xml file is the default resource file for this driver.
		 * Without a positive active server count the driver passes connections through.
		 */
		if (Integer.parseInt(haProps.getProperty("activeServerCount", "0")) <= 0) {
			// Reached when activeServerCount is absent, zero or negative. A value that is not an
			// integer makes parseInt throw NumberFormatException out of connect.
			logger.warn("Driver#connect The active sever count is zero.  The driver is in passthrough mode.");
		} else {
			// This flag is static and is never set back to false in this class, so once set it
			// applies to every later connect on any instance.
			_activeServerEnabled = true;
			
			//Add/replace any defaults in the URL for any properties contained in the ha-jdbc-properties.xml
			_props.putAll(haProps);
		}

		// GET THE CONNECTION
		long diff = 0;
		try {
			long startTime = System.currentTimeMillis();
			if (_activeServerEnabled == true) {
				_pgConn = findActiveServer();
			} else {
				_pgConn = _pgDriver.connect(_pgUrl, _props);
			}
			diff = System.currentTimeMillis() - startTime;
		} finally {
			// Logged even when the connect throws; diff is then still 0.
			logger.debug(String.format(connectLayout, diff));
		}
		
		if (_pgConn != null) {
			// Stays null when the PostgreSQL driver returns no connection, and null is what
			// connect then returns.
			conn = new Connection(this);
		}
		
		if (logger.isDebugEnabled()) {
			logProperties(_props);
		}
		
		return conn;
	}
	
	private void logProperties(Properties info) {
		Enumeration<?> e = info.propertyNames();
		while (e.hasMoreElements()) {
			String propertyName = (String) e.nextElement();
			String propertyValue = info.getProperty(propertyName);
			// Values of "password" and any "activeServerPassword..." key are masked, matched
			// case-insensitively; empty values are logged unchanged.
			if ((propertyName.equalsIgnoreCase("password")
					|| propertyName.toLowerCase().startsWith("activeserverpassword"))
					&& !propertyValue.isEmpty()) {
				propertyValue = "xxxxxxxx";
			}
			String propertyMessage = "Driver#logProperties " + propertyName + "=" + propertyValue;
			logger.debug(propertyMessage);
		}
	}
	
	/**
	 * Method to transfer the propertiesFromm the replication configuration to the standard properties.
	 * @param p			the properties
	 * @param pos		the active server position
	 */
	private void setActiveServer(Properties p, int pos) {
		String server = String.valueOf(pos);
		
		// Nothing is copied unless activeServerHost for this position exists, so a server entry
		// without a host leaves the properties as they were.
		if (p.containsKey("activeServerHost" + server)) {
			p.put("PGHOST", p.get("activeServerHost" + server));
			
			if (p.containsKey("activeServerDB" + server)) {
				p.put("PGDBNAME", p.get("activeServerDB" + server));
			}
			
			if (p.containsKey("activeServerPort" + server)) {
				p.put("PGPORT", p.get("activeServerPort" + server));
			}
			
			// Consider the other properties that the PGJDBC accepts to be "static"
			if (p.containsKey("activeServerUser" + server)) {
				p.put("user", p.get("activeServerUser" + server));
			}
			
			if (p.containsKey("activeServerPassword" + server)) {
				p.put("password", p.get("activeServerPassword" + server));
			}
			
			if (p.containsKey("activeServerSSL" + server)) {
				p.put("ssl", p.get("activeServerSSL" + server));
			}
			
			if (p.containsKey("activeServerSSLFactory" + server)) {
				p.put("sslfactory", p.get("activeServerSSLFactory" + server));
			}
			
			if (p.containsKey("activeServerSSLFactoryArg" + server)) {
				p.put("sslfactoryarg", p.get("activeServerSSLFactoryArg" + server));
			}
			
			if (p.containsKey("activeServerCompatible" + server)) {
				p.put("compatible", p.get("activeServerCompatible" + server));
			}
			
			if (p.containsKey("activeServerProtocolVersion" + server)) {
				p.put("protocolVersion", p.get("activeServerProtocolVersion" + server));
			}
			
			if (p.containsKey("activeServerLogLevel" + server)) {
				p.put("loglevel", p.get("activeServerLogLevel" + server));
			}
			
			if (p.containsKey("activeServerCharSet" + server)) {
				p.put("charSet", p.get("activeServerCharSet" + server));
			}
			
			if (p.containsKey("activeServerAllowEncodingChanges" + server)) {
				p.put("allowEncodingChanges", p.get("activeServerAllowEncodingChanges" + server));
			}
			
			if (p.containsKey("activeServerPrepareThreshold" + server)) {
				p.put("prepareThreshold", p.get("activeServerPrepareThreshold" + server));
			}
		}
	}
	
	/**
	 * Method to obtain a new URL using the active server
	 * These were the 'static keywords' in the properties:
	 *		"PGHOST=hostname PGDBNAME=database PGPORT=port2net user=user password=password"
	 * The URI class is used to split the URL; the host, port and database are then replaced
	 * by the active server properties when present.
	 * @param url 		the URL used for the test connection.
	 * @param p			the properties
	 * @return			the URL pointing to the active server
	 */
	private String updateActiveServerURL(String url,Properties p) {
		// Strip the 'jdbc:' from the URL
		String cleanURI = url.substring(5);
		
		// Make the URI Object
		URI uri = URI.create(cleanURI);
		
		// Now obtain the URI attributes
		String scheme = uri.getScheme();
		String host = uri.getHost();
		int port = uri.getPort();
		String database = uri.getPath();
		String params = uri.getRawQuery();
		
		// A URL with no '/' at all, such as "jdbc:postgresql:mydb", is returned unchanged, so
		// PGHOST, PGPORT and PGDBNAME do not alter it.
		if (!url.contains("/")) {
			return (url);
		}
		
		// Substitute the host if it did not exist
		if (host == null) {
			host = "";
		}
		
		// Make a new URL
		StringBuilder newURL = new StringBuilder("jdbc:");
		newURL.append(scheme);
		newURL.append("://");
		newURL.append(p.getProperty("PGHOST",host));
		
		if (port != -1 || p.containsKey("PGPORT")) {
			newURL.append(':');
			newURL.append(p.getProperty("PGPORT", String.valueOf(port)));
		}
		
		// getPath already starts with '/', so only PGDBNAME needs one added here.
		if (p.containsKey("PGDBNAME")) {
			newURL.append('/');
			newURL.append(p.getProperty("PGDBNAME"));
		} else {
			newURL.append(database);
		}
		
		if (params != null) {
			newURL.append('?');
			newURL.append(params);
		}
		
		return (newURL.toString());
	}

	/**
	 * Method to find the 'active server'
	 * @return			a Postgres connection object
	 */
	private java.sql.Connection findActiveServer() throws SQLException {
		java.sql.Connection pgConn = null;
		java.sql.Statement pgStmt = null;
		
		String url;
		// Servers are tried in order 1..N, and the first one reporting transaction_read_only = off
		// wins.
		int activeServerCount = Integer.parseInt(_props.getProperty("activeServerCount", "1"));
		Properties serverProps = new Properties();
		
		for (int i=1; i<=activeServerCount; i++) {
			logger.info("Driver#findActiveServer Attempting to set active server #" + i + " ...");
			
			// Each attempt starts again from the merged connect properties before the per-server
			// overrides are applied.
			serverProps.clear();
			serverProps.putAll(_props);
			setActiveServer(serverProps, i);
			
			// Use the following static keywords to construct a URL replacing "myhost:5432/mydb":
			// "PGHOST=hostname PGDBNAME=database PGPORT=port2net user=user password=password"
			logger.debug("Driver#findActiveServer Client URL:        " + _pgUrl);
			url = updateActiveServerURL(_pgUrl, serverProps);
			logger.debug("Driver#findActiveServer Active Server URL: " + url);
			try {
				pgConn = _pgDriver.connect(url, serverProps);
					try {
						pgStmt = pgConn.createStatement();
					} catch (SQLException ex1) {
						// A connection that cannot create a statement cannot be checked, so it is
						// closed and the next server is tried.
						pgConn.close();
						pgConn = null;
						logger.debug("Driver#findActiveServer Statement error: No Active Server statement available:", ex1);
					}
			} catch (SQLException ex2) {
				logger.debug("Driver#findActiveServer Connection error: No Active Server connection available:", ex2);
			}
			
			// Send the test statement
			if(pgConn != null) {
				// A SQLException from the check closes this server's connection and ends the search
				// rather than moving on to the next server.
				boolean active;
				try {
					active = isActiveServer(pgStmt);
				} catch (SQLException ex3) {
					pgConn.close();
					throw ex3;
				}
				if (active) {
					if (logger.isInfoEnabled()) {
						String hostDB = "";
						String port = "";
						String db = "";
						if (serverProps.containsKey("PGPORT")) {
							port = ":" + serverProps.getProperty("PGPORT");
						}
						if (serverProps.containsKey("PGDBNAME")) {
							db = "/" + serverProps.getProperty("PGDBNAME");
						}
						hostDB = serverProps.getProperty("PGHOST") + port + db;
						
						logger.info("Driver#findActiveServer Active Server: Active server #" + i + " (" + hostDB + ") was set.");
					}
					// Only the statement is closed; the connection is the one returned to the
					// caller.
					pgStmt.close();
					break;
				} else {
						pgStmt.close();
						pgConn.close();
						pgConn = null;
						logger.debug("Driver#findActiveServer Active Server #" + i + " is not available");
				}
			}
		}
		
		if (pgConn == null) {
			String activeServerError = "Driver#findActiveServer No Active Servers are available. " + activeServerCount + " server(s) were checked.";
			logger.warn(activeServerError);
			// Thrown only after every configured position has been tried.
			throw new SQLException("No Active Servers are available. " + activeServerCount + " server(s) were checked.");
		}
		
		return (pgConn);
	}
	
	/**
	 * Method to perform the query to determine if the server is the 'active server'
	 * 
	 * @param pgStmt	the statement
	 * @return			true if the server is not read only
	 */
	protected boolean isActiveServer(java.sql.Statement pgStmt) throws SQLException {
		String query = "SHOW transaction_read_only";
		// PostgreSQL reports "on" when the session is read-only, for example on a hot standby, and
		// "off" when it accepts writes.
		java.sql.ResultSet rs = pgStmt.executeQuery(query);
		if (rs == null) {
			throw new SQLException("No results were returned by the Active Server check.");
		}
		
		// Assumes the SHOW command returns exactly one row; the return value of next() is not
		// checked.
		rs.next();
		String roFlag = rs.getString(1);
		rs.close();
		if (roFlag.equalsIgnoreCase("off")) {
			return (true);
		} else if (roFlag.equalsIgnoreCase("on")){
			return (false);
		} else {
			throw new SQLException("No valid results were returned by the Active Server check.");
		}
	}
	
	/**
	 * Method to indicate that Active servers are enabled.
	 * @return	boolean
	 */
	protected boolean activeServerEnabled() {
		return (_activeServerEnabled);
	}
	
	/**
	 * Method to determine if the URL is accepted by the driver
	 */
	@Override
	public synchronized boolean acceptsURL(String url)
	throws SQLException {
		logger.info(String.format(versionLayout, MAJORVERSION, MINORVERSION, BUILDNUMBER));
		// The prefix match here is case-sensitive, while convertURL also accepts an upper-case
		// prefix.
		if(url.length() < _HAJDBCTYPE.length()) {
			return false;
		}
		if (url.regionMatches(0, _HAJDBCTYPE, 0, _HAJDBCTYPE.length())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Method to get the property information for this driver
	 * @param url		the connection URL
	 * @param info		the Properties map
	 * @return			the DriverPropertyInfo[]
	 */
	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	throws SQLException {
		// convertURL throws for any URL that does not start with the HA prefix, so this method
		// rejects plain PostgreSQL URLs.
		java.sql.Driver pgDriver = pgDriver(convertURL(url), info);
		if (pgDriver == null) {
			throw new SQLException("The PostgreSQL JDBC Driver cannot be found or loaded.");
		}
		
		DriverPropertyInfo driverProps[] = pgDriver.getPropertyInfo(convertURL(url), info);
		
		// copy the PostgreSQL driver properties, then append the HA properties
		DriverPropertyInfo haDriverProps[] =
		    new DriverPropertyInfo[driverProps.length + knownProperties.length];
		// The result lists the PostgreSQL driver's properties first, then the rows of
		// knownProperties in table order.
		int i = 0;
		for (i = 0; i < driverProps.length; i++) {
			haDriverProps[i] = new DriverPropertyInfo(driverProps[i].name, driverProps[i].value);
	        haDriverProps[i].required = driverProps[i].required;
	        haDriverProps[i].description = driverProps[i].description;
	        haDriverProps[i].choices = driverProps[i].choices;
	      }
		
		int j = 0;
	    for (i = driverProps.length; i < haDriverProps.length; i++) {
	    	String name = (String)knownProperties[j][0];
	        haDriverProps[i] = new DriverPropertyInfo(name, "");
	        haDriverProps[i].required = ((Boolean)knownProperties[j][1]).booleanValue();
	        haDriverProps[i].description = (String)knownProperties[j][2];
	        // only fill in choices if provided.
	        if(knownProperties[j].length > 3) {
	        	haDriverProps[i].choices = (String[])knownProperties[j][3];
	        }
	        j++;
	      }
		
		return haDriverProps;
	}
	
	/**
	 * Method to get the Major version for this driver
	 * @return		the version
	 */
	@Override
	public int getMajorVersion() {
		return MAJORVERSION;
	}
	
	/**
	 * Method to get the Minor version for this driver
	 * @return		the version
	 */
	@Override
	public int getMinorVersion() {
		return MINORVERSION;
	}
	
	/**
	 * Method to get if this driver conforms to the JDBC interface
	 * @return		always false
	 */
	@Override
	public boolean jdbcCompliant() {
		return false;
	}
	
	/**
	 * Method to get the parent java.util.logging logger
	 * @return		never: this driver logs with Log4J
	 */
	@Override
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("The High Availability driver logs with Log4J, not java.util.logging.");
	}
	
	/**
	 * Method to set the Logging level.
	 * 
	 * @param logLevel		the logging level
	 */
	public static void setLogLevel(int logLevel) {
		// This is a static call on the PostgreSQL driver class, so it affects every PostgreSQL
		// connection in the JVM, not just HA ones.
		org.postgresql.Driver.setLogLevel(logLevel);
	}
	
	/**
	 * Method to convert the URL type if needed
	 * 
	 * @param haURL			the URL
	 * @return				the converted URL
	 */
	private String convertURL(String haURL) throws SQLException {
		if (!haURL.toLowerCase().startsWith(_HAJDBCTYPE)) {
			throw new SQLException("Malformed URL " + "\"" + haURL + "\"");
		}
		return _JDBCTYPE + haURL.substring(_HAJDBCTYPE.length());
	}
	
	/**
	 * Method to get the JDBC URL type from the URL
	 * @param url			the URL
	 * @return				string with the JDBC type
	 */
	private String getJdbcType(String url) {
		if (!url.toLowerCase().startsWith("jdbc:")) {
			return null;
		}
		int idxHost = url.indexOf(":", 5) + 1;
		return url.substring(0, idxHost);
	}
	
	/**
	 * Method to find the Postgres driver from the driver class name in the properties
	 * 
	 * @param url			the URL
	 * @param props			the Properties
	 * @return				the PostgreSQL Driver object
	 */
	private java.sql.Driver getPGDriverFromProps(
			String url, Properties props
	) throws SQLException {
		java.sql.Driver pgDriver = null;
		if (props != null) {
			String jdbcType = getJdbcType(url);
			// The property whose key is the JDBC type prefix names a driver class to load before
			// the DriverManager lookup is repeated.
			String driver = props.getProperty(jdbcType);
			if (driver != null) {
				try {
					Class.forName(driver);
				} catch (Exception e) {
					throw new SQLException("Cannot load High Availability driver " +
					"\"" + driver + "\" " +
					"(" + e.toString() + ")");
				}
				pgDriver = DriverManager.getDriver(url);
			}
		}
		return pgDriver;
	}
	
	/**
	 * Method to get the PostgreSQL Driver object from the URL
	 * 
	 * @param url			the URL
	 * @param props			the Properties
	 * @return				the Driver object
	 */
	private java.sql.Driver pgDriver(String url, Properties props) throws SQLException {
		java.sql.Driver pgDriver = null;
		try {
			// getDriver throws when no registered driver accepts the URL; the properties-based
			// lookup is then tried as a fallback.
			pgDriver = DriverManager.getDriver(url);
		} catch (SQLException e) {
			logger.debug(e.toString());
			logger.debug(loadWarning);
		}
		if (pgDriver == null) {
			try {
				pgDriver = getPGDriverFromProps(url, props);
			} catch (Exception e) {
				// Failures in the fallback are only logged; a null return lets the caller raise
				// its own error.
				logger.debug(e.toString());
			}
		}
		return pgDriver;
	}

	/**
	 * Method to get the PostgreSQL driver
	 * @return		the PostgreSQL driver
	 */
	public java.sql.Driver getPgDriver() {
		return _pgDriver;
	}



	/**
	 * Method to get the PostgreSQL connection
	 * @return		the PostgreSQL connection
	 */
	public java.sql.Connection getPgConn() {
		return _pgConn;
	}



	/**
	 * Method to get the PostgreSQL URL
	 * @return		the PostgreSQL URL
	 */
	public String getPgUrl() {
		return _pgUrl;
	}



	/**
	 * Method to get the full property table
	 * @return		the properties
	 */
	public Properties getProps() {
		return _props;
	}
	
}
