/*
 * Stores admin credentials in one SQLite file and scan logs and quarantine records in another.
 * Each method opens its own JDBC connection by absolute path and closes it before returning.
 * createdb must run first so the adminuser, log and Qurantine tables exist, because later inserts
 * and queries assume them. The JSON-producing methods build their replies by string concatenation,
 * pass free-text columns through ScanStatus.escape, and return the string "0" on any exception.
 * log_insert is the only method that writes log rows, while loginselect and PasswdUpdate check a
 * name and password against adminuser.
 */
package virusscan;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Sqlite {

	/**
	 * Creates or opens both database files and their tables, and inserts a default admin account
	 * when no row named admin exists. Each try block sets the returned string on its own, to
	 * either a success message or the class name and message of the exception it caught.
	 */
	public String createdb()
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=""; 
	    try {
	      // Loading the driver class registers it with DriverManager so the jdbc:sqlite URLs can
	      // be resolved.
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/user.db");
	      rtnv = "createdb Opened database successfully";

	      stmt = c.createStatement();
	      String sql ="CREATE TABLE IF NOT EXISTS adminuser "  
	    		  +"  (name           CHAR(50)  PRIMARY KEY  NOT NULL," 
	    		  +"  password        CHAR(50)     NOT NULL);";
	      stmt.executeUpdate(sql);
	      
	      // useid stays at the empty literal unless a row named admin is found, and that decides
	      // below whether the default account is inserted.
	      String sql3_1 =" SELECT name FROM adminuser where name = 'admin' ;";
	      String useid = "";
	      ResultSet rs = stmt.executeQuery(sql3_1);
	      
	      while ( rs.next() ) {
		    	 useid = rs.getString("name");     	 
		      }
	      rs.close();
	     
	      // 관리자 계정이 없으면 기본 계정 생성
	      if (useid =="")
	      {
	      
	    	  String sql3 =" INSERT INTO adminuser ("+"name,password) "
		    	        +"values ('admin','admin1234');";
	        stmt.executeUpdate(sql3);
	      }
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	    	rtnv =e.getClass().getName() + ": " + e.getMessage();
	     
	    }
	    // Runs even when the first block failed, creating the log and Qurantine tables in the
	    // separate turbovaccine.db file; IF NOT EXISTS lets repeated calls leave existing tables
	    // and rows untouched.
	    try {
			c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");
			rtnv = "createdb Opened database successfully";

			stmt = c.createStatement();
			// seq autoincrement records insertion order, which later queries use with order by seq
			// desc to list the newest rows first.
			String sql2 = "CREATE TABLE IF NOT EXISTS log "
					+ "  (seq         integer     primary key autoincrement," + "  level          CHAR(50)       NULL,"
					+ "  taskname          CHAR(50)       NULL," + "  infomation          CHAR(50)       NULL,"
					+ "  date          CHAR(50)      NULL )";
			stmt.executeUpdate(sql2);

			String sqlquar = "CREATE TABLE IF NOT EXISTS Qurantine "
					+ "  (seq         integer     primary key autoincrement," + "  backfilename          CHAR(60)       NULL,"
					+ "  virusname          CHAR(50)       NULL," + "  filename          CHAR(60)       NULL,"
					+ "  storepath          CHAR(256)       NULL,"
					+ "  date          CHAR(50)      NULL )";
			stmt.executeUpdate(sqlquar);
			
			stmt.close();
			c.close();
		} catch (Exception e) {
			rtnv = e.getClass().getName() + ": " + e.getMessage();

		}
		
	    return rtnv;
	}
	
	public String test1()
	{
		
		return "OK";
	}
	
	/**
	 * Looks up the stored password for id through a bound parameter and compares it to pass with
	 * equals, returning loginok only when a row exists and matches. Any database error is
	 * swallowed and leaves password null, so a failure reads as loginfail.
	 */
	public String loginselect( String id, String pass)
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String password=null;
        String sql="SELECT password FROM adminuser where name = ?";
        
	  	try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/user.db");
	      c.setReadOnly(false);
	      stmt = c.prepareStatement( sql );
	      stmt.setString(1, id);
	      
	      rs = stmt.executeQuery();
	    	  
	      // name is the primary key, so at most one row comes back.
	      while ( rs.next() ) {
	    	
	    	  password = rs.getString("password");     	 
	        
	      }
	      rs.close();
	      stmt.close();
	      c.close();
	     
	    }
	  	catch ( Exception e ) {
	    }  
	  	finally
	  	{
	  	    // Closing an already closed JDBC object has no effect, so these closes also cover the
	  	    // path where the try block already closed everything.
	  	    if (rs != null) {
	 	        try {
	 	            rs.close();
	 	        } catch (SQLException e) {}
	 	    }
	 	    if (stmt != null) {
	 	        try {
	 	            stmt.close();
	 	        } catch (SQLException e) {}
	 	    }
	 	    if (c != null) {
	 	        try {
	 	            c.close();
	 	        } catch (SQLException e) {}
	 	    }
	  		
	  	}
	    if (password != null && pass.equals(password))
	    {
	    	return "loginok";
	    }
	    else 
	    {
	    	return "loginfail";
	    }	   
    }
	
	/**
	 * Sets id's password to newpass only when id and the current pass match a row, returning ok; a
	 * zero count returns notagree. On any exception it rebuilds user.db through a shell command,
	 * restarts the service and returns error, which blocks the caller for about eight seconds.
	 */
	public String PasswdUpdate( String id, String pass, String newpass) throws InterruptedException
    {
        Connection c = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int ucnt = 0;
        String sqls="SELECT count(*) FROM adminuser where name = ? and password = ? ";
        String rtnval="";
        
	  	try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/user.db");
	      c.setReadOnly(false);
	      stmt = c.prepareStatement( sqls );
	      stmt.setString(1, id);
	      stmt.setString(2, pass);
	      
	      rs = stmt.executeQuery();
	    	  
	      while ( rs.next() ) {
	    	
	    	  // count(*) always yields exactly one row, so ucnt ends up as the number of matching
	    	  // rows.
	    	  ucnt = rs.getInt(1);    	 
	        
	      }
	      
	      if (ucnt > 0 )
	      {
	    	  String sqlup ="UPDATE adminuser set password = ? where name = ? ";
	    	  // The update runs on the same open connection as the check.
	    	  PreparedStatement upstmt = c.prepareStatement(sqlup);
	    	  upstmt.setString(1, newpass);
	    	  upstmt.setString(2, id);
	    	  upstmt.executeUpdate();
	    	  upstmt.close();
	    	  rtnval ="ok";
	    	 
	      }
	      else 
	      {
	    	  rtnval ="notagree";
	      }
	      
	      rs.close();
	      stmt.close();
	      c.close();
	     
	    }
	  	catch ( Exception e ) 
	  	{
	        // 데이터베이스 파일 복구 후 서비스 재시작
	        ScanStatus scanStatus = new ScanStatus();
		    // The command passed to cmd_exec removes any earlier temp.db, renames user.db to
		    // temp.db and copies it back, so user.db becomes a new file with the same contents.
		    scanStatus.cmd_exec("cd /opt/turbovaccine/vaccine; rm -f ./temp.db; mv user.db temp.db; cp temp.db user.db;");
			// Fixed pauses of 5 and then 3 seconds separate the file step, the restart and the
			// return.
			Thread.sleep(5000);
			scanStatus.cmd_exec("/etc/init.d/turbovaccine restart");
			Thread.sleep(3000);
			rtnval ="error";
			
	    }  
	  	finally
	  	{
	  		
	  	    if (rs != null) {
	 	        try {
	 	            rs.close();
	 	        } catch (SQLException e) {}
	 	    }
	 	    if (stmt != null) {
	 	        try {
	 	            stmt.close();
	 	        } catch (SQLException e) {}
	 	    }
	 	    if (c != null) {
	 	        try {
	 	            c.close();
	 	        } catch (SQLException e) {}
	 	    }
	  		
	  	}
	  	
	    return rtnval;
	    	   
    }
	
	/**
	 * Returns one page of log rows as JSON, filtered by an optional start date, end date and task
	 * name, together with the total count of matching rows. An empty string means no filter. When
	 * all three are empty the clause falls back to 1=1, so the WHERE text stays valid.
	 */
	public String log_select( int paging, int pagesize,String start, String end,String taskname )
	{
		Connection c = null;
	    PreparedStatement stmt = null;
	    String rtnv=null;

        int rowcount=0;
	    String datefor = "";
	    // 조건절의 ? 순서대로 바인딩할 값
	    List<String> params = new ArrayList<String>();
	    
	    // With start=S, end empty and taskname=T, datefor becomes " date  >= ? and taskname  = ? "
	    // and params holds S+" 00:00:00" then T, which matches the placeholder order.
	    if (!start.equals(""))
		  {
			  datefor=datefor+" date  >= ?";
			  // The appended times make the range cover the whole start and end days. This depends
			  // on date being text in YYYY-MM-DD HH:MM:SS form, as log_insert writes it.
			  params.add(start+" 00:00:00");
		  }
		  
		  if (!end.equals(""))
		  {
			  if (!datefor.equals("")){
			    datefor=datefor+" and date  <= ? ";	  
			  } else {
				  datefor=datefor+" date  <= ? ";
			  }
			  params.add(end+" 23:59:59");
		  }
		  
		  if (!taskname.equals(""))
		  {
			  if (!datefor.equals("")){
				    datefor=datefor+" and taskname  = ? ";	  
				  } else {
					  datefor=datefor+" taskname  = ? ";
				  }
			  params.add(taskname);
		  }
		  
		  // 조건이 하나도 없으면 전체 조회
		  if (datefor.equals(""))
		  {
			  datefor="1=1";
		  }
		   
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");

	      stmt = c.prepareStatement( "SELECT count(*) FROM log where "+datefor+" ;" );
	      // Both queries use the same WHERE text, so the same params are bound to each in the same
	      // order.
	      for (int p = 0; p < params.size(); p++) {
	    	  stmt.setString(p + 1, params.get(p));
	      }

	      // Count the Total of SQL ============
	      ResultSet rs = stmt.executeQuery();
	    	  
	      while ( rs.next() ) {
	    
	    	  rowcount = rs.getInt(1);     	 
	        
	      }
	      rs.close();
	      stmt.close();
	      // paging is echoed back as currentPage, and pageSize in the reply is the fixed text 20.
	      rtnv = "{\"totalCount\":\""+rowcount+"\",\"pageSize\":\"20\",\"currentPage\":\""+paging+"\","+"\"poiList\":[";
	      // Returns at most 10 rows, newest first, after skipping pagesize rows; pagesize=20 gives
	      // the 21st to 30th newest matching rows.
	      stmt = c.prepareStatement( "SELECT * FROM log where "+datefor+" order by seq desc LIMIT 10 OFFSET "+pagesize);
	      for (int p = 0; p < params.size(); p++) {
	    	  stmt.setString(p + 1, params.get(p));
	      }
	      
	      rs = stmt.executeQuery();
	    	  
	       int i =0;
	      while ( rs.next() ) {
	    	 
	    	 String level = rs.getString("level");
	    	 String logTaskname = rs.getString("taskname");     	 
	         // Line breaks are stripped so the value stays on one line. Only infomation is
	         // escaped, and a null infomation throws here so the whole call returns 0.
	         String infomation = rs.getString("infomation").replaceAll("(\r\n|\r|\n|\n\r)","");  
	         String date = rs.getString("date");  
	    	 // A comma goes before every row but the first, so an empty page yields an empty
	    	 // poiList.
	    	 if (i > 0) 
	    	 {
	    	   rtnv=rtnv+" , ";    	   
	    	 }
	    	 
	    	 rtnv =rtnv +"{ \"level\":\""+level+"\" ,\"taskname\":\""+logTaskname+"\" ,\"infomation\":\""+new ScanStatus().escape(infomation)+"\" ,\"date\":\""+date+"\" }";       
	        
	         i++;
	      }
	      
	      rtnv=rtnv+"]} ";
	      rs.close();
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	       // Any failure, including a missing table, replaces the partial JSON with 0.
	       rtnv ="0";
	    }
	    
	    
	  return rtnv;
	   
	   
	}
	
	
	
	/**
	 * Counts all quarantine records and returns {"totalCount":"n"}, or 0 on failure.
	 */
	public String qurantine_totalcnt()
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=null;

        int rowcount=0;
       
		   
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");
	      
	      stmt = c.createStatement();

	      // Count the Total of SQL ============
	      ResultSet rs = stmt.executeQuery( "SELECT count(*) FROM Qurantine  ;" );
	    	  
	      while ( rs.next() ) {
	    
	    	  rowcount = rs.getInt(1);     	 
	        
	      }
	      
	      rs.close();
	      stmt.close();
	      
	      rtnv = "{\"totalCount\":\""+rowcount+"\"";
	     
	      rtnv=rtnv+"} ";
	      rs.close();
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	  
	       rtnv ="0";
	    }
	    
	    
	  return rtnv;
	   
	   
	}
	
		
	/**
	 * Returns the total quarantine count and one page of records, newest first. The file name and
	 * path columns are escaped, while date and virus name are inserted as stored.
	 */
	public String qurantine_select( int paging, int pagesize)
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=null;

        int rowcount=0;
	    
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");

	      stmt = c.createStatement();

	      // Count the Total of SQL ============
	      ResultSet rs = stmt.executeQuery( "SELECT count(*) FROM Qurantine  ;" );
	    	  
	      while ( rs.next() ) {
	    
	    	  rowcount = rs.getInt(1);     	 
	        
	      }
	      
	      rs.close();
	      stmt.close();
	      
	      rtnv = "{\"totalCount\":\""+rowcount+"\",\"pageSize\":\"20\",\"currentPage\":\""+paging+"\","+"\"poiList\":[";
	      stmt = c.createStatement();
	      
	      // In SQLite, LIMIT a,b skips a rows and returns b, so paging is the offset and pagesize
	      // the row count; paging=20 with pagesize=10 gives the 21st to 30th newest records.
	      rs = stmt.executeQuery( "SELECT * FROM Qurantine  order by seq desc  LIMIT "+paging+","+pagesize);
	    	  
	       int i =0;
	      while ( rs.next() ) {
	    	 
	    	 String backfilename = rs.getString("backfilename");
	    	 String virusname = rs.getString("virusname");
	    	 String filename = rs.getString("filename");
	    	 String storepath = rs.getString("storepath");
	         String date = rs.getString("date");  
	    	 if (i > 0) 
	    	 {
	    	   rtnv=rtnv+" , ";    	   
	    	 }
	    	 
	    	
	    	 
	    	 ScanStatus scanStatus = new ScanStatus();
	    	 // Columns are renamed for the client: backfilename becomes BackFName, filename FName,
	    	 // storepath PATH, date TIME and virusname THREAT.
	    	 rtnv =rtnv +"{ \"BackFName\":\""+scanStatus.escape(backfilename)+"\" ,\"FName\":\""+scanStatus.escape(filename)+
	    			 "\" ,\"PATH\":\""+scanStatus.escape(storepath)+"\" ,\"TIME\":\""+date+"\",\"THREAT\":\""+virusname+"\" }";       
	        
	         i++;
	      }
	      
	      rtnv=rtnv+"]} ";
	      rs.close();
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	  
	       rtnv ="0";
	    }
	    
	    
	  return rtnv;
	   
	   
	}
	
	
	/**
	 * Returns the five newest log entries, newest first, with line breaks removed from infomation,
	 * which is sent under the key taskname together with date. A null infomation makes replaceAll
	 * throw, and the method then returns 0.
	 */
	public String log_top5select()
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=null;

	   
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");
	      rtnv ="{\"poiList\":[";

	      stmt = c.createStatement();

	      // 최근 로그 5건 조회
	      ResultSet rs = stmt.executeQuery( "SELECT infomation, date  FROM log  order by seq desc  LIMIT 5" );

	       int i =0;
	      while ( rs.next() ) {
	    	 
	    	
	    	 String infomation = rs.getString("infomation").replaceAll("(\r\n|\r|\n|\n\r)","");     	 
	         String date = rs.getString("date");  
	    	 if (i > 0) 
	    	 {
	    	   rtnv=rtnv+" , ";    	   
	    	 }
	    	 
	         rtnv =rtnv +"{ \"taskname\":\""+new ScanStatus().escape(infomation)+"\"  ,\"date\":\""+date+"\" }";       
	        
	         i++;
	      }
	      
	      rtnv=rtnv+"]} ";
	      rs.close();
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	       rtnv ="0";
	    }
	    
	    
	  return rtnv;
	   
	   
	}
		
	/**
	 * Lists each distinct task name in the log in sorted order, inserted without escaping; an
	 * empty log yields an empty poiList.
	 */
	public String get_log_takename()
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=null;

	   
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");
	      rtnv ="{\"poiList\":[";

	      stmt = c.createStatement();

	      // 로그에 기록된 작업명 목록 조회
	      ResultSet rs = stmt.executeQuery( "SELECT distinct taskname  FROM log  order by taskname" );

	       int i =0;
	      while ( rs.next() ) {
	    	  
	         String taskname = rs.getString("taskname");  
	           
	    	 if (i > 0) 
	    	 {
	    	   rtnv=rtnv+" , ";    	   
	    	 }
	        rtnv =rtnv +"{ \"taskname\":\""+taskname+"\" }";       
	        
	         i++;
	      }
	      
	      rtnv=rtnv+"]} ";
	      rs.close();
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	       rtnv ="0";
	    }
	  return rtnv;
	   
	   
	}
	
	/**
	 * Reports the date of the newest engine-update log entry and of the newest scan entry, both
	 * found by matching fixed task-name literals. With no matching rows scanlate stays empty,
	 * while enginlateupdte stays null and is written as the text null inside quotes.
	 */
	public String Main_Status()
	{
		Connection c = null;
	    Statement stmt = null;
	    String rtnv=null;
	    String enginlateupdte=null; 
	    String scanlate="";
	    
	   
	    try {
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");

	      stmt = c.createStatement();

	      // 마지막 엔진 업데이트 일시
	       ResultSet rs = stmt.executeQuery( "SELECT date  FROM log where taskname ='엔진 업데이트'"+
	       "  order by seq desc limit 1 ;" );

	        // limit 1 with seq desc returns at most the single most recent matching row.
	        while ( rs.next() ) {
	    	   
	    	  enginlateupdte =  rs.getString("date");  
	    	  	 
	       }
	       rs.close();
	       stmt.close();
	       
	      stmt = c.createStatement();

		  // 마지막 검사 일시
	      ResultSet rs2 = stmt.executeQuery( "SELECT date  FROM log where (taskname ='바이러스 검사'"+
		       " or taskname ='수동 검사' or taskname ='예약 검사') order by seq desc limit 1 ;" );

		  while ( rs2.next() ) {
		    	   
		    	  scanlate =  rs2.getString("date");  
		    	  	 
		   }
	     rs2.close();
	     stmt.close();
	    
	    
	    rtnv ="{\"enginlateupdte\":\""+enginlateupdte+"\",\"scanlate\":\""+scanlate+"\"}";

	      
	      stmt.close();
	      c.close();
	    } catch ( Exception e ) {
	       rtnv ="0";
	    }
	    
	    
	  return rtnv;
	   
	   
	}
	
  // Log table => Insert
	
    public void log_insert(String level, String task, String info)
    {
		Connection c = null;
	    PreparedStatement stmt = null;
	    String sql=null;
		
	    // Failures, including a missing log table before createdb has run, are swallowed, so the
	    // caller gets no signal that a row was not written.
	    try{
	      Class.forName("org.sqlite.JDBC");
	      c = DriverManager.getConnection("jdbc:sqlite:/opt/turbovaccine/vaccine/turbovaccine.db");
	      
	      // SQLite fills date with local time as YYYY-MM-DD HH:MM:SS text, the form that
	      // log_select's range comparisons rely on.
	      sql ="INSERT INTO log (level,taskname,infomation,date) "
            +"VALUES (?, ?, ?, DATETIME('NOW', 'LOCALTIME') );";

	      stmt = c.prepareStatement(sql);
	      stmt.setString(1, level);
	      stmt.setString(2, task);
	      stmt.setString(3, info);
	      stmt.executeUpdate();
	      
	      stmt.close();
	      c.close();
	    }
	    catch (Exception e )
	    {
	   
	    }
	    finally
	    {
	 	    // Makes sure the connection is closed even when the insert threw.
	 	    if (c != null) {
	 	        try {
	 	            c.close();
	 	        } catch (SQLException e) {}
	 	    }
	  		
	  	}
	    	
    }
	
	
}
