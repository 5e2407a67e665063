/*
 * Sorts checked teams before unchecked ones; two teams with the same checked state compare equal,
 * so a stable sort keeps their order.
 */
package com.dalrotra.cricket.util;

import com.dalrotra.cricket.entity.MatchTeam;

import java.util.Comparator;

public class TeamsSelectionSort implements Comparator<MatchTeam> {

	public int compare(MatchTeam opp1, MatchTeam opp2) {

		if (opp1.isChecked() && opp2.isChecked()) {
			return 0;
		} else if (!opp1.isChecked() && opp2.isChecked()) {
			return 1;
		} else if (opp1.isChecked() && !opp2.isChecked()) {
			return -1;
		}
		return 0;
	}

}
