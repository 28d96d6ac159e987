// Plain stand-in for the desktop's system tray (a native library that cannot be had here): an
// added icon shows in a small undecorated window at the screen's top-left corner.
package org.jdesktop.jdic.tray;

import javax.swing.JWindow;

public class SystemTray {

    private static final SystemTray defaultTray = new SystemTray();

    public static SystemTray getDefaultSystemTray() {
        return defaultTray;
    }

    public void addTrayIcon(TrayIcon trayIcon) {
        JWindow window = new JWindow();
        window.add(trayIcon);
        window.pack();
        window.setLocation(0, 0);
        window.setVisible(true);
    }
}
