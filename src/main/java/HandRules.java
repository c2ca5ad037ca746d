import java.util.Vector;

/**
 * Finds hand patterns in a Vector of Cards. Every method assumes equal ranks sit next to each
 * other, that is, the input is sorted by rank. Each result is a flat Vector whose groups follow
 * one another.
 */
public class HandRules {
	
	/**
	 * A card is a single when neither neighbour shares its rank. An empty input gives an empty
	 * result.
	 */
	public static Vector getSingles(Vector cards) {
		Vector result = new Vector();
		
		// Consecutive cards will be next to each other in cards
		if (cards.size() == 1) { // Hand can only be single
			result.addElement((Card)cards.elementAt(0));
		}
		else if (cards.size() == 2) { // Hand can be single or pair
			if ( ((Card)cards.elementAt(0)).getRank()  != ((Card)cards.elementAt(1)).getRank() ) { 
				// In this case, cards can only be of different rank, making both cards singles 
				result.addElement((Card)cards.elementAt(0));
				result.addElement((Card)cards.elementAt(1));
			}
		} else if (cards.size() >= 3) { // There can be more than one single in hand
			// Check first card in cards to determine if it is a single card or not 
			if ( ((Card)cards.elementAt(0)).getRank()  != ((Card)cards.elementAt(1)).getRank() ) { 
				// In this case, cards can only be of different rank, making the first card a single
				result.addElement((Card)cards.elementAt(0));
			}
			// The first and last cards have only one neighbour, so they are checked outside this
			// loop.
			for (int i = 1; i < cards.size() - 1; i++) { // Go through rest of array
				if ((((Card)cards.elementAt(i - 1)).getRank() != ((Card)cards.elementAt(i)).getRank()) &&
						(((Card)cards.elementAt(i)).getRank() != ((Card)cards.elementAt(i + 1)).getRank())) {
					result.addElement((Card)cards.elementAt(i)); 
				}
			}
			
			// Check last card in cards to determine if it is a single card or not 
			if ( ((Card)cards.elementAt(cards.size() - 2)).getRank()  != ((Card)cards.elementAt(cards.size() - 1)).getRank() ) { 
				// In this case, cards can only be of different rank, making the last card a single
				result.addElement((Card)cards.elementAt(cards.size() - 1));
			}
		
		} 
		
		return result;
	}
	
	/**
	 * Overlapping matches are all reported. For example, three equal ranks give two pairs, (0,1)
	 * and (1,2), in four entries.
	 */
	public static Vector getPairs(Vector cards) {
		Vector result = new Vector();
		
		// Consecutive cards will be next to each other in array
		if (cards.size() >= 2) { // Cards array must be at least size 2 
			for(int i = 0; i < cards.size() - 1; i++) {
				if ( ((Card)cards.elementAt(i)).getRank()  == ((Card)cards.elementAt(i + 1)).getRank() ) { 
					// Found a pair
					result.addElement((Card)cards.elementAt(i));
					result.addElement((Card)cards.elementAt(i + 1));
				}
			}
		}
		
		return result;
	}

	/**
	 * Four equal ranks give two overlapping triples here.
	 */
	public static Vector getTriples(Vector cards) {
		Vector result = new Vector();
		
		// Consecutive cards will be next to each other in array
		if (cards.size() >= 3) { // Cards array must be at least size 3 
			for(int i = 0; i < cards.size() - 2; i++) {
				if (  (((Card)cards.elementAt(i)).getRank()  == ((Card)cards.elementAt(i + 1)).getRank()) &&
						(((Card)cards.elementAt(i + 1)).getRank()  == ((Card)cards.elementAt(i + 2)).getRank()  )) { 
					// Found a triple
					result.addElement((Card)cards.elementAt(i));
					result.addElement((Card)cards.elementAt(i + 1));
					result.addElement((Card)cards.elementAt(i + 2));
				}
			}
		}
		
		return result;
	}
	
