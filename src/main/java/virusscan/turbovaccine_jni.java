/*
 * Binds native scan, status and update calls to a shared library loaded at class initialization.
 */
package virusscan;

public class turbovaccine_jni {
	
	static
	{
		System.load("/opt/turbovaccine/vaccine/RunScanner/libScanT.so");
	}
	public native String doScan(String path, int scanTypeMask,int scanFlagMask);
	public native String getStatus();
	public native String doUpdate(String updatePath, String updateArg);
}
