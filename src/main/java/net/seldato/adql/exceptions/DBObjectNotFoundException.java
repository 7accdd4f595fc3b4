package net.seldato.adql.exceptions;

/**
 * This class defines the DBObjectNotFoundException exception class that can be
 * thrown when a called database object does not exist.
 * 
 */
public class DBObjectNotFoundException extends Exception
 {}
