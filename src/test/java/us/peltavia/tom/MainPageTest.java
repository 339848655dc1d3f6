/*
 * Starts a local search server on a free port, loaded with 151 tweets, and points twitter4j at it
 * through system properties. Each test runs the program's main on its own thread and presses
 * buttons on the event thread. It finds windows, buttons, labels and tables by walking the
 * component tree and polling for dialogs, and it reads private fields by reflection. Each test
 * agrees in start, and closeAll disposes every window and deletes the agreement file, so the next
 * test sees the agreement dialog again.
 */
package us.peltavia.tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.TwitterSearchStub;

/**
 * Drives the program as a user would, through mainPage.main, against the stand-in for Twitter's
 * search API. Needs a display (xvfb-run on a machine without one).
 */
public class MainPageTest
{
    /**
     * This is the file License writes on agreement, resolved against the working directory.
     */
    private static final File AGREEMENT = new File("tagomatic.yes");

    @BeforeClass
    public static void startStub() throws Exception
    {
        // 150 tweets with #java, every second with #Swing, every fifth with the one-letter #x;
        // every third by ann, the rest by bob. One more, by bob, does not match.
        List<String> lines = new ArrayList<>();
        // Ids 1 to 150 give 75 #Swing tweets, 30 #x tweets, 50 by ann and 100 by bob, and the
        // search test's rows and percentages are derived from these numbers.
        for (int i = 1; i <= 150; i++)
            lines.add(i + "\t" + (i % 3 == 0 ? "ann" : "bob") + "\tTweet " + i + " #java"
                    + (i % 2 == 0 ? " #Swing" : "") + (i % 5 == 0 ? " #x" : ""));
        // Its text has no #java word, so a #java search never returns it and bob stays at 100.
        lines.add("151\tbob\tOnly #python");
        Path tweets = Files.createTempFile("tweets", ".txt");
        Files.write(tweets, lines);
        int port;
        // Binding port 0 lets the system pick a free port. The socket closes at once so that the
        // search server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        TwitterSearchStub.main(new String[] {String.valueOf(port), tweets.toString()});
        // twitter4j sends its search requests under this base URL, so they reach the local server
        // at /1.1/search/tweets.json.
        System.setProperty("twitter4j.restBaseURL", "http://localhost:" + port + "/1.1/");
        // twitter4j signs its requests with these values, and TwitterSearchStub never reads the
        // Authorization header, so any values pass.
        for (String key : new String[] {"consumerKey", "consumerSecret", "accessToken", "accessTokenSecret"})
            System.setProperty("twitter4j.oauth." + key, "placeholder");
    }

    @After
    public void closeAll()
    {
        // Disposing every window, including message dialogs a failed test left open, keeps one
        // test from affecting the next.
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
        // Before any search, both counters show zero.
        assertEquals(Arrays.asList("00000", "00000"), counters(frame));
        // This checks the header of column 2 in the second table, which holds the users.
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
        // An empty task queued after the click runs only once the click has been handled, so the
        // dialog is closed by the time it is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(help.isShowing());
    }

    @Test
    public void searchCountsTagsAndUsersOverSeveralBatches() throws Exception
    {
        JFrame frame = start();
        List<JTable> tables = all(frame, JTable.class);
        // Table events and counter texts of the search reach Swing on the event thread only.
        List<Object> offEventThread = Collections.synchronizedList(new ArrayList<>());
        // Any table event or label text change made off the event thread is recorded, and the list
        // must stay empty.
        for (JTable table : tables)
            table.getModel().addTableModelListener(e -> { if (!SwingUtilities.isEventDispatchThread()) offEventThread.add("table event"); });
        for (JLabel label : all(frame, JLabel.class))
            label.addPropertyChangeListener("text", e -> { if (!SwingUtilities.isEventDispatchThread()) offEventThread.add(e.getNewValue()); });
        // At 100 tweets per query, the first page holds ids 150 to 51 and its next_results points
        // at id 50. The second page holds the other 50 and has no next_results, so paging stops
        // after 2 batches and 150 tweets.
        search(frame, "#java");
        assertEquals("Finished", answer("Information"));
        assertEquals(Collections.emptyList(), offEventThread);
        assertEquals(Arrays.asList("0002", "000150"), counters(frame));
        // Percentages are of the 150 tweets: 75/150 = 50.00%, 100/150 = 66.67% and 50/150 =
        // 33.33%. #x is in no expected row, though 30 tweets carry it.
        assertEquals(Arrays.asList("java 150 100.00%", "Swing 75 50.00%"), rows(tables.get(0)));
        assertEquals(Arrays.asList("bob 100 66.67%", "ann 50 33.33%"), rows(tables.get(1)));
    }

