import javax.microedition.lcdui.Canvas;

/**
 * Repaints the canvas every delayMs milliseconds on its own thread.
 */
public class RepaintLoop implements Runnable {
	Canvas canvas; // reference to canvas for calling repaint
	int paused = 0; // indicates whether loop is paused
	int delayMs = 200; // loop waits 200 milliseconds each iteration
	
	
	// Constructor.
	public RepaintLoop(Canvas canvas) {
		this.canvas = canvas;
	}
	
	// The thread body is an infinite loop that only ends when sleeping fails.
	public void run() {
		// loop is infinite
		for ( ; ; ) {
			// if game is paused, do nothing.
			if (paused!=0) continue;
			// Otherwise,

			// sleep until delayMs has passed.
			try {
				Thread.sleep(delayMs);
			}
			catch (Exception e) {
				// An interrupt (or any other sleep failure) ends the thread for good.
				break;
			}

			// force canvas to repaint entire screen
			canvas.repaint(0,0,128,160);
		}
	}
}
