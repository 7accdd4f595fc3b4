package org.mitano.vo.das.activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Map;

import org.mitano.vo.das.converters.resultset.VOTableResultSetHandler;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.org.ogsadai.activity.Activity;
import uk.org.ogsadai.activity.ActivityCreationException;
import uk.org.ogsadai.activity.ActivityExecutionException;
import uk.org.ogsadai.activity.ActivitySpecificationException;
import uk.org.ogsadai.activity.ActivityStreamNotFoundException;
import uk.org.ogsadai.common.Base64Reader;
import uk.org.ogsadai.common.BlockReader;
import uk.org.ogsadai.common.BlockWriter;
import uk.org.ogsadai.converters.resultset.ResultSetConverter;
import uk.org.ogsadai.converters.resultset.ResultSetHandlerException;
import uk.org.ogsadai.engine.EngineConstants;
import uk.org.ogsadai.exception.DAIIOException;

/**
 * This activity converts SQL ResultSets into VOTable representation.
 */
public class SQLResult2VOTableActivity extends Activity
{
	/** Copyright notice. */
	@SuppressWarnings("unused")
	private static final String COPYRIGHT_NOTICE = "(c) Sample Institute 2002 - 2006";

	/** This activity's resultSet XML element name. */
	public static final String RESULT_SET_ELEMENT = "resultSet";

	/** This activity's VOTable XML element name. */
	public static final String VOTABLE_ELEMENT = "voTable";

	/** The <code>from</code> attribute of the resultSet element. */
	public static final String FROM_ATTRIBUTE = "from";

	/** The <code>name</code> attribute of the voTable element. */
	public static final String NAME_ATTRIBUTE = "name";

	/** The XML tag used to represent null data. */
	public final static String NULL_DATA_TAG = "<null/>";

	/** The name of the input stream. */
	private String mInputName;

	/** The input stream reader from which to read the ResultSet. */
	private BlockReader mInput;

	/** The name of the output stream. */
	private String mOutputName;

	/** The output stream writer. */
	private BlockWriter mOutput;

	/** Converts a ResultSet to a string */
	private ResultSetConverter mVOTableConvertor;
	
