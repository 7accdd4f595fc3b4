/*
 * Parses one ADQL SELECT statement into a tree of net.seldato.adql objects in three layers that
 * share this instance's read position. parseToken is a character-level state machine: the state
 * field and the text buffer chs carry a partly read token between calls to the parseInStatus_*
 * handlers, and rewind steps m_nOffset back one character so a terminator can start the next
 * token. parseExpression0 feeds those tokens through a second state machine (exprs) that builds an
 * operator tree, using setop to place each operator by priority. parseSelectStatement drives the
 * clause level through parseColumn, parseTableSource and parseCondition, each of which hands back
 * the token that stopped it so the caller continues from that token rather than reading again.
 * Function arguments, and bracketed right operands after a binary operator, are parsed by a fresh
 * ADQLParser over the remaining text, whose offset is then added to this one's.
 */
package org.mitano.vo.das.parser;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import net.seldato.adql.ADQLBuiltInFunction;
import net.seldato.adql.ADQLComment;
import net.seldato.adql.ADQLInteger;
import net.seldato.adql.ADQLOperator;
import net.seldato.adql.ADQLReal;
import net.seldato.adql.ADQLSysVariable;
import net.seldato.adql.ADQLToken;
import net.seldato.adql.ADQLVariable;
import net.seldato.adql.And;
import net.seldato.adql.ArchiveTable;
import net.seldato.adql.ArchiveTableItem;
import net.seldato.adql.Column;
import net.seldato.adql.Comma;
import net.seldato.adql.CompareOp;
import net.seldato.adql.DBObject;
import net.seldato.adql.Eof;
import net.seldato.adql.ExplicitFunction;
import net.seldato.adql.Expression;
import net.seldato.adql.From;
import net.seldato.adql.Function;
import net.seldato.adql.Identifier;
import net.seldato.adql.JoinedTable;
import net.seldato.adql.Keyword;
import net.seldato.adql.LParam;
import net.seldato.adql.Not;
import net.seldato.adql.Or;
import net.seldato.adql.QuoteIdentifier;
import net.seldato.adql.RParam;
import net.seldato.adql.Region;
import net.seldato.adql.SearchCondition;
import net.seldato.adql.SelectClause;
import net.seldato.adql.SelectItem;
import net.seldato.adql.SelectList;
import net.seldato.adql.SelectStatement;
import net.seldato.adql.Star;
import net.seldato.adql.SubTableSource;
import net.seldato.adql.TableColumns;
import net.seldato.adql.Where;
import net.seldato.adql.XMatch;

import org.mitano.vo.das.exceptions.ExceptionMessage;
import org.mitano.vo.das.exceptions.ParserExpressionException;
import org.mitano.vo.das.exceptions.ParserSyntaxException;
import org.mitano.vo.das.log.DASLog;

/**
 * All parsing state lives in instance fields that every step mutates, so one instance serves one
 * parse at a time.
 */
public class ADQLParser
{
	/**
	 * Scanner states for parseToken; each value selects one parseInStatus_* handler. st_nul starts
	 * a token, st_end stops the scan loop, and st_err makes the next pass of that loop throw
	 * ParserSyntaxException.
	 */
	private final int st_at1 = 0;
	private final int st_at2 = 1;
	private final int st_bif = 2;
	private final int st_cl1 = 3;
	private final int st_cl2 = 4;
	private final int st_cm1 = 5;
	private final int st_cm2 = 6;
	private final int st_db1 = 7;
	private final int st_db2 = 8;
	private final int st_dq1 = 9;
	private final int st_dq2 = 10;
	private final int st_end = -2;
	private final int st_err = -1;
	private final int st_lit = 11;
	private final int st_nul = 12;
	private final int st_num = 13;
	private final int st_op1 = 14;
	private final int st_qlt = 15;
	private final int st_rl1 = 16;
	private final int st_rl2 = 17;
	private final int st_sla = 18;
	private final int st_sta = 19;
	private final int st_str = 20;
	private final int st_sn1 = 21;
	private final int st_sn2 = 22;
	private final int st_sn3 = 23;
	private final int st_svr = 24;
	private final int st_tbc = 25;
	private final int st_var = 26;

	/**
	 * Expression states for parseExpression0: est_nul expects the first token, est_od holds an
	 * operand and waits for an operator or an end, est_op1 follows a leading sign, est_op2 follows
	 * a binary operator, and est_sta follows a lone '*'. est_err makes parseExpression0 throw
	 * ParserExpressionException.
	 */
	private final int est_nul = 0;
	private final int est_od = 1;
	private final int est_op1 = 2;
	private final int est_op2 = 3;
	private final int est_sta = 4;
	private final int est_setop = 5;
	private final int est_end = -1;
	private final int est_err = 6;

	/**
	 * Must be st_nul when parseToken starts; parseToken puts it back to st_nul after each token.
	 */
	private int state = st_nul;

	/**
	 * parseExpression0 resets this to est_nul on exit, so code that recurses into it must assign
	 * the next state after the nested call returns.
	 */
	private int exprs = est_nul;//current expression state

	/**
	 * Characters of the token being scanned; handlers append to it and parseToken clears it after
	 * each token.
	 */
	private String chs = "";

	/**
	 * Index of the next character getChar reads from m_strAdql. A sub-parser's offset counts from
	 * the start of the substring it was given, which is why callers add it to this one.
	 */
	private int m_nOffset = 0;
	/**
	 * Step size for rewind. It is only ever set to 1, so every rewind undoes exactly one getChar.
	 */
	private int m_nPref = 1;
	/**
	 * Tokens collected by addDelimiter; checkDelimiter compares against them by ADQL text.
	 */
	private LinkedList m_strDelimiter=null;
	//adql string
	private String m_strAdql = null;
	
	/**
	 * Reserved words looked up, lower-cased, by isKeyword. Only the keys matter: nothing in this
	 * class reads the stored values, so a value that differs from its key changes nothing.
	 */
	private HashMap keywords = new HashMap(200);
	/**
	 * Names that start an ExplicitFunction when '(' follows them directly. region and xmatch are
	 * in both maps, so with a space before the '(' they scan as a Keyword instead.
	 */
	private HashMap functions = new HashMap();

