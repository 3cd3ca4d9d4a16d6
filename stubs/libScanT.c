/* Stand-in for the product's scan engine (RunScanner/libScanT.so, the vendor's JNI library).
 * Only doScan is called (by ExeScan_dl): it walks the path, a file or a folder (links not followed),
 * counts the regular files and those whose contents hold the EICAR anti-virus test string.
 * The two masks are taken and not used. */
#define _GNU_SOURCE
#include <ftw.h>
#include <stdio.h>
#include <string.h>
#include <jni.h>

/* 두 조각으로 나눠 이 소스 자체가 검사 대상이 되지 않게 함 */
static const char eicar[] = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
static long scancnt, infectcnt;

static int infected(const char *file)
{
	size_t len = sizeof(eicar) - 1, have = 0, n;
	char buf[65536];
	int found = 0;
	FILE *fp = fopen(file, "rb");

	if (fp == NULL)
		return 0;
	while (!found && (n = fread(buf + have, 1, sizeof(buf) - have, fp)) > 0) {
		have += n;
		found = memmem(buf, have, eicar, len) != NULL;
		/* 경계에 걸친 문자열을 위해 끝부분을 남김 */
		if (have >= len) {
			memmove(buf, buf + have - (len - 1), len - 1);
			have = len - 1;
		}
	}
	fclose(fp);
	return found;
}

static int visit(const char *file, const struct stat *sb, int flag, struct FTW *ftwbuf)
{
	if (flag == FTW_F && S_ISREG(sb->st_mode)) {
		scancnt++;
		infectcnt += infected(file);
	}
	return 0;
}

JNIEXPORT jstring JNICALL Java_virusscan_turbovaccine_1jni_doScan(JNIEnv *env, jobject obj, jstring path, jint scanTypeMask, jint scanFlagMask)
{
	char rtn[64];
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);

	scancnt = infectcnt = 0;
	nftw(p, visit, 16, FTW_PHYS);
	(*env)->ReleaseStringUTFChars(env, path, p);
	snprintf(rtn, sizeof(rtn), "{\"scancnt\":\"%ld\",\"infectcnt\":\"%ld\"}", scancnt, infectcnt);
	return (*env)->NewStringUTF(env, rtn);
}
