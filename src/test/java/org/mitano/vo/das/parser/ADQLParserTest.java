package org.mitano.vo.das.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.seldato.adql.ArchiveTableItem;
import net.seldato.adql.Column;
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
		SubTableSource sts = (SubTableSource) ss.getFrom().getTableSources().get(0);
		ArchiveTableItem ati = sts.getArchiveTableItem();
		assertEquals("Archive", ati.getArchiveTable().getADQLString());
		assertEquals("ppParams", ati.getTableName().getADQLString());
		assertEquals("o", sts.getAlias().getADQLString());

		assertEquals("o.flag='nnnn' AND o.feha>(0-9)", ss.getWhere().getSearchCondition().getADQLString());
	}

	@Test(expected = ParserSyntaxException.class)
	public void selectWithoutItemsIsASyntaxError() throws Exception
	{
		new ADQLParser().parse("select from");
	}
}
