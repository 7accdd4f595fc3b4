/*
 * Marker interface with no members.
 */
package net.seldato.adql;

public interface SubExpression
{
}
