/*
 * Tests the driver's registration with DriverManager, which URLs it accepts, how it rejects plain
 * and null URLs, the property list it reports and how it forwards the log level. Expected property
 * info comes from a fresh org.postgresql.Driver for the equivalent jdbc:postgresql: URL, so the
 * comparison follows whatever that driver reports.
 */
package com.ralnoro.postgres.ha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

public class DriverTest {

	private static Driver haDriver() throws SQLException {
		// DriverManager returns the first registered driver that accepts the URL; the cast fails
		// if any other driver claims it first.
		return (Driver) DriverManager.getDriver(TestServer.haUrl("hatest"));
	}

	@Test
	public void driverManagerFindsTheDriverAndPassesTheConnectionThrough() throws SQLException {
		try (java.sql.Connection conn = TestServer.connect()) {
			assertTrue(conn instanceof Connection);
			java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT current_database()");
			assertTrue(rs.next());
			assertEquals("hatest", rs.getString(1));
		}
	}

	@Test
	public void acceptsOnlyHighAvailabilityUrls() throws SQLException {
		Driver driver = haDriver();
		assertTrue(driver.acceptsURL("jdbc:hapostgresql://127.0.0.1/hatest"));
		assertFalse(driver.acceptsURL("jdbc:postgresql://127.0.0.1/hatest"));
		// A truncated scheme is rejected, so a partial prefix match is not enough.
		assertFalse(driver.acceptsURL("jdbc:hapost"));
	}

	@Test
	public void connectRejectsPlainAndNullUrls() throws SQLException {
		Driver driver = haDriver();
		try {
			driver.connect("jdbc:postgresql://127.0.0.1:" + TestServer.PORT + "/hatest", new Properties());
			fail("a jdbc:postgresql: URL was accepted");
		} catch (SQLException e) {
			assertTrue(e.getMessage().startsWith("Malformed URL"));
		}
		try {
			driver.connect(null, new Properties());
			fail("a null URL was accepted");
		} catch (SQLException e) {
			assertEquals("A null URL cannot be handled by the driver.", e.getMessage());
		}
	}

	@Test
	public void propertyInfoListsThePostgresPropertiesThenTheHighAvailabilityOnes() throws SQLException {
		String url = TestServer.haUrl("hatest");
		// Swapping the scheme gives the plain PostgreSQL URL for the same host, port and database.
		DriverPropertyInfo[] pg = new org.postgresql.Driver().getPropertyInfo(url.replace("hapostgresql", "postgresql"), new Properties());
		DriverPropertyInfo[] ha = haDriver().getPropertyInfo(url, new Properties());

		// Four entries follow the PostgreSQL ones, in this order. The count entry is required and
		// the entry after it is not.
		assertEquals(pg.length + 4, ha.length);
		for (int i = 0; i < pg.length; i++) {
			assertEquals(pg[i].name, ha[i].name);
			assertEquals(pg[i].description, ha[i].description);
		}
		String[] haNames = {"activeServerCount", "activeServerDBX", "activeServerHostX", "activeServerPortX"};
		for (int i = 0; i < haNames.length; i++) {
			assertEquals(haNames[i], ha[pg.length + i].name);
		}
		assertTrue(ha[pg.length].required);
		assertFalse(ha[pg.length + 1].required);
	}

	@Test
	public void setLogLevelReachesThePostgresDriver() {
		int before = org.postgresql.Driver.getLogLevel();
		// The log level is static on org.postgresql.Driver, so it is restored in finally to keep a
		// failed assertion from leaving later tests at level 2.
		try {
			Driver.setLogLevel(2);
			assertEquals(2, org.postgresql.Driver.getLogLevel());
		} finally {
			Driver.setLogLevel(before);
		}
	}
}
