package main;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.BlankCanvas;
import unnamed.CounterCanvas;
import unnamed.Localizer;
import unnamed.NumberStore;

/**
 * MIDlet that shows the main menu and switches between the counter, the stop-number form, the
 * white screen and the help text. Every screen and command is built lazily on first request and
 * then reused, so each getter returns the same instance on every call.
 */
public class Tasbih extends MIDlet implements CommandListener {
    /**
     * Reassigned with a new NumberStore for "stopNumber" before each load or save, so no state
     * carries over between those calls.
     */
    public NumberStore numberStore;
    

    /**
     * The Tasbih constructor.
     */
    public Tasbih() {
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {
        // Runs only on a start not preceded by a pause; a start after pauseApp goes to
        // resumeMIDlet and leaves the current screen alone.
        switchDisplayable(null, getUygulamalar());
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {
    }

    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            // The alert is shown first, and nextDisplayable becomes current once the alert is
            // dismissed.
            display.setCurrent(alert, nextDisplayable);
        }
    }

    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
        // Matching is by identity, which works because each screen and command exists once. The
        // counter canvas never arrives here because it is its own listener.
        if (displayable == fenerCanvas) {
            if (command == fenerBackCommand) {
                switchDisplayable(null, getUygulamalar());
                return;
            } else if (command.getCommandType() == Command.EXIT) {
                exitMIDlet();
                return;
            }
        } else if (displayable == resetForm) {
            if (command == backCommand) {
                switchDisplayable(null, getUygulamalar());
                return;
            } else if (command == saveCommand) {
                // Clearing saveAlert makes getAlert build it again, and building it is what parses
                // and stores the typed number. Without this, only the first Save would be written.
                saveAlert = null;
                try {
                    switchDisplayable(getAlert(), getUygulamalar());
                } catch (NumberFormatException e) {
                    // An empty field or a number beyond int range is not saved, and the form
                    // stays up to be corrected.
                }
                return;
            }
        } else if (displayable == helpBox) {
            if (command == backCommand) {
                switchDisplayable(null, getUygulamalar());
                return;
            }
        } else if (displayable == menuList) {
            // An IMPLICIT list reports a selection as List.SELECT_COMMAND.
            if (command == List.SELECT_COMMAND) {
                uygulamalarAction();
                return;
            } else if (command == exitCommand) {
                exitMIDlet();
                return;
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: uygulamalar ">
    /**
     * Returns an initiliazed instance of uygulamalar component.
     * @return the initialized component instance
     */
    public List getUygulamalar() {
        // The action is chosen by label text, not by index, so the order of the items can change
        // without touching uygulamalarAction.
        if (menuList == null) {
            // write pre-init user code here
            menuList = new List(Localizer.getString("LISTITEM1"), List.IMPLICIT);
            menuList.append(Localizer.getString("LISTELEMENT2"), getCounterImage());
            menuList.append(Localizer.getString("RESETNUMBER"), getStopImage());
            menuList.append(Localizer.getString("LISTELEMENT1"), getTorchImage());
            menuList.append(Localizer.getString("HELPELEMENT"), getHelpImage());
            menuList.addCommand(getExitCommand());
            menuList.setCommandListener(this);
            // The array needs at least one flag per appended item, four here.
            menuList.setSelectedFlags(new boolean[] { false, false, false, false });
            // write post-init user code here
        }
        return menuList;
    }
    //</editor-fold>

    /**
     * Performs an action assigned to the selected list element in the uygulamalar component.
     */
    public void uygulamalarAction() {
        // enter pre-action user code here
        String __selectedString = getUygulamalar().getString(getUygulamalar().getSelectedIndex());

        if (__selectedString != null) {
            // If no message bundle loads, every label is "???", so all four items match this first
            // branch.
            if (__selectedString.equals(Localizer.getString("LISTELEMENT2"))) {
                numberStore=new NumberStore("stopNumber");
                // Reloaded on each entry so that a number saved through the form takes effect. It
                // is 33 when nothing has been stored yet.
                CounterCanvas.stopTarget=numberStore.load();
                 
                 switchDisplayable(null, getCounterCanvas());
            } else if (__selectedString.equals(Localizer.getString("RESETNUMBER"))) {
                switchDisplayable(null, getForm());
            } else if (__selectedString.equals(Localizer.getString("LISTELEMENT1"))) {
                switchDisplayable(null, getFenerCanvas());
                
            }else if (__selectedString.equals(Localizer.getString("HELPELEMENT"))) {
                switchDisplayable(null, getTextBox());
            }
        }
        // enter post-action user code here
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: fenerCanvas ">
    /**
     * Returns an initiliazed instance of fenerCanvas component.
     * @return the initialized component instance
     */
    public BlankCanvas getFenerCanvas() {
        if (fenerCanvas == null) {
            // write pre-init user code here
            fenerCanvas = new BlankCanvas();
            fenerCanvas.setTitle("fenerCanvas");
            // BlankCanvas registers its own Exit command and listener. The setCommandListener
            // below replaces that listener, so both Exit and Back reach this MIDlet.
            fenerCanvas.addCommand(getFenerBackCommand());
            fenerCanvas.setCommandListener(this);
            fenerCanvas.setFullScreenMode(true);
            // write post-init user code here
        }
        return fenerCanvas;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: counterCanvas ">
    /**
     * Returns an initiliazed instance of counterCanvas component.
     * @return the initialized component instance
     */
    public CounterCanvas getCounterCanvas() {
        if (counterCanvas == null) {
            // write pre-init user code here
            counterCanvas = new CounterCanvas();
            counterCanvas.setTitle(Localizer.getString("CANVASTITLE1"));
            counterCanvas.setCommandListener(this);
            // Must be set before the canvas is shown, because its key and command handlers use
            // owner for Display and for returning to the menu.
            counterCanvas.owner = this;
            // A Displayable has a single listener, so this replaces the call two lines up and the
            // canvas handles its own commands.
            counterCanvas.setCommandListener(counterCanvas);
            // write post-init user code here
        }
        return counterCanvas;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: fenerBackCommand ">
    /**
     * Returns an initiliazed instance of fenerBackCommand component.
     * @return the initialized component instance
     */
    public Command getFenerBackCommand() {
        if (fenerBackCommand == null) {
            // write pre-init user code here
            fenerBackCommand = new Command(Localizer.getString("BACKCOMMAND2"), Command.BACK, 0);
            // write post-init user code here
        }
        return fenerBackCommand;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: exitCommand ">
    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            // write pre-init user code here
            exitCommand = new Command(Localizer.getString("EXITCOMMAND1"), Command.EXIT, 0);
            // write post-init user code here
        }
        return exitCommand;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: textBox ">
    /**
     * Returns an initiliazed instance of textBox component.
     * @return the initialized component instance
     */
    public TextBox getTextBox() {
        // TextBox throws IllegalArgumentException if the help text is longer than the maximum size
        // of 1000.
        if (helpBox == null) {
            // write pre-init user code here
            helpBox = new TextBox(Localizer.getString("HELPELEMENT"), Localizer.getString("HELPTASBIH"), 1000, TextField.ANY);
            helpBox.addCommand(getBackCommand());
            helpBox.setCommandListener(this);
            // write post-init user code here
        }
        return helpBox;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: backCommand ">
    /**
     * Returns an initiliazed instance of backCommand component.
     * @return the initialized component instance
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            // write pre-init user code here
            backCommand = new Command("Back", Command.BACK, 0);
            // write post-init user code here
        }
        return backCommand;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: torchImage ">
    /**
     * Returns an initiliazed instance of torchImage component.
     * @return the initialized component instance
     */
    public Image getTorchImage() {
        if (torchImage == null) {
            // write pre-init user code here
            try {
                // On IOException the image stays null. List.append accepts a null image and shows
                // only the text, and the next call tries loading again.
                torchImage = Image.createImage("/torch.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // write post-init user code here
        }
        return torchImage;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: form ">
    /**
     * Returns an initiliazed instance of resetForm component.
     * @return the initialized component instance
     */
    public Form getForm() {
        if (resetForm == null) {
            // write pre-init user code here
            resetForm=new Form(Localizer.getString("RESETNUMBER"),new Item[] { getTextField()});
            resetForm.addCommand(getBackCommand());
            resetForm.addCommand(getSaveCommand());
            resetForm.setCommandListener(this);
            // write post-init user code here
        }
        return resetForm;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: textField ">
    /**
     * Returns an initiliazed instance of numberField component.
     * @return the initialized component instance
     */
    public TextField getTextField() {
         if (numberField == null) {
             // write pre-init user code here
             numberField = new TextField(Localizer.getString("RESETNUMBER"), "33", 32, TextField.NUMERIC);
            numberStore=new NumberStore("stopNumber");
            // Overwrites the initial "33" at once with the stored value, which is itself 33 when
            // nothing has been saved.
            numberField.setString( numberStore.load() + "");
    
             // write post-init user code here
         }
         return numberField;
    }//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: saveCommand ">
    /**
     * Returns an initiliazed instance of saveCommand component.
     * @return the initialized component instance
     */
    public Command getSaveCommand() {
        if (saveCommand == null) {
            // write pre-init user code here
            saveCommand = new Command(Localizer.getString("SAVECOMMAND1"), Command.OK, 0);
            // write post-init user code here
        }
        return saveCommand;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: stopImage ">
    /**
     * Returns an initiliazed instance of stopImage component.
     * @return the initialized component instance
     */
    public Image getStopImage() {
        if (stopImage == null) {
            // write pre-init user code here
            try {
                stopImage = Image.createImage("/stop.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // write post-init user code here
        }
        return stopImage;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: helpImage ">
    /**
     * Returns an initiliazed instance of helpImage component.
     * @return the initialized component instance
     */
    public Image getHelpImage() {
        if (helpImage == null) {
            // write pre-init user code here
            try {
                helpImage = Image.createImage("/help.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // write post-init user code here
        }
        return helpImage;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: alert ">
    /**
     * Returns an initiliazed instance of saveAlert component.
     * @return the initialized component instance
     */
    public Alert getAlert() {
         // Built only after commandAction clears saveAlert. The parse and save below are side
         // effects of building the alert, so they run once per Save and not once per call.
         if (saveAlert == null) {
             // write pre-init user code here
             saveAlert = new Alert("Kayit yapildi");
             // FOREVER keeps the confirmation up until the user dismisses it.
             saveAlert.setTimeout(Alert.FOREVER);
             int stopNumber=Integer.parseInt(numberField.getString());
             numberStore=new NumberStore("stopNumber");
             numberStore.save(stopNumber);
             // Also updates the shared target, so a counter that already exists uses the new value
             // at once.
             CounterCanvas.stopTarget=stopNumber;
          // write post-init user code here
         }
         return saveAlert;
    }//</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Generated Getter: counterImage ">
    /**
     * Returns an initiliazed instance of counterImage component.
     * @return the initialized component instance
     */
    public Image getCounterImage() {
        if (counterImage == null) {
            // write pre-init user code here
            try {
                counterImage = Image.createImage("/counter/tesbih2.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            // write post-init user code here
        }
        return counterImage;
    }
    //</editor-fold>

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        switchDisplayable(null, null);
        // Called by hand because notifyDestroyed does not invoke destroyApp.
        destroyApp(true);
     notifyDestroyed();
    }

    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and starts or resumes the MIDlet.
     */
    public void startApp() {
        // midletPaused is set only by pauseApp and cleared after every start.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            startMIDlet();
        }
        midletPaused = false;
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Fields">//GEN-BEGIN:|fields|0|
    private boolean midletPaused = false;
    private List menuList;
    private BlankCanvas fenerCanvas;
    private CounterCanvas counterCanvas;
    private Command fenerBackCommand;
    private Command exitCommand;
    private TextBox helpBox;
    private Command backCommand;
    private Image torchImage;
    private Form resetForm;
    private TextField numberField;
    private Command saveCommand;
    private Image stopImage;
    private Image helpImage;
    private Alert saveAlert;
    private Image counterImage;
    //</editor-fold>//GEN-END:|fields|0|

}
