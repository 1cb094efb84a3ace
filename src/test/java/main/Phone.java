package main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts the Tasbih MIDlet in MicroEmulator's headless mode, as the phone does, and
 * drives it with key presses and commands.
 */
final class Phone {

    /** Starts the MIDlet (with fresh in-memory record stores) and waits for its first screen. */
    static void start() {
        Headless.main(new String[] {"main.Tasbih"});
        settle();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses a key on the current screen and waits until it is handled. */
    static void key(int keyCode) {
        access().keyPressed(keyCode);
        settle();
    }

    /** Invokes the current screen's command with this label and waits until it is handled. */
    static void command(String label) {
        Displayable screen = current();
        access().commandAction(find(label), screen);
        settle();
    }

    /** Selects the menu item at this index, as the select key does. */
    static void open(int index) {
        List menu = (List) current();
        menu.setSelectedIndex(index, true);
        access().commandAction(List.SELECT_COMMAND, menu);
        settle();
    }

    /** The command with this label on the current screen. */
    static Command find(String label) {
        Vector commands = access().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        // The first command with a matching label wins; if none matches, the test fails.
        throw new AssertionError("no command " + label + " on " + current());
    }

    /** A public int field of the current screen, such as the counter's count. */
    static int field(String name) throws Exception {
        // getField finds only public fields, so a private count throws NoSuchFieldException.
        return current().getClass().getField(name).getInt(current());
    }

    /** The number held in record 1 of this record store, where NumberStore keeps it. */
    static int stored(String storeName) throws Exception {
        // Opened with create set to false, so a store that was never written makes this throw.
        RecordStore store = RecordStore.openRecordStore(storeName, false);
        try {
            // readInt takes the first four bytes of the record as a big-endian int.
            return new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt();
        } finally {
            store.closeRecordStore();
        }
    }

    /** Waits until the emulator's event thread has handled every event queued so far. */
    static void settle() {
        final Object done = new Object();
        // The lock is taken before queuing, so run() cannot notify until wait() releases it, and
        // the wakeup is never missed.
        synchronized (done) {
            // callSerially runs after the events already queued, so waking up means those were
            // handled.
            Display.getDisplay(midlet()).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notifyAll();
                    }
                }
            });
            try {
                // On timeout this returns normally, and a later assertion then sees the unhandled
                // state.
                done.wait(5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
