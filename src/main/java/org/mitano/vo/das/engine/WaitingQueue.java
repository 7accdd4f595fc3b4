package org.mitano.vo.das.engine;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.mitano.vo.das.engine.impl.DASResource;

// 等待队列：所有创建的DAS资源，由请求线程加入，由循环线程调度
// 此类需要实现“单例模式”

public class WaitingQueue {
	/**
	 * Created on first call; synchronized so that threads calling at the same time still share one
	 * queue.
	 */
	private static WaitingQueue instance = null;

	/**
	 * Request threads add to it while the loop thread copies and removes, so it is a concurrent
	 * queue.
	 */
	public ConcurrentLinkedQueue<DASResource> waitingQueue = new ConcurrentLinkedQueue<DASResource>();

	private WaitingQueue() {
	}

	public static synchronized WaitingQueue getInstance() {
		if (instance == null) {
			instance = new WaitingQueue();
		}
		return instance;
	}
}
