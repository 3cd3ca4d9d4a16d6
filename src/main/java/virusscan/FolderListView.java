package virusscan;

import java.io.File;

public class FolderListView {

	public String GetFolderList(String filePath)
	{
		// An empty path lists the filesystem root.
		if ("".equals(filePath))
		{
			filePath="/";
		}
		String rtns="[";
		File folder= new File(filePath);
		String[] list = folder.list();
		// 없는 경로, 파일, 읽을 수 없는 폴더는 빈 목록
		if (list == null)
		{
			list = new String[0];
		}

		for (int i = 0; i < list.length; i++) {
			// Resolve against filePath so isDirectory checks the real child, not a name relative
			// to the working directory.
			File child = new File(filePath, list[i]);
			// 디렉토리만 목록에 추가
			if (child.isDirectory())
			{
				rtns=rtns+"{ \"title\": \""+new ScanStatus().escape(list[i])+"\", \"isFolder\": \"true\" },";
			}
		}
		// 마지막 쉼표 제거
		if (rtns.endsWith(","))
		{
			// With no folders the result is just [].
			rtns=rtns.substring(0,rtns.length()-1);
		}
		rtns=rtns+"]";
		return rtns;
	}
}
