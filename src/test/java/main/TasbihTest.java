/*
 * Tests the Tasbih MIDlet end to end by starting it headless through Phone before each test and
 * then driving it only with key presses, command labels and menu indexes. They check the menu,
 * counter canvas, stop-number form and help box, read the counter's public fields by reflection,
 * and read the integers kept in the "currentNumber" and "stopNumber" record stores. Each Phone
 * call waits for the event thread, so the assertion that follows already sees its effect.
 */
package main;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class TasbihTest {

    /**
     * The first screen after start, kept so that later checks compare by identity and prove that
     * Back and OK return to this exact menu.
     */
    private Displayable menu;

    @Before
    public void start() {
        Phone.start();
        menu = Phone.current();
    }

    @Test
    public void startShowsTheMenu() {
        assertEquals("main.Tasbih", Phone.midlet().getClass().getName());
        assertEquals(4, ((List) menu).size());
        assertEquals(Command.EXIT, Phone.find("Exit").getCommandType());
    }

    @Test
    public void eachMenuItemOpensItsLabelledScreen() {
        List list = (List) menu;
        assertEquals("Tasbih", list.getTitle());
        String[] items = {"Counter", "Stop number", "White screen", "Help"};
        for (int i = 0; i < items.length; i++) {
            assertEquals(items[i], list.getString(i));
            assertNotNull(list.getImage(i));
        }

        // Items are opened in the same index order checked above, and the canvases are checked by
        // class name because this test never refers to those types directly.
        Phone.open(0);
        assertEquals("unnamed.CounterCanvas", Phone.current().getClass().getName());
        assertEquals("Counter", Phone.current().getTitle());
        Phone.command("Back");
        assertSame(menu, Phone.current());

        Phone.open(1);
        Form form = (Form) Phone.current();
        assertEquals("Stop number", form.getTitle());
        assertEquals("Stop number", form.get(0).getLabel());
        Phone.command("Back");
        assertSame(menu, Phone.current());

        Phone.open(2);
        assertEquals("unnamed.BlankCanvas", Phone.current().getClass().getName());
        Phone.command("Back");
        assertSame(menu, Phone.current());

        Phone.open(3);
        TextBox help = (TextBox) Phone.current();
        assertEquals("Help", help.getTitle());
        assertTrue(help.getString().startsWith("Counter: Up, Right or 6 count up"));
        Phone.command("Back");
        assertSame(menu, Phone.current());
    }

    @Test
    public void keysCountUpAndDownAndTheDigitsFollow() throws Exception {
        Phone.open(0);
        Canvas counter = (Canvas) Phone.current();
        // Game actions go through getKeyCode because their codes depend on the device, while
        // numeric key codes are fixed; UP, RIGHT and 6 each add one, so the count goes from 0 to
        // 3.
        Phone.key(counter.getKeyCode(Canvas.UP));
        Phone.key(counter.getKeyCode(Canvas.RIGHT));
        Phone.key(Canvas.KEY_NUM6);
        assertEquals(3, Phone.field("count"));
        // DOWN and LEFT each take one away, so 3 becomes 1.
        Phone.key(counter.getKeyCode(Canvas.DOWN));
        Phone.key(counter.getKeyCode(Canvas.LEFT));
        assertEquals(1, Phone.field("count"));
        int lit = topOfOnesDigit();
        // Two DOWN presses from 1 still leave 0, which shows that the count stops at zero rather
        // than going to -1.
        Phone.key(counter.getKeyCode(Canvas.DOWN));
        Phone.key(counter.getKeyCode(Canvas.DOWN));
        assertEquals(0, Phone.field("count"));
        // The top segment is dark in a 1 and lit in a 0.
        assertNotEquals(lit, topOfOnesDigit());

        // Pressing 0 brings a count of 1 back to 0, and the Reset command does the same.
        Phone.key(Canvas.KEY_NUM6);
        Phone.key(Canvas.KEY_NUM0);
        assertEquals(0, Phone.field("count"));
        Phone.key(Canvas.KEY_NUM6);
        Phone.command("Reset");
        assertEquals(0, Phone.field("count"));
    }

    /** The colour painted at the middle of the top segment of the counter's last digit. */
    private static int topOfOnesDigit() {
        Displayable counter = Phone.current();
        // Paints the current screen into an offscreen image so that its pixels can be read; the
        // alpha bits are masked off so that only the colour is compared.
        Image image = Image.createImage(counter.getWidth(), counter.getHeight());
        Phone.access().paint(image.getGraphics());
        // For a 240 by 320 screen, width stays 240, top is 160 - 20*1618/1000 = 128, and the pixel
        // is read at x = 180.
        int width = counter.getWidth() / 6 * 6;
        int top = counter.getHeight() / 2 - width / 12 * 1618 / 1000;
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, width - width / 4, top, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void reachingTheStopNumberAlertsAndRestarts() throws Exception {
        Phone.open(1);
        ((TextField) ((Form) Phone.current()).get(0)).setString("2");
        // Saving shows a confirmation that OK dismisses; then two UP presses reach the stop number
        // of 2, and the alert takes the counter's place.
        Phone.command("Save");
        Phone.command("OK");
        Phone.open(0);
        Canvas counter = (Canvas) Phone.current();
        Phone.key(counter.getKeyCode(Canvas.UP));
        Phone.key(counter.getKeyCode(Canvas.UP));
        assertEquals("Stop number reached", Phone.current().getTitle());
        Phone.command("OK");
        assertSame(counter, Phone.current());
        assertEquals(0, Phone.field("count"));
    }

    @Test
    public void saveStoresTheCountAndLoadBringsItBack() throws Exception {
        Phone.open(0);
        Canvas counter = (Canvas) Phone.current();
        Phone.key(Canvas.KEY_NUM6);
        // FIRE stores the count of 1, and the Save command later stores 2; after 0 clears the
        // count, Load reads 2 back.
        Phone.key(counter.getKeyCode(Canvas.FIRE));
        assertEquals(1, Phone.stored("currentNumber"));
        Phone.key(Canvas.KEY_NUM6);
        Phone.command("Save");
        assertEquals(2, Phone.stored("currentNumber"));
        Phone.key(Canvas.KEY_NUM0);
        Phone.command("Load");
        assertEquals(2, Phone.field("count"));
    }

    @Test
    public void theFormSavesTheStopNumberAndBackKeepsIt() throws Exception {
        Phone.open(1);
        TextField number = (TextField) ((Form) Phone.current()).get(0);
        // On a fresh store the field starts at 33.
        assertEquals("33", number.getString());
        number.setString("5");
        Phone.command("Save");
        assertEquals("Kayit yapildi", Phone.current().getTitle());
        assertEquals(5, Phone.stored("stopNumber"));
        Phone.command("OK");
        assertSame(menu, Phone.current());

        Phone.open(1);
        // Reopening shows the same TextField object, so this reference still edits the form; Back
        // writes nothing, yet the text 7 survives and is saved later without being typed again.
        number.setString("7");
        Phone.command("Back");
        assertSame(menu, Phone.current());
        assertEquals(5, Phone.stored("stopNumber"));
        Phone.open(1);
        Phone.command("Save");
        Phone.command("OK");
        assertEquals(7, Phone.stored("stopNumber"));

        Phone.open(1);
        // An empty entry makes Save keep the form on screen and leaves the stored 7 unchanged.
        number.setString("");
        Phone.command("Save");
        assertSame(number, ((Form) Phone.current()).get(0));
        assertEquals(7, Phone.stored("stopNumber"));
        Phone.command("Back");

        Phone.open(0);
        Field target = Phone.current().getClass().getField("stopTarget");
        // stopTarget is static, so it is set with a null instance; after it is zeroed, leaving the
        // counter brings it back to the stored 7.
        target.setInt(null, 0);
        Phone.command("Back");
        assertSame(menu, Phone.current());
        assertEquals(7, target.getInt(null));
    }

    @Test
    public void exitEndsTheMidletFromTheMenuAndTheCounter() {
        // Exit from the menu ends the MIDlet, so a restart is needed before Exit can be tried from
        // the counter.
        Phone.command("Exit");
        assertNotEquals("main.Tasbih", Phone.midlet().getClass().getName());
        Phone.start();
        Phone.open(0);
        Phone.command("Exit");
        assertNotEquals("main.Tasbih", Phone.midlet().getClass().getName());
    }
}
