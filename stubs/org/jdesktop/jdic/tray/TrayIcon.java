// Plain stand-in for the desktop's tray icon (a native library that cannot be had here): a label
// with its image, its caption as tooltip, and its menu on a right-click.
package org.jdesktop.jdic.tray;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class TrayIcon extends JLabel {

    public TrayIcon(Icon icon, String caption, JPopupMenu menu) {
        super(icon);
        setToolTipText(caption);
        setComponentPopupMenu(menu);
    }

    // The label takes its image's size: there is nothing to size here.
    public void setIconAutoSize(boolean autoSize) {
    }
}
