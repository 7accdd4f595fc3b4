/*
 * Parses small ADQL queries with ADQLParser.parse and inspects the SelectStatement that comes
 * back: the select items, the FROM table sources, the joins and the WHERE condition. Most checks
 * compare the getADQLString rendering, which normalises the query text. Each parse uses a new
 * parser. A malformed query must raise ParserSyntaxException rather than return a statement.
 */
package org.mitano.vo.das.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import net.seldato.adql.ADQLOperator;
import net.seldato.adql.ArchiveTableItem;
import net.seldato.adql.Column;
import net.seldato.adql.JoinedTable;
import net.seldato.adql.SelectItem;
import net.seldato.adql.SelectStatement;
import net.seldato.adql.SubTableSource;

import org.junit.Test;
import org.mitano.vo.das.exceptions.ParserSyntaxException;

public class ADQLParserTest {

	@Test
	public void parsesSelectFromWhere() throws Exception
	{
		SelectStatement ss = new ADQLParser().parse(
				"select o.ra, o.decl from Archive:ppParams o where o.flag='nnnn' and o.feha>-9");

		SelectItem[] items = ss.getSelectClause().getSelectItems();
		assertEquals(2, items.length);
		assertTrue(items[0] instanceof Column);
		assertEquals("o.ra", items[0].getADQLString());
		assertEquals("o.decl", items[1].getADQLString());

		assertEquals(1, ss.getFrom().getTableSources().size());
		// The first table source is a SubTableSource: "Archive:ppParams" splits at the colon into
		// archive and table name, and the trailing "o" becomes its alias.
		SubTableSource sts = (SubTableSource) ss.getFrom().getTableSources().get(0);
		ArchiveTableItem ati = sts.getArchiveTableItem();
		assertEquals("Archive", ati.getArchiveTable().getADQLString());
		assertEquals("ppParams", ati.getTableName().getADQLString());
		assertEquals("o", sts.getAlias().getADQLString());

		// The rendering upper-cases "and" and writes the negative literal -9 as the subtraction
		// (0-9), so unary minus cannot be told apart from a written-out subtraction.
		assertEquals("o.flag='nnnn' AND o.feha>(0-9)", ss.getWhere().getSearchCondition().getADQLString());
	}

	@Test(expected = ParserSyntaxException.class)
	public void selectWithoutItemsIsASyntaxError() throws Exception
	{
		new ADQLParser().parse("select from");
	}

	/**
	 * Shared by the expression tests, which only look at the select list.
	 */
	private static SelectItem[] items(String adql) throws Exception
	{
		return new ADQLParser().parse(adql).getSelectClause().getSelectItems();
	}

	@Test
	public void expressionsKeepTheirOperatorsAndGrouping() throws Exception
	{
		SelectItem[] items = items("select (p.a+p.b)*p.c, -p.a, p.a/p.b, p.a*(p.b) from s:t p");
		// Parentheses that change precedence are kept: without them p.a+p.b*p.c would mean
		// something else.
		assertEquals("(p.a+p.b)*p.c", items[0].getADQLString());
		// Unary minus is again written as subtraction from zero, here with no parentheses.
		assertEquals("0-p.a", items[1].getADQLString());
		assertEquals("p.a/p.b", items[2].getADQLString());
		// Parentheses around a single column carry no meaning and are dropped, unlike those in the
		// first item.
		assertEquals("p.a*p.b", items[3].getADQLString());
		assertEquals(ADQLOperator.op_star, new ADQLOperator(ADQLOperator.op_star).getOpType());
	}

	@Test
	public void variablesTableColumnsAndStarAreSelectItems() throws Exception
	{
		SelectItem[] items = items("select @v, p.*, * from s:t p");
		assertEquals("@v", items[0].getADQLString());
		assertEquals("p.*", items[1].getADQLString());
		assertEquals("*", items[2].getADQLString());
	}

	@Test
	public void joinsRecordTheJoinedTable() throws Exception
	{
		Vector ts = new ADQLParser().parse("select p.a from s:t p inner join s:u q on p.a=q.a").getFrom().getTableSources();
		assertEquals(2, ts.size());
		// Only the second source is a JoinedTable. The first, "s:t p", stays a plain source, and
		// the join type and the joined table "u" are recorded on the second.
		JoinedTable jt = (JoinedTable) ts.get(1);
		assertEquals(JoinedTable.JT_INNERJOIN, jt.getJoinType());
		assertEquals("u", jt.getArchiveTableItem().getTableName().getADQLString());
		// A cross join needs no ON clause and no alias, and is still recorded as its own join
		// type.
		jt = (JoinedTable) new ADQLParser().parse("select p.a from s:t p cross join s:u").getFrom().getTableSources().get(1);
		assertEquals(JoinedTable.JT_CROSSJOIN, jt.getJoinType());
	}

	/**
	 * The timeout makes the test fail if either parse hangs, instead of returning or throwing.
	 */
	@Test(timeout = 10000)
	public void malformedConditionsAreSyntaxErrors()
	{
		// a leading sign, and a stray operand after a comparison
		assertThrows(ParserSyntaxException.class, () -> new ADQLParser().parse("select p.a from s:t p where -3 < p.a"));
		assertThrows(ParserSyntaxException.class, () -> new ADQLParser().parse("select p.a from s:t p where p.a > 3 p.b"));
	}
}
