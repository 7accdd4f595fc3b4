package net.seldato.adql;

/**
 * Represents a predicate, e.g. CompareOP, LIKE, IS NULL or IN.
 */

public class Predicate extends SearchCondition{
}
