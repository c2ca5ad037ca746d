/*
 * Drives GameCanvas through its key handling: tests keep the start-up deal or overwrite hands,
 * table and owner with lay, press game actions and check the fields keyPressed leaves. Computer
 * players answer within the user's key press, so one press can run a whole round. Menu, pause and
 * resume go through the emulator's MIDlet access.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real CardGame in MicroEmulator's headless mode before each test.
 */
public class GameCanvasTest {

	CardGame game;
	GameCanvas canvas;

	@Before
	public void start() {
		Headless.main(new String[] {"--appclassloader", "system", "CardGame"});
		game = (CardGame) MIDletBridge.getCurrentMIDlet();
		canvas = game.canvas;
	}

	void press(int gameAction) {
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	// Moves the cursor from the left end to the card at index, and selects it.
	void select(int index) {
		// Thirteen LEFT presses reach index 0 from any cursor, as a hand holds at most 13 cards.
		// FIRE toggles, so a card already chosen is dropped.
		for (int i = 0; i < 13; i++) {
			press(Canvas.LEFT);
		}
		for (int i = 0; i < index; i++) {
			press(Canvas.RIGHT);
		}
		press(Canvas.FIRE);
	}

	/**
	 * The Vectors passed become the hands themselves, so a test can watch its own Vector. The
	 * selection is kept across calls.
	 */
	void lay(Vector table, int tableOwner, Vector... hands) {
		canvas.table = table;
		canvas.tableOwner = tableOwner;
		canvas.hands = hands;
	}

	void openMenu() {
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().commandAction(game.menuCommand, canvas);
	}

	@Test
	public void dealGivesFourSortedHandsFromOneDeckAndTheHolderOfValueOneLeads() {
		boolean[] dealt = new boolean[53];
		int total = 0;
		for (int p = 0; p < 4; p++) {
			// A computer player that leads plays before the user's turn, so its hand and the hands
			// that answer may hold 12.
			assertTrue(canvas.hands[p].size() >= 12 && canvas.hands[p].size() <= 13);
			total += canvas.hands[p].size();
			for (int i = 0; i < canvas.hands[p].size(); i++) {
				int value = ((Card) canvas.hands[p].elementAt(i)).getValue();
				assertFalse(dealt[value]);
				dealt[value] = true;
				assertTrue(i == 0 || value > ((Card) canvas.hands[p].elementAt(i - 1)).getValue());
			}
		}
		// Nothing is played yet exactly when the user holds value 1 and leads.
		assertEquals(total == 52, ((Card) canvas.hands[0].elementAt(0)).getValue() == 1);
	}

	@Test
	public void playedCardsLieOnTheTableAndEachComputerPlayerAnswersWithItsLowestBetterCard() {
		// The user leads value 1. Each computer player plays its first card that outscores the
		// table: 5 over 1, 6 over 5, 13 over 6, leaving player 3 as owner.
		lay(new Vector(), 0, HandRulesTest.cards(1, 2, 20), HandRulesTest.cards(5, 30), HandRulesTest.cards(6, 40), HandRulesTest.cards(13, 44));
		select(0);
		press(Canvas.UP);
		assertArrayEquals(new int[] {2, 20}, HandRulesTest.values(canvas.hands[0]));
		assertEquals("4D ", canvas.last[1]);
		assertEquals("4C ", canvas.last[2]);
		assertArrayEquals(new int[] {13}, HandRulesTest.values(canvas.table));
		assertEquals(3, canvas.tableOwner);
	}

	@Test
	public void whenAllOthersPassTheTableIsClearedForItsOwner() {
		// Nothing beats value 52, the highest 2, so all pass, and the table, owned by the user
		// again, is cleared.
		lay(new Vector(), 0, HandRulesTest.cards(1, 52), HandRulesTest.cards(5, 30), HandRulesTest.cards(9, 40), HandRulesTest.cards(13, 44));
		select(1);
		press(Canvas.UP);
		assertEquals("pass", canvas.last[1]);
		assertEquals("pass", canvas.last[3]);
		assertEquals(0, canvas.table.size());
		assertEquals("You lead", canvas.message);
		// A computer player that owns the table leads its lowest card after the user passes.
		lay(HandRulesTest.cards(52), 1, HandRulesTest.cards(1, 2), HandRulesTest.cards(5, 30), HandRulesTest.cards(9, 40), HandRulesTest.cards(13, 44));
		press(Canvas.DOWN);
		assertEquals("4D ", canvas.last[1]);
	}

	@Test
	public void playsThatAreNoHandOrDoNotBeatTheTableAndPassingWhileLeadingAreRefused() {
		Vector hand = HandRulesTest.cards(1, 5, 6, 30);
		lay(new Vector(), 0, hand, HandRulesTest.cards(8), HandRulesTest.cards(9), HandRulesTest.cards(13));
		press(Canvas.DOWN);
		assertEquals("You lead: play", canvas.message);
		// The selection carries over: 1 and 5 are a 3 and a 4, no hand. Selecting 1 again drops
		// it, and 5 scores below 7. Adding 6 makes the pair 5 and 6, which does not match a
		// one-card table.
		select(0);
		select(1);
		press(Canvas.UP);
		assertEquals("Not a hand", canvas.message);
		canvas.table = HandRulesTest.cards(7);
		select(0);
		press(Canvas.UP);
		assertEquals("Doesn't beat the table", canvas.message);
		canvas.table = HandRulesTest.cards(2);
		select(2);
		press(Canvas.UP);
		assertEquals("Doesn't beat the table", canvas.message);
		assertEquals(4, hand.size());
		assertArrayEquals(new int[] {2}, HandRulesTest.values(canvas.table));
	}

	@Test
	public void fiveCardHandsRankByTypeThenByTheirHighestOrTripleCard() {
		// Scores: this straight 120, the flush 234, the straight ending at 19 119. The full house
		// of fours scores 307 from its middle card 7, of fives 311, four threes 403, the straight
		// flush 517.
		canvas.table = HandRulesTest.cards(1, 6, 9, 13, 20); // straight to the 7 of suit 4
		assertTrue(canvas.beats(HandRulesTest.cards(2, 10, 18, 26, 34))); // flush
		assertFalse(canvas.beats(HandRulesTest.cards(2, 5, 10, 14, 19))); // straight to the 7 of suit 3
		canvas.table = HandRulesTest.cards(5, 6, 7, 49, 50); // full house of fours
		assertTrue(canvas.beats(HandRulesTest.cards(9, 10, 11, 13, 14))); // full house of fives
		assertTrue(canvas.beats(HandRulesTest.cards(1, 2, 3, 4, 52))); // four threes with a kicker
		canvas.table = HandRulesTest.cards(1, 2, 3, 4, 52);
		assertFalse(canvas.beats(HandRulesTest.cards(5, 6, 7, 49, 50)));
		assertTrue(canvas.beats(HandRulesTest.cards(1, 5, 9, 13, 17))); // straight flush
	}

	@Test
	public void theFirstPlayerWithNoCardsWinsAndFireThenDealsAgain() {
		// Player 1's only card, 5, beats the table's 1, so the user's pass lets it empty its hand
		// and win.
		lay(HandRulesTest.cards(1), 3, HandRulesTest.cards(2, 3), HandRulesTest.cards(5), HandRulesTest.cards(9, 40), HandRulesTest.cards(13, 44));
		press(Canvas.DOWN);
		assertEquals(1, canvas.state);
		assertEquals("Player 1 wins", canvas.message);
		press(Canvas.FIRE);
		assertEquals(0, canvas.state);
		lay(new Vector(), 0, HandRulesTest.cards(2), HandRulesTest.cards(5), HandRulesTest.cards(9), HandRulesTest.cards(13));
		select(0);
		press(Canvas.UP);
		assertEquals("You win!", canvas.message);
	}

	@Test
	public void menuCommandOpensTheMenuAndContinueGoesBack() {
		// After a second open, menuState must still be 0, the game, not 113.
		openMenu();
		openMenu();
		assertEquals(113, canvas.state);
		assertEquals(0, canvas.menuState);
		press(Canvas.FIRE);
		assertEquals(0, canvas.state);
	}

	@Test
	public void pausingAndResumingKeepsTheGame() throws Exception {
		Vector hand = canvas.hands[0];
		MIDletBridge.getMIDletAccess(game).pauseApp();
		MIDletBridge.getMIDletAccess(game).startApp();
		assertSame(canvas, game.canvas);
		assertSame(hand, game.canvas.hands[0]);
	}

	@Test
	public void newGameDealsAgain() {
		Vector hand = canvas.hands[0];
		openMenu();
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertEquals(0, canvas.state);
		assertNotSame(hand, canvas.hands[0]);
		assertEquals(13, canvas.hands[0].size());
	}

	@Test
	public void exitEndsTheMidlet() {
		openMenu();
		// UP from Continue wraps to the last item, Exit: (0 + 3 - 1) % 3 is 2.
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