	/**
	 * Fills both lookup maps; every sub-parser created for arguments or bracketed operands repeats
	 * this work.
	 */
	public ADQLParser()
	{
		keywords.put("add", "add");
		keywords.put("all", "all");
		keywords.put("alter", "alter");
		keywords.put("and", "and");
		keywords.put("any", "any");
		keywords.put("as", "as");
		keywords.put("asc", "asc");
		// A second put of "add"; the HashMap keeps a single entry.
		keywords.put("add", "add");
		keywords.put("authorization", "authorization");
		keywords.put("auto", "auto");

		keywords.put("backup", "backup");
		keywords.put("base64", "base64");
		keywords.put("begin", "begin");
		keywords.put("between", "between");
		keywords.put("binary", "binary");
		keywords.put("break", "break");
		keywords.put("browse", "browse");
		keywords.put("bulk", "bulk");
		keywords.put("by", "by");

		keywords.put("cascade", "cascade");
		keywords.put("case", "case");
		keywords.put("cast", "cast");
		keywords.put("check", "check");
		keywords.put("checkpoint", "checkpoint");
		keywords.put("close", "close");
		keywords.put("clustered", "clustered");
		keywords.put("coalesce", "coalesce");
		keywords.put("collate", "collate");
		keywords.put("column", "column");

		keywords.put("commit", "commit");
		keywords.put("compute", "compute");
		keywords.put("concat", "concat");
		keywords.put("constraint", "constraint");
		keywords.put("contains", "contains");
		keywords.put("containstable", "containstable");
		keywords.put("continue", "continue");
		keywords.put("create", "create");
		keywords.put("cross", "cross");
		keywords.put("cube", "cube");
		keywords.put("current", "current");
		keywords.put("current_date", "current_date");
		keywords.put("current_time", "current_time");
		keywords.put("current_timestamp", "current_timestamp");
		keywords.put("current_user", "current_user");
		keywords.put("cursor", "cursor");

		//d
		keywords.put("database", "database");
		keywords.put("dbcc", "dbcc");
		keywords.put("deallocate", "deallocate");
		keywords.put("declare", "declare");
		keywords.put("default", "default");
		keywords.put("delete", "delete");
		keywords.put("deny", "deny");
		keywords.put("desc", "desc");
		keywords.put("disk", "disk");
		keywords.put("distinct", "distinct");
		keywords.put("distributed", "distributed");
		keywords.put("double", "double");
		keywords.put("drop", "drop");
		keywords.put("dump", "dump");
		//e
		keywords.put("elements", "elements");
		keywords.put("else", "else");
		keywords.put("end", "end");
		keywords.put("errlvl", "errllvl");
		keywords.put("escape", "escape");
		keywords.put("except", "except");
		keywords.put("exec", "exec");
		keywords.put("execute", "execute");
		keywords.put("exists", "exists");
		keywords.put("exit", "exit");
		keywords.put("expand", "expand");
		keywords.put("explicit", "explicit");
		//f
		keywords.put("fast", "fast");
		keywords.put("fastfirstrow", "fastfirstrow");
		keywords.put("fetch", "fetch");
		keywords.put("file", "file");
		keywords.put("fillfactor", "fillfactor");
		keywords.put("for", "for");
		keywords.put("force", "force");
		keywords.put("foreign", "foreign");
		keywords.put("freetext", "freetext");
		keywords.put("freetexttable", "freetexttable");
		keywords.put("from", "from");
		keywords.put("full", "full");
		keywords.put("function", "function");
		//g
		keywords.put("goto", "goto");
		keywords.put("grant", "grant");
		keywords.put("group", "group");
		//h
		keywords.put("hash", "hash");
		keywords.put("having", "having");
		keywords.put("holdlock", "holdlock");
		//i
		keywords.put("identity", "identity");
		keywords.put("identity_insert", "identity_insert");
		keywords.put("identitycol", "identitycol");
		keywords.put("if", "if");
		keywords.put("in", "in");
		keywords.put("index", "index");
		keywords.put("inner", "inner");
		keywords.put("insert", "insert");
		keywords.put("intersect", "intersect");
		keywords.put("into", "into");
		keywords.put("is", "is");
		//j
		keywords.put("join", "join");
		//k
		keywords.put("keep", "keep");
		keywords.put("keepfixed", "keepfixed");
		keywords.put("key", "key");
		keywords.put("kill", "kill");
		//l
		keywords.put("left", "left");
		keywords.put("like", "like");
		keywords.put("lineno", "lineno");
		keywords.put("load", "load");
		keywords.put("loop", "loop");
		//m
		keywords.put("maxdop", "maxdop");
		keywords.put("merge", "merge");
		//n
		keywords.put("national", "national");
		keywords.put("nocheck", "nocheck");
		keywords.put("nolock", "nolock");
		keywords.put("nonclustered", "nonclustered");
		keywords.put("not", "not");
		keywords.put("null", "null");
		//o
		keywords.put("of", "of");
		keywords.put("off", "off");
		keywords.put("offsets", "offsets");
		keywords.put("on", "on");
		keywords.put("open", "open");
		keywords.put("opendatasource", "opendatasource");
		keywords.put("openquery", "openquery");
		keywords.put("openrowset", "openrowset");
		keywords.put("openxml", "opemxml");
		keywords.put("option", "option");
		keywords.put("or", "or");
		keywords.put("order", "order");
		keywords.put("outer", "outer");
		keywords.put("over", "over");
		//p
		keywords.put("paglock", "paglock");
		keywords.put("percent", "percent");
		keywords.put("plan", "plan");
		keywords.put("precision", "precision");
		keywords.put("primary", "primary");
		keywords.put("print", "print");
		keywords.put("proc", "proc");
		keywords.put("procedure", "procedure");
		keywords.put("public", "public");
		//r
		keywords.put("raiserror", "raiserror");
		keywords.put("raw", "raw");
		keywords.put("read", "read");
		keywords.put("readcommited", "readcommited");
		keywords.put("readpast", "readpast");
		keywords.put("readtext", "readtext");
		keywords.put("readuncommited", "readuncommited");
		keywords.put("reconfigure", "reconfigure");
		keywords.put("references", "references");
		keywords.put("region", "region");
		keywords.put("remote", "remote");
		keywords.put("repeatableread", "repeatableread");
		keywords.put("replication", "replicatiion");
		keywords.put("restore", "restore");
		keywords.put("restrict", "restrict");
		keywords.put("return", "return");
		keywords.put("revoke", "revoke");
		keywords.put("right", "right");
		keywords.put("robust", "robust");
		keywords.put("rollback", "rollback");
		keywords.put("rollup", "rollup");
		keywords.put("rowcount", "rowcount");
		keywords.put("rowguidcol", "rowguidcol");
		keywords.put("rowlock", "rowlock");
		keywords.put("rule", "rule");
		//s
		keywords.put("save", "save");
		keywords.put("schema", "schema");
		keywords.put("select", "select");
		keywords.put("serializable", "serializable");
		keywords.put("session_user", "session_user");
		keywords.put("set", "set");
		keywords.put("setuser", "setuser");
		keywords.put("shutdown", "shutdown");
		keywords.put("some", "some");
		keywords.put("statistics", "statistics");
		keywords.put("system_user", "system_user");
		//t
		keywords.put("table", "table");
		keywords.put("tablock", "tablock");
		keywords.put("tablockx", "tablockx");
		keywords.put("textsize", "textsize");
		keywords.put("then", "then");
		keywords.put("ties", "ties");
		keywords.put("to", "to");
		keywords.put("top", "top");
		keywords.put("tran", "tran");
		keywords.put("transaction", "transaction");
		keywords.put("trigger", "trigger");
		keywords.put("tsequal", "tsequal");
		//u
		keywords.put("union", "union");
		keywords.put("unique", "unique");
		keywords.put("update", "update");
		keywords.put("updatetext", "updatetext");
		keywords.put("updlock", "updlock");
		keywords.put("use", "use");
		keywords.put("user", "user");
		//v
		keywords.put("values", "values");
		keywords.put("varying", "varying");
		keywords.put("view", "view");
		keywords.put("views", "views");
		//w
		keywords.put("waitfor", "waitfor");
		keywords.put("when", "when");
		keywords.put("where", "where");
		keywords.put("while", "while");
		keywords.put("with", "with");
		keywords.put("writetext", "writetext");
		//x
		keywords.put("xlock", "xlock");
		keywords.put("xmatch", "xmatch");
		keywords.put("xml", "xml");
		keywords.put("xmldata", "xmldata");


		//bif start
		functions.put("region", "region");
		functions.put("xmatch", "xmatch");
		//bif end

		//func
		//--tri
		functions.put("acos", "acos");
		functions.put("asin", "asin");
		functions.put("atan", "atan");
		functions.put("atan2", "atan2");
		functions.put("cos", "cos");
		functions.put("cot", "cot");
		functions.put("sin", "sin");
		functions.put("tan", "tan");
		//--math
		functions.put("abs", "abs");
		functions.put("ceiling", "ceiling");
		functions.put("degrees", "degrees");
		functions.put("exp", "exp");
		functions.put("floor", "floor");
		functions.put("log", "log");
		functions.put("log10", "log10");
		functions.put("mod", "mod");
		functions.put("pi", "pi");
		functions.put("power", "power");
		functions.put("radians", "radians");
		functions.put("sqrt", "sqrt");
		functions.put("rand", "rand");
		functions.put("round", "round");
		functions.put("truncate", "truncate");
		functions.put("func", "func");
	}

	/**
	 * Steps the read position back so the character that ended a token is read again as the start
	 * of the next one. At the start of the string it clamps to 0 instead of going negative; either
	 * way m_nPref returns to 1.
	 */
	private void rewind()
	{
		if( m_nOffset-m_nPref>=0 )
		{
			m_nOffset -= m_nPref;
			m_nPref = 1;
		}
		else
		{
			m_nOffset = 0;
			m_nPref = 1;
		}
	}

	/**
	 * There is no end check: reading past the last character makes charAt throw
	 * StringIndexOutOfBoundsException. parse makes the text end with ';', which ends the scan in
	 * most states before that happens; an unclosed quote or comment keeps collecting and runs past
	 * it.
	 */
	private char getChar()
	{		
		return m_strAdql.charAt(m_nOffset++);
	}

	/**
	 * '_' and '#' count as letters, so both may start and continue names; only ASCII letters are
	 * accepted.
	 */
	private boolean isLetter(char ch)
	{
		if( ch>='a'&&ch<='z' || ch>='A'&&ch<='Z' || ch=='_' || ch=='#')
			return true;
		else
			return false;
	}

	private boolean isDigit(char ch)
	{
		if(ch>='0'&&ch<='9')
			return true;
		else
			return false;
	}
	/**
	 * The listed characters always count as operators. '*' and '/' count only when withstar or
	 * withslash is set, because at the start of a token they have their own states in
	 * parseInStatus_nul, while as terminators elsewhere they are passed with both flags true.
	 */
	private boolean isOperator(char ch, boolean withstar, boolean withslash)
	{
		if( ch=='='||ch=='>'||ch=='<'||ch=='!'
			||ch=='+'||ch=='-'||ch=='%'
			||ch=='~'|| ch=='|' || ch=='^' || ch=='&')
			return true;
		else
		{
			if(withstar && ch=='*')
				return true;
			else if(withslash && ch=='/')
				return true;
			else
				return false;
		}		
	}	
	/**
	 * Skips a run of spaces and leaves m_nOffset on the first non-space character: the loop ends
	 * only on a non-space, and the rewind puts that character back. Only ' ' is skipped; a tab or
	 * newline falls to the error branch of parseInStatus_nul.
	 */
	private void trim()
	{
		char c  = getChar();
		while(c==' ')
		{
			c = getChar();
		}
		if(c!=' ')
			rewind();		
	}

