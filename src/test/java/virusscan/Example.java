package virusscan;

// 라이브러리 사용 예: 콘솔 페이지처럼 로그인, 폴더 목록, 수동 검사, 로그 기록과 조회
public class Example {

	public static void main(String[] args)
	{
		String folder = args.length > 0 ? args[0] : "/tmp";
		Sqlite db = new Sqlite();

		System.out.println(db.createdb());
		System.out.println(db.loginselect("admin", "admin1234"));
		System.out.println(new FolderListView().GetFolderList(folder));

		String result = new ExeScan_dl().ExcecuteScan("", folder);
		System.out.println(result);
		// The scan result JSON becomes the log message, so it appears in the top-five and status
		// output printed next.
		db.log_insert("info", "수동 검사", result);

		System.out.println(db.log_top5select());
		System.out.println(db.Main_Status());
	}
}
