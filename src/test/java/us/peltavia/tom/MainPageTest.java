package us.peltavia.tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the program as a user would, through mainPage.main. Needs a display (xvfb-run on a
 * machine without one).
 */
public class MainPageTest
{
    private static final File AGREEMENT = new File("tagomatic.yes");

    @After
    public void closeAll()
    {
        for (Window window : Window.getWindows())
            window.dispose();
        AGREEMENT.delete();
    }

    @Test
    public void startShowsAgreementAndAgreeingRecordsIt() throws Exception
    {
        JFrame frame = start();
        assertEquals("v1.0", Files.readAllLines(AGREEMENT.toPath()).get(0));
        assertTrue(frame.isShowing());
        assertEquals(Arrays.asList("00000", "00000"), counters(frame));
        assertEquals("% Tweets with User", all(frame, JTable.class).get(1).getColumnName(2));
    }

    @Test
    public void helpListsOperatorsAndCloses() throws Exception
    {
        click(button(start(), "Search Syntax Help"));
        JDialog help = dialog("Search Syntax Help");
        String text = all(help, JLabel.class).get(0).getText();
        for (String operator : new String[] {" OR ", "-coffee", "#java", "@user", "from:user"})
            assertTrue(operator, text.contains(operator));
        click(button(help, "OK"));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(help.isShowing());
    }

    // Starts the program as its users do and agrees to the software agreement.
    private static JFrame start() throws Exception
    {
        AGREEMENT.delete();
        Thread main = new Thread(() -> mainPage.main(new String[0]));
        main.start();
        click(button(dialog("Software Agreement"), "I Agree"));
        main.join(20000);
        for (Window window : Window.getWindows())
            if (window instanceof JFrame && window.isShowing())
                return (JFrame) window;
        throw new AssertionError("no main window");
    }

    // Presses later on the event thread, as a press that opens a modal dialog does not return.
    private static void click(AbstractButton button)
    {
        SwingUtilities.invokeLater(button::doClick);
    }

    private static AbstractButton button(Container root, String text)
    {
        for (AbstractButton button : all(root, AbstractButton.class))
            if (button.getText().equals(text))
                return button;
        throw new AssertionError("no button " + text);
    }

    private static JDialog dialog(String title) throws InterruptedException
    {
        for (int i = 0; i < 1000; i++, Thread.sleep(20))
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(title))
                    return (JDialog) window;
        throw new AssertionError("no dialog " + title);
    }

    private static List<String> counters(JFrame frame)
    {
        List<String> texts = new ArrayList<>();
        for (JLabel label : all(frame, JLabel.class))
            if (label.getText().matches("\\d+"))
                texts.add(label.getText());
        return texts;
    }

    private static <T> List<T> all(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
