import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one screen, 128x160. State 0 is the game, 1 the game over and 113 the menu;
 * menuState is the screen the menu goes back to. Hand 0 is the user's, hands 1..3 are the
 * computer players'. Turns go 0, 1, 2, 3, 0, ...; the computer players take theirs at once.
 */
public class GameCanvas extends Canvas {

	static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
	static final String SUITS = "DCHS";
	static final String[] MENU = {"Continue", "New game", "Exit"};

	CardGame midlet;
	int state = 0;
	int menuState = 0;
	int menuItem = 0;
	Vector[] hands = new Vector[4];
	Vector table = new Vector();
	int tableOwner = 0; // the player whose hand lies on the table
	Vector selected = new Vector();
	String[] last = new String[4]; // what each player did last
	int cursor = 0;
	String message = "";

	public GameCanvas(CardGame midlet) {
		this.midlet = midlet;
		deal();
		new Thread(new RepaintLoop(this)).start();
	}

	// Shuffles the values 1..52 into four hands of 13. Each hand gets its cards in value order,
	// which is rank order, as HandRules needs.
	void deal() {
		Random random = new Random();
		// Indexed by value, 1..52; slot 0 stays unused.
		int[] owner = new int[53];
		int[] deck = new int[52];
		for (int i = 0; i < 52; i++) {
			deck[i] = i + 1;
		}
		// A Fisher-Yates shuffle: nextInt(i + 1) lets a card stay where it is, so every order of
		// the deck is equally likely.
		for (int i = 51; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = deck[i];
			deck[i] = deck[j];
			deck[j] = swap;
		}
		for (int i = 0; i < 52; i++) {
			// Deck positions 0..12 go to player 0, 13..25 to player 1 and so on; position 27 goes
			// to player 2.
			owner[deck[i]] = i / 13;
		}
		for (int p = 0; p < 4; p++) {
			hands[p] = new Vector();
		}
		// Walking the values upward builds each hand already sorted, with no sort step.
		for (int value = 1; value <= 52; value++) {
			hands[owner[value]].addElement(new Card(value));
		}
		selected.removeAllElements();
		cursor = 0;
		state = 0;
		// The holder of the card of value 1 leads.
		for (int p = 0; p < 4; p++) {
			last[p] = "";
			// Hands are sorted, so only a first card can have value 1.
			if (((Card) hands[p].elementAt(0)).getValue() == 1) {
				tableOwner = p;
			}
		}
		table = new Vector();
		// When the user leads, no computer player goes first: 4 runs none of them.
		computerTurns(tableOwner == 0 ? 4 : tableOwner);
	}

	/**
	 * Computer players from player p on take their turns, until the user's turn comes or the game
	 * is over. The table is cleared when the turn comes back to its owner, who then leads.
	 */
	void computerTurns(int p) {
		// The state check ends the round as soon as place ends the game.
		for (; state == 0 && p < 4; p++) {
			// The table came back to its owner unbeaten, so that owner leads afresh.
			if (p == tableOwner) {
				table = new Vector();
			}
			Vector play = choose(hands[p]);
			if (play == null) {
				last[p] = "pass";
			} else {
				last[p] = names(play);
				place(p, play);
			}
		}
		if (state == 0) {
			// The user still owns the table after players 1..3, so all three passed and the user
			// leads.
			if (tableOwner == 0) {
				table = new Vector();
			}
			message = table.size() == 0 ? "You lead" : "Your turn";
		}
	}

	/**
	 * A computer player leads with its lowest card. Otherwise it plays the first group of the
	 * table's size that beats the table, or passes with null.
	 */
	Vector choose(Vector hand) {
		int size = table.size();
		Vector groups = hand;
		// When leading, groups stay the hand itself, taken one card at a time, so the lowest card
		// comes first and beats the empty table.
		if (size == 0) {
			size = 1;
		} else if (size == 2) {
			groups = HandRules.getPairs(hand);
		} else if (size == 3) {
			groups = HandRules.getTriples(hand);
		} else if (size == 5) {
			// Five-card groups are added from the weakest type up, so the first group that beats
			// the table is of the lowest type that can.
			groups = HandRules.getStraights(hand);
			append(groups, HandRules.getFlushes(hand));
			append(groups, HandRules.getFullHouses(hand));
			append(groups, HandRules.getFourWithKicker(hand));
			append(groups, HandRules.getStraightFlushes(hand));
		}
		// groups holds its groups back to back, size cards each; the bound skips a short
		// remainder.
		for (int i = 0; i + size <= groups.size(); i += size) {
			// pick gives the group back in hand order, which score needs; full houses, for one,
			// come triple first.
			Vector play = pick(hand, groups, i, size);
			if (beats(play)) {
				return play;
			}
		}
		return null;
	}

