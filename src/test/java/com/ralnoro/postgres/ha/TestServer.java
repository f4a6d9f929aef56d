package com.ralnoro.postgres.ha;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The PostgreSQL cluster that test.sh starts on 127.0.0.1:$HA_TEST_PORT.
 */
final class TestServer {

	static final String PORT = System.getenv("HA_TEST_PORT");

	private TestServer() {
	}

	static String haUrl(String database) {
		return "jdbc:hapostgresql://127.0.0.1:" + PORT + "/" + database;
	}

	/** A connection through this driver to the writable test database. */
	static java.sql.Connection connect() throws SQLException {
		return DriverManager.getConnection(haUrl("hatest"), "postgres", "");
	}

	/** A plain PostgreSQL connection, for setting up what a test needs. */
	static java.sql.Connection connectDirectly() throws SQLException {
		return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:" + PORT + "/postgres", "postgres", "");
	}
}
