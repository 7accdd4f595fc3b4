/*
 * Stand-in for the Globus Toolkit 4 container and a client of the DAS service. It deploys
 * DASService with its resource home, as the container's configuration would, and makes each call
 * in the context the container would give it: to DASFactoryService with no resource, to DASService
 * with the endpoint reference of the resource called.
 *
 * Usage: DASContainerExample ADQL [TARGET_URL]   (the registry comes from -Ddas.registry)
 */
package example;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.globus.wsrf.ResourceContext;
import org.globus.wsrf.impl.ResourceContextImpl;
import org.mitano.vo.das.datanode.DataResource;
import org.mitano.vo.das.datanode.DataResourceMap;
import org.mitano.vo.das.engine.WaitingQueue;
import org.mitano.vo.das.engine.dASService.stubs.AsynchQuery;
import org.mitano.vo.das.engine.dASService.stubs.CreateResource;
import org.mitano.vo.das.engine.dASService.stubs.GetAllResource;
import org.mitano.vo.das.engine.dASService.stubs.GetMetaColumns;
import org.mitano.vo.das.engine.dASService.stubs.GetMetaTables;
import org.mitano.vo.das.engine.dASService.stubs.Start;
import org.mitano.vo.das.engine.dASService.stubs.SynchQuery;
import org.mitano.vo.das.engine.impl.DASFactoryService;
import org.mitano.vo.das.engine.impl.DASNamespaces;
import org.mitano.vo.das.engine.impl.DASResource;
import org.mitano.vo.das.engine.impl.DASResourceHome;
import org.mitano.vo.das.engine.impl.DASService;
import org.mitano.vo.das.registry.MDTable;

public class DASContainerExample {

	/** Deploys DASService: its resource home makes DASResources keyed by DASNamespaces.KEY. */
	public static void deploy() {
		DASResourceHome home = new DASResourceHome();
		home.setResourceClass(DASResource.class);
		home.setResourceKeyName(DASNamespaces.KEY);
		ResourceContextImpl.addResourceHome("DASService", home);
	}

	/** A call to DASFactoryService.createResource. */
	public static EndpointReferenceType createResource() throws Exception {
		ResourceContext.setResourceContext(new ResourceContextImpl("DASFactoryService", null));
		return new DASFactoryService().createResource(new CreateResource()).getEndpointReference();
	}

	/** Readies a call to DASService on the resource of the endpoint reference, and returns that resource. */
	public static DASResource call(EndpointReferenceType epr) {
		ResourceContext.setResourceContext(new ResourceContextImpl("DASService", epr));
		return (DASResource) ResourceContext.getResourceContext().getResource();
	}

	/** Starts the loop on a resource and waits for its discovery: the map filled, the queue cleared. */
	public static void start(DASService service) throws Exception {
		DASResource first = call(createResource());
		service.start(new Start());
		while (DataResourceMap.getInstance().dataResourceMap.isEmpty()
				|| WaitingQueue.getInstance().waitingQueue.contains(first)) {
			Thread.sleep(200);
		}
	}

	public static void main(String[] args) throws Exception {
		deploy();
		DASService service = new DASService();
		start(service);
		System.out.println(service.getAllResource(new GetAllResource()).getGetAllResourceReturn());

		String name = (String) DataResourceMap.getInstance().dataResourceMap.keySet().iterator().next();
		GetMetaTables tables = new GetMetaTables();
		tables.setDataNodeName(name);
		System.out.println(service.getMetaTables(tables).getGetMetaTablesReturn());
		GetMetaColumns columns = new GetMetaColumns();
		columns.setDataNodeName(name);
		DataResource dr = (DataResource) DataResourceMap.getInstance().dataResourceMap.get(name);
		columns.setTableName(((MDTable) dr.getDrMDDataResource().getTables().get(0)).getName());
		System.out.println(service.getMetaColumns(columns).getGetMetaColumnsReturn());

		call(createResource());
		SynchQuery query = new SynchQuery();
		query.setAdql(args[0]);
		System.out.println(service.synchQuery(query).getSynchQueryReturn());

		if (args.length > 1) {
			DASResource resource = call(createResource());
			AsynchQuery asynch = new AsynchQuery();
			asynch.setAdql(args[0]);
			asynch.setTargetURL(args[1]);
			service.AsynchQuery(asynch);
			String status;
			while (!(status = (String) resource.getResourcePropertySet().get(DASNamespaces.RP_STATUS).get(0)).equals("COMPLETED")
					&& !status.equals("Error")) {
				Thread.sleep(1000);
			}
			System.out.println("Asynchronous query " + status + ", result written to " + args[1]);
		}
		// the scheduling loop runs for as long as the container does
		System.exit(0);
	}
}