	static void append(Vector to, Vector from) {
		for (int i = 0; i < from.size(); i++) {
			to.addElement(from.elementAt(i));
		}
	}

	// The cards of hand that are among the size cards of group from index start, in hand order.
	static Vector pick(Vector hand, Vector group, int start, int size) {
		Vector result = new Vector();
		for (int i = 0; i < hand.size(); i++) {
			// A card can sit in several groups, such as two overlapping straights; searching from
			// start and bounding at start + size keeps only this group's copy.
			int at = group.indexOf(hand.elementAt(i), start);
			if (at >= 0 && at < start + size) {
				result.addElement(hand.elementAt(i));
			}
		}
		return result;
	}

	/**
	 * Scores cards sorted by value, or gives -1 when they are no hand. One to three cards score
	 * their highest value. Five score 100 times their type (straight 1, flush 2, full house 3,
	 * four with a kicker 4, straight flush 5) plus their highest value, or, for a full house or
	 * four with a kicker, the value of the middle card, which is always in the triple or the four.
	 */
	static int score(Vector cards) {
		int size = cards.size();
		int type;
		// A pair or triple found among exactly two or three cards means they all share a rank.
		if (size == 1 || (size == 2 && HandRules.getPairs(cards).size() > 0)
				|| (size == 3 && HandRules.getTriples(cards).size() > 0)) {
			type = 0;
		} else if (size != 5) {
			return -1;
		} else if (HandRules.getStraightFlushes(cards).size() > 0) {
			type = 5;
		} else if (HandRules.getFourWithKicker(cards).size() > 0) {
			type = 4;
		} else if (HandRules.getFullHouses(cards).size() > 0) {
			type = 3;
		} else if (HandRules.getFlushes(cards).size() > 0) {
			type = 2;
		} else if (HandRules.getStraights(cards).size() > 0) {
			type = 1;
		} else {
			return -1;
		}
		// For example the full house 5, 6, 7, 49, 50 scores 300 + 7 = 307 and the straight 1, 6,
		// 9, 13, 20 scores 100 + 20 = 120. Values stay at or below 52, so a higher type always
		// wins.
		return type * 100 + ((Card) cards.elementAt(type == 3 || type == 4 ? 2 : size - 1)).getValue();
	}

	// A hand beats an empty table, or one of its own size with a lower score.
	boolean beats(Vector play) {
		// Sizes must match, so a pair never beats a single.
		return score(play) >= 0 && (table.size() == 0 || (play.size() == table.size() && score(play) > score(table)));
	}

	// The play leaves player p's hand and lies on the table. An empty hand wins.
	void place(int p, Vector play) {
		for (int i = 0; i < play.size(); i++) {
			hands[p].removeElement(play.elementAt(i));
		}
		// The play's Vector itself becomes the table.
		table = play;
		tableOwner = p;
		if (hands[p].size() == 0) {
			state = 1;
			message = p == 0 ? "You win!" : "Player " + p + " wins";
		}
	}

	void userPlays() {
		// Puts the selection, kept in press order, into hand order for score.
		Vector play = pick(hands[0], selected, 0, selected.size());
		if (score(play) < 0) {
			message = "Not a hand";
		} else if (!beats(play)) {
			message = "Doesn't beat the table";
		} else {
			// The selection is cleared only after a valid play; a refused one stays selected.
			selected.removeAllElements();
			place(0, play);
			computerTurns(1);
		}
	}

