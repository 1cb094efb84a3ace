/*
 * Counts key presses on a black screen and draws the value as four seven-segment digits through
 * SevenSegmentDisplay. The fire key and the save command write count to the currentNumber store,
 * and load reads it back. A static stopTarget, read from the stopNumber store here and also set by
 * Tasbih, raises a vibrating alert and resets count to zero when count reaches it. The owner field
 * must be set before the target is reached or exit and back are chosen, because those paths call
 * into it.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.Tasbih;

public final class CounterCanvas extends Canvas implements CommandListener 
{
      public int count;
      /**
       * Static, so a value Tasbih writes after saving the form reaches this canvas without any
       * reference to it.
       */
      public static int stopTarget;
      private Command loadCommand;
      private Command resetCommand;
      private Command saveCommand;
      private Command exitCommand;
      private Command backCommand;
      public Tasbih owner ;
      private Alert stopAlert;
      private NumberStore currentStore;
      private NumberStore stopStore;
      
      private SevenSegmentDisplay layout;
      public CounterCanvas()
      {
           try
           {
          this.setCommandListener(this);
           currentStore =new NumberStore("currentNumber");
           stopStore=new NumberStore("stopNumber");
           stopTarget=stopStore.load();
          loadCommand=new Command(Localizer.getString("LOADCOMMAND1"),Command.ITEM,0);
          saveCommand=new Command(Localizer.getString("SAVECOMMAND1"),Command.ITEM,0);
          exitCommand=new Command(Localizer.getString("EXITCOMMAND1"),Command.EXIT,1);
          backCommand=new Command(Localizer.getString("BACKCOMMAND2"),Command.BACK,0);
          resetCommand=new Command(Localizer.getString("RESETCOMMAND"),Command.BACK,0);
          addCommand(exitCommand);
          addCommand(resetCommand);
          addCommand(backCommand);
          addCommand(saveCommand);
          addCommand(loadCommand);
          final int width = getWidth();
          final int height = getHeight();
          System.out.println("Width="+width+" Height="+height);
           // The digit geometry is fixed from the canvas size read here, so a later size change
           // does not move the digits.
           layout = new SevenSegmentDisplay(
               new Bounds(
                   0, 
                   0, 
                   width, 
                   height)
                   );    
           }
           catch(Exception e)
           {
               e.printStackTrace();
           }
      }
      final public void paint(Graphics g)
      {
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            g.setColor(0,0,0);
            g.fillRect(0,0,getWidth(),getHeight());
            g.setColor(255,255,255);
            
            layout.draw(g, count);
      }
      
      final public void keyPressed(int keycode){
          int gameAction = getGameAction(keycode);
          // Game-action tests come first, so a key the device maps to RIGHT, UP, LEFT, DOWN or
          // FIRE never reaches the KEY_NUM0 branch.
          if(gameAction == RIGHT || gameAction == UP || keycode==Canvas.KEY_NUM6)
             {
                 ++count;
             }
          else if(gameAction == Canvas.LEFT || gameAction == Canvas.DOWN) 
          {
        	  
                  // The decrement stops at zero, so keys never drive count negative.
                  if(count>0)
                  {
                  --count;
              }
          }
          else if (gameAction == Canvas.FIRE) {
            currentStore.save(count);
        }
          else if(keycode==Canvas.KEY_NUM0)
          {
                count=0;
          }
          // Checked after every key, including keys that change nothing. With a target of 0,
          // pressing 0 or DOWN at zero raises the alert. With a target of 33, the press taking
          // count from 32 to 33 shows the alert and count starts again at 0.
          if(stopTarget == count)
          {  
              stopAlert=new Alert(Localizer.getString("STOPMESSAGE"));
              stopAlert.setType( AlertType.WARNING );
              stopAlert.setTimeout(Alert.FOREVER);
              Display.getDisplay(owner ).vibrate(1000);
              // Dismissing the alert returns to this same canvas.
              Display.getDisplay(owner ).setCurrent(stopAlert,owner.getCounterCanvas());
              count=0;
          }
          this.repaint();
      }
            
      final public void commandAction(Command c, Displayable disp) 
      {
           if (c == saveCommand) 
          {
            currentStore.save(count);
        }
          else if(c==resetCommand)
          {
              count=0;
          }
          else if(c==loadCommand)
          {
              count=currentStore.load();
          }
          else if (c==exitCommand)
          {
              owner.exitMIDlet();
          }
          else if (c==backCommand)
          {
              // Re-reads the target from storage before leaving, and gets 33 if the store holds no
              // record.
              stopStore=new NumberStore("stopNumber");
              stopTarget=stopStore.load();
                
              Display.getDisplay(owner ).setCurrent(owner.getUygulamalar());
          }
          this.repaint();
      }
 
}
