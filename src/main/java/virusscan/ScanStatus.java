package virusscan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Date;

public class ScanStatus {
	/**
	 * Counts lines with readLine. A missing or unreadable file gives 0, and a read failure partway
	 * through returns the count reached so far, because the catch sits after the increments.
	 */
	public int getLineCount(final String file) {
		int lineCnt = 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			while ((in.readLine()) != null) {
				lineCnt++;
			}
			in.close();
		} catch (Exception ex) {

		}
		return lineCnt;
	}

	/**
	 * Backslash is replaced first so the backslashes added by the later replacements are not
	 * doubled again. For example, a tab becomes the two characters \t and a quote becomes \".
	 * Control characters other than these five pass through unchanged.
	 */
	public String escape(String str) {
		return str.replace("\\", "\\\\").replace("\t", "\\t").replace("\b", "\\b").replace("\n", "\\n")
				.replace("\r", "\\r").replace("\f", "\\f").replace("\"", "\\\"");
	}


	/**
	 * Returns the root crontab as a JSON array of {"skedule": line} objects. For lines a and b the
	 * result is [{"skedule": "a"},{"skedule": "b"}]. As a side effect, the raw lines also replace
	 * the contents of the schedule backup file.
	 */
	public String getSkeduleinfo() {
	  String OsName = System.getProperty("os.name" );
	  String file = "";
	  // os.name gives the kernel family, which is "Linux" for every distribution, so only FreeBSD
	  // is decided here and distributions are told apart by the release-file text.
	  if(OsName.equals("FreeBSD"))
	      file = "/var/cron/tabs/root";
	  else
	  {
		 // Each getOsNameChk call starts its own cat process, so a host matching none of these
		 // names runs four processes before reaching the default path.
		 if(this.getOsNameChk("Debian") || this.getOsNameChk("Ubuntu")||this.getOsNameChk("LinuxMint"))
				file = "/var/spool/cron/crontabs/root";
	     else if(this.getOsNameChk("openSUSE"))
				 file = "/var/spool/cron/tabs/root";
	     else
					   file = "/var/spool/cron/root";
	  }
	  // Rebuilds the file for the backup with the platform separator after every line, including
	  // the last one.
	  String newline = System.getProperty("line.separator");

	  String rtns = "[";
	  String backstr = "";
	  String s = "";
	  
	  try {
		 BufferedReader in = new BufferedReader(new FileReader(file));
		 while ( ( s = in.readLine()) != null) {
			 rtns += "{\"skedule\": \"" + this.escape(s) + "\"},";
			 backstr += s + newline;
		 }
		 in.close();
	  } catch (Exception ex) {
		  // A missing or unreadable crontab adds one entry with an empty value, after any lines
		  // already read, so callers still get a non-empty array.
		  rtns += "{\"skedule\":\"\"},";
	  }
	  
	  //backup file operation
	  setSkeduleBackup(backstr,false);
		  
	  // Before this point the backup was overwritten with backstr, which is empty if the crontab
	  // was empty or unreadable. The array stays "[" only for a readable empty file, which then
	  // yields "[]".
	  if (!rtns.equals("[")) {
		rtns = rtns.substring(0, rtns.length() - 1);
	  }

	  rtns += "]";

	  return rtns;
	}
	
	/**
	 * Joins lines as {"Serial":"line"} objects separated by commas, with no surrounding brackets
	 * and no call to escape. Two lines x and y give {"Serial":"x"},{"Serial":"y"}, and a missing
	 * file gives "".
	 */
	public String getSerialKey() {
		String file = "/opt/turbovaccine/vaccine/ltk.txt";
		String rtns = "";
		String s = "";

		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			while ((s = in.readLine()) != null) {
				rtns += "{\"Serial\":\"" + s + "\"},";
			}
			in.close();
		} catch (Exception ex) {
		}

		// The isEmpty guard avoids calling substring with a negative end when no line was read.
		if (!rtns.isEmpty())
			rtns = rtns.substring(0, rtns.length() - 1);

		return rtns;
	}

	/**
	 * Runs the updater with -webread and joins its stdout lines without separators into
	 * {"Serial":"..."}. It reads until end of stream instead of waiting for the exit code. An
	 * IOException gives "", while empty output gives {"Serial":""}.
	 */
	public String getSerial_exec() {
		String result = "";
		
		Runtime rt = Runtime.getRuntime();
		Process p = null;

		StringBuffer sb = new StringBuffer();

		// The cd makes ./Update resolve inside RunScanner and makes that directory its working
		// directory. Both steps need one sh -c string so they share a shell.
		String[] cmd = { "/bin/sh", "-c", "cd /opt/turbovaccine/vaccine/RunScanner;./Update -webread" };

		try {
			p = rt.exec(cmd);
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String cl = null;

			while ((cl = in.readLine()) != null) {
				sb.append(cl);
			}
			result = sb.toString();
			in.close();
		}
		catch (IOException e) {
			return "";
		}

		return "{\"Serial\":\"" + result + "\"}";
	}
	

	/**
	 * Refuses any text containing the substring "rm", so a path such as /x/form is refused as well
	 * and returns the "error" result. Otherwise it starts the command and returns "ok", or returns
	 * "erro" if the start throws.
	 */
	public String cmd_exec(String args) {

		if(args.contains("rm") || args.contains("rm -rf")) {
			return "{\"result\":\"error\"}";
		}
		
		// 셸 없이 인자 목록으로 실행
		String[] cmd = args.trim().split("\\s+");

		// With no shell, quotes, pipes, globs and redirections reach the program as literal words.
		// After trim and a split on runs of whitespace, "chmod 600 /x" becomes the three elements
		// chmod, 600 and /x.
		Runtime rt = Runtime.getRuntime();

		try {
			// exec returns once the process has started. It is not waited on and its output is not
			// read, so "ok" means only that it launched, and a chmod requested this way may finish
			// after the caller returns.
			rt.exec(cmd);
		} catch (IOException e1) {
			return "{\"result\":\"erro\"}";
		}

		return "{\"result\":\"ok\"}";
	}
	
	
    /**
     * Same array building as getSkeduleinfo, but with an "exclude" key and spaces inside the
     * braces. A line /tmp gives [{ "exclude": "/tmp" }]. A missing file gives "[]" with no
     * placeholder entry.
     */
    public String getExcludeinfo(String file) {
    	String rtns = "[";
    	String s = "";
    	
    	try {
    		BufferedReader in = new BufferedReader(new FileReader(file));
    		while ((s = in.readLine()) != null) {
    			rtns += "{ \"exclude\": \"" + this.escape(s) + "\" },";
    		}
    		in.close();
    	} catch (Exception ex) {
    	}
    	
    	if (!rtns.equals("["))
    		rtns = rtns.substring(0, rtns.length() - 1);
    
    	rtns += "]";

	    return rtns;
    }
    
    /**
     * Joins every line with no separator, so a file holding a and b on two lines gives "ab". A
     * missing file gives "".
     */
    public String getExcludeinfo2(String file) {
    	String rtns = "";
    	String s = "";
    	
    	try {
    		BufferedReader in = new BufferedReader(new FileReader(file));
    		while ((s = in.readLine()) != null) {
    			rtns += s;
    		}
    		in.close();
    	} catch (Exception ex) {
    	}
    	return rtns;
    }

    /**
     * With chkup false the backup file is truncated and job is written with no trailing newline.
     * With chkup true job is appended followed by a newline. It returns 0 only when opening or
     * writing throws; the chmod result does not affect the 1.
     */
    public int setSkeduleBackup(String job,boolean chkup) {
    	
        // The same path is the write target in setSkeduleinfo and the source that CronCopyFile
        // copies into the crontab.
        String backupfilepath = "/opt/turbovaccine/lib/root";
        try {
            BufferedWriter file = new BufferedWriter(new FileWriter(backupfilepath, chkup));
            
            file.write(job, 0, job.length());
            if(chkup)
            	file.newLine();

            file.close();

        } catch (Exception ex) {
            return 0;
        }
        
        this.cmd_exec("chmod 600 "+backupfilepath);
        return 1;
    }

    /**
     * Writes job to the backup file, restricts its mode, then copies it into the crontab chosen
     * below; CronCopyFile also restarts cron. The value CronCopyFile returns does not change the
     * result, so 1 means the backup file was written.
     */
    public int setSkeduleinfo(String job,boolean chkup) {
		String OsName = System.getProperty("os.name");
		String filepath = "";
		if (OsName.equals("FreeBSD"))
			filepath = "/var/cron/tabs/root";
		else {
			// This branch order must match getSkeduleinfo and the restart choice in CronCopyFile
			// so that reads, writes and the restart all refer to the same cron setup.
			if (this.getOsNameChk("Debian") || this.getOsNameChk("Ubuntu") || this.getOsNameChk("LinuxMint"))
				filepath = "/var/spool/cron/crontabs/root";
			else if (this.getOsNameChk("openSUSE"))
				filepath = "/var/spool/cron/tabs/root";
			else
				filepath = "/var/spool/cron/root";
		}
		
		String backupfilepath = "/opt/turbovaccine/lib/root";
		
		try {
			BufferedWriter file = new BufferedWriter(new FileWriter(backupfilepath, chkup));
			
			file.write(job, 0, job.length());
			if (chkup)
				file.newLine();
			file.close();
			
			this.cmd_exec("chmod 600 "+backupfilepath);
			// The backup writer is closed before this call so that the copy reads the complete job
			// text.
			this.CronCopyFile(backupfilepath, filepath);
		} catch (Exception ex) {
			return 0;
		}

		return 1;

	}
    
	// Copies the schedule file into the cron spool and restarts cron
	public int CronCopyFile(String oriFilePath, String copyFilePath) {
		// The %tc form gives the full weekday, month, day, time, zone and year with spaces and
		// colons, and these become part of the fallback copy name. That name is used only in the
		// two catch blocks.
		Date date = new Date();
		String datestr = String.format("%tc", date);
		
		String backupfile = oriFilePath + "_" + datestr;


		File oriFile = new File(oriFilePath);
		File copyFile = new File(copyFilePath);
		try {
			// The input is opened first, so a missing source throws before the output stream
			// creates or truncates the crontab. The unbuffered streams copy one byte per read and
			// write call.
			FileInputStream fis = new FileInputStream(oriFile);
			FileOutputStream fos = new FileOutputStream(copyFile);
			
			// 1byte씩 읽을 입력 스트림과 1byte씩 쓸 출력 스트림
			int fileByte = 0;
			
			// FileInputStream 의 read() 메소드를 통해 파일을 읽음
			// while((fileByte = fis.read()) != -1) 파일의 끝까지 한바이트씩 읽음.
			// fos 파일아웃풋 스트림의 write() 메소드를 통해 byte 단위 파일을 씀.
			while ((fileByte = fis.read()) != -1) {
			    fos.write(fileByte);
			}
			
			// 사용한 Stream, 자원 반납.
			fis.close();
			fos.close();

			// Mode 600 is applied before the restart so that cron finds the file with owner-only
			// permissions when it rereads it.
			this.cmd_exec("chmod 600 "+copyFilePath);
			
			// restart cron so the schedule change takes effect
			String OsName = System.getProperty("os.name");
			// Only hosts matching none of the FreeBSD, Debian-family or openSUSE checks get
			// "crond". The restart goes through cmd_exec, which starts it without waiting.
			if(OsName.equals("FreeBSD"))
				this.cmd_exec("service cron restart");
			else if(this.getOsNameChk("Debian") || this.getOsNameChk("Ubuntu")||this.getOsNameChk("LinuxMint"))
				this.cmd_exec("service cron restart");
			else if (this.getOsNameChk("openSUSE")) 
			   this.cmd_exec("service cron restart");
			else
			   this.cmd_exec("service crond restart");

			// 1 means the copy completed and the restart was launched, not that cron came back up.
			return 1;
		}
		// Catch block to handle the exceptions
		catch (FileNotFoundException e) {
			
			// When either file cannot be opened, the source is copied to the timestamped name. If
			// the source itself is missing, that copy fails too and only prints its trace.
			BackUpFile(oriFilePath, backupfile);
			
			// Print the exception along with line number
			// using printStackTrace() method
			e.printStackTrace();
			return 0;
		}
		// Catch block to handle the exceptions
		catch (IOException e) {
			
			// A failure during the byte copy uses the same fallback, then falls through to return
			// 0 below.
			BackUpFile(oriFilePath, backupfile);

			// Print the exception
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Same byte-by-byte copy as CronCopyFile but with no mode change or restart. It returns 1 on
	 * success and 0 on either exception.
	 */
	public int BackUpFile(String oriFilePath, String copyFilePath) {

		File oriFile = new File(oriFilePath);
		File copyFile = new File(copyFilePath);
		
		try {
			FileInputStream fis = new FileInputStream(oriFile);
			FileOutputStream fos = new FileOutputStream(copyFile);
			
			// 1byte씩 읽을 입력 스트림과 1byte씩 쓸 출력 스트림
			int fileByte = 0;
			
			// FileInputStream 의 read() 메소드를 통해 파일을 읽음
			// while((fileByte = fis.read()) != -1) 파일의 끝까지 한바이트씩 읽음.
			// fos 파일아웃풋 스트림의 write() 메소드를 통해 byte 단위 파일을 씀.
			while ((fileByte = fis.read()) != -1) {
			    fos.write(fileByte);
			}
			
			// 사용한 Stream, 자원 반납.
			fis.close();
			fos.close();
			
			return 1;
		}
		// Catch block to handle the exceptions
		catch (FileNotFoundException e) {
			
			// Print the exception along with line number
			// using printStackTrace() method
			e.printStackTrace();
			return 0;
		}
		// Catch block to handle the exceptions
		catch (IOException e) {
			
			// Print the exception
			e.printStackTrace();
		}

		return 0;
    }

    /**
     * Truncates the file and writes exclude_conf followed by a newline. It returns 0 if opening or
     * writing throws.
     */
    public int setExcludeinfo(String filepath, String exclude_conf) {
        try {
            BufferedWriter file = new BufferedWriter(new FileWriter(filepath, false));

            file.write(exclude_conf, 0, exclude_conf.length());
            file.newLine();

            file.close();

        } catch (Exception ex) {

            return 0;
        }

        return 1;
    }

    /**
     * With add true each call appends exclude_conf plus a newline, so repeated calls build one
     * line per call. With false it behaves like the two-argument form.
     */
    public int setExcludeinfo(String filepath, String exclude_conf, boolean add) {
        try {
        	BufferedWriter file = new BufferedWriter(new FileWriter(filepath, add));

            file.write(exclude_conf, 0, exclude_conf.length());
            file.newLine();

            file.close();

        } catch (Exception ex) {

            return 0;
        }

        return 1;
    }
    
    /**
     * Turns a comma list into [{"path":"a"},{"path":"b"}] and overwrites webScan.txt with it.
     * Values are neither trimmed nor escaped, so "a, b" stores " b". String.split drops trailing
     * empty parts, so "a,b," gives two entries, while "" gives [{"path":""}].
     */
    public int setScanFileinfo(String path) {
        String filepath ="/opt/turbovaccine/vaccine/webScan.txt";
        String sfilepath = "[";
        
        String[] values = path.split(",");
            
        // Only the first element is written without a leading comma, which keeps the array free of
        // a trailing or leading separator.
        for(int x=0; x<values.length; x++) {
            if(x == 0) {
            	sfilepath += "{\"path\":\""+values[x]+"\"}";
            } else {
            	sfilepath += ",{\"path\":\""+values[x]+"\"}";
             }
         }

        sfilepath += "]";

        try {
            BufferedWriter file = new BufferedWriter(new FileWriter(filepath, false));

            file.write(sfilepath, 0, sfilepath.length());
            file.newLine();

            file.close();

        } catch (Exception ex) {

            return 0;
        }

        return 1;
    }
    
  /**
   * Same comma-list-to-JSON format as setScanFileinfo, written over webClean.txt.
   */
  public int setScanCleanFileinfo(String path) {
    	
    	
        String filepath ="/opt/turbovaccine/vaccine/webClean.txt";
        String sfilepath = "[";
        String[] values = path.split(",");
        for(int x=0; x<values.length; x++) {
            if(x == 0) {
            	sfilepath += "{\"path\":\""+values[x]+"\"}";
            } else {
            	sfilepath += ",{\"path\":\""+values[x]+"\"}";
            }
        }

        sfilepath += "]";

        try {
            BufferedWriter file = new BufferedWriter(new FileWriter(filepath, false));

            file.write(sfilepath, 0, sfilepath.length());
            file.newLine();

            file.close();

        } catch (Exception ex) {

            return 0;
        }
        return 1;
    }

    /**
     * Same comma-list-to-JSON format as setScanFileinfo, written over qurantineRstList.txt.
     */
    public int setQurantineFileinfo(String path) {
    	
        String filepath ="/opt/turbovaccine/vaccine/qurantineRstList.txt";
        String sfilepath = "[";

        String[] values = path.split(",");
            
        for(int x=0; x<values.length; x++) {
            if(x == 0) {
            	sfilepath += "{\"path\":\""+values[x]+"\"}";
            } else {
            	sfilepath += ",{\"path\":\""+values[x]+"\"}";
            }
        }

        sfilepath += "]";

        try {
            BufferedWriter file = new BufferedWriter(new FileWriter(filepath, false));

            file.write(sfilepath, 0, sfilepath.length());
            file.newLine();
            file.close();

        } catch (Exception ex) {

            return 0;
        }
        return 1;
    }
    
	/**
	 * Returns the last line by reading single bytes backward from the end. For "ab\ncd\n" (last
	 * index 5), index 5 LF is skipped, d and c are collected, and index 2 LF stops the loop,
	 * giving "cd" after the reverse. An empty file gives "", and an open or read failure gives
	 * null.
	 */
	public String tail(String file) {
		RandomAccessFile fileHandler = null;
		try {
			fileHandler = new RandomAccessFile(file, "r");
			long fileLength = fileHandler.length() - 1;
			StringBuilder sb = new StringBuilder();

			for (long filePointer = fileLength; filePointer != -1; filePointer--) {
				fileHandler.seek(filePointer);
				int readByte = fileHandler.readByte();

				if (readByte == 0xA) {
					if (filePointer == fileLength) {
						continue;
					} else {
						break;
					}
				} else if (readByte == 0xD) {
					// A CR directly before the final LF is skipped so CRLF endings work: "ab\r\n"
					// gives "ab". A CR in the very last byte stops the loop at once and gives "".
					if (filePointer == fileLength - 1) {
						continue;
					} else {
						break;
					}
				}

				sb.append((char) readByte);
			}

			String lastLine = sb.reverse().toString();
			return lastLine;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fileHandler != null)
				try {
					fileHandler.close();
				} catch (IOException e) {
				}
		}
	}

	public String tail2(File file, int lines) {
		RandomAccessFile fileHandler = null;
		try {
			fileHandler = new RandomAccessFile(file, "r");
			long fileLength = fileHandler.length() - 1;
			StringBuilder sb = new StringBuilder();
			int line = 0;

			for (long filePointer = fileLength; filePointer != -1; filePointer--) {
				fileHandler.seek(filePointer);
				int readByte = fileHandler.readByte();

				if (readByte == 0xA) {
					if (filePointer < fileLength) {
						line = line + 1;
					}
				} else if (readByte == 0xD) {
					if (filePointer < fileLength - 1) {
						line = line + 1;
					}
				}
				if (line >= lines) {
					break;
				}
				sb.append((char) readByte);
			}

			String lastLine = sb.reverse().toString();
			return lastLine;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fileHandler != null)
				try {
					fileHandler.close();
				} catch (IOException e) {
				}
		}
	}
    
    /**
     * Truncates ConsolePath.txt and writes consolePath followed by a newline. On failure it prints
     * the trace and returns 0.
     */
    public int setConsolePath(String consolePath) {
    	
        String filepath ="/opt/turbovaccine/vaccine/ConsolePath.txt";
        getExcludeinfo2(filepath);

        try {

            BufferedWriter file = new BufferedWriter(new FileWriter(filepath, false));

            file.write(consolePath, 0, consolePath.length());
            file.newLine();

            file.close();

        } catch (Exception ex) {
        	ex.printStackTrace();
            return 0;
        }

        return 1;
    }
    
	/**
	 * Only the last line survives the loop, so a multi-line file reports its final line. A missing
	 * or empty file keeps the "off" default.
	 */
	public String getrtStatus() {
        String file = "/opt/turbovaccine/vaccine/RunScanner/rtset.txt";
        String rtns = "{\"rtstatus\":\"off\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"rtstatus\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
	
	
	/**
	 * Same last-line pattern, with "0" as the default when the file is missing or empty.
	 */
	public String getProductCode() {
        String file = "/opt/turbovaccine/lib/product.txt";
        String rtns = "{\"product\":\"0\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"product\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
	
	/**
	 * Same last-line pattern, with "0" as the default for the dualestatus key.
	 */
	public String getdaulEStatus() {
        String file = "/opt/turbovaccine/vaccine/RunScanner/dualEngin.txt";
        String rtns = "{\"dualestatus\":\"0\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"dualestatus\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        
        return rtns;
    }
    
	
	// get rt atc status
	public String getrtAtcStatus() {
        // Same last-line pattern as getrtStatus, with "off" as the default for the rtatcstatus
        // key.
        String file = "/opt/turbovaccine/vaccine/RunScanner/rtatc.txt";
        String rtns = "{\"rtatcstatus\":\"off\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"rtatcstatus\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
	
	
	/**
	 * Returns the raw last line, not JSON, or "" when the file is missing or empty.
	 */
	public String getlocaleStatus() {
        String file = "/opt/turbovaccine/vaccine/RunScanner/locale.txt";
        String rtns = "";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = s;
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
    
	/**
	 * Same last-line pattern, with "off" as the default for the rsatcstatus key.
	 */
	public String getreserveAtcStatus() {
        String file = "/opt/turbovaccine/vaccine/RunScanner/rsatc.txt";
        String rtns = "{\"rsatcstatus\":\"off\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"rsatcstatus\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
	
	
	
//	get update atc status
	public String getUpAtcStatus() {
        // Same last-line pattern, with "off" as the default for the Upatcstatus key.
        String file = "/opt/turbovaccine/vaccine/RunScanner/Upatc.txt";
        String rtns = "{\"Upatcstatus\":\"off\"}";
        String s = "";
        
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            while ((s = in.readLine()) != null) {
            	rtns = "{\"Upatcstatus\":\""+ s +"\"}";
            }

            in.close();
        } catch (Exception ex) {
        }
        return rtns;
    }
	
	/**
	 * Counts direct entries of the Quarantine directory, both files and subdirectories, without
	 * recursion. File.list returns null when the path is not a readable directory, and reading
	 * length then throws NullPointerException to the caller.
	 */
	public String getQurantineCnt() {
		
	       File path = new File("/opt/turbovaccine/vaccine/Quarantine");
	       String[] files = path.list();
	       
	       String rtns = "{\"quracnt\":\""+ files.length +"\"}";

		return rtns;
	}
	
	/**
	 * Runs uname -r and wraps its joined output as {"KernelVer":"..."}. It returns "" only if
	 * starting the process or reading its output throws.
	 */
	public String getKernelVersionChk() {
		String result = "";

		Runtime rt = Runtime.getRuntime();
		Process p = null;

		StringBuffer sb = new StringBuffer();

		String[] cmd = { "/bin/sh", "-c", "uname -r" };

		try {
			p = rt.exec(cmd);
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String cl = null;

			while ((cl = in.readLine()) != null) {
				sb.append(cl);
			}
			result = sb.toString();
			in.close();
		} catch (IOException e) {
			return "";
		}

		return "{\"KernelVer\":\"" + result + "\"}";
	}	
	
	
	
	
	/**
	 * Returns true when no ps line mentions scanTurbo, with grep -v removing the grep process
	 * itself, and also when the command cannot run. Any matching output gives false.
	 */
	public boolean getscanTurboChk() {
		String result = "";

		Runtime rt = Runtime.getRuntime();
		Process p = null;

		StringBuffer sb = new StringBuffer();

		String[] cmd = { "/bin/sh", "-c", "ps -ef | grep scanTurbo | grep -v grep" };

		try {
			p = rt.exec(cmd);
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

			String cl = null;

			while ((cl = in.readLine()) != null) {
				sb.append(cl);
			}
			result = sb.toString();
			in.close();
		} catch (IOException e) {
			return true;
		}

		if(result.equals(""))
				return true;
		else
			return false;

	}
	
	

	
	
    public boolean getOsNameChk(String searchName) {
        String result = "";

        Runtime rt = Runtime.getRuntime();
        Process p = null;

        StringBuffer sb = new StringBuffer();

        String[] cmd = {"/bin/sh", "-c", "cat /etc/*release"};

        try {
            p = rt.exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String cl = null;

            while ((cl = in.readLine()) != null) {
                sb.append(cl);
            }
            result = sb.toString();
            in.close();
        } catch (IOException e) {
            return false;
        }

        return result.contains(searchName);

    }	
	
	
	/**
	 * Takes the first line of the release output, turns double quotes into single quotes so the
	 * line can sit inside a JSON string, adds a "- " prefix, and appends the version. A first line
	 * of NAME="X" gives {"OSName":"- NAME='X'","VacVer":"..."}.
	 */
	public String getOsNameChk2() {
        String result = "";

        Runtime rt = Runtime.getRuntime();
        Process p = null;

        StringBuffer sb = new StringBuffer();

        String[] cmd = {"/bin/sh", "-c", "cat /etc/*release"};

        try {
            p = rt.exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String cl = null;

            int lineCnt = 0;
            
            while ((cl = in.readLine()) != null) {
                sb.append(cl);
                lineCnt++;
                // Reading stops after the first line, and the rest of the process output is left
                // unread when the stream closes.
                if(lineCnt==1)
                    break;
            }
            in.close();
            result = result + "{\"OSName\":\"- " + sb.toString().replace("\"","\'") + "\"";
        } catch (IOException e) {
            return "";
        }

        result = result + ",\"VacVer\":\""+this.getVaccineVersion()+"\"}";

        return result;
    }
    
    
    /**
     * Returns the last line of version.txt, or "" when the file is missing or empty.
     */
    public String getVaccineVersion() {
		
	    String file = "/opt/turbovaccine/vaccine/RunScanner/version.txt";

		String rtns = "";

		String s = "";

		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			while ((s = in.readLine()) != null) {
				rtns = s;
			}

			in.close();
		} catch (Exception ex) {
		}

		return rtns;
	}

	/**
	 * Runs a shell script that computes memory, CPU and disk figures and echoes HTML list
	 * fragments with Korean labels. Output lines are joined without separators into one HTML
	 * string. Memory comes from free's Mem row (columns 2 and 3) divided by 1024; disk sums df -P
	 * columns 2 to 4 over all filesystems and divides by 1024 twice. Shell arithmetic truncates,
	 * so 8000000 becomes 7812.
	 */
	public String getServerEnv() {
		  String args = "";
		  String result = "";
		  // Two separate release-file checks run here. Only text containing Debian or Ubuntu
		  // selects the second script, which reads top's eighth field directly.
		  if(!this.getOsNameChk("Debian") && !this.getOsNameChk("Ubuntu")) {
		      // CPU_VOC strips %, i, d and commas from top's fifth field. When that leaves "sy",
		      // the fifth field held a label rather than the idle value, so the script prints the
		      // eighth-field figures. Usage is shown as 100 minus idle.
		      args= "MEMORY_TOTAL=`free | grep ^Mem | awk \'{print $2}\'`\n"+
		            "MEMORY_USED=`free | grep ^Mem | awk \'{print $3}\'`\n"+
		            "MEMORY_SPARE=$(($MEMORY_TOTAL-$MEMORY_USED))\n"+
		            "MEMORY_PERCENT=$((100*MEMORY_USED/MEMORY_TOTAL))\n"+
		            "MEMORY_SPAPERCENT=$((100*MEMORY_SPARE/MEMORY_TOTAL))\n"+
		            "MEMORY_TOTALGB=$(($MEMORY_TOTAL/1024)) \n"+
		            "MEMORY_USEDMB=$(($MEMORY_USED/1024)) \n"+
		            "MEMORY_SPAREMB=$(($MEMORY_SPARE/1024)) \n"+
		            "CPU_PERCENT=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $5}\' | tr -d \"%id,\" | awk \'{print \"<li>이용율 \" 100-$1\" %</li><li>유휴율 \" $1\" %</li></ul></div>\"}\'`\n"+
		            "CPU_VOC=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $5}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		            "CPU_PERCENT2=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print \"<li>이용율 \" 100-$1\" %</li><li>유휴율 \" $1\" %</li></ul></div>\"}\'`\n"+
		            "CPU_VOC2=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		            "DISK_TOTAL=`df -P | grep -v ^Filesystem | awk \'{sum += $2} END { print sum; }\'`\n"+
		            "DISK_USED=`df -P | grep -v ^Filesystem | awk \'{sum += $3} END { print sum; }\'`\n"+
		            "DISK_SPARE=`df -P | grep -v ^Filesystem | awk \'{sum += $4} END { print sum; }\'`\n"+
		            "DISK_PERCENT=$((100*$DISK_USED/$DISK_TOTAL))\n"+
		            "DISKPSO_PERCENT=$((100*$DISK_SPARE/$DISK_TOTAL))\n"+
		            "DISK_TOTALGB=$(($DISK_TOTAL/1024/1024)) \n"+
		            "DISK_USEDGB=$(($DISK_USED/1024/1024)) \n"+
		            "DISK_SPAREGB=$(($DISK_SPARE/1024/1024)) \n"+
		            "echo \"<div><ul><li>CPU</li>\"\n"+
		            "if [ \"$CPU_VOC\" == \"sy\" ]; then \n"+
		            "echo $CPU_PERCENT2\n"+
		            "else \n"+
		            "echo $CPU_PERCENT\n"+
		            "fi \n"+
		            "\techo \"<div><ul><li>HDD</li>\"\n"+
		            "\techo \"<li>전체 용량  $DISK_TOTALGB (GB) </li>\"\n"+
		            "\techo \"<li>사용 중 공간  $DISK_USEDGB (GB) </li>\"\n"+
		            "\techo \"<li>사용 가능 공간 $DISK_SPAREGB (GB) </li>\"\n"+
		            "\techo \"<li>사용율  $DISK_PERCENT % </li>\"   \n"+ 
		            "\techo \"<li>가능 사용율 $DISKPSO_PERCENT%</li></ul></div>\"\n"+
		            "\techo \"<div><ul><li>Memory</li>\"\n"+
		            "\techo \"<li>전체  $MEMORY_TOTALGB (MB) </li>\"\n"+
		            "\techo \"<li>사용  $MEMORY_USEDMB (MB) </li>\"\n"+
		            "\techo \"<li>사용 가능  $MEMORY_SPAREMB (MB) </li>\"\n"+
		            "\techo \"<li>사용율  $MEMORY_PERCENT % </li>\"\n"+
		            "\techo \"<li>가능 사용율  $MEMORY_SPAPERCENT %</li></ul></div>\"";

		    }
		  else
		    {
		        args= "MEMORY_TOTAL=`free | grep ^Mem | awk \'{print $2}\'`\n"+
		              "MEMORY_USED=`free | grep ^Mem | awk \'{print $3}\'`\n"+
		              "MEMORY_SPARE=$(($MEMORY_TOTAL-$MEMORY_USED))\n"+
		              "MEMORY_PERCENT=$((100*MEMORY_USED/MEMORY_TOTAL))\n"+
		              "MEMORY_SPAPERCENT=$((100*MEMORY_SPARE/MEMORY_TOTAL))\n"+
		              "MEMORY_TOTALGB=$(($MEMORY_TOTAL/1024)) \n"+
		              "MEMORY_USEDMB=$(($MEMORY_USED/1024)) \n"+
		              "MEMORY_SPAREMB=$(($MEMORY_SPARE/1024)) \n"+
		             "CPU_PERCENT=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print \"<li>이용율 \" 100-$1\" %</li><li>유휴율 \" $1\" %</li></ul></div>\"}\'`\n"+
		              "CPU_VOC=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		              "DISK_TOTAL=`df -P | grep -v ^Filesystem | awk \'{sum += $2} END { print sum; }\'`\n"+
		              "DISK_USED=`df -P | grep -v ^Filesystem | awk \'{sum += $3} END { print sum; }\'`\n"+
		              "DISK_SPARE=`df -P | grep -v ^Filesystem | awk \'{sum += $4} END { print sum; }\'`\n"+
		              "DISK_PERCENT=$((100*$DISK_USED/$DISK_TOTAL))\n"+
		              "DISKPSO_PERCENT=$((100*$DISK_SPARE/$DISK_TOTAL))\n"+
		              "DISK_TOTALGB=$(($DISK_TOTAL/1024/1024)) \n"+
		              "DISK_USEDGB=$(($DISK_USED/1024/1024)) \n"+
		              "DISK_SPAREGB=$(($DISK_SPARE/1024/1024)) \n"+
		              "echo \"<div><ul><li>CPU</li>\"\n"+
		              "echo $CPU_PERCENT\n"+
		              "\techo \"<div><ul><li>HDD</li>\"\n"+
		              "\techo \"<li>전체 용량  $DISK_TOTALGB (GB) </li>\"\n"+
		              "\techo \"<li>사용 중 공간  $DISK_USEDGB (GB) </li>\"\n"+
		              "\techo \"<li>사용 가능 공간 $DISK_SPAREGB (GB) </li>\"\n"+
		              "\techo \"<li>사용율  $DISK_PERCENT % </li>\"   \n"+ 
		              "\techo \"<li>가능 사용율 $DISKPSO_PERCENT%</li></ul></div>\"\n"+
		              "\techo \"<div><ul><li>Memory</li>\"\n"+
		              "\techo \"<li>전체  $MEMORY_TOTALGB (MB) </li>\"\n"+
		              "\techo \"<li>사용  $MEMORY_USEDMB (MB) </li>\"\n"+
		              "\techo \"<li>사용 가능  $MEMORY_SPAREMB (MB) </li>\"\n"+
		              "\techo \"<li>사용율  $MEMORY_PERCENT % </li>\"\n"+
		              "\techo \"<li>가능 사용율  $MEMORY_SPAPERCENT %</li></ul></div>\"";		          

		    }

		  // sh -c evaluates the backticks and $(( )) arithmetic. Only stdout is read, so anything
		  // the script writes to stderr does not reach the result.
		  String[] cmd = {"/bin/sh", "-c", args};

		  Runtime rt = Runtime.getRuntime();
			
		  Process p = null;

		  StringBuffer sb = new StringBuffer();

		  try {
		    p = rt.exec(cmd);
		        
		    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

		    String cl = null;

		    
		    // Each echo produces an HTML fragment, so the lines are joined directly into one
		    // markup string. An IOException returns "".
		    while ((cl = in.readLine()) != null) {
				sb.append(cl);
			}
			result = sb.toString();
			in.close();
		    
		  } catch (IOException e) {
		          
		        return "";     
		  }

		  return result;

	}
	
	
	
	
	/**
	 * Runs the same script as getServerEnv but with English labels; the two must be kept in step
	 * when figures or branches change.
	 */
	public String getServerEnv_English() {
		  String args = "";
		  String result = "";
		  if(!this.getOsNameChk("Debian") && !this.getOsNameChk("Ubuntu")) {
		      args= "MEMORY_TOTAL=`free | grep ^Mem | awk \'{print $2}\'`\n"+
		            "MEMORY_USED=`free | grep ^Mem | awk \'{print $3}\'`\n"+
		            "MEMORY_SPARE=$(($MEMORY_TOTAL-$MEMORY_USED))\n"+
		            "MEMORY_PERCENT=$((100*MEMORY_USED/MEMORY_TOTAL))\n"+
		            "MEMORY_SPAPERCENT=$((100*MEMORY_SPARE/MEMORY_TOTAL))\n"+
		            "MEMORY_TOTALGB=$(($MEMORY_TOTAL/1024)) \n"+
		            "MEMORY_USEDMB=$(($MEMORY_USED/1024)) \n"+
		            "MEMORY_SPAREMB=$(($MEMORY_SPARE/1024)) \n"+
		            "CPU_PERCENT=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $5}\' | tr -d \"%id,\" | awk \'{print \"<li>Utilization rate \" 100-$1\" %</li><li>Idle rate \" $1\" %</li></ul></div>\"}\'`\n"+
		            "CPU_VOC=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $5}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		            "CPU_PERCENT2=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print \"<li>Utilization rate \" 100-$1\" %</li><li>Idle rate \" $1\" %</li></ul></div>\"}\'`\n"+
		            "CPU_VOC2=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		            "DISK_TOTAL=`df -P | grep -v ^Filesystem | awk \'{sum += $2} END { print sum; }\'`\n"+
		            "DISK_USED=`df -P | grep -v ^Filesystem | awk \'{sum += $3} END { print sum; }\'`\n"+
		            "DISK_SPARE=`df -P | grep -v ^Filesystem | awk \'{sum += $4} END { print sum; }\'`\n"+
		            "DISK_PERCENT=$((100*$DISK_USED/$DISK_TOTAL))\n"+
		            "DISKPSO_PERCENT=$((100*$DISK_SPARE/$DISK_TOTAL))\n"+
		            "DISK_TOTALGB=$(($DISK_TOTAL/1024/1024)) \n"+
		            "DISK_USEDGB=$(($DISK_USED/1024/1024)) \n"+
		            "DISK_SPAREGB=$(($DISK_SPARE/1024/1024)) \n"+
		            "echo \"<div><ul><li>CPU</li>\"\n"+
		            "if [ \"$CPU_VOC\" == \"sy\" ]; then \n"+
		            "echo $CPU_PERCENT2\n"+
		            "else \n"+
		            "echo $CPU_PERCENT\n"+
		            "fi \n"+
		            "\techo \"<div><ul><li>HDD</li>\"\n"+
		            "\techo \"<li>Total capacity  $DISK_TOTALGB (GB) </li>\"\n"+
		            "\techo \"<li>Space in use  $DISK_USEDGB (GB) </li>\"\n"+
		            "\techo \"<li>Free space $DISK_SPAREGB (GB) </li>\"\n"+
		            "\techo \"<li>utilization  $DISK_PERCENT % </li>\"   \n"+ 
		            "\techo \"<li>possible utilization $DISKPSO_PERCENT%</li></ul></div>\"\n"+
		            "\techo \"<div><ul><li>Memory</li>\"\n"+
		            "\techo \"<li>All  $MEMORY_TOTALGB (MB) </li>\"\n"+
		            "\techo \"<li>Use  $MEMORY_USEDMB (MB) </li>\"\n"+
		            "\techo \"<li>Available  $MEMORY_SPAREMB (MB) </li>\"\n"+
		            "\techo \"<li>utilization  $MEMORY_PERCENT % </li>\"\n"+
		            "\techo \"<li>possible utilization  $MEMORY_SPAPERCENT %</li></ul></div>\"";

		    }
		  else
		    {
		        args= "MEMORY_TOTAL=`free | grep ^Mem | awk \'{print $2}\'`\n"+
		              "MEMORY_USED=`free | grep ^Mem | awk \'{print $3}\'`\n"+
		              "MEMORY_SPARE=$(($MEMORY_TOTAL-$MEMORY_USED))\n"+
		              "MEMORY_PERCENT=$((100*MEMORY_USED/MEMORY_TOTAL))\n"+
		              "MEMORY_SPAPERCENT=$((100*MEMORY_SPARE/MEMORY_TOTAL))\n"+
		              "MEMORY_TOTALGB=$(($MEMORY_TOTAL/1024)) \n"+
		              "MEMORY_USEDMB=$(($MEMORY_USED/1024)) \n"+
		              "MEMORY_SPAREMB=$(($MEMORY_SPARE/1024)) \n"+
		             "CPU_PERCENT=`top -b -n 1 | grep -i cpu\\(s\\) | awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print \"<li>Utilization rate \" 100-$1\" %</li><li>Idle rate \" $1\" %</li></ul></div>\"}\'`\n"+
		              "CPU_VOC=`top -b -n 1 | grep -i cpu\\(s\\)| awk \'{print $8}\' | tr -d \"%id,\" | awk \'{print $1}\'`\n"+
		              "DISK_TOTAL=`df -P | grep -v ^Filesystem | awk \'{sum += $2} END { print sum; }\'`\n"+
		              "DISK_USED=`df -P | grep -v ^Filesystem | awk \'{sum += $3} END { print sum; }\'`\n"+
		              "DISK_SPARE=`df -P | grep -v ^Filesystem | awk \'{sum += $4} END { print sum; }\'`\n"+
		              "DISK_PERCENT=$((100*$DISK_USED/$DISK_TOTAL))\n"+
		              "DISKPSO_PERCENT=$((100*$DISK_SPARE/$DISK_TOTAL))\n"+
		              "DISK_TOTALGB=$(($DISK_TOTAL/1024/1024)) \n"+
		              "DISK_USEDGB=$(($DISK_USED/1024/1024)) \n"+
		              "DISK_SPAREGB=$(($DISK_SPARE/1024/1024)) \n"+
		              "echo \"<div><ul><li>CPU</li>\"\n"+
		              "echo $CPU_PERCENT\n"+
		              "\techo \"<div><ul><li>HDD</li>\"\n"+
		              "\techo \"<li>Total capacity  $DISK_TOTALGB (GB) </li>\"\n"+
		              "\techo \"<li>Space in use  $DISK_USEDGB (GB) </li>\"\n"+
		              "\techo \"<li>Free space $DISK_SPAREGB (GB) </li>\"\n"+
		              "\techo \"<li>utilization  $DISK_PERCENT % </li>\"   \n"+ 
		              "\techo \"<li>possible utilization $DISKPSO_PERCENT%</li></ul></div>\"\n"+
		              "\techo \"<div><ul><li>Memory</li>\"\n"+
		              "\techo \"<li>All  $MEMORY_TOTALGB (MB) </li>\"\n"+
		              "\techo \"<li>Use  $MEMORY_USEDMB (MB) </li>\"\n"+
		              "\techo \"<li>Available  $MEMORY_SPAREMB (MB) </li>\"\n"+
		              "\techo \"<li>utilization  $MEMORY_PERCENT % </li>\"\n"+
		              "\techo \"<li>available utilization  $MEMORY_SPAPERCENT %</li></ul></div>\"";		          

		    }

		  String[] cmd = {"/bin/sh", "-c", args};

		  Runtime rt = Runtime.getRuntime();
			
		  Process p = null;

		  StringBuffer sb = new StringBuffer();

		  try {
		    p = rt.exec(cmd);
		        
		    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

		    String cl = null;

		    
		    while ((cl = in.readLine()) != null) {
				sb.append(cl);
			}
			result = sb.toString();
			in.close();
		    
		  } catch (IOException e) {
		          
		        return "";     
		  }

		  return result;

	}	
	
	
    
    /**
     * Returns the first release-file line with double quotes changed to single quotes, without the
     * JSON wrapper or prefix that getOsNameChk2 adds. It returns "" if the command cannot run.
     */
    public String getOsName(){
        Runtime rt = Runtime.getRuntime();
        Process p = null;

        StringBuffer sb = new StringBuffer();

        String[] cmd = {"/bin/sh", "-c", "cat /etc/*release"};

        try {
            p = rt.exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String cl = null;

            int lineCnt = 0;
            
            while ((cl = in.readLine()) != null) {
                sb.append(cl);
                lineCnt++;
                if(lineCnt==1)
                    break;
            }
            in.close();
        } catch (IOException e) {
            return "";
        }

        return sb.toString().replace("\"","\'");
    }
	
	

    /**
     * Prints the os.name property to stdout and returns it.
     */
    public String getTestinfo() {
        String OsName = System.getProperty("os.name" );
        
        
        System.out.println("OsName:"+OsName);
        
        return OsName;
    }
    
    /**
     * Overwrites config.ini with exactly the two key lines, so any other keys the file held are
     * lost. It returns false and prints the trace if writing throws.
     */
    public boolean SetUpdateSrv(String path, String start) {
    	
        String filename = "/opt/turbovaccine/vaccine/RunScanner/config.ini";
        
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(filename, false));

            // Writing to the file
            writer.write("closednetworkupdate=" + start + "\n");
            writer.write("updateserver=" + path + "\n");

            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns key=value lines into a flat JSON object, trimming keys and values and skipping lines
     * with no '='. The split limit of 2 keeps later '=' signs in the value, so a=b=c gives
     * "a":"b=c".
     */
    public String getUpdateSrv() {
    	
        String filename = "/opt/turbovaccine/vaccine/RunScanner/config.ini"; 
        String returnstr = "{";
        
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filename));
            String line;
            int i=0;
            while ((line = reader.readLine()) != null) {
                // Split each line into key-value pairs
                if (line.contains("=")) {
                	if(i>0) {returnstr += ",";}
                    String[] keyValue = line.split("=", 2);
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();
                    returnstr += "\""+key+"\":\""+value+"\"";
                }
                i++;
            }
            reader.close();
            returnstr += "}";
            return returnstr;
        } catch (IOException e) {
            e.printStackTrace();
        }
		return returnstr;
    }
    
}
