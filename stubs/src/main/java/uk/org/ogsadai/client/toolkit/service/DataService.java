/*
 * Stand-in for an OGSA-DAI data service (OGSA-DAI is not served by Maven Central), run in
 * process: perform sends the request's perform document to the server-side activities, on a
 * JDBC connection to the database at the handle, and hands the outputs that no activity reads
 * back to the client activities.
 */
package uk.org.ogsadai.client.toolkit.service;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import uk.org.ogsadai.activity.ActivityContext;
import uk.org.ogsadai.activity.ActivityCreationException;
import uk.org.ogsadai.activity.ActivityExecutionException;
import uk.org.ogsadai.activity.ActivitySpecificationException;
import uk.org.ogsadai.client.toolkit.Response;
import uk.org.ogsadai.client.toolkit.activity.Activity;
import uk.org.ogsadai.client.toolkit.activity.ActivityOutput;
import uk.org.ogsadai.client.toolkit.activity.ActivityRequest;
import uk.org.ogsadai.client.toolkit.exception.AuthorisationException;
import uk.org.ogsadai.client.toolkit.exception.RequestException;
import uk.org.ogsadai.client.toolkit.exception.ResourceBusyException;
import uk.org.ogsadai.client.toolkit.exception.ResourceUnknownException;
import uk.org.ogsadai.client.toolkit.exception.ServerException;
import uk.org.ogsadai.client.toolkit.exception.ServiceCommsException;

/**
 * Runs a perform request in the same process over a new JDBC connection for each call, unlike the
 * OGSA-DAI data service, which sends the request to a remote service; the resource id only labels
 * error messages and picks no resource, and SQLState 28000 or 08001 on connecting become the
 * authorisation or unknown-resource exceptions.
 */
public class DataService
{
	private final String mHandle;

	private final String mId;

	public DataService(String handle, String id)
	{
		mHandle = handle;
		mId = id;
	}

	public Response perform(ActivityRequest request) throws ServiceCommsException, ServerException,
			ResourceUnknownException, AuthorisationException, ResourceBusyException, RequestException
	{
		Element perform;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			perform = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(request.toXML())))
					.getDocumentElement();
		}
		catch (Exception e)
		{
			throw new RequestException("The perform document of " + mId + " can't be read", e);
		}
		try (Connection connection = connect())
		{
			ActivityContext context = new ActivityContext(connection);
			new uk.org.ogsadai.activity.ActivityRequest(perform, context).execute();
			Map<String, String> unread = context.getUnreadOutputs();
			StringBuffer text = new StringBuffer();
			for (Activity activity : request.getActivities())
			{
				for (ActivityOutput output : activity.getOutputs())
				{
					if (unread.containsKey(output.getName()))
					{
						output.setData(unread.get(output.getName()));
						text.append(output.getData());
					}
				}
			}
			return new Response(text.toString());
		}
		catch (ActivityCreationException e)
		{
			throw new ServerException(e.getMessage(), e);
		}
		catch (ActivitySpecificationException | ActivityExecutionException e)
		{
			throw new RequestException(e.getMessage(), e);
		}
		catch (SQLException e)
		{
			throw new ServiceCommsException("Closing the connection to " + mId + " failed", e);
		}
	}

	private Connection connect() throws ServiceCommsException, ResourceUnknownException, AuthorisationException
	{
		try
		{
			return DriverManager.getConnection(mHandle);
		}
		catch (SQLException e)
		{
			if ("28000".equals(e.getSQLState()))
			{
				throw new AuthorisationException("Access to " + mId + " refused", e);
			}
			if ("08001".equals(e.getSQLState()))
			{
				throw new ResourceUnknownException("No data resource at " + mHandle, e);
			}
			throw new ServiceCommsException("Can't connect to " + mId + " at " + mHandle, e);
		}
	}
}