	void userPasses() {
		// An empty table at the user's turn means the user leads and may not pass.
		if (table.size() == 0) {
			message = "You lead: play";
		} else {
			computerTurns(1);
		}
	}

	// Each card as its rank and a letter for its suit, for example "10S QH ".
	static String names(Vector cards) {
		String result = "";
		for (int i = 0; i < cards.size(); i++) {
			Card card = (Card) cards.elementAt(i);
			result += RANKS[card.getRank() - 1] + SUITS.charAt(card.getSuit() - 1) + " ";
		}
		return result;
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (state == 113) {
			if (action == UP) {
				// Adding length - 1 instead of subtracting 1 keeps the remainder from going
				// negative: from 0 it gives 2.
				menuItem = (menuItem + MENU.length - 1) % MENU.length;
			} else if (action == DOWN) {
				menuItem = (menuItem + 1) % MENU.length;
			} else if (action == FIRE) {
				if (menuItem == 0) {
					state = menuState;
				} else if (menuItem == 1) {
					deal();
				} else {
					midlet.destroyApp(true);
				}
				// The menu opens again at Continue.
				menuItem = 0;
			}
		} else if (state == 1) {
			if (action == FIRE) {
				deal();
			}
		} else if (action == LEFT && cursor > 0) {
			cursor--;
		} else if (action == RIGHT && cursor < hands[0].size() - 1) {
			cursor++;
		} else if (action == FIRE) {
			Card card = (Card) hands[0].elementAt(cursor);
			// FIRE toggles: removeElement returns false when the card was not selected.
			if (!selected.removeElement(card)) {
				selected.addElement(card);
			}
		} else if (action == UP) {
			userPlays();
		} else if (action == DOWN) {
			userPasses();
		}
		// A play shrinks the hand, so the cursor is pulled back onto its last card; after a win
		// the empty hand leaves -1 until deal sets 0.
		cursor = Math.min(cursor, hands[0].size() - 1);
		repaint();
	}

	protected void paint(Graphics g) {
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.setColor(0x006600);
		g.fillRect(0, 0, 128, 160);
		g.setColor(0xFFFFFF);
		if (state == 113) {
			for (int i = 0; i < MENU.length; i++) {
				g.drawString((i == menuItem ? "> " : "  ") + MENU[i], 24, 40 + i * 20, Graphics.TOP | Graphics.LEFT);
			}
			return;
		}
		if (state == 1) {
			g.drawString(message, 24, 40, Graphics.TOP | Graphics.LEFT);
			g.drawString("FIRE: new game", 24, 60, Graphics.TOP | Graphics.LEFT);
			return;
		}
		for (int p = 1; p < 4; p++) {
			// Rows 0, 12 and 24 for players 1..3.
			g.drawString("P" + p + " (" + hands[p].size() + "): " + last[p], 0, (p - 1) * 12, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("Table: " + names(table), 0, 44, Graphics.TOP | Graphics.LEFT);
		g.drawString(message, 0, 64, Graphics.TOP | Graphics.LEFT);
		// The hand lies in two rows of up to seven cards, each card its rank over its suit.
		for (int i = 0; i < hands[0].size(); i++) {
			Card card = (Card) hands[0].elementAt(i);
			// Card i = 8 lies at x = 18, y = 128: cards are 17 pixels wide with a gap of 1, and
			// the rows 32 apart.
			int x = (i % 7) * 18;
			int y = 96 + (i / 7) * 32;
			int raised = selected.contains(card) ? 4 : 0;
			g.setColor(0xFFFFFF);
			g.fillRect(x, y - raised, 17, 26);
			if (i == cursor) {
				// The cursor bar lies 2 pixels below the card, which is 26 high.
				g.fillRect(x, y + 28, 17, 2);
			}
			// Suits 1 and 3, D and H, are red.
			g.setColor(card.getSuit() == 1 || card.getSuit() == 3 ? 0xCC0000 : 0x000000);
			g.drawString(RANKS[card.getRank() - 1], x + 2, y + 1 - raised, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + SUITS.charAt(card.getSuit() - 1), x + 2, y + 13 - raised, Graphics.TOP | Graphics.LEFT);
		}
	}
}