	public static Vector getQuads(Vector cards) {
		Vector result = new Vector();
		
		// Consecutive cards will be next to each other in array
		if (cards.size() >= 4) { // Cards array must be at least size 4 
			for(int i = 0; i < cards.size() - 3; i++) {
				if (  ( ((Card)cards.elementAt(i)).getRank()  == ((Card)cards.elementAt(i + 1)).getRank()) &&
						( ((Card)cards.elementAt(i)).getRank()  == ((Card)cards.elementAt(i + 2)).getRank()) &&
						( ((Card)cards.elementAt(i)).getRank()  == ((Card)cards.elementAt(i + 3)).getRank())) { 
					// Found a quad
					result.addElement((Card)cards.elementAt(i));
					result.addElement((Card)cards.elementAt(i + 1));
					result.addElement((Card)cards.elementAt(i + 2));
					result.addElement((Card)cards.elementAt(i + 3));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Pairs every quad with every single, giving 5 cards per combination. The loops step by 4
	 * because getQuads returns groups of four.
	 */
	public static Vector getFourWithKicker(Vector cards) {
		Vector result = new Vector();
		Vector quads = getQuads(cards);
		Vector singles = getSingles(cards);
		
		if (quads.size() > 0 && singles.size() > 0) {
			// Results grow as quads times singles. With one quad and three singles that is 3
			// hands, or 15 cards.
			for (int i = 0; i < quads.size(); i+=4) { 
				for (int j = 0; j < singles.size(); j++) {
					result.addElement((Card)quads.elementAt(i));
					result.addElement((Card)quads.elementAt(i + 1));
					result.addElement((Card)quads.elementAt(i + 2));
					result.addElement((Card)quads.elementAt(i + 3));
					result.addElement((Card)singles.elementAt(j));	
				}
			}
		}
		
		return result;
	}

	/**
	 * Combines every triple with every pair of a different rank. The rank test drops the pairs
	 * that are part of the triple itself.
	 */
	public static Vector getFullHouses(Vector cards) {
		Vector result = new Vector();
		Vector triples = getTriples(cards);
		Vector pairs = getPairs(cards);
		
		if (triples.size() > 0 && pairs.size() > 0) {
			for (int i = 0; i < triples.size(); i+=3) { 
				// Steps by 2 because getPairs returns flat two-card groups.
				for (int j = 0; j < pairs.size(); j+=2) {
					if ( ((Card)triples.elementAt(i)).getRank()  != ((Card)pairs.elementAt(j)).getRank() ) {
						result.addElement((Card)triples.elementAt(i));
						result.addElement((Card)triples.elementAt(i + 1));
						result.addElement((Card)triples.elementAt(i + 2));
						result.addElement((Card)pairs.elementAt(j));	
						result.addElement((Card)pairs.elementAt(j + 1));
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * For each start card i, scans every later card for ranks +1..+4, counted in sort order
	 * ((value - 1) / 4: threes 0 to kings 10, aces 11, twos 12). Each found rank fills the slot for
	 * its offset: hand[1] for +1 through hand[4] for +4.
	 */
	public static Vector getStraights(Vector cards) {
		Vector result = new Vector();
		// The array is reused for every i. Its references are copied into result before the next i
		// overwrites them.
		Card hand[] = new Card[5];
		if (cards.size() >= 5) { // Cards array must be at least size 5
			for(int i = 0; i < cards.size() - 4; i++) {
				boolean card2 = false;
				boolean card3 = false;
				boolean card4 = false;
				boolean card5 = false;
				hand[0] = ((Card)(cards.elementAt(i)));
				for(int j = i; j < cards.size() - 1; j++) {
					if (!card2 || !card3 || !card4 || !card5) {
						// When a rank repeats, the last matching card wins its slot.
						if ((hand[0].getValue() - 1) / 4 + 1  == (((Card)cards.elementAt(j + 1)).getValue() - 1) / 4 ) { // Found a straight card
							card2 = true;
							hand[1] = ((Card)(cards.elementAt(j + 1)));
						} else if ((hand[0].getValue() - 1) / 4 + 2  == (((Card)cards.elementAt(j + 1)).getValue() - 1) / 4 ) { // Found a straight card
							card3 = true;
							hand[2] = ((Card)(cards.elementAt(j + 1)));
						} else if ((hand[0].getValue() - 1) / 4 + 3  == (((Card)cards.elementAt(j + 1)).getValue() - 1) / 4 ) { // Found a straight card
							card4 = true;
							hand[3] = ((Card)(cards.elementAt(j + 1)));
						} else if ((hand[0].getValue() - 1) / 4 + 4  == (((Card)cards.elementAt(j + 1)).getValue() - 1) / 4 ) { // Found a straight card	
							card5 = true;
							hand[4] = ((Card)(cards.elementAt(j + 1)));
						}
					}
				}
				if (card5 && card4 && card3 && card2) {
					for (int j = 0; j < 5; j++) {
						result.addElement(hand[j]);
					}
					
				}
			}
		}
		
		return result;
	}

	/**
	 * For each start card i, the first four later cards of the same suit fill hand[1..4] in order.
	 * Later cards of that suit are ignored.
	 */
	public static Vector getFlushes(Vector cards) {
		Vector result = new Vector();
		Card hand[] = new Card[5];
		
		if (cards.size() >= 5) { // Cards array must be at least size 5
			for(int i = 0; i < cards.size() - 4; i++) {
				boolean card2 = false;
				boolean card3 = false;
				boolean card4 = false;
				boolean card5 = false;
			
			hand[0] = ((Card)(cards.elementAt(i)));
			for(int j = i; j < cards.size() - 1; j++) {
				if (hand[0].getSuit() == ((Card)cards.elementAt(j + 1)).getSuit()) {
					if (!card2) {
						hand[1] = ((Card)(cards.elementAt(j + 1)));
						card2 = true;
					} else if (!card3) {
						hand[2] = ((Card)(cards.elementAt(j + 1)));
						card3 = true;
					} else if (!card4) {
						hand[3] = ((Card)(cards.elementAt(j + 1)));
						card4 = true;
					} else if (!card5) {
						hand[4] = ((Card)(cards.elementAt(j + 1)));
						card5 = true;
					}
				}
			}
			if (card5 && card4 && card3 && card2) {
				for (int j = 0; j < 5; j++) {
					result.addElement(hand[j]);
				}
				
			}
			}
		}
		
		return result;
	}
	
	/**
	 * A straight counts only if the flush from the same start card holds the same ranks in the same
	 * order. Ranks, not values, are matched, because the straight may take another suit's card of a
	 * rank.
	 */
	public static Vector getStraightFlushes(Vector cards) {
		Vector result = new Vector();
		Vector flushes = getFlushes(cards);
		Vector straights = getStraights(cards);
		
		if (flushes.size() > 0 && straights.size() > 0) {
			// Both inputs are flat five-card groups, so both loops step by 5.
			for (int i = 0; i < straights.size(); i+=5) { 
				for (int j = 0; j < flushes.size(); j+=5) {
					if ( (((Card)straights.elementAt(i)).getValue()  == ((Card)flushes.elementAt(j)).getValue()) &&
							(((Card)straights.elementAt(i + 1)).getRank()  == ((Card)flushes.elementAt(j + 1)).getRank()) &&
							(((Card)straights.elementAt(i + 2)).getRank()  == ((Card)flushes.elementAt(j + 2)).getRank()) &&
							(((Card)straights.elementAt(i + 3)).getRank()  == ((Card)flushes.elementAt(j + 3)).getRank()) &&
							(((Card)straights.elementAt(i + 4)).getRank() == ((Card)flushes.elementAt(j + 4)).getRank())) {
						result.addElement((Card)flushes.elementAt(j));
						result.addElement((Card)flushes.elementAt(j + 1));
						result.addElement((Card)flushes.elementAt(j + 2));
						result.addElement((Card)flushes.elementAt(j + 3));
						result.addElement((Card)flushes.elementAt(j + 4));	
					}
				}
			}
		}
		
		return result;
	}
	

}
