/*
 * Exercises ScanStatus against the real files under /opt/turbovaccine and the root crontab, and
 * uses a JUnit temporary directory for files the tests create themselves. Each test writes its
 * input files first, then compares the exact JSON or HTML text the getters return, so the expected
 * strings fix the output format character for character. Tests share fixed paths on disk, so they
 * need those directories to exist and be writable. A value one test writes, such as version.txt,
 * stays visible to the others.
 */
package virusscan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScanStatusTest {
	/**
	 * Ends with a slash, so child names are appended directly, e.g. DIR + "ltk.txt".
	 */
	static final String DIR = "/opt/turbovaccine/vaccine/";
	ScanStatus status = new ScanStatus();

	/**
	 * JUnit injects a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path dir;

	@Test
	void exclusionsReplaceOrAppend() throws Exception {
		String file = dir.resolve("exclude.txt").toString();
		// Trace: "/old" is written, "/a" replaces it (false), and "/b" is appended (true), so
		// exactly two entries remain, in write order.
		assertEquals(1, status.setExcludeinfo(file, "/old"));
		assertEquals(1, status.setExcludeinfo(file, "/a", false));
		assertEquals(1, status.setExcludeinfo(file, "/b", true));
		assertEquals("[{ \"exclude\": \"/a\" },{ \"exclude\": \"/b\" }]", status.getExcludeinfo(file));
		// The two-argument form replaces the content again, and getExcludeinfo2 returns the bare
		// path instead of JSON.
		assertEquals(1, status.setExcludeinfo(file, "/c"));
		assertEquals("/c", status.getExcludeinfo2(file));
		// The quote and backslash must come back escaped, so /d"e\f is listed as /d\"e\\f.
		assertEquals(1, status.setExcludeinfo(file, "/d\"e\\f"));
		assertEquals("[{ \"exclude\": \"/d\\\"e\\\\f\" }]", status.getExcludeinfo(file));
	}

	@Test
	void scheduledScansInRootCrontab() throws Exception {
		// Writing empty text without append leaves no entries, so the two appends that follow are
		// the only jobs listed.
		assertEquals(1, status.setSkeduleinfo("", false));
		assertEquals(1, status.setSkeduleinfo("0 3 * * * true", true));
		assertEquals(1, status.setSkeduleinfo("0 4 * * 1 true", true));
		assertEquals("[{\"skedule\": \"0 3 * * * true\"},{\"skedule\": \"0 4 * * 1 true\"}]", status.getSkeduleinfo());
		// A replacing write stores the text as given, trailing newline included, while the listing
		// drops that newline.
		assertEquals(1, status.setSkeduleinfo("0 5 * * * true\n", false));
		assertEquals("0 5 * * * true\n", Files.readString(Path.of("/var/spool/cron/crontabs/root")));
		assertEquals("[{\"skedule\": \"0 5 * * * true\"}]", status.getSkeduleinfo());
		assertEquals("0 5 * * * true\n", Files.readString(Path.of("/opt/turbovaccine/lib/root")));
		// Single quotes inside a job line are kept unescaped in the JSON.
		assertEquals(1, status.setSkeduleinfo("0 5 * * * echo 'x'\n", false));
		assertEquals("[{\"skedule\": \"0 5 * * * echo 'x'\"}]", status.getSkeduleinfo());

		// 복사 대상이 없으면 원본을 날짜 붙은 이름으로 백업
		Path ori = Files.writeString(dir.resolve("ori"), "job\n");
		assertEquals(0, status.CronCopyFile(ori.toString(), dir.resolve("none/root").toString()));
		// Two names start with "ori": the original and one backup.
		assertEquals(2, dir.toFile().list((d, n) -> n.startsWith("ori")).length);
	}

	@Test
	void settingsDefaultsAndValues() throws Exception {
		Path rt = Path.of(DIR + "RunScanner/rtset.txt");
		// With rtset.txt absent, the status falls back to "off".
		Files.deleteIfExists(rt);
		assertEquals("{\"rtstatus\":\"off\"}", status.getrtStatus());
		// Trailing newlines in these setting files are stripped from the returned values.
		Files.writeString(rt, "on\n");
		assertEquals("{\"rtstatus\":\"on\"}", status.getrtStatus());
		Files.writeString(Path.of("/opt/turbovaccine/lib/product.txt"), "2\n");
		assertEquals("{\"product\":\"2\"}", status.getProductCode());
		Files.writeString(Path.of(DIR + "RunScanner/dualEngin.txt"), "1\n");
		assertEquals("{\"dualestatus\":\"1\"}", status.getdaulEStatus());
		Files.writeString(Path.of(DIR + "RunScanner/rtatc.txt"), "on\n");
		assertEquals("{\"rtatcstatus\":\"on\"}", status.getrtAtcStatus());
		Files.writeString(Path.of(DIR + "RunScanner/locale.txt"), "ko\n");
		// Locale and version are returned as bare text, not JSON.
		assertEquals("ko", status.getlocaleStatus());
		Files.writeString(Path.of(DIR + "RunScanner/rsatc.txt"), "on\n");
		assertEquals("{\"rsatcstatus\":\"on\"}", status.getreserveAtcStatus());
		Files.writeString(Path.of(DIR + "RunScanner/Upatc.txt"), "on\n");
		assertEquals("{\"Upatcstatus\":\"on\"}", status.getUpAtcStatus());
		Files.writeString(Path.of(DIR + "RunScanner/version.txt"), "3.0.1\n");
		assertEquals("3.0.1", status.getVaccineVersion());
	}

	@Test
	void updateServer() {
		assertTrue(status.SetUpdateSrv("http://localhost:8080/update", "1"));
		// The getter puts closednetworkupdate before updateserver, whatever order the setter
		// received them in.
		assertEquals("{\"closednetworkupdate\":\"1\",\"updateserver\":\"http://localhost:8080/update\"}", status.getUpdateSrv());
	}

	@Test
	void serial() throws Exception {
		Files.writeString(Path.of(DIR + "ltk.txt"), "TV-1234-5678\n");
		assertEquals("{\"Serial\":\"TV-1234-5678\"}", status.getSerialKey());
		// Both serial getters read ltk.txt and give the same JSON.
		assertEquals("{\"Serial\":\"TV-1234-5678\"}", status.getSerial_exec());
	}

	@Test
	void systemInfo() throws Exception {
		// Rewritten here because getOsNameChk2 includes VacVer, and test order is not fixed.
		Files.writeString(Path.of(DIR + "RunScanner/version.txt"), "3.0.1\n");
		assertEquals("{\"KernelVer\":\"" + System.getProperty("os.version") + "\"}", status.getKernelVersionChk());
		String os = Files.readString(Path.of("/etc/os-release"));
		// The expected OS name is the first line of /etc/os-release with double quotes turned to
		// single, so it can sit inside JSON.
		String first = os.substring(0, os.indexOf('\n')).replace("\"", "'");
		// Passes only on a host whose os-release mentions Debian.
		assertTrue(status.getOsNameChk("Debian"));
		assertFalse(status.getOsNameChk("NoSuchOS"));
		assertEquals(first, status.getOsName());
		assertEquals("{\"OSName\":\"- " + first + "\",\"VacVer\":\"3.0.1\"}", status.getOsNameChk2());
		String env = status.getServerEnv();
		// env is passed as the message so a failure shows the full HTML.
		assertTrue(env.startsWith("<div><ul><li>CPU</li><li>이용율 ") && env.contains("<li>전체 용량  ") && env.contains("<li>Memory</li>"), env);
		assertTrue(status.getServerEnv_English().contains("<li>Total capacity  "));
		assertTrue(status.getscanTurboChk());
		assertEquals("Linux", status.getTestinfo());
	}

	@Test
	void commandsRefuseRm() throws Exception {
		File keep = Files.writeString(dir.resolve("keep"), "x").toFile();
		// A command starting with rm yields the error JSON and is not run; keep still exists at
		// the end.
		assertEquals("{\"result\":\"error\"}", status.cmd_exec("rm -f " + keep));
		File made = dir.resolve("made").toFile();
		File semi = dir.resolve("a;b").toFile();
		assertEquals("{\"result\":\"ok\"}", status.cmd_exec("touch " + made + " " + semi));
		// Polls up to 50 × 100 ms = 5 s, since the file may appear only after cmd_exec returns.
		for (int i = 0; i < 50 && !semi.exists(); i++)
			Thread.sleep(100);
		assertTrue(made.exists());
		// 셸 없이 인자 목록으로 실행: ; 는 명령 구분이 아님
		assertTrue(semi.exists());
		assertFalse(dir.resolve("a").toFile().exists());
		assertTrue(keep.exists());
	}

	@Test
	void logFiles() throws Exception {
		String withNewline = Files.writeString(dir.resolve("a.log"), "one\ntwo\nthree\n").toString();
		File without = Files.writeString(dir.resolve("b.log"), "one\ntwo\nthree").toFile();
		// tail gives the last line without its newline, whether or not the file ends with one.
		assertEquals("three", status.tail(withNewline));
		assertEquals("three", status.tail(without.toString()));
		// tail2 returns the last n lines and keeps the file's final newline only if it is present.
		assertEquals("two\nthree\n", status.tail2(new File(withNewline), 2));
		assertEquals("two\nthree", status.tail2(without, 2));
		assertEquals(3, status.getLineCount(withNewline));
		// Quote, backslash and newline become JSON escapes.
		assertEquals("a\\\"b\\\\c\\n", status.escape("a\"b\\c\n"));
	}

	@Test
	void consolePath() throws Exception {
		assertEquals(1, status.setConsolePath("/var/www/console"));
		// The path is stored with a newline appended.
		assertEquals("/var/www/console\n", Files.readString(Path.of(DIR + "ConsolePath.txt")));
	}
}
