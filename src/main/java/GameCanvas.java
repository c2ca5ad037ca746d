import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's one screen, 128x160. State 0 is the game and 113 the menu; menuState is the screen
 * the menu goes back to. Hand 0 is the user's, hands 1..3 are the computer players'.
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
		int[] owner = new int[53];
		int[] deck = new int[52];
		for (int i = 0; i < 52; i++) {
			deck[i] = i + 1;
		}
		for (int i = 51; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = deck[i];
			deck[i] = deck[j];
			deck[j] = swap;
		}
		for (int i = 0; i < 52; i++) {
			owner[deck[i]] = i / 13;
		}
		for (int p = 0; p < 4; p++) {
			hands[p] = new Vector();
		}
		for (int value = 1; value <= 52; value++) {
			hands[owner[value]].addElement(new Card(value));
		}
		table = new Vector();
		cursor = 0;
		state = 0;
		message = "Your turn";
	}

	static String name(Card card) {
		return RANKS[card.getRank() - 1] + SUITS.charAt(card.getSuit() - 1);
	}

	static String names(Vector cards) {
		String result = "";
		for (int i = 0; i < cards.size(); i++) {
			result += name((Card) cards.elementAt(i)) + " ";
		}
		return result;
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (state == 113) {
			if (action == UP) {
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
				menuItem = 0;
			}
		} else if (action == LEFT && cursor > 0) {
			cursor--;
		} else if (action == RIGHT && cursor < hands[0].size() - 1) {
			cursor++;
		}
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
		for (int p = 1; p < 4; p++) {
			g.drawString("P" + p + ": " + hands[p].size() + " cards", 0, (p - 1) * 12, Graphics.TOP | Graphics.LEFT);
		}
		g.drawString("Table: " + names(table), 0, 44, Graphics.TOP | Graphics.LEFT);
		g.drawString(message, 0, 64, Graphics.TOP | Graphics.LEFT);
		// The hand lies in two rows of up to seven cards, each card its rank over its suit.
		for (int i = 0; i < hands[0].size(); i++) {
			Card card = (Card) hands[0].elementAt(i);
			int x = (i % 7) * 18;
			int y = 96 + (i / 7) * 32;
			g.setColor(0xFFFFFF);
			g.fillRect(x, y, 17, 26);
			if (i == cursor) {
				g.fillRect(x, y + 28, 17, 2);
			}
			g.setColor(card.getSuit() == 1 || card.getSuit() == 3 ? 0xCC0000 : 0x000000);
			g.drawString(RANKS[card.getRank() - 1], x + 2, y + 1, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + SUITS.charAt(card.getSuit() - 1), x + 2, y + 13, Graphics.TOP | Graphics.LEFT);
		}
	}
}
