/*
 * Keeps one shared count of running work threads. Every method synchronizes on the single
 * instance, so increments and decrements coming from different threads are not lost.
 */
package org.mitano.vo.das.engine;

// 工作线程计数：循环线程启动工作线程时加一，工作线程结束时减一
// 此类需要实现“单例模式”

public class WorkThreadPool {
	private static WorkThreadPool instance = null;

	private int workThreadNum = 0;

	private WorkThreadPool() {
	}

	public static synchronized WorkThreadPool getInstance() {
		if (instance == null) {
			instance = new WorkThreadPool();
		}
		return instance;
	}

	public synchronized int getWorkTheadNum() {
		return workThreadNum;
	}

	public synchronized void selfAdd() {
		workThreadNum++;
	}

	public synchronized void selfSub() {
		workThreadNum--;
	}
}
