/*
 * Grid-service front end for ADQL queries and resource metadata. synchQuery and AsynchQuery both
 * parse the ADQL text into a SelectStatement, build an ExecPlan from it and set status to Waiting,
 * or set it to Error on any failure. synchQuery then polls status every 5 seconds and returns
 * queryResult once status is COMPLETED or Error; AsynchQuery returns at once and also records a
 * target URL. The fields are per-instance state that outside code reads and changes through the
 * getters and setters. start launches the scheduling LoopThread, and the three metadata methods
 * delegate to the shared DataResourceMap singleton.
 */
package org.mitano.vo.das.engine;

import de.fb12.gdt.GridAttribute;
import de.fb12.gdt.GridMethod;
import de.fb12.gdt.GridService;

import net.seldato.adql.SelectStatement;

import org.mitano.vo.das.datanode.DataResourceMap;
import org.mitano.vo.das.exceptions.ADQLErrorException;
import org.mitano.vo.das.exceptions.CheckDNTableException;
import org.mitano.vo.das.exceptions.DataNodeNotFoundException;
import org.mitano.vo.das.exceptions.GetTableTypeException;
import org.mitano.vo.das.exceptions.ImageTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.JoinedTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.ParserExpressionException;
import org.mitano.vo.das.exceptions.ParserSyntaxException;
import org.mitano.vo.das.exceptions.SpecTableMoreThanOneErrorException;
import org.mitano.vo.das.exceptions.TableNotFoundErrorException;
import org.mitano.vo.das.exceptions.TableTypeNotOneErrorException;
import org.mitano.vo.das.parser.ADQLParser;
import org.mitano.vo.das.service.ExecPlan;

@GridService(
		name="DAS", 
		namespace = "http://www.china-vo.org/das/engine", 
		targetPackage = "org.mitano.vo.das.engine", 
		serviceStyle = "SSTYLE_FACTORY",
		resourceStyle = "RSTYLE_MAGE", 
		operationProvider = "DestroyProvider,"
				+" SetTerminationTimeProvider,"
				+" GetRPProvider,"
				+" GetMRPProvider,"
				+" SetRPProvider,"
				+" QueryRPProvider,"
				+" SubscribeProvider,"
				+" GetCurrentMessageProvider,"
				+" PauseSubscriptionProvider,"
				+" ResumeSubscriptionProvider")

public class DAS {
	
	//定义AttributeList列表，其中有执行计划、状态类型信息
	@GridAttribute
	private String status;
	@GridAttribute
	private ExecPlan execplan;
	@GridAttribute
	private int format = 0;
	/**
	 * Only AsynchQuery writes targetURL; synchQuery leaves the value from any earlier call in
	 * place.
	 */
	@GridAttribute
	private String targetURL = null;
	/**
	 * Written only through setQueryResult and never by the query methods, so synchQuery returns
	 * whatever was last set, which may be null or an earlier query's result.
	 */
	@GridAttribute
	private String queryResult =null;
	@GridAttribute
	private String submitTime = null;
	@GridAttribute
	private String startTime = null;
	@GridAttribute
	private String endTime = null;

	
	
	private ADQLParser adqlparser = new ADQLParser();
	
	//循环线程，每5秒进行一次调度
	private LoopThread loopthread = new LoopThread();
	
	
	// 解析并提交查询后，每5秒检查一次状态，直到完成或出错再返回结果
	@GridMethod
	public String synchQuery(String adql,int format)
	{
		String result;
		boolean Flag = true;
		
		// Stored before parsing, so a query that fails still replaces the format of the previous
		// one.
		this.format = format;
		
		try
		{
			// Status becomes Waiting only if both parsing and plan building succeed. Every
			// exception, checked or not, sets Error and prints its stack trace, and each specific
			// catch does the same as the final catch(Exception).
			SelectStatement ss = adqlparser.parse(adql);
			execplan = new ExecPlan(ss);
			this.status = "Waiting";

		} catch (ParserSyntaxException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ParserExpressionException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ADQLErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (DataNodeNotFoundException e) {
			status = "Error";
			e.printStackTrace();
		} catch (CheckDNTableException e) {
			status = "Error";
			e.printStackTrace();
		} catch (TableNotFoundErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (GetTableTypeException e) {
			status = "Error";
			e.printStackTrace();
		} catch (TableTypeNotOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ImageTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (SpecTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (JoinedTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		}
		catch(Exception e){
			status = "Error";
			e.printStackTrace();
		}
		
		// The loop ends only when status equals COMPLETED or Error exactly, case included. Waiting
		// or any other value keeps it polling until something else calls setStatus. Example: a
		// parse failure sets Error, the first check matches, and the method returns without
		// sleeping.
		while(Flag)
		{
			result = this.getStatus();
			System.out.println("=======Now Status is(in the DAS Class) ========================== :"+ result);
			if(result.equals("COMPLETED")||
					result.equals("Error"))
			{
				Flag = false;
				break;
			}

			try {
				// Polls every 5000 ms; an interruption is printed and polling continues.
				Thread.sleep(5000);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}		
		return this.queryResult;
	}
	
	@GridMethod
	public void AsynchQuery(String adql,int format,String targetURL)
	{
		
		this.format = format;
		
		this.targetURL = targetURL;
		
		try
		{
			SelectStatement ss = adqlparser.parse(adql);
			this.execplan = new ExecPlan(ss);
			status = "Waiting";
			
		} catch (ParserSyntaxException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ParserExpressionException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ADQLErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (DataNodeNotFoundException e) {
			status = "Error";
			e.printStackTrace();
		} catch (CheckDNTableException e) {
			status = "Error";
			e.printStackTrace();
		} catch (TableNotFoundErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (GetTableTypeException e) {
			status = "Error";
			e.printStackTrace();
		} catch (TableTypeNotOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (ImageTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (SpecTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		} catch (JoinedTableMoreThanOneErrorException e) {
			status = "Error";
			e.printStackTrace();
		}
		catch(Exception e){
			status = "Error";
			e.printStackTrace();
		}
	}
	
	
	//启动调度循环线程
	@GridMethod
	public void start()
	{
		
		// Each call wraps the same LoopThread object in a new Thread, so repeated calls run
		// several loops that share its fields.
		Thread thread = new Thread(loopthread);
		thread.start();
	}
	
	@GridMethod
	public String getAllResource() {
		
		DataResourceMap drm = DataResourceMap.getInstance();
		return drm.getAllResource();

	}
	
	@GridMethod
	public String getMetaTables(String dataNodeName) {
		
		DataResourceMap drm = DataResourceMap.getInstance();
		return drm.getMetaTables(dataNodeName);
	
	}
	
	@GridMethod
	public String getMetaColumns(String dataNodeName,String tableName) 
	{
		DataResourceMap drm = DataResourceMap.getInstance();
		return drm.getMetaColomns(dataNodeName,tableName);

	}

	public ExecPlan getExecplan() {
		return execplan;
	}

	public void setExecplan(ExecPlan execplan) {
		this.execplan = execplan;
	}

	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTargetURL() {
		return targetURL;
	}

	public void setTargetURL(String targetURL) {
		this.targetURL = targetURL;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String queryResult) {
		this.queryResult = queryResult;

	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime =submitTime;
	}
	

}
