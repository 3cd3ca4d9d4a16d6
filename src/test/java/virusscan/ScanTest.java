/*
 * Runs FolderListView and ExeScan_dl on a temporary tree, then checks how ScanStatus writes scan
 * and clean path lists into files under /opt/turbovaccine/vaccine.
 */
package virusscan;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScanTest {
	// EICAR 테스트 문자열, 이 소스가 검사에 걸리지 않게 나눠 둠
	static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

	@TempDir
	Path dir;

	@Test
	void folderListHoldsOnlySubfolders() throws Exception {
		// A quote in the folder name checks escaping of title, and the plain file next to it must
		// not be listed.
		Files.createDirectory(dir.resolve("s\"ub"));
		Files.writeString(dir.resolve("file.txt"), "x");
		FolderListView view = new FolderListView();
		assertEquals("[{ \"title\": \"s\\\"ub\", \"isFolder\": \"true\" }]", view.GetFolderList(dir.toString()));
		// A regular file or a missing path gives an empty array, not an error.
		assertEquals("[]", view.GetFolderList(dir.resolve("file.txt").toString()));
		assertEquals("[]", view.GetFolderList(dir.resolve("none").toString()));
		// An empty path gives a listing that contains opt.
		assertTrue(view.GetFolderList("").contains("{ \"title\": \"opt\", \"isFolder\": \"true\" }"));
	}

	@Test
	void scanFolderAndFile() throws Exception {
		Files.createDirectory(dir.resolve("sub"));
		Files.writeString(dir.resolve("clean.txt"), "hello");
		Path virus = Files.writeString(dir.resolve("sub/eicar.com"), EICAR);
		ExeScan_dl scan = new ExeScan_dl();
		// The folder scan descends into sub: two files counted, one infected.
		assertEquals("{\"scancnt\":\"2\",\"infectcnt\":\"1\"}", scan.ExcecuteScan("", dir.toString()));
		assertEquals("{\"scancnt\":\"1\",\"infectcnt\":\"1\"}", scan.ExcecuteScan("", virus.toString()));
		assertEquals("{\"scancnt\":\"1\",\"infectcnt\":\"0\"}", scan.ExcecuteScan("", dir.resolve("clean.txt").toString()));

		ScanStatus status = new ScanStatus();
		// A comma-separated argument becomes a JSON array with one path object per item, followed
		// by a newline in the file.
		assertEquals(1, status.setScanFileinfo("/a,/b"));
		assertEquals(1, status.setScanCleanFileinfo("/c"));
		assertEquals("[{\"path\":\"/a\"},{\"path\":\"/b\"}]\n", Files.readString(Path.of("/opt/turbovaccine/vaccine/webScan.txt")));
		assertEquals("[{\"path\":\"/c\"}]\n", Files.readString(Path.of("/opt/turbovaccine/vaccine/webClean.txt")));
	}
}
