import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

	void openMenu() {
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().commandAction(game.menuCommand, canvas);
	}

	@Test
	public void dealGivesFourSortedHandsOfThirteenFromOneDeck() {
		boolean[] dealt = new boolean[53];
		for (int p = 0; p < 4; p++) {
			assertEquals(13, canvas.hands[p].size());
			for (int i = 0; i < 13; i++) {
				int value = ((Card) canvas.hands[p].elementAt(i)).getValue();
				assertFalse(dealt[value]);
				dealt[value] = true;
				assertTrue(i == 0 || value > ((Card) canvas.hands[p].elementAt(i - 1)).getValue());
			}
		}
	}

	@Test
	public void menuCommandOpensTheMenuAndContinueGoesBack() {
		openMenu();
		assertEquals(113, canvas.state);
		assertEquals(0, canvas.menuState);
		press(Canvas.FIRE);
		assertEquals(0, canvas.state);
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
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertNotSame(game, MIDletBridge.getCurrentMIDlet());
	}
}
