package virusscan;

import java.io.File;

public class FolderListView {

	public String GetFolderList(String orfld)
	{
		if ("".equals(orfld))
		{
			orfld="/";
		}
		String filePath = orfld;
		String rtns="[";
		File f1= new File(filePath);
		String[] list = f1.list();
		// 없는 경로, 파일, 읽을 수 없는 폴더는 빈 목록
		if (list == null)
		{
			list = new String[0];
		}

		for (int i = 0; i < list.length; i++) {
			File f2 = new File(filePath, list[i]);
			// 디렉토리만 목록에 추가
			if (f2.isDirectory())
			{
				rtns=rtns+"{ \"title\": \""+new ScanStatus().escape(list[i])+"\", \"isFolder\": \"true\" },";
			}
		}
		// 마지막 쉼표 제거
		if (rtns.endsWith(","))
		{
			rtns=rtns.substring(0,rtns.length()-1);
		}
		rtns=rtns+"]";
		return rtns;
	}
}
