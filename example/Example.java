import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one SQL query through the High Availability driver and prints each row, tab-separated.
 * Usage: java -cp CLASSPATH example/Example.java URL USER PASSWORD SQL
 */
public class Example {
	public static void main(String[] args) {
		if (args.length != 4) {
			System.err.println("usage: Example jdbc:hapostgresql://host:port/db user password \"sql\"");
			System.exit(2);
		}
		try (Connection conn = DriverManager.getConnection(args[0], args[1], args[2]);
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(args[3])) {
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.append(i > 1 ? "\t" : "").append(rs.getString(i));
				}
				System.out.println(row);
			}
		} catch (SQLException e) {
			System.err.println("SQL error: " + e.getMessage());
			System.exit(1);
		}
	}
}
