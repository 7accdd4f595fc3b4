/*
 * Runs one DAS resource's execution plan on its own thread. An SQLQuery activity feeds its output
 * into an SQLResult2VOTable activity, and both go to the plan's data resource in a single request.
 * The VOTable text is written to the resource's target URL when that URL is non-empty, then stored
 * in the resource with an end time and the status COMPLETED. Any exception instead sets the end
 * time and the status Error. The finally block always lowers the shared WorkThreadPool count, so
 * whoever starts the thread must raise it first.
 */
package org.mitano.vo.das.engine;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.mitano.vo.das.activity.client.SQLResult2VOTableClient;
import org.mitano.vo.das.engine.impl.DASResource;
import org.mitano.vo.das.service.ExecPlan;

import uk.org.ogsadai.client.toolkit.activity.ActivityRequest;
import uk.org.ogsadai.client.toolkit.activity.sql.SQLQuery;

// 工作线程：执行一个DAS资源的执行计划，把VOTable结果存入资源，异步查询时再写到targetURL

public class WorkThread extends Thread {

	private DASResource session;

	/**
	 * Used only in the log line; it stays 0 unless setWorkThreadID is called before start.
	 */
	private int workThreadID;

	public WorkThread(DASResource session) {
		this.session = session;
	}

	public void setWorkThreadID(int workThreadID) {
		this.workThreadID = workThreadID;
	}

	public void run() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			ExecPlan execplan = session.getExecplan();
			System.out.println("WorkThread " + workThreadID + " runs: " + execplan.getSQL());

			// SQL查询活动的结果由SQLResult2VOTable活动转为VOTable
			SQLQuery query = new SQLQuery(execplan.getSQL());
			SQLResult2VOTableClient votable = new SQLResult2VOTableClient(query.getOutput());
			ActivityRequest request = new ActivityRequest();
			request.add(query);
			request.add(votable);
			// Runs both activities; a query or conversion failure throws and lands in the catch
			// below.
			execplan.getDataResource().perform(request);
			String result = votable.getOutput().getData();

			// The result is written out before COMPLETED is set, so whoever waits for it finds it.
			if (!session.getTargetURL().equals("")) {
				write(session.getTargetURL(), result);
			}
			session.setQueryResult(result);
			session.setEndTime(formatter.format(new Date()));
			session.setStatus("COMPLETED");
		} catch (Exception e) {
			e.printStackTrace();
			session.setEndTime(formatter.format(new Date()));
			// No query result is stored on failure, so the resource keeps whatever result it had
			// before.
			session.setStatus("Error");
		} finally {
			WorkThreadPool.getInstance().selfSub();
		}
	}

	/**
	 * A file: URL is written as that file; any other URL through its connection's output.
	 */
	private void write(String targetURL, String result) throws Exception {
		// A malformed URL or a failed write throws into run, so the resource ends in Error and
		// gets no result.
		URL url = new URL(targetURL);
		byte[] bytes = result.getBytes("UTF-8");
		if (url.getProtocol().equals("file")) {
			Files.write(Paths.get(url.toURI()), bytes);
			return;
		}
		URLConnection connection = url.openConnection();
		// This must come before getOutputStream; for an HTTP URL it turns the request into a POST.
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(bytes);
		out.close();
		// the request is sent once its answer is read
		connection.getInputStream().close();
	}
}
