package net.seldato.adql;

/**
 * ADQL Token
 * <p>To express the data in a high level attribute, for easy operation and type can be converted easily
 * <p>Base class provides A token base
 * 
 */

public class ADQLToken
{

	/**
	 * end of input
	 */
	public static final int tp_eof = 0;

	/**
	 * Token type codes. They are compared with == throughout, so each value must stay distinct.
	 */
	public static final int tp_lparam = 1;

	public static final int tp_rparam = 2;

	public static final int tp_comma = 3;

	public static final int tp_dbobject = 4;

	public static final int tp_identifier = 5;

	/**
	 * reserved word
	 */
	public static final int tp_keyword = 6;

	public static final int tp_archivetable = 7;

	public static final int tp_archivetableitem = 8;

	public static final int tp_alias = 9;

	/**
	 * function
	 * <p>COORDSYS('FK5')
	 * <p>DISTANCE(point('FK4',ra,dec),point('FK5',ra2,dec2))
	 */
	public static final int tp_function = 10;

	/**
	 * CONTAINS(shape1,shape2)
	 * <p>AREA(CIRCLE('ICRS',5.0,-3.75,30))
	 */
	public static final int tp_explicitfunction = 11;

	public static final int tp_quoteidentifier = 12;

	public static final int tp_constant = 13;

	public static final int tp_integer = 14;

	public static final int tp_real = 15;

	/**
	 * ADQLVariable
	 */
	public static final int tp_variable = 16;

	public static final int tp_operator = 17;

	/**
	 * *
	 */
	public static final int tp_star = 18;

	/**
	 * table.*
	 */
	public static final int tp_tablecolumns = 19;

	public static final int tp_comment = 20;

	public static final int tp_sysvariable = 21;

	public static final int tp_builtinfunction = 22;

	/**
	 * 表达式
	 */
	public static final int tp_expression = 23;

	/**
	 * ADQL Token tag
	 */
	protected int type;

	/**
	 * Content
	 */
	protected String adqlString;

	/**
	 * Get ADQL Token Type
	 * 
	 * @return ADQL Token Type
	 */
	public int getClassType()
	{
		return this.type;
	}

	/**
	 * Get ADQL Token String
	 * 
	 * @return ADQL Token Object Name
	 */
	public String getADQLString()
	{
		// May be null until setValue is called.
		return this.adqlString;
	}

	/**
	 * Get ADQL Token Value return
	 * 
	 * @return ADQL Token Object Value Content
	 */
	public Object getValue()
	{
		return this.adqlString;
	}

	/**
	 * Set ADQL Token Value
	 * 
	 * @param value
	 *            ADQL Token Object Value Content
	 */
	public void setValue(String value)
	{
		this.adqlString = value;
	}

	/**
	 * Set ADQL Token Type
	 * 
	 * @param classType
	 *            ADQL Token Type
	 */
	public void setClassType(int classType)
	{
		this.type = classType;
	}
}
