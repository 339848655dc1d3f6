/*
 * A modal dialog that shows a fixed HTML table of search operators and closes on OK or on Enter.
 */
package us.peltavia.tom;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists the operators a search may use.
 */
public class HelpDialog extends JDialog
{
    private JPanel contentPane;
    private JButton buttonOK;

    public HelpDialog()
    {
        // This must run first, because it creates contentPane and buttonOK, and both are null
        // until then.
        $$$setupUI$$$();
        setContentPane(contentPane);
        setModal(true);
        setTitle("Search Syntax Help");
        // Pressing Enter anywhere in the dialog presses OK.
        getRootPane().setDefaultButton(buttonOK);
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Disposing closes the dialog and, since the dialog is modal, ends the show call
                // that opened it.
                dispose();
            }
        });
    }

    // Builds the form layout
    private void $$$setupUI$$$()
    {
        JPanel panel = new JPanel();
        contentPane = panel;
        // The grid has two rows and one column, with the label above and the button below, and a
        // 10-pixel margin on every side.
        panel.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        JLabel label = new JLabel();
        // Swing renders this text as HTML because it starts with <HTML>. The test looks for
        // operators such as " OR " and "from:user" in it, so keep them when editing.
        label.setText("<HTML><table>"
                + "<tr><td>java swing</td><td>tweets with all of the words</td></tr>"
                + "<tr><td>java OR swing</td><td>tweets with either word</td></tr>"
                + "<tr><td>java -coffee</td><td>tweets with java but not coffee</td></tr>"
                + "<tr><td>#java</td><td>tweets with the hashtag #java</td></tr>"
                + "<tr><td>@user</td><td>tweets that mention user</td></tr>"
                + "<tr><td>from:user</td><td>tweets sent by user</td></tr>"
                + "</table></HTML>");
        panel.add(label, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        JButton button = new JButton();
        buttonOK = button;
        button.setText("OK");
        // Anchored east with a fixed height, OK sits at the right of the bottom row and does not
        // stretch.
        panel.add(button, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }
}
