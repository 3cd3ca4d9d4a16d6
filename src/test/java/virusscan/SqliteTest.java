/*
 * Drives Sqlite against the real databases under /opt/turbovaccine/vaccine, recreated before every
 * test. The execute helper inserts rows with fixed dates straight through JDBC, so the date
 * filters, ordering and newest-status lookups can be checked against known values. Quarantine
 * checks also touch the Quarantine directory and a ScanStatus list file.
 */
package virusscan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// user.db 와 turbovaccine.db 를 지운 뒤 콘솔처럼 호출
class SqliteTest {
	static final String DIR = "/opt/turbovaccine/vaccine/";
	Sqlite db = new Sqlite();

	@BeforeEach
	void newDatabases() {
		// delete returns false when the file is absent, and that result is ignored.
		new File(DIR + "user.db").delete();
		new File(DIR + "turbovaccine.db").delete();
		assertEquals("createdb Opened database successfully", db.createdb());
	}

	/**
	 * Opens its own connection per call and closes it with try-with-resources, so Sqlite sees the
	 * rows committed.
	 */
	static void execute(String... sqls) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + DIR + "turbovaccine.db");
				Statement stmt = c.createStatement()) {
			for (String sql : sqls)
				stmt.executeUpdate(sql);
		}
	}

	static int count(String s, String part) {
		// Limit -1 keeps trailing empty strings, so a match at the very end still counts: "a,b,"
		// split on "," gives 3 parts, so 2. part is a regex, and the patterns used here have no
		// special characters.
		return s.split(part, -1).length - 1;
	}

	@Test
	void loginWithDefaultAdmin() {
		// createdb seeds the admin account with password admin1234.
		assertEquals("loginok", db.loginselect("admin", "admin1234"));
		assertEquals("loginfail", db.loginselect("admin", "wrong"));
		assertEquals("loginfail", db.loginselect("nobody", "admin1234"));
	}

	@Test
	void passwordChangeAfterSecondCreatedb() throws Exception {
		// A second createdb must not undo or block a later password change.
		db.createdb();
		// A wrong current password gives notagree, and the old password still works afterwards.
		assertEquals("notagree", db.PasswdUpdate("admin", "wrong", "new1"));
		assertEquals("loginok", db.loginselect("admin", "admin1234"));
		assertEquals("ok", db.PasswdUpdate("admin", "admin1234", "new1"));
		assertEquals("loginok", db.loginselect("admin", "new1"));
		assertEquals("loginfail", db.loginselect("admin", "admin1234"));
	}

	@Test
	void eventLog() {
		for (int i = 1; i <= 6; i++)
			db.log_insert("info", i % 2 == 0 ? "수동 검사" : "엔진 업데이트", "row" + i + " \"C:\\x\"");
		String top5 = db.log_top5select();
		assertEquals(5, count(top5, "\"date\""));
		// row6 must come before row2, and the oldest row1 falls out of the five.
		assertTrue(top5.indexOf("row6") < top5.indexOf("row2"));
		assertFalse(top5.contains("row1"));
		assertTrue(top5.contains("{ \"taskname\":\"row6 \\\"C:\\\\x\\\"\"  ,\"date\":"), top5);
		// Each task name appears once although it was logged three times.
		assertEquals("{\"poiList\":[{ \"taskname\":\"수동 검사\" } , { \"taskname\":\"엔진 업데이트\" }]} ", db.get_log_takename());
		String page = db.log_select(1, 0, "", "", "");
		assertTrue(page.startsWith("{\"totalCount\":\"6\""));
		assertTrue(page.contains("\"infomation\":\"row6 \\\"C:\\\\x\\\"\" ,"), page);
		// Once logs exist, neither status field is null.
		assertFalse(db.Main_Status().contains("null"));
	}

	@Test
	void logFiltersAndNewestStatus() throws Exception {
		// Dates are a month apart, so each filter boundary selects a known set.
		execute("INSERT INTO log (level,taskname,infomation,date) VALUES ('info','엔진 업데이트','u1','2026-01-10 10:00:00')",
				"INSERT INTO log (level,taskname,infomation,date) VALUES ('info','예약 검사','s1','2026-02-10 10:00:00')",
				"INSERT INTO log (level,taskname,infomation,date) VALUES ('info','엔진 업데이트','u2','2026-03-10 10:00:00')",
				"INSERT INTO log (level,taskname,infomation,date) VALUES ('info','수동 검사','s2','2026-04-10 10:00:00')",
				"INSERT INTO log (level,taskname,infomation,date) VALUES ('info','로그인','l1','2026-05-10 10:00:00')");
		assertTrue(db.log_select(1, 0, "", "", "").startsWith("{\"totalCount\":\"5\""));
		// Both ends are inclusive: the 03-10 row at 10:00 still counts for end date 2026-03-10,
		// giving s1 and u2.
		String range = db.log_select(1, 0, "2026-02-10", "2026-03-10", "");
		assertTrue(range.startsWith("{\"totalCount\":\"2\""));
		assertTrue(range.contains("s1") && range.contains("u2"));
		// With only a start date, rows from 03-10 onward match: u2, s2, l1.
		assertTrue(db.log_select(1, 0, "2026-03-01", "", "").startsWith("{\"totalCount\":\"3\""));
		String task = db.log_select(1, 0, "", "2026-03-31", "엔진 업데이트");
		assertTrue(task.startsWith("{\"totalCount\":\"2\""));
		// The task filter keeps u1 and u2 (both before 03-31), and the name appears once per row.
		assertEquals(2, count(task, "엔진 업데이트"));
		// The newest engine update is u2, and the newest scan is s2 (manual, 04-10), not the
		// scheduled s1; the login row is ignored.
		assertEquals("{\"enginlateupdte\":\"2026-03-10 10:00:00\",\"scanlate\":\"2026-04-10 10:00:00\"}", db.Main_Status());
	}

	@Test
	void quarantine() throws Exception {
		execute("INSERT INTO Qurantine (backfilename,virusname,filename,storepath,date) VALUES ('b1','EICAR','f1','/p1','2026-01-01 00:00:00')",
				"INSERT INTO Qurantine (backfilename,virusname,filename,storepath,date) VALUES ('b2','EICAR','f2','/p2','2026-01-02 00:00:00')",
				"INSERT INTO Qurantine (backfilename,virusname,filename,storepath,date) VALUES ('b3','Trojan','f\"3','/p3','2026-01-03 00:00:00')");
		assertEquals("{\"totalCount\":\"3\"} ", db.qurantine_totalcnt());
		// With arguments (0, 2), the two newest rows b3 and b2 are returned, the quote in f"3 is
		// escaped, and totalCount still reports all 3.
		String page = db.qurantine_select(0, 2);
		assertTrue(page.startsWith("{\"totalCount\":\"3\""));
		assertTrue(page.contains("{ \"BackFName\":\"b3\" ,\"FName\":\"f\\\"3\" ,\"PATH\":\"/p3\" ,\"TIME\":\"2026-01-03 00:00:00\",\"THREAT\":\"Trojan\" }"));
		assertTrue(page.contains("b2") && !page.contains("b1"));

		Path q = Path.of(DIR + "Quarantine");
		// Emptying the directory makes the count reflect only the two files written below.
		for (File f : q.toFile().listFiles())
			f.delete();
		Files.writeString(q.resolve("b1"), "x");
		Files.writeString(q.resolve("b2"), "x");
		ScanStatus status = new ScanStatus();
		// Counts files in the Quarantine directory, not database rows: 2 files against 3 rows.
		assertEquals("{\"quracnt\":\"2\"}", status.getQurantineCnt());
		// Written in the same path-list format as the scan lists.
		assertEquals(1, status.setQurantineFileinfo("/p1/f1,/p2/f2"));
		assertEquals("[{\"path\":\"/p1/f1\"},{\"path\":\"/p2/f2\"}]\n", Files.readString(Path.of(DIR + "qurantineRstList.txt")));
	}
}
