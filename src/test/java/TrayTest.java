/*
 * Tests the tray application's menu on one Tray built before all tests and shared by them. Each
 * test clicks a menu item through click, then checks what was printed, what file content was
 * written, or which exit status was requested. Tests that change a system property or the security
 * manager undo the change themselves, so the shared state stays usable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

// Runs from the stand-in install, stubs/sdk/lib/tray/bin, under a display.
public class TrayTest {

    static Tray tray;

    @BeforeClass
    public static void start() {
        tray = new Tray();
    }

    // Clicks the menu item with this label and returns what was printed meanwhile.
    static String click(String label) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Every item whose label matches is clicked; an unknown label clicks nothing and so
            // returns "".
            for (Component c : tray.ti.getComponentPopupMenu().getComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(label)) {
                    ((JMenuItem) c).doClick();
                }
            }
        } finally {
            // Restoring in finally keeps later output visible even when a click throws.
            System.setOut(out);
        }
        return printed.toString().trim();
    }

    @Test
    public void startShowsTheIconWithItsMenu() {
        assertTrue(SwingUtilities.getWindowAncestor(tray.ti).isShowing());
        String labels = "";
        for (Component c : tray.ti.getComponentPopupMenu().getComponents()) {
            // Separators add "|" with no comma; any other component is cast to JMenuItem, so
            // another kind would throw.
            labels += c instanceof JSeparator ? "|" : ((JMenuItem) c).getText() + ",";
        }
        assertEquals("Start Default Server,Admin Console,Stop Default Server,|About,Exit,", labels);
        assertEquals("false", System.getProperty("javax.swing.adjustPopupLocationToFit"));
    }

    @Test
    public void startAndStopDefaultServer() throws Exception {
        Path state = Path.of("../../../../domain1");
        click("Start Default Server");
        // Only the last command remains in the file, so after stopping it reads stop-domain alone.
        assertEquals("start-domain\n", Files.readString(state));
        click("Stop Default Server");
        assertEquals("stop-domain\n", Files.readString(state));
    }

    @Test
    public void adminConsoleBrowsesOnlyWithItsPort() {
        System.setProperty("admin.port", "4848");
        assertEquals("browse http://localhost:4848", click("Admin Console"));
        System.clearProperty("admin.port");
        // Without admin.port the click browses nothing.
        assertEquals("", click("Admin Console"));
    }

    @Test
    public void aboutBrowsesTheAboutPage() {
        String printed = click("About");
        // The printed text is the failure message, so a mismatch shows it.
        assertTrue(printed, printed.startsWith("browse file:") && printed.endsWith("sdk\\docs\\about.html"));
    }

    @Test
    public void exitEndsWithStatusZero() {
        // Turning exit into an exception keeps the test JVM alive and carries the status.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click("Exit");
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
    }
}
