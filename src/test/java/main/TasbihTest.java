package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

public class TasbihTest {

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
            assertTrue(list.getImage(i) != null);
        }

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
}
