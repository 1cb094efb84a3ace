/*
 * Shows a plain white full-screen canvas and ignores every key and pointer event, so it only
 * repaints white until a command moves the user elsewhere.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class BlankCanvas extends Canvas implements CommandListener
{
	public BlankCanvas() 
        {
		this.setFullScreenMode(true);
		try {

			// Self-registration leaves commands, Exit included, with no effect until a caller
			// installs another listener, as Tasbih does.
			this.setCommandListener(this);
			addCommand(new Command("Exit",Command.EXIT, 1));

		}
		catch(Exception e)
		{e.printStackTrace();}

	}

	// Fills the whole screen with white
	public final void paint(Graphics g) 
	{
					
                    g.setColor(255,255,255);
                    g.fillRect(0,0,getWidth(),getHeight());
	}

	public final void commandAction(Command c, Displayable d) 
	{
		
	}
	
	public final void keyPressed(int keyCode) {
		
	}

	public final void keyReleased(int keyCode) {
		
	}

	public final void keyRepeated(int keyCode) {
		
	}

	public final void pointerDragged(int x, int y) {
		
	}

	public final void pointerPressed(int x, int y) {
		
	}

	public final void pointerReleased(int x, int y) {
		
	}
        
}
