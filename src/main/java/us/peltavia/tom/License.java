/*
 * A modal agreement dialog that cannot be dismissed without a choice. I Agree writes the line v1.0
 * to tagomatic.yes in the working directory and disposes the dialog. I Decline and the window's
 * close box both end the process with status 0. $$$setupUI$$$ must run before any listener is
 * attached, since the buttons do not exist until it runs.
 */
package us.peltavia.tom;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The software agreement. Agreeing records it in tagomatic.yes, which main checks; declining or
 * closing the dialog ends the program.
 */
public class License extends JDialog
{
    private JPanel contentPane;
    private JButton buttonAgree;
    private JButton buttonDecline;

    public License()
    {
        $$$setupUI$$$();
        setContentPane(contentPane);
        setModal(true);
        // The close box must not hide the dialog by itself. The windowClosing listener below exits
        // instead, so the dialog never goes away without an answer.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        buttonAgree.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                try {
                    // The name is relative, so the file lands in the current working directory,
                    // and FileWriter replaces any earlier content.
                    FileWriter writer = new FileWriter("tagomatic.yes");
                    writer.write("v1.0\n");
                    writer.close();
                } catch (IOException ex) {
                    // A failed write is only printed, and the dialog still closes below with
                    // nothing recorded.
                    ex.printStackTrace();
                }
                dispose();
            }
        });
        buttonDecline.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // This exits with status 0, the same status as a normal end.
                System.exit(0);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
    }

    // Builds the form layout
    private void $$$setupUI$$$()
    {
        JPanel panel = new JPanel();
        contentPane = panel;
        panel.setLayout(new GridLayoutManager(2, 2, new Insets(10, 10, 10, 10), -1, -1, false, false));
        // Eight rows by 40 columns sets the text area's preferred size, and the scroll pane shows
        // whatever does not fit.
        JTextArea area = new JTextArea(8, 40);
        area.setText("This software is provided as is, without warranty of any kind. You use it at your "
                + "own risk, and its author is not liable for any loss or damage that comes from its use.\n\n"
                + "Your searches are sent to Twitter, and Twitter's own terms apply to them.\n\n"
                + "Press \"I Agree\" to accept these terms, or \"I Decline\" to quit.");
        // The text is read-only and wraps at word boundaries to fit the width.
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        JScrollPane pane = new JScrollPane();
        pane.setViewportView(area);
        // The pane spans both columns of row 0. With WANT_GROW in both directions it takes any
        // extra space when the dialog is resized.
        panel.add(pane, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                null, null, null));
        JButton button = new JButton();
        buttonAgree = button;
        button.setText("I Agree");
        // I Agree is anchored east in column 0 and I Decline west in column 1, so the two buttons
        // meet in the middle of the bottom row.
        panel.add(button, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        JButton button1 = new JButton();
        buttonDecline = button1;
        button1.setText("I Decline");
        panel.add(button1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }
}
