/*
 * Runs a desktop window where the user enters a search, starts it on a background thread, and
 * fills two tables with running totals for hashtags and for users, plus counters for batches and
 * tweets processed. The search button toggles: a first press resets both models and starts a
 * doSearch thread, and a press while that thread exists interrupts it. The search thread gets both
 * models and calls their addCount, doneTweet, doneBatch and showWarning methods, while the event
 * thread reads cells from them. A single-permit semaphore shared by the two models orders map
 * updates against the sort done for cell reads. On startup main shows the window, then a license
 * dialog unless a local file holds the expected first line.
 */
package us.peltavia.tom;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Owns the window's components, the two table models and the running search thread; the
 * constructor must build the layout before adding listeners, because the buttons only exist after
 * that.
 */
public class mainPage
{
    // Declare object instances
    private JPanel mainPanel;
    private JTextField searchForTextField;
    private JButton searchForHashtagsButton;
    private JTable resultsTable;
    private JScrollPane ResultsScroll;
    private JLabel jlBatches;
    private JLabel jlTweets;
    private JButton httpWwwSocialseerComButton;
    private JTable usersTable;
    private JButton searchSyntaxHelpButton;
    /**
     * Null while idle; getTags reads it to choose between starting and stopping, and only the
     * search's final event-thread task sets it back to null.
     */
    private Thread mySearch = null;
    /**
     * The search text is read when the thread starts, so editing the field afterwards does not
     * change a running search.
     */
    public class doSearch implements Runnable
    {
        public void run()
        {
            /* Declare a TweetSearch. We'll add the search text, then
             * tell it to do the work, and then report how it ended
             */
            try {
                TweetSearch ts = new TweetSearch();
                ts.searchSpec = searchForTextField.getText();
                ts.maxQueries = 100;
                // The thread blocks here for the whole search, while the search reports counts and
                // progress through the two models passed in.
                ts.searchTweets(tagGrid, userGrid);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                // Any other failure is printed and the run still falls through to the report
                // below, so the button text is restored and mySearch cleared either way.
                e.printStackTrace();
            }
            // Thread.interrupted() reports and clears the flag. The catch above restores the flag
            // after an InterruptedException, so a search stopped inside a blocking call still ends
            // with "Aborted".
            boolean aborted = Thread.interrupted();
            // The dialog, the button and the reference are the event thread's to change.
            SwingUtilities.invokeLater(() -> {
                if (aborted)
                    JOptionPane.showMessageDialog(mainPanel, "Aborted", "Information", JOptionPane.INFORMATION_MESSAGE);
                else
                    JOptionPane.showMessageDialog(mainPanel, "Finished", "Information", JOptionPane.INFORMATION_MESSAGE);
                searchForHashtagsButton.setText("Search for Hashtags");
                // Clearing the reference lets the next press start a new search instead of
                // interrupting a thread that has already ended.
                mySearch = null;
            });
        }
    }

    /**
     * Created in createUIComponents before the tables, so each table is bound to exactly these
     * model instances.
     */
    private TagDataModel tagGrid;
    private UserDataModel userGrid;
    /**
     * One permit shared by both models, so a map update in either model and a sort in either model
     * never run at the same time.
     */
    private Semaphore sem;

    /**
     * Copies each map entry into an SIobject and sorts the array by SIobject's natural order,
     * which becomes the table's row order; an empty map gives an empty array. Both callers acquire
     * sem before calling so the map is not changed during the copy.
     */
    private SIobject[] sortHashMap(HashMap<String, Integer> input)
    {
        ArrayList<SIobject> si = new ArrayList<>();
            for (String key : input.keySet())
                si.add(new SIobject(key, input.get(key)));

        SIobject[] sia = si.toArray(new SIobject[si.size()]);
        Arrays.sort(sia);
        return sia;
    }

    // Declare the data model for the JTable
    //
    private class TagDataModel extends AbstractTableModel implements AddCount
    {
        /**
         * Maps each tag to its running total; reset swaps in a new map rather than clearing this
         * one.
         */
        public HashMap<String, Integer> tags;
        /**
         * Set by every update and by reset; it tells the next cell read to sort again and tells
         * getRowCount to use the live map's size.
         */
        private boolean hasChanged = true;
        private SIobject[] sorted = null;
        /**
         * Divisor for the percentage column, counted per tweet by doneTweet and zeroed by reset.
         */
        private int totalTweets = 0;

