/*
 * Common identifiers and a fixed version string for result records, which can be copied by shallow
 * cloning.
 */
package com.alvonia.insight.results;

public class BaseResult implements Cloneable {
	public BaseResult(String projectId, String guid) {
		ProjectId = projectId;
		GUID = guid;
	}
	
	public String ProjectId = "";
	public String GUID = "";
	public String Version = "20180105115808";
	
	@Override    
    public Object clone() throws CloneNotSupportedException{    
        // Object.clone copies field values only, so any reference fields stay shared between
        // copies.
        return super.clone();
    }
}
