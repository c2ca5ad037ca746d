/**
 * Wraps an int card code in which each run of four values shares a rank, and derives the suit (1
 * to 4) and the rank from it.
 */
public class Card {

	int value;

	public Card(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public int getSuit() {
		return ((value - 1) % 4) + 1;
	}

	public int getRank() {
		// Values 1 to 4 all give rank 3; value 48 gives 14, returned as 1, and value 52 gives 15,
		// returned as 2.
		if (((value %4) == 0)) {
			if (((value/4) + 2)== 15) {
				return 2;
			} else if (((value/4) + 2) == 14) {
				return 1;
			} else {
				return ((value/4) + 2);
			}
		} else {
			if ( ( (((value - (value % 4))/4) + 3)) == 14) {
				return (1);
			} else if ( ( (((value - (value % 4))/4) + 3)) == 15) {
				return (2);
			} else {
				return (((value - (value % 4))/4) + 3);
			}
		}
	}
}
