/*
 * Runs a native scan of path with fixed masks and returns its result.
 */
package virusscan;

public class ExeScan_dl {

	public String ExcecuteScan(String filelist, String path)
	{
		int scanTypeMask=3;		
		int scanFlagMask=5;
		turbovaccine_jni vaccine = new turbovaccine_jni();

		return vaccine.doScan(path, scanTypeMask, scanFlagMask);
	}
}
