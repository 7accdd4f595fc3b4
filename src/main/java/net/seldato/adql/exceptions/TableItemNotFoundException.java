package net.seldato.adql.exceptions;

/**
 * This class defines the TableItemNotFoundException class that can be
 * thrown when a table item does not exist.
 * 
 */
public class TableItemNotFoundException extends Exception
{
}
