/*
 * Keeps a process-wide static list of positive integer ids, with a membership test that compares
 * by value.
 */
package me.lannolix.client.utils;

import java.util.ArrayList;

public class SynchronizedIDsList {

	private static ArrayList<Integer> synchronizedIDs = new ArrayList<Integer>();
	
	public static boolean contains(Integer id){
		boolean result = false;
		for (Integer _id : synchronizedIDs) {
			if(_id.intValue() == id.intValue()){
				result = true;
				break;
			}
		}
		return result;
	}

	public static void add(Integer id) {
		// Zero and negative ids are dropped; a repeated id is stored again.
		if(id>0){
			synchronizedIDs.add(id);
		}
		
	}
	
}
