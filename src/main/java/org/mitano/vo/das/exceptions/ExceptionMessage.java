/*
 * Error codes pack a category and an index into one int as category * 65536 + index.
 * getExceptionMessage splits a code back into those two parts and looks the index up in that
 * category's message array. Only the parser category (2) and the execution plan category (3) are
 * mapped, so codes from any other category yield an empty string.
 */
package org.mitano.vo.das.exceptions;

public class ExceptionMessage {
    /**
     * Category 0 codes, parallel to CommonMessage, which getExceptionMessage does not map.
     */
    public static final int Com_GeneralError = 0;
    public static final int Com_ConnectError = 1;
    /**
     * Category bases are the category number shifted into the high 16 bits: engine 1, parser 2,
     * plan 3, then 4 to 7.
     */
    public static final int Eng_Error = 1 * 65536;
    public static final int Par_Error = 2 * 65536;
    public static final int Par_syntaxError = Par_Error + 1;
    public static final int Par_exprError = Par_Error + 2;
    public static final int ExP_Error = 3 * 65536;
    /**
     * For each code ExP_Error + n, ExPlanMessage[n] holds its text. Adding a code needs a matching
     * entry at the same position.
     */
    public static final int ExP_synatxError = ExP_Error + 1;

    public static final int DataNodeNotFoundException = ExP_Error + 2;
    public static final int GetTableTypeException = ExP_Error + 3;
    public static final int CheckDNTableException = ExP_Error + 4;
    public static final int CheckDNColumnsException = ExP_Error + 5;
    public static final int TableNotFound_Error = ExP_Error + 6;
    public static final int ColumnsNotFound_Error = ExP_Error + 7;
    public static final int TableTypeNotOne_Error = ExP_Error + 8;
    public static final int ImageTableMoreThanOne_Error = ExP_Error + 9;
    public static final int SpecTableMoreThanOne_Error = ExP_Error + 10;
    public static final int SelectItemOutOfDNVector_Error = ExP_Error + 11;
    public static final int ContainsTable_Error = ExP_Error + 12;
    public static final int SearchConditionOutOfDNVector_Error = ExP_Error + 13;
    public static final int Star_Error = ExP_Error + 14;
    public static final int JoinedTable_Error = ExP_Error + 15;
    public static final int JoinedTableMoreThanOne_Error = ExP_Error + 16;
    public static final int SearchCondition_Error = ExP_Error + 17;
    public static final int ImageContainsTable_Error = ExP_Error + 18;// 图像表不能有连接
    public static final int ImageSelectItem_Error = ExP_Error + 19;// 图像表中的Select项目出错
    public static final int ADQL_Error = ExP_Error + 20;// 不是一个有效的ADQL
    public static final int FromTable_Error = ExP_Error + 21;// 表名出错

    public static final int Act_Error = 4 * 65536;

    public static final int Tra_Error = 5 * 65536;

    public static final int Cli_Error = 6 * 65536;

    public static final int DaN_Error = 7 * 65536;

    public static String[] CommonMessage = { "General Error.", "Connect Error." };
    public static String[] EngineMessage = { "DAS Engine error." };
    public static String[] ParserMessage = { "ADQL Parser  error.",
	    "ADQL Syntax error.", "ADQL Expression error." };
    /**
     * Twenty-two entries, indexed 0 to 21. Slot 1 belongs to ExP_synatxError, and FromTable_Error
     * = ExP_Error + 21 reads the last entry, "From Table Error.".
     */
    public static String[] ExPlanMessage = { "DAS Execution Plan error.", "...",
	    "DataNode Not Found Exception.", "Get Table Type Exception.",
	    "CheckDNTable Exception.", "CheckDNColumns Exception.",
	    "TableName Error.", "Columns Name Error.",
	    "Table Type Not One Error.", "Image Table More Than One Error.",
	    "Spec Table More Than One Error.",
	    "SelectItem Out Of DNVector Error.", "ContainsTable Error.",
	    "SearchCondition Out Of DNVector Error.", "Star Error.",
	    "JoinedTable Error.", "JoinedTable More Than One Error.",
	    "SearchCondition Error.", "Image ContainsTable Error.",
	    "Image SelectItem Error.", "ADQL Error : no from or no select.",
	    "From Table Error." };
    public static String[] RegProxyMessage = { "DAS Registry Proxy error." };
    public static String[] ClientMessage = { "DAS Client error." };
    public static String[] DataNodeMessage = { "DAS Data Node error." };

    /**
     * The index is not range-checked, so a code whose low 16 bits exceed its array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getExceptionMessage(int ind) {
	String ret = "";

	// high 16 bits: category, low 16 bits: index into the category's messages
	int cate = (ind & 0xffff0000) >> 16;
	int msg = ind & 0x0000ffff;

	// Example: Par_exprError = 2 * 65536 + 2 = 131074, which gives category 2 and index 2, so the
	// result is "ADQL Expression error.".
	switch (cate) {
	case 2:
	    ret = ParserMessage[msg];
	    break;
	case 3:
	    ret = ExPlanMessage[msg];
	    break;

	}

	return ret;
    }

    public static void main(String[] args) {

	// DataNodeNotFoundException = 3 * 65536 + 2, which is category 3, index 2, and prints
	// "DataNode Not Found Exception.".
	System.out.println(getExceptionMessage(DataNodeNotFoundException));
    }
}