	/**
	 * Classifies the first character of a token: it either opens a multi-character state, keeping
	 * the character in chs except for an opening quote, or returns a complete one-character token
	 * (';' as Eof, '(', ')', ','). A leading space is trimmed and the state stays st_nul, so
	 * parseToken's next getChar reads the first non-space character.
	 */
	private ADQLToken parseInStatus_nul(char ch)
	{
		ADQLToken tkn = null;
		if(isLetter(ch))
		{

			chs += ch ;
			state = st_lit;
		}
		else if(isDigit(ch))
		{
			chs += ch ;
			state = st_num;
		}
		else if(ch==' ')
		{
			trim();
			state = st_nul;
		}
		else if(ch=='@')
		{

			chs += ch ;
			state = st_at1;
		}
		else if(ch=='\'')
		{
			state = st_str;
		}
		else if(ch=='/')
		{

			chs += ch ;
			state = st_sla;
		}
		else if(ch==':')
		{

			chs += ch ;
			state = st_cl1;
		}
		else if(ch=='*')
		{

			chs += ch ;
			state = st_sta;
		}
		else if(isOperator(ch,false,false))
		{

			chs += ch ;
			state = st_op1;
		}
		else if(ch==';')
		{
			// parse appends a ';' when the text does not end with one, so a statement always
			// reaches this Eof token.
			tkn = new Eof();
			state = st_end;
		}
		else if(ch=='(')
		{
			tkn = new LParam();
			state = st_end;
		}
		else if(ch==')')
		{
			tkn = new RParam();
			state = st_end;
		}
		else if(ch==',')
		{
			tkn = new Comma();
			state = st_end;
		}
		else
		{
			// Any other character, including '.', a double quote, a tab or a newline, is logged
			// here; the ParserSyntaxException is thrown on the next pass of parseToken's loop.
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * True once m_nOffset has reached the end of m_strAdql.
	 */
	private boolean isEOF()
	{
		if(m_strAdql.length()<=m_nOffset)
			return true;
		else
			return false;
	}

	/**
	 * Case-insensitive: the text is lower-cased before the lookup, so SELECT and select match the
	 * same key.
	 */
	private boolean isKeyword(String chs)
	{
		String chslc = chs.toLowerCase();
		return keywords.containsKey(chslc);
	}
	/**
	 * Lower-cased like isKeyword; consulted only when '(' directly follows a name.
	 */
	private boolean isFunction(String chs)
	{
		String chslc = chs.toLowerCase();
		return functions.containsKey(chslc);
	}
	/**
	 * Continues an unquoted name; the character that ends it decides the token. '.' starts a
	 * qualified DBObject, a space yields a Keyword or DBObject, ':' starts an archive table, '(' a
	 * function call, and an operator, ',', ';' or ')' a DBObject whose terminator is pushed back.
	 * Only the space case consults the keyword map, so a keyword directly followed by ',' or an
	 * operator scans as a DBObject.
	 */
	private ADQLToken parseInStatus_lit(char ch)throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken tkn=null;
		if(isLetter(ch) || isDigit(ch))
		{
			chs += ch;
			state = st_lit;
		}
		else if(ch=='.')
		{
			// The first part goes into a new DBObject that parseToken keeps as its current token;
			// the db2, dq2 and tbc handlers receive that same object and add the part after the
			// '.'. chs is cleared so that part starts empty.
			tkn = new DBObject();
			Identifier id = new Identifier();
			id.setValue(chs);
			chs = "";
			((DBObject)tkn).addFirst(id);
			state = st_db1;
		}
		else if(ch==' ')
		{
			// Trimming first leaves m_nOffset on the next non-space character for the following
			// token.
			trim();
			if(isKeyword(chs))
			{
				tkn = new Keyword(chs);
			}
			else
			{
				tkn = new DBObject();
				Identifier id = new Identifier();
				id.setValue(chs);
				chs = "";
				((DBObject)tkn).addFirst(id);
			}
			state = st_end;
		}
		else if(ch==':')
		{
			// For 'name:table' the text before ':' names the archive. The table name is scanned by
			// a nested parseToken call while state is still st_lit, so its first character comes
			// straight back to this handler with chs empty. That call resets state to st_nul;
			// setting st_end afterwards ends the outer loop without reading another character.
			// Example: 'Archive:ppParams o' gives archive "Archive" and table DBObject "ppParams",
			// and the space is trimmed so the next token is 'o'.
			ArchiveTable at = new ArchiveTable();
			at.setValue(chs);
			tkn = new  ArchiveTableItem();
			((ArchiveTableItem)tkn).setArchiveTable(at);
			chs = "";
			ADQLToken dbo = parseToken();
			// Anything but a DBObject after "archive:" is rejected.
			if(dbo.getClassType()==ADQLToken.tp_dbobject)
			{
				((ArchiveTableItem)tkn).setTableName((DBObject)dbo);
				state = st_end;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else if(isOperator(ch,true,true)||ch==','||ch==';')
		{
			tkn = new DBObject();
			Identifier id = new Identifier();
			id.setValue(chs);
			chs = "";
			((DBObject)tkn).addFirst(id);
			rewind();
			state = st_end;
		}
		else if(ch==')')
		{
			tkn = new DBObject();
			Identifier id = new Identifier();
			id.setValue(chs);
			chs = "";
			((DBObject)tkn).addFirst(id);
			rewind();
			state = st_end;
		}
		else if(ch=='(')
		{
			// Only names in the functions map start a call. The arguments are read by a sub-parser
			// over the text after '(' because this instance is mid-token: state is st_lit and chs
			// holds the name, so calling parseToken here would keep scanning the name.
			if(isFunction(chs))
			{
				ExplicitFunction exf = new ExplicitFunction();
				exf.setName(chs);
				Expression param = null;
				int term = 0;
				int flag = 1;
				//parameters are parsed by a separate parser on the remaining text
				ADQLParser subParser = new ADQLParser();
				subParser.m_strAdql = m_strAdql.substring(m_nOffset);
				// Each pass parses one argument, and its terminator decides: ',' means another
				// argument follows, ')' ends the call, anything else fails. Example: for 'atan2(y,
				// 2)' the sub-parser reads 'y' ending at ',', then ' 2' ending at ')'. An empty
				// list such as 'pi()' still adds one Expression whose terminator is ')'.
				do
				{
					subParser.exprs = est_nul;
					param = subParser.parseExpression();
					if(param!=null)
					{
						exf.addParameter(param);
						ADQLToken t = param.terminator;
						term = t.getClassType();
						if(term==ADQLToken.tp_comma)//comma: next parameter
						{
							flag = 1;
						}
						else if(term==ADQLToken.tp_rparam)//right parenthesis: done
						{
							flag = 0;
						}
						else
						{
							flag = -1;
						}
					}
					else
						flag = -1;
				}while(flag>0);
				// The sub-parser's offset counts from just after '(', so adding it moves this
				// parser past the closing ')': for 'atan2(y, 2)' that is 5 characters. The advance
				// happens before the error check, so a failed call has still consumed its argument
				// text.
				m_nOffset = m_nOffset+subParser.m_nOffset;
				if(flag<0)
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					state = st_err;
				}
				else
				{
					tkn = exf;
					state = st_end;
				}
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * Collects a quoted literal up to the closing quote, with no escape handling. The DBObject
	 * built here is replaced by the one parseInStatus_qlt builds from the same chs after checking
	 * the following character.
	 */
	private ADQLToken parseInStatus_str(char ch)
	{
		ADQLToken tkn=null;
		if(ch=='\'')
		{
			tkn = new DBObject();
			QuoteIdentifier id = new QuoteIdentifier();
			id.setValue(chs);
			((DBObject)tkn).addFirst(id);
			state = st_qlt;
		}
		else
		{

			chs += ch ;
			state = st_str;
		}
		return tkn;
	}

	/**
	 * Digits accumulate; 'e'/'E' switches to an exponent and '.' to a fraction. An accepted
	 * terminator yields an ADQLInteger holding the digit text: a space is trimmed, any other
	 * terminator is pushed back to become the next token. A letter after digits, as in '12x', is a
	 * syntax error.
	 */
	private ADQLToken parseInStatus_num(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{

			chs += ch ;
			state = st_num;
		}
		else if(ch=='e' || ch=='E')
		{

			chs += ch ;
			state = st_sn1;
		}
		else if(ch=='.')
		{

			chs += ch ;
			state = st_rl1;
		}
		else if(ch==' '||ch==','||ch==')'||ch==';'||isOperator(ch, true, true))
		{
			if(ch==' ')
				trim();
			tkn = new ADQLInteger();
			tkn.setValue(chs);
			state = st_end;
			if(isOperator(ch, true, true)||ch==','||ch==')'||ch==';')
				rewind();
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	private ADQLToken parseInStatus_at1(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch))
		{
			chs += ch ;
			state = st_var;
		}
		else if(ch=='@')
		{

			chs += ch ;
			state = st_at2;
		}
		else if(ch=='\'')
		{
			state = st_str;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * After '@@' the name must start with a letter, '_' or '#'.
	 */
	private ADQLToken parseInStatus_at2(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch))
		{

			chs += ch ;
			state = st_svr;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * A letter, a digit or '(' after '/' means division. '*' opens a block comment.
	 */
	private ADQLToken parseInStatus_sla(char ch)
	{
		ADQLToken tkn=null;
		// A space after '/' is not accepted, so division needs its right operand directly after
		// the slash: 'a/b' scans, 'a / b' is a syntax error.
		if(isLetter(ch)||isDigit(ch)||ch=='(')
		{
			// The operator is built from its code, not from text. chs is cleared so the stored
			// "/" does not leak into the next token.
			tkn = new ADQLOperator(ADQLOperator.op_slash);
			chs = "";
			rewind();
			state = st_end;
		}
		else if(ch=='*')
		{
			state = st_cm1;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * '::' must be two adjacent colons; the name after them is scanned in st_bif.
	 */
	private ADQLToken parseInStatus_cl1(char ch)
	{
		ADQLToken tkn=null;
		if(ch==':')
		{
			state = st_cl2;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	private ADQLToken parseInStatus_cl2(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch))
		{

			chs += ch ;
			state = st_bif;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * chs holds one operator character. A digit or '(' next ends it as a single-character
	 * operator. Another operator character may join it only as >=, <=, <>, !>, !< or !=. After '>'
	 * or '<' any other operator splits off, so '>-9' scans as '>', '-', 9, but after '=' or '+' it
	 * is an error, so 'x=-1' fails while 'x= -1' scans. Any other character ends a one-character
	 * operator and is pushed back.
	 */
	private ADQLToken parseInStatus_op1(char ch)throws ParserSyntaxException
	{
		ADQLToken tkn=null;
		DASLog log;
		if(isDigit(ch)||ch=='(')
		{
				tkn = new ADQLOperator(chs);
				rewind();
				state = st_end;
		}
		else
		{
			if(isOperator(ch,true,true))//...>=...
			{
				if(chs.equals(">"))//> | >=
				{
					if(ch=='=')
					{

						chs += ch ;
						tkn = new ADQLOperator(chs);
						state = st_end;
					}
					else
					{
						tkn = new ADQLOperator(chs);
						rewind();
						state = st_end;
					}
				}
				else if(chs.equals("<"))//< | <= | <> 
				{
					if(ch=='='||ch=='>')
					{

						chs += ch ;
						tkn = new ADQLOperator(chs);
						state = st_end;
					}
					else
					{
						tkn = new ADQLOperator(chs);
						rewind();
						state = st_end;
					}
				}
				else if(chs.equals("!"))//!> | !< | !=
				{
					if(ch=='>'||ch=='<'||ch=='=')
					{

						chs += ch ;
						tkn = new ADQLOperator(chs);
						state = st_end;
					}
					else
					{
						log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						state = st_err;
					}
				}
				else
				{
					log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					state = st_err;
				}
			}
			else
			{
				tkn = new ADQLOperator(chs);
				rewind();
				state = st_end;
			}
		}
		return tkn;
	}
	/**
	 * A '*' directly followed by the start of an operand is multiplication; followed by a space,
	 * ',', ';' or ')' it is the select-all Star. So 'a *b' gives a multiplication, while 'a * b'
	 * gives a Star that parseExpr_od rejects.
	 */
	private ADQLToken parseInStatus_sta(char ch)throws ParserSyntaxException
	{
		ADQLToken tkn=null;
		if(isLetter(ch)||isDigit(ch)||ch=='@'||ch=='\''||ch=='(')
		{
			//multiplication
			tkn = new ADQLOperator(chs);
			rewind();
			state= st_end;
		}
		else if(ch==' ')//*
		{
			trim();
			tkn = new Star();
			state = st_end;
		}
		else if(ch==','||ch==';'||ch==')')//*,...
		{
			tkn = new Star();
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * After a '.', the next part may be a name starting with a letter, '_' or '#', a quoted part,
	 * or '*' for all columns of the qualifier. A digit here is a syntax error.
	 */
	private ADQLToken parseInStatus_db1(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch))
		{
			chs += ch ;
			state = st_db2;
		}
		else if(ch=='\'')
		{
			state = st_dq1;
		}
		else if(ch=='*')
		{
			state =st_tbc;
		}
		else
		{

			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);

			state = st_err;
		}
		return tkn;
	}

	/**
	 * Adds the part after the '.' to dbo, the DBObject built when the '.' was read. It returns
	 * null, so parseToken still returns that same object, now holding both parts. Example: for
	 * 'o.ra,' the lit state builds DBObject[o], this state collects "ra", and on ',' adds it and
	 * pushes the ',' back for the next token. A null dbo is logged as a syntax error.
	 */
	private ADQLToken parseInStatus_db2(DBObject dbo,char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch)||isDigit(ch))
		{
			chs += ch ;
			state = st_db2;
		}
		else if(ch==' ')
		{
			trim();
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				state = st_end;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else if(ch==','||ch==')'||isOperator(ch,true,true) ||ch==';')
		{
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				rewind();
				state = st_end;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else if(ch=='.')
		{
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				state = st_db1;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * Collects a quoted part after '.' up to its closing quote; spaces and other characters inside
	 * are kept.
	 */
	private ADQLToken parseInStatus_dq1(char ch)
	{
		ADQLToken tkn=null;
		if(ch=='\'')
		{
			state = st_dq2;
		}
		else
		{

			chs += ch ;
			state = st_dq1;
		}
		return tkn;
	}
	/**
	 * Right after the closing quote of a quoted part only a space, an operator, ';', ')', ',' or
	 * another '.' may follow; the part is then added to dbo as in parseInStatus_db2.
	 */
	private ADQLToken parseInStatus_dq2(DBObject dbo,char ch)
	{
		ADQLToken tkn=null;
		if(ch==' ')
		{
			trim();
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				state = st_end;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else if(isOperator(ch,true,true)||ch==';'||ch==')'||ch==',')
		{
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				rewind();
				state = st_end;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else if(ch=='.')
		{
			if(dbo!=null)
			{
				Identifier id = new Identifier();
				id.setValue(chs);
				dbo.addSecond(id);
				state = st_db1;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * Handles "name.*". The name before the '.' is in dbo, and the value set here is "name.*".
	 */
	private ADQLToken parseInStatus_tbc(DBObject dbo,char ch)
	{
		ADQLToken tkn=null;
		// Example: for 't.*,' dbo holds 't', the value becomes dbo's ADQL string plus ".*", and
		// the ',' is pushed back. A letter right after the '*' is a syntax error.
		if(ch==' ')
		{
			trim();
			tkn = new TableColumns();
			tkn.setValue(dbo.getADQLString()+".*");
			state = st_end;
		}
		else if(isOperator(ch,true,true)||ch==','||ch==';'||ch==')')
		{
			tkn = new TableColumns();
			tkn.setValue(dbo.getADQLString()+".*");
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * Runs on the character after a closing quote and rebuilds the DBObject from chs, which still
	 * holds the literal text. A '.' continues it as a qualified name; every other accepted
	 * terminator, including a space, is pushed back. A quote right after the closing quote is not
	 * accepted, so '' cannot appear inside a literal.
	 */
	private ADQLToken parseInStatus_qlt(char ch)
	{
		ADQLToken tkn=null;
		if(ch==' '||ch=='.'||isOperator(ch,true,true)||ch==')'||ch==';'||ch==',')
		{
			QuoteIdentifier id = new QuoteIdentifier();
			id.setValue(chs);
			tkn = new DBObject();
			((DBObject)tkn).addFirst(id);
			if(ch=='.')
				state =st_db1;
			else
			{
				rewind();
				state = st_end;
			}
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * After 'e' or 'E' an exponent needs a digit or a sign; '2e' followed by anything else is a
	 * syntax error.
	 */
	private ADQLToken parseInStatus_sn1(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{
			chs += ch ;
			state = st_sn2;
		}
		else if(ch=='+'||ch=='-')
		{
			chs += ch ;
			state = st_sn3;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * Exponent digits; the whole text, mantissa and exponent, becomes an ADQLReal. Example:
	 * '1.5e-3' passes num "1", rl1 "1.", rl2 "1.5", sn1 "1.5e", sn3 "1.5e-" and this state
	 * "1.5e-3".
	 */
	private ADQLToken parseInStatus_sn2(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{
			chs += ch ;
			state = st_sn2;
		}
		else if(ch==' ')
		{
			trim();
			tkn = new ADQLReal();
			tkn.setValue(chs);
			state = st_end;
		}
		else if(ch==','||ch==')'||ch==';'||isOperator(ch,true,true))
		{
			tkn = new ADQLReal();
			tkn.setValue(chs);
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * A sign in an exponent must be followed by a digit.
	 */
	private ADQLToken parseInStatus_sn3(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{
			chs += ch;
			state = st_sn2;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;	
		}
		return tkn;
	}
	private ADQLToken parseInStatus_cm1(char ch)
	{
		ADQLToken tkn=null;
		if(ch=='*')
		{

			chs += ch ;
			state = st_cm2;
		}
		else
		{

			chs += ch ;
			state = st_cm1;
		}
		return tkn;
	}
	private ADQLToken parseInStatus_cm2(char ch)
	{
		ADQLToken tkn=null;
		if(ch=='/')//end of comment
		{
			tkn = new ADQLComment();
			tkn.setValue(chs.substring(1,chs.length()-1));
			state = st_end;
		}
		else if(ch=='*')
		{

			chs += ch ;
			state = st_cm2;
		}
		else
		{

			chs += ch ;
			state = st_cm1;
		}
		return tkn;
	}
	/**
	 * After 'digits.' more digits continue the fraction and 'e' starts an exponent; a terminator
	 * right away still yields an ADQLReal, so '1.' alone is a real.
	 */
	private ADQLToken parseInStatus_rl1(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{

			chs += ch ;
			state = st_rl2;
		}
		else if(ch=='e'||ch=='E')
		{

			chs += ch ;
			state = st_sn1;
		}
		else if(ch==' ')
		{
			trim();
			tkn = new ADQLReal();
			tkn.setValue(chs);
			state = st_end;
		}
		else if(isOperator(ch,true,true)||ch==';'||ch==')'||ch==',')
		{
			tkn = new ADQLReal();
			tkn.setValue(chs);
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * Fraction digits; terminators behave as in parseInStatus_num but produce an ADQLReal.
	 */
	private ADQLToken parseInStatus_rl2(char ch)
	{
		ADQLToken tkn=null;
		if(isDigit(ch))
		{

			chs += ch ;
			state = st_rl2;
		}
		else if(ch=='e'||ch=='E')
		{

			chs += ch ;
			state = st_sn1;
		}
		else if(ch==' ')
		{
			trim();
			tkn = new ADQLReal();
			tkn.setValue(chs);
			state = st_end;
		}
		else if(isOperator(ch,true,true)||ch==';'||ch==')'||ch==',')
		{
			tkn = new ADQLReal();
			tkn.setValue(chs);
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	/**
	 * The value keeps its leading '@', since chs started with it.
	 */
	private ADQLToken parseInStatus_var(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch)||isDigit(ch))
		{

			chs += ch ;
			state = st_var;
		}
		else if(ch==' ')
		{
			trim();
			tkn = new ADQLVariable();
			tkn.setValue(chs);
			state = st_end;
		}
		else if(ch==','||isOperator(ch,true,true)||ch==';'||ch==')')
		{
			tkn = new ADQLVariable();
			tkn.setValue(chs);
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	private ADQLToken parseInStatus_svr(char ch)
	{
		ADQLToken tkn=null;
		if(isLetter(ch)||isDigit(ch))
		{

			chs += ch ;
			state = st_svr;
		}
		else if(ch==' ')
		{
			trim();
			tkn = new ADQLSysVariable();
			tkn.setValue(chs);
			state = st_end;
		}
		else if(ch=='@')
		{

			chs += ch ;
			state = st_at1;
		}
		else if(isOperator(ch,true,true)||ch==';'||ch==')'||ch==',')
		{
			tkn = new ADQLSysVariable();
			tkn.setValue(chs);
			rewind();
			state = st_end;
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}
	//no built-in function names are recognised
	private boolean isBIFunction(String chs)
	{
		return false;
	}
	private ADQLToken parseInStatus_bif(char ch)throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken tkn=null;
		if(isLetter(ch)||isDigit(ch))
		{

			chs += ch ;
			state = st_bif;
		}
		else if(ch=='(')
		{
			if(isBIFunction(chs))
			{
				ADQLBuiltInFunction bif = new ADQLBuiltInFunction();
				Expression param = null;
				int term = 0;
				int flag = 1;
				do
				{
					param = parseExpression();
					if(param!=null)
					{
						bif.addParameter(param);
						ADQLToken t = parseToken();
						term = t.getClassType();
						if(term==ADQLToken.tp_comma)
						{
							flag = 1;
						}
						else if(term==ADQLToken.tp_rparam)
						{
							flag = 0;
						}
						else
						{
							flag = -1;
						}
					}
					else
						flag = -1;
				}while(flag>0);
				if(flag<0)
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					state = st_err;
				}
				else
				{
					tkn = bif;
					state = st_end;
				}
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				state = st_err;
			}
		}
		else
		{
			DASLog log = new DASLog();
			log.error(ExceptionMessage.Par_syntaxError);
			state = st_err;
		}
		return tkn;
	}

	/**
	 * Scans one token starting at m_nOffset. Each pass hands the current character to the handler
	 * for the current state; unless that handler set st_end, the next character is read, so a
	 * handler that pushed its terminator back has already chosen to stop. The last non-null token
	 * a handler returned is kept, which lets the db2, dq2 and tbc handlers extend the DBObject
	 * made at the '.' and return null. An error state is acted on only at the start of the next
	 * pass, after one more character is read.
	 */
	private ADQLToken parseToken()throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken tkn = null;
		ADQLToken tkn0 = null;

		char ch = getChar();
		do
		{
			if(state==st_nul)
			{
				tkn0 = parseInStatus_nul(ch);
			}
			else if(state==st_lit)
			{
				tkn0 = parseInStatus_lit(ch);
			}						
			else if(state==st_num)
			{
				tkn0 = parseInStatus_num(ch);
			}
			else if(state==st_err)
			{
				throw new ParserSyntaxException();
			}
			else if(state==st_str)
			{						
				tkn0 = parseInStatus_str(ch);
			}
			else if(state==st_at1) 
			{
				tkn0 = parseInStatus_at1(ch);
			}
			else if(state==st_at2)
			{
				tkn0 = parseInStatus_at2(ch);
			}
			else if(state==st_sla)
			{
				tkn0 = parseInStatus_sla(ch);
			}
			else if(state==st_cl1 )
			{
				tkn0 = parseInStatus_cl1(ch);
			}
			else if(state==st_cl2)
			{
				tkn0 = parseInStatus_cl2(ch);
			}
			else if(state==st_op1)
			{
				tkn0 = parseInStatus_op1(ch);
			}
			else if(state==st_sta)
			{
				tkn0 = parseInStatus_sta(ch);
			}
			else if(state==st_db1)
			{
				tkn0 = parseInStatus_db1(ch);
			}
			else if(state==st_db2)
			{
				// tkn is the DBObject built when the '.' was read earlier in this same call; the
				// cast relies on that order.
				tkn0 = parseInStatus_db2((DBObject)tkn,ch);
			}
			else if(state==st_dq1)
			{
				tkn0 = parseInStatus_dq1(ch);
			}
			else if(state==st_dq2)
			{
				tkn0 = parseInStatus_dq2((DBObject)tkn,ch);
			}
			else if(state==st_tbc)
			{
				tkn0 = parseInStatus_tbc((DBObject)tkn,ch);
			}
			else if(state==st_qlt)
			{
				tkn0 =parseInStatus_qlt(ch);
			}
			else if(state==st_sn1)
			{
				tkn0 = parseInStatus_sn1(ch);
			}
			else if(state==st_sn2)
			{
				tkn0 = parseInStatus_sn2(ch);
			}
			else if(state==st_sn3) 
			{
				tkn0 = parseInStatus_sn3(ch);
			}
			else if(state==st_cm1)
			{
				tkn0 = parseInStatus_cm1(ch);
			}
			else if(state==st_cm2)
			{
				tkn0 = parseInStatus_cm2(ch);
			}
			else if(state==st_rl1)
			{
				tkn0 = parseInStatus_rl1(ch);
			}
			else if(state==st_rl2)
			{
				tkn0 = parseInStatus_rl2(ch);
			}
			else if(state==st_var)
			{
				tkn0 = parseInStatus_var(ch);
			}
			else if(state==st_svr)
			{
				tkn0 = parseInStatus_svr(ch);
			}
			else
			{
				// The only state not tested above that reaches this point is st_bif.
				tkn0 = parseInStatus_bif(ch);
			}

			if(state!=st_end)
			{
				ch = getChar();
			}
			if(tkn0!=null)
			{
				tkn = tkn0;
			}
		}while(state!=st_end);
		// Resetting here lets the next call start clean; the nested call made from the archive
		// branch of parseInStatus_lit resets these too before the outer call ends.
		state = st_nul;
		chs="";
		return tkn;
	}

	/**
	 * Handles the first token of an expression. Delimiters and keywords end it with nothing
	 * parsed; an operand becomes currod; a leading '+' or '-' becomes a tree with 0 on the left; a
	 * lone '*' waits in est_sta; a comment ends the expression as its only operand.
	 */
	private Expression parseExpr_null(Expression ex, ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		switch(obj.getClassType())
		{
			case ADQLToken.tp_eof:
			case ADQLToken.tp_rparam:
			case ADQLToken.tp_comma:
			case ADQLToken.tp_keyword:
				{
					exprs = est_end;
					break;
				}
			case ADQLToken.tp_lparam:
			{
				// '(' parses the bracketed expression with this same parser, and ex is replaced by
				// the nested Expression. exprs is assigned after the call because parseExpression0
				// resets it to est_nul on exit. If the nested part did not stop at ')', an LParam
				// becomes currod and the expression ends.
				ex = parseExpression();
				if(ex.terminator.getClassType()==ADQLToken.tp_rparam)
				{	
					// The nested tree becomes a single operand, so a following operator takes it
					// whole as its left child.
					ex.currod = ex.getRoot();
					ex.root = null;
					exprs = est_od;
				}
				else
				{
					ex.currod = new LParam();
					exprs = est_end;
				}

				break;
			}					
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_function:
			case ADQLToken.tp_explicitfunction:
			case ADQLToken.tp_tablecolumns:
			{
				// Quoted literals arrive here too, as DBObjects holding a QuoteIdentifier.
				ex.currod = obj;
				exprs = est_od;//wait for op
				break;
			}
			case ADQLToken.tp_integer:
			case ADQLToken.tp_real:
			case ADQLToken.tp_variable:
			case ADQLToken.tp_sysvariable:
			{
				ex.currod = obj;
				exprs = est_od;
				break;
			}
			case ADQLToken.tp_operator:
			{
				ADQLOperator op = (ADQLOperator)obj;
				//a leading + or - is read as 0 + ... or 0 - ...
				if(op.getOpType()==ADQLOperator.op_plus||op.getOpType()==ADQLOperator.op_minus)
				{
					// Example: '-5' becomes operator '-' with left operand 0, and parseExpr_op1
					// then sets 5 as its right operand.
					ex.currod = new ADQLInteger();
					ex.currod.setValue("0");
					op.setLeft(ex.currod);
					ex.currop = op;
					ex.root = op;
					exprs = est_op1;
				}
				else
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_exprError);

					exprs = est_err;
				}
				break;
			}
			case ADQLToken.tp_star:
			{
				ex.currod = obj;
				exprs = est_sta;
				break;
			}
			case ADQLToken.tp_comment:
			{
				ex.currod = obj;
				exprs = est_end;
				break;
			}
			default:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;

				break;
			}
		}
		return ex;		
	}
	/**
	 * Handles the token that follows an operand.
	 */
	private Expression parseExpr_od(Expression ex,ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		switch(obj.getClassType())
		{			
			case ADQLToken.tp_eof:
			case ADQLToken.tp_rparam:
			case ADQLToken.tp_comma:
			case ADQLToken.tp_keyword:
				exprs = est_end;
				break;
			// Two operands in a row are rejected, so a column followed by a bare alias name stops
			// here with ParserExpressionException.
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_archivetable:
			case ADQLToken.tp_function:
			case ADQLToken.tp_explicitfunction:
			case ADQLToken.tp_tablecolumns:
			case ADQLToken.tp_builtinfunction:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
			case ADQLToken.tp_operator://operator->...
			{
				// With a tree already built, setop places the operator by priority; otherwise the
				// operator becomes the root with the pending operand as its left child. Either way
				// a right operand is expected next.
				if(ex.root!=null)
				{
					ex = setop(ex,obj);
				}
				else
				{
					ex.root = (ADQLOperator)obj;
					ex.currop = (ADQLOperator)obj;
					if(ex.currod!=null)
						ex.root.setLeft(ex.currod);
				}
				exprs = est_op2;
				break;
			}
			default:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
		}
		return ex;
	}
	/**
	 * Handles the token that follows a leading sign operator.
	 */
	private Expression parseExpr_op1(Expression ex,ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		switch(obj.getClassType())
		{

			case ADQLToken.tp_eof:
			case ADQLToken.tp_rparam:
			case ADQLToken.tp_comma:
			case ADQLToken.tp_keyword:
			case ADQLToken.tp_operator:
			case ADQLToken.tp_star:
			case ADQLToken.tp_comment:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}

			case ADQLToken.tp_lparam:
			{
				// '(' after a leading sign parses the bracketed part with this parser and makes
				// its root the sign's right child; exprs is set afterwards because the nested call
				// resets it.
				ex.currod = parseExpression().getRoot();
				ex.currop.setRight(ex.currod);				
				exprs = est_od;
				break;

			}
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_function:
			case ADQLToken.tp_explicitfunction:
			case ADQLToken.tp_tablecolumns:
			{
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}
			case ADQLToken.tp_archivetable:
			{
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}
			case ADQLToken.tp_integer:
			case ADQLToken.tp_real:
			case ADQLToken.tp_variable:
			case ADQLToken.tp_sysvariable:
			{
				ex.currod = obj;
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}
			case ADQLToken.tp_builtinfunction:
			{
				break;
			}
			default:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
		}
		return ex;
	}
	/**
	 * Handles the token after a binary operator, which must supply that operator's right operand.
	 */
	private Expression parseExpr_op2(Expression ex, ADQLToken obj) throws ParserSyntaxException,ParserExpressionException
	{
		switch(obj.getClassType())
		{

			case ADQLToken.tp_eof:
			case ADQLToken.tp_comma:
			case ADQLToken.tp_keyword:
			case ADQLToken.tp_star:
			case ADQLToken.tp_comment:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
			// The sub-parser reads the text after '(', and its offset is added back so this parser
			// resumes after the matching ')'. The bracketed tree becomes one right operand, so in
			// 'a*(b+c)' the '+' subtree is the right child of '*' whatever the priorities.
			case ADQLToken.tp_lparam:
			{
				//the bracketed sub-expression is parsed by a separate parser
				ADQLParser rightParser = new ADQLParser();
				rightParser.m_strAdql = m_strAdql.substring(m_nOffset);
				ex.currod = rightParser.parseExpression().getRoot();
				m_nOffset += rightParser.m_nOffset;
				ex.currop.setRight(ex.currod);
				exprs = est_od;
				break;

			}
			case ADQLToken.tp_rparam:
			case ADQLToken.tp_integer:
			case ADQLToken.tp_real:
			case ADQLToken.tp_variable:
			case ADQLToken.tp_sysvariable:
			{
				ex.currod = obj;
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}			
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_function:
			case ADQLToken.tp_explicitfunction:
			case ADQLToken.tp_tablecolumns:
			{
				ex.currod = obj;
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}			
			case ADQLToken.tp_archivetable:
			case ADQLToken.tp_builtinfunction:
			{
				ex.currod = obj;
				ex.currop.setRight(obj);
				exprs = est_od;
				break;
			}
			case ADQLToken.tp_operator:
			{
				ADQLOperator op = (ADQLOperator)obj;
				// A sign right after an operator, as in 'x > -9', is read as subtracting from 0: 0
				// fills the pending operator's right side, setop then inserts the sign by
				// priority, and 9 becomes its right operand on the next token.
				if(op.getOpType()==ADQLOperator.op_plus||op.getOpType()==ADQLOperator.op_minus)
				{
					ADQLInteger od0= new ADQLInteger();
					od0.setValue("0");					
					ex.currop.setRight(od0);
					ex = setop(ex,op);
					exprs = est_op2;
				}
				else
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_exprError);

					exprs = est_err;
				}
				break;
			}
			default:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
		}
		return ex;
	}


	/**
	 * After a lone '*' only an end token is allowed; anything else, an operator included, is an
	 * expression error.
	 */
	private Expression parseExpr_sta(Expression ex, ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		switch(obj.getClassType())
		{
			case ADQLToken.tp_eof:
			case ADQLToken.tp_rparam:
			case ADQLToken.tp_comma:
			case ADQLToken.tp_keyword:
			{
				exprs = est_end;
				break;
			}
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_function:
			case ADQLToken.tp_explicitfunction:
			case ADQLToken.tp_operator:
			case ADQLToken.tp_tablecolumns:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
			default:
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_exprError);

				exprs = est_err;
				break;
			}
		}
		return ex;
	}
	/**
	 * Inserts opnew into the tree, climbing from currop. If currop has the lower priority, opnew
	 * binds tighter: it takes currop's right operand as its left and becomes currop's right child.
	 * Otherwise the walk climbs via getParent(), and at the root opnew becomes the new root over
	 * the old tree. Equal priority climbs, so 'a - b - c' gives (a - b) - c; in 'a + b * c', where
	 * '*' has the higher priority, '*' takes b and becomes the right child of '+'.
	 */
	private Expression setop(Expression ex,ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		ADQLOperator opnew = (ADQLOperator)obj;

		do
		{
			if(ex.currop.getPriority()<opnew.getPriority())
			{
				opnew.setLeft(ex.currop.getRight());
				ex.currop.setRight(opnew);
				ex.currop = opnew;
				break;
			}
			else if(ex.currop==ex.root)
			{
				opnew.setLeft(ex.root);
				ex.root = opnew;
				ex.currop = ex.root;
				break;
			}			

			ex.currop = ex.currop.getParent();
		}while(true);

		return ex;
	}
	//PARSE AN EXPRESSION FROM CURRENT POSITION
	private Expression parseExpression()throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken obj  = parseToken();
		return parseExpression0(obj);
	}

	/**
	 * Runs the expression state machine from obj until est_end, reading one token after each step.
	 * An error state throws at once. A ',', ')' or Eof ends the expression after its handler has
	 * seen it, even if the handler chose another state. The token that ended it is stored in
	 * terminator and not read again, so callers continue from it, and exprs is reset so the next
	 * expression starts in est_nul.
	 */
	private Expression parseExpression0(ADQLToken obj)throws ParserSyntaxException,ParserExpressionException
	{
		Expression ex = new Expression();

		while(exprs!=est_end)
		{
			switch(exprs)
			{
				case est_nul:
				{
					ex = parseExpr_null(ex, obj);
					break;
				}
				case est_od:
				{
					ex = parseExpr_od(ex, obj);
					break;
				}
				case est_op1:
				{
					ex = parseExpr_op1(ex,obj);
					break;
				}
				case est_op2:
				{
					ex = parseExpr_op2(ex, obj);
					break;
				}			
				case est_sta:
				{
					ex = parseExpr_sta(ex,obj);
					break;
				}
				default :
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_exprError);
					exprs = est_err;
					break;
				}
			}

			if(exprs==est_err)
				throw new ParserExpressionException();
			if(isDelimitor(obj))
				exprs = est_end;
			if(exprs==est_end)
				break;
			else
				obj  = parseToken();
		}

		ex.terminator = obj;
		exprs = est_nul;
		return ex;		
	}
	//comma, right parenthesis or end of statement
	private boolean isDelimitor(ADQLToken obj)
	{
		boolean dl = false;
		if(obj.getClassType()==ADQLToken.tp_comma||obj.getClassType()==ADQLToken.tp_rparam||obj.getClassType()==ADQLToken.tp_eof)
		{
			dl = true;
		}
		return dl;
	}
	private void clearDelimiter()
	{
		m_strDelimiter = null;			
	}

	private void addDelimiter(ADQLToken deli)
	{
		if(m_strDelimiter==null)
		{
			m_strDelimiter = new LinkedList();
		}
		
		m_strDelimiter.add(deli);
	}

	/**
	 * Matches by the tokens' ADQL text, so distinct objects with the same text match. The list
	 * must have been created by addDelimiter first.
	 */
	private boolean checkDelimiter(ADQLToken tkn)
	{
		boolean ret = false;
		for(int i=0;i<m_strDelimiter.size();i++)
		{
			ADQLToken deli = (ADQLToken)m_strDelimiter.get(i);
			if(tkn.getADQLString().equals(deli.getADQLString()))
			{
				ret = true;
				break;
			}
		}

		return ret;
	}
	
	/**
	 * Clause keywords that can follow the select list; isFromTerminator and isWhereTerminator
	 * below drop the clauses already passed. Matching ignores case.
	 */
	private boolean isSelectTerminator(String k)
	{
		if(k.equalsIgnoreCase("from")||k.equalsIgnoreCase("where")||k.equalsIgnoreCase("group by")||
				k.equalsIgnoreCase("having")||k.equalsIgnoreCase("order by"))
		{
			return true;
		}
		else
			return false;
	}
	private boolean isFromTerminator(String k)
	{
		if(k.equalsIgnoreCase("where")||k.equalsIgnoreCase("group by")||
				k.equalsIgnoreCase("having")||k.equalsIgnoreCase("order by"))
		{
			return true;
		}
		else
			return false;
	}
	private boolean isWhereTerminator(String k)
	{
		if(k.equalsIgnoreCase("group by")||
				k.equalsIgnoreCase("having")||k.equalsIgnoreCase("order by"))
		{
			return true;
		}
		else
			return false;
	}

	/**
	 * Parses one select item starting from currtkn and returns {SelectItem, next token}. A
	 * DBObject or operator root may take an alias; then the item must be followed by ',' or a
	 * select terminator. For a function, variable, Star or TableColumns root the expression's
	 * terminator is returned as is. Problems here are only logged; parseSelectStatement throws
	 * when the returned token is neither ',' nor a terminator.
	 */
	private Object[] parseColumn(ADQLToken currtkn)throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken tkn = null;
		SelectItem si = null;
		Expression expr = this.parseExpression0(currtkn);
		switch(expr.getRoot().getClassType())
		{
			case ADQLToken.tp_dbobject:
			case ADQLToken.tp_operator:
				si = new Column(expr.getRoot());
				tkn = expr.terminator;
				// The expression stops at the keyword AS, so that keyword is the terminator and
				// the alias is the next token read.
				if(tkn.getValue().toString().equalsIgnoreCase("as"))
				{
					tkn = parseToken();
					if(tkn.getClassType()==ADQLToken.tp_dbobject)
					{
						((Column)si).setAlias((DBObject)tkn);
						tkn = parseToken();
						if(tkn.getClassType()==ADQLToken.tp_comma||isSelectTerminator(tkn.getValue().toString()))
						{
							expr.terminator = tkn;
						}
						else
						{
							DASLog log = new DASLog();
							log.error(ExceptionMessage.Par_syntaxError);
							log.debug("error location (ADQLParser.parseColumn)");
						}
					}
					else
					{					
						DASLog log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						log.debug("error location (ADQLParser.parseColumn)");
					}
				}				
				else if(tkn.getClassType()==ADQLToken.tp_dbobject)//alias without "as"
				{	
					((Column)si).setAlias((DBObject)tkn);
					tkn = parseToken();
					if(tkn.getClassType()==ADQLToken.tp_comma||isSelectTerminator(tkn.getValue().toString()))
					{
						expr.terminator = tkn;
					}
					else
					{
						DASLog log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						log.debug("error location (ADQLParser.parseColumn)");
					}
				}
				else if(tkn.getClassType()==ADQLToken.tp_comma||isSelectTerminator(tkn.getValue().toString()))
				{
					expr.terminator = tkn;
				}
				else
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					log.debug("error location (ADQLParser.parseColumn)");
				}
				break;
				
			case ADQLToken.tp_function:
			case ADQLToken.tp_variable:
			case ADQLToken.tp_star:
			case ADQLToken.tp_tablecolumns:
				si = new Column(expr.getRoot());
				tkn = expr.terminator;
				break;
			// For any other root type, such as an integer, a real or an explicit function call, si
			// and tkn stay null; parseSelectStatement then fails on the null token and its catch
			// reports a ParserSyntaxException.
			default:
				if(expr.getRoot()!=null&&!isSelectTerminator(expr.getRoot().getValue().toString()))
				{
					DASLog log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						log.debug("error location (ADQLParser.parseColumn)");
				}
				break;
		}
		Object[] ret =  {si,tkn};
		return ret;



	}

	//parse table source from current position at From clause

	/**
	 * Returns the parsed table source (or null) and the token read after it,
	 * which is null when no further token has been read yet.
	 * @return
	 * @throws ParserSyntaxException
	 * @throws ParserExpressionException
	 */
	private Object[] parseTableSource()throws ParserSyntaxException,ParserExpressionException
	{
		Object[] ret = new Object[2];
		SubTableSource sub = null;
		JoinedTable jt = null;
		// Local, so the recursive call for a joined table keeps the join keyword read here.
		ADQLToken tkn = parseToken();
		// An archive table item may be followed by a DBObject alias, which is consumed; any other
		// token is handed back in ret[1]. Example: for 'Archive:ppParams o where' the item and
		// alias are read and ret[1] stays null, so the caller calls again, and that call returns
		// 'where' in ret[1] with ret[0] null.
		if(tkn.getClassType()==ADQLToken.tp_archivetableitem)
		{
			sub = new SubTableSource();
			sub.setArchiveTableItem((ArchiveTableItem)tkn);
			tkn = parseToken();
			if(tkn.getClassType()==ADQLToken.tp_dbobject)
			{
				sub.setAlias((DBObject)tkn);
			}
			else
			{
				ret[1] = tkn;
			}
		}
		else if(tkn.getClassType()==ADQLToken.tp_keyword&&(tkn.getValue().toString().equalsIgnoreCase("inner")||
				tkn.getValue().toString().equalsIgnoreCase("outer")||
				tkn.getValue().toString().equalsIgnoreCase("left")||
				tkn.getValue().toString().equalsIgnoreCase("right")||
				tkn.getValue().toString().equalsIgnoreCase("full")))
		{
			// A join keyword must be followed by JOIN, then a table source read recursively, then
			// ON and a condition. If the nested call consumed an alias its ret[1] is null and the
			// ON is read here instead.
			ADQLToken tkn2 = parseToken();
			if(tkn2.getClassType()==ADQLToken.tp_keyword&&tkn2.getValue().toString().equalsIgnoreCase("join"))
			{
				Object[] obj = this.parseTableSource();
				if(obj[1]==null)
					tkn2 = parseToken();
				else
					tkn2 = (ADQLToken)obj[1];
				if(tkn2.getClassType()==ADQLToken.tp_keyword&&tkn2.getValue().toString().equalsIgnoreCase("on"))
				{
					// parseCondition(null) reads the first condition token itself and stops at a
					// where-terminator, Eof or an unmatched ')'; that token becomes ret[1].
					SearchCondition sc = parseCondition(null);
					jt = new JoinedTable();
					jt.setSubTableSource((SubTableSource)obj[0]);
					// The join type comes from the first keyword; anything other than inner, left,
					// right or outer is FULL.
					if(tkn.getValue().toString().equalsIgnoreCase("inner"))
						jt.setJoinType(JoinedTable.JT_INNERJOIN);
					else if(tkn.getValue().toString().equalsIgnoreCase("left"))
						jt.setJoinType(JoinedTable.JT_LEFTJOIN);
					else if(tkn.getValue().toString().equalsIgnoreCase("right"))
						jt.setJoinType(JoinedTable.JT_RIGHTJOIN);
					else if(tkn.getValue().toString().equalsIgnoreCase("outer"))
						jt.setJoinType(JoinedTable.JT_OUTERJOIN);
					else
						jt.setJoinType(JoinedTable.JT_FULLJOIN);
					jt.setOn(sc);
					ret[1] = sc.terminator;
				}
				else
				{
					// These branches log without throwing; ret[0] and ret[1] both stay null, so
					// the caller keeps its current token and calls again.
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					log.debug("error location (ADQLParser.parseTableSource)");
				}
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				log.debug("error location (ADQLParser.parseTableSource)");
			}
		}
		else if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("cross"))
		{
			// CROSS JOIN takes no ON clause, and the nested call's trailing token is passed on. If
			// CROSS is not followed by JOIN, both entries stay null.
			ADQLToken tkn2 = parseToken();
			if(tkn2.getClassType()==ADQLToken.tp_keyword&&tkn2.getValue().toString().equalsIgnoreCase("join"))
			{
				Object[] obj = this.parseTableSource();
				jt = new JoinedTable();
				jt.setSubTableSource((SubTableSource)obj[0]);
				jt.setJoinType(JoinedTable.JT_CROSSJOIN);
				ret[1] = obj[1];
			}
		}
		else
		{
			// Anything else, such as ',' or 'where', is returned untouched in ret[1] with ret[0]
			// null; the caller's loop uses this to step over commas and to find the end of FROM.
			ret[1] = tkn;
		}		
		if(sub!=null)
			ret[0] = sub;
		else if(jt!=null)
			ret[0] = jt;
		else
			ret[0] = null;
		return ret;
	}
	/**
	 * Builds a SearchCondition tree until a where-terminator, Eof or an unmatched ')'. tkn is a
	 * token the caller already read: WHERE or null makes this method read a fresh one, any other
	 * token is used as the first. Example: for "where o.flag='nnnn' and o.feha>-9" WHERE is passed
	 * in, 'o' starts a comparison that stops at AND, an And node is linked in, and the second
	 * comparison stops at Eof.
	 */
	private SearchCondition parseCondition(ADQLToken tkn)throws ParserSyntaxException,ParserExpressionException
	{
		//WHERE condition!
		SearchCondition scroot = null;
		SearchCondition sccurr = null;
		ADQLToken tk=null;
		if(tkn!=null && !tkn.getValue().toString().equalsIgnoreCase("where"))
			tk = tkn;
		else
			tk  = parseToken();
		while(!this.isWhereTerminator(tk.getValue().toString())&&tk.getClassType()!=ADQLToken.tp_eof)//until meet 'having' ...
		{
			// Keywords are tested first, so any keyword other than AND, OR or NOT throws
			// ParserSyntaxException here.
			if(this.isKeyword(tk.getValue().toString()))
			{
				//logical keyword
				if(tk.getValue().toString().equalsIgnoreCase("AND"))
				{
					// With no condition yet, a leading AND or OR is dropped because there is
					// nothing to link it to.
					if(scroot!=null)
					{
						And sc0 = new And();
						SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
						scroot = rsc[0];
						sccurr = rsc[1];
					}
				}
				else if(tk.getValue().toString().equalsIgnoreCase("OR"))
				{
					if(scroot!=null)
					{
						Or sc0 = new Or();
						SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
						scroot = rsc[0];
						sccurr = rsc[1];
					}
				}
				else if(tk.getValue().toString().equalsIgnoreCase("NOT"))
				{
					Not sc0 = new Not();
					if(scroot!=null)
					{
						SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
						scroot = rsc[0];
						sccurr = rsc[1];
					}
					else
					{
						scroot = sc0;
						sccurr = sc0;
					}
				}
				else
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					log.debug("error location (ADQLParser.parseCondition)");
					throw new ParserSyntaxException();
				}
				tk = this.parseToken();
			}
			else
				if(tk.getClassType()==ADQLToken.tp_explicitfunction&&((Function)tk).getName().equalsIgnoreCase("XMATCH"))
			{
				XMatch sc0 = new XMatch((Function)tk);
				SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
				scroot = rsc[0];
				sccurr = rsc[1];
				tk= parseToken();
			}
			else if(tk.getClassType()==ADQLToken.tp_explicitfunction&&((Function)tk).getName().equalsIgnoreCase("REGION"))
			{
				Region sc0 = new Region((Function)tk);
				SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
				scroot = rsc[0];
				sccurr = rsc[1];
				tk= parseToken();
			}
			else if(tk.getClassType()==ADQLToken.tp_dbobject||
					tk.getClassType()==ADQLToken.tp_integer||
					tk.getClassType()==ADQLToken.tp_real||
					tk.getClassType()==ADQLToken.tp_explicitfunction)
			{
				// The comparison is parsed from the token already in hand, and its terminator,
				// such as AND or Eof, is the next token to examine, so no extra read happens.
				Expression exp = this.parseExpression0(tk);
				CompareOp sc0 = new CompareOp();
				sc0.setExpression(exp);
				SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
				scroot = rsc[0];
				sccurr = rsc[1];
				tk= exp.terminator;
			}
			else if(tk.getClassType()==ADQLToken.tp_lparam)//nested condition in parentheses
			{
				// The nested call stops at the matching ')' and leaves it as its terminator; the
				// read that follows moves past that ')'.
				SearchCondition sc0 = this.parseCondition(null);
				SearchCondition[] rsc = SearchCondition.add(scroot,sccurr,sc0);
				scroot = rsc[0];
				sccurr = rsc[1];
				tk = parseToken();
			}
			else if(tk.getClassType()==ADQLToken.tp_rparam)
			{
				// ')' ends a nested condition; the calling level reads past it.
				break;
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				log.debug("error location (ADQLParser.parseCondition)");
				throw new ParserSyntaxException();
			}
		}	
		// With no condition at all, as for WHERE directly before Eof, scroot is null here and the
		// NullPointerException reaches parseSelectStatement's catch.
		scroot.terminator = tk;
		return scroot;
	}

	/**
	 * Parses SELECT list FROM sources, then an optional WHERE condition, and requires Eof after
	 * that, except that HAVING after the condition returns early with the rest unread. Each clause
	 * loop continues from the token that stopped the previous one. TOP is rejected.
	 */
	private SelectStatement parseSelectStatement()throws ParserSyntaxException,ParserExpressionException
	{
		ADQLToken tkn=null;
		SelectStatement ss = null;
		SelectClause sc = new SelectClause();
		try
		{
			tkn  =  parseToken();
			if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("select"))
			{				
				tkn = parseToken();
				if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("top"))
				{					
					throw new ParserSyntaxException("TOP is not implemented");					
				}
				SelectList sl = new SelectList();
				sc.setSelectList(sl);
				// Each item's trailing token is either ',' (the next token is read) or a select
				// terminator, which ends the loop.
				while(!isSelectTerminator(tkn.getValue().toString()))//from | where | group by | order by
				{
					Object[] d = parseColumn(tkn);
					sl.addSelectItem((SelectItem)d[0]);	
					tkn = (ADQLToken)d[1];
					if(tkn.getClassType()==ADQLToken.tp_comma)
					{
						tkn = parseToken();
					}
					else
					{
						if(this.isSelectTerminator(tkn.getValue().toString()))
						{
							break;
						}
						else
						{
						DASLog log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						log.debug("error location (ADQLParser.parseSelectStatement)");
						throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
						}
					}
				}				
				
				sc.setSelectList(sl);
				ss = new SelectStatement();
				ss.setSelectClause(sc);

				if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("from"))
				{
					From fm = new From();
					// Each parseTableSource call yields at most one table source. ret[1] replaces
					// tkn only when non-null, so after an alias tkn still holds FROM and the loop
					// simply calls again; commas come back in ret[1] and are stepped over the same
					// way.
					while(!this.isFromTerminator(tkn.getValue().toString())&&tkn.getClassType()!=ADQLToken.tp_eof)
					{
						Object[] obj = this.parseTableSource();
						if(obj[1]!=null)
							tkn = (ADQLToken)obj[1];
						
						
						if(obj[0]!=null)
						{
							// The class is matched by its exact runtime name, ignoring case, so a
							// subclass of either type takes the error branch.
							if(obj[0].getClass().getName().equalsIgnoreCase("net.seldato.adql.SubTableSource"))
							{
								fm.addSubTableSource((SubTableSource)obj[0]);
							}
							else if(obj[0].getClass().getName().equalsIgnoreCase("net.seldato.adql.JoinedTable"))
							{
								fm.addJoinedTable((JoinedTable)obj[0]);
							}
							else 
							{
								DASLog log = new DASLog();
								log.error(ExceptionMessage.Par_syntaxError);
								log.debug("error location (ADQLParser.parseSelectStatement)");
								throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
							}
						}
					}
					ss.setFrom(fm);
					if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("where")&&tkn.getClassType()!=ADQLToken.tp_eof)
					{
						//WHERE condition!
						Where wh = new Where();
						// The WHERE token itself is passed in; parseCondition skips it and reads
						// the first condition token.
						if(!isWhereTerminator(tkn.getValue().toString())&&tkn.getClassType()!=ADQLToken.tp_eof)
						{
							SearchCondition cond = parseCondition(tkn);
							wh.setSearchCondition(cond);
							tkn = cond.terminator;	
						}
						ss.setWhere(wh);
						if(tkn.getClassType()==ADQLToken.tp_keyword&&tkn.getValue().toString().equalsIgnoreCase("having"))
						{
							//group by & having are not parsed
							return ss;
						}
						else if(tkn.getClassType()==ADQLToken.tp_eof)//parse completed
						{
							return ss;
						}
						else
						{
							DASLog log = new DASLog();
							log.error(ExceptionMessage.Par_syntaxError);
							log.debug("error location (ADQLParser.parseSelectStatement)");
							throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
						}										
					}
					else if(tkn.getClassType()==ADQLToken.tp_eof)
					{
						return ss;
					}
					else
					{
						DASLog log = new DASLog();
						log.error(ExceptionMessage.Par_syntaxError);
						log.debug("error location (ADQLParser.parseSelectStatement)");
						throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
					}
				}
				else
				{
					DASLog log = new DASLog();
					log.error(ExceptionMessage.Par_syntaxError);
					log.debug("error location (ADQLParser.parseSelectStatement)");
					throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
				}
			}
			else
			{
				DASLog log = new DASLog();
				log.error(ExceptionMessage.Par_syntaxError);
				log.debug("error location (ADQLParser.parseSelectStatement)");
				throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement)");
			}	
		}
		catch(Exception e)
		{
			throw new ParserSyntaxException("error location (ADQLParser.parseSelectStatement):"+e.getMessage());
		}
	}
	private From parseFrom()throws ParserSyntaxException
	{
		return null;
	}
	/**
	 * Entry point. Appends ';' when the last character is not one, so the text ends in an Eof
	 * token, then parses one SELECT statement. An empty string makes charAt(-1) throw
	 * StringIndexOutOfBoundsException before parsing starts. m_nOffset, state and exprs are not
	 * reset, so a second call on the same instance starts at the offset where the first one
	 * stopped.
	 */
	public SelectStatement parse(String adql)throws ParserSyntaxException,ParserExpressionException
	{
		m_strAdql = adql;
		if( m_strAdql.charAt(m_strAdql.length()-1)!=';')
			m_strAdql +=";";

		SelectStatement ss = parseSelectStatement();
		return ss;
	}

	/**
	 * test only
	 * @param args
	 */
	public static void main(String[] args)
	{
		// Sample query with an archive table, a table alias, a quoted literal and signs directly
		// after comparison operators.
		String adql = "select o.ra, o.decl from Archive:ppParams o where o.flag='nnnn' and o.feha>-9 and o.feha<-3";
		ADQLParser ap = new ADQLParser();
		ap.m_strAdql = adql;
		if( ap.m_strAdql.charAt(ap.m_strAdql.length()-1)!=';')
			ap.m_strAdql +=";";

		try
		{
			SelectStatement ss = ap.parse(adql);
			// The DBObject 'o' is the table name handed to the column and condition queries below.
			DBObject dbo = new DBObject();
			Identifier id = new Identifier();
			id.setValue("o");
			
			dbo.addFirst(id);
			SelectClause sc = ss.getSelectClause();
			SelectItem[] si = sc.getSelectItems();

			System.out.print("select ");
			// testDN is rebuilt for every select item; the one from the last item is what the
			// WHERE checks below use, and with no items it stays null.
			Vector testDN = null;
			for(int i=0;i<si.length;i++)
			{
				Column col = (Column)si[i];
				System.out.println(col.getADQLString());
				testDN = new Vector();				
				testDN.add(dbo);
				DBObject[] dblist = col.getAllDBObjectsWithoutCurrDN(testDN);
				int bblist = col.containsTables(testDN);				
				if(dblist!=null)
				{
					for(int j=0;j<dblist.length;j++)
					{
						System.out.println("without:"+dblist[j].getADQLString());
						dblist[j].rename("m");						
						System.out.println("rename:"+dblist[j].getADQLString());
					}
				}
				col.replaceName("o", "NN");
				System.out.println("Replace:"+col.getADQLString());
			}
			
			// Prints the WHERE condition, then replaces 'o' with 's' in it and prints the
			// containsTables result again so the two runs can be compared.
			Where wh = ss.getWhere();
			SearchCondition scd = wh.getSearchCondition();
			System.out.println("where "+scd.getADQLString());
			System.out.println("contains "+dbo.getADQLString()+":"+scd.containsTables(testDN));
			
			scd.replaceName("o", "s");
			System.out.println("replace ' result:"+scd.getADQLString());
			System.out.println("contains "+dbo.getADQLString()+":"+scd.containsTables(testDN));
			
			Object[] scdobjs = scd.getAllDBObjects();
			System.out.println(scdobjs.length);
		}
		catch(Exception e)
		{
			// A failure is reported by printing only the exception message.
			System.out.println(e.getMessage());
		}
		
	}
}