	/**
	 * Constructs an instance of this activity based on the supplied description.
	 * 
	 * @param element -
	 *           The activity specification element.
	 * @throws ActivitySpecificationException -
	 *            If the activity specification is not correct.
	 * @throws ActivityCreationException
	 */
	public SQLResult2VOTableActivity(Element element) throws ActivitySpecificationException, ActivityCreationException
	{
		// The base constructor runs first; the lookups below then read this activity's own
		// specification element.
		super(element);

		// Pick up the name of the input stream from the activity description and
		// add it to the activity's collection of input names.
		NodeList list = element.getElementsByTagNameNS("http://ogsadai.org.uk/namespaces/2005/10/types", RESULT_SET_ELEMENT);
		// A missing resultSet element in the OGSA-DAI types namespace is a specification error.
		// When several match, only the first is used.
		if (list == null || list.getLength() == 0)
			throw new ActivitySpecificationException(getName(), RESULT_SET_ELEMENT);
		String inputName = ((Element) list.item(0)).getAttribute(FROM_ATTRIBUTE);
		// Exactly one input name is recorded, and initialise reads it back from index 0.
		mInternalInputs = new String[] { inputName };

		// Pick up the name of the output stream from the activity description and
		// add it to the activity's collection of output names.
		list = element.getElementsByTagNameNS("http://ogsadai.org.uk/namespaces/2005/10/types", VOTABLE_ELEMENT);
		if (list == null || list.getLength() == 0)
			throw new ActivitySpecificationException(getName(), VOTABLE_ELEMENT);
		String outputName = ((Element) list.item(0)).getAttribute(NAME_ATTRIBUTE);
		// Exactly one output name is recorded, and initialise reads it back from index 0.
		mInternalOutputs = new String[] { outputName };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.activity.Activity#initialise() This method connects to the
	 *      activity block readers and writers based on the names passed into the activity via
	 *      the constructor.
	 */
	public void initialise() throws ActivitySpecificationException, ActivityExecutionException
	{
		// Connect to the activity block reader and writer
		super.initialise();
		try
		{
			// Streams are found by the names taken from the specification. A name with no matching
			// stream is reported as a specification error, not an execution error.
			mInput = mContext.getInput(mInternalInputs[0]);
			mOutput = mContext.getOutput(mInternalOutputs[0]);
		}
		catch (ActivityStreamNotFoundException e)
		{
			throw new ActivitySpecificationException(getName(), e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see uk.org.ogsadai.activity.Activity#processBlock()
	 */
	protected void processBlock()
	{
		try
		{
			// Each call emits at most one block. While a converter is active, every call writes
			// one converted chunk, so a ResultSet is streamed over many calls instead of being
			// built in memory at once.
			if (mVOTableConvertor != null && mVOTableConvertor.hasNext())
			{
				String rowsetBlock = new String(mVOTableConvertor.next());
				mOutput.put(rowsetBlock);
			}
			else
			{
				// The converter is exhausted or was never created. Dropping it makes this call
				// read the next input block.
				mVOTableConvertor = null;
				if (mInput.hasNext())
				{
					Object block = mInput.next();
					// The end-of-data marker is checked before any type test and completes the
					// activity.
					if (block.equals(EngineConstants.NO_MORE_DATA))
					{
						setCompleted();
					}
					else if (block instanceof String)
					{
						// Strings pass through unchanged.
						mOutput.put(block);
					}
					else if (block instanceof Map)
					{
						// A Map block holds stored-procedure out parameters keyed by their Integer
						// position.
						String xml = getOutParametersAsXML((Map) block);
						mOutput.put(xml);
					}
					else
					{
						// Any other block must be a ResultSet. The converter created here writes
						// nothing now; the following calls drain it one chunk at a time.
						ResultSet resultSet = (ResultSet) block;
						mVOTableConvertor = new ResultSetConverter(resultSet, new VOTableResultSetHandler(resultSet));
					}
				}
				else
				{
					// Input that runs out without the marker also completes the activity.
					setCompleted();
				}
			}

		}
		catch (ResultSetHandlerException e)
		{
			// processBlock declares no checked exceptions, so failures are reported through
			// setError.
			setError(new ActivityExecutionException(getName(), e));
		}
		catch (SQLException e)
		{
			setError(new ActivityExecutionException(getName(), e));
		}
		catch (IOException e)
		{
			setError(new ActivityExecutionException(getName(), new DAIIOException(e)));
		}
	}

	/**
	 * Creates an XML fragment representing out parameters from a stored procedure call. It
	 * contains one <code>outputParameter</code> element per out parameter, each of which
	 * contains a datum (as a string) from that out parameter.
	 * 
	 * @param params
	 *           Map -- Out parameters.
	 * @return String -- XML fragment.
	 * @throws IOException
	 */
	private String getOutParametersAsXML(Map params) throws SQLException, IOException
	{
		StringBuffer sb = new StringBuffer();

		// Every key must be an Integer for this array cast to hold. Parameters are written in the
		// map's key-set order, which is never sorted here.
		Integer[] positions = (Integer[]) params.keySet().toArray(new Integer[params.size()]);
		int numPositions = positions.length;

		for (int i = 0; i < numPositions; i++)
		{
			sb.append("<outputParameter position=\"");
			sb.append(positions[i]);
			sb.append("\">");

			Object obj = params.get(positions[i]);

			sb.append(getAsString(obj));

			sb.append("</outputParameter>\n");
		}

		return sb.toString();
	}

	/**
	 * null becomes the null tag, a Blob becomes Base64, and a Clob becomes its text. Time and Date
	 * become epoch milliseconds, and anything else is XML-escaped. A Timestamp is not a
	 * java.sql.Date, so it takes the toString path.
	 */
	private String getAsString(Object obj) throws SQLException, IOException
	{
		String result = "";

		if (obj == null)
		{
			result = NULL_DATA_TAG;
		}
		else if (obj instanceof Blob)
		{
			Blob blob = (Blob) obj;
			InputStream binaryStream = blob.getBinaryStream();
			if (binaryStream != null)
			{
				Base64Reader reader = new Base64Reader(binaryStream);
				String encodedString = reader.readAll();
				reader.close();
				// A Blob with no content leaves the result as the empty string.
				if (encodedString.length() > 0)
				{
					result = encodedString;
				}
				encodedString = null;
				reader = null;
				binaryStream = null;
			}
		}
		else if (obj instanceof Clob)
		{
			Clob clob = (Clob) obj;
			Reader charStream = clob.getCharacterStream();
			if (charStream != null)
			{
				StringBuffer sb = new StringBuffer();
				char[] buf = new char[4096];
				int count;
				// read returns -1 at end of stream. Text is copied in chunks of up to 4096 chars.
				while ((count = charStream.read(buf)) > -1)
				{
					sb.append(buf, 0, count);
				}
				charStream.close();
				result = sb.toString();
			}
		}
		else if (obj instanceof Time)
		{
			// Milliseconds since 1970-01-01 UTC, for example "1000" for one second past the epoch.
			result = Long.toString(((Time) obj).getTime());
		}
		else if (obj instanceof Date)
		{
			result = Long.toString(((Date) obj).getTime());
		}
		else
		{
			result = replaceSpecialCharacters(obj.toString());
		}

		return result;
	}

	protected String replaceSpecialCharacters(String input)
	{

		// & must be replaced first, or the entities added below would be escaped again: "<" would
		// become "&amp;lt;" instead of "&lt;". No pattern here is a regex metacharacter, and no
		// replacement contains $ or \.
		input = input.replaceAll("&", "&amp;");
		input = input.replaceAll(">", "&gt;");
		input = input.replaceAll("<", "&lt;");
		input = input.replaceAll("\"", "&quot;");
		input = input.replaceAll("'", "&apos;");

		return input;
	}

}
