package org.mitano.vo.das.registry;

/**
 * The data quality of a registry resource. The registry entry holds none, so it is attached empty.
 */
public class MDItemDataQuality {
}
