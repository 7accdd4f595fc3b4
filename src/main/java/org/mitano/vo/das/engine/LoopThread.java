/*
 * Scheduling loop that starts worker threads for queued query sessions. run first passes the
 * DataResourceMap singleton to RegistryProxy.discover and clears the shared WaitingQueue. It then
 * loops forever: each round copies the queue, starts at most one WorkThread for a Waiting session
 * without a target URL and at most one for a Waiting session with a target URL, drops FirstClient
 * or Error sessions it meets, and sleeps 5 seconds. The WaitingQueue and WorkThreadPool singletons
 * are the state it shares with the rest of the engine.
 */
package org.mitano.vo.das.engine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

import org.mitano.vo.das.datanode.DataResourceMap;
import org.mitano.vo.das.engine.impl.DASResource;
import org.mitano.vo.das.exceptions.ExceptionMessage;
import org.mitano.vo.das.log.DASLog;
import org.mitano.vo.das.registry.RegistryProxy;

public class LoopThread implements Runnable {
	
	/**
	 * Cap on worker threads for the synchronous pass; the asynchronous pass uses 5 instead.
	 */
	private final int NUM = 8;
	
	
	DASLog daslog;
	
	DataResourceMap drm;
	
    WaitingQueue instance ;
	private int waitingNum;
	private int workthreadNum;
	private DASResource session = null;
	private String status= null;
	
	Iterator it;
	Iterator it_s;
	
	WorkThreadPool instancepool ;
	
	SimpleDateFormat formatter = null;
	
	
	
	public LoopThread() {
		
		drm = DataResourceMap.getInstance();
		instance = WaitingQueue.getInstance();
		instancepool = WorkThreadPool.getInstance();
		daslog = new DASLog();
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
	}
	public void run(){
		
		RegistryProxy rp = new RegistryProxy();
		try
		{
			//whenever the loop thread starts, re-get the information about the data resources.
			rp.discover(drm);	
			
			instance.waitingQueue.clear();//clear the WaitingQueue
			System.out.println("waitingNum is now=======:"+waitingNum+"======The WaitingQueue has been cleared");
			System.out.println("DataResourceMap's Size is now:===========:"+drm.dataResourceMap.size());
			
		}
		catch(Exception e)
		{
			// If discovery throws, the queue clearing above is skipped, the error is logged, and
			// the loop still starts.
			daslog.error(ExceptionMessage.DataNodeNotFoundException);
			
		}
		
		while(true){
			// Read once per round, so the asynchronous limit is checked against the count from
			// before the synchronous pass may have started a thread. Both threads started in one
			// round get the same ID.
			workthreadNum = instancepool.getWorkTheadNum();
			// Iterating over copies lets the passes remove sessions from the real queue without
			// invalidating their iterators. Each pass has its own copy because each walks the
			// queue from its start.
			LinkedList<DASResource> linkedListTMP = new LinkedList<DASResource>(instance.waitingQueue);
			LinkedList<DASResource> linkedListTMP_S = new LinkedList<DASResource>(instance.waitingQueue);
			it = linkedListTMP.iterator();
			it_s = linkedListTMP_S.iterator();
			waitingNum = instance.waitingQueue.size();	
			System.out.println("waitingNum is =====================:"+waitingNum);
			System.out.println("workthreadNum is ========================:"+workthreadNum);
			System.out.println("set has next =================================?"+it.hasNext());
			
				// 同步查询（无targetURL）：每轮最多启动一个工作线程
				boolean flag_s = true;
				while(waitingNum > 0 && workthreadNum < NUM && it_s.hasNext() && flag_s){
					session = (DASResource)it_s.next();
					status = session.getStatus();
					System.out.println("Now status is: "+status);
					// A PREPARING session is skipped by moving to the next one. Only one is
					// skipped, so if the next is also PREPARING, or none follows, no branch below
					// matches this time.
					if(status.equals("PREPARING"))
					{
						if(it_s.hasNext())
						{
							session = (DASResource)it_s.next();
						
							status = session.getStatus();
						}
					}
					if(status.equals("FirstClient")||status.equals("Error"))
					{
						instance.waitingQueue.remove(session);
						it_s.remove();
						System.out.println("Session :"+session.getID().toString()+" is Error or FirstClient, which has been Delete!");
					}
				if(status.equals("Waiting"))
				{
					// An empty targetURL marks a synchronous session. A started session stays in
					// the queue with status Processing, which matches no branch, so later rounds
					// pass over it.
					if(session.getTargetURL().equals(""))
					{
					WorkThread workthread = new WorkThread(session);
					session.setStatus("Processing");	
					session.setStartTime(formatter.format(new Date()));
					workthread.setWorkThreadID(workthreadNum);
					workthread.start();
					instancepool.selfAdd();
					flag_s = false;
					}
				}
			}
			// 异步查询（有targetURL）：每轮最多启动一个工作线程
			boolean flag_a = true;
			while(waitingNum > 0 && workthreadNum < 5 && it.hasNext() && flag_a){
				session = (DASResource)it.next();
				status = session.getStatus();
				System.out.println("Now status is: "+status);
				if(status.equals("PREPARING"))
				{
					if(it.hasNext())
					{
						session = (DASResource)it.next();
						status = session.getStatus();
					}
				}
				if(status.equals("FirstClient") || status.equals("Error"))
				{
					instance.waitingQueue.remove(session);
					it.remove();
					System.out.println("Session :"+session.getID().toString()+" is Error or FirstClient, which has been Delete!");
				}
				if(status.equals("Waiting"))
				{
					if(!session.getTargetURL().equals(""))
					{
					WorkThread workthread = new WorkThread(session);
					session.setStatus("Processing");
					session.setStartTime(formatter.format(new Date()));
					workthread.setWorkThreadID(workthreadNum);
					workthread.start();
					instancepool.selfAdd();
					flag_a = false;
					System.out.println("workthreadNum is ======aaaaaa==================:"+instancepool.getWorkTheadNum());
					}
				}
			}
			try{
				Thread.sleep(5000);
			} 
			catch(Exception e){
				
				e.getMessage();
			}
		
		}
		
		
	}
	
}