    @Test
    public void emptyFieldAndBlankQueryAreReported() throws Exception
    {
        JFrame frame = start();
        search(frame, "");
        assertEquals("You must enter a search string", answer("User Error"));
        // Spaces pass the program's own check but are blank to the server, which answers 400 with
        // code 25. The warning shows that message, and the search still ends with Finished.
        search(frame, "   ");
        assertEquals("Query parameters are missing.", answer("Warning"));
        assertEquals("Finished", answer("Information"));
    }

    @Test
    public void secondPressStopsTheSearchAndThirdStartsAgain() throws Exception
    {
        JFrame frame = start();
        JTable tags = all(frame, JTable.class).get(0);
        // this$0 is the enclosing instance of the model's inner class, the page object whose
        // private sem and mySearch fields are read here.
        Object page = field(tags.getModel(), "this$0");
        // Holding the models' semaphore keeps the search inside its first batch until it is stopped.
        Semaphore sem = (Semaphore) field(page, "sem");
        AbstractButton go = button(frame, "Search for Hashtags and Users!");
        sem.acquire();
        search(frame, "#java");
        // The second press comes while the search is held, so it stops the search and reports
        // Aborted.
        click(go);
        assertEquals("Aborted", answer("Information"));
        sem.release();
        // This polls every 20 ms, for up to about 20 seconds, until the stopped search has cleared
        // mySearch.
        for (int i = 0; i < 1000 && field(page, "mySearch") != null; i++)
            Thread.sleep(20);
        click(go);
        assertEquals("Finished", answer("Information"));
        // The full 150 shows that the third press ran a complete search.
        assertEquals("java 150 100.00%", rows(tags).get(0));
    }

    // Starts the program as its users do and agrees to the software agreement.
    private static JFrame start() throws Exception
    {
        // Deleting the file makes the agreement dialog appear, and the next lines wait for it and
        // answer it.
        AGREEMENT.delete();
        // main runs on its own thread because the modal agreement dialog blocks it until it is
        // answered.
        Thread main = new Thread(() -> mainPage.main(new String[0]));
        main.start();
        click(button(dialog("Software Agreement"), "I Agree"));
        // This waits up to 20 seconds for main to return, then takes the first showing JFrame as
        // the main window.
        main.join(20000);
        for (Window window : Window.getWindows())
            if (window instanceof JFrame && window.isShowing())
                return (JFrame) window;
        throw new AssertionError("no main window");
    }

    private static void search(JFrame frame, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> all(frame, JTextField.class).get(0).setText(text));
        click(button(frame, "Search for Hashtags and Users!"));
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
        // This polls every 20 ms, about 20 seconds in all. The sleep sits in the loop's update, so
        // it runs only after a pass that found nothing.
        for (int i = 0; i < 1000; i++, Thread.sleep(20))
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(title))
                    return (JDialog) window;
        throw new AssertionError("no dialog " + title);
    }

    // The message of the dialog with that title, which is then closed with its OK button.
    private static String answer(String title) throws Exception
    {
        JDialog dialog = dialog(title);
        // String.valueOf is used because a JOptionPane message may be any object.
        String message = String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
        // invokeAndWait works here because OK only closes the dialog, and the call returns after
        // the dialog is gone.
        SwingUtilities.invokeAndWait(button(dialog, "OK")::doClick);
        return message;
    }

    private static List<String> counters(JFrame frame)
    {
        List<String> texts = new ArrayList<>();
        // Only labels whose whole text is digits count, taken in component-tree order. The search
        // test expects the batch count first and the tweet count second.
        for (JLabel label : all(frame, JLabel.class))
            if (label.getText().matches("\\d+"))
                texts.add(label.getText());
        return texts;
    }

    private static List<String> rows(JTable table)
    {
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++)
            rows.add(table.getValueAt(row, 0) + " " + table.getValueAt(row, 1) + " " + table.getValueAt(row, 2));
        return rows;
    }

    private static <T> List<T> all(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        // The walk is depth-first in component order and collects nested matches too, so indexes
        // such as get(0) and get(1) depend on the layout.
        for (Component child : root.getComponents())
        {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    private static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
