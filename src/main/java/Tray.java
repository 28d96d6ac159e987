/*
 * Puts a tray icon with a popup menu on the desktop and turns menu clicks into actions on a server
 * install: starting or stopping the domain named domain1 through the asadmin script, opening the
 * admin console or an about page in the browser, or exiting. The constructor builds the menu and
 * registers this object as the listener of every item, so all clicks arrive in actionPerformed,
 * which picks the action by the item's label. The install directory is worked out again from the
 * working directory on each click.
 */
import com.sun.enterprise.util.ProcessExecutor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;

public class Tray implements ActionListener {

    /**
     * Fetched when the object is created, before the constructor body runs, so the icon can be
     * added at the end of the constructor.
     */
    SystemTray tray = SystemTray.getDefaultSystemTray();
    TrayIcon ti;

    public Tray() {

        try {
             // The look and feel is set before any menu component is created so the popup uses it;
             // a failure only prints a trace and keeps the default look.
             UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The major level is the first number of java.version once an old "1." is dropped, e.g.
        // "1.5.0_06" gives 5 and "17.0.21" gives 17.
        int jdkLevel =  Integer.parseInt(System.getProperty("java.version").replaceFirst("^1\\.", "").split("\\D")[0]);
      
        // jdkLevel is read from the running JVM's version string
        if (jdkLevel >= 5) {
            // Stops Swing from shifting the popup to keep it on screen.
            System.setProperty("javax.swing.adjustPopupLocationToFit", "false");
        }

        JPopupMenu menu = new JPopupMenu();
        // Image paths are relative to the working directory; a missing file gives an empty icon
        // rather than an exception.
        ImageIcon icon = new ImageIcon("images/startAppserv.gif");
        JMenuItem menuItem = new JMenuItem("Start Default Server", icon);

        // Every item shares this one listener, so actionPerformed must tell items apart by their
        // text.
        menuItem.addActionListener(this);
        menu.add(menuItem);

        icon = new ImageIcon("images/startadmin.gif");
        menuItem = new JMenuItem("Admin Console", icon);

        menuItem.addActionListener(this);
        menu.add(menuItem);

        icon = new ImageIcon("images/stopAppserv.gif");
        menuItem = new JMenuItem("Stop Default Server", icon);

        menuItem.addActionListener(this);
        menu.add(menuItem);

        // create a separator
        menu.addSeparator();

        menuItem = new JMenuItem("About");

        menuItem.addActionListener(this);
        menu.add(menuItem);

        menuItem = new JMenuItem("Exit");

        menuItem.addActionListener(this);
        menu.add(menuItem);

        ImageIcon i = new ImageIcon("images/JVM.gif");

        // The menu is attached to the icon, so it opens from the tray.
        ti = new TrayIcon(i, "Java EE 5 SDK", menu);
        ti.setIconAutoSize(true);

        tray.addTrayIcon(ti);
    }

    public void actionPerformed(ActionEvent e) {

        JMenuItem source = (JMenuItem) e.getSource();

        File currentDir = new File(System.getProperty("user.dir"));
        // Three levels above the working directory, e.g. C:\as\lib\tray\bin gives C:\as; with
        // fewer than two ancestors a getParentFile call returns null and this line throws.
        String installDir = currentDir.getParentFile().getParentFile().getParent();
       

        if (source != null) {
            String s = source.getText();

            if (s != null) {
                // Labels are matched case-insensitively against the texts set in the constructor,
                // so renaming an item means changing its test here too.
                if (s.equalsIgnoreCase("Start Default Server")) {

                    // The backslash path and .bat script assume a Windows install.
                    String[] asadminCommand = {installDir + "\\bin\\asadmin.bat", "start-domain", "domain1"};
                    try {
                        ProcessExecutor execCommand = new ProcessExecutor(asadminCommand, 300);
                        execCommand.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (s.equalsIgnoreCase("Stop Default Server")) {

                    // Same script, timeout and domain as start, with stop-domain instead.
                    String[] asadminCommand = {installDir + "\\bin\\asadmin.bat", "stop-domain", "domain1"};
                    try {
                        ProcessExecutor execCommand = new ProcessExecutor(asadminCommand, 300);
                        execCommand.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (s.equalsIgnoreCase("Admin Console")) {

                    try {
                        // The port comes from the admin.port system property given when the JVM is
                        // launched.
                        String adminPort = System.getProperty("admin.port");
                        URL adminGUIURL = new URL("http://localhost:" + adminPort);
                        Desktop.browse(adminGUIURL);
                    } catch (Exception ex) {
                    }
                    
                }  else if (s.equalsIgnoreCase("About")) {

                    try {
                        // open the "About" page in the browser
                        File aboutFile = new File(installDir + "\\docs\\about.html");
                        // Turns the local path into a file URL the browser can open.
                        URL aboutURL = aboutFile.toURL();
                        Desktop.browse(aboutURL);
                    } catch (Exception ex) {
                    }

                } else if (s.equalsIgnoreCase("Exit")) {
                    // Ends the whole JVM, which removes the tray icon with it.
                    System.exit(0);
                }
            }
        }
    }

    public static void main(String args[]) {
        // The constructor does all setup; later work runs in actionPerformed when items are
        // clicked.
        new Tray();
    }
}
