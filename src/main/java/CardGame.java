import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point. It shows one GameCanvas and routes its commands here.
 */
public class CardGame extends MIDlet implements CommandListener {
	
	Display display;
	Command menuCommand;
	Command exitCommand;
	GameCanvas canvas;
	int state = 0;
	
	
	public void startApp() {
		// startApp runs again when the MIDlet resumes after a pause; the game in progress stays.
		if (canvas != null) {
			return;
		}
		display = Display.getDisplay(this);
		canvas = new GameCanvas(this);
		
		// Only menuCommand is added to the canvas below, so commandAction can only receive that
		// one.
		exitCommand = new Command("Exit", Command.BACK, 1);
		menuCommand = new Command("Menu", Command.SCREEN, 1);
		canvas.addCommand(menuCommand);
		canvas.setCommandListener(this);
		display.setCurrent(canvas);	
	}
	
	public void commandAction(Command command,
			Displayable displayable) {
		if (command == menuCommand) {
			// remember the current screen and switch to the menu screen
			if (canvas.state != 113) {
				canvas.menuState = canvas.state;
			}
			// 113 is the state the canvas treats as the menu screen. Changing it here means
			// changing it in GameCanvas too.
			canvas.state = 113;
			display.setCurrent(canvas);
		}
	}

	protected void destroyApp(boolean unconditional) {
		// The display is released before notifyDestroyed, which ends the MIDlet.
		display.setCurrent(null);
		notifyDestroyed();
	}

	protected void pauseApp() {
		
	}

	

}
