/*
 * Checks that suits cycle 1..4 with value and that ranks rise every four values from 3 to king,
 * then ace and two, testing the ends of each run.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardTest {

	@Test
	public void valuesGiveSuitAndRankWithAcesAndTwosAboveKings() {
		// Each row is value, suit, rank.
		int[][] valueSuitRank = {{1, 1, 3}, {4, 4, 3}, {5, 1, 4}, {40, 4, 12}, {41, 1, 13}, {44, 4, 13}, {45, 1, 1}, {48, 4, 1}, {49, 1, 2}, {52, 4, 2}};
		for (int i = 0; i < valueSuitRank.length; i++) {
			Card card = new Card(valueSuitRank[i][0]);
			assertEquals("suit of " + card.getValue(), valueSuitRank[i][1], card.getSuit());
			assertEquals("rank of " + card.getValue(), valueSuitRank[i][2], card.getRank());
		}
	}
}
