/*
 * Checks the HandRules finders on small hands given in value order. Each finder answers with one
 * flat Vector of cards, its groups laid end to end, and an empty Vector when no group is found; a
 * card may appear in more than one group, as the two overlapping straights show.
 */
import static org.junit.Assert.assertArrayEquals;

import java.util.Vector;
import org.junit.Test;

/**
 * Value 4 * (rank - 3) + suit for ranks 3..K: 1 is the 3 of suit 1, 5 the 4 of suit 1.
 */
public class HandRulesTest {

	/**
	 * Builds Cards in the order given; callers pass rising values, the order deal keeps hands in.
	 */
	static Vector cards(int... values) {
		Vector cards = new Vector();
		for (int i = 0; i < values.length; i++) {
			cards.addElement(new Card(values[i]));
		}
		return cards;
	}

	/**
	 * Reads the values back so results compare as int arrays.
	 */
	static int[] values(Vector cards) {
		int[] values = new int[cards.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Card) cards.elementAt(i)).getValue();
		}
		return values;
	}

	@Test
	public void singles() {
		// Singles are cards whose rank no other card shares: 5 and 6 are both fours, so only 1 and
		// 9 stay.
		assertArrayEquals(new int[] {1, 9}, values(HandRules.getSingles(cards(1, 5, 6, 9))));
		assertArrayEquals(new int[] {}, values(HandRules.getSingles(cards(1, 2))));
	}

	@Test
	public void pairs() {
		assertArrayEquals(new int[] {1, 2}, values(HandRules.getPairs(cards(1, 2, 5))));
		assertArrayEquals(new int[] {}, values(HandRules.getPairs(cards(1, 5, 9))));
	}

	@Test
	public void triples() {
		assertArrayEquals(new int[] {1, 2, 3}, values(HandRules.getTriples(cards(1, 2, 3, 5))));
		assertArrayEquals(new int[] {}, values(HandRules.getTriples(cards(1, 2, 5, 6))));
	}

	@Test
	public void quads() {
		assertArrayEquals(new int[] {1, 2, 3, 4}, values(HandRules.getQuads(cards(1, 2, 3, 4, 5))));
		assertArrayEquals(new int[] {}, values(HandRules.getQuads(cards(1, 2, 3, 5))));
	}

	@Test
	public void fourWithKicker() {
		assertArrayEquals(new int[] {1, 2, 3, 4, 5}, values(HandRules.getFourWithKicker(cards(1, 2, 3, 4, 5))));
		assertArrayEquals(new int[] {}, values(HandRules.getFourWithKicker(cards(1, 2, 3, 5, 6))));
	}

	@Test
	public void fullHouses() {
		// The triple of fours comes before the pair of threes in the answer.
		assertArrayEquals(new int[] {5, 6, 7, 1, 2}, values(HandRules.getFullHouses(cards(1, 2, 5, 6, 7))));
		assertArrayEquals(new int[] {}, values(HandRules.getFullHouses(cards(1, 2, 3, 4, 5))));
	}

	@Test
	public void straights() {
		assertArrayEquals(new int[] {1, 6, 9, 13, 17}, values(HandRules.getStraights(cards(1, 6, 9, 13, 17))));
		// Ranks 3, 4, 5, 6 and 8 leave a gap, so there is no straight.
		assertArrayEquals(new int[] {}, values(HandRules.getStraights(cards(1, 5, 9, 13, 21))));
		// Aces and twos follow kings: ten to ace, and jack to two.
		assertArrayEquals(new int[] {29, 33, 37, 41, 45, 33, 37, 41, 45, 49}, values(HandRules.getStraights(cards(29, 33, 37, 41, 45, 49))));
	}

	@Test
	public void flushes() {
		assertArrayEquals(new int[] {1, 9, 17, 25, 33}, values(HandRules.getFlushes(cards(1, 9, 17, 25, 33))));
		// Value 34 is of suit 2, so there is no flush.
		assertArrayEquals(new int[] {}, values(HandRules.getFlushes(cards(1, 9, 17, 25, 34))));
	}

	@Test
	public void straightFlushes() {
		assertArrayEquals(new int[] {1, 5, 9, 13, 17}, values(HandRules.getStraightFlushes(cards(1, 5, 9, 13, 17))));
		assertArrayEquals(new int[] {}, values(HandRules.getStraightFlushes(cards(1, 6, 9, 13, 17))));
		// A second four, of another suit, beside the straight flush.
		assertArrayEquals(new int[] {1, 5, 9, 13, 17}, values(HandRules.getStraightFlushes(cards(1, 5, 6, 9, 13, 17))));
	}
}
