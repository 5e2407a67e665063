/*
 * Orders competitions so checked ones come before unchecked ones, and treats two with the same
 * checked state as equal.
 */
package com.dalrotra.cricket.util;

import com.dalrotra.cricket.entity.Competition;

import java.util.Comparator;

public class CompetionSorter implements Comparator<Competition> {

	@Override
	public int compare(Competition lhs, Competition rhs) {

		// With a stable sort, competitions in the same group keep their earlier relative order.
		if(lhs.isChecked() && rhs.isChecked()){
			return 0;
		}else if(!lhs.isChecked() && rhs.isChecked()){
			return 1;
		}else if(lhs.isChecked() && !rhs.isChecked()){
			return -1;
		}

		return 0;
	}

}