        TagDataModel()
        {
            tags = new HashMap<>();
        }

        public void showWarning(String warn)
        {
            // Called from the search thread, which waits until the dialog on the event thread is closed.
            try {
                SwingUtilities.invokeAndWait(() -> {
                    JOptionPane.showMessageDialog(mainPanel, warn, "Warning", JOptionPane.INFORMATION_MESSAGE);
                });
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from getTags on the event thread before the search thread starts, so the labels
         * can be set directly; the counters go back to six and four zeros.
         */
        void reset()
        {
            tags = new HashMap<>();
            jlTweets.setText("000000");
            jlBatches.setText("0000");
            totalTweets = 0;
            hasChanged = true;
            fireTableDataChanged();
        }

        public void doneBatch() throws InterruptedException
        {
            sem.acquire();
            // The table event and the label change are handed to the event thread, in order.
            SwingUtilities.invokeLater(() -> {
                tagGrid.fireTableDataChanged();
                // The label text is the only batch counter: it is parsed and rewritten, e.g. the
                // initial "00000" parses to 0 and becomes "0001", and "0009" becomes "0010".
                jlBatches.setText(String.format("%04d",Integer.parseInt(jlBatches.getText()) + 1));
            });
            sem.release();
        }

        public void doneTweet()
        {
            // The tweet count also lives in the label text, padded to six digits, e.g. "000999"
            // becomes "001000". It is bumped once per tweet, along with the divisor for the
            // percentage column. The label is read and rewritten on the event thread.
            SwingUtilities.invokeLater(() -> {
                jlTweets.setText(String.format("%06d", Integer.parseInt(jlTweets.getText()) + 1));
            });
            // The divisor is bumped on the calling thread at once, while the label change waits
            // its turn on the event thread.
            totalTweets += 1;
        }

        /**
         * Adds count to the tag's total, e.g. adding 3 to a tag at 5 stores 8, and a new tag
         * starts at count. One-character keys return before the semaphore is taken.
         */
        public void addCount(String tag, int count) throws InterruptedException
        {
            if (tag.length() == 1)
            {
                return;
            }

            sem.acquire();
            if (tags.containsKey(tag)) tags.put(tag, tags.get(tag) + count);
            else tags.put(tag, count);
            hasChanged = true;
            sem.release();
        }

        public int getColumnCount()
        {
            return 3;
        }

        /**
         * Sorts only when hasChanged is set, so reads between changes all come from one snapshot.
         * Column 0 is the key, 1 the count, 2 the count as a share of totalTweets, e.g. 25 of 200
         * tweets gives "12.50%".
         */
        public Object getValueAt(int row, int col)
        {
            if (hasChanged)
            {
                try {
                    // If this wait is interrupted the sort is skipped and hasChanged stays set, so
                    // the next read tries again.
                    sem.acquire();
                    sorted = sortHashMap(tags);
                    hasChanged = false;
                    sem.release();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            if (col == 0)
                return sorted[row].key;
            else if (col == 2)
                return String.format("%.2f%%", 100.0 * (sorted[row].value / (double) totalTweets));
            else
                return sorted[row].value;
        }

        public int getRowCount()
        {
            // The row count comes from the sorted snapshot that cell values are read from. After a
            // change the next cell read sorts anew, so until then the live map's size is the count.
            if (tags == null) return 0;
            if (hasChanged) return tags.size();
            return sorted.length;
        }

        /**
         * Columns 0 and 2 have their own titles; column 1 and any other index fall through to
         * "Count".
         */
        public String getColumnName(int i)
        {
            if (i == 0) return "Hashtag";
            if (i == 2) return "% Tweets with Tag";
            return "Count";
        }
    }

    // Declare the data model for the JTable
    //
    private class UserDataModel extends AbstractTableModel implements AddCount
    {
        /**
         * Maps each user to a running total, with the same update and snapshot scheme as the tag
         * model.
         */
        public HashMap<String, Integer> users;
        private boolean hasChanged = true;
        private SIobject[] sorted = null;
        private int totalTweets = 0;

        UserDataModel()
        {
            users = new HashMap<>();
        }

        public void showWarning(String warn)
        {
            // Reuses the tag model's dialog, so a warning from either model blocks the search
            // thread until it is closed.
            tagGrid.showWarning(warn);
        }

        void reset()
        {
            users = new HashMap<>();
            totalTweets = 0;
            hasChanged = true;
            fireTableDataChanged();
        }

        /**
         * Only refreshes this table; the batch label is advanced by the tag model alone.
         */
        public void doneBatch() throws InterruptedException
        {
            sem.acquire();
            SwingUtilities.invokeLater(() -> {
                userGrid.fireTableDataChanged();
            });
            sem.release();
        }

        public void doneTweet()
        {
            // Keeps this model's own divisor for its percentage column; the tweet label is updated
            // by the tag model only.
            totalTweets += 1;
        }

        /**
         * Same merge as the tag model, e.g. a user at 2 plus 1 stores 3; one-character keys are
         * dropped before locking.
         */
        public void addCount(String user, int count) throws InterruptedException
        {
            if (user.length() == 1)
            {
                return;
            }

            sem.acquire();
            if (users.containsKey(user)) users.put(user, users.get(user) + count);
            else users.put(user, count);
            hasChanged = true;
            sem.release();
        }

        public int getColumnCount()
        {
            return 3;
        }

        /**
         * Same columns as the tag table, with user keys; column 2 divides by this model's own
         * tweet count.
         */
        public Object getValueAt(int row, int col)
        {
            if (hasChanged)
            {
                try {
                    sem.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sorted = sortHashMap(users);
                hasChanged = false;
                sem.release();
            }
            if (col == 0)
                return sorted[row].key;
            else if (col == 2)
                return String.format("%.2f%%", 100.0 * (sorted[row].value / (double) totalTweets));
            else
                return sorted[row].value;
        }

        public int getRowCount()
        {
            if (users == null) return 0;
            if (hasChanged) return users.size();
            return sorted.length;
        }

        /**
         * Column 1 and any other index get "Count".
         */
        public String getColumnName(int i)
        {
            if (i == 0) return "User";
            if (i == 2) return "% Tweets with User";
            return "Count";
        }
    }

    /********************************************************************************************
     * Function:    getTags()
     * Description: Search Twitter for the values in searchForTextField, show the results in the data grid
     */
    public void getTags()
    {
        // The thread reference decides the button's role: no thread means start a search, a thread
        // means stop it.
        if (mySearch == null)
        {
            // An empty field shows an error and starts nothing, leaving the tables as they were.
            if (searchForTextField.getText().length() == 0)
            {
                JOptionPane.showMessageDialog(mainPanel, "You must enter a search string", "User Error", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                searchForHashtagsButton.setText("Stop Searching");
                // Both models are reset before the thread starts, so its first counts land in
                // fresh maps and counters.
                tagGrid.reset();
                userGrid.reset();
                mySearch = new Thread(new doSearch());
                mySearch.start();
            }
        }
        else
        {
            // Only sets the interrupt flag; the thread then ends through doSearch, which reports
            // "Aborted", restores the button and clears the reference.
            mySearch.interrupt();
        }
    }

    public mainPage()
    {
        // Builds the components and models first, so the listeners below have buttons to attach
        // to.
        $$$setupUI$$$();
        // Created before any search can begin, since a search only starts from a button press
        // after construction.
        sem = new Semaphore(1);
        searchForHashtagsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                getTags();
            }
        });
        httpWwwSocialseerComButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Without desktop support the press does nothing, and any failure to open the
                // browser is ignored.
                if (Desktop.isDesktopSupported())
                    try {
                        Desktop.getDesktop().browse(new URI("http://www.tagsite.example/?page_id=264"));
                    } catch (Exception ex) {

                    }
            }
        });
        searchSyntaxHelpButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                // The help dialog is created anew on each press and shown once packed to its
                // contents' size.
                HelpDialog dialog = new HelpDialog();
                dialog.pack();
                dialog.setVisible(true);
            }
        });
    }


    /********************************************************************************************
     * Function:    main()
     * Description: Startup method
     */
    public static void main(String[] args)
    {
        // Stays true unless the agreement file is read and accepted, so a missing or unreadable
        // file always shows the license.
        boolean needAgreement = true;
        System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Tag-o-Matic");

        JFrame frame = new JFrame("mainPage");
        frame.setTitle("Tag-o-Matic");
        frame.setContentPane(new mainPage().mainPanel);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);

        try {
            BufferedReader reader = new BufferedReader(new FileReader("tagomatic.yes"));
            String firstLine = reader.readLine();
            // The file is read from the working directory; matches takes a regular expression, so
            // its dot matches any character in that position.
            if (firstLine != null && firstLine.matches("v1.0"))
                needAgreement = false;
            reader.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {

        }
        if (needAgreement) {
            License dialog = new License();
            dialog.setTitle("Software Agreement");
            dialog.pack();
            dialog.setVisible(true);
        }
    }




    /**
     * Called first by the layout method, so the tables are built on the models rather than given
     * default ones.
     */
    private void createUIComponents()
    {
        tagGrid = new TagDataModel();
        userGrid = new UserDataModel();
        resultsTable = new JTable(tagGrid);
        usersTable = new JTable(userGrid);
    }

    // Builds the form layout
    private void $$$setupUI$$$()
    {
        createUIComponents();
        JPanel panel = new JPanel();
        mainPanel = panel;
        // Four rows by five columns: row 0 holds the header block, row 1 the search controls, row
        // 2 the two counters, row 3 the two tables side by side.
        panel.setLayout(new GridLayoutManager(4, 5, new Insets(10, 10, 10, 10), -1, -1, false, false));
        JScrollPane pane = new JScrollPane();
        ResultsScroll = pane;
        panel.add(pane, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                null, null, null));
        // Both tables ask for the same viewport size, so the two scroll panes start at equal size.
        resultsTable.setPreferredScrollableViewportSize(new Dimension(350, 400));
        pane.setViewportView(resultsTable);
        JLabel label = new JLabel();
        jlBatches = label;
        // Starts at five zeros; reset later sets four, and the batch increment parses either form.
        label.setText("00000");
        panel.add(label, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label1 = new JLabel();
        label1.setText("# Batches:");
        panel.add(label1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JPanel container = new JPanel();
        container.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.add(container, new GridConstraints(0, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JLabel label2 = new JLabel();
        label2.setText("Version 1.1");
        // The icon is loaded relative to this class, so logo.png has to be present in the same
        // package on the class path.
        label2.setIcon(new ImageIcon(getClass().getResource("logo.png")));
        container.add(label2, new GridConstraints(0, 0, 3, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label3 = new JLabel();
        label3.setText("Written by Alex Sample");
        container.add(label3, new GridConstraints(0, 1, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton button = new JButton();
        httpWwwSocialseerComButton = button;
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setForeground(new Color(-16777012));
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        // The HTML body with an underline makes the borderless button read as a link.
        button.setLabel("<HTML><body style=\"margin: 0px 0px 0px 0px;\"><U>http://www.tagsite.example</U></body></HTML>");
        button.setText("<HTML><body style=\"margin: 0px 0px 0px 0px;\"><U>http://www.tagsite.example</U></body></HTML>");
        button.setBorderPainted(false);
        button.setMargin(new Insets(0, 0, 0, 0));
        container.add(button, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JScrollPane pane1 = new JScrollPane();
        panel.add(pane1, new GridConstraints(3, 2, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                null, null, null));
        usersTable.setPreferredScrollableViewportSize(new Dimension(350, 400));
        pane1.setViewportView(usersTable);
        JPanel container1 = new JPanel();
        container1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.add(container1, new GridConstraints(1, 0, 1, 5, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JLabel label4 = new JLabel();
        label4.setText("Search For:");
        container1.add(label4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JTextField field = new JTextField();
        searchForTextField = field;
        container1.add(field, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        JPanel container2 = new JPanel();
        container2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        container1.add(container2, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JButton button1 = new JButton();
        searchForHashtagsButton = button1;
        button1.setText("Search for Hashtags and Users!");
        // The search button takes the rightmost cell, with the help button before it and a growing
        // spacer in cell 0 pushing both to the right.
        container2.add(button1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton button2 = new JButton();
        searchSyntaxHelpButton = button2;
        button2.setText("Search Syntax Help");
        container2.add(button2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        container2.add(new Spacer(), new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        JLabel label5 = new JLabel();
        label5.setText("Tweets Processed:");
        panel.add(label5, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JLabel label6 = new JLabel();
        jlTweets = label6;
        // Starts at five zeros; reset replaces it with the six-digit form that doneTweet keeps.
        label6.setText("00000");
        panel.add(label6, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        // Ties the "Search For:" label to the field, so assistive tools and a label mnemonic refer
        // to it.
        label4.setLabelFor(field);
    }

    /**
     * Returns the same outer panel that main places in the frame.
     */
    public JComponent $$$getRootComponent$$$()
    {
        return mainPanel;
    }
}
